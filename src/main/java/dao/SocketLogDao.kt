package dao

import androidx.room.Dao
import androidx.room.Query

@Dao
abstract class SocketLogDao {
    /**
     * The comparison is strict, so a log stamped exactly time is kept.
     */
    @Query("delete from SocketLog where timestamp < :time")
    abstract fun deleteSocketLogsBefore(time: Long)
}
