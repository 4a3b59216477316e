package com.meldatro.apps.simpleemoticon.custom.adapter

import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder

/** An adapter over items of several view types, each bound by its BaseViewHolder. */
abstract class CustomMultiItemAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    abstract fun removeItem(position: Int)

    /** Removes the item [offset] rows after the holder's from the list and the screen. */
    fun onItemDeleted(holder: RecyclerView.ViewHolder, offset: Int) {
        val position = holder.bindingAdapterPosition + offset
        removeItem(position)
        notifyItemRemoved(position)
    }
}
