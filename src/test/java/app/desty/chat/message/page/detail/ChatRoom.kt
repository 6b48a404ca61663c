package app.desty.chat.message.page.detail

import android.content.Intent
import app.desty.chat.AppDriver
import app.desty.chat.core.bean.ImAccount
import app.desty.chat.core.bean.QuickReplyGroup
import app.desty.chat.core.bean.Sticker
import app.desty.chat.core.bean.StickerGroup
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.bean.Session
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.database.MessageDatabase
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import stubserver.StubData
import util.JsonHelper

/** The server's chat data of one session as the app's sync stores it (its own beans and DAO), and the page opened on it. */
object ChatRoom {

    private val gson = Gson()

    /** Stores the session's store, buyer and messages from [data] in the app's database. */
    fun sync(data: StubData, groupId: String) {
        val chat = data.chat()
        val c = chat.session(groupId)!!
        val dao = MessageDatabase.instance().messageDao
        val shops = chat.stores(chat.store(c.shopId).account).map { JsonHelper.json.decodeFromString<ShopInfo>(gson.toJson(it.toShopInfo())) }
        dao.refreshShops(shops, false)
        dao.insertSessions(listOf(Session(c.buyer.imAccount, c.platform, c.shopId, c.groupId)))
        dao.insertImAccounts(listOf(ImAccount(c.buyer.imAccount, c.buyer.userId, c.buyer.account, c.buyer.image, c.buyer.nickname)))
        dao.insertOriginalMessages(chat.messages(groupId).map { JsonHelper.json.decodeFromString<RootMessage>(gson.toJson(it.toJson())) }, false)
        val account = chat.store(c.shopId).account
        MessageDatabase.instance().quickReplyDao.saveQuickReplyGroups(
            chat.replyGroups(account).map { JsonHelper.json.decodeFromString<QuickReplyGroup>(gson.toJson(it.toJson())) })
        chat.stickerPacks(c.platform).forEachIndexed { g, pack ->
            val group = c.platform * 100000 + g
            dao.insertStickerGroups(listOf(StickerGroup("${c.platform}_$group", c.platform, group, pack.groupUrl)))
            dao.insertStickers(pack.stickers.mapIndexed { i, s -> Sticker("${c.platform}_${group}_${s.id}", c.platform, group, i, text = s.extra, url = s.stickerUrl, state = s.state) })
        }
    }

    /** Opens the conversation as the conversation list does (route /message/sessionDetail, extra SessionId). */
    fun open(groupId: String): SessionDetailActivity {
        ARouter.getInstance().build("/message/sessionDetail").withString("SessionId", groupId).navigation()
        val intent: Intent = AppDriver.awaitStarted(10000)!!
        return AppDriver.launch(intent) as SessionDetailActivity
    }
}
