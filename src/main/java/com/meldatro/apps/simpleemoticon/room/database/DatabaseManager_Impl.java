/*
 * Builds the Room database that holds a single table, emoticon_info, at schema version 1.
 * createOpenHelper hands Room a delegate that creates, drops and validates that table and connects
 * the open database to the invalidation tracker. Each of the two DAO getters lazily creates one
 * shared instance. getRequiredTypeConverters lists the converters that those DAO classes report.
 */
package com.meldatro.apps.simpleemoticon.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import emoticon.Clock;
import emoticon.DbClock;
import emoticon.EmoticonDao;
import emoticon.EmoticonDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DatabaseManager_Impl extends DatabaseManager {
  /**
   * Written only by getEmoticonDao. Being volatile lets the lock-free first read there see a fully
   * built object.
   */
  public volatile EmoticonDao emoticonInfoDao;

  /**
   * Written only by getPackDao, with the same volatile guarantee as the field above.
   */
  public volatile Clock emoticonPackDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. The first hash string after the delegate
    // must stay equal to the one createAllTables stores in room_master_table, because Room
    // compares the two when the database is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `emoticon_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `emoticonPackNo` TEXT, `emoticon` TEXT, `favorite` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `create_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `update_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `etc` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9cb6f578f68f00bc0691cddd20792ca2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only emoticon_info is dropped. Each registered callback is then told of the destructive
        // migration with the same database.
        db.execSQL("DROP TABLE IF EXISTS `emoticon_info`");
        if (DatabaseManager_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DatabaseManager_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DatabaseManager_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (DatabaseManager_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DatabaseManager_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DatabaseManager_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and the tracker is initialised before the registered callbacks
        // run, so a callback that queries or observes tables finds both ready.
        DatabaseManager_Impl.this.mDatabase = db;
        DatabaseManager_Impl.this.internalInitInvalidationTracker(db);
        if (DatabaseManager_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DatabaseManager_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DatabaseManager_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The expected columns mirror the CREATE statement in createAllTables. Each Column gives
        // the name, type, not-null flag, primary key position (1 for _id, 0 elsewhere) and default
        // value. Any difference from what TableInfo.read finds makes validation fail, with a
        // message showing both the expected and the found table.
        final HashMap<String, TableInfo.Column> _columnsEmoticonInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsEmoticonInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsEmoticonInfo.put("emoticonPackNo", new TableInfo.Column("emoticonPackNo", "TEXT", false, 0, null, 1));
        _columnsEmoticonInfo.put("emoticon", new TableInfo.Column("emoticon", "TEXT", false, 0, null, 1));
        _columnsEmoticonInfo.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsEmoticonInfo.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsEmoticonInfo.put("create_at", new TableInfo.Column("create_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
        _columnsEmoticonInfo.put("update_at", new TableInfo.Column("update_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
        _columnsEmoticonInfo.put("etc", new TableInfo.Column("etc", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysEmoticonInfo = new HashSet(0);
        final HashSet _indicesEmoticonInfo = new HashSet(0);
        final TableInfo _infoEmoticonInfo = new TableInfo("emoticon_info", _columnsEmoticonInfo, _foreignKeysEmoticonInfo, _indicesEmoticonInfo);
        final TableInfo _existingEmoticonInfo = TableInfo.read(db, "emoticon_info");
        if (! _infoEmoticonInfo.equals(_existingEmoticonInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "emoticon_info(com.meldatro.apps.simpleemoticon.room.entity.EmoticonInfo).\n"
                  + " Expected:\n" + _infoEmoticonInfo + "\n"
                  + " Found:\n" + _existingEmoticonInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9cb6f578f68f00bc0691cddd20792ca2", "bbe20f6f6b773c1a45c00adb25687a1f");
    // The helper is created through the factory in the configuration, under the configured
    // database name, with the RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Room tracks changes to emoticon_info only. Both maps are empty because this schema has no
    // shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "emoticon_info");
  }

  @Override
  public void clearAllTables() {
    // Any call throws UnsupportedOperationException.
    throw new UnsupportedOperationException("clearAllTables");
  }

  /**
   * Uses double-checked locking. The unlocked read returns an existing DAO at once, and the check
   * repeated under the lock stops two threads that both saw null from creating two instances.
   */
  @Override
  public EmoticonDao getEmoticonDao() {
    if (emoticonInfoDao != null) {
      return emoticonInfoDao;
    } else {
      synchronized(this) {
        if(emoticonInfoDao == null) {
          emoticonInfoDao = new EmoticonDaoImpl(this);
        }
        return emoticonInfoDao;
      }
    }
  }

  /**
   * Uses the same lazy, locked creation as getEmoticonDao, so this database has one shared
   * DbClock.
   */
  @Override
  public Clock getPackDao() {
    if (emoticonPackDao != null) {
      return emoticonPackDao;
    } else {
      synchronized(this) {
        if(emoticonPackDao == null) {
          emoticonPackDao = new DbClock(this);
        }
        return emoticonPackDao;
      }
    }
  }

  /**
   * A new empty list is returned whatever specs are passed, and getRequiredAutoMigrationSpecs
   * below likewise asks for none.
   */
  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  /**
   * Keys are the DAO types returned by the getters above. Each value is the converter class list
   * reported by that DAO's implementation class.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    Map<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    _typeConverters.put(EmoticonDao.class, EmoticonDaoImpl.requiredConverters());
    _typeConverters.put(Clock.class, DbClock.requiredConverters());
    return _typeConverters;
  }
}
