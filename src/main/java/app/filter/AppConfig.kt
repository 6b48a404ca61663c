/*
 * Keeps app settings in an encrypted key-value store, each exposed as a delegated property with a
 * built-in default, and hands them to the messaging, upload and content-link modules. The init
 * block registers lambdas on MessageManager, OssUploader and ContentMessageConfig that read these
 * properties on every call instead of capturing a value. fetchRemoteConfig posts to the server and
 * passes the returned Config list to replaceConfigs, reporting any failure to CrashReporter.
 */
package app.filter

import app.binding.MmkvStorage
import app.desty.chat.core.bean.ContentMessageConfig
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.desty.sdk.logcat.Logger2
import app.event.MessageManager
import bean.Config
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import crash.CrashReporter
import oss.upload.OssUploader
import org.json.JSONObject

/**
 * 服务端配置管理类
 * 通过委托属性接口获取服务端配置信息
 */

object AppConfig : MmkvStorage("local_config", "MMKV_CRYPT_KEY_PLACEHOLDER") {

    /**
     * The default JSON maps one upload bucket name to a host; the OssUploader resolver below looks
     * keys up in this object.
     */
    val cdnHost: JSONObject by jsonProperty("DESTY_CDN_HOST", "{\"desty-upload-indonesia\":\"static.cdn.example\"}")

    val destyWhatsAppNumber: String by string("DESTY_WHATS_APP_NUMBER", "620000000000")

    val destyWhatsAppMessage: String by string("DESTY_WHATS_APP_MESSAGE", "Hallo, saya butuh bantuan :)")

    val httpTimeOut: Int by int("HTTP_TIME_OUT", 20000)

    val pullMessagePageSize: Int by int("PULL_MESSAGE_PAGE_SIZE", 1000)

    val pullEventIdle: Long by long("PULL_EVENT_IDLE", 120000L)

    /**
     * Used only by the send-timeout provider, for Tokopedia messages in ServerReceived status.
     */
    val timeoutTokoSendingMessage: Long by long("TIMEOUT_TOKO_SENDING_MESSAGE", 60000L)

    val supportRefreshOnSessionDetailPlatform: List<Platform> by platformList("SUPPORT_REFRESH_ON_SESSION_DETAIL", listOf(Platform.Tokopedia))

    val commitOpenSessionEventPlatform: List<Platform> by platformList("COMMIT_OPEN_SESSION_EVENT_PLATFORM", listOf(Platform.Shopee))

    /**
     * Empty by default, so no platform is listed unless the stored value supplies some.
     */
    val newProductUrlPlatform: List<Platform> by platformList("NEW_PRODUCT_URL_PLATFORM", emptyList())

    val maxAlbumSelectCount: Int by int("MAX_ALBUM_SELECT_COUNT", 5)

    val maxSendVideoDuration: Long by long("MAX_SEND_VIDEO_DURATION", 60000L)

    val minSendVideoDuration: Long by long("MIN_SEND_VIDEO_DURATION", 10000L)

    /**
     * The stored key is LONG_SIDE_OF_VIDEO even though the property is named longSizeOfVideo;
     * lookups and remote entries use the key.
     */
    val longSizeOfVideo: Int by int("LONG_SIDE_OF_VIDEO", 640)

    val prefixOfHyperLink: List<String> by stringList("PREFIX_OF_HYPER_LINK", listOf(

            "shopee.co.id", "www.shopee.co.id",

            "id.shp.ee", "www.id.shp.ee",

            "tokopedia.com", "www.tokopedia.com",

            "tokopedia.link", "www.tokopedia.link",

            "lazada.co.id", "www.lazada.co.id",

            "s.lazada.co.id", "www.s.lazada.co.id",

            "vt.tokopedia.com", "www.vt.tokopedia.com",

            "blibli.com","www.blibli.com",

            "blibli.app.link", "www.blibli.app.link"

    ))

    /**
     * Runs once, on first access to the object, so none of these providers are registered until
     * something touches AppConfig.
     */
    init {
        MessageManager.apply {
            // Returns a timeout only when the status is ServerReceived and the platform is
            // Tokopedia (60000 by default); every other pair yields null.
            setSendTimeoutProvider { status, platform ->
                when (status) {
                    SendMessageStatue.ServerReceived -> {
                        when (platform) {
                            Platform.Tokopedia -> timeoutTokoSendingMessage
                            else -> null
                        }
                    }

                    else -> null
                }
            }
            // A when with only an else branch gives every platform the same limit: 10 * 1024 *
            // 1024 = 10485760 bytes.
            setImageSizeLimitProvider { platform ->
                when (platform) {
                    else -> 10 * 1024 * 1024L
                }
            }
            // Same for all platforms: 300 * 1024 * 1024 = 314572800 bytes.
            setVideoSizeLimitProvider { platform ->
                when (platform) {
                    else -> 300 * 1024 * 1024L
                }
            }
            // Like the size limits, the duration and resolution providers ignore the platform and
            // return the current stored value on each call.
            setVideoMaxDurationProvider { platform ->
                when (platform) {
                    else -> maxSendVideoDuration
                }
            }
            setVideoMinDurationProvider { platform ->
                when (platform) {
                    else -> minSendVideoDuration
                }
            }
            setVideoResolutionProvider { platform ->
                when (platform) {
                    else -> longSizeOfVideo
                }
            }
        }
        OssUploader.apply {
            // The lambda reads cdnHost each time it is invoked, so the resolver uses the current
            // JSONObject. optString returns an empty string for a missing key.
            setHostResolver { cdnHost.optString(it) }
        }
        // The lambda reads prefixOfHyperLink each time it is invoked, like the resolver above.
        ContentMessageConfig.prefixOflHyperLink = {
            prefixOfHyperLink
        }
    }

    /**
     * Prints only a subset of the settings; cdnHost, the platform refresh list and the media
     * limits are left out.
     */
    override fun toString(): String {
        return "ServerConfig(" +
            "destyWhatsAppNumber='$destyWhatsAppNumber', " +
            "destyWhatsAppMessage='$destyWhatsAppMessage', " +
            "httpTimeOut=$httpTimeOut, " +
            "pullMessagePageSize=$pullMessagePageSize, " +
            "pullEventIdle=$pullEventIdle, " +
            "timeoutTokoSendingMessage=$timeoutTokoSendingMessage, " +
            "commitOpenSessionEventPlatform=$commitOpenSessionEventPlatform, " +
            "newProductUrlPlatform=$newProductUrlPlatform, " +
            "prefixOfHyperLink=$prefixOfHyperLink" +
            ")"
    }

    /**
     * await suspends inside scopeNet; an exception from the request or from replaceConfigs skips
     * the log and goes to catch.
     */
    fun fetchRemoteConfig() {
        scopeNet {
            val configs = Post<List<Config>>("/chat/seller/configAppInner/get") {
                // Sends the JSON body {"1":1}.
                json("1" to 1)
            }.await()
            replaceConfigs(configs)
            Logger2.log("initConfig finish$this")
        }.catch {
            CrashReporter.report(it, true)
        }
    }
}
