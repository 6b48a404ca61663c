/*
 * Backs the email login page by prefilling the email field from the saved session and checking the
 * entered email and password. Each failed check shows a toast. When the input passes, it posts the
 * trimmed account and password to get a token, and a non-empty token is handed to the inherited
 * login method. The fragment runs the block that loginAction returns.
 */
package login.email

import androidx.lifecycle.MutableLiveData
import app.chat.util.ToastUtils
import bean.EmailLoginToken
import app.desty.chat.common.enum_bean.LoginPageType
import app.desty.chat.R
import app.settings.UserSession
import com.drake.net.Post
import login.LoginBaseViewModel
import kotlinx.coroutines.CoroutineScope
import validation.EmailValidator as EmailChecker

class LoginViewModel() : LoginBaseViewModel() {
	val email: MutableLiveData<String>
	val password = MutableLiveData("")
	val agreed = MutableLiveData(false)

	init {
		val pageType = UserSession.loginPageType
		// The saved account is reused only when the last login page was the email page, and a
		// missing account becomes an empty string.
		val localEmail = if (pageType == LoginPageType.LoginWithEmail)
			UserSession.loginAccount ?: "" else ""
		email = MutableLiveData(localEmail)
	}

	private fun isValid(): Boolean {
		val email = email.value
		val pwd = password.value
		// The first failing check wins, in this order: empty email, bad email format, empty
		// password; 0 means no error.
		val errId = if (email.isNullOrBlank()) R.string.login_check_email_empty
		else if (!EmailChecker.isValid(email)) R.string.login_check_email_invaild
		else if (pwd.isNullOrBlank()) R.string.login_check_password_empty
		else 0

		if (errId != 0) {
			ToastUtils.show(errId)
			return false
		}
		return true
	}

	// Requests a login token for the entered account and logs in with it
	fun loginAction(): suspend CoroutineScope.() -> Unit = {
		if (this@LoginViewModel.isValid()) {
			// Only the email is trimmed and then used for both the request and login; the password
			// is sent as typed.
			val account = email.value?.trim() ?: ""
			val response = Post<EmailLoginToken>("/chat/seller/accountToken/login") {
				json("unionId" to account, "password" to password.value, "clientType" to 2)
			}
			val emailLoginToken = response.await()
			// An empty token ends the block silently, with no toast and no page change.
			if(emailLoginToken.token.isNotEmpty()) {
				val token = emailLoginToken.token
				login(token, LoginPageType.LoginWithEmail, account)
			}

		}


	}
}
