/*
 * Hand-written ViewDataBinding classes for the app's layouts: each looks up its views in the
 * constructor and, where it shows data, overrides bind to read variables by id. LayoutBinding
 * stores every variable in a sparse array, marks itself dirty and requests a rebind on each set.
 * The data binding framework then calls executeBindings, which clears the flag and runs bind.
 * Nothing is observed, so the views change only after a setVariable or invalidateAll.
 */
package databinding

import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.emoticon.holder.EmoticonViewHolder
import com.google.android.material.tabs.TabLayout
import com.meldatro.apps.simpleemoticon.R
import com.meldatro.apps.simpleemoticon.custom.view.ScrollArrowView
import data.EmoticonData
import scroller.FastScroller

/** The bindings of the app's layouts: each finds its views, keeps its variables and applies them in [bind]. */
abstract class LayoutBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * Keyed by variable id; an id never set reads as null.
     */
    private val variables = SparseArray<Any?>()
    /**
     * Starts true, so the first pending-bindings pass runs bind even before any variable is set.
     */
    private var dirty = true

    init {
        // Tags the root with this binding so DataBindingUtil can find it from the view.
        setRootTag(root)
    }

    protected operator fun get(variableId: Int): Any? = variables[variableId]

    protected open fun bind() {}

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Accepts any id, including ones a layout never reads, and always reports it as handled.
        variables.put(variableId, value)
        invalidateAll()
        return true
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty

    override fun executeBindings() {
        // Cleared before bind, so a variable set during bind marks the binding dirty again instead
        // of being lost.
        dirty = false
        bind()
    }

    /**
     * Returning false means no observed field ever triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}

/**
 * A binding for a layout whose views are not reached through it; bind does nothing.
 */
class ActivityMainBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root)

class ActivitySettingBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root)

class ActivityWebviewBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root)

class FragmentEmoticonSubBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    /**
     * Each id must exist in the inflated layout; a missing view fails the non-null type and throws
     * at construction.
     */
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val loadingView: View = root.findViewById(R.id.loadingView)
    val fastScroller: FastScroller = root.findViewById(R.id.fastScroller)
    val scrollArrowView: ScrollArrowView = root.findViewById(R.id.scrollArrowView)
}

class FragmentMainBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
    val viewPager: ViewPager = root.findViewById(R.id.viewPager)
    val nativeAd: View = root.findViewById(R.id.nativeAd)
}

/** Variable 3: the emoticon shown. */
class ViewEmoticonBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val tvEmoticon: TextView = root.findViewById(R.id.tvEmoticon)

    override fun bind() {
        // A null variable 3 leaves the text empty.
        tvEmoticon.text = (this[3] as com.meldatro.apps.simpleemoticon.data.EmoticonData?)?.text
    }
}

class ViewEmoticonInputBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    val tilText: EditText = root.findViewById(R.id.tilText)
}

class ViewEmoticonTabBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root)

class ViewMenuBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root)

class ViewNativeAdBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root)

class ViewScrollArrowBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root)

class ViewSearchBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root)

/** Variables 3: the row's EmoticonData, 5: its EmoticonViewHolder, 6: the EmoticonItemListener. */
class ViewholderEmoticonBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root) {
    /**
     * The root itself is the row that takes taps.
     */
    val clRoot: View = root
    val tvEmoticon: TextView = root.findViewById(R.id.tvEmoticon)
    val ibCopy: View = root.findViewById(R.id.ibCopy)
    val ibCopyAndExit: View = root.findViewById(R.id.ibCopyAndExit)
    val ibFavorite: View = root.findViewById(R.id.ibFavorite)
    val ibAdd: View = root.findViewById(R.id.ibAdd)
    val ibDelete: View = root.findViewById(R.id.ibDelete)
    val ibEdit: View = root.findViewById(R.id.ibEdit)

    override fun bind() {
        val emoticon = this[3] as EmoticonData?
        tvEmoticon.text = emoticon?.emoticon
        // Selected when favorite is nonzero: 0 is unselected, 5 is selected, and a null emoticon
        // is unselected.
        ibFavorite.isSelected = emoticon != null && emoticon.favorite != 0L
        // Without a holder in variable 5, the text and favorite state still show, but this pass
        // sets no listeners.
        val holder = this[5] as EmoticonViewHolder? ?: return
        // Each button routes to the holder method of the same role, as a method reference bound to
        // this holder.
        clRoot.setOnClickListener(holder::onItemClick)
        ibCopy.setOnClickListener(holder::onCopyClick)
        ibCopyAndExit.setOnClickListener(holder::onCopyAndExitClick)
        ibFavorite.setOnClickListener(holder::onFavoriteClick)
        ibAdd.setOnClickListener(holder::onAddClick)
        ibDelete.setOnClickListener(holder::onDeleteClick)
        ibEdit.setOnClickListener(holder::onEditClick)
    }
}

class ViewholderEmptyBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root)

class ViewholderMoreBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root)

class ViewholderNativeAdBinding(component: DataBindingComponent?, root: View) : LayoutBinding(component, root)
