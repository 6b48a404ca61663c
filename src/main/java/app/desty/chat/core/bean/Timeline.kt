package app.desty.chat.core.bean

/** A time separator row in a conversation; not a Room entity. */
data class Timeline(
    val timestamp: Long = 0,
)
