/*
 * Holds a chat message that carries one order's details and reports its message type from
 * MessageType.OrderMessage.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization can decode input that omits any of them.
 */
@Serializable
data class OrderMessage(
    // 订单ID
    var orderId: String = "",
    // 商品图片Url
    var imageUrl: String = "",
    // 商品详情
    var title: String = "",
    // 商品得详情页（deepLink）
    var url: String = "",
    // 订单状态
    var orderStatus: String = "",
    // 商品价格
    var price: String = "",
    // 商品数量
    var itemNum: Int = 0,
    // 创建时间
    var createTime: Long = 0L,
    // 额外参数
    var extra: String = "",
) : BaseMessage() {

    /**
     * Read from MessageType on each access, not stored, so every instance reports the same type.
     */
    override val type: String
        get() = MessageType.OrderMessage.apiType
}
