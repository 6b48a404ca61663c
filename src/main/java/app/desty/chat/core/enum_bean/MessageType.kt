/*
 * Maps the string type tags carried by messages and events to enum entries, each optionally tied
 * to a bean class and an integer code. Chat message tags start with "RC:", with "Mt:" used for the
 * custom and receipt tags, and event tags start with "EVN:". The companion turns a tag into an
 * entry through a map built once from all entries, and falls back to Unknown. The prefix helpers
 * look only at the raw string, so a tag can count as an event or a chat message while still
 * resolving to Unknown.
 */
package app.desty.chat.core.enum_bean

import app.desty.chat.core.bean.BotImageTextMessage
import app.desty.chat.core.bean.BotInteractiveButtonMessage
import app.desty.chat.core.bean.BotInteractiveListMessage
import app.desty.chat.core.bean.BotTextMessage
import app.desty.chat.core.bean.ChatAttachOrderMessage
import app.desty.chat.core.bean.ChatAttachProductMessage
import app.desty.chat.core.bean.CustomMessage
import app.desty.chat.core.bean.EventAddShop
import app.desty.chat.core.bean.EventBindShop
import app.desty.chat.core.bean.EventDeleteShop
import app.desty.chat.core.bean.EventNotification
import app.desty.chat.core.bean.EventReadMessage
import app.desty.chat.core.bean.EventStoreExpired
import app.desty.chat.core.bean.EventUnbindShop
import app.desty.chat.core.bean.EventUpdateAccount
import app.desty.chat.core.bean.EventUpdateSession
import app.desty.chat.core.bean.FileMessage
import app.desty.chat.core.bean.ImageMessage
import app.desty.chat.core.bean.ImageTextMessage
import app.desty.chat.core.bean.InitMessage
import app.desty.chat.core.bean.LazadaVoucherMessage
import app.desty.chat.core.bean.LocationMessage
import app.desty.chat.core.bean.OrderFollowUpMessage
import app.desty.chat.core.bean.OrderMessage
import app.desty.chat.core.bean.ProductMessage
import app.desty.chat.core.bean.ReceiptMessage
import app.desty.chat.core.bean.ReceiptWaiting
import app.desty.chat.core.bean.ShopeeFaqBundleMessage
import app.desty.chat.core.bean.ShopeeFaqQuestionMessage
import app.desty.chat.core.bean.ShopeeFaqTextMessage
import app.desty.chat.core.bean.StickerMessage
import app.desty.chat.core.bean.TextMessage
import app.desty.chat.core.bean.VideoMessage
import app.desty.chat.core.bean.VoiceMessage
import app.desty.chat.core.bean.WhatsAppInteractiveButtonReplyMessage
import app.desty.chat.core.bean.WhatsAppInteractiveListReplyMessage
import app.desty.chat.core.bean.WhatsAppOrderMessage
import app.desty.chat.core.bean.WhatsAppProductMessage
import app.desty.chat.core.bean.WhatsAppSendProductMessage
import app.desty.chat.core.bean.WhatsAppShareCatalogMessage
import app.desty.chat.core.bean.WhatsAppTextMessage
import java.lang.reflect.Type

/**
 * apiType is the exact tag matched on lookup. type is the bean class given per entry; it stays
 * null for Unknown, EventReadMessageByShop, EventQuickReplyUpdate, EventMessageUpdate and
 * EventPullMessage, and Unsupported pairs its tag with String. intType defaults to 0 and is not
 * unique: ReceiptMessage and ImageTextMessage both use 4, and many entries keep 0. For that reason
 * no lookup by intType is built here.
 */
