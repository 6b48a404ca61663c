/*
 * Builds the seller-shop authorization requests for Shopee, Tiktok and Lazada, and picks the
 * endpoint used to query sync progress. Private helpers map a platform to an endpoint path. Public
 * methods start the request in the caller's coroutine scope and return a Deferred result. The
 * object keeps no state between calls.
 */
package auth

import app.desty.chat.core.enum_bean.Platform
import com.drake.net.Get
import com.drake.net.Post
import config.PlatformConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

object PlatformAuthApi {

    /**
     * A null or unlisted platform reaches the else branch and yields an empty path; the remove and
     * token helpers below do the same.
     */
    private fun getOauthPath(platform: Platform?): String = when (platform) {
        Platform.Shopee -> "/chat/seller/shopee/authorization/oauthShopee"
        Platform.Tiktok -> "/chat/seller/common/authorization/oauth"
        Platform.Lazada -> "/chat/seller/lazada/authorization/oauthLazada"
        else -> ""
    }

    private fun getRemovePath(platform: Platform?): String = when (platform) {
        Platform.Shopee -> "/chat/seller/shopee/authorization/remove"
        Platform.Tiktok -> "/chat/seller/common/authorization/remove"
        Platform.Lazada -> "/chat/seller/lazada/authorization/remove"
        else -> ""
    }

    private fun getTokenPath(platform: Platform?): String = when (platform) {
        Platform.Shopee -> "/chat/seller/shopee/authorization/shopeeToken"
        Platform.Tiktok -> "/chat/seller/common/authorization/bindShopByCode"
        Platform.Lazada -> "/chat/seller/lazada/authorization/lazadaToken"
        else -> ""
    }

    /**
     * When the platform is null, null is passed as the platform parameter.
     */
    fun fetchOauthUrl(scope: CoroutineScope, platform: Platform?): Deferred<String> =
        scope.Get<String>(getOauthPath(platform)) {
            param("platform", platform?.apiType)
        }

    fun removeShop(scope: CoroutineScope, platform: Platform, shopId: String): Deferred<Boolean> {
        // Tiktok removal is a GET that also carries a platform parameter. Every other platform
        // uses a POST with shopId in the query and a JSON body (a JSON body replaces form params).
        return when (platform) {
            Platform.Tiktok -> scope.Get<Boolean>(getRemovePath(Platform.Tiktok)) {
                param("platform", 5)
                param("shopId", shopId)
            }

            else -> scope.Post<Boolean>(getRemovePath(platform)) {
                setQuery("shopId", shopId)
                json("1" to 1)
            }
        }
    }

    /**
     * Returns null, starting no request, for any platform other than the three handled; each
     * handled branch forwards every entry of params.
     */
    fun bindShop(scope: CoroutineScope, platform: Platform?, params: Map<String, String?>): Deferred<Boolean>? {
        return when (platform) {
            Platform.Shopee -> scope.Get<Boolean>(getTokenPath(platform)) {
                for ((key, value) in params) {
                    param(key, value)
                    // Shopee's shop_id is sent under two names, so {"shop_id": "42"} adds both
                    // shop_id=42 and shopId=42.
                    if (key == "shop_id") param("shopId", value)
                }
            }

            Platform.Tiktok -> scope.Get<Boolean>(getTokenPath(platform)) {
                for ((key, value) in params) {
                    param(key, value)
                    // Tiktok's state value is also sent as shopFlag, so {"state": "s1"} adds
                    // state=s1 and shopFlag=s1.
                    if (key == "state") param("shopFlag", value)
                }
                // Added after the loop, this platform parameter comes after all caller entries.
                param("platform", Platform.Tiktok.apiType)
            }

            Platform.Lazada -> scope.Post<Boolean>(getTokenPath(platform)) {
                // Lazada puts every entry in the query string, since the request body carries the
                // JSON object.
                for ((key, value) in params) setQuery(key, value)
                json("1" to 1)
            }

            else -> null
        }
    }

    // Platforms in this set report sync progress through the warehouse endpoint.
    fun getSyncProgressPath(platform: Platform): String =
        if (PlatformConfig.warehousePlatforms().contains(platform)) "/chat/warehouse/progress/query"
        else "/chat/generatetask/syncProgress/querySyncProgress"

}
