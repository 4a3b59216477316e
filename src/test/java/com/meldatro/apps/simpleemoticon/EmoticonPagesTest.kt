/*
 * Runs the started app's emoticon pages under Robolectric and checks what each page shows and how
 * it reacts: favorites reloading, a background load applied only on the main looper, the ad
 * placeholder row, the scroll arrow, the fast scroller, the spacing, the banner, row clicks and
 * the cached pack list. The assertions treat page 0 as favorites, page 1 as all rows and page 2 as
 * pack "1". dao reads the same database the app uses, so rows inserted here are what the pages
 * load next.
 */
package com.meldatro.apps.simpleemoticon

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.emoticon.holder.EmoticonViewHolder
import app.emoticon.ui.EmoticonAdapter
import app.emoticon.ui.EmoticonItemListener
import com.meldatro.apps.simpleemoticon.manager.EmoticonManager
import com.meldatro.apps.simpleemoticon.room.database.DatabaseManager
import data.EmoticonData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class EmoticonPagesTest : AppTest() {
    private val dao get() = DatabaseManager.getDatabase(RuntimeEnvironment.getApplication())!!.getEmoticonDao()

    @Test
    fun eachPageShowsItsRowsOnceLoaded() {
        val main = startApp()
        val pack = main.page(3)
        // The pack page lists its rows in query order, and once they are shown the loading view is
        // gone.
        assertEquals(listOf("(ToT)", "(._.)", "(-_-;)", "(>_<)", "(;_;)"), items(pack))
        assertEquals(View.GONE, pack.binding!!.loadingView.visibility)
        // filterNotNull drops the ad placeholder, which items reports as null.
        assertEquals(dao.getEmoticonAllList(0).map { it.emoticon }, items(main.page(1)).filterNotNull())
        assertEquals(listOf("(^_^)v", "(=^.^=)", "(T_T)", "(^o^)/"), items(main.page(0)))
    }

    @Test
    fun theFavoritesPageIsReloadedEachTimeItBecomesVisible() {
        val main = startApp()
        main.page(0)
        main.page(1)
        // Switching to page 1 and back to page 0 must reload favorites, so this row, inserted
        // while page 0 was away, is expected first.
        dao.insert(EmoticonData(emoticonPackNo = "favorite", emoticon = "(new)", favorite = Long.MAX_VALUE))
        assertEquals("(new)", items(main.page(0)).first())
    }

    @Test
    fun aLoadChangesTheRowsOnlyOnTheMainThread() {
        val favorites = startApp().page(0)
        val shown = items(favorites)
        dao.insert(EmoticonData(emoticonPackNo = "favorite", emoticon = "(new)", favorite = Long.MAX_VALUE))
        // Clearing the started flag lets loadInitialEmoticons run again on a page that has already
        // loaded.
        favorites.setLoadStarted(false)
        favorites.loadInitialEmoticons()
        // Waits up to 500 rounds of 10 ms for the background load to post work to the main looper;
        // until that work runs, the old rows must stay.
        for (round in 1..500) if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(10) else break
        assertEquals(shown, items(favorites))
        idle()
        assertEquals(listOf("(new)") + shown, items(favorites))
    }

    @Test
    fun theAdRowFollowsTheEleventhRowAsAPlaceholder() {
        val main = startApp()
        val page = main.page(2)
        val rows = dao.getEmoticonList("1", 0).map { it.emoticon }
        // Pack "1" has 13 rows, so the placeholder sits at position 11, after the eleventh row,
        // with the last two rows following it.
        assertEquals(rows.take(11) + null + rows.drop(11), items(page))
        // Scrolling there makes the list bind position 11, so its holder can be looked up.
        page.list().scrollToPosition(11)
        idle()
        val ad = page.list().findViewHolderForAdapterPosition(11)!!
        assertEquals(main.getString(R.string.ad_placeholder), (ad as EmoticonAdapter.AdViewHolder).itemView.let { it as TextView }.text)
        assertTrue(page.list().findViewHolderForAdapterPosition(10) is EmoticonViewHolder)
        assertTrue(items(main.page(4)).none { it == null })
    }

    @Test
    fun theArrowShowsPastTheTopAndTakesTheListBack() {
        val page = startApp().page(2)
        val arrow = page.binding!!.scrollArrowView
        assertEquals(View.GONE, arrow.visibility)
        // idle() runs the pending layout and scroll callbacks before the arrow's visibility is
        // read.
        page.list().scrollToPosition(12)
        idle()
        assertEquals(View.VISIBLE, arrow.visibility)
        arrow.performClick()
        idle()
        assertEquals(0, (page.list().layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals(View.GONE, arrow.visibility)
    }

    @Test
    fun draggingTheFastScrollerScrollsTheList() {
        val page = startApp().page(2)
        val scroller = page.binding!!.fastScroller
        val now = SystemClock.uptimeMillis()
        // A down event at the scroller's bottom edge, with y equal to its height, is expected to
        // bring the last item into view.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, scroller.height.toFloat(), 0))
        idle()
        assertEquals(items(page).lastIndex, (page.list().layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
    }

    @Test
    fun rowsAreSpacedAndTheListPaddedByEightDp() {
        val list = startApp().page(2).list()
        // 8 dp in pixels, truncated; at density 1 that is 8.
        val eightDp = (8 * list.resources.displayMetrics.density).toInt()
        assertEquals(listOf(eightDp, eightDp, eightDp, eightDp), listOf(list.paddingLeft, list.paddingTop, list.paddingRight, list.paddingBottom))
        assertEquals(eightDp, list.getChildAt(1).top - list.getChildAt(0).bottom)
    }

    @Test
    fun theBannerShowsWhileThePageOnScreenReportsVisible() {
        val main = startApp()
        val banner = main.findViewById<View>(R.id.nativeAd)
        assertEquals(View.VISIBLE, banner.visibility)
        val page = main.page(2)
        page.list().scrollToPosition(13)
        idle()
        // Scrolling page 2 to position 13 hides the banner, and bringing page 0 on screen shows it
        // again.
        assertEquals(View.GONE, banner.visibility)
        main.page(0)
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun aRowClickReachesTheListenerThePagesShare() {
        val main = startApp()
        val page = main.page(2)
        page.list().getChildAt(0).performClick()
        // The pages' parent fragment owns the EmoticonItemListener ViewModel, and each page must
        // use that very instance as its base ViewModel.
        val parent: Fragment = main.supportFragmentManager.fragments.single()
        val listener = ViewModelProvider(parent)[EmoticonItemListener::class.java]
        assertSame(listener, page.getBaseViewModel())
        // The click posts the clicked row to the listener's LiveData and logs its text.
        assertEquals(items(page).first(), listener.getEmoticonLiveData().value!!.emoticon)
        assertTrue(ShadowLog.getLogs().any { it.msg == "이모티콘 : ${items(page).first()}" })
    }

    @Test
    fun thePackListIsReadOnceAndCached() {
        val context = RuntimeEnvironment.getApplication()
        val json = EmoticonManager.getEmoticonJson(context)
        assertSame(json, EmoticonManager.getEmoticonJson(context))
        assertSame(json, EmoticonManager.getEmoticonJson(null))
        // After the first read the JSON is cached, even for a null context, yet the pack list for
        // a null context is empty.
        assertEquals(listOf("1", "2", "3"), EmoticonManager.getEmoticonPackList(context))
        assertEquals(emptyList<String>(), EmoticonManager.getEmoticonPackList(null))
    }
}
