package app.desty.chat.common.enum_bean

/**
 * Whether an AI reply is being generated for a message row. [apiType] is the value kept in
 * RootMessageWithInfo.gptStatus, whose default 0 is [Default].
 */
enum class GptStatus(val apiType: Int) {
    Default(0),
    Generating(1),
}
