/*
 * Room entity storing one event processing status per message id.
 */
package app.desty.chat.core.bean

import androidx.room.Entity
import androidx.room.Index
import app.desty.chat.core.enum_bean.EventStatus

/**
 * The msgId primary key allows one row per message, and the composite index also serves queries on
 * status.
 */
@Entity(
    primaryKeys = ["msgId"],
    indices = [Index(value = ["msgId", "status"])]
)
data class EventStatusEntity(
    var msgId: String = "",
    var eventName: String? = "",
    var status: Int = EventStatus.Init.apiType // 事件的处理状态
)
