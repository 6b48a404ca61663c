/*
 * Collects incoming chat events into handlers keyed by event type, then turns each batch into
 * local side effects and stored status rows. dispatch offers every event to every handler, and
 * each handler keeps only the types it lists, skipping msgIds it already holds. flushStatuses
 * later runs each handler's process on an IO coroutine and records one EventStatusEntity per held
 * event, carrying the status that handler returned. It then clears the handler and writes all rows
 * in one Room write. handleEvent is a separate synchronous path, and all handlers share one
 * MessageDatabase taken from or put into DatabaseCache.
 */
package app.chat.util

import app.desty.chat.common.enum_bean.ChatNotificationEnum
import app.desty.chat.core.bean.Event
import app.desty.chat.core.bean.EventNotification
import app.desty.chat.core.bean.EventReadMessage
import app.desty.chat.core.bean.EventStatusEntity
import app.desty.chat.core.bean.EventStoreExpired
import app.desty.chat.core.bean.EventUpdateAccount
import app.desty.chat.core.bean.EventUpdateSession
import app.desty.chat.core.bean.EventWithStatus
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.EventStatus
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.enum_bean.Platform
import bean.NotificationData
import com.blankj.utilcode.util.Utils
import com.drake.net.utils.scope
import androidx.room.Room
import androidx.room.RoomDatabase
import socket.SharedCache as DatabaseCache
import util.ResourceHelper as StringResHelper
import kotlinx.coroutines.Dispatchers
import app.desty.chat.R
import app.settings.StringHolder
import app.settings.UserSession
import chat.sync.CleanNotificationTask
import chat.sync.PullMessageSync
import app.thread.ScopeUtils

/**
 * @Description: 事件分发器
 */
object EventDispatcher {

    /**
     * Base for one batch of events. Subclasses pick which MessageTypes they accept and what
     * process does with the collected batch. The batch lives until the next clear.
     */
    private abstract class EventHandler {

        /**
         * Events accepted since the last clear, in arrival order. flushStatuses reads it after
         * process to build status rows.
         */
        val events = arrayListOf<EventWithStatus>()
        /**
         * msgIds already accepted in this batch. It stops the same event from being processed or
         * recorded twice before clear.
         */
        private val msgIds = mutableSetOf<String>()

        fun addEvents(vararg events: EventWithStatus) {
            events.forEach {
                // Maps the API event name to a MessageType so it can be checked against this
                // handler's list.
                val type = MessageType.fromApiType(it.event?.eventName)
                if (getMessageTypes().contains(type)) {
                    // 收集对应的事件
                    if (!msgIds.contains(it.event?.msgId)) {
                        // A null msgId is stored as "". The contains check above looks up null, so
                        // events with a null msgId are never seen as repeats.
                        msgIds.add(it.event?.msgId ?: "")
                        this.events.add(it)
                    }
                }

            }
        }

        /**
         * Both collections must be emptied together, or a later event with an old msgId would be
         * silently dropped.
         */
        fun clear() {
            msgIds.clear()
            events.clear()
        }

        /**
         * An event type may appear in more than one handler's list. EventStoreExpired is accepted
         * by two handlers and so gets a status row from each.
         */
        abstract fun getMessageTypes(): List<MessageType>

        /**
         * Runs once per flush over the current events. The returned status is applied to every
         * event in the batch.
         */
        abstract fun process(): EventStatus

        /**
         * 同步处理
         */
        open fun onEvent(event: Event): EventStatus? {
            // The default has no synchronous path and gives no status.
            return null
        }
    }


    /**
     * Fans each event out to all handlers. For example, two EventPullMessage events both with
     * msgId "a" plus one EventStoreExpired "b" leave the pull handler holding one event, while
     * both shop-related handlers hold "b". Nothing is processed until flushStatuses.
     */
    fun dispatch(events: List<EventWithStatus>) {
        events.forEach { event ->
            handlers.forEach { handler ->
                handler.addEvents(event)
            }
        }
    }


    fun flushStatuses() {
        // Handler processing and the status write run off the main thread. Work that needs the
        // main thread is moved there by the handlers through launchAndroid.
        scope(Dispatchers.IO) {
            val eventStatuses = arrayListOf<EventStatusEntity>()
            handlers.forEach {
                // 处理事件
                val status = it.process()
                // One row per held event, all with the same status. The msgId or eventName falls
                // back to "" when the event is null.
                it.events.forEach { event ->
                    eventStatuses.add(
                        EventStatusEntity(
                            event.event?.msgId ?: "",
                            event.event?.eventName ?: "",
                            status.apiType
                        )
                    )
                }
                // Resets the handler so the next dispatch starts a fresh batch.
                it.clear()
            }
            // An empty flush skips the database write entirely.
            if (eventStatuses.isNotEmpty()) {
                ScopeUtils.withRoomWrite {
                    // All handlers' rows go in a single insert inside withRoomWrite.
                    messageDao.insertEventStatuses(*eventStatuses.toTypedArray())
                }
            }
        }
    }

