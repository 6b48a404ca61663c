/*
 * Shows a chat message list in which every row is a ShopeeFaqMessageRootView set up by view type.
 * Each RootMessageWithInfo item picks a layout from its third-party message type. Binding decides
 * whether a time line appears and passes the row a lookup into the set of selected uids. A click
 * on the root layout toggles the row's uid in that set and rebinds the row.
 */
package app.session

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewUtils
import app.desty.chat.core.bean.RootMessageWithInfo
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.message.widget.ShopeeFaqMessageRootView
import app.resources2.LayoutIds
import app.desty.chat.R.id as ViewIds
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class MessageListAdapter2 : BindingAdapter() {
    /**
     * Every root view this adapter creates receives this same pool instance.
     */
    private val sharedPool = RecyclerView.RecycledViewPool()
    /**
     * Because this is a set, clicking the same uid twice leaves it absent.
     */
    private val selectedUids = hashSetOf<String>()

    init {
        val layoutOfMessage: RootMessageWithInfo.(Int) -> Int = {
            when (MessageType.fromApiType(this.rootMessage?.thirdPartyMessageType)) {
                MessageType.TextMessage -> LayoutIds.item_message_text
                MessageType.ImageMessage -> LayoutIds.item_message_image
                MessageType.ImageTextMessage -> LayoutIds.item_message_image_text
                MessageType.StickerMessage -> LayoutIds.item_message_sticker
                MessageType.ProductMessage -> LayoutIds.item_message_product
                MessageType.OrderMessage -> LayoutIds.item_message_order
                MessageType.ChatAttachProductMessage -> LayoutIds.item_message_attach_product
                MessageType.ChatAttachOrderMessage -> LayoutIds.item_message_attach_order
                MessageType.LazadaVoucherMessage -> LayoutIds.item_message_lazada_voucher
                MessageType.ShopeeFaqBundleMessage -> LayoutIds.item_message_shopee_faq
                MessageType.ShopeeFaqQuestionMessage -> LayoutIds.item_message_shopee_faq_question
                MessageType.ShopeeFaqTextMessage -> LayoutIds.item_message_shopee_faq_text
                MessageType.Unsupported -> LayoutIds.item_message_unsupported
                MessageType.VideoMessage -> LayoutIds.item_message_video
                MessageType.OrderFollowUpMessage -> LayoutIds.item_message_order_follow_up
                else -> LayoutIds.item_message_unknown
            }
        }
        if (Modifier.isInterface(RootMessageWithInfo::class.java.modifiers)) {
            // The unchecked cast lets the typed lambda go into a pool that stores Any-receiver
            // functions.
            interfacePool[typeOf<RootMessageWithInfo>()] = layoutOfMessage as Any.(Int) -> Int
        } else {
            typePool[typeOf<RootMessageWithInfo>()] = layoutOfMessage as Any.(Int) -> Int
        }
        onBind {
            val adapter = this@MessageListAdapter2
            // The neighbour read is the item one position after the bound row, found among
            // headers, models or footers by that index.
            val index = layoutPosition + 1
            val prevMessage = when {
                adapter.isHeader(index) -> adapter.headers[index] as? RootMessageWithInfo
                adapter.isFooter(index) -> adapter.footers[index - adapter.headerCount - adapter.modelCount] as? RootMessageWithInfo
                else -> adapter.models?.getOrNull(index - adapter.headerCount) as? RootMessageWithInfo
            }
            (_data as? RootMessageWithInfo)?.let {
                // the time line shows when more than two minutes lie between the two messages
                it.showTimeLine = if (layoutPosition == 0) true else {
                    ((it.rootMessage?.createTimestamp ?: 0L) - (prevMessage?.rootMessage?.createTimestamp
                        ?: 0L)) > 120_000L
                }
                (itemView as? ShopeeFaqMessageRootView)?.bindMessage(it) { uid ->
                    selectedUids.contains(uid)
                }
            }
        }
        onClick(ViewIds.message_root_layout) {
            (_data as? RootMessageWithInfo)?.rootMessage?.msgUid?.let { uid ->
                if (selectedUids.contains(uid)) {
                    selectedUids.remove(uid)
                } else {
                    selectedUids.add(uid)
                }
                // Rebinding makes the root view query the predicate again and show the new
                // selection.
                notifyItemChanged(layoutPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingAdapter.BindingViewHolder {
        // Nothing is inflated here: the root view is built in code, and initView receives the
        // viewType.
        val layout = ShopeeFaqMessageRootView(parent.context)
        layout.initView(viewType, sharedPool)
        val holder = BindingViewHolder(layout)
        RecyclerViewUtils.setItemViewType(holder, viewType)
        return holder
    }
}
