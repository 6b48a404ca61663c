/*
 * Polls the server for chat events and stores the supported ones in the local message database. A
 * ten-second ticker compares server time with lastTickTime and, once AppConfig.pullEventIdle has
 * passed, posts message 1001 to a main-looper handler. The handler launches runPullLoop on the
 * pull-event thread. That loop reuses or builds the database and pulls pages until a page ends the
 * run. On failure it reposts 1001 after five seconds, unless the subscription has expired.
 */
package chat.sync

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.desty.chat.core.bean.Event
import app.desty.chat.core.bean.PullEventResponse
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.MessageType
import app.desty.sdk.logcat.Logger2
import app.filter.AppConfig
import app.net.CallUtils
import app.settings.UserSession
import com.drake.net.time.Interval as CountDownTimer
import app.thread.ScopeUtils
import app.thread.ThreadPools
import app.chat.util.SubscriptionHelper
import com.blankj.utilcode.util.Utils
import androidx.room.Room
import androidx.room.RoomDatabase
import crash.CrashReporter
import java.util.concurrent.TimeUnit
import socket.ServerClock
import socket.SharedCache
import socket.SocketUtil
import dao.MessageDao

/**
 * 事件拉取线程
 * 负责定时从服务器拉取事件
 */
object PullEventWorker {
    /** 上次拉取的时间 */
    private var lastTickTime: Long = 0

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1001) {
                // Clearing queued 1001 messages merges pulls requested close together into one
                // launch.
                this.removeMessages(1001)
                ThreadPools.getPullEventThread().launch{
                    runPullLoop()
                }
            }
        }
    }

    private val ticker: CountDownTimer by lazy {
        CountDownTimer(
            10,
            TimeUnit.SECONDS
        ).subscribe {
            SocketUtil.withService { isConnected }
            val now = ServerClock.getServerTime()
            // lastTickTime starts at 0, so the first tick schedules a pull as soon as server time
            // exceeds pullEventIdle; later ticks must wait that idle span again.
            if (now - lastTickTime > AppConfig.pullEventIdle) {
                lastTickTime = now
                handler.sendEmptyMessageDelayed(1001, 500)
            }
        }
    }

    /**
     * Only stops the pull-event thread; nothing here restarts it.
     */
    fun initTasks() {
        ThreadPools.stopPullEventThread()
    }

    /**
     * The ticker is lazy, so the first call builds it; the 100 ms post starts a pull without
     * waiting for a tick.
     */
    fun startTicker() {
        ticker.start()
        handler.sendEmptyMessageDelayed(1001, 100)
    }

    /**
     * 拉取事件
     */
    private suspend fun pullEvents(messageDao: MessageDao): Boolean {
        // Without an IM account or user id, returning false ends the loop before any request.
        if (UserSession.imAccount.isEmpty()) {
            return false
        }
        if (UserSession.userId.isEmpty()) {
            return false
        }

        // Each page starts from the highest unionId already stored, so saved events move the start
        // point forward.
        val unionId = messageDao.maxEventUnionId

        val myRecvId = CallUtils.get("/chat/search/pull/pullEvent") {
            this.tag("Message Database Network")
            this.setString("mainAccount", UserSession.userInfo?.mainAccount)
            this.setString("imAccount", UserSession.imAccount)
            this.setNumber("size", AppConfig.pullMessagePageSize)
            this.setNumber("unionId", unionId)
            this.setBool("backward", true)
        }.execute<PullEventResponse>()

        val eventsNew = ArrayList<Event>()
        myRecvId.records.filterNotNull().forEach { event ->
            if (MessageType.isSupported(event.eventName)) {
                eventsNew.add(event)
            }
        }

        ScopeUtils.withRoomWrite {
            messageDao.saveEvents(eventsNew, false)
        }

        // A page with only unsupported events returns false even when haveNext is true, which
        // stops the loop.
        return myRecvId.haveNext && eventsNew.isNotEmpty()
    }

    /**
     * 拉取事件 协程循环
     */
    suspend fun runPullLoop() {
        Logger2.info("Thread: PullEventThread.run()")

        try {
            val simpleName = MessageDatabase::class.java.simpleName

            // One database per class simple name is kept in SharedCache; it is built only when no
            // MessageDatabase is cached there yet.
            val database = if (SharedCache.instance.cache.containsKey(simpleName) && SharedCache.instance.cache.get(
                    simpleName
                ) is MessageDatabase
            ) {
                SharedCache.instance.cache.get(simpleName) as MessageDatabase
            } else {
                Room.databaseBuilder(
                    Utils.getApp(),
                    MessageDatabase::class.java,
                    simpleName
                )
                    .allowMainThreadQueries()
                    .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                    .fallbackToDestructiveMigration()
                    .build().apply {
                        SharedCache.instance.cache.put(simpleName, this)
                    }
            }

            database.messageDao.let { messageDao ->
                var more: Boolean
                // The do-while runs at least one pull.
                do {
                    more = pullEvents(messageDao)
                } while (more)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.report(e, true)
            if (SubscriptionHelper.isSubscriptionExpired(e)) {
                // An expired subscription ends polling without scheduling a retry.
                return
            }
            handler.removeMessages(1001)
            handler.sendEmptyMessageDelayed(1001, 5000L)
        }
    }

}
