/*
 * Collects a nickname and an optional email through two LiveData fields, validates them, then
 * posts them to the account endpoint. Only if that request returns true does it post the UserInfo
 * tour-guide step, and a true result there updates the cached session user, navigates onward and
 * finishes the screen. The loading flag is raised for the whole sequence and cleared in finally,
 * whether the requests succeed, return false or fail.
 */
package onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.scopeNetLife
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.common.enum_bean.TourGuide
import com.drake.net.Post
import app.desty.chat.R.string as Strings
import app.settings.UserSession
import app.chat.util.SessionManager
import app.chat.util.ToastUtils
import validation.EmailValidator

class AccountInfoViewModel : BaseViewModel() {

    private val nickname = MutableLiveData<String>()

    private val email = MutableLiveData<String>()

    /**
     * 保存前的数据校验
     */
    private fun validateInputs(): Boolean {
        // The nickname is required, so a null, empty or whitespace-only value stops the save with
        // a toast.
        if (nickname.value.isNullOrBlank()) {
            ToastUtils.show(Strings.onboarding_error_name)
            return false
        }
        val emailInput = email.value
        // The email is optional, so a blank value passes; a non-blank value is checked only after
        // trimming surrounding spaces.
        if (!emailInput.isNullOrBlank() && !EmailValidator.isValid(emailInput.trim())) {
            ToastUtils.show(Strings.onboarding_error_email)
            return false
        }
        return true
    }

    /**
     * 保存UserInfo信息
     */
    fun saveAccountInfo() {
        if (!validateInputs()) return
        scopeNetLife {
            loadingVisible.value = true

            val modifyRes = Post<Boolean>("/chat/seller/accountSeller/modifyAccountInfo") {
                // A null email is sent as an empty string rather than null.
                json(
                    "nickname" to nickname.value?.trim(),
                    "email" to (email.value?.trim() ?: "")
                )
            }.await()
            if (!modifyRes) return@scopeNetLife
            val openRes = Post<Boolean>("/chat/seller/accountSeller/guide") {
                json("tourGuide" to TourGuide.UserInfo.apiType)
            }.await()
            if (openRes) {
                // With no cached userInfo, the tourGuide update is skipped, but the next step still opens.
                UserSession.userInfo?.let { userInfo ->
                    userInfo.tourGuide = TourGuide.UserInfo.apiType
                    UserSession.userInfo = userInfo
                }
                // The next onboarding step opens only when both requests return true.
                SessionManager.navigateByUserInfo()
                requestFinish()
            }
        }.finally {
            loadingVisible.value = false
        }

    }

    fun getEmail(): MutableLiveData<String> {
        return email
    }

    fun getNickname(): MutableLiveData<String> {
        return nickname
    }
}
