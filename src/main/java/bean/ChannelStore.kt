/*
 * Holds one store record from the API and works out its connection state and platform from the raw
 * integer codes each time they are read, so the two computed values always follow the stored
 * fields.
 */
package bean

import app.desty.chat.common.enum_bean.ChannelConnectStatus
import app.desty.chat.core.enum_bean.Platform
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.desty.chat.common.bean.ChannelStore")
data class ChannelStore(
    /**
     * 平台类型
     */
    val platform: Int = 0,
    val shopName: String = "",
    val shopId: String = "",

    /**
     * 0，等待连接
     * 1: 生效中
     */
    val status: Int = 0,

    /**
     * 1. 连接成功
     * 0. 已过期
     */
    val expire: Int = 0,
    val createTime: Long = 0L,
) {
    val connectStatus: ChannelConnectStatus get() = resolveConnectStatus(status, expire)

    val platformType: Platform get() = Platform.fromApiType(platform)

    companion object {
        // Only the pairs (1,1), (1,0) and (0,0) map to Connected, Expired and Waiting; every other
        // pair, such as status 0 with expire 1 or status 2, falls back to Expired.
        fun resolveConnectStatus(status: Int, expire: Int): ChannelConnectStatus {
            return when {
                status == 1 && expire == 1 -> ChannelConnectStatus.Connected
                status == 1 && expire == 0 -> ChannelConnectStatus.Expired
                status == 0 && expire == 0 -> ChannelConnectStatus.Waiting
                else -> ChannelConnectStatus.Expired
            }
        }
    }
}
