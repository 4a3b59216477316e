/*
 * Holds one emoticon row of a RecyclerView, filled by data binding from an EmoticonData record. On
 * construction it attaches the parent and context, registers the list's adapter, then runs
 * initViews and initExtras. bindEmoticon stores the record and pushes the listener, the record and
 * the holder into the binding. The click handlers read and change that stored record: they copy
 * its text to the clipboard, edit, delete or favorite it through the DAO, or add a copy to the
 * favorite pack. Database writes in the dialogs run on an IO coroutine, and the adapter is told of
 * the change back on the main thread.
 */
package app.emoticon.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import app.emoticon.ui.EmoticonAdapter
import app.emoticon.ui.EmoticonItemListener
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.meldatro.apps.simpleemoticon.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.simpleemoticon.room.database.DatabaseManager
import common.utils.DpUtils
import constants.BundleKeys
import data.EmoticonData
import databinding.ViewholderEmoticonBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class EmoticonViewHolder(
    parent: ViewGroup,
    view: View?,
    binding: ViewDataBinding,
    listener: EmoticonItemListener?
) : BaseViewHolder(view) {

    /**
     * The generic binding is cast to the row's generated type, so create must pass a binding
     * inflated from the matching layout, or construction throws ClassCastException.
     */
    private val binding: ViewholderEmoticonBinding = binding as ViewholderEmoticonBinding

    /**
     * This is the record from the last bind, and it is null until bindEmoticon runs. Every click
     * handler reads it, and the edit and favorite handlers change it in place.
     */
    private var emoticonInfo: EmoticonData? = null
    private val listener: EmoticonItemListener?
    private var adapter: EmoticonAdapter? = null

    /**
     * Parent and context must be attached before recyclerView(), context() and adapterOrNull() are
     * used below.
     */
    init {
        attachParent(parent)
        attachContext(parent.context)

        // Both casts are unchecked, so this throws if recyclerView() is not a RecyclerView or its
        // adapter is not a CustomMultiItemAdapter.
        setAdapter((recyclerView() as RecyclerView).adapter as CustomMultiItemAdapter)
        this.listener = listener

        initViews()
        initExtras()
    }

    override fun bind(item: Any?) {
        // The unchecked cast throws for a non-EmoticonData item, while null passes through.
        bindEmoticon(item as EmoticonData?)
    }

    fun initExtras() {}

    fun initViews() {
        // Child views are clipped to the root's outline, such as a rounded background shape.
        binding.clRoot.clipToOutline = true
        adapter = adapterOrNull() as? EmoticonAdapter
    }

    /**
     * executePendingBindings applies the new variables at once, so a recycled row does not keep
     * showing the previous record's values.
     */
    fun bindEmoticon(emoticonInfo: EmoticonData?) {
        this.emoticonInfo = emoticonInfo
        // 데이터 바인딩 변수 설정
        binding.setVariable(6, listener)
        binding.setVariable(3, emoticonInfo)
        binding.setVariable(5, this)
        binding.executePendingBindings()

        // Favorite-pack records show the delete and edit buttons and hide the add button. All
        // other records show only the add button.
        if (emoticonInfo?.emoticonPackNo == BundleKeys.Emoticon.favoriteType()) {
            binding.ibDelete.visibility = View.VISIBLE
            binding.ibEdit.visibility = View.VISIBLE
            binding.ibAdd.visibility = View.GONE
        } else {
            binding.ibDelete.visibility = View.GONE
            binding.ibEdit.visibility = View.GONE
            binding.ibAdd.visibility = View.VISIBLE
        }
    }

    /**
     * 클립보드 복사하기
     */
    fun onCopyClick(v: View) {
        // The copy and the toast happen only when the text is non-null and non-empty; otherwise
        // the tap does nothing.
        emoticonInfo?.emoticon?.takeIf { it.isNotEmpty() }?.let { textToCopy ->
            DpUtils.copyToClipboard(context(), textToCopy)
            DpUtils.showToast(context(), context()?.getString(2131886367))
        }
    }

    /**
     * 클립보드에 복사 후 현재 화면 닫기
     */
    fun onCopyAndExitClick(v: View) {
        emoticonInfo?.emoticon?.takeIf { it.isNotEmpty() }?.let { textToCopy ->
            DpUtils.copyToClipboard(context(), textToCopy)
            DpUtils.showToast(context(), context()?.getString(2131886367))

            // This closes whatever activity ActivityHolder reports as current, and only after a
            // successful copy.
            ActivityHolder.current()?.finish()
        }
    }

    /**
     * 삭제 버튼
     */
    fun onDeleteClick(view: View) {
        // Without a context no dialog is shown.
        context()?.let { ctx ->
            val deleteConfirmDialog = MaterialDialog(ctx).apply {
                message(2131886372)
                cancelable(true)
                positiveButton(
                    android.R.string.ok,
                    click = {
                        CoroutineScope(Dispatchers.IO).launch {
                            // The delete runs on the IO dispatcher, and the adapter is updated on
                            // Main afterwards because RecyclerView changes must happen on the main
                            // thread.
                            DatabaseManager.getDatabase(this@EmoticonViewHolder.context())?.getEmoticonDao()
                                ?.delete(emoticonInfo!!)
                            withContext(Dispatchers.Main) {
                                this@EmoticonViewHolder.adapterOrNull()
                                    ?.onItemDeleted(this@EmoticonViewHolder, 0)
                            }
                        }
                    })
                negativeButton(
                    android.R.string.cancel)
            }

            deleteConfirmDialog.show()
        }
    }

    /**
     * 수정 버튼
     */
    fun onEditClick(v: View) {
        context()?.let { ctx ->
            val emoticonEditView = EmoticonEditView(ctx, emoticonInfo)

            // The dialog hosts an edit view built from the current record.
            val editConfirmDialog = MaterialDialog(ctx).apply {
                title(2131886379)

                customView(
                    view = emoticonEditView,
                    horizontalPadding = true,
                    scrollable = true)

                // Only the emoticon text is copied from the edit view into the bound record. The
                // whole record is then written, and notifyItemChanged rebinds this row.
                positiveButton(
                    android.R.string.ok,
                    click = { _ ->
                        val editedInfo = emoticonEditView.emoticonInfo
                        Logger.log("emoticonInfo : $editedInfo")
                        emoticonInfo?.emoticon = editedInfo?.emoticon
                        CoroutineScope(Dispatchers.IO).launch {
                            DatabaseManager.getDatabase(this@apply.context)?.getEmoticonDao()
                                ?.update(emoticonInfo!!)
                            withContext(Dispatchers.Main) {
                                this@EmoticonViewHolder.adapterOrNull()
                                    ?.notifyItemChanged(this@EmoticonViewHolder.bindingAdapterPosition)
                            }
                        }
                    }
                )

                negativeButton(
                    android.R.string.cancel,
                    click = {}
                )
            }

            // The keyboard is requested for the edit view's text field before the dialog is shown.
            DpUtils.showKeyboard(ctx, emoticonEditView.binding?.tilText!!)

            editConfirmDialog.show()
        }
    }

    fun onItemClick(v: View) {
        // The current record is forwarded to the listener; nothing happens when the listener is
        // null.
        listener?.onItemClick(emoticonInfo!!)
    }

    fun onFavoriteClick(v: View) {
        // This toggles the favorite. A stored 0 becomes the current time in milliseconds, and any
        // other value becomes 0. For example, favorite 12345 gives time 0, so the button is
        // unselected.
        val time = if(emoticonInfo?.favorite == 0L) System.currentTimeMillis() else 0L
        DatabaseManager.getDatabase(context())?.getEmoticonDao()
            ?.updateFavorite(
                emoticonInfo?.id,
                time
            )

        binding.ibFavorite.isSelected = time != 0L
        emoticonInfo?.favorite = time

        // In a favorite-type adapter the row is dropped from the list at its current position
        // after either toggle direction.
        if(adapter?.type.equals(BundleKeys.Emoticon.favoriteType())) {
            adapter?.removeItem(bindingAdapterPosition)
            adapter?.notifyItemRemoved(bindingAdapterPosition)
        }
    }

    fun onAddClick(v: View) {
        context()?.let { ctx ->
            emoticonInfo?.emoticon?.takeIf { it.isNotEmpty() }?.let { textToCopy ->
                val addConfirmDialog = MaterialDialog(ctx).apply {
                    message(2131886360)
                    cancelable(true)
                    positiveButton(
                        android.R.string.ok,
                        click = {
                            CoroutineScope(Dispatchers.IO).launch {
                                // A new favorite-pack record is built from the text and the
                                // current time, and the bound record is left unchanged.
                                val favoriteInfo = EmoticonData()
                                favoriteInfo.favorite = System.currentTimeMillis()
                                favoriteInfo.emoticon = textToCopy
                                favoriteInfo.emoticonPackNo = BundleKeys.Emoticon.favoriteType()
                                DatabaseManager.getDatabase(this@EmoticonViewHolder.context())?.getEmoticonDao()
                                    ?.insert(favoriteInfo)
                                withContext(Dispatchers.Main) {
                                    DpUtils.showToast(
                                        this@EmoticonViewHolder.context(),
                                        this@EmoticonViewHolder.context()?.getString(2131886359))
                                }
                            }
                        }
                    )
                    negativeButton(
                        android.R.string.cancel)
                }

                addConfirmDialog.show()
            }
        }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches item views itself, and the binding
         * root becomes itemView.
         */
        fun create(parent: ViewGroup, listener: EmoticonItemListener?): EmoticonViewHolder {
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                2131493005,
                parent,
                false
            )
            return EmoticonViewHolder(
                parent,
                binding.root,
                binding,
                listener
            )
        }
    }
}
