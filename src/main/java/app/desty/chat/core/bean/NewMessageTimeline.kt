/*
 * Holds a single Long timestamp, which defaults to zero.
 */
package app.desty.chat.core.bean

data class NewMessageTimeline(
    val timestamp: Long = 0,
)
