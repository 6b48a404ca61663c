package bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The latest release, as /chat/seller/appVersion/getLastest gives it. This build is
 * [APP_VERSION_CODE]; a build below [minVersionCode] must upgrade before going on.
 */
@Serializable
@SerialName("app.desty.chat.common.bean.UpgradeBean")
class UpgradeBean(
    val versionName: String = "",
    val versionCode: Long = 0,
    val minVersionCode: Long = 0,
    val title: String = "",
    val websiteUrl: String = "",
    val marketUrl: String = "",
) {
    fun isLatest(): Boolean = APP_VERSION_CODE >= versionCode

    fun needUpgrade(): Boolean = !isLatest()

    fun isForce(): Boolean = needUpgrade() && APP_VERSION_CODE < minVersionCode

    /** True when the upgrade cannot be put off: the dialog then hides its close and "later" buttons. */
    fun isOptional(): Boolean = isForce()

    /** The store link (market://details?id=...) to install the release from, or "". */
    fun appMarket(): String = marketUrl

    companion object {
        /** The version code of this build, as the User-Agent and the log tags give it. */
        const val APP_VERSION_CODE = 10503003L
    }
}
