/*
 * Appends SocketLog entries, removes those older than a timestamp, and reads the newest entries by
 * descending id.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.desty.chat.core.bean.SocketLog

@Dao
abstract class SocketLogDao {
    /**
     * The comparison is strict, so logs stamped exactly at time are kept.
     */
    @Query("delete from SocketLog where timestamp < :time")
    abstract fun deleteSocketLogsBefore(time: Long)

    @Insert
    abstract fun insertSocketLog(log: SocketLog)

    /** The newest [limit] logs, newest first. */
    @Query("select * from SocketLog order by id desc limit :limit")
    abstract fun getLatestSocketLogs(limit: Int): List<SocketLog>
}
