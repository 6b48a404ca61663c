/*
 * Keeps a local Room database in step with the server for sticker catalogs, buyer shop lists,
 * quick replies and unknown seller accounts, and starts message pulls. Public methods post integer
 * codes to a handler on the main looper. The handler ignores codes while no user id is set;
 * otherwise each code starts a fetch on the IO dispatcher that writes its result through
 * ScopeUtils.withRoomWrite. Most fetches repost their own code after five seconds if they fail.
 * observeSources wires database and socket LiveData to seller lookups, session syncs and message
 * pulls.
 */
package app.chat.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import app.desty.chat.core.bean.ImAccount
import app.desty.chat.core.bean.QuickReplyGroup
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.bean.ShopeeStickerExtra
import app.desty.chat.core.bean.Sticker
import app.desty.chat.core.bean.StickerEntity
import app.desty.chat.core.bean.StickerGroup
import app.desty.chat.core.bean.StickerInfo
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.core.enum_bean.SocketStatues
import app.desty.sdk.logcat.Logger2
import com.blankj.utilcode.util.Utils
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import app.settings.UserSession
import socket.SharedCache
import socket.SocketUtil
import chat.sync.MessageSyncer
import chat.sync.PullEventWorker
import chat.sync.PullMessageSync
import app.thread.ScopeUtils

object MessageSyncManager2 {
	val syncCountLive = MutableLiveData(0)
	val pullCountLive = MutableLiveData(0)

	/**
	 * Resolved once when the object initializes; the fetchers instead call messageDatabase()
	 * again, and both get the cached instance.
	 */
	private val messageDao = messageDatabase().messageDao
	private val handler = SyncHandler(Looper.getMainLooper())
	/**
	 * Lenient settings: unknown keys are ignored, and null or invalid values fall back to property
	 * defaults. Used only to decode Shopee sticker extras.
	 */
	private val json = Json {
		ignoreUnknownKeys = true
		isLenient = true
		coerceInputValues = true
	}

