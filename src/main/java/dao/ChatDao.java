/*
 * Implements MessageDao's data access over a Room database for messages, search keys, sessions,
 * accounts, events, shops and stickers. The constructor builds one insertion adapter or shared
 * statement per fixed write, and these are reused on every call. Each write runs in its own
 * transaction. The overridden transactional methods run the inherited implementation, which may
 * call the protected primitives here, inside one enclosing transaction. Reads acquire a pooled
 * RoomSQLiteQuery, map cursor rows through the private row readers, and load related rows in a
 * second step. LiveData and PagingSource results re-run their query when any table they name
 * changes.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.AmbiguousColumnResolver;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.desty.chat.core.bean.Event;
import app.desty.chat.core.bean.EventStatusEntity;
import app.desty.chat.core.bean.ImAccount;
import app.desty.chat.core.bean.LastMessageWithInfo;
import app.desty.chat.core.bean.RootMessage;
import app.desty.chat.core.bean.RootMessageSearchKey;
import app.desty.chat.core.bean.RootMessageSearchKeyWithInfo;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.SendMessageCache;
import app.desty.chat.core.bean.Session;
import app.desty.chat.core.bean.SessionLastMessage;
import app.desty.chat.core.bean.SessionWithInfo;
import app.desty.chat.core.bean.ShopInfo;
import app.desty.chat.core.bean.ShopUnknownGroups;
import app.desty.chat.core.bean.Sticker;
import app.desty.chat.core.bean.StickerGroup;
import app.desty.chat.core.enum_bean.EventStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room-style implementation of MessageDao. Every query binds its arguments by position, in the
 * order of the ? marks in the SQL text. Queries whose result carries relations run in a
 * transaction and load each relation in one batched IN query (at most 999 keys per statement).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao extends MessageDao {
  // Every adapter, shared statement and query in this class runs on this database, and every
  // transaction here is begun and ended on it.
  private final RoomDatabase __db;

  // Each insertion adapter compiles its INSERT once and binds one entity per execution. The
  // conflict clause in its SQL, REPLACE or IGNORE, decides what happens to an existing row.
  private final EntityInsertionAdapter<RootMessage> __insertionAdapterOfRootMessage;

  private final EntityInsertionAdapter<RootMessageSearchKey> __insertionAdapterOfRootMessageSearchKey;

  private final EntityInsertionAdapter<Session> __insertionAdapterOfSession;

  private final EntityInsertionAdapter<ImAccount> __insertionAdapterOfImAccount;

  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  // Two adapters write EventStatusEntity. This one uses INSERT OR IGNORE and keeps a clashing row
  // as it is.
  private final EntityInsertionAdapter<EventStatusEntity> __insertionAdapterOfEventStatusEntity;

  // The INSERT OR REPLACE twin, used by insertEventStatuses, overwrites a clashing row with the
  // given status.
  private final EntityInsertionAdapter<EventStatusEntity> __insertionAdapterOfEventStatusEntity_1;

  private final EntityInsertionAdapter<ShopInfo> __insertionAdapterOfShopInfo;

  private final EntityInsertionAdapter<StickerGroup> __insertionAdapterOfStickerGroup;

  private final EntityInsertionAdapter<Sticker> __insertionAdapterOfSticker;

  // Each shared statement compiles its fixed SQL when first acquired. release hands it back, so
  // repeated calls reuse one compiled statement while it is not in use.
  private final SharedSQLiteStatement __preparedStmtOfMarkSessionReadBefore;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRootMessageTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSessionVersion;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRootMessagesBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchKeysBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEmptySessionLastMessages;

  private final SharedSQLiteStatement __preparedStmtOfInsertAllSessionLastMessages;

  private final SharedSQLiteStatement __preparedStmtOfMarkImAccountNeedUpdate;

  private final SharedSQLiteStatement __preparedStmtOfMarkSessionNeedUpdate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEventStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEventTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEventRowsBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrphanEventStatuses;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllShops;

  private final SharedSQLiteStatement __preparedStmtOfResetBatchSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStickerGroups;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStickers;

  // Only builds the adapters and statements. Their SQL is compiled when each is first used, not
  // here.
  public ChatDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that clashes on a unique or primary key is deleted and the new
    // one written. Saving a message again therefore updates it instead of failing.
    this.__insertionAdapterOfRootMessage = new EntityInsertionAdapter<RootMessage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `RootMessage` (`id`,`msgUid`,`content`,`thirdPartyMessageType`,`chatType`,`fromImAccount`,`toImAccount`,`imType`,`messageType`,`msgTimes`,`sensitiveType`,`source`,`createTime`,`createTimestamp`,`needReceipt`,`success`,`failureReason`,`read`,`platform`,`shopId`,`updateTimestamp`,`senderType`,`role`,`fromSocket`,`notificationId`,`unionId`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RootMessage entity) {
        // Positions 1 to 27 follow the column list in createQuery. A new column must be added in
        // both places, at the same position.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getMsgUid());
        statement.bindString(3, entity.getContent());
        // Only the nullable fields go through bindNull. The others go straight to bindString,
        // which on Android rejects null, so those getters must not return null.
        if (entity.getThirdPartyMessageType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getThirdPartyMessageType());
        }
        statement.bindLong(5, entity.getChatType());
        statement.bindString(6, entity.getFromImAccount());
        statement.bindString(7, entity.getToImAccount());
        statement.bindLong(8, entity.getImType());
        statement.bindLong(9, entity.getMessageType());
        statement.bindString(10, entity.getMsgTimes());
        statement.bindLong(11, entity.getSensitiveType());
        statement.bindString(12, entity.getSource());
        statement.bindString(13, entity.getCreateTime());
        statement.bindLong(14, entity.getCreateTimestamp());
        statement.bindLong(15, entity.getNeedReceipt());
        statement.bindLong(16, entity.getSuccess());
        if (entity.getFailureReason() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getFailureReason());
        }
        statement.bindLong(18, entity.getRead());
        statement.bindLong(19, entity.getPlatform());
        if (entity.getShopId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getShopId());
        }
        statement.bindLong(21, entity.getUpdateTimestamp());
        if (entity.getSenderType() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getSenderType());
        }
        statement.bindLong(23, entity.getRole());
        // The boolean is stored as 1 or 0, and the row reader turns any nonzero value back into
        // true.
        final int _tmp_24;
        _tmp_24 = entity.getFromSocket() ? 1 : 0;
        statement.bindLong(24, _tmp_24);
        statement.bindLong(25, entity.getNotificationId());
        statement.bindLong(26, entity.getUnionId());
        statement.bindLong(27, entity.getSort());
      }
    };
    this.__insertionAdapterOfRootMessageSearchKey = new EntityInsertionAdapter<RootMessageSearchKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Search keys are replaced on a key clash, so a message that is indexed again gets its new
        // searchKey.
        return "INSERT OR REPLACE INTO `RootMessageSearchKey` (`msgUid`,`toImAccount`,`searchKey`,`shopId`,`platform`,`createTimestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RootMessageSearchKey entity) {
        statement.bindString(1, entity.getMsgUid());
        statement.bindString(2, entity.getToImAccount());
        if (entity.getSearchKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSearchKey());
        }
        if (entity.getShopId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getShopId());
        }
        statement.bindLong(5, entity.getPlatform());
        statement.bindLong(6, entity.getCreateTimestamp());
      }
    };
    this.__insertionAdapterOfSession = new EntityInsertionAdapter<Session>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // needUpdate is stored as a plain number. The unknown-session queries treat 0 as up to
        // date.
        return "INSERT OR REPLACE INTO `Session` (`imAccountBuyer`,`platform`,`shopId`,`groupId`,`needUpdate`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Session entity) {
        statement.bindString(1, entity.getImAccountBuyer());
        statement.bindLong(2, entity.getPlatform());
        statement.bindString(3, entity.getShopId());
        statement.bindString(4, entity.getGroupId());
        statement.bindLong(5, entity.getNeedUpdate());
      }
    };
    this.__insertionAdapterOfImAccount = new EntityInsertionAdapter<ImAccount>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An account saved again replaces the stored one, including its needUpdate value.
        return "INSERT OR REPLACE INTO `ImAccount` (`imAccountId`,`userId`,`account`,`avatarUrl`,`nickname`,`needUpdate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ImAccount entity) {
        statement.bindString(1, entity.getImAccountId());
        statement.bindString(2, entity.getUserId());
        statement.bindString(3, entity.getAccount());
        statement.bindString(4, entity.getAvatarUrl());
        statement.bindString(5, entity.getNickname());
        statement.bindLong(6, entity.getNeedUpdate());
      }
    };
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Events are replaced on a key clash. fromSocket is bound as 1 or 0 at position 13.
        return "INSERT OR REPLACE INTO `Event` (`id`,`eventCode`,`eventName`,`content`,`msgId`,`imAccounts`,`timestamp`,`createTime`,`updateTime`,`platform`,`shopId`,`unionId`,`fromSocket`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Event entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getEventCode());
        if (entity.getEventName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEventName());
        }
        statement.bindString(4, entity.getContent());
        statement.bindString(5, entity.getMsgId());
        statement.bindString(6, entity.getImAccounts());
        statement.bindLong(7, entity.getTimestamp());
        statement.bindLong(8, entity.getCreateTime());
        statement.bindLong(9, entity.getUpdateTime());
        statement.bindLong(10, entity.getPlatform());
        statement.bindString(11, entity.getShopId());
        statement.bindLong(12, entity.getUnionId());
        final int _tmp_13;
        _tmp_13 = entity.getFromSocket() ? 1 : 0;
        statement.bindLong(13, _tmp_13);
      }
    };
    // Used by insertEvents: an event that already has a status row keeps it.
    this.__insertionAdapterOfEventStatusEntity = new EntityInsertionAdapter<EventStatusEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a key clash the new row is dropped without error, so an existing status survives
        // repeated imports of the same event.
        return "INSERT OR IGNORE INTO `EventStatusEntity` (`msgId`,`eventName`,`status`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final EventStatusEntity entity) {
        statement.bindString(1, entity.getMsgId());
        if (entity.getEventName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEventName());
        }
        statement.bindLong(3, entity.getStatus());
      }
    };
    this.__insertionAdapterOfEventStatusEntity_1 = new EntityInsertionAdapter<EventStatusEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same columns as the IGNORE variant, but a clashing row is replaced, which is how a
        // caller overwrites a status.
        return "INSERT OR REPLACE INTO `EventStatusEntity` (`msgId`,`eventName`,`status`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final EventStatusEntity entity) {
        statement.bindString(1, entity.getMsgId());
        if (entity.getEventName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEventName());
        }
        statement.bindLong(3, entity.getStatus());
      }
    };
    this.__insertionAdapterOfShopInfo = new EntityInsertionAdapter<ShopInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Shops are replaced on a key clash. syncStatus is later read by resetBatchSyncStatus.
        return "INSERT OR REPLACE INTO `ShopInfo` (`shopId`,`shopName`,`platform`,`syncStatus`,`status`,`expire`,`updateTimestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ShopInfo entity) {
        statement.bindString(1, entity.getShopId());
        statement.bindString(2, entity.getShopName());
        statement.bindLong(3, entity.getPlatform());
        statement.bindLong(4, entity.getSyncStatus());
        statement.bindLong(5, entity.getStatus());
        statement.bindLong(6, entity.getExpire());
        statement.bindLong(7, entity.getUpdateTimestamp());
      }
    };
    this.__insertionAdapterOfStickerGroup = new EntityInsertionAdapter<StickerGroup>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sticker groups are replaced on a key clash. deleteStickerGroups clears a platform's
        // groups by platform.
        return "INSERT OR REPLACE INTO `StickerGroup` (`id`,`platform`,`groupId`,`url`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final StickerGroup entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getPlatform());
        statement.bindLong(3, entity.getGroupId());
        statement.bindString(4, entity.getUrl());
      }
    };
    this.__insertionAdapterOfSticker = new EntityInsertionAdapter<Sticker>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Stickers are replaced on a key clash. sequence sets their order in getStickersByGroup.
        return "INSERT OR REPLACE INTO `Sticker` (`id`,`platform`,`groupId`,`sequence`,`stickerId`,`stickerPackageId`,`text`,`url`,`state`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Sticker entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getPlatform());
        statement.bindLong(3, entity.getGroupId());
        statement.bindLong(4, entity.getSequence());
        statement.bindString(5, entity.getStickerId());
        statement.bindString(6, entity.getStickerPackageId());
        statement.bindString(7, entity.getText());
        statement.bindString(8, entity.getUrl());
        statement.bindLong(9, entity.getState());
      }
    };
    this.__preparedStmtOfMarkSessionReadBefore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Argument 1 is the session, argument 2 the read time. The inclusive <= also marks a
        // message created exactly at that time. For example, with readTime 100, messages created
        // at 90 and 100 become read and one at 110 stays unread.
        final String _query = "update RootMessage set read=1 where toImAccount=? and read=0 and createTimestamp<=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRootMessageTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // updateTimestamp is the first ? and msgUid the second, which is the order
        // updateRootMessageTimestamp binds them in.
        final String _query = "update RootMessage set updateTimestamp=? where msgUid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSessionVersion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets the version of a session's last-message row. It changes nothing if the session has
        // no such row.
        final String _query = "update SessionLastMessage set version=? where toImAccount=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRootMessagesBefore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The comparison is strict, so a message created exactly at the cutoff is kept.
        final String _query = "delete from RootMessage where createTimestamp<?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSearchKeysBefore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Uses the same strict cutoff as the message delete, so search keys older than the cutoff
        // are removed too.
        final String _query = "delete from RootMessageSearchKey where createTimestamp<?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEmptySessionLastMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Drops last-message rows whose session no longer has any RootMessage, for example after
        // deleteRootMessagesBefore has emptied it.
        final String _query = "delete from SessionLastMessage where toImAccount not in (select toImAccount from RootMessage)";
        return _query;
      }
    };
    this.__preparedStmtOfInsertAllSessionLastMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // For each session this copies its message with the highest sort and adds an unread count
        // and a total count; the version is taken from that message's updateTimestamp. For
        // example, with messages at sort 1, 2 and 3 and read flags 1, 0, 0, the row comes from
        // sort 3 with unreadCount 2 and totalCount 3. REPLACE overwrites the session's previous
        // row.
        final String _query = "insert or replace into SessionLastMessage (toImAccount,createTimestamp,thirdPartyMessageType,msgUid,content,shopId,platform,role,unreadCount,totalCount,version,success,fromSocket,sort) select A.toImAccount,A.createTimestamp,A.thirdPartyMessageType,A.msgUid,A.content,A.shopId,A.platform,A.role,(select count(*) from RootMessage B where B.toImAccount=A.toImAccount and B.read=0),(select count(*) from RootMessage C where C.toImAccount=A.toImAccount),A.updateTimestamp,A.success,A.fromSocket,A.sort from RootMessage A where A.msgUid=(select D.msgUid from RootMessage D where D.toImAccount=A.toImAccount order by D.sort desc limit 1)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkImAccountNeedUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An account flagged here counts as unknown in the unknown-session and unsynced-seller
        // queries until a fresh row with needUpdate 0 is saved.
        final String _query = "update ImAccount set needUpdate=1 where imAccountId=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSessionNeedUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Flags the session by groupId. getUnknownSessionCount then counts its last-message row as
        // unknown.
        final String _query = "update Session set needUpdate=1 where groupId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEventStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Updates every status row of that msgId, whatever its eventName.
        final String _query = "update EventStatusEntity set status=? where msgId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEventTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets updateTime on every Event row that has this msgId.
        final String _query = "update Event set updateTime=? where msgId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEventRowsBefore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The strict < keeps events whose createTime equals the cutoff.
        final String _query = "delete from Event where createTime<?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrphanEventStatuses = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes status rows left without an Event, for example after deleteEventRowsBefore.
        final String _query = "delete from EventStatusEntity where msgId not in (select msgId from Event)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllShops = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears the whole shop table, with no filter.
        final String _query = "delete from ShopInfo";
        return _query;
      }
    };
    this.__preparedStmtOfResetBatchSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows with syncStatus 1 change, to 3. Every other value is left as it is.
        final String _query = "update ShopInfo set syncStatus=3 where syncStatus=1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStickerGroups = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes one platform's sticker groups. Stickers are removed separately by
        // deleteStickers.
        final String _query = "delete from StickerGroup where platform=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStickers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from Sticker where platform=?";
        return _query;
      }
    };
  }

  // ------------------------------------------------------------------------------- inserts

  @Override
  protected void insertRootMessages(final List<RootMessage> messages) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element inside the transaction, so one failing row
      // rolls back the whole list. An empty list writes nothing.
      __insertionAdapterOfRootMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertSearchKeys(final List<RootMessageSearchKey> searchKeys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRootMessageSearchKey.insert(searchKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSessions(final List<Session> sessions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sessions with a clashing key are replaced as a batch in one transaction.
      __insertionAdapterOfSession.insert(sessions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertImAccounts(final List<ImAccount> imAccounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImAccount.insert(imAccounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertEventRows(final List<Event> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Events are written as one batch, and any failure leaves none of them stored.
      __insertionAdapterOfEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertEventStatusesIfAbsent(final List<EventStatusEntity> statuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The IGNORE adapter: statuses that already exist are left untouched and the others are
      // added.
      __insertionAdapterOfEventStatusEntity.insert(statuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEventStatuses(final EventStatusEntity... eventStatuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs array goes through the REPLACE adapter, so every given status overwrites its
      // stored row.
      __insertionAdapterOfEventStatusEntity_1.insert(eventStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertShops(final List<ShopInfo> shops) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Shops are replaced in one transaction.
      __insertionAdapterOfShopInfo.insert(shops);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStickerGroups(final List<StickerGroup> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStickerGroup.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStickers(final List<Sticker> stickers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Stickers are written as one batch.
      __insertionAdapterOfSticker.insert(stickers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // --------------------------------------------------------------------- @Transaction methods

  @Override
  public void insertOriginalMessages(final List<RootMessage> messages, final boolean fromSocket) {
    // Runs the inherited implementation inside one transaction. Transactions it opens through the
    // methods here nest inside this one. On Android, an inner endTransaction without
    // setTransactionSuccessful makes the whole outer transaction roll back.
    __db.beginTransaction();
    try {
      super.insertOriginalMessages(messages, fromSocket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markRead(final String sessionId, final long readTime) {
    __db.beginTransaction();
    try {
      // The inherited read marking and anything else it writes commit or roll back together.
      super.markRead(sessionId, readTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessageTimestampByUid(final String toImAccount, final String msgUid,
      final long updateTimestamp) {
    __db.beginTransaction();
    try {
      // The inherited update runs as one unit, so its writes are never seen half done.
      super.updateMessageTimestampByUid(toImAccount, msgUid, updateTimestamp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void refreshSessionLastMessages(final String... groupIds) {
    __db.beginTransaction();
    try {
      // The inherited refresh for the given sessions runs in one transaction, so readers never see
      // a session's last-message row missing part way through.
      super.refreshSessionLastMessages(groupIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void refreshAllSessionLastMessages() {
    __db.beginTransaction();
    try {
      // The full refresh runs as one unit, like the per-session variant.
      super.refreshAllSessionLastMessages();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEvents(final List<Event> events, final boolean fromSocket,
      final EventStatus status) {
    __db.beginTransaction();
    try {
      // The event rows and their statuses from the inherited insert are committed together.
      super.insertEvents(events, fromSocket, status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveEvents(final List<Event> events, final boolean fromSocket) {
    __db.beginTransaction();
    try {
      // The inherited save runs in one transaction.
      super.saveEvents(events, fromSocket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEventStatuses(final int status, final Event... events) {
    __db.beginTransaction();
    try {
      // The inherited status update runs as one unit, so every given event changes or none does.
      super.updateEventStatuses(status, events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEventsBefore(final long timestamp) {
    __db.beginTransaction();
    try {
      // The inherited cleanup runs in one transaction, which keeps events and their statuses
      // consistent with each other.
      super.deleteEventsBefore(timestamp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void refreshShops(final List<ShopInfo> shops, final boolean pullMessageSingle) {
    __db.beginTransaction();
    try {
      // The inherited shop refresh runs in one transaction, so no reader sees the shop table
      // between the old set and the new one.
      super.refreshShops(shops, pullMessageSingle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // ------------------------------------------------------------ updates and deletes

  @Override
  protected void markSessionReadBefore(final String sessionId, final long readTime) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement if it is free, otherwise a new one. The
    // arguments are bound before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSessionReadBefore.acquire();
    int _argIndex = 1;
    // Argument 1 is toImAccount and argument 2 the read time, in the order of the ? marks.
    _stmt.bindString(_argIndex, sessionId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, readTime);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // release runs in the outer finally, so the statement goes back to its holder even when the
      // update throws.
      __preparedStmtOfMarkSessionReadBefore.release(_stmt);
    }
  }

  @Override
  public void markMessagesRead(final List<String> msgUids) {
    __db.assertNotSuspendingTransaction();
    // The SQL depends on the list size, so it is built and compiled on each call instead of being
    // shared. For example, three uids give "in (?,?,?)" bound at positions 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update RootMessage set read=1 where msgUid in (");
    final int _inputSize = msgUids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : msgUids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // An empty list gives "in ()", which SQLite accepts and which matches no row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void updateRootMessageTimestamp(final String msgUid, final long updateTimestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRootMessageTimestamp.acquire();
    int _argIndex = 1;
    // The timestamp goes to position 1 and the msgUid to 2, following the SQL text.
    _stmt.bindLong(_argIndex, updateTimestamp);
    _argIndex = 2;
    _stmt.bindString(_argIndex, msgUid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRootMessageTimestamp.release(_stmt);
    }
  }

  @Override
  protected void updateSessionVersion(final String toImAccount, final long version) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSessionVersion.acquire();
    int _argIndex = 1;
    // Version first, then session, matching the shared statement's SQL.
    _stmt.bindLong(_argIndex, version);
    _argIndex = 2;
    _stmt.bindString(_argIndex, toImAccount);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSessionVersion.release(_stmt);
    }
  }

  @Override
  public void deleteRootMessagesBefore(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRootMessagesBefore.acquire();
    int _argIndex = 1;
    // The only argument is the cutoff, and rows strictly older than it are removed.
    _stmt.bindLong(_argIndex, timestamp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRootMessagesBefore.release(_stmt);
    }
  }

  @Override
  public void deleteSearchKeysBefore(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchKeysBefore.acquire();
    int _argIndex = 1;
    // The same strict cutoff, applied to search keys.
    _stmt.bindLong(_argIndex, timestamp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSearchKeysBefore.release(_stmt);
    }
  }

  @Override
  protected void deleteSessionLastMessages(final List<String> groupIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Built per call, with one ? per session id, bound in list order from position 1.
    _stringBuilder.append("delete from SessionLastMessage where toImAccount in (");
    final int _inputSize = groupIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : groupIds) {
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

  @Override
  protected void insertSessionLastMessages(final List<String> groupIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same statement as the all-sessions refresh, restricted by an IN list of the given session
    // ids. A session with no messages gets no row.
    _stringBuilder.append("insert or replace into SessionLastMessage (toImAccount,createTimestamp,thirdPartyMessageType,msgUid,content,shopId,platform,role,unreadCount,totalCount,version,success,fromSocket,sort) select A.toImAccount,A.createTimestamp,A.thirdPartyMessageType,A.msgUid,A.content,A.shopId,A.platform,A.role,(select count(*) from RootMessage B where B.toImAccount=A.toImAccount and B.read=0),(select count(*) from RootMessage C where C.toImAccount=A.toImAccount),A.updateTimestamp,A.success,A.fromSocket,A.sort from RootMessage A where A.toImAccount in (");
    final int _inputSize = groupIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and A.msgUid=(select D.msgUid from RootMessage D where D.toImAccount=A.toImAccount order by D.sort desc limit 1)");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : groupIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // executeInsert fits an INSERT ... SELECT. The row id it returns is not used.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteEmptySessionLastMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmptySessionLastMessages.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs the orphan delete with no arguments.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteEmptySessionLastMessages.release(_stmt);
    }
  }

  @Override
  protected void insertAllSessionLastMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertAllSessionLastMessages.acquire();
    try {
      __db.beginTransaction();
      try {
        // Rebuilds every session's row at once. Rows of sessions without messages are not removed
        // here.
        _stmt.executeInsert();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfInsertAllSessionLastMessages.release(_stmt);
    }
  }

  @Override
  public void markImAccountNeedUpdate(final String imAccountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkImAccountNeedUpdate.acquire();
    int _argIndex = 1;
    // The account id is the only argument.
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

  @Override
  public void markSessionNeedUpdate(final String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSessionNeedUpdate.acquire();
    int _argIndex = 1;
    // Matched against Session.groupId, not the buyer account.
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

  @Override
  protected void updateEventStatus(final String msgId, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEventStatus.acquire();
    int _argIndex = 1;
    // Status goes to position 1 and msgId to 2, matching the SQL.
    _stmt.bindLong(_argIndex, status);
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

  @Override
  public void updateEventTimestamp(final String msgId, final long updateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEventTimestamp.acquire();
    int _argIndex = 1;
    // The update time is bound first and the msgId second.
    _stmt.bindLong(_argIndex, updateTime);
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
      __preparedStmtOfUpdateEventTimestamp.release(_stmt);
    }
  }

  @Override
  protected void deleteEventRowsBefore(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventRowsBefore.acquire();
    int _argIndex = 1;
    // The cutoff goes to position 1.
    _stmt.bindLong(_argIndex, timestamp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteEventRowsBefore.release(_stmt);
    }
  }

  @Override
  protected void deleteOrphanEventStatuses() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrphanEventStatuses.acquire();
    try {
      __db.beginTransaction();
      try {
        // Takes no arguments, because the orphans are found by subquery.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOrphanEventStatuses.release(_stmt);
    }
  }

  @Override
  protected void deleteAllShops() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllShops.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every shop row. Callers that need new shops must insert them afterwards.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllShops.release(_stmt);
    }
  }

  @Override
  public void resetBatchSyncStatus() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetBatchSyncStatus.acquire();
    try {
      __db.beginTransaction();
      try {
        // Takes no arguments; the statuses to change are fixed in the SQL.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetBatchSyncStatus.release(_stmt);
    }
  }

  @Override
  public void deleteStickerGroups(final int platform) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStickerGroups.acquire();
    int _argIndex = 1;
    // The platform is the only argument. Groups of other platforms are kept.
    _stmt.bindLong(_argIndex, platform);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteStickerGroups.release(_stmt);
    }
  }

  @Override
  public void deleteStickers(final int platform) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStickers.acquire();
    int _argIndex = 1;
    // Deletes only the stickers of that platform.
    _stmt.bindLong(_argIndex, platform);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteStickers.release(_stmt);
    }
  }

  // ------------------------------------------------------------------------ message queries

  @Override
  public RootMessage findMessage(final String keyword) {
    // Returns the first row with this msgUid, or null when there is none. The parameter is matched
    // exactly, not as a pattern.
    final String _sql = "select * from RootMessage where msgUid=?";
    // Takes a pooled query sized for one argument, which must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, keyword);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final RootMessage _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_appDestyChatCoreBeanRootMessage(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled query is released back for reuse.
      _statement.release();
    }
  }

  @Override
  public RootMessage getMessageByNotificationId(final int notificationId) {
    // If several messages share the notification id, the newest by createTimestamp wins.
    final String _sql = "select * from RootMessage where notificationId=? order by createTimestamp desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notificationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final RootMessage _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_appDestyChatCoreBeanRootMessage(_cursor);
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
  public RootMessage getLatestMessage(final String sessionId) {
    // The latest message here is the one with the highest sort, not the highest timestamp.
    final String _sql = "select * from RootMessage where toImAccount=? order by sort desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final RootMessage _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_appDestyChatCoreBeanRootMessage(_cursor);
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
  public PagingSource<Integer, RootMessageWithInfo> getSessionMessages(final String sessionId) {
    // Highest sort first. The paging source adds LIMIT and OFFSET for each page it loads.
    final String _sql = "select * from RootMessage where toImAccount=? order by sort desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    // The listed tables include those of the related rows. A change to a session, account, shop or
    // send cache therefore invalidates the pages too, not only a change to messages.
    return new LimitOffsetPagingSource<RootMessageWithInfo>(_statement, __db, "ImAccount", "ShopInfo", "Session", "SendMessageCache", "RootMessage") {
      @Override
      @NonNull
      protected List<RootMessageWithInfo> convertRows(@NonNull final Cursor cursor) {
        // Each page's rows get their relations loaded by batched queries.
        return __rootMessageWithInfoRows(cursor);
      }
    };
  }

  @Override
  public LiveData<Long> getLastUnreadTimeLive(final String sessionId) {
    // max over no rows is SQL NULL, which reaches observers as null rather than 0.
    final String _sql = "select max(createTimestamp) from RootMessage where toImAccount=? and read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    // Re-runs whenever RootMessage changes. false means the callable runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"RootMessage"}, false, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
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

      // The pooled query lives as long as the LiveData and is released only when the callable
      // object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Long> getLastMessageTimeLive(final String sessionId) {
    // Like the unread variant, but over all messages of the session, read or not.
    final String _sql = "select max(createTimestamp) from RootMessage where toImAccount=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"RootMessage"}, false, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public String getFirstUnreadMsgUid(final String sessionId) {
    // The lowest sort among unread messages is the earliest unread one. The result is null when
    // none is unread.
    final String _sql = "select msgUid from RootMessage where toImAccount=? and read=0 order by sort asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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
  public int getCountAfterMessage(final String sessionId, final String msgUid) {
    // Counts the session's messages with a higher sort than the given message. For example, with
    // sorts 1 to 5 and the message at sort 3, the count is 2. An unknown msgUid makes the subquery
    // NULL, so the count is 0.
    final String _sql = "select count(*) from RootMessage where toImAccount=? and sort>(select sort from RootMessage where msgUid=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindString(_argIndex, msgUid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // count always returns one row, so the 0 fallback is only a default.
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

  @Override
  public LiveData<Integer> getCountAfterMessageLive(final String sessionId, final String msgUid) {
    final String _sql = "select count(*) from RootMessage where toImAccount=? and sort>(select sort from RootMessage where msgUid=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindString(_argIndex, msgUid);
    // Same count, re-run whenever RootMessage changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"RootMessage"}, false, new Callable<Integer>() {
      @Override
      @Nullable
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long getMinLocalUnionId() {
    // Ignores socket-delivered messages and unionIds of 0 or below. For example, stored unionIds
    // 0, 5 and 9 give 5. With no such rows, ifnull returns 0.
    final String _sql = "select ifnull(min(unionId),0) from RootMessage where fromSocket=0 and unionId>0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public long getMaxLocalUnionId() {
    // The maximum under the same filter, also 0 when nothing qualifies.
    final String _sql = "select ifnull(max(unionId),0) from RootMessage where fromSocket=0 and unionId>0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  protected PagingSource<Integer, LastMessageWithInfo> searchSessions(final int platform,
      final boolean allPlatforms, final List<String> shopIds, final boolean allShops,
      final String keyword) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The keyword is a substring match on nickname or account, where % and _ in it act as LIKE
    // wildcards. (? or ...) turns a filter off when the flag is 1. The inner joins drop
    // last-message rows whose session or buyer account is missing.
    _stringBuilder.append("select A.* from SessionLastMessage A inner join Session B on B.groupId=A.toImAccount inner join ImAccount C on C.imAccountId=B.imAccountBuyer where (C.nickname like '%' || ? || '%' or C.account like '%' || ? || '%') and (? or A.platform=?) and (? or A.shopId in (");
    final int _inputSize = shopIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) order by A.sort desc");
    final String _sql = _stringBuilder.toString();
    // Five fixed arguments, plus one per shop id. For example, shops a and b give 7: keyword,
    // keyword, allPlatforms, platform, allShops, a, b.
    final int _argCount = 5 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, keyword);
    _argIndex = 2;
    // The keyword is bound a second time because the SQL has two keyword ? marks, one for nickname
    // and one for account.
    _statement.bindString(_argIndex, keyword);
    _argIndex = 3;
    final int _tmp = allPlatforms ? 1 : 0;
    // The boolean becomes 1 or 0, and 1 makes the platform test true for every row.
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, platform);
    _argIndex = 5;
    final int _tmp_1 = allShops ? 1 : 0;
    // With allShops false and an empty list, "in ()" matches nothing and the search returns no
    // rows.
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 6;
    for (String _item : shopIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Pages are invalidated by changes to the last-message table and to every related table.
    return new LimitOffsetPagingSource<LastMessageWithInfo>(_statement, __db, "ImAccount", "ShopInfo", "Session", "SendMessageCache", "SessionLastMessage") {
      @Override
      @NonNull
      protected List<LastMessageWithInfo> convertRows(@NonNull final Cursor cursor) {
        return __lastMessageWithInfoRows(cursor);
      }
    };
  }

  @Override
  protected PagingSource<Integer, RootMessageSearchKeyWithInfo> searchMessages(final int platform,
      final boolean allPlatforms, final List<String> shopIds, final boolean allShops,
      final String keyword) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Searches the separate search-key table, newest createTimestamp first, using the same toggle
    // pattern with one keyword.
    _stringBuilder.append("select * from RootMessageSearchKey where searchKey like '%' || ? || '%' and (? or platform=?) and (? or shopId in (");
    final int _inputSize = shopIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) order by createTimestamp desc");
    final String _sql = _stringBuilder.toString();
    // Four fixed arguments plus the shop ids, which start at position 5.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, keyword);
    _argIndex = 2;
    final int _tmp = allPlatforms ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, platform);
    _argIndex = 4;
    final int _tmp_1 = allShops ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 5;
    for (String _item : shopIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // RootMessage is listed because every result row carries its message with that message's own
    // relations.
    return new LimitOffsetPagingSource<RootMessageSearchKeyWithInfo>(_statement, __db, "ImAccount", "ShopInfo", "Session", "SendMessageCache", "RootMessage", "RootMessageSearchKey") {
      @Override
      @NonNull
      protected List<RootMessageSearchKeyWithInfo> convertRows(@NonNull final Cursor cursor) {
        return __rootMessageSearchKeyWithInfoRows(cursor);
      }
    };
  }

  // ------------------------------------------------------------------- session queries

  @Override
  public SessionWithInfo getSessionWithInfo(final String sessionId) {
    // Returns the session whose groupId matches, or null.
    final String _sql = "select * from Session where groupId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    // The session read and its buyer and shop lookups run in one transaction, so they see one
    // consistent state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final List<SessionWithInfo> _rows = __sessionWithInfoRows(_cursor);
        // The result is the first of the rows read, or null when the session does not exist.
        final SessionWithInfo _result = _rows.isEmpty() ? null : _rows.get(0);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<SessionWithInfo> getSessionLive(final String sessionId) {
    final String _sql = "select * from Session where groupId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    // Re-emits when the session, its buyer account or its shop changes. The callable also opens
    // its own transaction around the reads.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ImAccount", "ShopInfo", "Session"}, true, new Callable<SessionWithInfo>() {
      @Override
      @Nullable
      public SessionWithInfo call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final List<SessionWithInfo> _rows = __sessionWithInfoRows(_cursor);
            final SessionWithInfo _result = _rows.isEmpty() ? null : _rows.get(0);
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Integer getSessionPlatform(final String sessionId) {
    // Returns null both when the session is missing and when its platform column is NULL.
    final String _sql = "select platform from Session where groupId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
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
  public int getUnknownSessionCount() {
    // Counts last-message rows with a non-empty shopId that lack an up-to-date pair, meaning a
    // Session with needUpdate 0 whose buyer ImAccount also has needUpdate 0. A missing session, a
    // missing buyer or either flag at 1 makes the row count.
    final String _sql = "select count(*) from SessionLastMessage A where ifnull(A.shopId,'')!='' and not exists (select 1 from Session B inner join ImAccount C on C.imAccountId=B.imAccountBuyer where B.groupId=A.toImAccount and B.needUpdate=0 and C.needUpdate=0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public LiveData<Integer> getUnknownSessionCountLive() {
    final String _sql = "select count(*) from SessionLastMessage A where ifnull(A.shopId,'')!='' and not exists (select 1 from Session B inner join ImAccount C on C.imAccountId=B.imAccountBuyer where B.groupId=A.toImAccount and B.needUpdate=0 and C.needUpdate=0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same count, re-run on changes to any of the three tables it reads.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SessionLastMessage", "Session", "ImAccount"}, false, new Callable<Integer>() {
      @Override
      @Nullable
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ShopUnknownGroups> getUnknownBuyersByShop() {
    // Same filter as the unknown count, grouped by shop. group_concat joins each shop's session
    // ids with commas, in an order the query does not fix, so two unknown sessions g1 and g2 of
    // one shop give "g1,g2" or "g2,g1".
    final String _sql = "select A.shopId as shopId,group_concat(A.toImAccount) as groupIds from SessionLastMessage A where ifnull(A.shopId,'')!='' and not exists (select 1 from Session B inner join ImAccount C on C.imAccountId=B.imAccountBuyer where B.groupId=A.toImAccount and B.needUpdate=0 and C.needUpdate=0) group by A.shopId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions follow the select list: shopId first, then groupIds.
      final int _cursorIndexOfShopId = 0;
      final int _cursorIndexOfGroupIds = 1;
      final List<ShopUnknownGroups> _result = new ArrayList<ShopUnknownGroups>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShopUnknownGroups _item;
        final String _tmpShopId;
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _tmpShopId = null;
        } else {
          _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        }
        final String _tmpGroupIds;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmpGroupIds = null;
        } else {
          _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
        }
        // One ShopUnknownGroups per shop, holding the comma-joined id string as read.
        _item = new ShopUnknownGroups(_tmpShopId,_tmpGroupIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<String>> getSellerImAccountsUnsynced() {
    // Lists each distinct sender with role 1 and a non-empty account that has no ImAccount row
    // with needUpdate 0, whether the row is missing or flagged.
    final String _sql = "select distinct A.fromImAccount from RootMessage A where A.role=1 and A.fromImAccount!='' and not exists (select 1 from ImAccount B where B.imAccountId=A.fromImAccount and B.needUpdate=0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs when either messages or accounts change, so a sender drops out once its account is
    // stored as up to date.
    return __db.getInvalidationTracker().createLiveData(new String[] {"RootMessage", "ImAccount"}, false, new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // -------------------------------------------------------------------------- event queries

  @Override
  public long getMaxEventUnionId() {
    // Counts only events not delivered by socket. The result is 0 when there are none.
    final String _sql = "select ifnull(max(unionId),0) from Event where fromSocket=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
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

  // --------------------------------------------------------------------------- shop queries

  @Override
  public ShopInfo getShopInfo(final String shopId) {
    // Returns null when no shop has this id.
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

  @Override
  public LiveData<ShopInfo> getShopInfoLiveData(final String shopId) {
    final String _sql = "select * from ShopInfo where shopId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, shopId);
    // Emits the shop, or null, again after every change to the shop table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ShopInfo"}, false, new Callable<ShopInfo>() {
      @Override
      @Nullable
      public ShopInfo call() throws Exception {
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ShopInfo> getShopsByPlatforms(final List<Integer> platforms) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One ? per platform. An empty list gives "in ()" and returns no shops.
    _stringBuilder.append("select * from ShopInfo where platform in (");
    final int _inputSize = platforms.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : platforms) {
      // A null element binds NULL, which IN never matches, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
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
  public LiveData<Map<Integer, Integer>> getPlatformUnreadCountsLive() {
    // Sums the unread counts of the last-message rows per platform.
    final String _sql = "select platform, sum(unreadCount) as unread from SessionLastMessage group by platform";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"SessionLastMessage"}, false, new Callable<Map<Integer, Integer>>() {
      @Override
      @Nullable
      public Map<Integer, Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Map<Integer, Integer> _result = new LinkedHashMap<Integer, Integer>();
          while (_cursor.moveToNext()) {
            // A LinkedHashMap keeps the order the groups came back in. group by gives each
            // platform one row, so no key is written twice.
            _result.put(_cursor.getInt(0), _cursor.getInt(1));
          }
          return _result;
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

  @Override
  public LiveData<List<Integer>> getShopPlatformsLive(final List<Integer> platforms) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Returns which of the given platforms have at least one shop, each once.
    _stringBuilder.append("select distinct platform from ShopInfo where platform in (");
    final int _inputSize = platforms.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : platforms) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The list is re-read whenever the shop table changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ShopInfo"}, false, new Callable<List<Integer>>() {
      @Override
      @Nullable
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getInt(0);
            }
            _result.add(_item_1);
          }
          return _result;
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

  @Override
  public PagingSource<Integer, ShopInfo> shopPagingSource(final int platform) {
    // One platform's shops, most recently updated first.
    final String _sql = "select * from ShopInfo where platform=? order by updateTimestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, platform);
    // Only the shop table invalidates these pages, since shop rows carry no relations.
    return new LimitOffsetPagingSource<ShopInfo>(_statement, __db, "ShopInfo") {
      @Override
      @NonNull
      protected List<ShopInfo> convertRows(@NonNull final Cursor cursor) {
        final List<ShopInfo> _result = new ArrayList<ShopInfo>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter_appDestyChatCoreBeanShopInfo(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  protected List<ShopInfo> getAllShops() {
    // Reads every shop with no filter, one row-reader call per row.
    final String _sql = "select * from ShopInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

  // ------------------------------------------------------------------------ sticker queries

  @Override
  public LiveData<List<Sticker>> getStickers() {
    // All stickers of every platform, re-read on any sticker change.
    final String _sql = "select * from Sticker";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Sticker"}, false, new Callable<List<Sticker>>() {
      @Override
      @Nullable
      public List<Sticker> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Sticker> _result = new ArrayList<Sticker>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_appDestyChatCoreBeanSticker(_cursor));
          }
          return _result;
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

  @Override
  public Map<StickerGroup, List<Sticker>> getStickersByGroup(final int platform) {
    // The inner join leaves out groups with no stickers. Rows come ordered by group and then by
    // sequence, which is the order the lists are filled in.
    final String _sql = "select * from StickerGroup A inner join Sticker B on B.platform=A.platform and B.groupId=A.groupId where A.platform=? order by A.groupId asc, B.sequence asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, platform);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both tables have id, platform, groupId and url: the resolver maps each entity's columns
      // to their positions in the joined row.
      final int[][] _cursorIndices = AmbiguousColumnResolver.resolve(_cursor.getColumnNames(), new String[][] {{"id", "platform", "groupId", "url"}, {"id", "platform", "groupId", "sequence", "stickerId", "stickerPackageId", "text", "url", "state"}});
      // A row joins an existing list only if a StickerGroup built from the same columns is equal
      // to an existing map key. For example, group 1 with sequences 1 and 2 and group 2 with
      // sequence 1 give two entries, the first holding two stickers.
      final Map<StickerGroup, List<Sticker>> _result = new LinkedHashMap<StickerGroup, List<Sticker>>();
      while (_cursor.moveToNext()) {
        final StickerGroup _key;
        final String _tmpId;
        // Index row 0 holds the group's column positions; index row 1, further down, holds the
        // sticker's.
        if (_cursor.isNull(_cursorIndices[0][0])) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndices[0][0]);
        }
        final int _tmpPlatform;
        _tmpPlatform = _cursor.getInt(_cursorIndices[0][1]);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndices[0][2]);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndices[0][3])) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndices[0][3]);
        }
        _key = new StickerGroup(_tmpId,_tmpPlatform,_tmpGroupId,_tmpUrl);
        List<Sticker> _values;
        if (_result.containsKey(_key)) {
          _values = _result.get(_key);
        } else {
          _values = new ArrayList<Sticker>();
          _result.put(_key, _values);
        }
        // A row whose sticker id is NULL keeps its group's entry but adds no sticker to it.
        if (_cursor.isNull(_cursorIndices[1][0])) {
          continue;
        }
        final Sticker _value;
        final String _tmpId_1;
        if (_cursor.isNull(_cursorIndices[1][0])) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getString(_cursorIndices[1][0]);
        }
        final int _tmpPlatform_1;
        _tmpPlatform_1 = _cursor.getInt(_cursorIndices[1][1]);
        final int _tmpGroupId_1;
        _tmpGroupId_1 = _cursor.getInt(_cursorIndices[1][2]);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndices[1][3]);
        final String _tmpStickerId;
        if (_cursor.isNull(_cursorIndices[1][4])) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getString(_cursorIndices[1][4]);
        }
        final String _tmpStickerPackageId;
        if (_cursor.isNull(_cursorIndices[1][5])) {
          _tmpStickerPackageId = null;
        } else {
          _tmpStickerPackageId = _cursor.getString(_cursorIndices[1][5]);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndices[1][6])) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndices[1][6]);
        }
        final String _tmpUrl_1;
        if (_cursor.isNull(_cursorIndices[1][7])) {
          _tmpUrl_1 = null;
        } else {
          _tmpUrl_1 = _cursor.getString(_cursorIndices[1][7]);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndices[1][8]);
        // Sticker values are read by the resolved positions, so the sticker's id, platform,
        // groupId and url are not confused with the group's columns of the same names.
        _value = new Sticker(_tmpId_1,_tmpPlatform_1,_tmpGroupId_1,_tmpSequence,_tmpStickerId,_tmpStickerPackageId,_tmpText,_tmpUrl_1,_tmpState);
        _values.add(_value);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every column maps to a string, int, long or boolean, so no type converters are needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Room queries this list, and an empty one means no converter needs to be supplied.
    return Collections.emptyList();
  }

  // ------------------------------------------------------------- rows with their relations

  /**
   * Reads RootMessage rows and loads, per row, the session (by toImAccount = Session.groupId)
   * with its buyer and shop, the sender account (by fromImAccount) and the send cache (by msgUid).
   */
  private List<RootMessageWithInfo> __rootMessageWithInfoRows(@NonNull final Cursor _cursor) {
    // These three columns must be in the cursor, or the lookup throws. select * on RootMessage
    // provides them.
    final int _cursorIndexOfToImAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "toImAccount");
    final int _cursorIndexOfFromImAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "fromImAccount");
    final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "msgUid");
    // The maps start with null values and act as key sets. A session that appears on many rows is
    // looked up once.
    final ArrayMap<String, SessionWithInfo> _collectionSession = new ArrayMap<String, SessionWithInfo>();
    final ArrayMap<String, ImAccount> _collectionFromImAccount = new ArrayMap<String, ImAccount>();
    final ArrayMap<String, SendMessageCache> _collectionSendStatus = new ArrayMap<String, SendMessageCache>();
    // The first pass only collects the keys, so each relation loads with one batched query.
    while (_cursor.moveToNext()) {
      if (!_cursor.isNull(_cursorIndexOfToImAccount)) {
        _collectionSession.put(_cursor.getString(_cursorIndexOfToImAccount), null);
      }
      if (!_cursor.isNull(_cursorIndexOfFromImAccount)) {
        _collectionFromImAccount.put(_cursor.getString(_cursorIndexOfFromImAccount), null);
      }
      if (!_cursor.isNull(_cursorIndexOfMsgUid)) {
        _collectionSendStatus.put(_cursor.getString(_cursorIndexOfMsgUid), null);
      }
    }
    // Rewinds to before the first row so the second pass reads from the start again.
    _cursor.moveToPosition(-1);
    __fetchRelationshipSessionAsappDestyChatCoreBeanSessionWithInfo(_collectionSession);
    __fetchRelationshipImAccountAsappDestyChatCoreBeanImAccount(_collectionFromImAccount);
    __fetchRelationshipSendMessageCacheAsappDestyChatCoreBeanSendMessageCache(_collectionSendStatus);
    // Presized to the row count, since each row yields exactly one item.
    final List<RootMessageWithInfo> _result = new ArrayList<RootMessageWithInfo>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final RootMessageWithInfo _item = new RootMessageWithInfo();
      _item.setRootMessage(__entityCursorConverter_appDestyChatCoreBeanRootMessage(_cursor));
      if (!_cursor.isNull(_cursorIndexOfToImAccount)) {
        // The lookup gives null when the related row does not exist. A NULL key column leaves the
        // relation unset.
        _item.setSession(_collectionSession.get(_cursor.getString(_cursorIndexOfToImAccount)));
      }
      if (!_cursor.isNull(_cursorIndexOfFromImAccount)) {
        _item.setFromImAccount(_collectionFromImAccount.get(_cursor.getString(_cursorIndexOfFromImAccount)));
      }
      if (!_cursor.isNull(_cursorIndexOfMsgUid)) {
        _item.setSendStatus(_collectionSendStatus.get(_cursor.getString(_cursorIndexOfMsgUid)));
      }
      _result.add(_item);
    }
    return _result;
  }

  /**
   * Reads SessionLastMessage rows with their session (by toImAccount) and send cache (by msgUid;
   * a row without msgUid has none).
   */
  private List<LastMessageWithInfo> __lastMessageWithInfoRows(@NonNull final Cursor _cursor) {
    // Only the session and send-cache keys are needed. Last-message rows carry no sender relation.
    final int _cursorIndexOfToImAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "toImAccount");
    final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "msgUid");
    final ArrayMap<String, SessionWithInfo> _collectionSession = new ArrayMap<String, SessionWithInfo>();
    final ArrayMap<String, SendMessageCache> _collectionSendStatus = new ArrayMap<String, SendMessageCache>();
    while (_cursor.moveToNext()) {
      if (!_cursor.isNull(_cursorIndexOfToImAccount)) {
        _collectionSession.put(_cursor.getString(_cursorIndexOfToImAccount), null);
      }
      if (!_cursor.isNull(_cursorIndexOfMsgUid)) {
        _collectionSendStatus.put(_cursor.getString(_cursorIndexOfMsgUid), null);
      }
    }
    _cursor.moveToPosition(-1);
    __fetchRelationshipSessionAsappDestyChatCoreBeanSessionWithInfo(_collectionSession);
    __fetchRelationshipSendMessageCacheAsappDestyChatCoreBeanSendMessageCache(_collectionSendStatus);
    final List<LastMessageWithInfo> _result = new ArrayList<LastMessageWithInfo>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // Each item combines the row with its session and send cache, either of which may be null.
      final SessionLastMessage _tmpLastMessage = __entityCursorConverter_appDestyChatCoreBeanSessionLastMessage(_cursor);
      SessionWithInfo _tmpSession = null;
      if (!_cursor.isNull(_cursorIndexOfToImAccount)) {
        _tmpSession = _collectionSession.get(_cursor.getString(_cursorIndexOfToImAccount));
      }
      SendMessageCache _tmpSendStatus = null;
      if (!_cursor.isNull(_cursorIndexOfMsgUid)) {
        _tmpSendStatus = _collectionSendStatus.get(_cursor.getString(_cursorIndexOfMsgUid));
      }
      _result.add(new LastMessageWithInfo(_tmpLastMessage,_tmpSession,_tmpSendStatus));
    }
    return _result;
  }

  /**
   * Reads RootMessageSearchKey rows with their message (by msgUid) and its relations. A key
   * whose message is gone gets an empty RootMessageWithInfo rather than null.
   */
  private List<RootMessageSearchKeyWithInfo> __rootMessageSearchKeyWithInfoRows(@NonNull final Cursor _cursor) {
    // The single key column, msgUid, is collected in the first pass.
    final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "msgUid");
    final ArrayMap<String, RootMessageWithInfo> _collectionRootMessageWithInfo = new ArrayMap<String, RootMessageWithInfo>();
    while (_cursor.moveToNext()) {
      if (!_cursor.isNull(_cursorIndexOfMsgUid)) {
        _collectionRootMessageWithInfo.put(_cursor.getString(_cursorIndexOfMsgUid), null);
      }
    }
    _cursor.moveToPosition(-1);
    // Loading the message goes on to load its session, sender and send cache, so search rows
    // arrive fully populated.
    __fetchRelationshipRootMessageAsappDestyChatCoreBeanRootMessageWithInfo(_collectionRootMessageWithInfo);
    final List<RootMessageSearchKeyWithInfo> _result = new ArrayList<RootMessageSearchKeyWithInfo>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final RootMessageSearchKey _tmpSearchKey = __entityCursorConverter_appDestyChatCoreBeanRootMessageSearchKey(_cursor);
      RootMessageWithInfo _tmpRootMessageWithInfo = null;
      if (!_cursor.isNull(_cursorIndexOfMsgUid)) {
        _tmpRootMessageWithInfo = _collectionRootMessageWithInfo.get(_cursor.getString(_cursorIndexOfMsgUid));
      }
      if (_tmpRootMessageWithInfo == null) {
        _tmpRootMessageWithInfo = new RootMessageWithInfo();
      }
      _result.add(new RootMessageSearchKeyWithInfo(_tmpSearchKey,_tmpRootMessageWithInfo));
    }
    return _result;
  }

  /**
   * Reads Session rows with their buyer account (imAccountBuyer = ImAccount.imAccountId) and shop.
   */
  private List<SessionWithInfo> __sessionWithInfoRows(@NonNull final Cursor _cursor) {
    // Session rows must contain both imAccountBuyer and shopId.
    final int _cursorIndexOfImAccountBuyer = CursorUtil.getColumnIndexOrThrow(_cursor, "imAccountBuyer");
    final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
    final ArrayMap<String, ImAccount> _collectionBuyerInfo = new ArrayMap<String, ImAccount>();
    final ArrayMap<String, ShopInfo> _collectionShopInfo = new ArrayMap<String, ShopInfo>();
    while (_cursor.moveToNext()) {
      if (!_cursor.isNull(_cursorIndexOfImAccountBuyer)) {
        _collectionBuyerInfo.put(_cursor.getString(_cursorIndexOfImAccountBuyer), null);
      }
      if (!_cursor.isNull(_cursorIndexOfShopId)) {
        _collectionShopInfo.put(_cursor.getString(_cursorIndexOfShopId), null);
      }
    }
    _cursor.moveToPosition(-1);
    __fetchRelationshipImAccountAsappDestyChatCoreBeanImAccount(_collectionBuyerInfo);
    __fetchRelationshipShopInfoAsappDestyChatCoreBeanShopInfo(_collectionShopInfo);
    final List<SessionWithInfo> _result = new ArrayList<SessionWithInfo>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // The session is read before its buyer and shop are looked up for the same row.
      final Session _tmpSession = __entityCursorConverter_appDestyChatCoreBeanSession(_cursor);
      ImAccount _tmpBuyerInfo = null;
      if (!_cursor.isNull(_cursorIndexOfImAccountBuyer)) {
        _tmpBuyerInfo = _collectionBuyerInfo.get(_cursor.getString(_cursorIndexOfImAccountBuyer));
      }
      ShopInfo _tmpShopInfo = null;
      if (!_cursor.isNull(_cursorIndexOfShopId)) {
        _tmpShopInfo = _collectionShopInfo.get(_cursor.getString(_cursorIndexOfShopId));
      }
      _result.add(new SessionWithInfo(_tmpSession,_tmpBuyerInfo,_tmpShopInfo));
    }
    return _result;
  }

  // Fills the map with the SessionWithInfo of each groupId key. Keys with no Session row keep
  // null.
  private void __fetchRelationshipSessionAsappDestyChatCoreBeanSessionWithInfo(
      @NonNull final ArrayMap<String, SessionWithInfo> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set needs no query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above Room's bind limit (999), RelationUtil splits the map into chunks of at most that size,
    // runs this method on each and merges the results back. For example, 2500 keys give chunks of
    // 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipSessionAsappDestyChatCoreBeanSessionWithInfo(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One ? per key, bound in key-set order.
    _stringBuilder.append("SELECT `imAccountBuyer`,`platform`,`shopId`,`groupId`,`needUpdate` FROM `Session` WHERE `groupId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "groupId");
      // If the key column were missing from the result, the map would be left unfilled.
      if (_itemKeyIndex == -1) {
        return;
      }
      // The rows are read through the session reader, which loads each session's buyer and shop
      // before the results are placed in the map.
      final List<SessionWithInfo> _rows = __sessionWithInfoRows(_cursor);
      for (SessionWithInfo _row : _rows) {
        final String _tmpKey = _row.getSession().getGroupId();
        // Only keys that were asked for are filled, and a Session whose groupId is not in the map
        // is ignored.
        if (_map.containsKey(_tmpKey)) {
          _map.put(_tmpKey, _row);
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Fills the map with RootMessageWithInfo by msgUid. Keys without a message stay null.
  private void __fetchRelationshipRootMessageAsappDestyChatCoreBeanRootMessageWithInfo(
      @NonNull final ArrayMap<String, RootMessageWithInfo> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipRootMessageAsappDestyChatCoreBeanRootMessageWithInfo(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects all 27 RootMessage columns by name, as the row reader needs.
    _stringBuilder.append("SELECT `id`,`msgUid`,`content`,`thirdPartyMessageType`,`chatType`,`fromImAccount`,`toImAccount`,`imType`,`messageType`,`msgTimes`,`sensitiveType`,`source`,`createTime`,`createTimestamp`,`needReceipt`,`success`,`failureReason`,`read`,`platform`,`shopId`,`updateTimestamp`,`senderType`,`role`,`fromSocket`,`notificationId`,`unionId`,`sort` FROM `RootMessage` WHERE `msgUid` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "msgUid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Reuses the message reader, so each found message brings its session, sender and send cache
      // along.
      final List<RootMessageWithInfo> _rows = __rootMessageWithInfoRows(_cursor);
      for (RootMessageWithInfo _row : _rows) {
        final String _tmpKey = _row.getRootMessage().getMsgUid();
        if (_map.containsKey(_tmpKey)) {
          _map.put(_tmpKey, _row);
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Fills the map with accounts by imAccountId, reading each matching row directly.
  private void __fetchRelationshipImAccountAsappDestyChatCoreBeanImAccount(
      @NonNull final ArrayMap<String, ImAccount> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipImAccountAsappDestyChatCoreBeanImAccount(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `imAccountId`,`userId`,`account`,`avatarUrl`,`nickname`,`needUpdate` FROM `ImAccount` WHERE `imAccountId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "imAccountId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The key is read by position from the result so each row lands in its own map slot.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          // If an id appears on more than one row, the last one read is the value kept.
          _map.put(_tmpKey, __entityCursorConverter_appDestyChatCoreBeanImAccount(_cursor));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Fills shop entries by shopId. Shops absent from the table stay null.
  private void __fetchRelationshipShopInfoAsappDestyChatCoreBeanShopInfo(
      @NonNull final ArrayMap<String, ShopInfo> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipShopInfoAsappDestyChatCoreBeanShopInfo(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `shopId`,`shopName`,`platform`,`syncStatus`,`status`,`expire`,`updateTimestamp` FROM `ShopInfo` WHERE `shopId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "shopId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each returned row replaces the null placeholder of its shopId.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          _map.put(_tmpKey, __entityCursorConverter_appDestyChatCoreBeanShopInfo(_cursor));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Fills send-cache entries by msgUid. Messages with no cache row stay null.
  private void __fetchRelationshipSendMessageCacheAsappDestyChatCoreBeanSendMessageCache(
      @NonNull final ArrayMap<String, SendMessageCache> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipSendMessageCacheAsappDestyChatCoreBeanSendMessageCache(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects all eight send-cache columns so the row reader finds each one by name.
    _stringBuilder.append("SELECT `msgUid`,`sendStatus`,`sendStatusUpdateTime`,`sendCreateTime`,`uploadImageTotal`,`uploadImageProgress`,`failureReason`,`queuingTimeMillis` FROM `SendMessageCache` WHERE `msgUid` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "msgUid");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          _map.put(_tmpKey, __entityCursorConverter_appDestyChatCoreBeanSendMessageCache(_cursor));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // ------------------------------------------------------------------------- row readers

  private RootMessage __entityCursorConverter_appDestyChatCoreBeanRootMessage(@NonNull final Cursor cursor) {
    // Looks up every column by name on each call, so it works on any cursor that has all 27
    // columns. A missing column throws.
    final RootMessage _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(cursor, "msgUid");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
    final int _cursorIndexOfThirdPartyMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "thirdPartyMessageType");
    final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(cursor, "chatType");
    final int _cursorIndexOfFromImAccount = CursorUtil.getColumnIndexOrThrow(cursor, "fromImAccount");
    final int _cursorIndexOfToImAccount = CursorUtil.getColumnIndexOrThrow(cursor, "toImAccount");
    final int _cursorIndexOfImType = CursorUtil.getColumnIndexOrThrow(cursor, "imType");
    final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
    final int _cursorIndexOfMsgTimes = CursorUtil.getColumnIndexOrThrow(cursor, "msgTimes");
    final int _cursorIndexOfSensitiveType = CursorUtil.getColumnIndexOrThrow(cursor, "sensitiveType");
    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
    final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "createTimestamp");
    final int _cursorIndexOfNeedReceipt = CursorUtil.getColumnIndexOrThrow(cursor, "needReceipt");
    final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(cursor, "success");
    final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(cursor, "failureReason");
    final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(cursor, "read");
    final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
    final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(cursor, "shopId");
    final int _cursorIndexOfUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "updateTimestamp");
    final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(cursor, "senderType");
    final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
    final int _cursorIndexOfFromSocket = CursorUtil.getColumnIndexOrThrow(cursor, "fromSocket");
    final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(cursor, "notificationId");
    final int _cursorIndexOfUnionId = CursorUtil.getColumnIndexOrThrow(cursor, "unionId");
    final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
    final String _tmpId;
    // Text columns are checked for NULL and passed on as null. Numeric columns are read directly
    // with getInt or getLong.
    if (cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final String _tmpMsgUid;
    if (cursor.isNull(_cursorIndexOfMsgUid)) {
      _tmpMsgUid = null;
    } else {
      _tmpMsgUid = cursor.getString(_cursorIndexOfMsgUid);
    }
    final String _tmpContent;
    if (cursor.isNull(_cursorIndexOfContent)) {
      _tmpContent = null;
    } else {
      _tmpContent = cursor.getString(_cursorIndexOfContent);
    }
    final String _tmpThirdPartyMessageType;
    if (cursor.isNull(_cursorIndexOfThirdPartyMessageType)) {
      _tmpThirdPartyMessageType = null;
    } else {
      _tmpThirdPartyMessageType = cursor.getString(_cursorIndexOfThirdPartyMessageType);
    }
    final int _tmpChatType;
    _tmpChatType = cursor.getInt(_cursorIndexOfChatType);
    final String _tmpFromImAccount;
    if (cursor.isNull(_cursorIndexOfFromImAccount)) {
      _tmpFromImAccount = null;
    } else {
      _tmpFromImAccount = cursor.getString(_cursorIndexOfFromImAccount);
    }
    final String _tmpToImAccount;
    if (cursor.isNull(_cursorIndexOfToImAccount)) {
      _tmpToImAccount = null;
    } else {
      _tmpToImAccount = cursor.getString(_cursorIndexOfToImAccount);
    }
    final int _tmpImType;
    _tmpImType = cursor.getInt(_cursorIndexOfImType);
    final int _tmpMessageType;
    _tmpMessageType = cursor.getInt(_cursorIndexOfMessageType);
    final String _tmpMsgTimes;
    if (cursor.isNull(_cursorIndexOfMsgTimes)) {
      _tmpMsgTimes = null;
    } else {
      _tmpMsgTimes = cursor.getString(_cursorIndexOfMsgTimes);
    }
    final int _tmpSensitiveType;
    _tmpSensitiveType = cursor.getInt(_cursorIndexOfSensitiveType);
    final String _tmpSource;
    if (cursor.isNull(_cursorIndexOfSource)) {
      _tmpSource = null;
    } else {
      _tmpSource = cursor.getString(_cursorIndexOfSource);
    }
    final String _tmpCreateTime;
    if (cursor.isNull(_cursorIndexOfCreateTime)) {
      _tmpCreateTime = null;
    } else {
      _tmpCreateTime = cursor.getString(_cursorIndexOfCreateTime);
    }
    final long _tmpCreateTimestamp;
    _tmpCreateTimestamp = cursor.getLong(_cursorIndexOfCreateTimestamp);
    final int _tmpNeedReceipt;
    _tmpNeedReceipt = cursor.getInt(_cursorIndexOfNeedReceipt);
    final int _tmpSuccess;
    _tmpSuccess = cursor.getInt(_cursorIndexOfSuccess);
    final String _tmpFailureReason;
    if (cursor.isNull(_cursorIndexOfFailureReason)) {
      _tmpFailureReason = null;
    } else {
      _tmpFailureReason = cursor.getString(_cursorIndexOfFailureReason);
    }
    final int _tmpRead;
    _tmpRead = cursor.getInt(_cursorIndexOfRead);
    final int _tmpPlatform;
    _tmpPlatform = cursor.getInt(_cursorIndexOfPlatform);
    final String _tmpShopId;
    if (cursor.isNull(_cursorIndexOfShopId)) {
      _tmpShopId = null;
    } else {
      _tmpShopId = cursor.getString(_cursorIndexOfShopId);
    }
    final long _tmpUpdateTimestamp;
    _tmpUpdateTimestamp = cursor.getLong(_cursorIndexOfUpdateTimestamp);
    final String _tmpSenderType;
    if (cursor.isNull(_cursorIndexOfSenderType)) {
      _tmpSenderType = null;
    } else {
      _tmpSenderType = cursor.getString(_cursorIndexOfSenderType);
    }
    final int _tmpRole;
    _tmpRole = cursor.getInt(_cursorIndexOfRole);
    final boolean _tmpFromSocket;
    final int _tmp_fromSocket;
    _tmp_fromSocket = cursor.getInt(_cursorIndexOfFromSocket);
    // Any nonzero stored value reads as true.
    _tmpFromSocket = _tmp_fromSocket != 0;
    final int _tmpNotificationId;
    _tmpNotificationId = cursor.getInt(_cursorIndexOfNotificationId);
    final long _tmpUnionId;
    _tmpUnionId = cursor.getLong(_cursorIndexOfUnionId);
    final long _tmpSort;
    _tmpSort = cursor.getLong(_cursorIndexOfSort);
    // Arguments follow the constructor's parameter order, which matches the column order of the
    // insertion adapter.
    _entity = new RootMessage(_tmpId,_tmpMsgUid,_tmpContent,_tmpThirdPartyMessageType,_tmpChatType,_tmpFromImAccount,_tmpToImAccount,_tmpImType,_tmpMessageType,_tmpMsgTimes,_tmpSensitiveType,_tmpSource,_tmpCreateTime,_tmpCreateTimestamp,_tmpNeedReceipt,_tmpSuccess,_tmpFailureReason,_tmpRead,_tmpPlatform,_tmpShopId,_tmpUpdateTimestamp,_tmpSenderType,_tmpRole,_tmpFromSocket,_tmpNotificationId,_tmpUnionId,_tmpSort);
    return _entity;
  }

  // Reads a search-key row. All six columns must be present.
  private RootMessageSearchKey __entityCursorConverter_appDestyChatCoreBeanRootMessageSearchKey(@NonNull final Cursor cursor) {
    final RootMessageSearchKey _entity;
    final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(cursor, "msgUid");
    final int _cursorIndexOfToImAccount = CursorUtil.getColumnIndexOrThrow(cursor, "toImAccount");
    final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(cursor, "searchKey");
    final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(cursor, "shopId");
    final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
    final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "createTimestamp");
    final String _tmpMsgUid;
    if (cursor.isNull(_cursorIndexOfMsgUid)) {
      _tmpMsgUid = null;
    } else {
      _tmpMsgUid = cursor.getString(_cursorIndexOfMsgUid);
    }
    final String _tmpToImAccount;
    if (cursor.isNull(_cursorIndexOfToImAccount)) {
      _tmpToImAccount = null;
    } else {
      _tmpToImAccount = cursor.getString(_cursorIndexOfToImAccount);
    }
    final String _tmpSearchKey;
    if (cursor.isNull(_cursorIndexOfSearchKey)) {
      _tmpSearchKey = null;
    } else {
      _tmpSearchKey = cursor.getString(_cursorIndexOfSearchKey);
    }
    final String _tmpShopId;
    if (cursor.isNull(_cursorIndexOfShopId)) {
      _tmpShopId = null;
    } else {
      _tmpShopId = cursor.getString(_cursorIndexOfShopId);
    }
    final int _tmpPlatform;
    _tmpPlatform = cursor.getInt(_cursorIndexOfPlatform);
    final long _tmpCreateTimestamp;
    _tmpCreateTimestamp = cursor.getLong(_cursorIndexOfCreateTimestamp);
    // The constructor takes msgUid, toImAccount, searchKey, shopId, platform and createTimestamp,
    // in that order.
    _entity = new RootMessageSearchKey(_tmpMsgUid,_tmpToImAccount,_tmpSearchKey,_tmpShopId,_tmpPlatform,_tmpCreateTimestamp);
    return _entity;
  }

  // Reads one last-message row, including the counts and version written by the refresh
  // statements.
  private SessionLastMessage __entityCursorConverter_appDestyChatCoreBeanSessionLastMessage(@NonNull final Cursor cursor) {
    final SessionLastMessage _entity;
    final int _cursorIndexOfToImAccount = CursorUtil.getColumnIndexOrThrow(cursor, "toImAccount");
    final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "createTimestamp");
    final int _cursorIndexOfThirdPartyMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "thirdPartyMessageType");
    final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(cursor, "msgUid");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
    final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(cursor, "shopId");
    final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
    final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
    final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
    final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(cursor, "totalCount");
    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
    final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(cursor, "success");
    final int _cursorIndexOfFromSocket = CursorUtil.getColumnIndexOrThrow(cursor, "fromSocket");
    final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
    final String _tmpToImAccount;
    if (cursor.isNull(_cursorIndexOfToImAccount)) {
      _tmpToImAccount = null;
    } else {
      _tmpToImAccount = cursor.getString(_cursorIndexOfToImAccount);
    }
    final long _tmpCreateTimestamp;
    _tmpCreateTimestamp = cursor.getLong(_cursorIndexOfCreateTimestamp);
    final String _tmpThirdPartyMessageType;
    if (cursor.isNull(_cursorIndexOfThirdPartyMessageType)) {
      _tmpThirdPartyMessageType = null;
    } else {
      _tmpThirdPartyMessageType = cursor.getString(_cursorIndexOfThirdPartyMessageType);
    }
    final String _tmpMsgUid;
    if (cursor.isNull(_cursorIndexOfMsgUid)) {
      _tmpMsgUid = null;
    } else {
      _tmpMsgUid = cursor.getString(_cursorIndexOfMsgUid);
    }
    final String _tmpContent;
    if (cursor.isNull(_cursorIndexOfContent)) {
      _tmpContent = null;
    } else {
      _tmpContent = cursor.getString(_cursorIndexOfContent);
    }
    final String _tmpShopId;
    if (cursor.isNull(_cursorIndexOfShopId)) {
      _tmpShopId = null;
    } else {
      _tmpShopId = cursor.getString(_cursorIndexOfShopId);
    }
    final int _tmpPlatform;
    _tmpPlatform = cursor.getInt(_cursorIndexOfPlatform);
    final int _tmpRole;
    _tmpRole = cursor.getInt(_cursorIndexOfRole);
    final int _tmpUnreadCount;
    _tmpUnreadCount = cursor.getInt(_cursorIndexOfUnreadCount);
    final int _tmpTotalCount;
    _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
    final long _tmpVersion;
    // version holds the updateTimestamp of the message the row was copied from.
    _tmpVersion = cursor.getLong(_cursorIndexOfVersion);
    final int _tmpSuccess;
    _tmpSuccess = cursor.getInt(_cursorIndexOfSuccess);
    final boolean _tmpFromSocket;
    final int _tmp_fromSocket;
    _tmp_fromSocket = cursor.getInt(_cursorIndexOfFromSocket);
    _tmpFromSocket = _tmp_fromSocket != 0;
    final long _tmpSort;
    _tmpSort = cursor.getLong(_cursorIndexOfSort);
    // Built in the same column order the refresh SQL inserts.
    _entity = new SessionLastMessage(_tmpToImAccount,_tmpCreateTimestamp,_tmpThirdPartyMessageType,_tmpMsgUid,_tmpContent,_tmpShopId,_tmpPlatform,_tmpRole,_tmpUnreadCount,_tmpTotalCount,_tmpVersion,_tmpSuccess,_tmpFromSocket,_tmpSort);
    return _entity;
  }

  // Reads a Session row. The relation helpers call it for each session they load.
  private Session __entityCursorConverter_appDestyChatCoreBeanSession(@NonNull final Cursor cursor) {
    final Session _entity;
    final int _cursorIndexOfImAccountBuyer = CursorUtil.getColumnIndexOrThrow(cursor, "imAccountBuyer");
    final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
    final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(cursor, "shopId");
    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
    final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "needUpdate");
    final String _tmpImAccountBuyer;
    if (cursor.isNull(_cursorIndexOfImAccountBuyer)) {
      _tmpImAccountBuyer = null;
    } else {
      _tmpImAccountBuyer = cursor.getString(_cursorIndexOfImAccountBuyer);
    }
    final int _tmpPlatform;
    _tmpPlatform = cursor.getInt(_cursorIndexOfPlatform);
    final String _tmpShopId;
    if (cursor.isNull(_cursorIndexOfShopId)) {
      _tmpShopId = null;
    } else {
      _tmpShopId = cursor.getString(_cursorIndexOfShopId);
    }
    final String _tmpGroupId;
    if (cursor.isNull(_cursorIndexOfGroupId)) {
      _tmpGroupId = null;
    } else {
      _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
    }
    final int _tmpNeedUpdate;
    _tmpNeedUpdate = cursor.getInt(_cursorIndexOfNeedUpdate);
    // needUpdate comes back as the stored number.
    _entity = new Session(_tmpImAccountBuyer,_tmpPlatform,_tmpShopId,_tmpGroupId,_tmpNeedUpdate);
    return _entity;
  }

  // Reads an account row. Every text field may come back null.
  private ImAccount __entityCursorConverter_appDestyChatCoreBeanImAccount(@NonNull final Cursor cursor) {
    final ImAccount _entity;
    final int _cursorIndexOfImAccountId = CursorUtil.getColumnIndexOrThrow(cursor, "imAccountId");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(cursor, "avatarUrl");
    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
    final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "needUpdate");
    final String _tmpImAccountId;
    if (cursor.isNull(_cursorIndexOfImAccountId)) {
      _tmpImAccountId = null;
    } else {
      _tmpImAccountId = cursor.getString(_cursorIndexOfImAccountId);
    }
    final String _tmpUserId;
    if (cursor.isNull(_cursorIndexOfUserId)) {
      _tmpUserId = null;
    } else {
      _tmpUserId = cursor.getString(_cursorIndexOfUserId);
    }
    final String _tmpAccount;
    if (cursor.isNull(_cursorIndexOfAccount)) {
      _tmpAccount = null;
    } else {
      _tmpAccount = cursor.getString(_cursorIndexOfAccount);
    }
    final String _tmpAvatarUrl;
    if (cursor.isNull(_cursorIndexOfAvatarUrl)) {
      _tmpAvatarUrl = null;
    } else {
      _tmpAvatarUrl = cursor.getString(_cursorIndexOfAvatarUrl);
    }
    final String _tmpNickname;
    if (cursor.isNull(_cursorIndexOfNickname)) {
      _tmpNickname = null;
    } else {
      _tmpNickname = cursor.getString(_cursorIndexOfNickname);
    }
    final int _tmpNeedUpdate;
    _tmpNeedUpdate = cursor.getInt(_cursorIndexOfNeedUpdate);
    // needUpdate 0 is the value that marks the account as known in the unknown queries.
    _entity = new ImAccount(_tmpImAccountId,_tmpUserId,_tmpAccount,_tmpAvatarUrl,_tmpNickname,_tmpNeedUpdate);
    return _entity;
  }

  // Reads a shop row with its syncStatus, status and expire values as stored numbers.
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
    // expire is read as an int, while updateTimestamp is read as a long.
    _tmpExpire = cursor.getInt(_cursorIndexOfExpire);
    final long _tmpUpdateTimestamp;
    _tmpUpdateTimestamp = cursor.getLong(_cursorIndexOfUpdateTimestamp);
    _entity = new ShopInfo(_tmpShopId,_tmpShopName,_tmpPlatform,_tmpSyncStatus,_tmpStatus,_tmpExpire,_tmpUpdateTimestamp);
    return _entity;
  }

  // Reads a send-cache row for the message relations.
  private SendMessageCache __entityCursorConverter_appDestyChatCoreBeanSendMessageCache(@NonNull final Cursor cursor) {
    final SendMessageCache _entity;
    final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(cursor, "msgUid");
    final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(cursor, "sendStatus");
    final int _cursorIndexOfSendStatusUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "sendStatusUpdateTime");
    final int _cursorIndexOfSendCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "sendCreateTime");
    final int _cursorIndexOfUploadImageTotal = CursorUtil.getColumnIndexOrThrow(cursor, "uploadImageTotal");
    final int _cursorIndexOfUploadImageProgress = CursorUtil.getColumnIndexOrThrow(cursor, "uploadImageProgress");
    final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(cursor, "failureReason");
    final int _cursorIndexOfQueuingTimeMillis = CursorUtil.getColumnIndexOrThrow(cursor, "queuingTimeMillis");
    final String _tmpMsgUid;
    if (cursor.isNull(_cursorIndexOfMsgUid)) {
      _tmpMsgUid = null;
    } else {
      _tmpMsgUid = cursor.getString(_cursorIndexOfMsgUid);
    }
    final int _tmpSendStatus;
    _tmpSendStatus = cursor.getInt(_cursorIndexOfSendStatus);
    final long _tmpSendStatusUpdateTime;
    _tmpSendStatusUpdateTime = cursor.getLong(_cursorIndexOfSendStatusUpdateTime);
    final long _tmpSendCreateTime;
    _tmpSendCreateTime = cursor.getLong(_cursorIndexOfSendCreateTime);
    final long _tmpUploadImageTotal;
    _tmpUploadImageTotal = cursor.getLong(_cursorIndexOfUploadImageTotal);
    final long _tmpUploadImageProgress;
    _tmpUploadImageProgress = cursor.getLong(_cursorIndexOfUploadImageProgress);
    final String _tmpFailureReason;
    if (cursor.isNull(_cursorIndexOfFailureReason)) {
      _tmpFailureReason = null;
    } else {
      _tmpFailureReason = cursor.getString(_cursorIndexOfFailureReason);
    }
    final long _tmpQueuingTimeMillis;
    _tmpQueuingTimeMillis = cursor.getLong(_cursorIndexOfQueuingTimeMillis);
    // Arguments follow the column order of the relation query's select list.
    _entity = new SendMessageCache(_tmpMsgUid,_tmpSendStatus,_tmpSendStatusUpdateTime,_tmpSendCreateTime,_tmpUploadImageTotal,_tmpUploadImageProgress,_tmpFailureReason,_tmpQueuingTimeMillis);
    return _entity;
  }

  // Reads a sticker row from a plain sticker query. The joined sticker query reads by resolved
  // positions instead.
  private Sticker __entityCursorConverter_appDestyChatCoreBeanSticker(@NonNull final Cursor cursor) {
    final Sticker _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
    final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(cursor, "stickerId");
    final int _cursorIndexOfStickerPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "stickerPackageId");
    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
    final String _tmpId;
    if (cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final int _tmpPlatform;
    _tmpPlatform = cursor.getInt(_cursorIndexOfPlatform);
    final int _tmpGroupId;
    _tmpGroupId = cursor.getInt(_cursorIndexOfGroupId);
    final int _tmpSequence;
    _tmpSequence = cursor.getInt(_cursorIndexOfSequence);
    final String _tmpStickerId;
    if (cursor.isNull(_cursorIndexOfStickerId)) {
      _tmpStickerId = null;
    } else {
      _tmpStickerId = cursor.getString(_cursorIndexOfStickerId);
    }
    final String _tmpStickerPackageId;
    if (cursor.isNull(_cursorIndexOfStickerPackageId)) {
      _tmpStickerPackageId = null;
    } else {
      _tmpStickerPackageId = cursor.getString(_cursorIndexOfStickerPackageId);
    }
    final String _tmpText;
    if (cursor.isNull(_cursorIndexOfText)) {
      _tmpText = null;
    } else {
      _tmpText = cursor.getString(_cursorIndexOfText);
    }
    final String _tmpUrl;
    if (cursor.isNull(_cursorIndexOfUrl)) {
      _tmpUrl = null;
    } else {
      _tmpUrl = cursor.getString(_cursorIndexOfUrl);
    }
    final int _tmpState;
    _tmpState = cursor.getInt(_cursorIndexOfState);
    // Arguments are in the order of the sticker adapter's columns.
    _entity = new Sticker(_tmpId,_tmpPlatform,_tmpGroupId,_tmpSequence,_tmpStickerId,_tmpStickerPackageId,_tmpText,_tmpUrl,_tmpState);
    return _entity;
  }
}
