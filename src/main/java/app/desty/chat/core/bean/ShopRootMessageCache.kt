/*
 * Caches RootMessage rows in Room; the embedded columns supply the msgUid key and the unionId,
 * toImAccount and shop indexes.
 */
package app.desty.chat.core.bean

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index

@Entity(
    primaryKeys = ["msgUid"],
    indices = [
        Index("unionId"),
        Index("toImAccount"),
        Index(value = ["shopId", "unionId"])]

)
data class ShopRootMessageCache(
    @Embedded
    val rootMessage: RootMessage
)
