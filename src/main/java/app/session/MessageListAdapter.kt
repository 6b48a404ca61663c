/*
 * Drives a paged chat message list: each message's type picks a layout id, which is also the view
 * type, and that id decides whether the row uses an attachment root view or a plain one. On bind,
 * each row gets derived flags (new-message marker, time separator, GPT status) plus a predicate
 * for its selection state before the root view renders it. Click handlers resend failed messages,
 * toggle selection, open product, FAQ or image views, or pass order ids to the callback set
 * through setBlockCallback. State shared across binds and clicks lives in the selection set, the
 * pending GPT status, newMessageUid and the remembered top uid.
 */
package app.session

import adapter.BaseBindingAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerViewUtils
import app.desty.chat.common.enum_bean.GptStatus
import app.desty.chat.common.widget.DestyImageViewerPopupView
import app.desty.chat.core.bean.ChatAttachOrderMessage
import app.desty.chat.core.bean.ChatAttachProductMessage
import app.desty.chat.core.bean.ImageMessage
import app.desty.chat.core.bean.OrderMessage
import app.desty.chat.core.bean.ProductMessage
import app.desty.chat.core.bean.RootMessageWithInfo
import app.desty.chat.core.bean.ShopeeFaqBundleMessage
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.message.widget.BaseAttachMessageRootView
import app.desty.chat.message.widget.BaseMessageRootView
import app.resources2.LayoutIds
import app.desty.chat.R.id as ViewIds
import app.settings.UserSession
import app.event.MessageManager
import app.chat.util.DialogLauncher
import app.desty.chat.common.enum_bean.GlobalDialogEnum
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import androidx.paging.LoadState

class MessageListAdapter : BaseBindingAdapter<RootMessageWithInfo>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RootMessageWithInfo>() {
            override fun areItemsTheSame(oldItem: RootMessageWithInfo, newItem: RootMessageWithInfo): Boolean {
                return RootMessageItemComparator.areItemsTheSame(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItem: RootMessageWithInfo, newItem: RootMessageWithInfo): Boolean {
                // Contents compare with ==, so whether a changed row is redrawn on a diff depends
                // on how RootMessageWithInfo defines equals.
                return oldItem == newItem
            }
        }

