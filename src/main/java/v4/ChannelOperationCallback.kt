package v4

import bean.ChannelStore

/** Told which action was picked in a bound store's operation menu. */
interface ChannelOperationCallback {
    /** Remove the store. */
    fun onDelete(channelStore: ChannelStore?)

    /** Sync the store's data again. */
    fun onRefresh(channelStore: ChannelStore?)

    /** Connect (authorise) the store again. */
    fun onConnect(channelStore: ChannelStore?)
}
