/*
 * Concrete Room database for ChatDb. createOpenHelper wires a RoomOpenHelper whose delegate
 * creates, drops and validates the msg table and records the schema identity hash. chatDao lazily
 * creates a single ChatRoomDao_Impl bound to this database, and clearAllTables empties msg. The
 * invalidation tracker watches msg, and onOpen stores the opened database and starts that tracker
 * before user callbacks run.
 */
package cn.galvizo.emim;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import cn.galvizo.emim.dao.ChatRoomDao;
import cn.galvizo.emim.dao.ChatRoomDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class ChatDb_Impl extends ChatDb {
  /**
   * Marked volatile so the unlocked read in chatDao sees a fully built DAO.
   */
  private volatile ChatRoomDao _chatRoomDao;

  @Override
  public ChatRoomDao chatDao() {
    // Fast path without locking; the second null check inside the lock stops two threads from both
    // creating a DAO.
    if (_chatRoomDao != null) {
      return _chatRoomDao;
    } else {
      synchronized(this) {
        if(_chatRoomDao == null) {
          _chatRoomDao = new ChatRoomDao_Impl(this);
        }
        return _chatRoomDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction; setTransactionSuccessful marks it for commit,
      // otherwise endTransaction rolls it back.
      _db.execSQL("DELETE FROM `msg`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends a full WAL checkpoint runs, and VACUUM runs only when no outer
      // transaction is open, since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks only the msg table, the sole entity of this database.
    return new InvalidationTracker(this, "msg");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 must match the @Database version in ChatDb; files at version 1 go through
    // MIGRATION_1_2.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This column list must agree with the TableInfo built in validateMigration: the five TEXT
        // columns are nullable, every INTEGER column is NOT NULL, and id is the autoincrement key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msg_id` INTEGER NOT NULL, `from` INTEGER NOT NULL, `to` INTEGER NOT NULL, `type` INTEGER NOT NULL, `txt` TEXT, `file_path` TEXT, `server_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `user_icon` TEXT, `stats` INTEGER NOT NULL, `file_stats` INTEGER NOT NULL, `download_start_time` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `voice_duration` INTEGER NOT NULL, `topic` TEXT, `file_id` INTEGER NOT NULL, `msg_group_id` INTEGER NOT NULL, `bind_id` INTEGER NOT NULL, `msg_id_local` INTEGER NOT NULL, `extra_data` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to RoomOpenHelper below, which compares it
        // with the stored value when an existing file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8eaa922fa20bd5ea0fb2c3a09d7da37f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `msg`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks registered on the builder, if any, get onCreate in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialised before user callbacks run, so those
        // callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected shape is 21 columns, with only id at primary-key position 1, no foreign
        // keys and no indices. TableInfo.read reads the actual shape from the file after a
        // migration. Any difference throws with both listings, so a migration that leaves msg in
        // another shape fails when the database opens.
        final HashMap<String, TableInfo.Column> _columnsMsg = new HashMap<String, TableInfo.Column>(21);
        _columnsMsg.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMsg.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", true, 0));
        _columnsMsg.put("from", new TableInfo.Column("from", "INTEGER", true, 0));
        _columnsMsg.put("to", new TableInfo.Column("to", "INTEGER", true, 0));
        _columnsMsg.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsMsg.put("txt", new TableInfo.Column("txt", "TEXT", false, 0));
        _columnsMsg.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
        _columnsMsg.put("server_time", new TableInfo.Column("server_time", "INTEGER", true, 0));
        _columnsMsg.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsMsg.put("user_icon", new TableInfo.Column("user_icon", "TEXT", false, 0));
        _columnsMsg.put("stats", new TableInfo.Column("stats", "INTEGER", true, 0));
        _columnsMsg.put("file_stats", new TableInfo.Column("file_stats", "INTEGER", true, 0));
        _columnsMsg.put("download_start_time", new TableInfo.Column("download_start_time", "INTEGER", true, 0));
        _columnsMsg.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsMsg.put("voice_duration", new TableInfo.Column("voice_duration", "INTEGER", true, 0));
        _columnsMsg.put("topic", new TableInfo.Column("topic", "TEXT", false, 0));
        _columnsMsg.put("file_id", new TableInfo.Column("file_id", "INTEGER", true, 0));
        _columnsMsg.put("msg_group_id", new TableInfo.Column("msg_group_id", "INTEGER", true, 0));
        _columnsMsg.put("bind_id", new TableInfo.Column("bind_id", "INTEGER", true, 0));
        _columnsMsg.put("msg_id_local", new TableInfo.Column("msg_id_local", "INTEGER", true, 0));
        _columnsMsg.put("extra_data", new TableInfo.Column("extra_data", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsg = new TableInfo("msg", _columnsMsg, _foreignKeysMsg, _indicesMsg);
        final TableInfo _existingMsg = TableInfo.read(_db, "msg");
        if (! _infoMsg.equals(_existingMsg)) {
          throw new IllegalStateException("Migration didn't properly handle msg(cn.galvizo.emim.pojo.Msg).\n"
                  + " Expected:\n" + _infoMsg + "\n"
                  + " Found:\n" + _existingMsg);
        }
      }
    }, "8eaa922fa20bd5ea0fb2c3a09d7da37f", "");
    // The open helper is named by configuration.name, the "emchatdb" given in ChatDb, with the
    // RoomOpenHelper as its callback, so create, upgrade and open all go through the delegate
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
