/*
 * Holds one serializable page of pulled messages; record entries may be null.
 */
package app.desty.chat.core.bean

import kotlinx.serialization.Serializable

@Serializable
data class PullMessageResponse(
    // 是否还有下一页
    val haveNext: Boolean = false,
    // 消息列表
    val records: List<RootMessage?> = emptyList()
)
