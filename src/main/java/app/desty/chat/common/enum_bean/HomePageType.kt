/*
 * Maps each home page type to its fragment route path.
 */
package app.desty.chat.common.enum_bean

enum class HomePageType(val fragmentPath: String) {
    Chat("/message/message"),
}
