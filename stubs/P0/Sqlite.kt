// Stand-in for androidx.sqlite's SupportSQLiteStatement under the short name EmoticonDaoImpl calls.
// It hands every call on to androidx.sqlite 2.4.0.
package P0

import androidx.sqlite.db.SupportSQLiteStatement

/** SupportSQLiteStatement. */
class k_2(@JvmField val statement: SupportSQLiteStatement) {
    fun L(index: Int, value: Long) = statement.bindLong(index, value)
    fun c0(index: Int) = statement.bindNull(index)
    fun v(index: Int, value: String) = statement.bindString(index, value)
    fun A() = statement.executeUpdateDelete()
}
