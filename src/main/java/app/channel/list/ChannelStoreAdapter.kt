/*
 * Binds ChannelStore models to the channel store item layout and forwards taps on the item's more
 * view to a replaceable onMoreClick handler. The init block registers the layout in one of two
 * pools, depending on whether ChannelStore is an interface. Companion helpers filter stores by
 * platform and connection status.
 */
package app.channel.list

import com.drake.brv.BindingAdapter
import app.desty.chat.common.enum_bean.ChannelConnectStatus
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.R.layout as AppLayouts
import app.desty.chat.R.id as ChannelViewIds
import bean.ChannelStore
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class ChannelStoreAdapter : BindingAdapter() {

    /**
     * Defaults to a no-op, so clicks before a handler is assigned do nothing.
     */
    var onMoreClick: BindingAdapter.BindingViewHolder.(Int) -> Unit = {}

    init {
        // Interface models are registered apart from concrete model types
        val layout = AppLayouts.item_channel_store
        if (Modifier.isInterface(ChannelStore::class.java.modifiers)) {
            interfacePool[typeOf<ChannelStore>()] = { layout }
        } else {
            typePool[typeOf<ChannelStore>()] = { layout }
        }
        onClick(ChannelViewIds.iv_more) {
            onMoreClick(this, it)
        }
    }

    companion object {
        private val platforms = listOf(
            Platform.Shopee,
            Platform.Lazada,
            Platform.Tiktok,

        )

        private val connectStatuses = listOf(
            ChannelConnectStatus.Connected,
            ChannelConnectStatus.Expired
        )

        @JvmStatic
        fun isChannelVisible(channelStore: ChannelStore): Boolean {
            // Both checks must pass, so an Expired Lazada store is visible but a Connected store
            // on an unlisted platform is not.
            return channelStore.platformType in platforms && channelStore.connectStatus in connectStatuses
        }

        @JvmStatic
        fun isSupportedApi(channelStore: ChannelStore): Boolean {
            return channelStore.platform != Platform.BliBli.apiType
        }
    }
}
