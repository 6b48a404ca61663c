/*
 * Handles incoming chat frames from a Netty pipeline, moving the work onto an IO coroutine and
 * always answering with a ChatMessageResponse. Frames whose category is CHAT_MESSAGE go to one of
 * four handlers, chosen by chat type. Each handler parses the JSON content with the shared Gson,
 * writes to a Room database inside onReadDb and only then notifies SocketManager listeners. The
 * database is built once and kept in SharedCache, so all handlers share one instance.
 */
package socket3

import app.desty.chat.core.bean.Event
import app.desty.chat.core.bean.NormalMessageContent
import app.desty.chat.core.bean.ReceiptMessage
import app.desty.chat.core.bean.ReceiptWaiting
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.EventStatus
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.enum_bean.Role
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.desty.chat.core.socket.message.ChatMessageResponse
import app.desty.chat.core.socket.message.CommonChatMessage
import com.blankj.utilcode.util.Utils
import com.drake.net.utils.scope
import androidx.room.Room
import androidx.room.RoomDatabase
import app.thread.ScopeUtils.withRoomWrite as onReadDb
import app.event.EventStatusResolver
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import protocol.MessageCategory
import socket.IdGenerator
import socket.ServerClock
import socket.SharedCache
import socket2.SocketManager
import kotlinx.coroutines.Dispatchers
import util.DateFormatter
import json.GsonHolder

class ChatMessageHandler : SimpleChannelInboundHandler<CommonChatMessage>() {
    override fun channelRead0(ctx: ChannelHandlerContext, chatMessage: CommonChatMessage) {

        // The reply is written at the end of this block, so it goes out only after the chosen
        // suspend handler has returned.
        scope(Dispatchers.IO) {

            // The response always echoes msgId and distributeId, even when the category or chat
            // type matches no branch.
            val response = ChatMessageResponse(chatMessage.msgId, chatMessage.distributeId)

            if (chatMessage.messageType == MessageCategory.CHAT_MESSAGE) {
                val messageType = MessageType.fromApiType(chatMessage.chatType)

                // Receipt and receipt-waiting types are tested before the isChatMessage and
                // isEvent predicates, so they win if a type also satisfies those. Only the receipt
                // branch copies the content into the response.
                if (messageType == MessageType.ReceiptMessage) {
                    response.content = chatMessage.content
                    handleReceipt(chatMessage)
                } else if (messageType == MessageType.ReceiptWaiting) {
                    handleReceiptWaiting(chatMessage)
                } else if (MessageType.isChatMessage(chatMessage.chatType)) {
                    handleRootMessage(chatMessage)
                } else if (MessageType.isEvent(chatMessage.chatType)) {
                    handleNormalMessage(chatMessage)
                }
            }

            // sequenceId is set on every path just before the write, so the peer can match the
            // reply to its request.
            response.sequenceId = chatMessage.sequenceId
            ctx.writeAndFlush(response)
        }
    }

