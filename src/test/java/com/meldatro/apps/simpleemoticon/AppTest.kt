package com.meldatro.apps.simpleemoticon

import android.os.Looper
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.emoticon.ui.EmoticonAdapter
import app.emoticon.ui.EmoticonFragment
import com.meldatro.apps.simpleemoticon.room.database.DatabaseManager
import com.meldatro.apps.simpleemoticon.ui.main.MainActivity
import com.meldatro.apps.simpleemoticon.ui.splash.SplashActivity
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Tests on Robolectric, each with a fresh copy of the bundled database. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun closeDatabase() {
        DatabaseManager.instance?.close()
        DatabaseManager.instance = null
    }

    /** Runs the main looper until it and the coroutine workers (Dispatchers.IO) have been quiet for a while. */
    fun idle() {
        var quiet = 0
        for (round in 1..1000) {
            val main = shadowOf(Looper.getMainLooper())
            val workers = Thread.getAllStackTraces().keys.filter { it.name.startsWith("DefaultDispatcher-worker") }
            quiet = if (main.isIdle && workers.none { it.state == Thread.State.RUNNABLE }) quiet + 1 else 0
            if (quiet == 5) return
            main.idle()
            Thread.sleep(10)
        }
    }

    /** Starts the app as its launcher does and returns the main screen that SplashActivity opens. */
    fun startApp(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().visible().get()
        idle()
        return main
    }

    fun MainActivity.pager(): ViewPager = findViewById(R.id.viewPager)

    /** The page at [index]: 0 favorites, 1 all, then the packs. */
    fun MainActivity.page(index: Int): EmoticonFragment {
        pager().currentItem = index
        idle()
        return pager().adapter!!.instantiateItem(pager(), index) as EmoticonFragment
    }

    /** The emoticon texts that the rows of [page] show. */
    fun rowTexts(page: EmoticonFragment): List<String> {
        val list = page.binding!!.recyclerView
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvEmoticon)?.text?.toString() }
    }

    fun EmoticonFragment.list() = binding!!.recyclerView

    /** The items of [page]'s list: emoticon rows and the ad row (null). */
    fun items(page: EmoticonFragment): List<String?> = (page.binding!!.recyclerView.adapter as EmoticonAdapter).getItems().map { it.data?.emoticon }
}
