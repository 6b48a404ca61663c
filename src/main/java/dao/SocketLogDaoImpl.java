/*
 * Persists socket log entries in the SocketLog table through one RoomDatabase. Inserts go through
 * an insertion adapter, reads return the rows with the highest ids first, and pruning removes rows
 * older than a timestamp through a shared statement. Each write runs in its own transaction, and
 * the shared statement is released after use.
 */
package dao;

import app.desty.chat.core.bean.SocketLog;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SocketLogDaoImpl extends SocketLogDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR ABORT, so a key conflict throws and aborts the insert instead of replacing the
   * existing row.
   */
  private final EntityInsertionAdapter<SocketLog> __insertionAdapterOfSocketLog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldSocketLogs;

  public SocketLogDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocketLog = new EntityInsertionAdapter<SocketLog>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a log whose id is 0 is inserted without an
        // explicit id value, while any other id is written exactly as given.
        return "INSERT OR ABORT INTO `SocketLog` (`id`,`isPingPong`,`messageType`,`type`,`timestamp`,`content`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SocketLog value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // isPingPong is stored as 1 or 0 and read back with != 0 in getLatestSocketLogs.
        _tmp = value.isPingPong() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getMessageType());
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getTimestamp());
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
      }
    };
    this.__preparedStmtOfDeleteOldSocketLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from SocketLog where timestamp < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSocketLog(final SocketLog log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocketLog.insert(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SocketLog> getLatestSocketLogs(final int limit) {
    final String _sql = "select * from SocketLog order by id desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsPingPong = CursorUtil.getColumnIndexOrThrow(_cursor, "isPingPong");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final List<SocketLog> _result = new ArrayList<SocketLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL content column is mapped to an empty string, so returned logs never carry null
        // content.
        final SocketLog _item = new SocketLog(
            _cursor.getLong(_cursorIndexOfId),
            _cursor.getInt(_cursorIndexOfIsPingPong) != 0,
            _cursor.getInt(_cursorIndexOfMessageType),
            _cursor.getInt(_cursorIndexOfType),
            _cursor.getLong(_cursorIndexOfTimestamp),
            _cursor.isNull(_cursorIndexOfContent) ? "" : _cursor.getString(_cursorIndexOfContent));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * An empty list, because every field binds as a number, a string, or a boolean mapped to 1 or 0.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteSocketLogsBefore(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldSocketLogs.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldSocketLogs.release(_stmt);
    }
  }
}
