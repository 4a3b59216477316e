// Stand-ins for Room's runtime under the short names EmoticonDaoImpl calls (RoomSQLiteQuery and the
// insertion, deletion/update and shared statement adapters). Each hands every call on to
// room-runtime 2.6.1.
package L0

import P0.k_2
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/** RoomSQLiteQuery. */
class t_2 private constructor(@JvmField val query: RoomSQLiteQuery) {
    fun L(index: Int, value: Long) = query.bindLong(index, value)
    fun v(index: Int, value: String) = query.bindString(index, value)
    fun o() = query.release()

    companion object {
        @JvmStatic fun j(sql: String, argumentCount: Int) = t_2(RoomSQLiteQuery.acquire(sql, argumentCount))
    }
}

/** EntityInsertionAdapter. */
abstract class i_2(database: RoomDatabase) : EntityInsertionAdapter<Any>(database) {
    abstract fun e(): String
    abstract fun i(stmt: k_2, entity: Any)
    override fun createQuery() = e()
    override fun bind(statement: SupportSQLiteStatement, entity: Any) = i(k_2(statement), entity)
    fun k(entity: Any) = insertAndReturnId(entity)
}

/** EntityDeletionOrUpdateAdapter. */
abstract class h_2(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<Any>(database) {
    abstract fun e(): String
    abstract fun i(stmt: k_2, entity: Any)
    override fun createQuery() = e()
    override fun bind(statement: SupportSQLiteStatement, entity: Any) = i(k_2(statement), entity)
    fun j(entity: Any) = handle(entity)
}

/** SharedSQLiteStatement. */
abstract class w_2(database: RoomDatabase) : SharedSQLiteStatement(database) {
    abstract fun e(): String
    override fun createQuery() = e()
    fun b() = k_2(acquire())
    fun h(stmt: k_2) = release(stmt.statement)
}
