/*
 * Logs in by stopping push, storing the login type, account, token and logged-in flag in
 * UserSession, then fetching the seller account with that token. The fetched info is saved, its
 * validity is posted to loading3, and navigation follows only for valid info.
 */
package login

import androidx.lifecycle.MutableLiveData
import app.desty.chat.common.base.BaseViewModel
import bean.UserInfo
import app.desty.chat.common.enum_bean.LoginPageType
import app.desty.sdk.logcat.Logger2
import com.drake.net.Net
import coroutine.CoroutineRunner
import app.settings.UserSession
import app.chat.util.SessionManager

open class LoginViewModel : BaseViewModel() {
    /**
     * Starts true and is set with postValue, so the coroutine may update it off the main thread;
     * it becomes false on errors or invalid info.
     */
    val loading3 = MutableLiveData(true)

    suspend fun login(
        token: String,
        loginType: LoginPageType,
        loginAccount: String
    ) {
        SessionManager.stopPush()
        UserSession.loginPageType = loginType
        UserSession.loginAccount = loginAccount
        UserSession.token = token
        UserSession.isLoggedIn = true
        // Session fields are written before the fetch, so they stay set even if the fetch fails.
        fetchSellerInfo(token)
    }


    // Loads the seller account for the token and publishes whether the user info is usable
    suspend fun fetchSellerInfo(token: String) {
        CoroutineRunner.scope {
            try {
                val userInfo = Net.get("/chat/seller/accountSeller/get") {
                    setHeader("Token", token)
                }.execute<UserInfo>()
                Logger2.logObject("UserInfo", userInfo)

                UserSession.saveUserInfo(userInfo)
                loading3.postValue(SessionManager.isUserInfoValid(userInfo))
                if (SessionManager.isUserInfoValid(userInfo)) SessionManager.navigateByUserInfo(userInfo)
            } catch (e: Exception) {
                Logger2.logError(e)
                loading3.postValue(false)
            }
        }
    }
}
