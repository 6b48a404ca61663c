/*
 * Keeps a chat socket connection alive in a bound Android service and resends outgoing messages
 * stored as NeedSend. Clients drive it through the binder: a call schedules a token message on the
 * handler, the handler fetches an IM token over HTTP and then posts a connect message that passes
 * the token, host, port, headers, callback and dispatcher to SocketManager. The socket layer calls
 * back through the dispatcher to ask for a cache flush or another token fetch. Binder calls,
 * handler messages and coroutines all read and write the shared token, host, port, imToken and
 * headers fields.
 */
package app.desty.chat.core.service

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.app.Service
import android.util.Log

import androidx.lifecycle.Observer
import androidx.room.Room
import androidx.room.RoomDatabase

import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.desty.chat.core.enum_bean.SocketStatues

import api.error.MissingAccessException
import api.error.TokenExpiredException

import app.thread.ScopeUtils
import app.thread.ThreadPools

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.drake.net.Get
import com.drake.net.exception.ConvertException
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNet

import dao.SendMessageDao

import socket.ServerClock
import socket.SharedCache
import socket.SocketUtil

import socket2.SocketManager

class SocketService : Service() {
    /**
     * Filled by sendMessage, given the fetched IM token under "token" by the handler, and emptied
     * by disconnect; the same map instance is passed to SocketManager.connect.
     */
    val headers: MutableMap<String, String> = mutableMapOf()
    var token: String = ""
    var imToken: String = ""
    var host: String = ""
    var port: Int = 0
    var deviceId: String = ""
    var callback: MessageChangeAidlInterface? = null
    private val messageDao: SendMessageDao
    /**
     * sendMessage and connect both replace any pending token message with a new one 2000 ms later,
     * so calls close together produce one fetch: sendMessage at 0 ms and connect at 1500 ms lead
     * to a single fetch at 3500 ms.
     */
    private val binder = object : SocketAidlInterface.Stub() {
        override fun sendMessage(
            token: String,
            host: String,
            port: Int,
            deviceId: String,
            language: String
        ) {
            this@SocketService.token = token
            this@SocketService.host = host
            this@SocketService.port = port
            this@SocketService.deviceId = deviceId
            headers["deviceId"] = deviceId
            headers["channel"] = "android"
            headers["deviceName"] = Build.BRAND
            headers["appVersion"] = AppUtils.getAppVersionName()
            headers["osVersion"] = Build.VERSION.RELEASE
            headers["language"] = language
            headers["host"] = "3+1685437671711"
            handler.removeMessages(tokenWhat)
            handler.sendEmptyMessageDelayed(tokenWhat, 2000)
        }

        override fun registerListener(callback: MessageChangeAidlInterface) {
            this@SocketService.callback = callback
        }

        override fun connect() {
            // Host is empty until sendMessage has run, and again after disconnect, so connect does
            // nothing in those states.
            if (host.isEmpty()) {
                return
            }
            handler.removeMessages(tokenWhat)
            handler.sendEmptyMessageDelayed(tokenWhat, 2000)
        }

        override fun disconnect() {
            // A token message that is still pending will stop early, because the handler returns
            // when token is empty.
            token = ""
            host = ""
            port = 0
            deviceId = ""
            headers.clear()
            SocketManager.disconnect()
        }

        override fun release() {
            flushCache()
        }

        override fun isConnected(): Boolean {
            return true
        }

    }
    /**
     * Registered in onCreate and removed in onDestroy; when the status becomes Active, messages
     * queued while the socket was down are resent.
     */
    private val statusObserver = Observer<SocketStatues> {
        if (it == SocketStatues.Active) {
            flushCache()
        }
    }

    val connectWhat = 1001
    val tokenWhat = 1002
    val flushWhat = 1003
    /**
     * Bound to the looper of the thread that constructs the service; the !! throws if that thread
     * has no looper.
     */
    val handler: Handler = MessageHandler(Looper.myLooper()!!)
    /**
     * Code 1 asks for a flush and code 1001 schedules a token fetch with the same 2000 ms delay as
     * the binder calls.
     */
    val dispatcher: (Int) -> Unit = {
        when (it) {
            1 -> {
                handler.sendEmptyMessage(flushWhat)
            }

            1001 -> {
                handler.removeMessages(tokenWhat)
                handler.sendEmptyMessageDelayed(tokenWhat, 2000)
            }
        }
    }

