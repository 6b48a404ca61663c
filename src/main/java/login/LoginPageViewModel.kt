/*
 * Exposes the login screen variant as LiveData, seeded from UserSession's stored type, or OTP
 * login if none.
 */
package login

import androidx.lifecycle.MutableLiveData
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.common.enum_bean.LoginPageType
import app.settings.UserSession

class LoginPageViewModel : BaseViewModel() {

    //登录类型
    val loginPageType: MutableLiveData<LoginPageType> =
        MutableLiveData(UserSession.loginPageType ?: LoginPageType.LoginWithOtp)
}
