/*
 * Holds an account's subscription state, decoded with kotlinx.serialization, and checks whether
 * the Android client stays within the current level's store and account quotas.
 */
package bean

import app.desty.chat.common.enum_bean.SubscriptionLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed to this string rather than this class's own package. Each field has a
 * default, so absent keys decode to empty, zero, Lite or false. Counts equal to a limit pass:
 * storeNum 3 with levelStoreNum 3 is allowed, but 4 is not.
 */
@Serializable
@SerialName("app.desty.chat.common.bean.SubscriptionInfo")
data class SubscriptionInfo(
    val account: String = "",
    val beforeLevel: SubscriptionLevel = SubscriptionLevel.Lite,

    val level: SubscriptionLevel = SubscriptionLevel.Lite,
    val expireTime: Long = 0L,

    val storeNum: Int = 0,
    val accountNum: Int = 0,

    val levelStoreNum: Int = 0,
    val levelAccountNum: Int = 0,

    val canAndroid: Boolean = false,
) {

    /**
     * 是否允许 Android 端使用，且店铺数量和账号数量都不超过当前等级的上限
     */
    fun isWithinLimits(): Boolean {
        // 1. 检查是否允许 Android 端使用
        if (!canAndroid) return false

        // 2. 检查店铺数量是否在限制内
        // 当前店铺数 <= 等级允许的店铺数
        if (storeNum > levelStoreNum) return false

        // 3. 检查账号数量是否在限制内
        // 当前账号数 <= 等级允许的账号数
        if (accountNum > levelAccountNum) return false

        // 所有检查通过，说明在限制内
        return true
    }
}
