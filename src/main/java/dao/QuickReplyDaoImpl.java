/*
 * Implements the quick-reply store on Room: three insert-or-replace adapters write templates,
 * groups and their shop mappings, and the search and listing queries read them back filtered by
 * shop. A template or group is visible to a shop when its allShop flag is set or a
 * QuickReplyStoreMapping row links its id to that shopId. getQuickReplyGroups reads the matching
 * groups and gathers their ids, then loadTemplatesForGroups fills each group's template list in
 * batches before the results are built. saveQuickReplyGroups and processUpdate run the superclass
 * logic inside one transaction so its writes commit together.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.desty.chat.core.bean.QuickReplyGroup;
import app.desty.chat.core.bean.QuickReplyGroupWithItem;
import app.desty.chat.core.bean.QuickReplyStoreMapping;
import app.desty.chat.core.bean.QuickReplyTemplate;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QuickReplyDaoImpl extends QuickReplyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuickReplyTemplate> __insertionAdapterOfQuickReplyTemplate;

  private final EntityInsertionAdapter<QuickReplyGroup> __insertionAdapterOfQuickReplyGroup;

  private final EntityInsertionAdapter<QuickReplyStoreMapping> __insertionAdapterOfQuickReplyStoreMapping;

  public QuickReplyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the nine template fields in the order the INSERT lists them; changing that column list
    // means renumbering every bind index below.
    this.__insertionAdapterOfQuickReplyTemplate = new EntityInsertionAdapter<QuickReplyTemplate>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that conflicts on a unique constraint is deleted and
        // replaced, so writing a template again with an existing key overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `QuickReplyTemplate` (`id`,`groupId`,`shortcut`,`content`,`status`,`updateTime`,`sort`,`groupSort`,`allShop`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuickReplyTemplate entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getGroupId());
        if (entity.getShortcut() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getShortcut());
        }
        if (entity.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getContent());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers below turn any non-zero value back into true.
        _tmp = entity.getStatus() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, entity.getUpdateTime());
        stmt.bindLong(7, entity.getSort());
        stmt.bindLong(8, entity.getGroupSort());
        final int _tmp_1;
        _tmp_1 = entity.getAllShop() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    // Groups use the same 1/0 encoding for allShop, bound at index 3.
    this.__insertionAdapterOfQuickReplyGroup = new EntityInsertionAdapter<QuickReplyGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `QuickReplyGroup` (`id`,`groupName`,`allShop`,`updateTime`,`sort`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuickReplyGroup entity) {
        stmt.bindLong(1, entity.getId());
        if (entity.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getGroupName());
        }
        final int _tmp;
        _tmp = entity.getAllShop() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, entity.getUpdateTime());
        stmt.bindLong(5, entity.getSort());
      }
    };
    // Writes links between a template or group and a shop, with platform and updateTime bound as
    // longs.
    this.__insertionAdapterOfQuickReplyStoreMapping = new EntityInsertionAdapter<QuickReplyStoreMapping>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `QuickReplyStoreMapping` (`id`,`quickReplyTemplateId`,`quickReplyGroupId`,`shopId`,`platform`,`updateTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuickReplyStoreMapping entity) {
        // Unlike the other entities, the mapping id is nullable and is bound as SQL NULL when
        // absent.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getQuickReplyTemplateId());
        stmt.bindLong(3, entity.getQuickReplyGroupId());
        if (entity.getShopId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getShopId());
        }
        stmt.bindLong(5, entity.getPlatform());
        stmt.bindLong(6, entity.getUpdateTime());
      }
    };
  }

  @Override
  protected void insertQuickReplyTemplates(final QuickReplyTemplate... list) {
    __db.assertNotSuspendingTransaction();
    // The varargs array is written row by row inside this one transaction, so if any row fails
    // none of the rows is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuickReplyTemplate.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertQuickReplyGroups(final QuickReplyGroup... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuickReplyGroup.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertQuickReplyStoreMappings(final QuickReplyStoreMapping... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuickReplyStoreMapping.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveQuickReplyGroups(final List<QuickReplyGroup> list) {
    // Runs the superclass saveQuickReplyGroups inside one transaction; if it throws, the success
    // mark is skipped and endTransaction rolls back what it wrote through this database.
    __db.beginTransaction();
    try {
      super.saveQuickReplyGroups(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void processUpdate(final long value) {
    // Same wrapping as saveQuickReplyGroups, applied to the superclass step that takes value.
    __db.beginTransaction();
    try {
      super.processUpdate(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int executeRawQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's query is passed straight in, so nothing here binds or releases it.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // Returns the first column of the first row as an int, or 0 when there are no rows; any
      // other rows and columns are ignored.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<QuickReplyTemplate> searchQuickRepliesByShortcut(final String query,
      final String shopId) {
    // Exact match on lower(shortcut): the argument is compared as given, so one holding upper-case
    // letters never matches. With 'hi', shortcuts 'Hi' and 'HI' match but 'hiya' does not. The
    // shop check passes when allShop is non-zero or at least one mapping row links the template id
    // to shopId; a template with allShop 0 and one mapping for 's1' is returned for 's1' but not
    // for 's2'. Rows are ordered by groupSort ascending, then sort descending.
    final String _sql = "select * from QuickReplyTemplate A where status=1 and lower(shortcut)=?  and (allShop>0 or (select count(*) as num from QuickReplyStoreMapping B where A.id=B.quickReplyTemplateId and shopId=?) > 0) order by groupSort,sort desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null query is bound as NULL, and lower(shortcut)=NULL is never true, so the result is then
    // empty.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (shopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfShortcut = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfGroupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSort");
      final int _cursorIndexOfAllShop = CursorUtil.getColumnIndexOrThrow(_cursor, "allShop");
      // getCount only sizes the list; rows are then read one at a time until moveToNext returns
      // false.
      final List<QuickReplyTemplate> _result = new ArrayList<QuickReplyTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QuickReplyTemplate _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpShortcut;
        if (_cursor.isNull(_cursorIndexOfShortcut)) {
          _tmpShortcut = null;
        } else {
          _tmpShortcut = _cursor.getString(_cursorIndexOfShortcut);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final boolean _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        // Any non-zero stored status becomes true, matching the 1/0 written by the insert adapter.
        _tmpStatus = _tmp != 0;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpGroupSort;
        _tmpGroupSort = _cursor.getInt(_cursorIndexOfGroupSort);
        final boolean _tmpAllShop;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllShop);
        _tmpAllShop = _tmp_1 != 0;
        // Values are passed positionally in the same order as the INSERT column list.
        _item = new QuickReplyTemplate(_tmpId,_tmpGroupId,_tmpShortcut,_tmpContent,_tmpStatus,_tmpUpdateTime,_tmpSort,_tmpGroupSort,_tmpAllShop);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<QuickReplyTemplate> searchQuickRepliesByShortcutPart(final String query,
      final String shopId) {
    // Partial match: the argument may appear anywhere in shortcut (SQLite LIKE ignores ASCII
    // case), while lower(shortcut)<>? drops the exact matches that searchQuickRepliesByShortcut
    // returns. With 'hi', shortcut 'Hiya' is returned and 'Hi' is not. A '%' or '_' inside the
    // argument acts as a LIKE wildcard. The argument is bound twice, at indexes 1 and 2, and
    // shopId at 3.
    final String _sql = "select * from QuickReplyTemplate A where status=1 and shortcut like '%'||?||'%' and lower(shortcut)<>?  and (allShop>0 or (select count(*) as num from QuickReplyStoreMapping B where A.id=B.quickReplyTemplateId and shopId=?) > 0) order by groupSort,sort desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    // The same query value fills the second placeholder; all three must be bound because the
    // statement was acquired with three arguments.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (shopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfShortcut = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfGroupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSort");
      final int _cursorIndexOfAllShop = CursorUtil.getColumnIndexOrThrow(_cursor, "allShop");
      final List<QuickReplyTemplate> _result = new ArrayList<QuickReplyTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QuickReplyTemplate _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpShortcut;
        if (_cursor.isNull(_cursorIndexOfShortcut)) {
          _tmpShortcut = null;
        } else {
          _tmpShortcut = _cursor.getString(_cursorIndexOfShortcut);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final boolean _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp != 0;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpGroupSort;
        _tmpGroupSort = _cursor.getInt(_cursorIndexOfGroupSort);
        final boolean _tmpAllShop;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllShop);
        _tmpAllShop = _tmp_1 != 0;
        _item = new QuickReplyTemplate(_tmpId,_tmpGroupId,_tmpShortcut,_tmpContent,_tmpStatus,_tmpUpdateTime,_tmpSort,_tmpGroupSort,_tmpAllShop);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<QuickReplyTemplate> searchQuickRepliesByContent(final String query,
      final String shopId) {
    // Content search: templates whose content contains the argument but whose shortcut does not,
    // so for the same argument these rows never overlap those of searchQuickRepliesByShortcutPart.
    // A row with a NULL shortcut makes 'not like' evaluate to NULL and is left out.
    final String _sql = "select * from QuickReplyTemplate A where status=1 and content like '%'||?||'%' and shortcut not like '%'||?||'%' and (allShop>0 or (select count(*) as num from QuickReplyStoreMapping B where A.id=B.quickReplyTemplateId and shopId=?) > 0) order by groupSort,sort desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (shopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfShortcut = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfGroupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSort");
      final int _cursorIndexOfAllShop = CursorUtil.getColumnIndexOrThrow(_cursor, "allShop");
      final List<QuickReplyTemplate> _result = new ArrayList<QuickReplyTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QuickReplyTemplate _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpShortcut;
        if (_cursor.isNull(_cursorIndexOfShortcut)) {
          _tmpShortcut = null;
        } else {
          _tmpShortcut = _cursor.getString(_cursorIndexOfShortcut);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final boolean _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp != 0;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpGroupSort;
        _tmpGroupSort = _cursor.getInt(_cursorIndexOfGroupSort);
        final boolean _tmpAllShop;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllShop);
        _tmpAllShop = _tmp_1 != 0;
        _item = new QuickReplyTemplate(_tmpId,_tmpGroupId,_tmpShortcut,_tmpContent,_tmpStatus,_tmpUpdateTime,_tmpSort,_tmpGroupSort,_tmpAllShop);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Appends to the lists already in _map_ the templates whose groupId equals each key; it returns
   * nothing. Templates are added whatever their status or shop, and since the IN query has no
   * ORDER BY, their order within a list is whatever SQLite returns.
   */
  private void loadTemplatesForGroups(final LongSparseArray<ArrayList<QuickReplyTemplate>> _map_) {
    if (_map_.isEmpty()) {
      return;
    }
    // Load in batches of at most 999 keys
    if (_map_.size() > 999) {
      // Large maps are split: keys are copied in index order into chunks of 999 and each chunk
      // goes back through this method, where it takes the single-query path. 2500 keys give three
      // calls with 999, 999 and 502 keys. The chunks hold the same list objects as _map_, so the
      // results land in the caller's lists.
      LongSparseArray<ArrayList<QuickReplyTemplate>> _tmpInnerMap = new LongSparseArray<ArrayList<QuickReplyTemplate>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map_.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map_.keyAt(_mapIndex), _map_.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadTemplatesForGroups(_tmpInnerMap);
          // Starts the next chunk empty, because the previous map was handed to the recursive
          // call.
          _tmpInnerMap = new LongSparseArray<ArrayList<QuickReplyTemplate>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk; when the key count is a multiple of 999 it is empty and
      // skipped.
      if (_tmpIndex > 0) {
        loadTemplatesForGroups(_tmpInnerMap);
      }
      // Returns here so the oversized map is never bound as one statement.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`groupId`,`shortcut`,`content`,`status`,`updateTime`,`sort`,`groupSort`,`allShop` FROM `QuickReplyTemplate` WHERE `groupId` IN (");
    final int _inputSize = _map_.size();
    // One '?' per key, bound below in keyAt order from index 1, so the placeholder count and the
    // bind count always agree.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map_.size(); i++) {
      final long _item = _map_.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "groupId");
      // If the result has no groupId column, the lists are left unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes are used because the SELECT above names its columns in exactly this order;
      // reordering that list means changing these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfGroupId = 1;
      final int _cursorIndexOfShortcut = 2;
      final int _cursorIndexOfContent = 3;
      final int _cursorIndexOfStatus = 4;
      final int _cursorIndexOfUpdateTime = 5;
      final int _cursorIndexOfSort = 6;
      final int _cursorIndexOfGroupSort = 7;
      final int _cursorIndexOfAllShop = 8;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<QuickReplyTemplate> _tmpRelation = _map_.get(_tmpKey);
        // A null lookup means the row's group is not a key in this map, so the row is skipped;
        // otherwise it is appended to that key's shared list.
        if (_tmpRelation != null) {
          final QuickReplyTemplate _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpGroupId;
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
          final String _tmpShortcut;
          if (_cursor.isNull(_cursorIndexOfShortcut)) {
            _tmpShortcut = null;
          } else {
            _tmpShortcut = _cursor.getString(_cursorIndexOfShortcut);
          }
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          final boolean _tmpStatus;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfStatus);
          _tmpStatus = _tmp != 0;
          final long _tmpUpdateTime;
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          final int _tmpSort;
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
          final int _tmpGroupSort;
          _tmpGroupSort = _cursor.getInt(_cursorIndexOfGroupSort);
          final boolean _tmpAllShop;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfAllShop);
          _tmpAllShop = _tmp_1 != 0;
          _item_1 = new QuickReplyTemplate(_tmpId,_tmpGroupId,_tmpShortcut,_tmpContent,_tmpStatus,_tmpUpdateTime,_tmpSort,_tmpGroupSort,_tmpAllShop);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<QuickReplyGroupWithItem> getQuickReplyGroups(final String shopId) {
    // Groups visible to shopId, where allShop is non-zero or a mapping row has quickReplyGroupId
    // equal to the group id for that shop, highest sort first. Mappings are matched on
    // quickReplyGroupId here, not on quickReplyTemplateId as in the template searches.
    final String _sql = "select * from QuickReplyGroup A where (allShop>0 or (select count(*) as num from QuickReplyStoreMapping B where A.id=B.quickReplyGroupId and shopId=?) > 0) order by sort desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopId);
    }
    __db.assertNotSuspendingTransaction();
    // Unlike the other queries, this one passes true as the third argument to DBUtil.query; the
    // cursor it returns is walked twice below.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfAllShop = CursorUtil.getColumnIndexOrThrow(_cursor, "allShop");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      // Maps each distinct group id to the list that its templates will be added to.
      final LongSparseArray<ArrayList<QuickReplyTemplate>> _collectionItem = new LongSparseArray<ArrayList<QuickReplyTemplate>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        // A repeated id keeps its first list instead of replacing it, so each id has exactly one
        // list.
        if (_collectionItem.get(_tmpKey) == null) {
          _collectionItem.put(_tmpKey, new ArrayList<QuickReplyTemplate>());
        }
      }
      // Rewinds to before the first row so the second loop's moveToNext starts at row 0 again;
      // without it the second loop would see no rows.
      _cursor.moveToPosition(-1);
      // Templates are loaded once every group id is known, so one batched IN query serves all the
      // groups instead of one query per group.
      loadTemplatesForGroups(_collectionItem);
      final List<QuickReplyGroupWithItem> _result = new ArrayList<QuickReplyGroupWithItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QuickReplyGroupWithItem _item;
        final QuickReplyGroup _tmpQuickreplygroup;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final boolean _tmpAllShop;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllShop);
        _tmpAllShop = _tmp != 0;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        // The group is built with the no-argument constructor and setters, unlike templates, which
        // use a positional constructor.
        _tmpQuickreplygroup = new QuickReplyGroup();
        _tmpQuickreplygroup.setId(_tmpId);
        _tmpQuickreplygroup.setGroupName(_tmpGroupName);
        _tmpQuickreplygroup.setAllShop(_tmpAllShop);
        _tmpQuickreplygroup.setUpdateTime(_tmpUpdateTime);
        _tmpQuickreplygroup.setSort(_tmpSort);
        ArrayList<QuickReplyTemplate> _tmpList = null;
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        _tmpList = _collectionItem.get(_tmpKey_1);
        // The first pass put every id in the map, so a list is normally found; the fallback keeps
        // the list passed on non-null.
        if (_tmpList == null) {
          _tmpList = new ArrayList<QuickReplyTemplate>();
        }
        // Each result pairs the group with the list filled by loadTemplatesForGroups, which holds
        // its templates of any status or shop.
        _item = new QuickReplyGroupWithItem(_tmpQuickreplygroup,_tmpList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because booleans are converted inline and no type converters are used.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
