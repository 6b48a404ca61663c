/*
 * Encodes and decodes socket frames for a Netty pipeline and stores each frame it writes or fully
 * reads in a Room-backed socket log. A frame is a fixed 23-byte header (magic, version, algorithm,
 * type, sequence id, status, body length) followed by a UTF-8 JSON body. encode writes that layout
 * from a Message. decode waits until a whole frame is buffered, picks a bean class by message type
 * and passes the parsed object down the pipeline. Ping and pong frames also update ServerClock and
 * notify SocketManager listeners. The log database is shared through SharedCache with any code
 * using the same key.
 */
package app.socket.codec

import app.desty.chat.core.bean.SocketLog
import app.desty.chat.core.bean.SocketLogType
import app.desty.chat.core.database.SocketLogDatabase
import app.desty.chat.core.socket.message.ChatMessageResponse
import app.desty.chat.core.socket.message.CommonChatMessage
import app.desty.chat.core.socket.message.Message
import app.desty.chat.core.socket.message.event.ClientEventMessage
import app.desty.chat.core.socket.message.event.EventReplyMessage
import app.desty.chat.core.socket.message.event.Ping
import app.desty.chat.core.socket.message.event.Pong
import com.blankj.utilcode.util.Utils
import dao.SocketLogDao
import androidx.room.Room
import androidx.room.RoomDatabase
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.ByteToMessageCodec
import io.netty.handler.codec.CorruptedFrameException
import java.nio.charset.StandardCharsets
import json.GsonHolder
import protocol.MessageCategory
import socket.ServerClock
import socket.SharedCache
import socket2.SocketManager

class MessageCodec : ByteToMessageCodec<Message>() {
    /**
     * Set once in init, then used by writeLog from both encode and decode.
     */
    private val messageDao: SocketLogDao

    init {
        // Reuse the cached database instance, or build one and cache it under its class name
        val clazzName = SocketLogDatabase::class.java.simpleName
        val database = if (SharedCache.cacheMap.containsKey(clazzName) && SharedCache.cacheMap[clazzName] is SocketLogDatabase) {
            SharedCache.cacheMap[clazzName] as SocketLogDatabase
        } else {
            val created = Room.databaseBuilder(Utils.getApp(), SocketLogDatabase::class.java, clazzName)
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .fallbackToDestructiveMigration()
                .build()
            SharedCache.cacheMap[clazzName] = created
            created
        }
        messageDao = database.getSocketLogDao()
    }

    override fun encode(ctx: ChannelHandlerContext, msg: Message, out: ByteBuf) {
        // The fields are written in the same order decode reads them: these four bytes are read
        // back as the magic int, and the next two are the version and algorithm bytes, both set to
        // 1 here.
        out.writeBytes(byteArrayOf(1, 2, 3, 4))
        out.writeByte(1)
        out.writeByte(1)
        out.writeInt(msg.messageType)
        out.writeLong(msg.sequenceId)

        // Status byte, which is -1 for every outgoing frame; decode reads it but does not use it.
        out.writeByte(-1)
        val json = GsonHolder.getGson().toJson(msg)
        val bytes = json.toByteArray(StandardCharsets.UTF_8)
        // The length is the UTF-8 byte count, not the character count: for example, a 3-character
        // body with one two-byte character gives 4.
        out.writeInt(bytes.size)
        out.writeBytes(bytes)
        // Logged only after the whole frame has been written to out.
        writeLog(msg.messageType, SocketLogType.Write, json)
    }

    /** Keeps the frame in the socket log (the debug screen's list; PeriodicCleanDataWork drops old ones). */
    private fun writeLog(messageType: Int, type: SocketLogType, content: String) {
        // Ping and pong frames are stored with this flag set, and all other types with it cleared.
        val isPingPong = messageType == MessageCategory.PING || messageType == MessageCategory.PONG
        messageDao.insertSocketLog(SocketLog(0, isPingPong, messageType, type.apiType, System.currentTimeMillis(), content))
    }

    override fun decode(ctx: ChannelHandlerContext, input: ByteBuf, out: MutableList<Any>) {
        // magic(4) + version(1) + algorithm(1) + type(4) + sequence(8) + status(1) + length(4)
        val headerLength = 23
        if (input.readableBytes() < headerLength) {
            // Nothing has been consumed, so Netty calls decode again with the same bytes once more
            // arrive.
            return
        }
        // The mark lets an incomplete body rewind past the header that has already been read.
        input.markReaderIndex()
        val magicNumber = input.readInt()
        val version = input.readByte()
        val algorithmId = input.readByte()
        val messageType = input.readInt()
        val sequenceId = input.readLong()
        val statusCode = input.readByte()
        val dataLength = input.readInt()
        if (dataLength < 0) {
            // Throwing here rejects the frame instead of waiting for a byte count that can never
            // be reached.
            throw CorruptedFrameException("negative data length: $dataLength")
        }
        if (input.readableBytes() < dataLength) {
            // For example, if the header says 100 body bytes but only 60 are readable, the 23
            // header bytes are un-read and decode waits for more data.
            input.resetReaderIndex()
            return
        }

        val bytes = ByteArray(dataLength)
        input.readBytes(bytes, 0, dataLength)
        // The body is logged before the type is checked, so types that match no branch below are
        // still recorded.
        writeLog(messageType, SocketLogType.Read, String(bytes, StandardCharsets.UTF_8))

        // A type that matches no branch adds nothing to out, and its bytes have already been
        // consumed, so the frame is dropped.
        when (messageType) {
            MessageCategory.PONG -> {
                val pong = GsonHolder.getGson().fromJson(String(bytes, StandardCharsets.UTF_8), Pong::class.java)
                ServerClock.syncServerTime(pong.timestamp)
                // The pong's timestamp is used both to sync the clock and as the argument to
                // onMessagesCleared.
                SocketManager.callMessageChangeInterface { onMessagesCleared(pong.timestamp) }

                out.add(pong)
            }

            MessageCategory.PING -> {
                val ping = GsonHolder.getGson().fromJson(String(bytes, StandardCharsets.UTF_8), Ping::class.java)
                ServerClock.syncServerTime(ping.timestamp)
                // Ping frames get the same clock sync and listener call as pong frames before
                // being passed on.
                SocketManager.callMessageChangeInterface { onMessagesCleared(ping.timestamp) }
                out.add(ping)
            }

            MessageCategory.CHAT_MESSAGE -> {
                val commonChatMessage =
                    GsonHolder.getGson().fromJson(String(bytes, StandardCharsets.UTF_8), CommonChatMessage::class.java)
                out.add(commonChatMessage)
            }

            MessageCategory.CHAT_MESSAGE_RESPONSE -> {
                val chatMessageResponse =
                    GsonHolder.getGson().fromJson(String(bytes, StandardCharsets.UTF_8), ChatMessageResponse::class.java)
                out.add(chatMessageResponse)
            }

            MessageCategory.CLIENT_EVENT -> {
                val inviteMessage =
                    GsonHolder.getGson().fromJson(String(bytes, StandardCharsets.UTF_8), ClientEventMessage::class.java)
                out.add(inviteMessage)
            }

            MessageCategory.EVENT_REPLY -> {
                val chatAppendGroupMessage =
                    GsonHolder.getGson().fromJson(String(bytes, StandardCharsets.UTF_8), EventReplyMessage::class.java)
                out.add(chatAppendGroupMessage)
            }
        }
    }


}
