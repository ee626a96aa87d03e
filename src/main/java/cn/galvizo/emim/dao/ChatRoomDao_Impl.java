/*
 * Stores and reads Msg rows of the msg table through Room. Writes map the 21 columns to Msg fields
 * by position, and reads map them by column name. The constructor builds three entity adapters and
 * ten reusable statements on one database. Each statement-based write acquires its statement,
 * binds every placeholder, runs inside a transaction and releases the statement in a finally
 * block. Reads acquire a pooled query, copy each cursor row into a new Msg and close the cursor
 * before returning. Rows move between stats and file_stats values through the confirm and timeout
 * updates, and startDownloadFile stamps the time that updateTimeOutDownload later measures
 * against.
 */
package cn.galvizo.emim.dao;

import cn.galvizo.emim.pojo.Msg;

import java.util.ArrayList;
import java.util.List;

/**
 * Every override binds its arguments in the order the placeholders appear in its SQL, not in the
 * order of the Java parameters. Reordering a query's conditions therefore means renumbering the
 * matching bind calls.
 */
public class ChatRoomDao_Impl extends ChatRoomDao {
  /**
   * The one database handle that every adapter and statement below is built on. Writes begin and
   * end their transactions on it, and reads query through it.
   */
  private final android.arch.persistence.room.RoomDatabase __db;

  /**
   * The prepared INSERT for Msg. insert passes it whole arrays, so one call can write many rows.
   */
  private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfMsg;

  /**
   * Deletes by primary key only, so id is the only field of a passed Msg that affects the result.
   */
  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfMsg;

  /**
   * Rewrites every column of the row whose id equals the passed Msg's id.
   */
  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __updateAdapterOfMsg;

  /**
   * Each SharedSQLiteStatement field holds one reusable statement. Its method acquires it, binds
   * it, executes it and releases it, so the next call can reuse it instead of preparing the SQL
   * again.
   */
  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfConfirmFileMsg;

  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfConfirmTxtMsg;

  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfUpdateFileId;

  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfUpdateFilePath;

  /**
   * Serves updateTimeOutMsgs, whose nine placeholders include the current time twice, once for
   * each message type it checks.
   */
  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfUpdateTimeOutMsgs;

  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfUpdateFileStats;

  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfStartDownloadFile;

  /**
   * Serves updateTimeOutDownload, which measures against the download_start_time that
   * startDownloadFile writes.
   */
  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfUpdateTimeOutDownload;

  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfDeleteExpireData;