enum class MessageType(val apiType: String,
                       val type: Type? = null,
                       val intType: Int = 0) {
    // 未知类型
    Unknown("unknown"),
    // 回执
    ReceiptMessage("Mt:ReceiptMessage", app.desty.chat.core.bean.ReceiptMessage::class.java, 4),
    // 回执前置消息
    ReceiptWaiting("Mt:ReceiptWaitInfo", app.desty.chat.core.bean.ReceiptWaiting::class.java),
    // 自定义消息
    CustomMessage("Mt:CustomMessage", app.desty.chat.core.bean.CustomMessage::class.java, 8),
    // 文本消息
    TextMessage("RC:TxtMsg", app.desty.chat.core.bean.TextMessage::class.java, 1),
    // 语音消息
    VoiceMessage("RC:HQVCMsg", app.desty.chat.core.bean.VoiceMessage::class.java, 2),
    // 图片消息
    ImageMessage("RC:ImgMsg", app.desty.chat.core.bean.ImageMessage::class.java, 3),
    // 图文消息
    ImageTextMessage("RC:ImgTextMsg", app.desty.chat.core.bean.ImageTextMessage::class.java, 4),
    // 文件消息
    FileMessage("RC:FileMsg", app.desty.chat.core.bean.FileMessage::class.java, 5),
    // 地理位置消息
    LocationMessage("RC:LBSMsg", app.desty.chat.core.bean.LocationMessage::class.java, 6),
    // 小视频消息
    VideoMessage("RC:SightMsg", app.desty.chat.core.bean.VideoMessage::class.java, 7),
    // Bot+ 文本消息
    BotTextMessage("RC:BotTxtMsg", app.desty.chat.core.bean.BotTextMessage::class.java, 9),
    // 订单消息
    OrderMessage("RC:OrderMsg", app.desty.chat.core.bean.OrderMessage::class.java, 10),
    // 商品消息
    ProductMessage("RC:ProductMsg", app.desty.chat.core.bean.ProductMessage::class.java, 11),
    // WhatsApp 文本消息
    WhatsAppTextMessage("RC:WhatsappTxtMsg", app.desty.chat.core.bean.WhatsAppTextMessage::class.java, 12),
    // Bot+ 图文消息
    BotImageTextMessage("RC:BotImgTextMsg", app.desty.chat.core.bean.BotImageTextMessage::class.java, 13),
    // 会话初始化消息
    InitMessage("RC:InitMsg", app.desty.chat.core.bean.InitMessage::class.java, 14),
    // 表情消息
    StickerMessage("RC:StickerMsg", app.desty.chat.core.bean.StickerMessage::class.java, 15),
    // Lazada 代金券消息
    LazadaVoucherMessage("RC:LazadaVoucherMsg", app.desty.chat.core.bean.LazadaVoucherMessage::class.java, 16),
    // Bot+ 交互消息 - 按钮返回
    BotInteractiveButtonMessage("RC:BotInteractiveButtonMsg", app.desty.chat.core.bean.BotInteractiveButtonMessage::class.java, 17),
    // Bot+ 交互消息 - 列表返回
    BotInteractiveListMessage("RC:BotInteractiveListMsg", app.desty.chat.core.bean.BotInteractiveListMessage::class.java, 18),
    // WhatsApp 交互消息 - 按钮返回
    WhatsAppInteractiveButtonReplyMessage("RC:WAInteractiveButtonReplyMsg", app.desty.chat.core.bean.WhatsAppInteractiveButtonReplyMessage::class.java, 19),
    // WhatsApp 交互消息 - 列表返回
    WhatsAppInteractiveListReplyMessage("RC:WAInteractiveListReplyMsg", app.desty.chat.core.bean.WhatsAppInteractiveListReplyMessage::class.java, 20),
    // WhatsApp 订单消息
    WhatsAppOrderMessage("RC:WAOrderMsg", app.desty.chat.core.bean.WhatsAppOrderMessage::class.java, 21),
    // WhatsApp 分享目录消息
    WhatsAppShareCatalogMessage("RC:WAShareCatalogMsg", app.desty.chat.core.bean.WhatsAppShareCatalogMessage::class.java, 22),
    // WhatsApp 产品消息
    WhatsAppProductMessage("RC:WAProductMsg", app.desty.chat.core.bean.WhatsAppProductMessage::class.java, 23),
    // 自定义消息 - 发送商品
    ChatAttachProductMessage("RC:ChatAttachProductMsg", app.desty.chat.core.bean.ChatAttachProductMessage::class.java, 24),
    // 自定义消息 - 发送订单
    ChatAttachOrderMessage("RC:ChatAttachOrderMsg", app.desty.chat.core.bean.ChatAttachOrderMessage::class.java, 25),
    // WhatsApp 发送产品消息
    WhatsAppSendProductMessage("RC:WASendProductMsg", app.desty.chat.core.bean.WhatsAppSendProductMessage::class.java, 26),
    // Shopee FAQ消息
    ShopeeFaqBundleMessage("RC:FaqBundleMsg", app.desty.chat.core.bean.ShopeeFaqBundleMessage::class.java),
    // Seller Follow Up
    OrderFollowUpMessage("RC:FollowupOrderMsg", app.desty.chat.core.bean.OrderFollowUpMessage::class.java),
    // 不受支持的消息类型
    Unsupported("RC:UnsupportedMsg", String::class.java, 28),


    // 新增店铺
    EventAddShop("EVN:AddShop", app.desty.chat.core.bean.EventAddShop::class.java),
    // 删除店铺
    EventDeleteShop("EVN:DelShop", app.desty.chat.core.bean.EventDeleteShop::class.java),
    // 绑定店铺
    EventBindShop("EVN:BindShop", app.desty.chat.core.bean.EventBindShop::class.java),
    // 解绑店铺
    EventUnbindShop("EVN:UnBindShop", app.desty.chat.core.bean.EventUnbindShop::class.java),
    // 更新用户信息
    EventUpdateAccount("EVN:UpdateAccount", app.desty.chat.core.bean.EventUpdateAccount::class.java),
    // 更新会话
    EventUpdateSession("EVN:UpdateSession", app.desty.chat.core.bean.EventUpdateSession::class.java),
    // 已读事件
    EventReadMessage("EVN:ReadMessage", app.desty.chat.core.bean.EventReadMessage::class.java),
    // 按店铺已读事件
    EventReadMessageByShop("EVN:ReadMessageByShop"),
    // 推送提醒
    EventNotification("EVN:PushNotification", app.desty.chat.core.bean.EventNotification::class.java),
    // 快捷回复更新推送
    EventQuickReplyUpdate("EVN:QuickReplyUpdate"),
    // 店铺到期
    EventStoreExpired("EVN:ExpireShop", app.desty.chat.core.bean.EventStoreExpired::class.java, 10010),
    // 消息变动事件
    EventMessageUpdate("EVN:MessageChangeContent"),
    // 拉取消息
    EventPullMessage("EVN:PullMessage"),
    // Shopee FAQ单个提问
    ShopeeFaqQuestionMessage("RC:FaqQuestionMsg", app.desty.chat.core.bean.ShopeeFaqQuestionMessage::class.java),
    // Shopee FAQ文本消息
    ShopeeFaqTextMessage("RC:FaqTextMsg", app.desty.chat.core.bean.ShopeeFaqTextMessage::class.java);

    /**
     * isEvent and isChatMessage only test prefixes. "EVN:Unseen" counts as an event even though
     * fromApiType returns Unknown for it. "Mt:CustomMessage" is a chat message, but
     * "Mt:ReceiptMessage" and "Mt:ReceiptWaitInfo" are not. The two Shopee FAQ entries listed
     * after the events still count as chat messages because their tags start with "RC:".
     */
    companion object {
        /**
         * Keyed by apiType. Every tag is distinct, so each entry can be reached; if two tags
         * collided, the entry declared later would overwrite the earlier one.
         */
        private val transformMap: MutableMap<String, MessageType> = mutableMapOf()
        init {
            // The companion is initialised only after all entries exist, so values() here sees the
            // full set.
            values().forEach {
                transformMap[it.apiType] = it
            }
        }

        /**
         * The lookup is exact and case-sensitive. "RC:TxtMsg" gives TextMessage, while null,
         * "rc:txtmsg" or any unlisted tag gives Unknown. "unknown" also maps to Unknown, so
         * isSupported reports it as unsupported.
         */
        fun fromApiType(apiType: String?): MessageType = apiType?.let { transformMap[it] } ?: Unknown

        // 能映射到 Unknown 以外条目的类型
        fun isSupported(apiType: String?): Boolean = fromApiType(apiType) != Unknown

        // 事件类型以 "EVN:" 开头
        fun isEvent(messageType: String?): Boolean =
            messageType != null && messageType.startsWith("EVN:")

        // 自定义消息或以 "RC:" 开头的聊天消息
        fun isChatMessage(messageType: String?): Boolean =
            messageType == MessageType.CustomMessage.apiType ||
                (messageType != null && messageType.startsWith("RC:"))
    }
}
