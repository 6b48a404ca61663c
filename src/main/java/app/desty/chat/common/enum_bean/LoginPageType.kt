/*
 * Maps each login page type to its fragment route path.
 */
package app.desty.chat.common.enum_bean

enum class LoginPageType(val fragmentPath: String) {
    LoginWithOtp("/login/loginWithOtp"),
    LoginWithEmail("/login/loginWithEmail"),
    LoginRefresh("/login/loginRefresh"),
}
