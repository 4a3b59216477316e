/*
 * Gets the current local time from SQLite itself by running datetime('now','localtime') on the
 * Room database. The result is text in SQLite's YYYY-MM-DD HH:MM:SS form, or null if no row or a
 * NULL value came back.
 */
package emoticon;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

public final class DbClock implements Clock {
   public final RoomDatabase database;

   public DbClock(RoomDatabase database) {
      this.database = database;
   }

   public static List requiredConverters() {
      return Collections.emptyList();
   }

   public String now() {
      RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select datetime('now','localtime')", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, sql, false, null);

      String result;
      try {
         result = cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
      } finally {
         // Both steps run even if reading the row throws, so the cursor is closed and the acquired
         // query released on every path.
         cursor.close();
         sql.release();
      }

      return result;
   }
}
