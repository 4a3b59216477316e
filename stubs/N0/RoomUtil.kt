// Stand-ins for Room's utilities under the short names EmoticonDaoImpl calls (CursorUtil, DBUtil).
// Each hands every call on to room-runtime 2.6.1.
package N0

import L0.t_2
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/** CursorUtil. */
object a_2 {
    @JvmStatic fun e(cursor: Cursor, name: String) = getColumnIndexOrThrow(cursor, name)
}

/** DBUtil. */
object b_2 {
    @JvmStatic fun b(db: RoomDatabase, query: t_2, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
        query(db, query.query, maybeCopy, signal)
}
