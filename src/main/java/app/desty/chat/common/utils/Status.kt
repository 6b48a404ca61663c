/*
 * Page display states: loading, empty, error, content and refreshing.
 */
package app.desty.chat.common.utils

enum class Status {
    LOADING,
    EMPTY,
    ERROR,
    CONTENT,
    REFRESHING
}
