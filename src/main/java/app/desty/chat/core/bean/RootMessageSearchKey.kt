/*
 * Room table of searchable text, one row per message since msgUid is the primary key, with
 * creation time and shop context.
 */
package app.desty.chat.core.bean

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite index speeds queries filtering on platform alone or on platform plus shopId.
 */
@Entity(
    primaryKeys = ["msgUid"],
    indices = [
        Index("platform", "shopId")
    ]
)
data class RootMessageSearchKey(
    // msg_uid
    var msgUid: String = "",
    /**imaccount**/
    var toImAccount: String = "",
    /**搜索内容**/
    var searchKey: String? = "",
    /**店铺id**/
    var shopId: String? = null,
    /**平台类型**/
    var platform: Int = 0,
    /**创建时间**/
    var createTimestamp: Long = 0,
)
