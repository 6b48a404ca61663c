/*
 * Stages of the phone OTP login page, from entering the number to resending the code.
 */
package app.desty.chat.login.page.otp

enum class LoginWithOtpPageStatus {
    InputPhone,
    OtpCountDown,
    OtpSentAgain,
}
