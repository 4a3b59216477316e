// Stand-ins for Room's utilities under the short names the first commit calls (CursorUtil, DBUtil,
// TableInfo with its Column). Each hands every call on to room-runtime 2.6.1.
package N0

import L0.q_2
import L0.t_2
import P0.g_2
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/** CursorUtil. */
object a_2 {
    @JvmStatic fun e(cursor: Cursor, name: String) = getColumnIndexOrThrow(cursor, name)
}

/** DBUtil. */
object b_2 {
    @JvmStatic fun a(db: g_2) = dropFtsSyncTriggers(db.db)
    @JvmStatic fun b(db: q_2, query: t_2, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
        query(db, query.query, maybeCopy, signal)
}

/** TableInfo. */
class e_2 private constructor(private val info: TableInfo) {
    constructor(name: String, columns: Map<String, e_2.a_2>, foreignKeys: Set<TableInfo.ForeignKey>, indices: Set<TableInfo.Index>) :
        this(TableInfo(name, columns.mapValues { it.value.column }, foreignKeys, indices))

    override fun equals(other: Any?) = other is e_2 && info == other.info
    override fun hashCode() = info.hashCode()
    override fun toString() = info.toString()

    /** TableInfo.Column. */
    class a_2(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int, defaultValue: String?, createdFrom: Int) {
        @JvmField val column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
    }

    companion object {
        @JvmStatic fun a(db: g_2, tableName: String) = e_2(TableInfo.read(db.db, tableName))
    }
}
