/*
 * Keeps this app's link to a socket service that runs in a separate process and is reached over
 * AIDL. connect stores the credentials and calls reconnect. reconnect marks the status inactive,
 * kills the ":service" process, waits, then starts and binds the service again. Once binding
 * completes, the service gets the listener and the stored credentials, so those fields must be set
 * before any restart. withService runs calls against the bound interface and restarts the service
 * if it has been missing past the interval. The listener pushes connection status into status and
 * statusLiveData, and pushes timestamps into the message database.
 */
package socket

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.DeadObjectException
import android.os.IBinder
import android.os.Process
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.SocketStatues
import app.desty.chat.core.service.MessageChangeAidlInterface
import app.desty.chat.core.service.SocketAidlInterface
import app.desty.sdk.logcat.Logger2
import app.thread.ScopeUtils.launchAndroid
import com.blankj.utilcode.util.Utils
import com.drake.net.utils.scope
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import com.blankj.utilcode.util.ServiceUtils as ServiceHelper

object SocketUtil {
    private var token = ""
    private var host = ""
    private var deviceId = ""
    private var port = 0
    private var language: String = ""
    private val TAG = SocketUtil::class.java.simpleName
    private var service: SocketAidlInterface? = null
    private var connection: ServiceConnection? = null

    var status: SocketStatues? = null

    val statusLiveData = MutableLiveData<SocketStatues>()

