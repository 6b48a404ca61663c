/*
 * Separate Room database that holds only SocketLog rows, reached through its one DAO and versioned
 * on its own.
 */
package app.desty.chat.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.desty.chat.core.bean.SocketLog
import dao.SocketLogDao

@Database(
    entities = [
        SocketLog::class
    ],
    version = 4
)
abstract class SocketLogDatabase: RoomDatabase() {
    abstract fun getSocketLogDao(): SocketLogDao
}
