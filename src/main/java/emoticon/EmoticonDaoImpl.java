/*
 * Reads and writes rows of the emoticon_info table through Room for the EmoticonDao interface. The
 * constructor builds the insert, delete-by-id and full-update adapters and two fixed statements
 * once, and the DAO methods reuse them. Each list query binds a sort code into every CASE
 * placeholder, maps each cursor row into a new EmoticonData and closes the cursor in finally. Each
 * write method wraps its one statement in a transaction, and Dates pass through the shared
 * DateConverter in both directions.
 */
package emoticon;

import L0.h_2;
import L0.i_2;
import L0.t_2;
import L0.w_2;

import P0.k_2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import converter.DateConverter;
import data.EmoticonData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EmoticonDaoImpl implements EmoticonDao {
   /**
    * Used by the insert and update binders to turn create_at and update_at Dates into Longs, and
    * by the readers to turn stored Longs back into Dates.
    */
   public final DateConverter converter;
   public final RoomDatabase database;
   public final i_2 insertAdapter;
   public final h_2 deleteAdapter;
   public final h_2 updateAdapter;
   public final w_2 setFavoriteStatement;
   public final w_2 deleteAllStatement;

   /**
    * Each anonymous subclass below is given __db and returns its SQL from e(). The insert and
    * update binders read the outer converter field through EmoticonDaoImpl.this.
    */
   public EmoticonDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.converter = new DateConverter();
      this.insertAdapter = new i_2(__db) {
         public String e() {
            // Column order fixes the placeholder positions that bind fills: 1 _id, 2
            // emoticonPackNo, 3 emoticon, 4 favorite, 5 sort, 6 create_at, 7 update_at, 8 etc.
            // nullif(?, 0) sends an id of 0 in as NULL rather than 0.
            return "INSERT OR ABORT INTO `emoticon_info` (`_id`,`emoticonPackNo`,`emoticon`,`favorite`,`sort`,`create_at`,`update_at`,`etc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }

         public void i(k_2 stmt, Object entity) {
            this.bind(stmt, (EmoticonData)entity);
         }

         // id, favorite and sort are bound directly without a null check. The pack number,
         // emoticon, etc and both converted times each branch on null, so a null value goes to c0
         // instead of L or v.
         public void bind(k_2 stmt, EmoticonData entity) {
            stmt.L(1, entity.getId());
            if (entity.getEmoticonPackNo() == null) {
               stmt.c0(2);
            } else {
               stmt.v(2, entity.getEmoticonPackNo());
            }

            if (entity.getEmoticon() == null) {
               stmt.c0(3);
            } else {
               stmt.v(3, entity.getEmoticon());
            }

            stmt.L(4, entity.getFavorite());
            stmt.L(5, entity.getSort());
            // time is reused for both dates, and each converter result is checked on its own
            // before position 6 or 7 is filled.
            Long time = EmoticonDaoImpl.this.converter.dateToLong(entity.getCreateAt());
            if (time == null) {
               stmt.c0(6);
            } else {
               stmt.L(6, time);
            }

            time = EmoticonDaoImpl.this.converter.dateToLong(entity.getUpdateAt());
            if (time == null) {
               stmt.c0(7);
            } else {
               stmt.L(7, time);
            }

            if (entity.getEtc() == null) {
               stmt.c0(8);
            } else {
               stmt.v(8, entity.getEtc());
            }

         }
      };
      this.deleteAdapter = new h_2(__db) {
         public String e() {
            // Only the entity's id takes part, so every other field of the passed EmoticonData is
            // ignored.
            return "DELETE FROM `emoticon_info` WHERE `_id` = ?";
         }

         public void i(k_2 stmt, Object entity) {
            this.bind(stmt, (EmoticonData)entity);
         }

         public void bind(k_2 stmt, EmoticonData entity) {
            stmt.L(1, entity.getId());
         }
      };
      this.updateAdapter = new h_2(__db) {
         public String e() {
            // Nine placeholders: 1 to 8 mirror the insert columns and 9 is the WHERE key. Both 1
            // and 9 get the same getId(), so the matched row keeps its _id. No nullif is applied
            // here, so an id of 0 matches only a row whose _id is 0.
            return "UPDATE OR ABORT `emoticon_info` SET `_id` = ?,`emoticonPackNo` = ?,`emoticon` = ?,`favorite` = ?,`sort` = ?,`create_at` = ?,`update_at` = ?,`etc` = ? WHERE `_id` = ?";
         }

         public void i(k_2 stmt, Object entity) {
            this.bind(stmt, (EmoticonData)entity);
         }

         public void bind(k_2 stmt, EmoticonData entity) {
            stmt.L(1, entity.getId());
            if (entity.getEmoticonPackNo() == null) {
               stmt.c0(2);
            } else {
               stmt.v(2, entity.getEmoticonPackNo());
            }

            if (entity.getEmoticon() == null) {
               stmt.c0(3);
            } else {
               stmt.v(3, entity.getEmoticon());
            }

            stmt.L(4, entity.getFavorite());
            stmt.L(5, entity.getSort());
            Long time = EmoticonDaoImpl.this.converter.dateToLong(entity.getCreateAt());
            if (time == null) {
               stmt.c0(6);
            } else {
               stmt.L(6, time);
            }

            time = EmoticonDaoImpl.this.converter.dateToLong(entity.getUpdateAt());
            if (time == null) {
               stmt.c0(7);
            } else {
               stmt.L(7, time);
            }

            if (entity.getEtc() == null) {
               stmt.c0(8);
            } else {
               stmt.v(8, entity.getEtc());
            }

            stmt.L(9, entity.getId());
         }
      };
      this.setFavoriteStatement = new w_2(__db) {
         public String e() {
            // Placeholder 1 is the new favorite value and 2 the row id, the order in which
            // updateFavorite binds them.
            return "update emoticon_info set favorite = ? where _id = ?";
         }
      };
      this.deleteAllStatement = new w_2(__db) {
         public String e() {
            return "DELETE FROM emoticon_info";
         }
      };
   }

   public static List requiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Returns only rows with a nonzero favorite. They are ordered by favorite descending, then by
    * the stored sort column descending, and only then by the timestamp rule picked by the sort
    * argument.
    */
   public List getEmoticonFavoriteList(int sort) {
      // The same code fills all four placeholders, and each CASE is NULL for every row unless its
      // test matches, so an all-NULL key leaves the order unchanged. Example: sort = 2 activates
      // only update_at desc; any value outside 0 to 3 adds no timestamp key at all.
      t_2 _statement = t_2.j("select * from emoticon_info where NOT favorite = 0 order by favorite desc, sort desc, case when ? = 0 then create_at end desc, case when ? = 1 then create_at end asc, case when ? = 2 then update_at end desc, case when ? = 3 then update_at end asc", 4);
      _statement.L(1, sort);
      _statement.L(2, sort);
      _statement.L(3, sort);
      _statement.L(4, sort);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = N0.b_2.b(this.database, _statement, false, null);

      try {
         // Column positions are looked up by name once and reused for every row, so the mapping
         // does not depend on the column order that select * returns.
         int _cursorIndexOfId = N0.a_2.e(_cursor, "_id");
         int _cursorIndexOfEmoticonPackNo = N0.a_2.e(_cursor, "emoticonPackNo");
         int _cursorIndexOfEmoticon = N0.a_2.e(_cursor, "emoticon");
         int _cursorIndexOfFavorite = N0.a_2.e(_cursor, "favorite");
         int _cursorIndexOfSort = N0.a_2.e(_cursor, "sort");
         int _cursorIndexOfCreateAt = N0.a_2.e(_cursor, "create_at");
         int _cursorIndexOfUpdateAt = N0.a_2.e(_cursor, "update_at");
         int _cursorIndexOfEtc = N0.a_2.e(_cursor, "etc");
         // The list is presized to the cursor's row count; an empty result gives an empty list,
         // not null.
         List _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            // Nullable text and time columns are tested with isNull first, so SQL NULL becomes
            // Java null instead of being read as a value.
            EmoticonData _item = new EmoticonData();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            String text;
            if (_cursor.isNull(_cursorIndexOfEmoticonPackNo)) {
               text = null;
            } else {
               text = _cursor.getString(_cursorIndexOfEmoticonPackNo);
            }

            _item.setEmoticonPackNo(text);
            if (_cursor.isNull(_cursorIndexOfEmoticon)) {
               text = null;
            } else {
               text = _cursor.getString(_cursorIndexOfEmoticon);
            }

            _item.setEmoticon(text);
            _item.setFavorite(_cursor.getLong(_cursorIndexOfFavorite));
            _item.setSort(_cursor.getLong(_cursorIndexOfSort));
            Long time;
            if (_cursor.isNull(_cursorIndexOfCreateAt)) {
               time = null;
            } else {
               time = _cursor.getLong(_cursorIndexOfCreateAt);
            }

            _item.setCreateAt(this.converter.longToDate(time));
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
               time = null;
            } else {
               time = _cursor.getLong(_cursorIndexOfUpdateAt);
            }

            _item.setUpdateAt(this.converter.longToDate(time));
            if (_cursor.isNull(_cursorIndexOfEtc)) {
               text = null;
            } else {
               text = _cursor.getString(_cursorIndexOfEtc);
            }

            _item.setEtc(text);
            _result.add(_item);
         }

         return _result;
      } finally {
         // This runs after the return or after any exception thrown while mapping, so the cursor
         // is closed on every path before o() is called on the statement.
         _cursor.close();
         _statement.o();
      }
   }

   /**
    * Sets favorite on the row with the given id, in its own transaction. Nothing is read back, so
    * an id that matches no row changes nothing and reports nothing.
    */
   public void updateFavorite(Long id, long favorite) {
      this.database.assertNotSuspendingTransaction();
      // The statement is taken and bound before the transaction starts. The outer finally passes
      // it to h whether execution succeeds or throws.
      k_2 _stmt = this.setFavoriteStatement.b();
      _stmt.L(1, favorite);
      if (id == null) {
         _stmt.c0(2);
      } else {
         _stmt.L(2, id);
      }

      try {
         // endTransaction runs before h. The change commits only if A() returned and
         // setTransactionSuccessful was reached; otherwise it is rolled back.
         this.database.beginTransaction();

         try {
            _stmt.A();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.setFavoriteStatement.h(_stmt);
      }

   }

   /**
    * Lists only rows with favorite = 0 across every pack, so no row appears both here and in
    * getEmoticonFavoriteList. Ordering is the favorites query's without its favorite key.
    */
   public List getEmoticonAllList(int sort) {
      t_2 _statement = t_2.j("select * from emoticon_info where favorite = 0 order by sort desc, case when ? = 0 then create_at end desc, case when ? = 1 then create_at end asc, case when ? = 2 then update_at end desc, case when ? = 3 then update_at end asc", 4);
      _statement.L(1, sort);
      _statement.L(2, sort);
      _statement.L(3, sort);
      _statement.L(4, sort);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = N0.b_2.b(this.database, _statement, false, null);

      try {
         int _cursorIndexOfId = N0.a_2.e(_cursor, "_id");
         int _cursorIndexOfEmoticonPackNo = N0.a_2.e(_cursor, "emoticonPackNo");
         int _cursorIndexOfEmoticon = N0.a_2.e(_cursor, "emoticon");
         int _cursorIndexOfFavorite = N0.a_2.e(_cursor, "favorite");
         int _cursorIndexOfSort = N0.a_2.e(_cursor, "sort");
         int _cursorIndexOfCreateAt = N0.a_2.e(_cursor, "create_at");
         int _cursorIndexOfUpdateAt = N0.a_2.e(_cursor, "update_at");
         int _cursorIndexOfEtc = N0.a_2.e(_cursor, "etc");
         List _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            EmoticonData _item = new EmoticonData();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            String text;
            if (_cursor.isNull(_cursorIndexOfEmoticonPackNo)) {
               text = null;
            } else {
               text = _cursor.getString(_cursorIndexOfEmoticonPackNo);
            }

            _item.setEmoticonPackNo(text);
            if (_cursor.isNull(_cursorIndexOfEmoticon)) {
               text = null;
            } else {
               text = _cursor.getString(_cursorIndexOfEmoticon);
            }

            _item.setEmoticon(text);
            _item.setFavorite(_cursor.getLong(_cursorIndexOfFavorite));
            _item.setSort(_cursor.getLong(_cursorIndexOfSort));
            Long time;
            if (_cursor.isNull(_cursorIndexOfCreateAt)) {
               time = null;
            } else {
               time = _cursor.getLong(_cursorIndexOfCreateAt);
            }

            _item.setCreateAt(this.converter.longToDate(time));
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
               time = null;
            } else {
               time = _cursor.getLong(_cursorIndexOfUpdateAt);
            }

            _item.setUpdateAt(this.converter.longToDate(time));
            if (_cursor.isNull(_cursorIndexOfEtc)) {
               text = null;
            } else {
               text = _cursor.getString(_cursorIndexOfEtc);
            }

            _item.setEtc(text);
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.o();
      }
   }

   /**
    * Removes the row whose _id equals the entity's id, committing only if the adapter call
    * returns; an id that matches no row deletes nothing.
    */
   public void delete(EmoticonData emoticonData) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.deleteAdapter.j(emoticonData);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Same mapping and ordering as getEmoticonAllList, narrowed to one pack. The pack number takes
    * placeholder 1, so the sort code fills positions 2 to 5.
    */
   public List getEmoticonList(String emoticonPack, int sort) {
      t_2 _statement = t_2.j("select * from emoticon_info where favorite = 0 and emoticonPackNo = ? order by sort desc, case when ? = 0 then create_at end desc, case when ? = 1 then create_at end asc, case when ? = 2 then update_at end desc, case when ? = 3 then update_at end asc", 5);
      _statement.v(1, emoticonPack);
      _statement.L(2, sort);
      _statement.L(3, sort);
      _statement.L(4, sort);
      _statement.L(5, sort);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = N0.b_2.b(this.database, _statement, false, null);

      try {
         int _cursorIndexOfId = N0.a_2.e(_cursor, "_id");
         int _cursorIndexOfEmoticonPackNo = N0.a_2.e(_cursor, "emoticonPackNo");
         int _cursorIndexOfEmoticon = N0.a_2.e(_cursor, "emoticon");
         int _cursorIndexOfFavorite = N0.a_2.e(_cursor, "favorite");
         int _cursorIndexOfSort = N0.a_2.e(_cursor, "sort");
         int _cursorIndexOfCreateAt = N0.a_2.e(_cursor, "create_at");
         int _cursorIndexOfUpdateAt = N0.a_2.e(_cursor, "update_at");
         int _cursorIndexOfEtc = N0.a_2.e(_cursor, "etc");
         List _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            EmoticonData _item = new EmoticonData();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            String text;
            if (_cursor.isNull(_cursorIndexOfEmoticonPackNo)) {
               text = null;
            } else {
               text = _cursor.getString(_cursorIndexOfEmoticonPackNo);
            }

            _item.setEmoticonPackNo(text);
            if (_cursor.isNull(_cursorIndexOfEmoticon)) {
               text = null;
            } else {
               text = _cursor.getString(_cursorIndexOfEmoticon);
            }

            _item.setEmoticon(text);
            _item.setFavorite(_cursor.getLong(_cursorIndexOfFavorite));
            _item.setSort(_cursor.getLong(_cursorIndexOfSort));
            Long time;
            if (_cursor.isNull(_cursorIndexOfCreateAt)) {
               time = null;
            } else {
               time = _cursor.getLong(_cursorIndexOfCreateAt);
            }

            _item.setCreateAt(this.converter.longToDate(time));
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
               time = null;
            } else {
               time = _cursor.getLong(_cursorIndexOfUpdateAt);
            }

            _item.setUpdateAt(this.converter.longToDate(time));
            if (_cursor.isNull(_cursorIndexOfEtc)) {
               text = null;
            } else {
               text = _cursor.getString(_cursorIndexOfEtc);
            }

            _item.setEtc(text);
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.o();
      }
   }

   /**
    * Rewrites every column of the row matched by the entity's id, and an unmatched id changes
    * nothing. A constraint conflict aborts the statement and throws before
    * setTransactionSuccessful, so endTransaction rolls back.
    */
   public void update(EmoticonData emoticonData) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.updateAdapter.j(emoticonData);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * The value from k is taken inside the transaction but returned only after endTransaction. If
    * the insert throws, the exception propagates and no id is returned.
    */
   public Long insert(EmoticonData emoticonData) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      Long id;
      try {
         id = this.insertAdapter.k(emoticonData);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return id;
   }
}
