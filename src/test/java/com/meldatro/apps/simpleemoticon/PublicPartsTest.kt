/*
 * Tests view parts outside the emoticon pages: FloatingScrollBehavior hiding and showing a FAB on
 * nested scrolls, FixAppBarLayoutBehavior ending a fling at either end of the app bar, the walk
 * order of ViewTreeFlows.viewTree, the binding class each layout inflates to, and how
 * DataBinderMapperImpl handles bad tags and unknown layouts. Both behaviors are driven through
 * target(), whose coordinator places the view beside a full-size NestedScrollView, so nested
 * scroll calls on that view reach the behavior. ctx wraps the app theme, which the Material views
 * need.
 */
package com.meldatro.apps.simpleemoticon

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.viewtree.ViewTreeFlows
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.meldatro.apps.simpleemoticon.R.layout.*
import com.meldatro.apps.simpleemoticon.custom.behavior.FixAppBarLayoutBehavior
import com.meldatro.apps.simpleemoticon.custom.behavior.FloatingScrollBehavior
import databinding.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class PublicPartsTest : AppTest() {
    private val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** Lays out [child] with [behavior] over a full-size scrolling view in a coordinator; returns that view. */
    private fun target(child: View, behavior: CoordinatorLayout.Behavior<*>): NestedScrollView {
        val root = CoordinatorLayout(ctx)
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; the behavior is attached through the layout
        // params.
        root.addView(child, CoordinatorLayout.LayoutParams(-1, -2).also { it.behavior = behavior })
        val target = NestedScrollView(ctx)
        root.addView(target, CoordinatorLayout.LayoutParams(-1, -1))
        // The tree is measured and laid out by hand at 1000 by 1000 px, since no window attaches
        // it.
        val size = makeMeasureSpec(1000, EXACTLY)
        root.measure(size, size)
        root.layout(0, 0, 1000, 1000)
        return target
    }

    @Test
    fun fabHidesOnScrollDownAndShowsOnScrollUp() {
        val fab = FloatingActionButton(ctx)
        val target = target(fab, FloatingScrollBehavior())
        fun scroll(dy: Int): Int {
            // Axis 2 is vertical and type 0 is touch; the start succeeds only when the
            // coordinator's behavior accepts the scroll.
            assertTrue(target.startNestedScroll(2, 0))
            target.dispatchNestedScroll(0, dy, 0, 0, null, 0)
            target.stopNestedScroll(0)
            // Lets the hide or show animation end, so the visibility read afterwards is final.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            return fab.visibility
        }
        // The cut lies between 5 and 6 px in each direction: down 5 leaves the FAB visible and
        // down 6 hides it; up 5 keeps it hidden and up 6 shows it.
        assertEquals(View.VISIBLE, scroll(5))
        assertEquals(View.INVISIBLE, scroll(6))
        assertEquals(View.INVISIBLE, scroll(-5))
        assertEquals(View.VISIBLE, scroll(-6))
    }

    @Test
    fun appBarFlingStopsTargetAtEitherEnd() {
        val bar = AppBarLayout(ctx)
        // A 200 px child with scroll flag 1 (scroll), so the bar can collapse by up to 200 px.
        bar.addView(View(ctx), AppBarLayout.LayoutParams(-1, 200).also { it.scrollFlags = 1 })
        val behavior = FixAppBarLayoutBehavior()
        val target = target(bar, behavior)
        val root = bar.parent as CoordinatorLayout
        // Scrolls the bar by dy (pre-scroll or unconsumed) of type; true if the target's fling goes on.
        fun scroll(dy: Int, type: Int = 1, pre: Boolean = true): Boolean {
            // Starts a non-touch scroll, type 1, as a fling does; afterwards
            // hasNestedScrollingParent(1) tells whether the behavior stopped it.
            target.startNestedScroll(2, 1)
            if (pre) behavior.onNestedPreScroll(root, bar, target, 0, dy, IntArray(2), type)
            else behavior.onNestedScroll(root, bar, target, 0, 0, 0, dy, type)
            return target.hasNestedScrollingParent(1)
        }
        // With the bar fully expanded, a touch scroll upward leaves the fling running, but a
        // non-touch one stops it, whether it comes as a pre-scroll or as unconsumed distance.
        assertTrue(scroll(-10, type = 0))
        assertFalse(scroll(-10))
        assertFalse(scroll(-10, pre = false))
        // 150 of the 200 px leaves the bar between its ends, so the fling goes on; 100 more would
        // pass 200, so the bar stops collapsed at top -200 and the fling ends.
        assertTrue(scroll(150))
        assertFalse(scroll(100))
        assertEquals(-200, bar.top)
    }

    @Test
    fun viewTreeGivesViewThenAllBelow() {
        val root = FrameLayout(ctx)
        val group = FrameLayout(ctx)
        val a = View(ctx)
        val b = View(ctx)
        group.addView(a)
        root.addView(group)
        root.addView(b)
        // Pre-order, depth first: group's child a comes before root's second child b, and a leaf
        // yields only itself.
        assertEquals(listOf(root, group, a, b), ViewTreeFlows.viewTree(root).toList())
        assertEquals(listOf(a), ViewTreeFlows.viewTree(a).toList())
    }

    @Test
    fun everyLayoutInflatesToItsBinding() {
        // Every listed layout must inflate through DataBindingUtil to exactly its binding class.
        mapOf(
            activity_main to ActivityMainBinding::class, activity_setting to ActivitySettingBinding::class,
            activity_webview to ActivityWebviewBinding::class, fragment_emoticon_sub to FragmentEmoticonSubBinding::class,
            fragment_main to FragmentMainBinding::class, view_emoticon to ViewEmoticonBinding::class,
            view_emoticon_input to ViewEmoticonInputBinding::class, view_emoticon_tab to ViewEmoticonTabBinding::class,
            view_menu to ViewMenuBinding::class, view_native_ad to ViewNativeAdBinding::class,
            view_scroll_arrow to ViewScrollArrowBinding::class, view_search to ViewSearchBinding::class,
            viewholder_emoticon to ViewholderEmoticonBinding::class, viewholder_empty to ViewholderEmptyBinding::class,
            viewholder_more to ViewholderMoreBinding::class, viewholder_native_ad to ViewholderNativeAdBinding::class,
        ).forEach { (id, type) ->
            assertEquals(type, DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(ctx), id, null, false)::class)
        }
    }

    @Test
    fun mapperFailsOnBadTagsAndSkipsUnknownIds() {
        val mapper = DataBinderMapperImpl()
        val plain = View(ctx)
        val wrong = View(ctx).apply { tag = "layout/view_search_0" }
        // For a known layout, an untagged view throws RuntimeException, and a tag for another
        // layout throws IllegalArgumentException naming both.
        val untagged = assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, plain, view_menu) }
        assertEquals("view must have a tag", untagged.message)
        val badTag = assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, wrong, view_menu) }
        assertEquals("The tag for view_menu is invalid. Received: layout/view_search_0", badTag.message)
        // An id outside the mapper's layouts gives null rather than an error.
        assertNull(mapper.getDataBinder(null, plain, android.R.layout.simple_list_item_1))
        // The array form for view_menu gives null for a wrongly tagged view and for an empty
        // array, yet throws for an untagged view.
        assertNull(mapper.getDataBinder(null, arrayOf(wrong), view_menu))
        assertNull(mapper.getDataBinder(null, arrayOf<View>(), view_menu))
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, arrayOf(plain), view_menu) }
    }
}