        /**
         * The returned layout id doubles as the view type, so onCreateViewHolder must test against
         * these same ids; a null or unlisted type falls through to the unknown layout.
         */
        fun layoutFor(messageType: MessageType?): Int {
            return when (messageType) {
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
                MessageType.VideoMessage -> LayoutIds.item_message_video
                MessageType.OrderFollowUpMessage -> LayoutIds.item_message_order_follow_up
                MessageType.Unsupported -> LayoutIds.item_message_unsupported
                else -> LayoutIds.item_message_unknown
            }
        }
    }

    /**
     * Only the latest status from updateGptStatus is held; onBind reapplies it, so a matching item
     * that was not loaded when that loop ran still gets the status later.
     */
    private var pendingGptStatus: Pair<String, GptStatus>? = null

    /**
     * Receives the order id from order clicks; while unset, those clicks do nothing.
     */
    private var blockCallback: ((String) -> Unit)? = null

    fun setBlockCallback(block: (String) -> Unit): MessageListAdapter {
        blockCallback = block
        return this@MessageListAdapter
    }

    /**
     * Setting this does not rebind rows by itself; rows pick it up the next time they are bound,
     * and null or blank turns the marker off.
     */
    var newMessageUid: String? = null
    /**
     * Holds uids rather than positions, so a selection follows its message when paging shifts
     * rows.
     */
    private val selectedMsgUids = HashSet<String>()

    /**
     * Starts empty, and a missing uid is also read as empty, so a top item without a uid never
     * triggers a scroll.
     */
    private var topMsgUid: String = ""
    init {
        // After a refresh settles, if the user is already viewing position 0 and a different
        // message now sits there, the list jumps to position 0 to show it; comparing uids avoids
        // scrolling on every refresh.
        addLoadStateListener {
            it.refresh.let {
                if (it is LoadState.NotLoading) {
                    if (itemCount <= 0) return@let
                    val layoutManager = recyclerView?.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        if (layoutManager.findFirstVisibleItemPosition() == 0) {
                            val topMsg = getItem(0)
                            val curTopMsgUId = topMsg?.rootMessage?.msgUid ?: ""
                            if (curTopMsgUId != this@MessageListAdapter.topMsgUid) {
                                this@MessageListAdapter.topMsgUid = curTopMsgUId
                                recyclerView?.scrollToPosition(0)
                            }
                        }
                    }
                }
            }
        }
        onBind {
            // The neighbour at the next position feeds the time-separator check; the last row has
            // none.
            val moreItem = if (layoutPosition + 1 < itemCount) getItem(layoutPosition + 1) else null
            val item = model as? RootMessageWithInfo
            item?.let {
                if (pendingGptStatus != null && it.rootMessage?.msgUid == pendingGptStatus?.first) {
                    it.gptStatus = pendingGptStatus!!.second.apiType
                }

                it.showNewMessageTimeLine = if (newMessageUid.isNullOrBlank()) {
                    false
                } else {
                    it.rootMessage?.msgUid == newMessageUid
                }

                val moreCreateTimestamp = moreItem?.rootMessage?.createTimestamp ?: 0L
                // Example: 150,000 ms between this item and the next is more than 120,000, so the
                // separator shows; with no next item the neighbour's time counts as 0, so any
                // positive timestamp shows it.
                it.showTimeLine = (item.rootMessage?.createTimestamp ?: 0L) - moreCreateTimestamp > 2 * 60 * 1000

                // Only BaseMessageRootView rows are bound; the lambda lets the view ask whether
                // any uid is currently selected.
                val view = itemView
                (view as? BaseMessageRootView)?.bindMessage(it) { msgUid ->
                    selectedMsgUids.contains(msgUid)
                }
            }
        }
        //重试
        onClick(ViewIds.iv_failure) {
            (model as? RootMessageWithInfo)?.let {
                // The resend runs only if the user confirms the dialog.
                DialogLauncher.showGlobalDialog(GlobalDialogEnum.ResendMessage) {
                    setPositiveListener { _ ->
                        MessageManager.resendMessage(UserSession.userId, it.session, it.rootMessage?.msgUid, context)
                    }
                }
            }
        }
        // A tap toggles the uid in and out of the set; notifyItemChanged rebinds the row so its
        // selection predicate returns the new state.
        onClick(ViewIds.message_root_layout) {
            (model as? RootMessageWithInfo)?.let {
                it.rootMessage?.let {
                    if (selectedMsgUids.contains(it.msgUid)) {
                        selectedMsgUids.remove(it.msgUid)
                    } else {
                        selectedMsgUids.add(it.msgUid)
                    }
                    notifyItemChanged(layoutPosition)
                }
            }
        }
        onClick(ViewIds.cl_product) {
            (model as? RootMessageWithInfo)?.let {
                // The route is built before the type is known, but navigation happens only for the
                // two product message types; other types ignore the tap.
                val productDetailRoutePath = ARouter.getInstance().build("/product/productDetail")
                when(val messageBean = it.messageContentBean) {
                    is ProductMessage -> {
                        productDetailRoutePath
                            .withString("ProductUrl", messageBean.url)
                            .navigation()
                    }
                    is ChatAttachProductMessage -> {
                        productDetailRoutePath
                            .withString("ProductUrl", messageBean.url)
                            .navigation()
                    }
                }
            }
        }
        // Both order variants give only their order id to the callback, leaving the caller to
        // decide what to open.
        onClick(ViewIds.ll_order) {
            (model as? RootMessageWithInfo)?.let {
                when(val messageBean = it.messageContentBean) {
                    is OrderMessage -> {
                        blockCallback?.invoke(messageBean.orderId)
                    }
                    is ChatAttachOrderMessage -> {
                        blockCallback?.invoke(messageBean.orderId)
                    }
                }
            }
        }
        // The tapped image view is the source for the viewer popup, and Glide loads the full
        // image; non-image content ignores the tap.
        onClick(ViewIds.iv_image) {
            (model as? RootMessageWithInfo)?.let {
                (it.messageContentBean as? ImageMessage)?.let { image ->
                    val viewer = DestyImageViewerPopupView(context)
                        .setSingleSrcView(itemView.findViewById(ViewIds.iv_image), image.getShowImageUrl())
                        .setXPopupImageLoader(DestyImageViewerPopupView.GlideImageLoader())
                    XPopup.Builder(context).asCustom(viewer).show()
                }
            }
        }
        onClick(ViewIds.cl_shopee_faq) {
            (model as? RootMessageWithInfo)?.let { messageInfo ->
                when(val messageBean = messageInfo.messageContentBean) {
                    is ShopeeFaqBundleMessage -> {
                        // Only the message uid is passed, so the detail screen must look the
                        // bundle up by that id.
                        val postcard = ARouter.getInstance().build("/message/shopeeFaqMessageDetail")
                        postcard
                            .withString("MessageId", messageInfo.rootMessage?.msgUid)
                            .navigation()
                    }
                }
            }
        }
    }

    /**
     * Walks only the rows already loaded, because peek does not trigger paging loads. The target
     * gets the new status and every other non-default row is reset, so at most one loaded row
     * stays non-default. Example: if row 3 was Thinking and the call targets row 7, rows 3 and 7
     * are both notified and no other row is touched.
     */
    fun updateGptStatus(msgUid: String, gptStatus: GptStatus) {
        pendingGptStatus = Pair(msgUid, gptStatus)
        val total = itemCount
        for (i in 0 until total) {
            peek(i)?.let {
                if (it.rootMessage?.msgUid == msgUid) {
                    it.gptStatus = gptStatus.apiType
                    notifyItemChanged(i)
                } else {
                    if (it.gptStatus != GptStatus.Default.apiType) {
                        it.gptStatus = GptStatus.Default.apiType
                        notifyItemChanged(i)
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A null item or a null type code still maps to a layout through the else branch of
        // layoutFor.
        return layoutFor(MessageType.fromApiType(item?.rootMessage?.thirdPartyMessageType))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingAdapter<RootMessageWithInfo>.RecyclerItemHolder {
        // The two attachment layouts need the attachment root view; every other id, including
        // unknown, gets the plain root view, which then inflates its content from the layout id.
        val rootView = when (viewType) {
            LayoutIds.item_message_attach_product, LayoutIds.item_message_attach_order -> {
                BaseAttachMessageRootView(parent.context)
            }
            else -> {
                BaseMessageRootView(parent.context)
            }
        }
        rootView.initView(viewType)
        return RecyclerItemHolder(rootView).also {
            RecyclerViewUtils.setItemViewType(it, viewType)
        }
    }
}
