package product

import app.desty.chat.core.enum_bean.Platform
import app.filter.AppConfig

/**
 * 商品信息查询路径解析器
 *
 * 负责判断应该使用哪个商品信息查询接口
 */
object ProductPathResolver {

    /**
     * 获取商品信息查询路径
     */
    fun getProductInfoPath(platform: Platform): String {
        // Platforms in newProductUrlPlatform use the warehouse endpoint; all others use the store
        // endpoint.
        return if (AppConfig.newProductUrlPlatform.contains(platform)) {
            "/chat/warehouse/product/queryProductInfo"
        } else {
            "/chat/store/product/queryProductInfo"
        }
    }
}
