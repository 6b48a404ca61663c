package app.desty.chat.core.socket.message

import kotlinx.serialization.Serializable

/** Inbound and outbound message base. */
@Serializable
abstract class BaseMessage {
    /**
     * Until set, platform is 0 and buyerImage and routeShopId are empty strings.
     */
    abstract val type: String

    /** 接入来源 */
    var platform = 0

    /** Buyer客户信息 */
    var buyerImage = ""

    /** 商铺id */
    var routeShopId: String = ""

}
