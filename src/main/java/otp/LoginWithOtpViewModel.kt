/*
 * Drives an OTP login screen for phone numbers: the number is normalised to local digits, checked,
 * then sent with a country prefix either to request an OTP or to verify a captcha and log in.
 * sendOtp moves pageStatus from input to countdown and, once the timer finishes, to the resend
 * state, updating countDownText every second. verifyCaptchaAndLogin hands the returned token to
 * the inherited login. The init block builds the policy text with two link spans.
 */
package otp

import android.text.TextPaint
import android.text.style.URLSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.life
import androidx.lifecycle.scopeNetLife
import app.desty.chat.common.enum_bean.LoginPageType
import app.desty.chat.login.page.otp.LoginWithOtpPageStatus
import com.drake.net.Post
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import login.LoginViewModel
import app.desty.chat.R
import utils.ColorResources
import util.ResourceHelper
import app.settings.UserSession
import sign.SignUtils
import com.drake.net.time.Interval
import app.chat.util.HighlightUtils
import app.chat.util.RandomStrings
import app.chat.util.ToastUtils

class LoginWithOtpViewModel : LoginViewModel() {
    private val countDownSeconds = 120

    val pageStatus = MutableLiveData(LoginWithOtpPageStatus.InputPhone)

    /**
     * Ticks once per second, countDownSeconds times, and is tied to this view model's lifecycle;
     * sendOtp restarts it on each successful send.
     */
    private val countDownTimer =
        Interval(countDownSeconds.toLong(), 1, TimeUnit.SECONDS).life(this)

    val policyText = MutableLiveData<CharSequence?>("")

    val phoneNumber = MutableLiveData(
        if (UserSession.loginPageType == LoginPageType.LoginWithOtp) {
            // A non-null number is passed so that phoneNumber.value, which is not yet set at this
            // point, is never read. The field is prefilled only when the last login page type was
            // OTP.
            formatPhoneNumber(UserSession.loginAccount.orEmpty(), "")
        } else {
            ""
        }
    )

    val captchaText = MutableLiveData("")

    val countDownText =
        MutableLiveData(ResourceHelper.getString(R.string.login_otp_count_down, countDownSeconds))

    init {
        val policy = ResourceHelper.getString(R.string.login_policy)
        val highlightTerms = ResourceHelper.getString(R.string.login_policy_highlight_terms_conditions)
        val highlightPolicy = ResourceHelper.getString(R.string.login_policy_highlight_privacy_policy)
        val color = ColorResources.getColor(R.color.chat_600)
        val paint = TextPaint()
        paint.color = color
        paint.linkColor = color
        paint.isUnderlineText = true
        // Both spans share one paint, so links and text get the same colour and underline.
        val text = HighlightUtils.helper.highlightWithSpans(policy, arrayOf(highlightTerms)) {
            arrayOf<Any>(URLSpan("https://www.chat.example/common/terms").apply { updateDrawState(paint) })
        }
        // Runs on the already-spanned text, so the terms span is kept and the privacy span is
        // added beside it.
        policyText.value = HighlightUtils.helper.highlightWithSpans(text, arrayOf(highlightPolicy)) {
            arrayOf<Any>(URLSpan("https://www.chat.example/common/privacy").apply { updateDrawState(paint) })
        }
    }

    /**
     * A null number falls back to the current phoneNumber value. For example, "+6281234567890" or
     * "081234567890" both become "81234567890", and with prefix "+62" they become
     * "+6281234567890".
     */
    private fun formatPhoneNumber(number: String?, prefix: String): String {
        // remove prefix
        // +628xx -(1)-(3)- > +62 8xx -(1)-(2 or 3)- > +62 xx -(1)-(1 or 2 or 3)- > xx(can start with 0)
        // 08xx -(0)-(2)- > 8xx -(0)-(1 or 2 or 3)- > xx(can start with 0)
        var str = (number ?: phoneNumber.value.orEmpty()).trim()
        if (str.startsWith("+62")) {
            str = str.substring(3)
        }
        if (str.startsWith("62")) {
            str = str.substring(2)
        }
        // Only one leading zero is removed, after any country code.
        if (str.startsWith("0")) {
            str = str.substring(1)
        }
        return prefix + str
    }

    private fun validatePhone(): Boolean {
        val formatPhone = formatPhoneNumber(null, "")
        if (formatPhone.isEmpty()) {
            ToastUtils.show(R.string.login_check_phone_number_empty)
            return false
        }
        // For example, "81234567890" is 11 characters and starts with 8, so it passes, while
        // "7123456789" fails.
        if (!formatPhone.startsWith("8") || formatPhone.length !in 9..16) {
            ToastUtils.show(R.string.login_check_phone_number_invaild)
            return false
        }
        return true
    }

    /**
     * Returns a suspend block for the caller to launch. Nothing is sent when validation fails, and
     * the toast has already been shown.
     */
    fun verifyCaptchaAndLogin(): suspend CoroutineScope.() -> Unit = {
        if (validatePhone()) {
            val phone = formatPhoneNumber(null, "+62")
            val token = Post<String>("/platform/user/catpcha/verify") {
                json(
                    "address" to phone,
                    "app" to "OmniChat",
                    "captcha" to captchaText.value,
                    "situation" to "LOGIN_OR_REGISTER",
                    "googleCaptcha" to RandomStrings.randomString(32)
                )
            }.await()
            // The response string is used as the login token, together with the page type and the
            // prefixed phone.
            login(token, LoginPageType.LoginWithOtp, phone)
        }
    }

    fun sendOtp() {
        if (!validatePhone()) {
            return
        }
        this@LoginWithOtpViewModel.scopeNetLife {
            val params = hashMapOf<String, Any>(
                "address" to formatPhoneNumber(null, "+62"),
                "language" to "id",
                "clientType" to 2,
                "app" to "OmniChat",
                "sendType" to "WHATSAPP",
                "situation" to "LOGIN_OR_REGISTER",
                "googleCaptcha" to RandomStrings.randomString(32)
            )
            // Validation guarantees at least 9 digits after "+62", so taking the last 8 characters
            // cannot go out of range.
            val address = params["address"].toString()
            // signed over the last 8 characters of the address and the other request fields
            val sign = SignUtils.sign(
                address.substring(address.length - 8, address.length),
                params["app"].toString(),
                params["clientType"].toString(),
                params["googleCaptcha"].toString(),
                params["sendType"].toString(),
                params["situation"].toString()
            )
            val success = Post<Boolean>("/platform/user/catpcha/send") {
                json(params)
                // The signature goes in a header, while the same params form the JSON body.
                setHeader("sign", sign)
            }.await()
            if (success) {
                pageStatus.value = LoginWithOtpPageStatus.OtpCountDown
                // Cancelling first stops any countdown left from an earlier send before a fresh
                // one begins.
                countDownTimer.cancel()
                countDownTimer.subscribe { element ->
                    countDownText.value =
                        ResourceHelper.getString(R.string.login_otp_count_down, countDownSeconds - element.toInt())
                }.finish {
                    // When the countdown ends, the page switches to the state that allows another
                    // OTP request.
                    pageStatus.value = LoginWithOtpPageStatus.OtpSentAgain
                }.start()
            } else {
                // If the server answers false, the page stays in its current state and only a
                // toast is shown.
                ToastUtils.show(R.string.login_otp_get_otp_failed)
            }
        }
    }
}
