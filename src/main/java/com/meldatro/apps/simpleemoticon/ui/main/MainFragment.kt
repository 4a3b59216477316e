/*
 * Builds the pager and its tabs from the page list, then shows or hides the banner placeholder
 * from the visibility map that pages report to the shared view model. The banner is recomputed on
 * two triggers: a new report from any page, and a change of the selected page, since switching
 * pages leaves the map unchanged.
 */
package com.meldatro.apps.simpleemoticon.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.emoticon.ui.EmoticonFragment
import app.emoticon.ui.EmoticonItemListener
import com.meldatro.apps.simpleemoticon.R
import com.meldatro.apps.simpleemoticon.manager.EmoticonManager
import constants.BundleKeys
import databinding.FragmentMainBinding

/**
 * The pages of emoticons: favorites, all, then each pack. Owns the EmoticonItemListener the pages
 * share, and shows the banner ad placeholder while the visible page reports VISIBLE.
 */
class MainFragment : Fragment() {
    /**
     * Scoped to this fragment, so child fragments that ask ViewModelProvider with this fragment as
     * owner get the same instance.
     */
    private val viewModel by viewModels<EmoticonItemListener>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentMainBinding>(inflater, R.layout.fragment_main, container, false)
        // Favorites and all come first, then the packs; a null pack list leaves just those two
        // pages.
        val packNos = listOf(BundleKeys.favoriteKey(), BundleKeys.allKey()) + EmoticonManager.getEmoticonPackList(context).orEmpty()

        @Suppress("DEPRECATION")
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getCount() = packNos.size

            override fun getItem(position: Int) = EmoticonFragment.create(position, packNos[position])

            // Pack pages are titled with their pack number itself.
            override fun getPageTitle(position: Int): CharSequence = when (position) {
                0 -> getString(R.string.favorites)
                1 -> getString(R.string.all)
                else -> packNos[position]
            }
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // The banner follows the last report of the page on screen.
        val showBanner = { binding.nativeAd.visibility = viewModel.getVisibilityLiveData().value!![binding.viewPager.currentItem] ?: View.GONE }
        // A page that never reported maps to GONE: with {0 to VISIBLE} and page 1 selected, the
        // banner hides.
        viewModel.getVisibilityLiveData().observe(viewLifecycleOwner) { showBanner() }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showBanner()
        })
        return binding.root
    }
}
