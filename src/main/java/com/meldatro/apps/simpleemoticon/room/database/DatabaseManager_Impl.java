package com.meldatro.apps.simpleemoticon.room.database;

import L0.f_2;
import L0.q_2;
import L0.s_2;

import P0.g_2;
import P0.h_2;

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
   * Both DAO fields are volatile so the double-checked locking in the getters publishes a fully
   * built instance. Each DAO is then created at most once per database.
   */
  public volatile EmoticonDao emoticonInfoDao;

  public volatile Clock emoticonPackDao;

  @Override
  public h_2 h(f_2 configuration) {
    final s_2 _openCallback = new s_2(configuration, new s_2.b_2(1) {
      @Override
      public void a(g_2 db) {
        db.u("CREATE TABLE IF NOT EXISTS `emoticon_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `emoticonPackNo` TEXT, `emoticon` TEXT, `favorite` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `create_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `update_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `etc` TEXT)");
        db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay identical to the first hash passed to the open callback below.
        // Changing one without the other breaks the identity check.
        db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9cb6f578f68f00bc0691cddd20792ca2')");
      }

      @Override
      public void b(g_2 db) {
        // Drops the only table and then notifies every registered callback in list order.
        db.u("DROP TABLE IF EXISTS `emoticon_info`");
        if (DatabaseManager_Impl.this.h != null) {
          for (int _i = 0, _size = DatabaseManager_Impl.this.h.size(); _i < _size; _i++) {
            DatabaseManager_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(g_2 db) {
        if (DatabaseManager_Impl.this.h != null) {
          for (int _i = 0, _size = DatabaseManager_Impl.this.h.size(); _i < _size; _i++) {
            DatabaseManager_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(g_2 db) {
        // The database is stored before u(db) and the callbacks run, so they all see the opened
        // database.
        DatabaseManager_Impl.this.a = db;
        DatabaseManager_Impl.this.u(db);
        if (DatabaseManager_Impl.this.h != null) {
          for (int _i = 0, _size = DatabaseManager_Impl.this.h.size(); _i < _size; _i++) {
            DatabaseManager_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(g_2 db) {
      }

      @Override
      public void f(g_2 db) {
        N0.b_2.a(db);
      }

      @Override
      public s_2.c_2 g(g_2 db) {
        // The expected columns must mirror the CREATE statement exactly, eight columns in all. The
        // map is sized for those eight.
        final HashMap<String, N0.e_2.a_2> _columnsEmoticonInfo = new HashMap<String, N0.e_2.a_2>(8);
        _columnsEmoticonInfo.put("_id", new N0.e_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsEmoticonInfo.put("emoticonPackNo", new N0.e_2.a_2("emoticonPackNo", "TEXT", false, 0, null, 1));
        _columnsEmoticonInfo.put("emoticon", new N0.e_2.a_2("emoticon", "TEXT", false, 0, null, 1));
        _columnsEmoticonInfo.put("favorite", new N0.e_2.a_2("favorite", "INTEGER", true, 0, null, 1));
        _columnsEmoticonInfo.put("sort", new N0.e_2.a_2("sort", "INTEGER", true, 0, null, 1));
        _columnsEmoticonInfo.put("create_at", new N0.e_2.a_2("create_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
        _columnsEmoticonInfo.put("update_at", new N0.e_2.a_2("update_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
        _columnsEmoticonInfo.put("etc", new N0.e_2.a_2("etc", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysEmoticonInfo = new HashSet(0);
        final HashSet _indicesEmoticonInfo = new HashSet(0);
        final N0.e_2 _infoEmoticonInfo = new N0.e_2("emoticon_info", _columnsEmoticonInfo, _foreignKeysEmoticonInfo, _indicesEmoticonInfo);
        final N0.e_2 _existingEmoticonInfo = N0.e_2.a(db, "emoticon_info");
        // Any difference from the live table, including defaults or nullability, yields a failed
        // result. That result names the entity and shows both the expected and the found
        // description.
        if (! _infoEmoticonInfo.equals(_existingEmoticonInfo)) {
          return new s_2.c_2(false, "emoticon_info(com.meldatro.apps.simpleemoticon.room.entity.EmoticonInfo).\n"
                  + " Expected:\n" + _infoEmoticonInfo + "\n"
                  + " Found:\n" + _existingEmoticonInfo);
        }
        return new s_2.c_2(true, null);
      }
    }, "9cb6f578f68f00bc0691cddd20792ca2", "bbe20f6f6b773c1a45c00adb25687a1f");
    // Name, callback and the helper factory all come from the same configuration.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.c_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // emoticon_info is the only table tracked. There are no shadow tables or views.
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "emoticon_info");
  }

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

  @Override
  public List j(Map clock) {
    return new ArrayList<>();
  }

  @Override
  public Set o() {
    return new HashSet<>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> p() {
    Map<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface is registered with the list its implementation supplies.
    _typeConverters.put(EmoticonDao.class, EmoticonDaoImpl.requiredConverters());
    _typeConverters.put(Clock.class, DbClock.requiredConverters());
    return _typeConverters;
  }
}