	// Reuses the cached database instance or builds and caches a new one
	private fun messageDatabase(): MessageDatabase {
		// The simple class name is both the cache key and the database file name. An entry under
		// that key that is not a MessageDatabase is replaced.
		val caches = SharedCache.instances
		val clazzName = MessageDatabase::class.java.simpleName
		if (caches.containsKey(clazzName) && caches[clazzName] is MessageDatabase) {
			return caches[clazzName] as MessageDatabase
		}
		// Main-thread queries are allowed. Destructive migration drops the stored data on a schema
		// version change instead of failing.
		val database = androidx.room.Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, clazzName)
			.allowMainThreadQueries()
			.setJournalMode(androidx.room.RoomDatabase.JournalMode.AUTOMATIC)
			.fallbackToDestructiveMigration()
			.build()
		caches[clazzName] = database
		return database as MessageDatabase
	}

	private class SyncHandler(looper: Looper) : Handler(looper)
	{
		/**
		 * Codes 101 to 104 pull stickers, 201 and 202 pull shops (202 with pullMessageSingle
		 * true), and 301 syncs quick replies. A message that arrives with an empty user id is
		 * discarded and is not retried.
		 */
		override fun handleMessage(msg: Message) {
			super.handleMessage(msg)
			// Check if user is logged in
			if (UserSession.userId.isEmpty()) return

			when (msg.what) {
				101 -> pullShopeeStickers()
				102 -> pullPlatformStickers(Platform.Tokopedia)
				103 -> pullPlatformStickers(Platform.Lazada)
				104 -> pullPlatformStickers(Platform.Tiktok)
				201 -> pullBuyerFriendShop(false)
				202 -> pullBuyerFriendShop(true)
				301 -> {
					syncQuickReplies()
				}
			}
		}
	}

	private fun pullPlatformStickers(platform: Platform) {
		scopeNet(Dispatchers.IO) {
			// Fetch stickers for the specified platform
			val stickerInfos = Get<List<StickerInfo<StickerEntity>>>("/chat/seller/sticker/list") {
				setGroup("Message Database Network")
				param("platform", platform.apiType)
			}.await()

			val groups = mutableListOf<StickerGroup>()
			val stickers = mutableListOf<Sticker>()
			// Offsetting by apiType times 100000 keeps group numbers distinct across platforms.
			// For an apiType of 2, groups are numbered 200000, 200001 and so on. globalIndex is
			// not reset per group, so sequence orders every sticker of the platform.
			var globalGroupIndex = platform.apiType * 100000
			var globalIndex = 0

			for (info in stickerInfos) {
				val groupId = "${platform}_$globalGroupIndex"
				val group = StickerGroup(
					id = groupId,
					platform = platform.apiType,
					groupId = globalGroupIndex,
					url = info.stickerGroup?.stickerGroupUrl ?: "",
				)
				groups.add(group)
				info.stickerInfoList.forEach { s ->
					val sticker = Sticker(
						id = "${platform}_${globalGroupIndex}_${s.id}",
						platform = platform.apiType,
						groupId = globalGroupIndex,
						sequence = globalIndex,
						url = s.stickerUrl,
						state = s.state,
						text = s.extra,
					)
					stickers.add(sticker)
					globalIndex++
				}
				globalGroupIndex++
			}

			// Existing rows for this platform are deleted before the insert, so a successful pull
			// replaces the platform's catalog instead of merging into it.
			ScopeUtils.withRoomWrite {
				val dao = messageDatabase().messageDao
				dao.deleteStickerGroups(platform.apiType)
				dao.insertStickerGroups(groups)
				dao.deleteStickers(platform.apiType)
				dao.insertStickers(stickers)
			}
		}.`finally` { error ->
			if (error != null) {
				// Only these three platforms map back to a handler code; any other platform gets
				// no retry.
				val day = when (platform) {
					Platform.Tokopedia -> 102
					Platform.Lazada -> 103
					Platform.Tiktok -> 104
					else -> null
				}
				if (day != null) handler.sendEmptyMessageDelayed(day, 5000L)
			}
		}
	}

	private fun pullShopeeStickers() {
		scopeNet(Dispatchers.IO) {
			val platform = Platform.Shopee
			val stickerInfos = Get<List<StickerInfo<StickerEntity>>>("/chat/seller/sticker/list") {
				setGroup("Message Database Network")
				param("platform", platform.apiType)
			}.await()

			val groups = mutableListOf<StickerGroup>()
			val stickers = mutableListOf<Sticker>()
			// Shopee group numbers start at 0 with no offset. No delete runs before the insert, so
			// old rows are kept or overwritten according to the DAO's insert conflict handling.
			var globalGroupIndex = 0
			var globalIndex = 0

			for (info in stickerInfos) {
				val groupId = "${platform}_$globalGroupIndex"
				val group = StickerGroup(
					id = groupId,
					platform = platform.apiType,
					groupId = globalGroupIndex,
					url = info.stickerGroup?.stickerGroupUrl ?: "",
				)
				groups.add(group)
				info.stickerInfoList.forEach { s ->
					val extra = if (s.extra.isEmpty()) {
						ShopeeStickerExtra()
					} else {
						json.decodeFromString(ShopeeStickerExtra.serializer(), s.extra)
					}
					val sticker = Sticker(
						id = "${platform}_${globalGroupIndex}_${s.id}",
						platform = platform.apiType,
						groupId = globalGroupIndex,
						sequence = globalIndex,
						stickerId = extra.stickerId,
						stickerPackageId = extra.stickerPackageId,
						url = s.stickerUrl,
						state = s.state,
					)
					stickers.add(sticker)
					globalIndex++
				}
				globalGroupIndex++
			}

			ScopeUtils.withRoomWrite {
				val dao = messageDatabase().messageDao
				dao.insertStickers(stickers)
				dao.insertStickerGroups(groups)
			}
		}.`finally` { error ->
			if (error != null) {
				handler.sendEmptyMessageDelayed(101, 5000L)
			}
		}
	}

	private fun pullBuyerFriendShop(pullMessageSingle: Boolean = false) {
		scopeNet(Dispatchers.IO) {
			val shopList = Get<List<ShopInfo>>("/chat/seller/buyerFriend/getShop") {
				setGroup("Message Database Network")
			}.await()

			ScopeUtils.withRoomWrite {
				messageDatabase().messageDao.refreshShops(shopList, pullMessageSingle)
			}
		}.`finally` { error ->
			if (error != null) {
				// The retry reposts the same code, so it keeps the original pullMessageSingle
				// value.
				val day = if (pullMessageSingle) 202 else 201
				handler.sendEmptyMessageDelayed(day, 5000L)
			}
		}
	}

	private fun pullUnknownSeller(unknownSellerIds: List<String>) {
		// An empty list returns before any request is made. This fetch has no retry on failure.
		if (unknownSellerIds.isEmpty()) return
		scopeNet(Dispatchers.IO) {
			val imAccounts = Post<List<ImAccount>>("/chat/seller/accountSeller/getBatchAccountInfos") {
				setGroup("Message Database Network")
				json("imAccounts" to unknownSellerIds)
			}.await()

			ScopeUtils.withRoomWrite {
				messageDao.insertImAccounts(imAccounts)
			}
		}
	}

	private fun pullUnknownSession(idCount: Int) {
		// Any positive count of unknown sessions schedules a sync; zero or negative counts do
		// nothing.
		if (idCount <= 0) return
		MessageSyncer.scheduleSync()
	}

	private fun syncQuickReplies() {
		scopeNet(Dispatchers.IO) {
			val list = Get<List<QuickReplyGroup>>("/chat/seller/quickReply/getInfo").await()
			ScopeUtils.withRoomWrite {
				messageDatabase().quickReplyDao.saveQuickReplyGroups(list)
			}
		}.`finally` { error ->
			if (error != null) {
				// Goes through scheduleDelayedPull, which clears any pending 301 first, so at most
				// one quick reply retry is queued.
				scheduleDelayedPull(5000L)
			}
		}
	}

	private fun socketStatusChanged(socketStatues: SocketStatues) {
		// Only the Active status triggers a pull; every other status is ignored.
		if (socketStatues == SocketStatues.Active) {
			Logger2.w("socket reconnection pull message")
			pullPendingMessages()
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// Public Control Methods
	///////////////////////////////////////////////////////////////////////////

	/**
	 * 启动所有同步任务
	 * Start all sync tasks
	 */
	fun scheduleAllSyncs() {
		// Start all background tasks
		handler.sendEmptyMessage(101)
		// Code 202 is not posted here, so the startup shop pull runs with pullMessageSingle false.
		handler.sendEmptyMessage(102)
		handler.sendEmptyMessage(103)
		handler.sendEmptyMessage(104)
		handler.sendEmptyMessage(201)
		handler.sendEmptyMessage(301)
	}

	/**
	 * 停止所有同步任务
	 * Stop all sync tasks
	 */
	fun stopSync() {
		// Cancels in-flight requests tagged with the shared group name. The quick reply request
		// carries no group tag.
		com.drake.net.Net.cancelGroup("Message Database Network")
		PullMessageSync.stop()
		PullEventWorker.initTasks()
		MessageSyncer.cleanNotifications()
		// Removing these codes drops both queued first runs and pending five-second retries.
		handler.removeMessages(101)
		handler.removeMessages(102)
		handler.removeMessages(103)
		handler.removeMessages(104)
		handler.removeMessages(201)
	}

	/**
	 * 开始监听事件源
	 * Start observing event sources
	 */
	fun observeSources() {
		// Monitor unknown sessions
		messageDao.getUnknownSessionCountLive()
			.observeForever(::pullUnknownSession)

		// observeForever ties no lifecycle to these observers, so each call to observeSources adds
		// another set.
		messageDao.getSellerImAccountsUnsynced()
			.observeForever(::pullUnknownSeller)

		// Monitor socket connection status
		SocketUtil.statusLiveData
			.observeForever(::socketStatusChanged)
	}

	/**
	 * 拉取消息
	 * Pull messages
	 */
	fun pullPendingMessages() {
		PullMessageSync.schedulePull()
		PullEventWorker.startTicker()
	}

	/**
	 * 请求延迟同步快捷回复
	 * Request delayed quick reply sync
	 */
	fun scheduleDelayedPull(delay: Long = 500L) {
		// Debounces requests: removing the pending 301 first collapses calls into one. With the
		// default 500 ms, three calls 100 ms apart run one sync 500 ms after the last call.
		handler.removeMessages(301)
		handler.sendEmptyMessageDelayed(301, delay)
	}

	/**
	 * 请求拉取店铺列表
	 * Request shop list pull
	 */
	fun requestSessionPull() {
		// Posts immediately, and the shop refresh runs with pullMessageSingle true.
		handler.sendEmptyMessage(202)
	}
}
