/*
 * Lifecycle states of an event, each paired with its integer API code.
 */
package app.desty.chat.core.enum_bean

enum class EventStatus(val apiType: Int) {
    Init(0), Processing(1), Completed(2)
}
