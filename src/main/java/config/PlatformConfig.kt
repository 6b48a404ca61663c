package config

import app.desty.chat.core.enum_bean.Platform
import app.filter.AppConfig

/** Platform lists from the server configuration. */
object PlatformConfig {

    /**
     * The platforms whose stores are served by the warehouse endpoints (/chat/warehouse/...): the
     * server's NEW_PRODUCT_URL_PLATFORM list.
     */
    fun warehousePlatforms(): List<Platform> = AppConfig.newProductUrlPlatform
}
