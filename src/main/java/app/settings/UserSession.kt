package app.settings

import androidx.lifecycle.MutableLiveData
import app.desty.chat.common.enum_bean.LoginPageType
import app.net.support.NetErrorHandler
import bean.UserInfo
import com.drake.net.Get
import com.drake.net.utils.scope
import com.drake.serialize.serialize.annotation.SerializeConfig
import delegate.MmkvDelegate

/**
 * The signed-in seller: token and account kept in MMKV across launches, plus how they logged in.
 * The ids the sync and socket code send come from the stored account.
 */
@SerializeConfig(mmapID = "user_session", cryptKey = "CRYPT_KEY_PLACEHOLDER")
object UserSession {

    var token: String by MmkvDelegate("", String::class.java, { null }, null)
    var isLoggedIn: Boolean by MmkvDelegate(false, Boolean::class.javaObjectType, { null }, null)
    var loginPageType: LoginPageType? by MmkvDelegate(null, LoginPageType::class.java, { null }, null)
    var loginAccount: String? by MmkvDelegate(null, String::class.java, { null }, null)

    var userInfo: UserInfo?
        get() = storedUserInfo
        set(value) = saveUserInfo(value)
    private var storedUserInfo: UserInfo? by MmkvDelegate(null, UserInfo::class.java, { "userInfo" }, null)

    /** The stored account, and every later save; observers see null after logout. */
    val userInfoLiveData by lazy { MutableLiveData(storedUserInfo) }

    /** The signed-in session the sync code checks: the token's, empty when signed out. */
    val sessionId: String get() = token

    val userId: String get() = userInfo?.userId.orEmpty()
    val imAccount: String get() = userInfo?.imAccount.orEmpty()
    val shopId: String get() = userInfo?.shopId.orEmpty()

    /** Accounts signed in on this device: the stored one, if any. */
    val userList: List<UserInfo> get() = listOfNotNull(userInfo)

    fun saveUserInfo(info: UserInfo?) {
        storedUserInfo = info
        userInfoLiveData.postValue(info)
    }

    /**
     * Reloads the account with the stored token and saves it; [callback] gets the account, or the
     * failure. Without a token nothing is asked and the callback gets null.
     */
    fun fetchUserInfo(showError: Boolean, callback: ((UserInfo?, Throwable?) -> Unit)? = null) {
        if (token.isEmpty()) {
            callback?.invoke(null, null)
            return
        }
        scope {
            val info = Get<UserInfo>("/chat/seller/accountSeller/get") {
                addHeader("Token", token)
            }.await()
            saveUserInfo(info)
            callback?.invoke(info, null)
        }.catch {
            if (showError) NetErrorHandler.onError(it)
            callback?.invoke(null, it)
        }
    }

    fun logout() {
        token = ""
        isLoggedIn = false
        saveUserInfo(null)
    }
}
