package app.desty.chat.common.enum_bean

/**
 * A bound store's connection state, as ChannelStore resolves it from its status and expire flags.
 * All is only a list filter (every store), never a store's own state.
 */
enum class ChannelConnectStatus {
    All,
    Connected,
    Expired,
    Waiting,
}
