package emoticon;

import L0.q_2;
import L0.t_2;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

public final class DbClock implements Clock {
   public final q_2 database;

   public DbClock(q_2 database) {
      this.database = database;
   }

   public static List requiredConverters() {
      return Collections.emptyList();
   }

   public String now() {
      // SQLite formats local time as YYYY-MM-DD HH:MM:SS, so the result follows the device's time
      // zone.
      t_2 sql = t_2.j("select datetime('now','localtime')", 0);
      this.database.d();
      Cursor cursor = N0.b_2.b(this.database, sql, false, null);

      String result;
      try {
         // Null when the query yields no row or a NULL value.
         result = cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
      } finally {
         cursor.close();
         sql.o();
      }

      return result;
   }
}
