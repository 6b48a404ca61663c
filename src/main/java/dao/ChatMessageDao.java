/*
 * Stores chat messages, their search keys and their outgoing-send state in three SQLite tables
 * (RootMessage, RootMessageSearchKey, SendMessageCache) through one RoomDatabase. The constructor
 * sets up insert adapters and shared update statements. Each single-statement write binds its
 * arguments, runs inside its own transaction and then hands the shared statement back for reuse.
 * Reads map cursor rows to RootMessage or SendMessageCache by column name, and one count query is
 * exposed as LiveData that re-runs whenever SendMessageCache changes. The multi-step operations
 * inherited from SendMessageDao are overridden only to run the superclass logic inside a single
 * transaction, so all of their writes commit or roll back together.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.desty.chat.core.bean.OssUrl;
import app.desty.chat.core.bean.RootMessage;
import app.desty.chat.core.bean.RootMessageSearchKey;
import app.desty.chat.core.bean.SendMessageCache;
import app.desty.chat.core.bean.VideoInfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatMessageDao extends SendMessageDao {
  /**
   * Database that every query, insert and transaction in this class runs against; every adapter
   * and shared statement below is created from it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes SendMessageCache rows with INSERT OR REPLACE, so a row that conflicts with an existing
   * key replaces the old row instead of raising a constraint error.
   */
  private final EntityInsertionAdapter<SendMessageCache> __insertionAdapterOfSendMessageCache;

  /**
   * Writes RootMessage rows with INSERT OR REPLACE; used only by insertRootMessage.
   */
  private final EntityInsertionAdapter<RootMessage> __insertionAdapterOfRootMessage;

  /**
   * Writes RootMessageSearchKey rows with INSERT OR REPLACE; used only by
   * insertRootMessageSearchKey.
   */
  private final EntityInsertionAdapter<RootMessageSearchKey> __insertionAdapterOfRootMessageSearchKey;

  /**
   * Each shared update statement belongs to exactly one method below, which acquires it, binds it,
   * executes it and releases it in a finally block so the compiled statement can be reused by
   * later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSendStatusDetails;

  private final SharedSQLiteStatement __preparedStmtOfMarkSendSuccess;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCreateTime;

  private final SharedSQLiteStatement __preparedStmtOfMarkSendFailed;

  private final SharedSQLiteStatement __preparedStmtOfSetSendStatusUpdateTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadImageProgress;

  /**
   * Only SQL text and bind logic are defined here; no statement touches the database until one of
   * the methods below runs.
   */
  public ChatMessageDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSendMessageCache = new EntityInsertionAdapter<SendMessageCache>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes placeholder indexes 1 to 8, and bind below must fill them in
        // exactly this order.
        return "INSERT OR REPLACE INTO `SendMessageCache` (`msgUid`,`sendStatus`,`sendStatusUpdateTime`,`sendCreateTime`,`uploadImageTotal`,`uploadImageProgress`,`failureReason`,`queuingTimeMillis`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SendMessageCache value) {
        // Nullable string fields are bound as SQL NULL rather than passed to bindString; numeric
        // fields go through bindLong, so int getters widen without loss.
        if (value.getMsgUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgUid());
        }
        stmt.bindLong(2, value.getSendStatus());
        stmt.bindLong(3, value.getSendStatusUpdateTime());
        stmt.bindLong(4, value.getSendCreateTime());
        stmt.bindLong(5, value.getUploadImageTotal());
        stmt.bindLong(6, value.getUploadImageProgress());
        if (value.getFailureReason() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFailureReason());
        }
        stmt.bindLong(8, value.getQueuingTimeMillis());
      }
    };
    this.__insertionAdapterOfRootMessage = new EntityInsertionAdapter<RootMessage>(__db) {
      @Override
      public String createQuery() {
        // Twenty-seven columns and twenty-seven placeholders; bind fills index N with the Nth
        // column, so adding or moving a column means renumbering every later index in bind.
        return "INSERT OR REPLACE INTO `RootMessage` (`id`,`msgUid`,`content`,`thirdPartyMessageType`,`chatType`,`fromImAccount`,`toImAccount`,`imType`,`messageType`,`msgTimes`,`sensitiveType`,`source`,`createTime`,`createTimestamp`,`needReceipt`,`success`,`failureReason`,`read`,`platform`,`shopId`,`updateTimestamp`,`senderType`,`role`,`fromSocket`,`notificationId`,`unionId`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final RootMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMsgUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsgUid());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getThirdPartyMessageType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThirdPartyMessageType());
        }
        stmt.bindLong(5, value.getChatType());
        if (value.getFromImAccount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromImAccount());
        }
        if (value.getToImAccount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToImAccount());
        }
        stmt.bindLong(8, value.getImType());
        stmt.bindLong(9, value.getMessageType());
        if (value.getMsgTimes() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMsgTimes());
        }
        stmt.bindLong(11, value.getSensitiveType());
        if (value.getSource() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSource());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreateTime());
        }
        stmt.bindLong(14, value.getCreateTimestamp());
        stmt.bindLong(15, value.getNeedReceipt());
        stmt.bindLong(16, value.getSuccess());
        if (value.getFailureReason() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFailureReason());
        }
        stmt.bindLong(18, value.getRead());
        stmt.bindLong(19, value.getPlatform());
        if (value.getShopId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getShopId());
        }
        stmt.bindLong(21, value.getUpdateTimestamp());
        if (value.getSenderType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSenderType());
        }
        stmt.bindLong(23, value.getRole());
        // The boolean fromSocket is stored as integer 1 or 0; getRootMessage reads any nonzero
        // value back as true.
        final int _tmp;
        _tmp = value.getFromSocket() ? 1 : 0;
        stmt.bindLong(24, _tmp);
        stmt.bindLong(25, value.getNotificationId());
        stmt.bindLong(26, value.getUnionId());
        stmt.bindLong(27, value.getSort());
      }
    };
    this.__insertionAdapterOfRootMessageSearchKey = new EntityInsertionAdapter<RootMessageSearchKey>(__db) {
      @Override
      public String createQuery() {
        // Six columns whose order bind must follow, from msgUid at index 1 to createTimestamp at
        // index 6.
        return "INSERT OR REPLACE INTO `RootMessageSearchKey` (`msgUid`,`toImAccount`,`searchKey`,`shopId`,`platform`,`createTimestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final RootMessageSearchKey value) {
        if (value.getMsgUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgUid());
        }
        if (value.getToImAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToImAccount());
        }
        if (value.getSearchKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSearchKey());
        }
        if (value.getShopId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShopId());
        }
        stmt.bindLong(5, value.getPlatform());
        stmt.bindLong(6, value.getCreateTimestamp());
      }
    };
    this.__preparedStmtOfUpdateSendStatusDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run queuingTimeMillis, failureReason, sendStatus, sendStatusUpdateTime,
        // msgUid; updateSendStatusDetails binds in this SQL order, not in its parameter order.
        final String _query = "update SendMessageCache set queuingTimeMillis=?,failureReason=?,sendStatus=?,sendStatusUpdateTime=? where msgUid=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSendSuccess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The success flag is fixed at 1 in the SQL text, so only msgUid is bound.
        final String _query = "update RootMessage set success=1 where msgUid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCreateTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Four placeholders that updateCreateTime fills as indexes 1 to 4, with msgUid last as the
        // row filter.
        final String _query = "update RootMessage set createTimestamp=?,createTime=?,msgTimes=? where msgUid=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSendFailed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the success flag and stores the reason in the same statement, so a failed row
        // always carries the reason passed in, even when that reason is null.
        final String _query = "update RootMessage set success=0,failureReason=? where msgUid=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSendStatusUpdateTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only the timestamp column; the status itself is left unchanged.
        final String _query = "update SendMessageCache set sendStatusUpdateTime=? where msgUid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadImageProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Total comes first and progress second, matching the binding order in
        // updateUploadImageProgress.
        final String _query = "update SendMessageCache set uploadImageTotal=?,uploadImageProgress=? where msgUid=?";
        return _query;
      }
    };
  }

  /**
   * An empty list, because every field is bound as a String, a number, or a boolean mapped to 1 or
   * 0 by hand.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs the superclass update inside one transaction. setTransactionSuccessful is reached only if
   * super returns normally, so an exception makes endTransaction roll back every write that super
   * made.
   */
  @Override
  public void updateVideoMessage(final String msgUid, final VideoInfo videoInfo) {
    __db.beginTransaction();
    try {
      super.updateVideoMessage(msgUid, videoInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateImageMessage(final String msgUid, final String imageUrl) {
    __db.beginTransaction();
    try {
      super.updateImageMessage(msgUid, imageUrl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVideoOssUrl(final String msgUid, final OssUrl ossUrl) {
    __db.beginTransaction();
    try {
      super.updateVideoOssUrl(msgUid, ossUrl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RootMessage getRootMessage(final String msgUid) {
    final String _sql = "select * from RootMessage where msgUid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgUid);
    }
    // Room throws if this blocking query is issued on a thread that holds a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the column order of select * does not matter; a missing
      // column makes getColumnIndexOrThrow throw instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "msgUid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfThirdPartyMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPartyMessageType");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfFromImAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "fromImAccount");
      final int _cursorIndexOfToImAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "toImAccount");
      final int _cursorIndexOfImType = CursorUtil.getColumnIndexOrThrow(_cursor, "imType");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfMsgTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTimes");
      final int _cursorIndexOfSensitiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "sensitiveType");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimestamp");
      final int _cursorIndexOfNeedReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "needReceipt");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimestamp");
      final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfFromSocket = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSocket");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "unionId");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final RootMessage _result;
      // If several rows match, only the first one is mapped. An empty cursor makes moveToFirst
      // return false, which leads to the null result.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpMsgUid;
        if (_cursor.isNull(_cursorIndexOfMsgUid)) {
          _tmpMsgUid = null;
        } else {
          _tmpMsgUid = _cursor.getString(_cursorIndexOfMsgUid);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpThirdPartyMessageType;
        if (_cursor.isNull(_cursorIndexOfThirdPartyMessageType)) {
          _tmpThirdPartyMessageType = null;
        } else {
          _tmpThirdPartyMessageType = _cursor.getString(_cursorIndexOfThirdPartyMessageType);
        }
        final int _tmpChatType;
        _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        final String _tmpFromImAccount;
        if (_cursor.isNull(_cursorIndexOfFromImAccount)) {
          _tmpFromImAccount = null;
        } else {
          _tmpFromImAccount = _cursor.getString(_cursorIndexOfFromImAccount);
        }
        final String _tmpToImAccount;
        if (_cursor.isNull(_cursorIndexOfToImAccount)) {
          _tmpToImAccount = null;
        } else {
          _tmpToImAccount = _cursor.getString(_cursorIndexOfToImAccount);
        }
        final int _tmpImType;
        _tmpImType = _cursor.getInt(_cursorIndexOfImType);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpMsgTimes;
        if (_cursor.isNull(_cursorIndexOfMsgTimes)) {
          _tmpMsgTimes = null;
        } else {
          _tmpMsgTimes = _cursor.getString(_cursorIndexOfMsgTimes);
        }
        final int _tmpSensitiveType;
        _tmpSensitiveType = _cursor.getInt(_cursorIndexOfSensitiveType);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final long _tmpCreateTimestamp;
        _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
        final int _tmpNeedReceipt;
        _tmpNeedReceipt = _cursor.getInt(_cursorIndexOfNeedReceipt);
        final int _tmpSuccess;
        _tmpSuccess = _cursor.getInt(_cursorIndexOfSuccess);
        final String _tmpFailureReason;
        if (_cursor.isNull(_cursorIndexOfFailureReason)) {
          _tmpFailureReason = null;
        } else {
          _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
        }
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        final int _tmpPlatform;
        _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
        final String _tmpShopId;
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _tmpShopId = null;
        } else {
          _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        }
        final long _tmpUpdateTimestamp;
        _tmpUpdateTimestamp = _cursor.getLong(_cursorIndexOfUpdateTimestamp);
        final String _tmpSenderType;
        if (_cursor.isNull(_cursorIndexOfSenderType)) {
          _tmpSenderType = null;
        } else {
          _tmpSenderType = _cursor.getString(_cursorIndexOfSenderType);
        }
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        // Any nonzero stored value maps to true; for example, 1 gives true and 0 gives false.
        final boolean _tmpFromSocket;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFromSocket);
        _tmpFromSocket = _tmp != 0;
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        final long _tmpUnionId;
        _tmpUnionId = _cursor.getLong(_cursorIndexOfUnionId);
        final long _tmpSort;
        _tmpSort = _cursor.getLong(_cursorIndexOfSort);
        // Arguments are positional and many share a type, so they must follow RootMessage's
        // constructor order exactly or fields would be swapped with no error.
        _result = new RootMessage(_tmpId,_tmpMsgUid,_tmpContent,_tmpThirdPartyMessageType,_tmpChatType,_tmpFromImAccount,_tmpToImAccount,_tmpImType,_tmpMessageType,_tmpMsgTimes,_tmpSensitiveType,_tmpSource,_tmpCreateTime,_tmpCreateTimestamp,_tmpNeedReceipt,_tmpSuccess,_tmpFailureReason,_tmpRead,_tmpPlatform,_tmpShopId,_tmpUpdateTimestamp,_tmpSenderType,_tmpRole,_tmpFromSocket,_tmpNotificationId,_tmpUnionId,_tmpSort);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws; _statement
      // must not be touched after release because the pool may hand it to another query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SendMessageCache getSendMessageCache(final String msgUid) {
    final String _sql = "select * from SendMessageCache where msgUid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "msgUid");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
      final int _cursorIndexOfSendStatusUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatusUpdateTime");
      final int _cursorIndexOfSendCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendCreateTime");
      final int _cursorIndexOfUploadImageTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadImageTotal");
      final int _cursorIndexOfUploadImageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadImageProgress");
      final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
      final int _cursorIndexOfQueuingTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "queuingTimeMillis");
      final SendMessageCache _result;
      if (_cursor.moveToFirst()) {
        final String _tmpMsgUid;
        if (_cursor.isNull(_cursorIndexOfMsgUid)) {
          _tmpMsgUid = null;
        } else {
          _tmpMsgUid = _cursor.getString(_cursorIndexOfMsgUid);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final long _tmpSendStatusUpdateTime;
        _tmpSendStatusUpdateTime = _cursor.getLong(_cursorIndexOfSendStatusUpdateTime);
        final long _tmpSendCreateTime;
        _tmpSendCreateTime = _cursor.getLong(_cursorIndexOfSendCreateTime);
        final long _tmpUploadImageTotal;
        _tmpUploadImageTotal = _cursor.getLong(_cursorIndexOfUploadImageTotal);
        final long _tmpUploadImageProgress;
        _tmpUploadImageProgress = _cursor.getLong(_cursorIndexOfUploadImageProgress);
        final String _tmpFailureReason;
        if (_cursor.isNull(_cursorIndexOfFailureReason)) {
          _tmpFailureReason = null;
        } else {
          _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
        }
        final long _tmpQueuingTimeMillis;
        _tmpQueuingTimeMillis = _cursor.getLong(_cursorIndexOfQueuingTimeMillis);
        _result = new SendMessageCache(_tmpMsgUid,_tmpSendStatus,_tmpSendStatusUpdateTime,_tmpSendCreateTime,_tmpUploadImageTotal,_tmpUploadImageProgress,_tmpFailureReason,_tmpQueuingTimeMillis);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SendMessageCache> getSendMessagesByStatus(final int... statuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from SendMessageCache where sendStatus in (");
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no other parameters, so the argument count equals the number of statuses.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : statuses) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "msgUid");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
      final int _cursorIndexOfSendStatusUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatusUpdateTime");
      final int _cursorIndexOfSendCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendCreateTime");
      final int _cursorIndexOfUploadImageTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadImageTotal");
      final int _cursorIndexOfUploadImageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadImageProgress");
      final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
      final int _cursorIndexOfQueuingTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "queuingTimeMillis");
      // The list is presized from the cursor's row count because every row is added.
      final List<SendMessageCache> _result = new ArrayList<SendMessageCache>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SendMessageCache _item_1;
        final String _tmpMsgUid;
        if (_cursor.isNull(_cursorIndexOfMsgUid)) {
          _tmpMsgUid = null;
        } else {
          _tmpMsgUid = _cursor.getString(_cursorIndexOfMsgUid);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final long _tmpSendStatusUpdateTime;
        _tmpSendStatusUpdateTime = _cursor.getLong(_cursorIndexOfSendStatusUpdateTime);
        final long _tmpSendCreateTime;
        _tmpSendCreateTime = _cursor.getLong(_cursorIndexOfSendCreateTime);
        final long _tmpUploadImageTotal;
        _tmpUploadImageTotal = _cursor.getLong(_cursorIndexOfUploadImageTotal);
        final long _tmpUploadImageProgress;
        _tmpUploadImageProgress = _cursor.getLong(_cursorIndexOfUploadImageProgress);
        final String _tmpFailureReason;
        if (_cursor.isNull(_cursorIndexOfFailureReason)) {
          _tmpFailureReason = null;
        } else {
          _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
        }
        final long _tmpQueuingTimeMillis;
        _tmpQueuingTimeMillis = _cursor.getLong(_cursorIndexOfQueuingTimeMillis);
        _item_1 = new SendMessageCache(_tmpMsgUid,_tmpSendStatus,_tmpSendStatusUpdateTime,_tmpSendCreateTime,_tmpUploadImageTotal,_tmpUploadImageProgress,_tmpFailureReason,_tmpQueuingTimeMillis);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> countSendMessagesByStatus(final int... statuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count(*) from SendMessageCache where sendStatus in (");
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : statuses) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The table name array is what links invalidation to this query; writes to other tables do not
    // trigger a re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SendMessageCache"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run reuses the same bound statement, so it is released only when the callable is
      // finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Integer getSendStatus(final String msgUid) {
    final String _sql = "select sendStatus from SendMessageCache where msgUid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected void insertRootMessage(final RootMessage entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRootMessage.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertRootMessageSearchKey(final RootMessageSearchKey entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRootMessageSearchKey.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveReceivedMessage(final RootMessage message, final int platform) {
    __db.beginTransaction();
    try {
      super.saveReceivedMessage(message, platform);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertSendMessageCache(final SendMessageCache cache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSendMessageCache.insert(cache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void setSendStatusUpdateTime(final String msgUid, final long updateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSendStatusUpdateTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updateTime);
    _argIndex = 2;
    if (msgUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSendStatusUpdateTime.release(_stmt);
    }
  }

  @Override
  public void updateSendStatus(final String msgUid, final int newStatus, final long updateTime,
      final String failureReason, final long queuingTimeMillis,
      final Function2<? super Integer, ? super Integer, Unit> callback) {
    __db.beginTransaction();
    try {
      super.updateSendStatus(msgUid, newStatus, updateTime, failureReason, queuingTimeMillis, callback);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void updateCreateTime(final String msgUid, final long createTimestamp,
      final String createTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCreateTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, createTimestamp);
    _argIndex = 2;
    if (createTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, createTime);
    }
    _argIndex = 3;
    if (createTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, createTime);
    }
    _argIndex = 4;
    if (msgUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCreateTime.release(_stmt);
    }
  }

  @Override
  protected void markSendFailed(final String msgUid, final String failureReason) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSendFailed.acquire();
    int _argIndex = 1;
    if (failureReason == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, failureReason);
    }
    _argIndex = 2;
    if (msgUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkSendFailed.release(_stmt);
    }
  }

  @Override
  protected void markSendSuccess(final String msgUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSendSuccess.acquire();
    int _argIndex = 1;
    if (msgUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkSendSuccess.release(_stmt);
    }
  }

  @Override
  protected void updateSendStatusDetails(final String msgUid, final int status,
      final long updateTime, final String failureReason, final long queuingTimeMillis) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSendStatusDetails.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, queuingTimeMillis);
    _argIndex = 2;
    if (failureReason == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, failureReason);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, updateTime);
    _argIndex = 5;
    if (msgUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSendStatusDetails.release(_stmt);
    }
  }

  @Override
  public void updateUploadImageProgress(final String msgUid, final long total,
      final long progress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadImageProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, total);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, progress);
    _argIndex = 3;
    if (msgUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUploadImageProgress.release(_stmt);
    }
  }
}
