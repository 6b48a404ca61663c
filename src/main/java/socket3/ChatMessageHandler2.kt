/*
 * On each chat message response, marks the matching sent message as received by the server in the
 * Room database. It then hands a timestamp update to SocketManager. The database is built on first
 * use and cached in SharedCache under the class's simple name, so later messages reuse it.
 */
package socket3

import android.app.Application
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.desty.chat.core.socket.message.ChatMessageResponse
import app.thread.ScopeUtils
import com.blankj.utilcode.util.Utils
import androidx.room.Room
import androidx.room.RoomDatabase
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import socket.SharedCache
import socket.ServerClock
import socket2.SocketManager

class ChatMessageHandler2 : SimpleChannelInboundHandler<ChatMessageResponse?>() {
    override fun channelRead0(
        ctx: ChannelHandlerContext,
        msg: ChatMessageResponse?
    ) {
        ScopeUtils.launchAndroid {
            // Read once so both updates record the same server time.
            val messageTimestamp = ServerClock.getServerTime()
            val sharedCache: MutableMap<String, Any?> = SharedCache.getCache()
            val tag = MessageDatabase::class.java.simpleName
            val database: MessageDatabase
            // The type check means a non-database value under this key is replaced by a freshly
            // built database.
            if (sharedCache.containsKey(tag) && sharedCache[tag] is MessageDatabase) {
                database = sharedCache[tag] as MessageDatabase
            } else {
                val instance: Application = Utils.getApp()
                database =
                    Room.databaseBuilder(instance, MessageDatabase::class.java, tag)
                        .allowMainThreadQueries()
                        .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                        .fallbackToDestructiveMigration()
                        .build()
                sharedCache[tag] = database
            }
            val dao = database.sendMessageDao
            // A null message or null id falls back to an empty-string id.
            val id = msg?.msgId?:""
            dao.updateSendStatus(id, SendMessageStatue.ServerReceived.apiType, messageTimestamp, "")
            // The second update runs inside the lambda passed to SocketManager, so its timing is
            // up to that call.
            SocketManager.callMessageChangeInterface {
                dao.updateSendStatusTime(id, messageTimestamp)
            }
        }
    }

}
