package sender

import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.SignIn
import app.desty.chat.core.bean.LazadaVoucherMessage
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.bean.Session
import app.desty.chat.core.bean.SessionWithInfo
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.settings.UserSession
import bean.VoucherBean
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 31-33: a product card, an order card and vouchers as the conversation page hands them to the sender: queued to go out. */
@RunWith(RobolectricTestRunner::class)
class SendCardsTest : AppTest() {

    @Before
    fun start() {
        AppDriver.createProviders()
        UserSession.logout()
        SignIn.asAccount(server.data(), "100001")
    }

    /** The store's first seeded chat, as the conversation page holds it. */
    private fun chat(platform: Platform, shopId: String) = server.data().chat().sessions(shopId)
        .first().let { SessionWithInfo(Session(it.buyer.imAccount, platform.apiType, shopId, it.groupId), null, null) }

    /** The app's outgoing messages in [groupId] (queued to go out: NeedSend, or further once a socket takes them), by type. */
    private fun queued(groupId: String, count: Int): Map<String, RootMessage> {
        val db = MessageDatabase.instance()
        var rows = emptyList<RootMessage>()
        assertTrue(AppDriver.idleUntil(20000) {
            rows = db.openHelper.readableDatabase.query(
                "select r.msgUid from RootMessage r join SendMessageCache c on c.msgUid = r.msgUid where r.toImAccount=? and r.success=-1 and c.sendStatus>=?",
                arrayOf<Any>(groupId, SendMessageStatue.NeedSend.apiType)
            ).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
                .map { db.quickReplyDao.getRootMessage(it) }
            rows.size == count
        })
        return rows.associateBy { it.thirdPartyMessageType ?: "" }
    }

    @Test
    fun cardsAndVouchersAreQueuedAsTheirMessageTypes() {
        val lazada = chat(Platform.Lazada, "100001-lazada")
        val product = server.data().catalog.findProducts("100001-lazada", "Batik")[0]
        MessageSender.sendProduct("im100001", lazada) { itemId = product.itemId; title = product.name; url = product.productUrl }
        MessageSender.sendOrder("im100001", lazada) { orderId = "2612000001A"; itemNum = 3 }
        val voucher = VoucherBean(platform = Platform.Lazada.apiType, shopId = "100001-lazada", voucherId = "700001", voucherCode = "PAYDAY10")
        MessageSender.sendVoucher("im100001", lazada, LazadaVoucherMessage().also(VoucherBean.createMessageUpdater(voucher)))
        val rows = queued(lazada.session.groupId, 3)
        assertTrue(rows[MessageType.ProductMessage.apiType]!!.content.contains(product.productUrl))
        assertTrue(rows[MessageType.OrderMessage.apiType]!!.content.contains("2612000001A"))
        assertTrue(rows[MessageType.LazadaVoucherMessage.apiType]!!.content.contains("700001"))

        // a Shopee voucher goes out as its code in a text
        val shopee = chat(Platform.Shopee, "100001-shopee")
        MessageSender.sendShopeeVoucher("im100001", shopee) { voucherCode = "PAYDAY10" }
        assertTrue(queued(shopee.session.groupId, 1)[MessageType.TextMessage.apiType]!!.content.contains("PAYDAY10"))
    }
}
