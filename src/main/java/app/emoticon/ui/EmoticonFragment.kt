/*
 * Shows one emoticon pack as a vertical list inside a parent fragment, sharing a view model with
 * that parent. onCreate reads the pack index and number from the arguments set by Factory.create,
 * sets up the list, and starts the first load unless the pack is the reload pack. The reload pack
 * is loaded in onResume instead, each time the page becomes active. While the list scrolls,
 * scrollListener toggles the scroll-to-top arrow and reports a per-pack visibility flag to the
 * shared view model.
 */
package app.emoticon.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.meldatro.apps.simpleemoticon.R
import com.meldatro.apps.simpleemoticon.manager.EmoticonManager
import com.bumptech.glide.Glide
import common.utils.ViewUtils
import constants.BundleKeys
import data.EmoticonData
import databinding.FragmentEmoticonSubBinding
import decoration.ItemSpacingDecoration
import extensions.RecyclerViewExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.emoticon.ui.EmoticonAdapter.EmoticonListItem
import scroller.ScrollerViewProvider

class EmoticonFragment : BaseFragment<FragmentEmoticonSubBinding, EmoticonItemListener>(
    R.layout.fragment_emoticon_sub,
    EmoticonItemListener::class
) {
    // Shared with the parent fragment that hosts the emoticon packs
    private val viewModel by viewModels<EmoticonItemListener>(ownerProducer = { requireParentFragment() })

    /**
     * Stays -1 unless the arguments hold an index; it is sent as the first element of every
     * visibility update.
     */
    private var packIndex = -1
    var emoticonPackNo = ""
        private set

    /**
     * Lazy, so the adapter and its Glide requests are only built when the fragment first touches
     * it, after the view model can be resolved from the parent.
     */
    private val adapter by lazy {
        EmoticonAdapter(
            vm = viewModel,
            glideRequests = Glide.with(this),
        )
    }

    companion object Factory {
        /**
         * Both values are stored in the arguments bundle, so onCreate can read them again after
         * the fragment is recreated.
         */
        fun create(index: Int, emoticonPackNo: String): EmoticonFragment {
            return EmoticonFragment().apply {
                arguments = Bundle().apply {
                    putInt(BundleKeys.indexKey(), index)
                    putString(BundleKeys.packNoKey(), emoticonPackNo)
                }
            }
        }
    }

    @Suppress("deprecation")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A pager page that is already resumed gets no new onResume when it becomes visible, so
        // the resume logic is run by hand here.
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isAdded) return

        // This pack is reloaded every time the page becomes active
        if (emoticonPackNo == BundleKeys.reloadPackNo()) {
            // Clearing the load flag first lets loadInitialEmoticons pass its guard, so the reload
            // pack fetches again on every resume.
            setLoadStarted(false)
            loadInitialEmoticons()
        }

        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(BundleKeys.indexKey())) {
                packIndex = it.getInt(BundleKeys.indexKey())
            }

            if (it.containsKey(BundleKeys.packNoKey())) {
                // Throws if the key is present but holds a null string.
                emoticonPackNo = it.getString(BundleKeys.packNoKey())!!
            }
        }

        setupDefaults()
        setupListeners()
        observeEmoticons()
        // The list is configured before loading, so the adapter knows the pack number before any
        // items arrive.
        setupAndLoad()
    }

    /**
     * Walks the visible positions from first to last and reports to the view model: VISIBLE for
     * each item that is not type 1, then GONE and stop at the first type 1 item. For example, with
     * positions 3 to 6 visible and item 5 of type 1, the view model receives VISIBLE, VISIBLE,
     * then GONE.
     */
    fun updateVisibleItemState() {
        binding?.recyclerView?.let { recyclerView ->
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            var firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            if (firstVisibleItem == RecyclerView.NO_POSITION ||
                lastVisibleItem == RecyclerView.NO_POSITION ||
                firstVisibleItem < 0 ||
                lastVisibleItem < 0 ||
                adapter.getItems().isEmpty() ||
                firstVisibleItem > lastVisibleItem
            ) {
                return
            }

            while (true) {
                // Positions past the end of the item list are skipped, but the loop still runs
                // until it reaches lastVisibleItem.
                if (adapter.getItems().isNotEmpty() && adapter.getItems().size > firstVisibleItem) {
                    val item: EmoticonListItem = adapter.getItems()[firstVisibleItem]
                    if (item.getType() == 1) {
                        viewModel.updateVisibility(arrayOf(packIndex, View.GONE))
                        break
                    } else {
                        viewModel.updateVisibility(arrayOf(packIndex, View.VISIBLE))
                    }
                }
                if (firstVisibleItem == lastVisibleItem) break

                firstVisibleItem++
            }
        }
    }

    private fun setupListeners() {
        binding?.scrollArrowView?.setOnClickListener { scrollToPosition(0) }
    }

    private fun setupDefaults() {
    }

    private fun setupAndLoad() {
        setupRecyclerView()

        // The reload pack is loaded from onResume, so loading here as well would fetch it twice.
        if (emoticonPackNo == BundleKeys.reloadPackNo()) return

        loadInitialEmoticons()
    }

    private fun observeEmoticons() {
        getBaseViewModel().getEmoticonLiveData().observe(this) { emoticonData ->
            logEmoticon(emoticonData)
        }
    }

    private fun logEmoticon(emoticonData: EmoticonData?) {
        Logger.log("이모티콘 : ${emoticonData?.emoticon}")
    }

    fun loadInitialEmoticons() {
        Logger.log("firstVisibleCall")

        // The flag keeps a second call from starting another fetch while one is running or already
        // done.
        if (isLoadStarted()) return
        setLoadStarted(true)

        // A new list is filled off the main thread, then the adapter's items, the adapter and the
        // loading view are updated back on Main. The load is cancelled when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // The manager receives an empty list and its result fully replaces the adapter items.
            // Because of the Main switch below, the adapter list is only changed on the UI thread.
            val emoticons = EmoticonManager.fillEmoticonList(
                context,
                mutableListOf(),
                emoticonPackNo
            )

            withContext(Dispatchers.Main) {
                adapter.getItems().apply { clear(); addAll(emoticons) }
                adapter.notifyDataSetChanged()
                binding?.loadingView?.visibility = View.GONE
            }
        }
    }

    fun setupRecyclerView() {
        adapter.setPackNo(emoticonPackNo)

        binding?.recyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            addScrollListener()
            ViewUtils.let { utils ->
                // 아이템사이 간격
                val itemSpacingDecoration = ItemSpacingDecoration(
                    LinearLayoutManager.VERTICAL,
                    utils.dpToPx(recyclerView.context, 8f)
                )
                // Sets 8dp on all four outer edges, matching the 8dp gap between items.
                itemSpacingDecoration.setOuterSpacing(
                    recyclerView,
                    utils.dpToPx(recyclerView.context, 8f),
                    utils.dpToPx(recyclerView.context, 8f),
                    utils.dpToPx(recyclerView.context, 8f),
                    utils.dpToPx(recyclerView.context, 8f)
                )
                recyclerView.addItemDecoration(itemSpacingDecoration)
            }

            binding?.fastScroller?.setRecyclerView(recyclerView) // 빠른 스크롤 설정
            val viewProvider = ScrollerViewProvider()
            binding?.fastScroller?.setViewProvider(viewProvider) // 빠른 스크롤 뷰 설정
        }
    }

    fun addScrollListener() {
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.clearOnScrollListeners()
            recyclerView.addOnScrollListener(scrollListener(recyclerView, this))
        }
    }

    fun scrollToPosition(position: Int) {
        binding?.recyclerView?.let {
            RecyclerViewExtensions.scrollTo(recyclerView = it, position = position)
        }
    }

    class scrollListener(
        private val recyclerView: RecyclerView,
        private val fragment: EmoticonFragment,
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Reads the layout manager from the RecyclerView passed to the constructor rather than
            // from the callback parameter.
            val recyclerLayoutManager = this.recyclerView.layoutManager as LinearLayoutManager
            val firstPos = recyclerLayoutManager.findFirstVisibleItemPosition() // 첫 번째로 보여지는 포지션

            // A value of -1 means no item is visible, and in that case the arrow is left as it is.
            if (firstPos != -1) {
                // At position 0 the list is already at the top, so the arrow that scrolls to
                // position 0 is hidden.
                if (firstPos == 0) {
                    fragment.binding?.scrollArrowView?.setVisibleArrow(View.GONE)
                } else if (firstPos > 0) {
                    fragment.binding?.scrollArrowView?.setVisibleArrow(View.VISIBLE)
                }
            }

            // This runs on every scroll callback, so the view model gets a burst of visibility
            // updates while the list moves.
            fragment.updateVisibleItemState()
        }

        /**
         * Only passes the event to the superclass; scroll state changes have no effect here.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }
    }
}
