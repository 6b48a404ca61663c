package socket

import androidx.room.Room
import androidx.room.RoomDatabase
import app.desty.chat.core.database.MessageDatabase
import com.blankj.utilcode.util.Utils

object SharedCache {

    @JvmField
    val cache = hashMapOf<String, Any?>()

    /**
     * Returns the backing map itself, so all callers share the same entries.
     */
    fun getCache(): MutableMap<String, Any?> {
        return cache
    }

    /** This cache; for callers that reach it as a singleton instance. */
    val instance: SharedCache get() = this

    /** The backing map, under the names its callers use for it. */
    val instances: MutableMap<String, Any?> get() = cache
    val cacheMap: MutableMap<String, Any?> get() = cache
    val databases: MutableMap<String, Any?> get() = cache

    /** The process-wide MessageDatabase, built on first use. */
    fun getSharedDB(): MessageDatabase = MessageDatabase.instance()

    /**
     * The [T] kept under [key], or the one [create] builds from the key, which is then kept. An
     * entry of another type under the key is replaced.
     */
    inline fun <reified T : Any> tryInit(key: String, create: (String) -> T): T = synchronized(cache) {
        cache[key] as? T ?: create(key).also { cache[key] = it }
    }

    /**
     * The database of class [T], kept under its simple name like every other caller keeps it, or
     * built the same way as MessageDatabase.instance() builds one.
     */
    inline fun <reified T : RoomDatabase> get(): T = tryInit(T::class.java.simpleName) {
        Room.databaseBuilder(Utils.getApp(), T::class.java, it)
            .allowMainThreadQueries()
            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
            .fallbackToDestructiveMigration()
            .build()
    }
}
