/*
 * A RecyclerView row holder that can also keep the list it sits in, a context and its adapter.
 * Each of these starts null and is set only by its attach or set method, so the getters return
 * null until then. Subclasses fill the row in bind, and a null view throws at construction.
 */
package app.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.simpleemoticon.custom.adapter.CustomMultiItemAdapter

/** A row holder that knows the list it sits in, that list's context and its adapter. */
abstract class BaseViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
    private var parent: ViewGroup? = null
    private var context: Context? = null
    private var adapter: CustomMultiItemAdapter? = null

    abstract fun bind(item: Any?)

    fun attachParent(parent: ViewGroup) {
        this.parent = parent
    }

    fun attachContext(context: Context) {
        this.context = context
    }

    fun setAdapter(adapter: CustomMultiItemAdapter) {
        this.adapter = adapter
    }

    fun recyclerView(): ViewGroup? = parent

    fun context(): Context? = context

    fun adapterOrNull(): CustomMultiItemAdapter? = adapter
}
