/*
 * Room entity storing an account string keyed by an integer id.
 */
package app.desty.chat.core.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MasterUser(
    @PrimaryKey var id: Int,
    var account: String = ""
)
