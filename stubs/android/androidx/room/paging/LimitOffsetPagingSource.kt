// Stand-in for room-paging's LimitOffsetPagingSource (room-paging is not served at the Room version used): only what the app's DAO impls call.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Pages the rows of [sourceQuery] by position: the key of a page is the offset of its first row.
 * Each load counts the rows and reads one window with LIMIT/OFFSET over the query, both in one
 * transaction; a change to any of [tables] invalidates the source so the pager builds a new one.
 * Subclasses turn the rows of a window into items in [convertRows].
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    private val registered = AtomicBoolean(false)

    init {
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override val jumpingSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        return withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) {
                // A weak observer, so a source the pager dropped does not stay reachable.
                db.invalidationTracker.addWeakObserver(observer)
            }
            if (invalid) {
                return@withContext LoadResult.Invalid<Int, Value>()
            }
            val window = db.runInTransaction(Callable { loadWindow(params) })
            if (invalid) LoadResult.Invalid() else window
        }
    }

    private fun loadWindow(params: LoadParams<Int>): LoadResult<Int, Value> {
        val total = count()
        val key = params.key ?: 0
        val offset: Int
        val limit: Int
        when (params) {
            // A prepend key is the first position of the page after it: read the rows before it.
            is LoadParams.Prepend -> {
                offset = max(0, key - params.loadSize)
                limit = key - offset
            }
            is LoadParams.Append -> {
                offset = key
                limit = params.loadSize
            }
            // A refresh past the end (rows were deleted) starts at the last full window instead.
            is LoadParams.Refresh -> {
                offset = if (key >= total) max(0, total - params.loadSize) else key
                limit = params.loadSize
            }
        }
        val items = if (limit <= 0) emptyList() else rows(limit, offset)
        val end = offset + items.size
        return LoadResult.Page(
            data = items,
            prevKey = if (offset <= 0) null else offset,
            nextKey = if (end >= total) null else end,
            itemsBefore = offset,
            itemsAfter = max(0, total - end),
        )
    }

    private fun count(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        query.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(query)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    private fun rows(limit: Int, offset: Int): List<Value> {
        val argCount = sourceQuery.argCount
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", argCount + 2)
        query.copyArgumentsFrom(sourceQuery)
        query.bindLong(argCount + 1, limit.toLong())
        query.bindLong(argCount + 2, offset.toLong())
        val cursor = db.query(query)
        try {
            return convertRows(cursor)
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Reloads around the position the user last saw: half an initial load before it.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        val anchor = state.anchorPosition ?: return null
        return max(0, anchor - state.config.initialLoadSize / 2)
    }
}