    /**
     * Records the start time first, so withService does not start the service again within the
     * next interval. A connection object is built only when none exists; unbind clears it so the
     * next start binds afresh.
     */
    private fun startService2() {
        lastStartTime = System.currentTimeMillis()
        val intent = Intent()
        intent.setClassName("app.desty.chat", "app.desty.chat.core.service.SocketService")
        try {
            Utils.getApp().startService(intent)
        } catch (ignore: Exception) {
        }
        scope(Dispatchers.IO) {
            if (connection == null) {
                connection = object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                        try {
                            val service = SocketAidlInterface.Stub.asInterface(binder)
                            // The listener is registered before the credentials are sent, so
                            // status changes caused by this connect reach it.
                            service.registerListener(listener)
                            service.sendMessage(token, host, port, deviceId, language)
                            this@SocketUtil.service = service
                        } catch (_: Exception) {
                        }
                        // Resetting to 0 means that if the calls above failed and service stayed
                        // null, the next withService retries at once instead of waiting a minute.
                        lastStartTime = 0
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                        this@SocketUtil.service = null
                    }

                }
                connection?.let {
                    try {
                        val context = Utils.getApp()
                        context.bindService(intent, it, Context.BIND_AUTO_CREATE)
                    } catch (ignore: Exception) {
                        lastStartTime = 0
                        Logger2.logError(ignore)
                    }
                }
            }
        }
    }

    /**
     * Both fields are cleared together so that startService2 creates a new connection on the next
     * start.
     */
    private fun unbind() {
        try {
            connection?.let {
                ServiceHelper.unbindService(it)
                service = null
                connection = null
            }
        } catch (ignore: Exception) {
            Logger2.logError(ignore)
        }
    }

    /**
     * Kills the first of the app's running processes whose name ends in ":service", then waits a
     * second for it to go down. It unbinds whether or not such a process was found.
     */
    private suspend fun killServiceProcess() {
        val activityManager =
            Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mList = activityManager.getRunningAppProcesses()
        Log.i("Kill socket", Arrays.toString(mList.toTypedArray()))
        val process = mList.firstOrNull {
            it.processName.endsWith(":service")
        }
        if (process != null) {
            Process.killProcess(process.pid)
            delay(1000)
        }
        unbind()
    }

    /**
     * Does nothing while the token is empty, so after stop neither this method nor withService
     * restarts the service.
     */
    fun reconnect() {
        if (token.isEmpty()) {
            return
        }
        scope {
            statusLiveData.value = SocketStatues.Inactive
            status = SocketStatues.Inactive
            killServiceProcess()
            delay(1000)
            startService2()
        }
    }

    /**
     * Returns early when the token is unchanged, even if host, port, device id or language differ.
     */
    fun connect(token: String, host: String, port: Int, deviceId: String, language: String) {
        if (this.token == token) {
            return
        }
        this.token = token
        this.host = host
        this.port = port
        this.deviceId = deviceId
        this.language = language
        reconnect()
    }

    /**
     * Clears the credentials before shutting down, so later reconnect calls become no-ops. The
     * language field is not cleared.
     */
    fun stop() {
        scope {
            try {
                this@SocketUtil.token = ""
                this@SocketUtil.host = ""
                this@SocketUtil.port = 0
                this@SocketUtil.deviceId = ""
                service?.disconnect()
                killServiceProcess()
            } catch (ignore: DeadObjectException) {
                // A dead binder means the service process is already gone, but the process is
                // still killed and unbound so that the connection state is reset.
                killServiceProcess()
            } catch (ignore: Exception) {
            }
        }
    }

    private var lastStartTime = 0L
    private val restartIntervalMillis = 60000L
    /**
     * Returns the block's result, or null when no service is bound. Example: lastStartTime starts
     * at 0, so the first call with no service restarts at once. After a start at time t, calls
     * before t+60000 only return null. The DeadObjectException branch yields Unit.
     */
    fun withService(block: SocketAidlInterface.() -> Any?): Any? {
        return try {
            // restart the service when it has been unavailable longer than the interval
            if (service == null && System.currentTimeMillis() - lastStartTime > restartIntervalMillis) {
                lastStartTime = System.currentTimeMillis()
                reconnect()
            }
            service?.run { block() }
        } catch (ignore: DeadObjectException) {
            reconnect()
        } catch (e: Exception) {
            Logger2.logError(TAG, e)
        }
    }

    /**
     * AIDL callbacks arrive on binder threads, which is why status uses postValue and database
     * work is moved into coroutines.
     */
    val listener = object : MessageChangeAidlInterface.Stub() {
        override fun onConnectionChanged(statusId: Int) {
            val statues = SocketStatues.fromApiType(statusId)
            this@SocketUtil.status = statues
            statusLiveData.postValue(statues)
        }

        // A null message uid is written as an empty string.
        override fun onMessageInserted(toImAccount: String?, msgUid: String?, updateTimestamp: Long) {
            Log.i("Socket", "SocketUtil->notifyRootMessageUpdate:$msgUid")
            launchAndroid {
                MessageDatabase.instance().messageDao
                    .updateMessageTimestampByUid(toImAccount, msgUid ?: "", updateTimestamp)
            }
        }

        override fun onMessageDeleted(toImAccount: String?, msgUid: String?, updateTimestamp: Long) {
            Log.i("Socket", "SocketUtil->notifySendMessageStatusUpdate:$msgUid")
            // Updates the send record's status time first, then the message row's timestamp, both
            // with the same updateTimestamp.
            scope(Dispatchers.IO) {
                MessageDatabase.instance().sendMessageDao
                    .updateSendStatusTime(msgUid ?: "", updateTimestamp)
                MessageDatabase.instance().messageDao
                    .updateMessageTimestampByUid(toImAccount, msgUid ?: "", updateTimestamp)
            }
        }

        override fun onMessagesCleared(serverTime: Long) {
            // Passes the server time to ServerClock.syncServerTime.
            ServerClock.syncServerTime(serverTime)
        }

        override fun onMessageUpdated(toImAccount: String?, msgUid: String?, updateTimestamp: Long) {
            Log.i("Socket", "SocketUtil->notifyEventUpdate:$msgUid")
            launchAndroid {
                MessageDatabase.instance().messageDao
                    .updateEventTimestamp(msgUid ?: "", updateTimestamp)
            }
        }
    }

}
