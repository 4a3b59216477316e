/*
 * Expects the favorites page to show these three rows, in this order, from the bundled database.
 */
package com.meldatro.apps.simpleemoticon

import org.junit.Assert.assertEquals
import org.junit.Test

class AppStartTest : AppTest() {
    @Test
    fun theLauncherOpensTheMainScreenWithTheFavoritesOfTheBundledDatabase() {
        val main = startApp()
        assertEquals(listOf("(^_^)v", "(=^.^=)", "(T_T)"), rowTexts(main.page(0)))
    }
}
