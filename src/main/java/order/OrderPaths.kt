/*
 * Picks the API path for getting, querying and syncing an order. If
 * PlatformConfig.warehousePlatforms() contains the platform, the warehouse path is used; otherwise
 * the store path is used.
 */
package order

import app.desty.chat.core.enum_bean.Platform
import config.PlatformConfig

object OrderPaths {

    fun getOrderInfoPath(platform: Platform): String {
        return if (PlatformConfig.warehousePlatforms().contains(platform)) {
            "/chat/warehouse/order/getOrderInfo"
        } else {
            "/chat/store/order/getOrderInfo"
        }
    }

    fun getQueryOrderInfoPath(platform: Platform): String {
        return if (PlatformConfig.warehousePlatforms().contains(platform)) {
            "/chat/warehouse/order/queryOrderInfo"
        } else {
            "/chat/store/order/queryOrderInfo"
        }
    }

    /**
     * For warehouse platforms the sync path sits under task, not order, and names a different
     * endpoint.
     */
    fun getSyncOrderPath(platform: Platform): String {
        return if (PlatformConfig.warehousePlatforms().contains(platform)) {
            "/chat/warehouse/task/syncOrderBySn"
        } else {
            "/chat/store/order/syncSingelOrder"
        }
    }
}
