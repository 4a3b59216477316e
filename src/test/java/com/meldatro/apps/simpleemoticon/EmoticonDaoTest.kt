/*
 * Checks the emoticon DAO against the database DatabaseManager opens for the test application,
 * whose preloaded rows fix the counts and ids asserted here. It covers the list queries under four
 * sort codes, the mask-taking DefaultImpls entry points, the writes, and the database clock. db
 * and dao are getters, so each use asks DatabaseManager again.
 */
package com.meldatro.apps.simpleemoticon

import com.meldatro.apps.simpleemoticon.room.database.DatabaseManager
import data.EmoticonData
import emoticon.EmoticonDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.time.LocalDateTime

class EmoticonDaoTest : AppTest() {
    private val db get() = DatabaseManager.getDatabase(RuntimeEnvironment.getApplication())!!
    private val dao get() = db.getEmoticonDao()

    private fun texts(rows: List<*>) = rows.map { (it as EmoticonData).emoticon }

    @Test
    fun theListQueriesKeepTheirRowsInTheFourSortOrders() {
        // Sets each favorite row to 1, so the checks below can expect that single value on every
        // favorite row.
        dao.getEmoticonFavoriteList(0).forEach { dao.updateFavorite(it.id, 1) }
        val queries = listOf<(Int) -> List<EmoticonData>>({ dao.getEmoticonAllList(it) }, { dao.getEmoticonList("1", it) }, { dao.getEmoticonFavoriteList(it) })
        val (all, pack, favorites) = queries.map { it(0) }
        assertTrue(all.size == 22 && all.all { it.favorite == 0L })
        assertTrue(pack.size == 13 && pack.all { it.favorite == 0L && it.emoticonPackNo == "1" })
        assertTrue(favorites.size == 4 && favorites.all { it.favorite == 1L })
        for (query in queries) {
            val rows = query(0)
            // Sort codes 0 to 3 must give createAt newest first, createAt oldest first, updateAt
            // newest first and updateAt oldest first; Kotlin's sorts are stable, so ties keep code
            // 0's order.
            val orders = listOf(rows.sortedByDescending { it.createAt }, rows.sortedBy { it.createAt }, rows.sortedByDescending { it.updateAt }, rows.sortedBy { it.updateAt })
            assertEquals(orders.map(::texts), (0..3).map { texts(query(it)) })
        }
    }

    @Test
    fun defaultImplsMasksResetTheSortAndRejectAHandler() {
        // Mask 1 makes the all query use sort 0 despite the 3 passed, while mask 2 keeps the 3;
        // the pack query is expected to reset its sort on mask 2 instead.
        assertEquals(texts(dao.getEmoticonAllList(0)), texts(EmoticonDao.DefaultImpls.getEmoticonAllList(dao, 3, 1, null)))
        assertEquals(texts(dao.getEmoticonAllList(3)), texts(EmoticonDao.DefaultImpls.getEmoticonAllList(dao, 3, 2, null)))
        assertEquals(texts(dao.getEmoticonList("1", 0)), texts(EmoticonDao.DefaultImpls.getEmoticonList(dao, "1", 3, 2, null)))
        assertEquals(texts(dao.getEmoticonList("1", 3)), texts(EmoticonDao.DefaultImpls.getEmoticonList(dao, "1", 3, 1, null)))
        assertEquals(texts(dao.getEmoticonFavoriteList(0)), texts(EmoticonDao.DefaultImpls.getEmoticonFavoriteList(dao, 3, 1, null)))
        assertThrows(UnsupportedOperationException::class.java) { EmoticonDao.DefaultImpls.getEmoticonFavoriteList(dao, 0, 0, Any()) }
    }

    @Test
    fun insertUpdateFavoriteAndDeleteChangeTheRows() {
        val row = EmoticonData(emoticonPackNo = "2", emoticon = "(new)")
        row.id = dao.insert(row)
        // The 22 plus 4 preloaded rows put the generated id at 27.
        assertEquals(27L, row.id)
        row.emoticon = "(edited)"
        dao.update(row)
        assertEquals("(edited)", dao.getEmoticonList("2", 0).single { it.id == row.id }.emoticon)
        // A null id matches no row, so only the next call sets favorite 5.
        dao.updateFavorite(null, 5)
        dao.updateFavorite(row.id, 5)
        assertEquals(listOf(row.id), dao.getEmoticonFavoriteList(0).filter { it.favorite == 5L }.map { it.id })
        dao.delete(row)
        assertTrue((dao.getEmoticonFavoriteList(0) + dao.getEmoticonAllList(0)).none { it.id == row.id })
    }

    @Test
    fun theClockGivesTheDatabaseLocalDateAndTime() {
        // Replacing the space with T turns the clock text into ISO form for LocalDateTime.parse; a
        // match within a minute of the JVM clock shows it is local time.
        val now = LocalDateTime.parse(db.getPackDao().now()!!.replace(' ', 'T'))
        assertTrue(Duration.between(now, LocalDateTime.now()).abs() < Duration.ofMinutes(1))
    }
}
