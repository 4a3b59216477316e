/*
 * Shows one emoticon in a list by binding an EmoticonData record into its layout through a single
 * binding variable. The constructor attaches the parent and context, registers the adapter only
 * when it is a CustomMultiItemAdapter, and then runs the decoration and listener hooks, which are
 * empty.
 */
package app.emoticon.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import com.meldatro.apps.simpleemoticon.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.simpleemoticon.data.EmoticonData
import databinding.ViewEmoticonBinding

class SimpleEmoticonViewHolder(
    parent: ViewGroup,
    view: View?,
    binding: ViewDataBinding
) : BaseViewHolder(view), View.OnClickListener {

    /**
     * The binding is cast unchecked, so it must come from the matching layout inflated in create.
     */
    private val binding: ViewEmoticonBinding = binding as ViewEmoticonBinding

    init {
        attachParent(parent)
        attachContext(parent.context)

        // Adapters of any other type leave no adapter registered on the holder.
        if((recyclerView() as RecyclerView).adapter is CustomMultiItemAdapter) {
            setAdapter((recyclerView() as RecyclerView).adapter as CustomMultiItemAdapter)
        } else {
            (recyclerView() as RecyclerView).adapter
        }

        initDecorations()
        initListeners()
    }

    private fun initListeners() {

    }

    private fun initDecorations() {
    }

    override fun bind(item: Any?) {
        // The unchecked cast throws for any item that is not EmoticonData.
        bindItem(item as EmoticonData?)
    }

    fun bindItem(item: EmoticonData?) {
        binding.setVariable(3, item)
        // This applies the item immediately, so recycled views show no stale data.
        binding.executePendingBindings()
    }

    override fun onClick(v: View) {
    }

    companion object {
        fun create(parent: ViewGroup): SimpleEmoticonViewHolder {
            // The view is inflated unattached, and the RecyclerView attaches it as itemView.
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                2131493006,
                parent,
                false
            )
            return SimpleEmoticonViewHolder(
                parent,
                binding.root,
                binding
            )
        }
    }
}