    // 按类名缓存数据库实例, 缓存中没有时才新建
    private fun messageDatabase(): MessageDatabase {
        val clazzName = MessageDatabase::class.java.simpleName
        // An entry under the key that is not a MessageDatabase is overwritten by a newly built
        // one.
        return if (SharedCache.cacheMap.containsKey(clazzName) && SharedCache.cacheMap[clazzName] is MessageDatabase) {
            SharedCache.cacheMap[clazzName] as MessageDatabase
        } else {
            val database = Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, clazzName)
                .allowMainThreadQueries().setJournalMode(RoomDatabase.JournalMode.AUTOMATIC).fallbackToDestructiveMigration().build()
            SharedCache.cacheMap[clazzName] = database
            database
        }
    }

    private suspend fun handleNormalMessage(chatMessage: CommonChatMessage) {
        // The content is parsed only for platform and routeShopId, and nulls become 0 and "". The
        // envelope timestamp fills both time slots of the event.
        val originMessage = GsonHolder.getGson().fromJson(chatMessage.content, NormalMessageContent::class.java)
        val event = Event(
            "",
            MessageType.fromApiType(chatMessage.chatType).intType,
            chatMessage.chatType,
            chatMessage.content ?: "",
            chatMessage.msgId ?: "",
            chatMessage.groupId ?: "",
            chatMessage.timestamp,
            chatMessage.timestamp,
            ServerClock.getServerTime(),
            originMessage.platform ?: 0,
            originMessage.routeShopId ?: "",
            chatMessage.unionId,
            true
        )

        // Falls back to EventStatus.Init when no resolver is installed or when it returns null.
        val status = EventStatusResolver.resolver?.invoke(event) ?: EventStatus.Init

        onReadDb {
            messageDatabase().messageDao.insertEvents(listOf(event), true, status)
        }

        // Listeners hear of the event only after the insert block has run.
        SocketManager.callMessageChangeInterface {

            onMessageUpdated(event.imAccounts, event.msgId, event.updateTime)

        }

    }

    private suspend fun handleRootMessage(chatMessage: CommonChatMessage) {

        val originMessage = GsonHolder.getGson().fromJson(chatMessage.content, NormalMessageContent::class.java)
        val chatType = MessageType.fromApiType(chatMessage.chatType)
        // The server-side dimTimeStamp is preferred over the envelope timestamp. The chosen value
        // feeds both formatted time strings and the numeric time field.
        val time = originMessage.dimTimeStamp ?: chatMessage.timestamp
        val createTimeStr = DateFormatter.formatMillis(time, "yyyy-MM-dd HH:mm:ss")
        // The role comes from sender plus senderType and is stored by its apiType.
        val role = Role
            .resolveRole(chatMessage.sender, chatMessage.senderType)

        val message = RootMessage(
            "",
            chatMessage.msgId,
            chatMessage.content,
            chatMessage.chatType,
            2,
            chatMessage.sender,
            chatMessage.groupId,
            0,
            chatType.intType,
            createTimeStr,
            0,
            "",
            createTimeStr,
            time,
            0,
            chatMessage.success ?: 1,
            chatMessage.failReason,
            0,
            originMessage.platform ?: 0,
            originMessage.routeShopId ?: "",
            ServerClock.getServerTime(),
            chatMessage.senderType,
            role.apiType,
            true,
            chatMessage.notificationId
        )

        onReadDb {
            messageDatabase().messageDao.insertOriginalMessages(listOf(message), true)
        }

        SocketManager.callMessageChangeInterface {

            // Unlike events, which report onMessageUpdated, root messages report
            // onMessageInserted.
            onMessageInserted(message.toImAccount, message.msgUid, message.updateTimestamp)

        }

    }

    private suspend fun handleReceipt(chatMessage: CommonChatMessage) {
        val receiptMessage = GsonHolder.getGson().fromJson(chatMessage.content, ReceiptMessage::class.java)
        // 确保拿到时间
        val timestamp = receiptMessage.dimTimeStamp ?: ServerClock.getServerTime()
        onReadDb {

            // success false or null both map to Failed. The lambda then receives the status and
            // acts only on Success or Failed.
            messageDatabase().sendMessageDao
                .updateSendStatus(
                    receiptMessage.originMsgId ?: "",
                    if (receiptMessage.success == true) SendMessageStatue.Success.apiType else SendMessageStatue.Failed.apiType,
                    timestamp,
                    receiptMessage.reason
                ) { statue, _ ->

                    // 发送结束(成功或失败)后插入拉取消息事件
                    if (statue == SendMessageStatue.Success.apiType || statue == SendMessageStatue.Failed.apiType) {
                        val chatType = MessageType.EventPullMessage
                        // A fresh id is generated for each finished send, so every receipt yields
                        // its own pull-message event rather than reusing the original msgId.
                        val eventId = IdGenerator.generateMsgId(chatType.apiType)
                        val event = Event(
                            "",
                            chatType.intType,
                            chatType.apiType,
                            "",
                            eventId,
                            chatMessage.groupId ?: "",
                            chatMessage.timestamp,
                            chatMessage.timestamp,
                            ServerClock.getServerTime(),
                            0,
                            "",
                            chatMessage.unionId,
                            true
                        )

                        // This insert passes no status, unlike handleNormalMessage, which passes
                        // the resolved one.
                        messageDatabase().messageDao.insertEvents(listOf(event), true)

                        SocketManager.callMessageChangeInterface {

                            onMessageUpdated(event.imAccounts, event.msgId, event.updateTime)

                        }
                    }

                }
        }

        // Listeners get a deletion for originMsgId with an empty account, whatever the status
        // lambda decided.
        SocketManager.callMessageChangeInterface {

            onMessageDeleted("", receiptMessage.originMsgId ?: "", timestamp)

        }
    }

    private suspend fun handleReceiptWaiting(chatMessage: CommonChatMessage) {
        val waitMessage = GsonHolder.getGson().fromJson(chatMessage.content, ReceiptWaiting::class.java)
        // timeStamp falls back to server time, and a missing waitSeconds becomes 0.
        val timestamp = waitMessage.timeStamp ?: ServerClock.getServerTime()
        onReadDb {
            // The send record is marked Queuing with an empty reason, keeping the wait length for
            // later use.
            messageDatabase().sendMessageDao
                .updateSendStatus(
                    waitMessage.originMsgId ?: "",
                    SendMessageStatue.Queuing.apiType,
                    timestamp,
                    "",
                    waitMessage.waitSeconds ?: 0L
                )
        }
        // This sends the same deletion notice as a receipt does, keyed on the original message id.
        SocketManager.callMessageChangeInterface {

            onMessageDeleted("", waitMessage.originMsgId ?: "", timestamp)

        }
    }
}
