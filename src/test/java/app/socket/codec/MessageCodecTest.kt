/*
 * Tests the socket frame format both ways through ChatFrameDecoder and MessageCodec, set up in an
 * EmbeddedChannel as in the app's pipeline. The header has an int at offset 0, the category at 6,
 * the sequence id at 10, a byte at 18 and the body length at 19, then the JSON body; the whole
 * frame is 23 bytes plus the body. Frames are decoded even when they arrive in pieces. Unknown
 * categories are dropped without blocking the frames after them. Two other cases are covered: a
 * Pong sets ServerClock, and a refused client bind closes the channel.
 */
package app.socket.codec

import app.desty.chat.core.socket.message.ChatMessageResponse
import app.desty.chat.core.socket.message.CommonChatMessage
import app.desty.chat.core.socket.message.Message
import app.desty.chat.core.socket.message.event.ClientBindMessage
import app.desty.chat.core.socket.message.event.ClientEventMessage
import app.desty.chat.core.socket.message.event.EventReplyMessage
import app.desty.chat.core.socket.message.event.Ping
import app.desty.chat.core.socket.message.event.Pong
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import io.netty.channel.embedded.EmbeddedChannel
import java.nio.charset.StandardCharsets
import app.desty.chat.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import protocol.MessageCategory
import socket.ServerClock
import socket3.ClientBindHandler

/** The socket frame: ChatFrameDecoder + MessageCodec as the pipeline has them, both ways. */
@RunWith(RobolectricTestRunner::class)
class MessageCodecTest {

    @After
    fun reset() = AppDriver.closeAll()

    /**
     * Each call builds a new channel, so encoding and decoding never share buffered state.
     */
    private fun channel() = EmbeddedChannel(ChatFrameDecoder(), MessageCodec())

    /**
     * Writes the message outbound and takes back the one encoded frame.
     */
    private fun encode(m: Message): ByteBuf = channel().run { writeOutbound(m); readOutbound<ByteBuf>() }

    @Test
    fun chatMessageRoundTripsThroughAFrameThatArrivesInPieces() {
        val sent = CommonChatMessage("RC:TxtMsg", """{"content":"Halo, stok masih ada? 你好 👋"}""")
            .setGroupId("group-1").setSender("buyer-im-1").setMsgId("m-1").setUnionId(42)
        val frame = encode(sent)
        // Encodes the body with the app's Gson the way the codec does, to predict the length
        // field.
        val body = sent.let { json.GsonHolder.getGson().toJson(it).toByteArray(StandardCharsets.UTF_8) }
        assertEquals(0x01020304, frame.getInt(0))
        assertEquals(MessageCategory.CHAT_MESSAGE, frame.getInt(6))
        assertEquals(sent.sequenceId, frame.getLong(10))
        assertEquals(0xFF.toByte(), frame.getByte(18))
        // The content has Chinese and emoji characters, so its UTF-8 byte count is larger than its
        // character count.
        assertEquals("length counts UTF-8 bytes", body.size, frame.getInt(19))
        assertEquals(23 + body.size, frame.readableBytes())

        val ch = channel()
        // The first 30 bytes hold the 23-byte header and 7 body bytes; the retained slice moves
        // the frame's reader index forward, so the second write passes only the rest.
        ch.writeInbound(frame.readRetainedSlice(30))
        assertNull("half a frame gives nothing", ch.readInbound<Any>())
        ch.writeInbound(frame)
        val got = ch.readInbound<CommonChatMessage>()
        assertEquals(sent.content, got.content)
        assertEquals(listOf("group-1", "buyer-im-1", "m-1", "RC:TxtMsg"), listOf(got.groupId, got.sender, got.msgId, got.chatType))
        assertEquals(42L, got.unionId)
        assertEquals(sent.sequenceId, got.sequenceId)
    }

    @Test
    fun eachFrameTypeDecodesToItsMessageAndUnknownTypesAreDropped() {
        // Builds a hand-made frame with the same layout, category 99 and the two-byte body {}.
        val unknown = Unpooled.buffer().writeInt(0x01020304).writeByte(1).writeByte(1).writeInt(99).writeLong(7)
            .writeByte(0).writeInt(2).writeBytes("{}".toByteArray())
        val sent = listOf(Ping(), ChatMessageResponse("m-2", "d-2"), ClientBindMessage(), EventReplyMessage())
        val ch = channel()
        ch.writeInbound(unknown)
        for (m in sent) ch.writeInbound(encode(m))
        // Reads inbound messages until the first null, which collects every message that was
        // decoded.
        val got = generateSequence { ch.readInbound<Any>() }.toList()
        // The unknown frame gives nothing, and a ClientBindMessage comes back as a
        // ClientEventMessage whose key is client_bind.
        assertEquals(listOf(Ping::class.java, ChatMessageResponse::class.java, ClientEventMessage::class.java, EventReplyMessage::class.java),
            got.map { it.javaClass })
        assertEquals("m-2", (got[1] as ChatMessageResponse).msgId)
        assertEquals("client_bind", (got[2] as ClientEventMessage).key)
    }

    @Test
    fun pongSetsTheServerClock() {
        val serverTime = System.currentTimeMillis() - 60_000
        channel().writeInbound(encode(Pong().setTimestamp(serverTime)))
        // Allows two seconds for the time between encoding and the check.
        assertTrue(Math.abs(ServerClock.getServerTime() - serverTime) < 2_000)
        // Puts the clock back to the device's time, so the minute-old offset does not carry into
        // later ServerClock use.
        ServerClock.syncServerTime(System.currentTimeMillis())
    }

    @Test
    fun refusedBindClosesTheChannel() {
        // ClientBindHandler alone in the pipeline: a client_bind reply with success false must
        // close the channel.
        val ch = EmbeddedChannel(ClientBindHandler())
        ch.writeInbound(EventReplyMessage().apply { key = "client_bind"; setSuccess(false) })
        assertFalse(ch.isOpen)
    }
}
