/*
 * Backs the socket log store with a single SocketLog table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema at version 4, and
 * Room calls these hooks when the file is created, rebuilt destructively or opened.
 * getSocketLogDao lazily builds one DAO per database instance, clearAllTables empties the table
 * and shrinks the file, and createInvalidationTracker registers SocketLog so observers learn of
 * writes. The identity hash written at creation must stay equal to the one handed to
 * RoomOpenHelper, or opening fails.
 */
package app.desty.chat.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.SocketLogDao;
import dao.SocketLogDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database of SocketLogDatabase (one table, SocketLog, schema version 4), in the form Room's
 * processor writes it; MessageCodec builds it for every socket connection.
 */
@SuppressWarnings("all")
public final class SocketLogDatabase_Impl extends SocketLogDatabase {
    /**
     * volatile makes a DAO published by one thread fully visible to others, which the unlocked
     * first check in getSocketLogDao relies on.
     */
    private volatile SocketLogDao socketLogDao;

    @NonNull
    @Override
    public SocketLogDao getSocketLogDao() {
        // Fast path without locking once the DAO exists; every later call returns the same
        // instance.
        if (this.socketLogDao != null) {
            return socketLogDao;
        } else {
            // Double-checked locking: two threads may both pass the first check, so the null test
            // is repeated under the lock to build only one SocketLogDaoImpl.
            synchronized (SocketLogDatabase_Impl.this) {
                if (this.socketLogDao == null) {
                    this.socketLogDao = new SocketLogDaoImpl(this);
                }
                return this.socketLogDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless the builder allowed main-thread queries,
        // because the delete and VACUUM below block on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a Room transaction so invalidation observers are notified
            // once it ends.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `SocketLog`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally so a failed delete still closes the transaction
            // instead of leaving it open.
            super.endTransaction();
            // A full checkpoint copies the write-ahead log into the main file first, so VACUUM can
            // reclaim the space the deleted rows used.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // SocketLog has no FTS shadow tables and no views, so both maps stay empty and only the
        // table name is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SocketLog");
    }

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // 4 is the schema version Room compares with the file's stored version to decide whether
        // migrations or a destructive rebuild are needed.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags here must match onValidateSchema below exactly,
                // or validation rejects the freshly created table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SocketLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isPingPong` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `content` TEXT NOT NULL)");
                // The composite index lets queries filter by messageType and order or range by id
                // without scanning the table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SocketLog_messageType_id` ON `SocketLog` (`messageType`, `id`)");
                // Room keeps the schema identity in room_master_table; the fixed row id 42 is what
                // Room reads back on open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b96c76e19ad987e167c2496bf075ffc')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
                // Only reached on a destructive rebuild; after the drop Room calls createAllTables
                // again, so all logged rows are lost.
                _db.execSQL("DROP TABLE IF EXISTS `SocketLog`");
                // Registered callbacks are told before the table is recreated; mCallbacks is null
                // when none were added in the builder.
                if (SocketLogDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SocketLogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        SocketLogDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs once when the database file is first created, after createAllTables.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
                if (SocketLogDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SocketLogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        SocketLogDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker starts, because the tracker and
                // DAO queries use this connection.
                SocketLogDatabase_Impl.this.mDatabase = _db;
                SocketLogDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (SocketLogDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SocketLogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        SocketLogDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
                // Removes any stale FTS sync triggers left over after a migration; with no FTS
                // tables here nothing matches.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase _db) {
                // Expected column map for SocketLog; capacity 6 equals the number of columns put
                // below.
                final HashMap<String, TableInfo.Column> _columnsSocketLog = new HashMap<String, TableInfo.Column>(6);
                // The 1 marks id as the first (and only) primary key column; every other column
                // has position 0.
                _columnsSocketLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSocketLog.put("isPingPong", new TableInfo.Column("isPingPong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSocketLog.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSocketLog.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSocketLog.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSocketLog.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSocketLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSocketLog = new HashSet<TableInfo.Index>(1);
                // The index entry must carry the same name, uniqueness, columns and ASC order as
                // the CREATE INDEX above.
                _indicesSocketLog.add(new TableInfo.Index("index_SocketLog_messageType_id", false, Arrays.asList("messageType", "id"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoSocketLog = new TableInfo("SocketLog", _columnsSocketLog, _foreignKeysSocketLog, _indicesSocketLog);
                // Reads the real table definition from SQLite so a schema changed without a
                // version bump is caught before any DAO runs.
                final TableInfo _existingSocketLog = TableInfo.read(_db, "SocketLog");
                // On mismatch the message lists expected and found definitions; Room turns a
                // failed result into an exception during open.
                if (!_infoSocketLog.equals(_existingSocketLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "SocketLog(app.desty.chat.core.bean.SocketLog).\n"
                            + " Expected:\n" + _infoSocketLog + "\n"
                            + " Found:\n" + _existingSocketLog);
                }
                // A null message with true means the stored schema matches the entity.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6b96c76e19ad987e167c2496bf075ffc", "6b96c76e19ad987e167c2496bf075ffc");
        // The configured name selects the database file; a null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        // The builder's factory creates the actual SQLite helper, with the RoomOpenHelper above as
        // its callback.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations are declared, so version changes rely only on migrations added in the
        // builder.
        return Arrays.asList();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO declares which type converters it needs so Room can check they were supplied
        // before handing it out.
        _typeConvertersMap.put(SocketLogDao.class, SocketLogDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
