/*
 * Backs the shop DAO with hand-bound SQLite statements over a single RoomDatabase. Writes go
 * through insertion adapters or shared statements, and each runs inside its own transaction. Reads
 * bind their arguments into pooled queries and map cursor rows into ShopInfo, Event and
 * EventStatusEntity objects. Shop messages are held in ShopRootMessageCache, where they can be
 * listed by account within a unionId range, copied into RootMessage below a bound and cleared per
 * shop; migrateShopCache runs the superclass's steps as one transaction. Event reads pair each
 * Event with its status row, and the LiveData variants rerun their query whenever a table they
 * name changes.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.desty.chat.core.bean.Event;
import app.desty.chat.core.bean.EventStatusEntity;
import app.desty.chat.core.bean.EventWithStatus;
import app.desty.chat.core.bean.ShopInfo;
import app.desty.chat.core.bean.ShopRootMessageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room-style implementation of ShopDao: the per-shop message cache, shop sync status and event
 * statuses. Arguments are bound in the order of the ? marks in each SQL text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopChatDao extends ShopDao {
  // The database that every statement, query and transaction below goes through; a call made while
  // another transaction on it is open nests its own transaction inside that one.
  private final RoomDatabase __db;

  // Writes status rows with INSERT OR REPLACE, so a row that conflicts with an existing one
  // replaces it instead of failing; bind fills msgId, eventName and status at positions 1 to 3.
  private final EntityInsertionAdapter<EventStatusEntity> __insertionAdapterOfEventStatusEntity;

  // Writes a whole cached message as one 27-column insert, taking every value from the message the
  // cache entity wraps.
  private final EntityInsertionAdapter<ShopRootMessageCache> __insertionAdapterOfShopRootMessageCache;

  // Each SharedSQLiteStatement field holds one compiled statement that a caller borrows with
  // acquire and gives back with release, so the SQL is not recompiled on every call; binding and
  // executing must finish before release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEventStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShopSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfMarkImAccountNeedUpdate;

  private final SharedSQLiteStatement __preparedStmtOfMarkSessionNeedUpdate;

  private final SharedSQLiteStatement __preparedStmtOfCopyShopMessagesToRoot;

  private final SharedSQLiteStatement __preparedStmtOfDeleteShopRootMessages;

  // Only builds the adapters and shared statements; their SQL is compiled against the passed
  // database when they are first used.
  public ShopChatDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventStatusEntity = new EntityInsertionAdapter<EventStatusEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `EventStatusEntity` (`msgId`,`eventName`,`status`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final EventStatusEntity entity) {
        // msgId goes through bindString, which rejects null, so every status entity written here
        // must carry a msgId; eventName alone may be null.
        statement.bindString(1, entity.getMsgId());
        if (entity.getEventName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEventName());
        }
        statement.bindLong(3, entity.getStatus());
      }
    };
    this.__insertionAdapterOfShopRootMessageCache = new EntityInsertionAdapter<ShopRootMessageCache>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ShopRootMessageCache` (`id`,`msgUid`,`content`,`thirdPartyMessageType`,`chatType`,`fromImAccount`,`toImAccount`,`imType`,`messageType`,`msgTimes`,`sensitiveType`,`source`,`createTime`,`createTimestamp`,`needReceipt`,`success`,`failureReason`,`read`,`platform`,`shopId`,`updateTimestamp`,`senderType`,`role`,`fromSocket`,`notificationId`,`unionId`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ShopRootMessageCache entity) {
        // Non-null fields are bound directly; only thirdPartyMessageType, failureReason, shopId
        // and senderType are checked and bound as SQL NULL when missing, and a null in any other
        // string field fails the bind.
        statement.bindString(1, entity.getRootMessage().getId());
        statement.bindString(2, entity.getRootMessage().getMsgUid());
        statement.bindString(3, entity.getRootMessage().getContent());
        if (entity.getRootMessage().getThirdPartyMessageType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRootMessage().getThirdPartyMessageType());
        }
        statement.bindLong(5, entity.getRootMessage().getChatType());
        statement.bindString(6, entity.getRootMessage().getFromImAccount());
        statement.bindString(7, entity.getRootMessage().getToImAccount());
        statement.bindLong(8, entity.getRootMessage().getImType());
        statement.bindLong(9, entity.getRootMessage().getMessageType());
        statement.bindString(10, entity.getRootMessage().getMsgTimes());
        statement.bindLong(11, entity.getRootMessage().getSensitiveType());
        statement.bindString(12, entity.getRootMessage().getSource());
        statement.bindString(13, entity.getRootMessage().getCreateTime());
        statement.bindLong(14, entity.getRootMessage().getCreateTimestamp());
        statement.bindLong(15, entity.getRootMessage().getNeedReceipt());
        statement.bindLong(16, entity.getRootMessage().getSuccess());
        if (entity.getRootMessage().getFailureReason() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getRootMessage().getFailureReason());
        }
        statement.bindLong(18, entity.getRootMessage().getRead());
        statement.bindLong(19, entity.getRootMessage().getPlatform());
        if (entity.getRootMessage().getShopId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRootMessage().getShopId());
        }
        statement.bindLong(21, entity.getRootMessage().getUpdateTimestamp());
        if (entity.getRootMessage().getSenderType() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getRootMessage().getSenderType());
        }
        statement.bindLong(23, entity.getRootMessage().getRole());
        final int _tmp_24;
        // SQLite has no boolean type, so fromSocket is stored as 1 for true and 0 for false, the
        // same encoding the Event reader below turns back into a boolean.
        _tmp_24 = entity.getRootMessage().getFromSocket() ? 1 : 0;
        statement.bindLong(24, _tmp_24);
        statement.bindLong(25, entity.getRootMessage().getNotificationId());
        statement.bindLong(26, entity.getRootMessage().getUnionId());
        // sort fills the 27th and last ?, matching the column list order of the insert text.
        statement.bindLong(27, entity.getRootMessage().getSort());
      }
    };
    this.__preparedStmtOfUpdateEventStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The new status is the first ? and msgId the second, which is why updateEventStatus binds
        // the status at position 1.
        final String _query = "update EventStatusEntity set status=? where msgId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShopSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same shape: the new syncStatus at position 1, shopId at position 2.
        final String _query = "update ShopInfo set syncStatus=? where shopId=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkImAccountNeedUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update ImAccount set needUpdate=1 where imAccountId=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSessionNeedUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update Session set needUpdate=1 where groupId=?";
        return _query;
      }
    };
    this.__preparedStmtOfCopyShopMessagesToRoot = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The two tables declare the same columns in the same order, so select * lines up.
        final String _query = "insert or replace into RootMessage select * from ShopRootMessageCache where shopId=? and unionId < ?";
        // The unionId bound is strict: with mainEndCode 200 a cached message at 199 is copied and
        // one at 200 is not; a copied row that conflicts with an existing RootMessage row replaces
        // it.
        return _query;
      }
    };
    this.__preparedStmtOfDeleteShopRootMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears every cached message of the shop whatever its unionId, including rows that a
        // bounded copy left behind.
        final String _query = "delete from ShopRootMessageCache where shopId=?";
        return _query;
      }
    };
  }

  // Inserts every given entity within one transaction, so they commit together; if a bind or
  // insert throws, the transaction ends without being marked successful and none of them is kept.
  @Override
  public void insertEventStatuses(final EventStatusEntity... eventStatusEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventStatusEntity.insert(eventStatusEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The same all-or-nothing batch for cached messages; an empty list opens and commits a
  // transaction with no writes.
  @Override
  public void insertShopMessageCaches(final List<ShopRootMessageCache> messageCaches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShopRootMessageCache.insert(messageCaches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass's migration in this transaction; any write it makes through the methods of
  // this class opens a nested transaction inside it, so everything commits only when the call
  // returns normally, and an exception rolls it all back before it propagates. The returned
  // accounts are passed through as they are.
  @Override
  public List<String> migrateShopCache(final String shopId, final long mainBeginCode,
      final long mainEndCode) {
    __db.beginTransaction();
    try {
      final List<String> _result = super.migrateShopCache(shopId, mainBeginCode, mainEndCode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass's update loop in one transaction, so the status changes for all passed
  // events commit together; any updateEventStatus call it makes nests inside this transaction.
  @Override
  public void updateEventStatuses(final int status, final Event... event) {
    __db.beginTransaction();
    try {
      super.updateEventStatuses(status, event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the status on every row with this msgId; a msgId without a row updates nothing and raises
  // no error.
  @Override
  public void updateEventStatus(final String msgId, final int to) {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally even when execution throws, so the next
    // caller can borrow it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEventStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, to);
    _argIndex = 2;
    _stmt.bindString(_argIndex, msgId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateEventStatus.release(_stmt);
    }
  }

  // Sets the sync status of one shop; an unknown shopId updates no row.
  @Override
  public void updateShopSyncStatus(final String shopId, final int syncStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShopSyncStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, syncStatus);
    _argIndex = 2;
    _stmt.bindString(_argIndex, shopId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateShopSyncStatus.release(_stmt);
    }
  }

  // Flags the account as needing a refresh; an account that is already flagged or absent leaves
  // the table as it was.
  @Override
  public void markImAccountNeedUpdate(final String imAccountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkImAccountNeedUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, imAccountId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkImAccountNeedUpdate.release(_stmt);
    }
  }

  // Flags the session with this groupId as needing a refresh; an absent groupId updates nothing.
  @Override
  public void markSessionNeedUpdate(final String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSessionNeedUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, groupId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkSessionNeedUpdate.release(_stmt);
    }
  }

  // Copies the shop's cached messages below mainEndCode into RootMessage with one insert-select,
  // in its own transaction; the cache rows stay where they are.
  @Override
  protected void copyShopMessagesToRoot(final String shopId, final long mainEndCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCopyShopMessagesToRoot.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, shopId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, mainEndCode);
    try {
      __db.beginTransaction();
      try {
        // executeInsert returns the row id of the last inserted row, which is not needed here;
        // only the insert-select's effect matters.
        _stmt.executeInsert();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfCopyShopMessagesToRoot.release(_stmt);
    }
  }

  // Runs in its own transaction; a shop with no cached rows deletes nothing and succeeds.
  @Override
  protected void deleteShopRootMessages(final String shopId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShopRootMessages.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, shopId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteShopRootMessages.release(_stmt);
    }
  }

  // The placeholder count follows the list, so the SQL text differs by size and a new statement is
  // compiled on each call instead of a shared one. For example, three ids give "in (?,?,?)", bound
  // at positions 1 to 3.
  @Override
  public void markMessagesRead(final List<String> messageIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update RootMessage set read=1 where msgUid in (");
    final int _inputSize = messageIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : messageIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One ? per passed status: passing 1 and 2 gives "syncStatus in (?,?)", with 1 bound at position
  // 1 and 2 at position 2.
  @Override
  public LiveData<List<ShopInfo>> getShopsBySyncStatus(final int... syncStatus) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from ShopInfo where syncStatus in (");
    final int _inputSize = syncStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : syncStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The LiveData reruns the query whenever ShopInfo is invalidated while it has active
    // observers, so after any write to that table they receive a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ShopInfo"}, false, new Callable<List<ShopInfo>>() {
      @Override
      @Nullable
      public List<ShopInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ShopInfo> _result = new ArrayList<ShopInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_appDestyChatCoreBeanShopInfo(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query stays held for the whole life of the LiveData, because every rerun reuses
      // its bound arguments, and is released only when the garbage collector finalizes the
      // callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A one-shot read of the same query on the calling thread; the pooled query is released as soon
  // as the rows have been read.
  @Override
  public List<ShopInfo> getShopsBySyncStatusNow(final int... syncStatus) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from ShopInfo where syncStatus in (");
    final int _inputSize = syncStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : syncStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ShopInfo> _result = new ArrayList<ShopInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_appDestyChatCoreBeanShopInfo(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<EventWithStatus>> getEventsByStatus(final int status) {
    // The left join keeps events that have no status row, and ifnull turns their missing status
    // into 0, so asking for status 0 returns those events together with the ones stored at 0.
    final String _sql = "select A.* from Event A left join EventStatusEntity B on A.msgId=B.msgId where ifnull(B.status,0)=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    // Observes both tables, so a new event or a changed status reruns the query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"EventStatusEntity", "Event"}, false, new Callable<List<EventWithStatus>>() {
      @Override
      @Nullable
      public List<EventWithStatus> call() throws Exception {
        // The cursor is read twice by __eventWithStatusRows, once to collect the keys and once to
        // build the rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          return __eventWithStatusRows(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The same join and missing-status rule as getEventsByStatus, limited to the given event names
  // with one ? per name.
  @Override
  public LiveData<List<EventWithStatus>> getEventsByTypesAndStatus(final List<String> types,
      final int status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select A.* from Event A left join EventStatusEntity B on A.msgId=B.msgId where A.eventName in (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and ifnull(B.status,0)=?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : types) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The names take positions 1 to n and status takes n + 1: names "a" and "b" with status 2 bind
    // "a" at 1, "b" at 2 and 2 at 3.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, status);
    return __db.getInvalidationTracker().createLiveData(new String[] {"EventStatusEntity", "Event"}, false, new Callable<List<EventWithStatus>>() {
      @Override
      @Nullable
      public List<EventWithStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          return __eventWithStatusRows(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The smallest unionId cached for the shop, read with a pooled query that is released before the
  // method returns.
  @Override
  public long getMinUnionId(final String shopId) {
    final String _sql = "select min(unionId) from ShopRootMessageCache where shopId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, shopId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An empty cache gives NULL, read as 0.
      if (_cursor.moveToFirst()) {
        // getLong on a NULL column gives 0 with Android's cursors, so the caller cannot tell an
        // empty cache from one whose smallest unionId is 0.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Only the first matching row is read; the method returns null when the shopId has no row.
  @Override
  public ShopInfo getShopInfo(final String shopId) {
    final String _sql = "select * from ShopInfo where shopId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, shopId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ShopInfo _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_appDestyChatCoreBeanShopInfo(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Both bounds are exclusive: a begin of 100 and an end of 200 match unionIds 101 to 199, and a
  // message at exactly 100 or 200 is left out. Each account appears once, in whatever order SQLite
  // returns.
  @Override
  public List<String> getDistinctAccounts(final String shopId, final long mainBeginCode,
      final long mainEndCode) {
    final String _sql = "select distinct(toImAccount) from ShopRootMessageCache where shopId=? and unionId < ? and unionId > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, shopId);
    // The upper bound comes first in the SQL text, so it takes position 2.
    _argIndex = 2;
    _statement.bindLong(_argIndex, mainEndCode);
    _argIndex = 3;
    _statement.bindLong(_argIndex, mainBeginCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL toImAccount becomes a null entry in the list instead of being skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No column needs a type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Reads Event rows with their status row (by msgId); an event without one gets a null status.
   */
  private List<EventWithStatus> __eventWithStatusRows(@NonNull final Cursor _cursor) {
    // The msgId column index is looked up once and reused for every row in both passes.
    final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
    final ArrayMap<String, EventStatusEntity> _collectionStatus = new ArrayMap<String, EventStatusEntity>();
    // First pass: each distinct non-null msgId becomes a map key with a null placeholder, so
    // repeated msgIds lead to a single lookup.
    while (_cursor.moveToNext()) {
      if (!_cursor.isNull(_cursorIndexOfMsgId)) {
        _collectionStatus.put(_cursor.getString(_cursorIndexOfMsgId), null);
      }
    }
    // Rewinds to before the first row so that the second loop's moveToNext starts at row 0;
    // without it the second pass would see no rows.
    _cursor.moveToPosition(-1);
    // Fills the placeholders in place; a key without a status row keeps its null.
    __fetchRelationshipEventStatusEntityAsappDestyChatCoreBeanEventStatusEntity(_collectionStatus);
    final List<EventWithStatus> _result = new ArrayList<EventWithStatus>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final Event _tmpEvent = __entityCursorConverter_appDestyChatCoreBeanEvent(_cursor);
      EventStatusEntity _tmpStatus = null;
      if (!_cursor.isNull(_cursorIndexOfMsgId)) {
        _tmpStatus = _collectionStatus.get(_cursor.getString(_cursorIndexOfMsgId));
      }
      // Events that share a msgId receive the same status object.
      _result.add(new EventWithStatus(_tmpEvent,_tmpStatus));
    }
    return _result;
  }

  // Loads the status rows for the map's keys and stores each in its key's slot of the same map.
  private void __fetchRelationshipEventStatusEntityAsappDestyChatCoreBeanEventStatusEntity(
      @NonNull final ArrayMap<String, EventStatusEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Returning early on an empty key set avoids building a query with an empty IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // With more keys than RoomDatabase.MAX_BIND_PARAMETER_CNT, one statement would exceed SQLite's
    // limit on bound variables, so the library splits the map into chunks no larger than that
    // limit, calls this method back for each chunk and copies the results into _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipEventStatusEntityAsappDestyChatCoreBeanEventStatusEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `msgId`,`eventName`,`status` FROM `EventStatusEntity` WHERE `msgId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "msgId");
      // If the result has no msgId column, nothing is stored and every value stays null.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only requested keys are filled, so a returned row whose msgId was not asked for adds no
        // new entry.
        if (_map.containsKey(_tmpKey)) {
          _map.put(_tmpKey, __entityCursorConverter_appDestyChatCoreBeanEventStatusEntity(_cursor));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Columns are found by name, so their order in the table does not matter, and a missing one
  // throws. Nullable strings stay null, while the int and long columns are read directly, so a
  // NULL there reads as 0.
  private ShopInfo __entityCursorConverter_appDestyChatCoreBeanShopInfo(@NonNull final Cursor cursor) {
    final ShopInfo _entity;
    final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(cursor, "shopId");
    final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(cursor, "shopName");
    final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(cursor, "expire");
    final int _cursorIndexOfUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "updateTimestamp");
    final String _tmpShopId;
    if (cursor.isNull(_cursorIndexOfShopId)) {
      _tmpShopId = null;
    } else {
      _tmpShopId = cursor.getString(_cursorIndexOfShopId);
    }
    final String _tmpShopName;
    if (cursor.isNull(_cursorIndexOfShopName)) {
      _tmpShopName = null;
    } else {
      _tmpShopName = cursor.getString(_cursorIndexOfShopName);
    }
    final int _tmpPlatform;
    _tmpPlatform = cursor.getInt(_cursorIndexOfPlatform);
    final int _tmpSyncStatus;
    _tmpSyncStatus = cursor.getInt(_cursorIndexOfSyncStatus);
    final int _tmpStatus;
    _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
    final int _tmpExpire;
    _tmpExpire = cursor.getInt(_cursorIndexOfExpire);
    final long _tmpUpdateTimestamp;
    _tmpUpdateTimestamp = cursor.getLong(_cursorIndexOfUpdateTimestamp);
    _entity = new ShopInfo(_tmpShopId,_tmpShopName,_tmpPlatform,_tmpSyncStatus,_tmpStatus,_tmpExpire,_tmpUpdateTimestamp);
    return _entity;
  }

  // Maps all 13 Event columns by name; the string columns may come back null, and the numeric ones
  // are read as plain numbers.
  private Event __entityCursorConverter_appDestyChatCoreBeanEvent(@NonNull final Cursor cursor) {
    final Event _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(cursor, "eventCode");
    final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
    final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(cursor, "msgId");
    final int _cursorIndexOfImAccounts = CursorUtil.getColumnIndexOrThrow(cursor, "imAccounts");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
    final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
    final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(cursor, "shopId");
    final int _cursorIndexOfUnionId = CursorUtil.getColumnIndexOrThrow(cursor, "unionId");
    final int _cursorIndexOfFromSocket = CursorUtil.getColumnIndexOrThrow(cursor, "fromSocket");
    final String _tmpId;
    if (cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final int _tmpEventCode;
    _tmpEventCode = cursor.getInt(_cursorIndexOfEventCode);
    final String _tmpEventName;
    if (cursor.isNull(_cursorIndexOfEventName)) {
      _tmpEventName = null;
    } else {
      _tmpEventName = cursor.getString(_cursorIndexOfEventName);
    }
    final String _tmpContent;
    if (cursor.isNull(_cursorIndexOfContent)) {
      _tmpContent = null;
    } else {
      _tmpContent = cursor.getString(_cursorIndexOfContent);
    }
    final String _tmpMsgId;
    if (cursor.isNull(_cursorIndexOfMsgId)) {
      _tmpMsgId = null;
    } else {
      _tmpMsgId = cursor.getString(_cursorIndexOfMsgId);
    }
    final String _tmpImAccounts;
    if (cursor.isNull(_cursorIndexOfImAccounts)) {
      _tmpImAccounts = null;
    } else {
      _tmpImAccounts = cursor.getString(_cursorIndexOfImAccounts);
    }
    final long _tmpTimestamp;
    _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
    final long _tmpCreateTime;
    _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
    final long _tmpUpdateTime;
    _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
    final int _tmpPlatform;
    _tmpPlatform = cursor.getInt(_cursorIndexOfPlatform);
    final String _tmpShopId;
    if (cursor.isNull(_cursorIndexOfShopId)) {
      _tmpShopId = null;
    } else {
      _tmpShopId = cursor.getString(_cursorIndexOfShopId);
    }
    final long _tmpUnionId;
    _tmpUnionId = cursor.getLong(_cursorIndexOfUnionId);
    final boolean _tmpFromSocket;
    final int _tmp_fromSocket;
    _tmp_fromSocket = cursor.getInt(_cursorIndexOfFromSocket);
    // Any nonzero stored value reads as true.
    _tmpFromSocket = _tmp_fromSocket != 0;
    _entity = new Event(_tmpId,_tmpEventCode,_tmpEventName,_tmpContent,_tmpMsgId,_tmpImAccounts,_tmpTimestamp,_tmpCreateTime,_tmpUpdateTime,_tmpPlatform,_tmpShopId,_tmpUnionId,_tmpFromSocket);
    return _entity;
  }

  // status is read as an int, so a NULL reads as 0; msgId and eventName may be null.
  private EventStatusEntity __entityCursorConverter_appDestyChatCoreBeanEventStatusEntity(@NonNull final Cursor cursor) {
    final EventStatusEntity _entity;
    final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(cursor, "msgId");
    final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final String _tmpMsgId;
    if (cursor.isNull(_cursorIndexOfMsgId)) {
      _tmpMsgId = null;
    } else {
      _tmpMsgId = cursor.getString(_cursorIndexOfMsgId);
    }
    final String _tmpEventName;
    if (cursor.isNull(_cursorIndexOfEventName)) {
      _tmpEventName = null;
    } else {
      _tmpEventName = cursor.getString(_cursorIndexOfEventName);
    }
    final int _tmpStatus;
    _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
    _entity = new EventStatusEntity(_tmpMsgId,_tmpEventName,_tmpStatus);
    return _entity;
  }
}
