/*
 * Stores and reads a single account record through Room. insertMasterUser writes a MasterUser row
 * inside its own transaction with an insert-or-replace statement, and getMasterUser reads back the
 * row whose id is 0, returning null when there is none. Both use the RoomDatabase passed to the
 * constructor and first check that no suspending transaction is active on the thread.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.desty.chat.core.bean.MasterUser;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class MasterUserDaoImpl extends MasterUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MasterUser> __insertionAdapterOfMasterUser;

  public MasterUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter holds one statement and binds id to the first placeholder and account to the
    // second, matching the column order in the INSERT.
    this.__insertionAdapterOfMasterUser = new EntityInsertionAdapter<MasterUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MasterUser` (`id`,`account`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterUser entity) {
        stmt.bindLong(1, entity.getId());
        // A null account is stored as SQL NULL instead of being passed to bindString.
        if (entity.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getAccount());
        }
      }
    };
  }

  @Override
  public void insertMasterUser(final MasterUser masterUser) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterUser.insert(masterUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MasterUser getMasterUser() {
    // Only the row with id 0 is read, so a user saved under any other id is never returned here.
    final String _sql = "select * from MasterUser where id=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final MasterUser _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _result = new MasterUser(_tmpId,_tmpAccount);
      } else {
        // An empty table or a missing row 0 gives null, so callers must handle an absent user.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no type converters are used by these queries.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
