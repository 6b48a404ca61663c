package bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The seller account that /chat/seller/accountSeller/get returns. userType 1 is a merchant owner,
 * whose onboarding step is tourGuide (see TourGuide); status 1 marks an account with a warning
 * to show in the network status bar.
 */
@Serializable
@SerialName("app.desty.chat.common.bean.UserInfo")
data class UserInfo(
    val account: String = "",
    val mainAccount: String = "",
    val name: String = "",
    val email: String = "",
    val userId: String = "",
    val imAccount: String = "",
    val shopId: String = "",
    val status: Int = 0,
    val userType: Int = 0,
    var tourGuide: Int? = null,
    val subscriptionInfo: SubscriptionInfo? = null,
)
