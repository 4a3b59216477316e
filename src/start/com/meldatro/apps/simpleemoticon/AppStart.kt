/*
 * A Robolectric run that starts the app, lists the visible non-blank texts of the main screen in
 * view-tree order, and draws the decor view into a PNG. Native graphics mode makes draw produce
 * real pixels. The qualifiers fix the screen at 360 by 640 dp at xhdpi, which is 720 by 1280
 * pixels.
 */
package com.meldatro.apps.simpleemoticon

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start on Robolectric: launches SplashActivity, follows it to the main screen, prints
 * the texts on the screen and saves target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : AppTest() {
    @Test
    fun start() {
        val root = startApp().window.decorView
        texts(root).forEach(::println)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to target/start.png")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden or fully clipped view yields nothing, and so do all its children.
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
