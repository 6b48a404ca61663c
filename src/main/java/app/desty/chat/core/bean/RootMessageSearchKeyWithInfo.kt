/*
 * Room query result pairing each search-key row with the RootMessage whose msgUid matches, which
 * Room fetches through the @Relation mapping.
 */
package app.desty.chat.core.bean

import androidx.room.Embedded
import androidx.room.Relation

data class RootMessageSearchKeyWithInfo(
    @Embedded
    var searchKey: RootMessageSearchKey? = null,

    @Relation(
        entity = RootMessage::class,
        parentColumn = "msgUid",
        entityColumn = "msgUid"
    )
    var rootMessageWithInfo: RootMessageWithInfo,
)
