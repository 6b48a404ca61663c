/*
 * Keeps the local message database in step with the server by paging through one pull endpoint on
 * a dedicated pull thread. A main-looper handler turns message 1001 into a launch of runPullLoop,
 * and both schedulePull and the failure retry enter that way. runPullLoop opens or reuses a cached
 * Room database. It then pages up from the lowest stored union id, resets batch sync status and
 * sets finished, and after that pages from the highest stored union id. Progress goes out through
 * syncCountLive as 1 while running, 0 on success and 2 on failure.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package chat.sync

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.desty.chat.core.bean.PullMessageResponse
import app.desty.chat.core.database.MessageDatabase
import app.desty.sdk.logcat.Logger2
import socket.SharedCache
import com.blankj.utilcode.util.Utils
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.converter
import com.drake.net.request.setKType
import app.filter.AppConfig
import crash.CrashReporter
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.MessageDao
import app.settings.UserSession
import app.chat.util.MessageSyncManager2
import app.chat.util.SubscriptionHelper
import app.thread.ScopeUtils
import app.thread.ThreadPools
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object PullMessageSync {

    /**
     * Once true, pullOlder returns false at once, so later runs go straight to the newer-page
     * phase; no code here sets it back to false.
     */
    private var finished = false

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1001 -> {
                    // Drops any other queued 1001 messages, so several schedulePull or retry
                    // requests that pile up start only one loop.
                    removeMessages(1001)
                    ThreadPools.getPullMessageThread().launch {
                        runPullLoop()
                    }
                }
            }
        }
    }

    /**
     * Fetches one page starting at the lowest local union id (backward = false) and stores it.
     * Returns whether the server reports more pages.
     */
    private suspend fun pullOlder(messageDao: MessageDao): Boolean {
        if (finished) {
            return false
        }
        // A missing account or token counts as "no more pages", so the loop ends quietly instead
        // of failing.
        if (UserSession.imAccount.isEmpty()) {
            return false
        }
        if (UserSession.token.isEmpty()) {
            return false
        }
        // The cursor is read from the table on every call rather than kept in memory, so progress
        // between pages comes only from what insertOriginalMessages stores.
        val unionId = messageDao.getMinLocalUnionId()
        val request = com.drake.net.Net.get("/chat/search/pull/pullMessage") {
            setGroup("Message Database Network")
            param("mainAccount", UserSession.userInfo?.mainAccount)
            param("imAccount", UserSession.imAccount)
            param("size", AppConfig.pullMessagePageSize)
            param("unionId", unionId)
            param("backward", false)
        }
        // The call is built and executed directly on the OkHttp client, so the global request
        // interceptor is applied here by hand.
        com.drake.net.NetConfig.requestInterceptor?.interceptor(request)
        // Tells the converter the target type, since no typed library call supplies it.
        request.okHttpRequest.setKType(typeOf<PullMessageResponse>())
        val okHttpRequest = request.buildRequest()
        // Blocks the pull thread until the response arrives.
        val okHttpResponse = request.okHttpClient.newCall(okHttpRequest).execute()
        // Cancellation and NetException pass through unchanged, and any other converter failure is
        // wrapped in a ConvertException that carries the response; all of them reach the catch in
        // runPullLoop.
        val response = try {
            okHttpResponse.request.converter()
                .onConvert<PullMessageResponse>(typeOf<PullMessageResponse>().javaType, okHttpResponse) as PullMessageResponse
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(okHttpResponse, "An unexpected error occurred in the converter", e)
        }
        ScopeUtils.withRoomWrite {
            messageDao.insertOriginalMessages(response.records, false)
        }
        // A null haveNext counts as false and stops the loop.
        return response.haveNext == true
    }

    /**
     * Fetches one page starting at the highest local union id (backward = true) and stores it.
     * Returns whether the server reports more pages.
     */
    private suspend fun pullNewer(messageDao: MessageDao): Boolean {
        // Unlike pullOlder, this has no finished check, so it runs on every pass of the loop.
        if (UserSession.imAccount.isEmpty()) {
            return false
        }
        if (UserSession.token.isEmpty()) {
            return false
        }
        // Starts from the newest stored union id with backward set to true, the reverse of
        // pullOlder.
        val unionId = messageDao.getMaxLocalUnionId()
        val request = com.drake.net.Net.get("/chat/search/pull/pullMessage") {
            setGroup("Message Database Network")
            param("mainAccount", UserSession.userInfo?.mainAccount)
            param("imAccount", UserSession.imAccount)
            param("size", AppConfig.pullMessagePageSize)
            param("unionId", unionId)
            param("backward", true)
        }
        com.drake.net.NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<PullMessageResponse>())
        val okHttpRequest = request.buildRequest()
        val okHttpResponse = request.okHttpClient.newCall(okHttpRequest).execute()
        val response = try {
            okHttpResponse.request.converter()
                .onConvert<PullMessageResponse>(typeOf<PullMessageResponse>().javaType, okHttpResponse) as PullMessageResponse
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(okHttpResponse, "An unexpected error occurred in the converter", e)
        }
        ScopeUtils.withRoomWrite {
            messageDao.insertOriginalMessages(response.records, false)
        }
        return response.haveNext == true
    }

    fun stop() {
        ThreadPools.stopPullMessageThread()
    }

    suspend fun runPullLoop() {
        Logger2.info("Thread: PullMessageThread.run()")
        try {
            val localDatabase: MessageDatabase = SharedCache.getCache()
                .let { cache ->
                    val name = MessageDatabase::class.java.simpleName
                    // The database is keyed by class simple name in SharedCache, so it is built
                    // once and the same instance is shared with other cache users.
                    if (cache.containsKey(name) && cache[name] is MessageDatabase) {
                        cache[name] as MessageDatabase
                    } else {
                        val application = Utils.getApp()
                        // With destructive fallback, a schema mismatch wipes the local messages
                        // instead of throwing.
                        val database = Room.databaseBuilder(application, MessageDatabase::class.java, name)
                            .allowMainThreadQueries()
                            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                            .fallbackToDestructiveMigration()
                            .build()
                        cache[name] = database
                        database
                    }
                }

            val messageDao = localDatabase.messageDao
            // 1 marks a sync in progress.
            MessageSyncManager2.syncCountLive.postValue(1)

            // First phase: pull pages from the lowest local union id
            while (pullOlder(messageDao)) {
                // repeats while the server reports more pages
            }
            // Runs only after every older page has been stored, and before finished is set.
            ScopeUtils.withRoomWrite {
                messageDao.resetBatchSyncStatus()
            }

            // The first phase is skipped on later runs
            finished = true

            // Second phase: pull pages from the highest local union id
            while (pullNewer(messageDao)) {
                // repeats while the server reports more pages
            }
            // Runs only after both phases finish without an exception.
            CleanNotificationTask.scheduleCleanup()

            MessageSyncManager2.syncCountLive.postValue(0)
        } catch (th: Exception) {
            th.printStackTrace()
            MessageSyncManager2.syncCountLive.postValue(2)
            CrashReporter.report(th, true)
            if (!SubscriptionHelper.isSubscriptionExpired(th)) {
                handler.sendEmptyMessageDelayed(1001, 5000L)
            }
        }
    }

    /**
     * The 100 ms delay lets calls made close together collapse into one run, because handling the
     * first one removes the rest.
     */
    fun schedulePull() {
        handler.sendEmptyMessageDelayed(1001, 100L)
    }

}