    /**
     * The return inside forEach exits handleEvent itself. The result comes from the first handler
     * in the list, and null is returned only when the list is empty.
     */
    fun handleEvent(event: Event): EventStatus? {
        handlers.forEach {
            return it.onEvent(event)
        }
        return null
    }

    /**
     * Object properties initialise in declaration order. These two calls run before init, and the
     * second call gets the database the first one cached.
     */
    private val messageDao = messageDatabase().messageDao
    private val shopDao = messageDatabase().shopDao
    /**
     * Must be declared above init. The handlers are added there, and the list has to exist by
     * then.
     */
    private val handlers = arrayListOf<EventHandler>()

    /**
     * 优先取缓存的数据库，没有则创建并缓存
     */
    private fun messageDatabase(): MessageDatabase {
        // The simple class name serves both as the cache key and as the Room database file name.
        val clazzName = MessageDatabase::class.java.simpleName
        // The type check guards against a different object cached under the same key.
        if (DatabaseCache.databases.containsKey(clazzName) && DatabaseCache.databases[clazzName] is MessageDatabase) {
            return DatabaseCache.databases[clazzName] as MessageDatabase
        }
        // Room's fallbackToDestructiveMigration drops and recreates the database when no migration
        // path exists, and allowMainThreadQueries lets DAO calls run on the main thread.
        val database = Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, clazzName)
            .allowMainThreadQueries().setJournalMode(RoomDatabase.JournalMode.AUTOMATIC).fallbackToDestructiveMigration().build()
        // Caching here lets the second field and other users of DatabaseCache share this instance.
        DatabaseCache.databases[clazzName] = database
        return database
    }

    /**
     * Adds the handlers in a fixed order, which is the order flushStatuses processes them.
     */
    init {
        // 标记消息为已读
        handlers.add(object : EventHandler() {
            override fun getMessageTypes(): List<MessageType> {
                return listOf(MessageType.EventReadMessage)
            }

            override fun process(): EventStatus {
                // An empty batch does no work and still reports Completed. The other handlers
                // follow the same rule.
                if (events.isEmpty()) return EventStatus.Completed
                val queued = events.toList() // flushStatuses clears events before this runs
                // The DAO work runs later on the Android scope. The status reported to
                // flushStatuses is Completed at once, not after the update finishes.
                ScopeUtils.launchAndroid {
                    queued.mapNotNull { it.event }.map {
                        val content = MessageHelper.parseContent(
                            MessageType.fromApiType(it.eventName), it.content
                        )
                        if (content is EventReadMessage) {
                            messageDao.markMessagesRead(
                                content.msgIds
                            )
                            // Each parsed read event marks its msgIds read and yields its groupid.
                            // Events that don't parse to EventReadMessage yield null and are
                            // dropped before the session refresh.
                            return@map content.groupid
                        }
                        return@map null
                    }.filterNotNull().let { shopIds ->
                        messageDao.refreshSessionLastMessages(*shopIds.toTypedArray())
                        // 清空通知
                        CleanNotificationTask.scheduleCleanup()
                    }
                }
                return EventStatus.Completed
            }
        })

        handlers.add(object : EventHandler() {
            override fun getMessageTypes(): List<MessageType> {
                return listOf(MessageType.EventReadMessageByShop)
            }

            override fun process(): EventStatus {
                if (events.isEmpty()) return EventStatus.Completed
                // Any read-by-shop event in the batch triggers a single pull, however many events
                // arrived.
                PullMessageSync.schedulePull()
                return EventStatus.Completed
            }
        })

        // 账号更新，必要时退出登录
        handlers.add(object : EventHandler() {
            override fun getMessageTypes(): List<MessageType> {
                return listOf(MessageType.EventUpdateAccount)
            }

            override fun process(): EventStatus {
                if (events.isEmpty()) return EventStatus.Completed
                val queued = events.toList() // flushStatuses clears events before this runs
                ScopeUtils.launchAndroid {
                    queued.mapNotNull { it.event }.forEach {
                        val content = MessageHelper.parseContent(
                            MessageType.fromApiType(it.eventName), it.content
                        )
                        if (content is EventUpdateAccount) {
                            // Runs for every parsed account update, whether or not the current
                            // user then logs out.
                            messageDao.markImAccountNeedUpdate(content.account)
                            if (content.account != UserSession.userInfo?.account &&
                                content.account == (UserSession.userInfo?.account ?: "")
                            ) {
                                UserSession.logout()
                            } else if (content.account == UserSession.userInfo?.account) {
                                UserSession.logout()
                            }
                        }
                        // Each event also gets its stored status updated here, separately from the
                        // row flushStatuses inserts.
                        messageDao.updateEventStatuses(
                            EventStatus.Completed.apiType, it
                        )
                    }
                }
                return EventStatus.Completed
            }
        })

        handlers.add(object : EventHandler() {
            override fun getMessageTypes(): List<MessageType> {
                return listOf(MessageType.EventUpdateSession)
            }

            override fun process(): EventStatus {
                if (events.isEmpty()) return EventStatus.Completed
                // map is used only for its side effects. A launchAndroid job is started per
                // EventUpdateSession event, and the returned list is discarded.
                events.mapNotNull { it.event }.map {
                    val content = MessageHelper.parseContent(
                        MessageType.fromApiType(it.eventName), it.content
                    )
                    if (content is EventUpdateSession) {
                        ScopeUtils.launchAndroid {
                            messageDao.markSessionNeedUpdate(content.groupId)
                        }
                    }
                }
                return EventStatus.Completed
            }
        })

        handlers.add(object : EventHandler() {
            override fun getMessageTypes(): List<MessageType> {
                return listOf(MessageType.EventQuickReplyUpdate)
            }

            override fun process(): EventStatus {
                if (events.isEmpty()) return EventStatus.Completed
                // 拉取快捷短语
                MessageSyncManager2.scheduleDelayedPull()
                return EventStatus.Completed
            }
        })

        // 拉取消息
        handlers.add(object : EventHandler() {
            override fun getMessageTypes(): List<MessageType> {
                return listOf(MessageType.EventPullMessage, MessageType.EventMessageUpdate)
            }

            override fun process(): EventStatus {
                if (events.isEmpty()) return EventStatus.Completed
                // Pull and message-update events share one scheduled pull per flush.
                PullMessageSync.schedulePull()
                return EventStatus.Completed
            }
        })

        // 拉取店铺
        handlers.add(object : EventHandler() {
            // Shop add, delete, bind, unbind and expiry all lead to one session pull request.
            override fun getMessageTypes(): List<MessageType> {
                return listOf(
                    MessageType.EventAddShop,
                    MessageType.EventDeleteShop,
                    MessageType.EventBindShop,
                    MessageType.EventUnbindShop,
                    MessageType.EventStoreExpired
                )
            }

            override fun process(): EventStatus {
                if (events.isEmpty()) return EventStatus.Completed
                MessageSyncManager2.requestSessionPull()
                // These events are recorded as Processing rather than Completed.
                return EventStatus.Processing
            }
        })

        // 处理店铺到期事件
        handlers.add(object : EventHandler() {
            override fun getMessageTypes(): List<MessageType> {
                return listOf(MessageType.EventStoreExpired)
            }

            override fun process(): EventStatus {
                if (events.isEmpty()) return EventStatus.Completed
                // A userType of 1 ends processing with Completed, shows no toast, and marks the
                // batch Completed instead of Processing.
                if (UserSession.userInfo?.userType == 1) {
                    return EventStatus.Completed
                }
                events.mapNotNull { it.event }.forEach {
                    val content = MessageHelper.parseContent(
                        MessageType.fromApiType(it.eventName), it.content
                    )
                    if (content is EventStoreExpired) {
                        // A toast is shown only for shops found locally. Expiry events for unknown
                        // shopIds are skipped.
                        val shopInfo = shopDao.getShopInfo(content.shopId)
                        if (shopInfo != null) {
                            ToastUtils.show(
                                StringResHelper.getString(
                                    R.string.message_store_expired_toast,
                                    Platform.fromApiType(shopInfo.platform).platformName,
                                    shopInfo.shopName
                                )
                            )
                        }
                    }
                }
                // Reports Processing even when no toast was shown.
                return EventStatus.Processing
            }
        })

        // 通知事件处理
        handlers.add(object : EventHandler() {
            override fun getMessageTypes(): List<MessageType> {
                return listOf(MessageType.EventNotification)
            }

            override fun process(): EventStatus {
                if (events.isEmpty()) return EventStatus.Completed
                events.mapNotNull { it.event }.forEach {
                    val content = MessageHelper.parseContent(
                        MessageType.fromApiType(it.eventName), it.content
                    )
                    if (content is EventNotification) {
                        // No notification is shown when the event's sessionId equals
                        // StringHolder.value.
                        if (content.sessionId != StringHolder.value) {
                            NotificationHelper.Tracker.showNotification(
                                Utils.getApp(),
                                content.title,
                                content.content,
                                NotificationData(
                                    channel = ChatNotificationEnum.fromChannel(content.channel),
                                    notificationId = content.notificationId,
                                    data = it.content,
                                    ttl = content.ttl
                                )
                            )
                        }
                    }
                }
                return EventStatus.Completed
            }

            override fun onEvent(event: Event): EventStatus? {
                // The synchronous path wraps the event with a null status and feeds it through the
                // normal addEvents filter. An event of another type or a repeated msgId is
                // therefore not added.
                this.addEvents(EventWithStatus(event, null))
                // Processes the whole current batch right away, so events held from earlier
                // dispatches are shown too.
                return this.process()
            }
        })

    }
}