  /**
   * Only wires the adapters and statements to the given database; no SQL runs here. Each anonymous
   * subclass supplies its SQL through createQuery, and the entity adapters also supply a bind
   * method.
   */
  public ChatRoomDao_Impl(android.arch.persistence.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsg = new android.arch.persistence.room.EntityInsertionAdapter<Msg>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a Msg whose id is still 0 does not insert key
        // 0; the key comes from the table instead. OR ABORT makes a constraint violation fail the
        // statement with an exception rather than replacing or skipping the row.
        return "INSERT OR ABORT INTO `msg`(`id`,`msg_id`,`from`,`to`,`type`,`txt`,`file_path`,`server_time`,`create_time`,`user_icon`,`stats`,`file_stats`,`download_start_time`,`progress`,`voice_duration`,`topic`,`file_id`,`msg_group_id`,`bind_id`,`msg_id_local`,`extra_data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Msg value) {
        // Positions 1 to 21 follow the INSERT's column list one to one. Adding a column to Msg
        // means changing the column list, the VALUES placeholders and these positions together.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.msgId);
        stmt.bindLong(3, value.from);
        stmt.bindLong(4, value.to);
        stmt.bindLong(5, value.type);
        // The text fields may be null and are then bound as SQL NULL. The other fields go straight
        // to bindLong with no null check.
        if (value.txt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.txt);
        }
        if (value.filePath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.filePath);
        }
        stmt.bindLong(8, value.serverTime);
        stmt.bindLong(9, value.createTime);
        if (value.userIcon == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.userIcon);
        }
        stmt.bindLong(11, value.stats);
        stmt.bindLong(12, value.fileStats);
        stmt.bindLong(13, value.downloadStartTime);
        stmt.bindLong(14, value.progress);
        stmt.bindLong(15, value.voiceDuration);
        if (value.topic == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.topic);
        }
        stmt.bindLong(17, value.fileId);
        stmt.bindLong(18, value.msgGroupId);
        stmt.bindLong(19, value.bindId);
        stmt.bindLong(20, value.msgIdLocal);
        if (value.extraData == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.extraData);
        }
      }
    };
    this.__deletionAdapterOfMsg = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<Msg>(__db) {
      @Override
      public String createQuery() {
        // A single-key delete; handleMultiple runs it once for each Msg passed in.
        return "DELETE FROM `msg` WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Msg value) {
        // Only the key is bound. A Msg whose id matches no row deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfMsg = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<Msg>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw, which rolls back the whole update call
        // because update runs inside a transaction.
        return "UPDATE OR ABORT `msg` SET `id` = ?,`msg_id` = ?,`from` = ?,`to` = ?,`type` = ?,`txt` = ?,`file_path` = ?,`server_time` = ?,`create_time` = ?,`user_icon` = ?,`stats` = ?,`file_stats` = ?,`download_start_time` = ?,`progress` = ?,`voice_duration` = ?,`topic` = ?,`file_id` = ?,`msg_group_id` = ?,`bind_id` = ?,`msg_id_local` = ?,`extra_data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Msg value) {
        // Positions 1 to 21 mirror the insert binding, with the same null handling for the five
        // text columns txt, file_path, user_icon, topic and extra_data.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.msgId);
        stmt.bindLong(3, value.from);
        stmt.bindLong(4, value.to);
        stmt.bindLong(5, value.type);
        if (value.txt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.txt);
        }
        if (value.filePath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.filePath);
        }
        stmt.bindLong(8, value.serverTime);
        stmt.bindLong(9, value.createTime);
        if (value.userIcon == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.userIcon);
        }
        stmt.bindLong(11, value.stats);
        stmt.bindLong(12, value.fileStats);
        stmt.bindLong(13, value.downloadStartTime);
        stmt.bindLong(14, value.progress);
        stmt.bindLong(15, value.voiceDuration);
        if (value.topic == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.topic);
        }
        stmt.bindLong(17, value.fileId);
        stmt.bindLong(18, value.msgGroupId);
        stmt.bindLong(19, value.bindId);
        stmt.bindLong(20, value.msgIdLocal);
        if (value.extraData == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.extraData);
        }
        // Position 22 feeds the WHERE clause. It is the same id as position 1, so the key is
        // rewritten to its own value and an update never moves a row to another id.
        stmt.bindLong(22, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the table for every bind_id.
        String _query = "DELETE FROM msg";
        return _query;
      }
    };
    this.__preparedStmtOfConfirmFileMsg = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the bind_id's oldest matching row (lowest id) is confirmed, so several pending rows
        // with the same file_id are confirmed one per call. With no match the subquery yields NULL,
        // id=NULL is never true, and nothing changes.
        String _query = "UPDATE msg SET `msg_id`=?, `msg_group_id`=?, `stats`=? WHERE id=(SELECT MIN(id) FROM msg WHERE file_id=? AND stats=? AND `bind_id`=?)";
        return _query;
      }
    };
    this.__preparedStmtOfConfirmTxtMsg = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same oldest-row rule as the file confirm, keyed on the exact text and the bind_id. Two
        // pending rows of one bind_id with identical text are confirmed in id order.
        String _query = "UPDATE msg SET `msg_id`=?, `msg_group_id`=?, `stats`=? WHERE id=(SELECT MIN(id) FROM msg WHERE `txt`=? AND `stats`=? AND `bind_id`=?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileId = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row with this exact file_path gets the file_id, so rows that share a path all
        // receive the same id.
        String _query = "UPDATE msg SET `file_id`=? WHERE file_path=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFilePath = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the path and file status together on every row that carries this file_id, keeping
        // rows that share one file in step.
        String _query = "UPDATE msg SET `file_path`=?, `file_stats`=? WHERE file_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimeOutMsgs = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order: 1 new stats, 2 old stats, 3 bind_id, 4 and 7 the two types, 5 and 8
        // the current time, 6 and 9 the two timeouts. The comparison is strict, so a row exactly
        // at its timeout is left alone.
        String _query = "UPDATE msg SET stats=? WHERE stats=? AND bind_id=? AND ((type=? AND ?-create_time>?) OR (type=? AND ?-create_time>?))";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileStats = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves every row of one bind_id from one file_stats value to another, whatever its age.
        String _query = "UPDATE msg SET `file_stats`=? WHERE file_stats=? AND bind_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfStartDownloadFile = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Besides the new status and start time, it resets file_path to an empty string, not NULL,
        // for every row with this file_id.
        String _query = "UPDATE msg SET `file_stats`=?, `file_path`='', `download_start_time`=? WHERE `file_id`=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimeOutDownload = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with file_id above 0 qualify, so rows with file_id 0 never change here,
        // whatever their file_stats.
        String _query = "UPDATE msg SET `file_stats`=? WHERE `file_id`>0 AND `file_stats`=? AND ?-download_start_time>? AND bind_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpireData = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Applies to all bind_ids at once. A row is removed only when its age is strictly greater
        // than the bound span.
        String _query = "DELETE FROM msg WHERE ? - create_time > ?";
        return _query;
      }
    };
  }

  /**
   * Writes all given rows in one transaction. For example, with three Msgs where the second breaks
   * a constraint, the exception skips setTransactionSuccessful, endTransaction rolls back, and
   * none of the three is kept.
   */
  @Override
  public long[] insert(Msg... msg) {
    __db.beginTransaction();
    try {
      // Returns the new row ids in argument order. This method does not write them back into the
      // Msg objects, so callers read fresh keys from the array.
      long[] _result = __insertionAdapterOfMsg.insertAndReturnIdsArray(msg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every given Msg by id in one transaction; an exception partway undoes the earlier
   * deletes of the same call.
   */
  @Override
  public void delete(Msg... msg) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMsg.handleMultiple(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every given Msg in one transaction; as with delete, a failure on any one row undoes
   * the whole call.
   */
  @Override
  public void update(Msg... msg) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMsg.handleMultiple(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it is never handed to another caller while this one still uses it.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Binds the SET values first (msg_id, msg_group_id, new stats) and then the subquery keys
   * (file_id, old stats, bind_id). Example: calling with newStas 2 and oldStas 1 sets stats to 2
   * on the lowest-id row of that bind_id whose file_id matches and whose stats is 1.
   */
  @Override
  public void confirmFileMsg(long msgId, long msgGroupId, long fileId, int newStas, int oldStas, long imid) {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfConfirmFileMsg.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, msgId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, msgGroupId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, newStas);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, fileId);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, oldStas);
      _argIndex = 6;
      _stmt.bindLong(_argIndex, imid);
      // The affected-row count is dropped, so a caller cannot tell whether a row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfConfirmFileMsg.release(_stmt);
    }
  }

  /**
   * Binds in the same order as confirmFileMsg, with the text in place of the file id.
   */
  @Override
  public void confirmTxtMsg(long msgId, long msgGroupId, String txt, int newStas, int oldStas, long imid) {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfConfirmTxtMsg.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, msgId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, msgGroupId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, newStas);
      _argIndex = 4;
      // A null txt is bound as NULL. txt=NULL is never true in SQL, so a null argument confirms
      // nothing, even for rows whose txt is NULL.
      if (txt == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, txt);
      }
      _argIndex = 5;
      _stmt.bindLong(_argIndex, oldStas);
      _argIndex = 6;
      _stmt.bindLong(_argIndex, imid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfConfirmTxtMsg.release(_stmt);
    }
  }

  /**
   * Stamps a file_id on every row with the given path. As with confirmTxtMsg, a null filePath
   * binds NULL and matches no row.
   */
  @Override
  public void updateFileId(String filePath, long fileId) {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, fileId);
      _argIndex = 2;
      if (filePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filePath);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFileId.release(_stmt);
    }
  }

  /**
   * The binding order is path, status, then file id, which differs from the Java parameter order.
   * A null filePath is stored as NULL on the matched rows.
   */
  @Override
  public void updateFilePath(String filePath, long fileId, int fileStats) {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFilePath.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (filePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filePath);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, fileStats);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, fileId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFilePath.release(_stmt);
    }
  }

  /**
   * Marks stale messages of one bind_id in one statement and returns how many changed. Example:
   * nowTime 10000 and create_time 4000 give an age of 6000. With chatRoomTimeout 5000 a row of
   * typeChatRoom moves from oldStats to newStats. With privateChatTimeout 8000 a row of typeP2p
   * with the same age stays.
   */
  @Override
  public int updateTimeOutMsgs(long bindId, long nowTime, long chatRoomTimeout, int typeChatRoom, long privateChatTimeout, int typeP2p, int oldStats, int newStats) {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeOutMsgs.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, newStats);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, oldStats);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, bindId);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, typeChatRoom);
      _argIndex = 5;
      // The current time is bound twice, at positions 5 and 8, because each branch of the OR has
      // its own age check.
      _stmt.bindLong(_argIndex, nowTime);
      _argIndex = 6;
      _stmt.bindLong(_argIndex, chatRoomTimeout);
      _argIndex = 7;
      _stmt.bindLong(_argIndex, typeP2p);
      _argIndex = 8;
      _stmt.bindLong(_argIndex, nowTime);
      _argIndex = 9;
      _stmt.bindLong(_argIndex, privateChatTimeout);
      // The returned count covers both branches together; rows in neither type are never counted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTimeOutMsgs.release(_stmt);
    }
  }

  /**
   * Returns how many rows of the bind_id moved from oldFileStats to newFileStats. longChatRoomId
   * is bound to bind_id. 0 means no row had the old value.
   */
  @Override
  public int updateFileStats(int oldFileStats, int newFileStats, long longChatRoomId) {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileStats.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, newFileStats);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, oldFileStats);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, longChatRoomId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFileStats.release(_stmt);
    }
  }

  /**
   * Applies to all rows with this file_id, across bind_ids, and records now as the start time that
   * updateTimeOutDownload compares against. Calling it again restarts that clock.
   */
  @Override
  public void startDownloadFile(long fileId, int stats, long now) {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfStartDownloadFile.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, stats);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, now);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, fileId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfStartDownloadFile.release(_stmt);
    }
  }

  /**
   * Moves rows still in oldFileStatus to newFileStatus once the download has run longer than
   * downloadTimeout. Example: a start at now 1000 with downloadTimeout 30000 is moved by a call at
   * now 31001 (30001 > 30000), but not by one at 31000. Returns the number of rows moved.
   */
  @Override
  public int updateTimeOutDownload(int oldFileStatus, int newFileStatus, long now,
      long downloadTimeout, long longChatRoomId) {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeOutDownload.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, newFileStatus);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, oldFileStatus);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, now);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, downloadTimeout);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, longChatRoomId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTimeOutDownload.release(_stmt);
    }
  }

  /**
   * Removes rows older than ms. Example: now 5000 and ms 3000 delete a row created at 1999 (age
   * 3001) and keep one created at 2000 (age 3000).
   */
  @Override
  public void deleteExpireData(long now, long ms) {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpireData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, now);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, ms);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpireData.release(_stmt);
    }
  }

  /**
   * Returns all rows matching both ids, or an empty list when none match. The result is a list
   * because nothing in this query limits a pair to one row.
   */
  @Override
  public List<Msg> find(long msgId, long msgGroupId) {
    final String _sql = "SELECT * FROM msg WHERE msg_id=? AND msg_group_id=?";
    // The second argument is the placeholder count and must match the SQL. The pooled query is
    // returned to Room's pool by release in the finally block.
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, msgGroupId);
    // Reads run without a transaction, so a write between two separate read calls can make their
    // results disagree.
    final android.database.Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so their order in the table does not matter. A missing or
      // renamed column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("to");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTxt = _cursor.getColumnIndexOrThrow("txt");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("server_time");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUserIcon = _cursor.getColumnIndexOrThrow("user_icon");
      final int _cursorIndexOfStats = _cursor.getColumnIndexOrThrow("stats");
      final int _cursorIndexOfFileStats = _cursor.getColumnIndexOrThrow("file_stats");
      final int _cursorIndexOfDownloadStartTime = _cursor.getColumnIndexOrThrow("download_start_time");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfVoiceDuration = _cursor.getColumnIndexOrThrow("voice_duration");
      final int _cursorIndexOfTopic = _cursor.getColumnIndexOrThrow("topic");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfMsgGroupId = _cursor.getColumnIndexOrThrow("msg_group_id");
      final int _cursorIndexOfBindId = _cursor.getColumnIndexOrThrow("bind_id");
      final int _cursorIndexOfMsgIdLocal = _cursor.getColumnIndexOrThrow("msg_id_local");
      final int _cursorIndexOfExtraData = _cursor.getColumnIndexOrThrow("extra_data");
      // getCount is only a capacity hint; an empty cursor yields an empty list, never null.
      final List<Msg> _result = new ArrayList<Msg>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Msg _item;
        _item = new Msg();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        // getString returns null for a NULL column, so the text fields come back null exactly when
        // they were stored as NULL.
        _item.txt = _cursor.getString(_cursorIndexOfTxt);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.serverTime = _cursor.getLong(_cursorIndexOfServerTime);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.userIcon = _cursor.getString(_cursorIndexOfUserIcon);
        _item.stats = _cursor.getInt(_cursorIndexOfStats);
        _item.fileStats = _cursor.getInt(_cursorIndexOfFileStats);
        _item.downloadStartTime = _cursor.getLong(_cursorIndexOfDownloadStartTime);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.voiceDuration = _cursor.getInt(_cursorIndexOfVoiceDuration);
        _item.topic = _cursor.getString(_cursorIndexOfTopic);
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.msgGroupId = _cursor.getLong(_cursorIndexOfMsgGroupId);
        _item.bindId = _cursor.getLong(_cursorIndexOfBindId);
        _item.msgIdLocal = _cursor.getInt(_cursorIndexOfMsgIdLocal);
        _item.extraData = _cursor.getString(_cursorIndexOfExtraData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on msg_id alone, so rows from different msg_group_id values can all be returned
   * together.
   */
  @Override
  public List<Msg> findMsgByMsdId(long msgId) {
    final String _sql = "SELECT * FROM msg WHERE msg_id=?";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msgId);
    final android.database.Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("to");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTxt = _cursor.getColumnIndexOrThrow("txt");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("server_time");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUserIcon = _cursor.getColumnIndexOrThrow("user_icon");
      final int _cursorIndexOfStats = _cursor.getColumnIndexOrThrow("stats");
      final int _cursorIndexOfFileStats = _cursor.getColumnIndexOrThrow("file_stats");
      final int _cursorIndexOfDownloadStartTime = _cursor.getColumnIndexOrThrow("download_start_time");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfVoiceDuration = _cursor.getColumnIndexOrThrow("voice_duration");
      final int _cursorIndexOfTopic = _cursor.getColumnIndexOrThrow("topic");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfMsgGroupId = _cursor.getColumnIndexOrThrow("msg_group_id");
      final int _cursorIndexOfBindId = _cursor.getColumnIndexOrThrow("bind_id");
      final int _cursorIndexOfMsgIdLocal = _cursor.getColumnIndexOrThrow("msg_id_local");
      final int _cursorIndexOfExtraData = _cursor.getColumnIndexOrThrow("extra_data");
      final List<Msg> _result = new ArrayList<Msg>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Msg _item;
        _item = new Msg();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.txt = _cursor.getString(_cursorIndexOfTxt);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.serverTime = _cursor.getLong(_cursorIndexOfServerTime);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.userIcon = _cursor.getString(_cursorIndexOfUserIcon);
        _item.stats = _cursor.getInt(_cursorIndexOfStats);
        _item.fileStats = _cursor.getInt(_cursorIndexOfFileStats);
        _item.downloadStartTime = _cursor.getLong(_cursorIndexOfDownloadStartTime);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.voiceDuration = _cursor.getInt(_cursorIndexOfVoiceDuration);
        _item.topic = _cursor.getString(_cursorIndexOfTopic);
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.msgGroupId = _cursor.getLong(_cursorIndexOfMsgGroupId);
        _item.bindId = _cursor.getLong(_cursorIndexOfBindId);
        _item.msgIdLocal = _cursor.getInt(_cursorIndexOfMsgIdLocal);
        _item.extraData = _cursor.getString(_cursorIndexOfExtraData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of one bind_id.
   */
  @Override
  public List<Msg> list(long bindId) {
    // There is no ORDER BY, so row order is whatever SQLite yields; callers that need an order
    // must sort the list.
    final String _sql = "SELECT * FROM msg WHERE bind_id=?";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bindId);
    final android.database.Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("to");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTxt = _cursor.getColumnIndexOrThrow("txt");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("server_time");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUserIcon = _cursor.getColumnIndexOrThrow("user_icon");
      final int _cursorIndexOfStats = _cursor.getColumnIndexOrThrow("stats");
      final int _cursorIndexOfFileStats = _cursor.getColumnIndexOrThrow("file_stats");
      final int _cursorIndexOfDownloadStartTime = _cursor.getColumnIndexOrThrow("download_start_time");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfVoiceDuration = _cursor.getColumnIndexOrThrow("voice_duration");
      final int _cursorIndexOfTopic = _cursor.getColumnIndexOrThrow("topic");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfMsgGroupId = _cursor.getColumnIndexOrThrow("msg_group_id");
      final int _cursorIndexOfBindId = _cursor.getColumnIndexOrThrow("bind_id");
      final int _cursorIndexOfMsgIdLocal = _cursor.getColumnIndexOrThrow("msg_id_local");
      final int _cursorIndexOfExtraData = _cursor.getColumnIndexOrThrow("extra_data");
      final List<Msg> _result = new ArrayList<Msg>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Msg _item;
        _item = new Msg();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.txt = _cursor.getString(_cursorIndexOfTxt);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.serverTime = _cursor.getLong(_cursorIndexOfServerTime);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.userIcon = _cursor.getString(_cursorIndexOfUserIcon);
        _item.stats = _cursor.getInt(_cursorIndexOfStats);
        _item.fileStats = _cursor.getInt(_cursorIndexOfFileStats);
        _item.downloadStartTime = _cursor.getLong(_cursorIndexOfDownloadStartTime);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.voiceDuration = _cursor.getInt(_cursorIndexOfVoiceDuration);
        _item.topic = _cursor.getString(_cursorIndexOfTopic);
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.msgGroupId = _cursor.getLong(_cursorIndexOfMsgGroupId);
        _item.bindId = _cursor.getLong(_cursorIndexOfBindId);
        _item.msgIdLocal = _cursor.getInt(_cursorIndexOfMsgIdLocal);
        _item.extraData = _cursor.getString(_cursorIndexOfExtraData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to count rows of one bind_id, newest id first. Example: ids 1 to 10 with count 3
   * give 10, 9, 8. Count 0 gives an empty list, and in SQLite a negative LIMIT removes the cap.
   */
  @Override
  public List<Msg> list(long bindId, int count) {
    final String _sql = "SELECT * FROM msg WHERE bind_id=? ORDER BY id DESC limit ?";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bindId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    final android.database.Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("to");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTxt = _cursor.getColumnIndexOrThrow("txt");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("server_time");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUserIcon = _cursor.getColumnIndexOrThrow("user_icon");
      final int _cursorIndexOfStats = _cursor.getColumnIndexOrThrow("stats");
      final int _cursorIndexOfFileStats = _cursor.getColumnIndexOrThrow("file_stats");
      final int _cursorIndexOfDownloadStartTime = _cursor.getColumnIndexOrThrow("download_start_time");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfVoiceDuration = _cursor.getColumnIndexOrThrow("voice_duration");
      final int _cursorIndexOfTopic = _cursor.getColumnIndexOrThrow("topic");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfMsgGroupId = _cursor.getColumnIndexOrThrow("msg_group_id");
      final int _cursorIndexOfBindId = _cursor.getColumnIndexOrThrow("bind_id");
      final int _cursorIndexOfMsgIdLocal = _cursor.getColumnIndexOrThrow("msg_id_local");
      final int _cursorIndexOfExtraData = _cursor.getColumnIndexOrThrow("extra_data");
      final List<Msg> _result = new ArrayList<Msg>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Msg _item;
        _item = new Msg();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.txt = _cursor.getString(_cursorIndexOfTxt);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.serverTime = _cursor.getLong(_cursorIndexOfServerTime);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.userIcon = _cursor.getString(_cursorIndexOfUserIcon);
        _item.stats = _cursor.getInt(_cursorIndexOfStats);
        _item.fileStats = _cursor.getInt(_cursorIndexOfFileStats);
        _item.downloadStartTime = _cursor.getLong(_cursorIndexOfDownloadStartTime);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.voiceDuration = _cursor.getInt(_cursorIndexOfVoiceDuration);
        _item.topic = _cursor.getString(_cursorIndexOfTopic);
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.msgGroupId = _cursor.getLong(_cursorIndexOfMsgGroupId);
        _item.bindId = _cursor.getLong(_cursorIndexOfBindId);
        _item.msgIdLocal = _cursor.getInt(_cursorIndexOfMsgIdLocal);
        _item.extraData = _cursor.getString(_cursorIndexOfExtraData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up by the id primary key even though the parameter is called serverId. Returns null when
   * no row has that id.
   */
  @Override
  public Msg findMsgById(long serverId) {
    final String _sql = "SELECT * FROM msg WHERE `id`=?";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serverId);
    final android.database.Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("to");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTxt = _cursor.getColumnIndexOrThrow("txt");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("server_time");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUserIcon = _cursor.getColumnIndexOrThrow("user_icon");
      final int _cursorIndexOfStats = _cursor.getColumnIndexOrThrow("stats");
      final int _cursorIndexOfFileStats = _cursor.getColumnIndexOrThrow("file_stats");
      final int _cursorIndexOfDownloadStartTime = _cursor.getColumnIndexOrThrow("download_start_time");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfVoiceDuration = _cursor.getColumnIndexOrThrow("voice_duration");
      final int _cursorIndexOfTopic = _cursor.getColumnIndexOrThrow("topic");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfMsgGroupId = _cursor.getColumnIndexOrThrow("msg_group_id");
      final int _cursorIndexOfBindId = _cursor.getColumnIndexOrThrow("bind_id");
      final int _cursorIndexOfMsgIdLocal = _cursor.getColumnIndexOrThrow("msg_id_local");
      final int _cursorIndexOfExtraData = _cursor.getColumnIndexOrThrow("extra_data");
      final Msg _result;
      // Only the first row is mapped. Since id is the primary key, at most one row can match.
      if(_cursor.moveToFirst()) {
        _result = new Msg();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _result.from = _cursor.getLong(_cursorIndexOfFrom);
        _result.to = _cursor.getLong(_cursorIndexOfTo);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.txt = _cursor.getString(_cursorIndexOfTxt);
        _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.serverTime = _cursor.getLong(_cursorIndexOfServerTime);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.userIcon = _cursor.getString(_cursorIndexOfUserIcon);
        _result.stats = _cursor.getInt(_cursorIndexOfStats);
        _result.fileStats = _cursor.getInt(_cursorIndexOfFileStats);
        _result.downloadStartTime = _cursor.getLong(_cursorIndexOfDownloadStartTime);
        _result.progress = _cursor.getInt(_cursorIndexOfProgress);
        _result.voiceDuration = _cursor.getInt(_cursorIndexOfVoiceDuration);
        _result.topic = _cursor.getString(_cursorIndexOfTopic);
        _result.fileId = _cursor.getLong(_cursorIndexOfFileId);
        _result.msgGroupId = _cursor.getLong(_cursorIndexOfMsgGroupId);
        _result.bindId = _cursor.getLong(_cursorIndexOfBindId);
        _result.msgIdLocal = _cursor.getInt(_cursorIndexOfMsgIdLocal);
        _result.extraData = _cursor.getString(_cursorIndexOfExtraData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads MAX of the id column, not msg_id, for one bind_id.
   */
  @Override
  public long getMaxMsgId(long bindId) {
    final String _sql = "SELECT MAX(id) FROM msg WHERE `bind_id`=?";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bindId);
    final android.database.Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // An aggregate always yields one row. With no matching rows MAX is NULL, which SQLite's
      // cursor reads as 0, so 0 also comes back for an empty bind_id. The else branch only covers
      // a cursor with no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same shape as getMaxMsgId, but over msg_group_id. It returns 0 when the bind_id has no rows,
   * so 0 cannot be told apart from a real maximum of 0.
   */
  @Override
  public long getMaxGroupMsgId(long bindId) {
    final String _sql = "SELECT MAX(msg_group_id) FROM msg WHERE `bind_id`=?";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bindId);
    final android.database.Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows of the bind_id whose id is strictly above maxServerId. Example: ids 5, 7 and 9
   * with maxServerId 6 give 2.
   */
  @Override
  public int getNewMsgCount(long maxServerId, long bindId) {
    // Bound as bind_id first and id second, the reverse of the Java parameter order.
    final String _sql = "SELECT COUNT(*) FROM msg WHERE bind_id=? AND id>?";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bindId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxServerId);
    final android.database.Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows that getNewMsgCount counts for the same arguments, but binds id first and
   * bind_id second. With no ORDER BY their order is not fixed.
   */
  @Override
  public List<Msg> getNewMsgs(long maxServerId, long bindId) {
    final String _sql = "SELECT * FROM msg WHERE id>? AND bind_id=?";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maxServerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bindId);
    final android.database.Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("to");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTxt = _cursor.getColumnIndexOrThrow("txt");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfServerTime = _cursor.getColumnIndexOrThrow("server_time");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUserIcon = _cursor.getColumnIndexOrThrow("user_icon");
      final int _cursorIndexOfStats = _cursor.getColumnIndexOrThrow("stats");
      final int _cursorIndexOfFileStats = _cursor.getColumnIndexOrThrow("file_stats");
      final int _cursorIndexOfDownloadStartTime = _cursor.getColumnIndexOrThrow("download_start_time");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfVoiceDuration = _cursor.getColumnIndexOrThrow("voice_duration");
      final int _cursorIndexOfTopic = _cursor.getColumnIndexOrThrow("topic");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfMsgGroupId = _cursor.getColumnIndexOrThrow("msg_group_id");
      final int _cursorIndexOfBindId = _cursor.getColumnIndexOrThrow("bind_id");
      final int _cursorIndexOfMsgIdLocal = _cursor.getColumnIndexOrThrow("msg_id_local");
      final int _cursorIndexOfExtraData = _cursor.getColumnIndexOrThrow("extra_data");
      final List<Msg> _result = new ArrayList<Msg>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Msg _item;
        _item = new Msg();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId);
        _item.from = _cursor.getLong(_cursorIndexOfFrom);
        _item.to = _cursor.getLong(_cursorIndexOfTo);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.txt = _cursor.getString(_cursorIndexOfTxt);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.serverTime = _cursor.getLong(_cursorIndexOfServerTime);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.userIcon = _cursor.getString(_cursorIndexOfUserIcon);
        _item.stats = _cursor.getInt(_cursorIndexOfStats);
        _item.fileStats = _cursor.getInt(_cursorIndexOfFileStats);
        _item.downloadStartTime = _cursor.getLong(_cursorIndexOfDownloadStartTime);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.voiceDuration = _cursor.getInt(_cursorIndexOfVoiceDuration);
        _item.topic = _cursor.getString(_cursorIndexOfTopic);
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.msgGroupId = _cursor.getLong(_cursorIndexOfMsgGroupId);
        _item.bindId = _cursor.getLong(_cursorIndexOfBindId);
        _item.msgIdLocal = _cursor.getInt(_cursorIndexOfMsgIdLocal);
        _item.extraData = _cursor.getString(_cursorIndexOfExtraData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing here also ends the read on the cursor; later writes through this DAO do not change
      // the returned list.
      _cursor.close();
      _statement.release();
    }
  }
}