    /**
     * Reuses one MessageDatabase stored in SharedCache under its simple class name and builds a
     * new one only when that entry is missing or is another type. Because of
     * fallbackToDestructiveMigration, Room drops the tables instead of failing when the schema
     * version has no migration.
     */
    init {
        val cache = SharedCache.getCache()
        val className = MessageDatabase::class.java.simpleName
        val any = (if (cache.containsKey(className) && cache[className] is MessageDatabase) {
            cache[className]
        } else {
            val database = Room.databaseBuilder(
                Utils.getApp(),
                MessageDatabase::class.java,
                className
            )
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .fallbackToDestructiveMigration()
                .build()
            cache[className] = database
            database
        }) as MessageDatabase
        messageDao = any.sendMessageDao
    }

    inner class MessageHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == tokenWhat) {
                scopeNet {
                    // Token is checked inside the coroutine, so a disconnect between scheduling
                    // and running still cancels the fetch.
                    if (token.isEmpty()) {
                        return@scopeNet
                    }
                    try {
                        val result = Get<String>("/chat/seller/accountToken/getImToken") {
                            param("token", token)
                        }
                        imToken = result.await()
                        headers["token"] = imToken
                        // An empty token from the server starts another attempt in 2000 ms, and a
                        // non-empty one moves on to connecting.
                        if (imToken.isEmpty()) {
                            removeMessages(tokenWhat)
                            sendEmptyMessageDelayed(tokenWhat, 2000)
                        } else {
                            sendEmptyMessage(connectWhat)
                        }
                    } catch (e: Throwable) {
                        // Conversion failures carry the real error as their cause
                        var error: Throwable? = e
                        if (error is ConvertException) {
                            error = error.cause
                        }
                        // An expired token sends a package-restricted "Logout" broadcast and stops
                        // retrying, a MissingAccessException also stops, and every other error
                        // retries every 2000 ms.
                        if (error is TokenExpiredException) {
                            val intent = Intent("Logout")
                            intent.setPackage(AppUtils.getAppPackageName())
                            sendBroadcast(intent)
                        } else if (error !is MissingAccessException) {
                            removeMessages(tokenWhat)
                            sendEmptyMessageDelayed(tokenWhat, 2000)
                        }
                    }
                }
            } else if (msg.what == connectWhat) {
                SocketManager.connect(imToken, host, port, headers, callback, dispatcher)
            } else if (msg.what == flushWhat) {
                flushCache()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Log.i("Socket", "SocketService onCreate")
        SocketUtil.statusLiveData.observeForever(statusObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("Socket", "SocketService onDestroy")
        SocketUtil.statusLiveData.removeObserver(statusObserver)
    }

    /**
     * Runs on the send-message thread pool; for each NeedSend row, it looks up the root message by
     * msgUid and sends that.
     */
    private fun flushCache() {
        Log.i("Socket", "flushCacheMessage")
        scope(ThreadPools.getSendMessageThread()) {
            val messages = messageDao.getSendMessagesByStatus(SendMessageStatue.NeedSend.apiType)
            messages.forEach { cache ->
                val msgUid = cache.msgUid
                val rootMessage = messageDao.getRootMessage(msgUid)
                SocketManager.sendMessage(rootMessage) {
                    // On success the row is marked Sending with the server time and an empty
                    // string, and the callback is notified inside a Room write. On failure a new
                    // token fetch and reconnect are scheduled.
                    if (it) {
                        val timestamp = ServerClock.getServerTime()
                        ScopeUtils.withRoomWrite {
                            messageDao.updateSendStatus(
                                msgUid,
                                SendMessageStatue.Sending.apiType,
                                timestamp,
                                ""
                            )
                            callback?.onMessageDeleted(rootMessage.toImAccount, msgUid, timestamp)
                        }
                    } else {
                        handler.removeMessages(tokenWhat)
                        handler.sendEmptyMessageDelayed(tokenWhat, 2000)
                    }
                }
            }
        }
    }

}
