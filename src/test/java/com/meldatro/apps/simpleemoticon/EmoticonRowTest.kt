/*
 * Presses buttons on emoticon rows of the started app and checks the results: clipboard and toast
 * for the copy actions, which activity copy-and-exit finishes, favorite toggling on screen and in
 * the database, confirm dialogs for add and delete, the edit dialog, which buttons each row type
 * shows, that an empty emoticon does nothing, and the simple holder's adapter lookup. The helpers
 * read the first clipboard item, the favorites query with sort 0 and the latest MaterialDialog.
 * row() takes a laid-out child, so indexes count from the first row on screen.
 */
package com.meldatro.apps.simpleemoticon

import android.app.Activity
import android.content.ClipboardManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emoticon.holder.EmoticonViewHolder
import app.emoticon.holder.SimpleEmoticonViewHolder
import app.emoticon.ui.EmoticonFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.meldatro.apps.simpleemoticon.room.database.DatabaseManager
import data.EmoticonData
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class EmoticonRowTest : AppTest() {
    val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * Null while the clipboard holds no clip.
     */
    fun clip() = (ctx.getSystemService(ClipboardManager::class.java)).primaryClip?.getItemAt(0)?.text?.toString()
    fun favorites() = DatabaseManager.getDatabase(ctx)!!.getEmoticonDao().getEmoticonFavoriteList(0).map { it.emoticon }
    fun row(p: EmoticonFragment, i: Int): View = p.binding!!.recyclerView.getChildAt(i)
    fun click(p: EmoticonFragment, i: Int, id: Int) = row(p, i).findViewById<View>(id).performClick()
    fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog
    fun dialogText(id: Int) = dialog().view.findViewById<TextView>(id).text.toString()
    /**
     * idle() lets the work started by the button run before the caller asserts.
     */
    fun press(b: WhichButton) { dialog().getActionButton(b).performClick(); idle() }

    @Test
    fun copy() {
        val p = startApp().page(2)
        click(p, 0, R.id.ibCopy)
        assertEquals("(≧▽≦)", clip())
        // Both copy actions are expected to show the same toast string.
        assertEquals(ctx.getString(2131886367), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun copyAndExit() {
        val main = startApp()
        click(main.page(3), 1, R.id.ibCopyAndExit)
        assertEquals("(._.)", clip())
        assertEquals(ctx.getString(2131886367), ShadowToast.getTextOfLatestToast())
        // Copy-and-exit finishes the main activity here because it is the activity on screen.
        assertTrue(main.isFinishing)
    }

    @Test
    fun favorite() {
        val main = startApp()
        val p = main.page(2)
        click(p, 0, R.id.ibFavorite)
        // The button turns selected, and the row keeps its place on the pack page while becoming
        // first in the favorites query.
        assertTrue(row(p, 0).findViewById<View>(R.id.ibFavorite).isSelected)
        assertEquals("(≧▽≦)", items(p)[0])
        assertEquals("(≧▽≦)", favorites()[0])
        val f = main.page(0)
        assertEquals("(≧▽≦)", items(f)[0])
        // Pressing it again from the favorites page removes the row both from the page and from
        // the database.
        click(f, 0, R.id.ibFavorite)
        assertFalse("(≧▽≦)" in items(f))
        assertFalse("(≧▽≦)" in favorites())
    }

    @Test
    fun addToFavorites() {
        val main = startApp()
        click(main.page(4), 0, R.id.ibAdd)
        assertEquals(ctx.getString(2131886360), dialogText(R.id.md_text_message))
        // Confirming the add dialog adds (o_O) to favorites, where it heads page 0.
        press(WhichButton.POSITIVE)
        assertEquals(ctx.getString(2131886359), ShadowToast.getTextOfLatestToast())
        assertEquals("(o_O)", items(main.page(0))[0])
    }

    @Test
    fun delete() {
        val p = startApp().page(0)
        click(p, 0, R.id.ibDelete)
        assertEquals(ctx.getString(2131886372), dialogText(R.id.md_text_message))
        // Cancelling leaves the row on the page and in the database.
        press(WhichButton.NEGATIVE)
        assertEquals("(^_^)v", items(p)[0])
        assertEquals("(^_^)v", favorites()[0])
        click(p, 0, R.id.ibDelete)
        press(WhichButton.POSITIVE)
        // Confirming removes it, leaving the other three favorites in their order.
        assertEquals(listOf("(=^.^=)", "(T_T)", "(^o^)/"), items(p))
        assertFalse("(^_^)v" in favorites())
    }

    @Test
    fun edit() {
        val p = startApp().page(0)
        click(p, 0, R.id.ibEdit)
        assertEquals(ctx.getString(2131886379), dialogText(R.id.md_text_title))
        val field = dialog().view.findViewById<EditText>(R.id.tilText)
        assertEquals("(^_^)v", field.text.toString())
        // The field opens holding the row's text, with the soft keyboard shown.
        assertTrue(shadowOf(ctx.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        field.setText("(^_^)/")
        press(WhichButton.POSITIVE)
        assertEquals("(^_^)/", rowTexts(p)[0])
        assertEquals("(^_^)/", favorites()[0])
    }

    @Test
    fun buttonsFollowTheRowType() {
        val p = startApp().page(0)
        fun shown(i: Int) = listOf(R.id.ibAdd, R.id.ibDelete, R.id.ibEdit).map { row(p, i).findViewById<View>(it).visibility == View.VISIBLE }
        // On page 0 the first row offers only delete and edit, and the second only add.
        assertEquals(listOf(false, true, true), shown(0))
        assertEquals(listOf(true, false, false), shown(1))
    }

    @Test
    fun emptyTextDoesNothing() {
        val main = startApp()
        val p = main.page(2)
        (p.binding!!.recyclerView.getChildViewHolder(row(p, 0)) as EmoticonViewHolder).bind(EmoticonData(emoticon = ""))
        listOf(R.id.ibCopy, R.id.ibCopyAndExit, R.id.ibAdd).forEach { click(p, 0, it) }
        assertNull(clip())
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(main.isFinishing)
    }

    @Test
    fun copyAndExitFinishesOnlyTheActivityOnScreen() {
        val main = startApp()
        val p = main.page(2)
        // The newly set up activity is the one on screen, so copy-and-exit finishes it and leaves
        // main running.
        val other = Robolectric.buildActivity(Activity::class.java).setup()
        click(p, 0, R.id.ibCopyAndExit)
        assertTrue(other.get().isFinishing)
        assertFalse(main.isFinishing)
        // With the newest activity paused, copy-and-exit finishes neither it nor main.
        val next = Robolectric.buildActivity(Activity::class.java).setup().pause()
        click(p, 0, R.id.ibCopyAndExit)
        assertFalse(next.get().isFinishing || main.isFinishing)
    }

    @Test
    fun simpleHolderShowsTextUnderAnyAdapter() {
        val list = RecyclerView(ctx).apply { adapter = ConcatAdapter(); layoutManager = LinearLayoutManager(ctx) }
        // The holder is created for a list whose ConcatAdapter never binds it, so adapterOrNull
        // gives null.
        val h = SimpleEmoticonViewHolder.create(list)
        // This EmoticonData comes from com.meldatro.apps.simpleemoticon.data, not from the data
        // package imported above.
        h.bind(com.meldatro.apps.simpleemoticon.data.EmoticonData("(^_^)"))
        assertEquals("(^_^)", h.itemView.findViewById<TextView>(R.id.tvEmoticon).text.toString())
        assertNull(h.adapterOrNull())
        val pageList = startApp().page(2).binding!!.recyclerView
        // A holder created from the page's list reports that list's adapter.
        assertSame(pageList.adapter, SimpleEmoticonViewHolder.create(pageList).adapterOrNull())
    }
}
