/*
 * Read-state filter values; unlike the sibling enums, they carry no API code.
 */
package app.desty.chat.core.enum_bean

enum class ReadStatus {
    All, Unread, Unanswered
}
