/*
 * Room query result pairing an embedded event with the status row whose msgId matches.
 */
package app.desty.chat.core.bean

import androidx.room.Embedded
import androidx.room.Relation

data class EventWithStatus(
    @Embedded var event: Event?,
    @Relation(
        parentColumn = "msgId",
        entityColumn = "msgId"
    )
    var status: EventStatusEntity?
)
