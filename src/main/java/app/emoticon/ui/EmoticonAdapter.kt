/*
 * Adapts a list of EmoticonListItem, each pairing an EmoticonData (null for an ad row) with a view
 * type: the item's type picks the holder, and its data goes to that holder's bind. Callers fill
 * and change the list through getItems, since this adapter sends no change notifications of its
 * own. removeItem only edits the list, and CustomMultiItemAdapter.onItemDeleted adds the
 * notifyItemRemoved.
 */
package app.emoticon.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseViewHolder
import app.emoticon.holder.EmoticonViewHolder
import com.bumptech.glide.RequestManager
import com.meldatro.apps.simpleemoticon.R
import com.meldatro.apps.simpleemoticon.custom.adapter.CustomMultiItemAdapter
import data.EmoticonData

/** Rows of one emoticon page: emoticons (type 0) and the ad row (type 1). */
class EmoticonAdapter(
    private val vm: EmoticonItemListener,
    glideRequests: RequestManager,
) : CustomMultiItemAdapter() {
    private val items = mutableListOf<EmoticonListItem>()

    /** The pack number of the page. */
    var type: String? = null

    fun setPackNo(packNo: String) {
        type = packNo
    }

    fun getItems() = items

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    override fun removeItem(position: Int) {
        items.removeAt(position)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getType()

    /**
     * Only type 1 gets the ad holder; any other type, such as 0, gets an emoticon row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        if (viewType == 1) AdViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.viewholder_native_ad, parent, false)
        ) else EmoticonViewHolder.create(parent, vm)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position].data)
    }

    /** The placeholder that stands for an ad: no ad service is reached. */
    class AdViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: Any?) {}
    }

    class EmoticonListItem private constructor(val data: EmoticonData?, private val type: Int) {
        fun getType() = type

        companion object {
            fun create(data: EmoticonData?, type: Int) = EmoticonListItem(data, type)
        }
    }
}
