/*
 * Keeps one Netty channel to a chat server for the whole process, and reports connection changes
 * through a state callback and a weakly held service interface. connect stores both listeners and
 * then, on an IO coroutine, drops any old channel, opens a new one, tags it with the token and
 * writes a bind message carrying the caller's data. disconnect clears the channel. sendMessage
 * writes only when a channel exists and SocketUtil.status is Active, and otherwise reports false.
 * The connecting flag stops state 1001 from being passed on while a connect attempt is running.
 */
package socket2

import android.os.DeadObjectException
import android.util.Log

import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.enum_bean.SocketStatues
import app.desty.chat.core.service.MessageChangeAidlInterface
import app.desty.chat.core.socket.message.CommonChatMessage
import app.desty.chat.core.socket.message.event.ClientBindMessage

import attribute.SocketAttributes

import com.drake.net.utils.scope

import app.netty.SocketConnector

import io.netty.channel.Channel

import json.GsonHolder

import kotlinx.coroutines.Dispatchers

import socket.SocketUtil

import java.lang.ref.WeakReference

/**
 * Socket 连接管理：连接、断开、状态分发及消息发送
 */
object SocketManager {
    private val connector = SocketConnector()
    private var channel: Channel? = null
    private var connecting = false
    /**
     * Weak, so a cleared reference silently turns callMessageChangeInterface into a no-op.
     */
    private var serviceRef: WeakReference<MessageChangeAidlInterface?>? = null
    private var stateCallback: ((Int) -> Unit)? = null

    /**
     * Runs the block only if the service is still referenced, and drops DeadObjectException when
     * the remote process has died.
     */
    fun callMessageChangeInterface(block: MessageChangeAidlInterface.() -> Unit) {
        try {
            serviceRef?.get()?.let {
                block.invoke(it)
            }
        } catch (e: DeadObjectException) {
            // Service process is dead, ignore the exception
        }
    }

    fun dispatchState(action: Int) {
        // 连接过程中不分发 1001 状态
        if (connecting && action == 1001) return
        stateCallback?.invoke(action)
    }

    fun connect(
        token: String,
        host: String,
        port: Int,
        data: Map<String, String>,
        callback: MessageChangeAidlInterface?,
        sockerServiceCallback: (Int) -> Unit
    ) {
        serviceRef = WeakReference(callback)
        stateCallback = sockerServiceCallback
        scope(Dispatchers.IO) {
            connecting = true
            Log.i("Socket", "Connecting to")
            // The previous channel is disconnected before the new attempt, so at most one stays
            // open.
            channel?.disconnect()
            val connectedChannel = connector.connect(host, port)

            if (connectedChannel != null) {
                // The token is attached as a channel attribute before the bind message is flushed.
                connectedChannel.attr(SocketAttributes.TOKEN).set(token)
                val m = ClientBindMessage()
                m.data = data
                m.timestamp = System.currentTimeMillis()
                connectedChannel.writeAndFlush(m)
            }
            channel = connectedChannel
            connecting = false

            // The failure is dispatched only after connecting is reset; otherwise dispatchState
            // would discard this 1001.
            if (channel == null) {
                dispatchState(1001)
            }
        }
    }

    fun disconnect() {
        scope(Dispatchers.IO) {
            channel?.disconnect()
            channel = null
        }
    }

    /**
     * 连接状态，统一管理
     */
    fun updateStatus(statues: SocketStatues) {
        SocketUtil.status = statues
        SocketUtil.statusLiveData.postValue(statues)
        callMessageChangeInterface { onConnectionChanged(statues.apiType) }
    }

    /**
     * 发送消息
     */
    suspend fun sendMessage(
        rootMessage: RootMessage, successCallback: suspend (Boolean) -> Unit
    ) {
        if (channel == null) {
            successCallback(false)
            return
        }

        val commonChatMessage = CommonChatMessage(
            rootMessage.thirdPartyMessageType, rootMessage.content
        )
        commonChatMessage.setGroupId(rootMessage.toImAccount)
        commonChatMessage.setSender(rootMessage.fromImAccount)
        commonChatMessage.setMsgId(rootMessage.msgUid)

        // The message is logged before the status check, so unsent messages also appear in the
        // log.
        Log.i("Socket", GsonHolder.getGson().toJson(commonChatMessage))

        if (SocketUtil.status != SocketStatues.Active) {
            successCallback(false)
            return
        }

        // Copies the mutable property into a local so the null check smart-casts.
        val ch = channel
        if (ch != null) {
            ch.writeAndFlush(commonChatMessage)
            successCallback(true)
        }
    }


}
