/*
 * Reads and writes the MasterUser table. The read only returns the row whose id is 0, and an
 * insert replaces any row with a conflicting key.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.desty.chat.core.bean.MasterUser

@Dao
abstract class MasterUserDao {
    @Query("select * from MasterUser where id=0")
    abstract fun getMasterUser(): MasterUser?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMasterUser(user: MasterUser)
}
