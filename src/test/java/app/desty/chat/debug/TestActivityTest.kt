package app.desty.chat.debug

import android.content.Intent
import android.widget.TextView
import app.desty.chat.AppDriver
import app.desty.chat.R
import app.desty.chat.TestActivity
import app.desty.chat.core.socket.message.event.Ping
import app.desty.chat.core.socket.message.event.Pong
import app.socket.codec.MessageCodec
import app.settings.UserSession
import io.netty.buffer.ByteBuf
import io.netty.channel.embedded.EmbeddedChannel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import socket.ServerClock

/** The frames the socket codec writes and reads are logged, and the debug test screen lists them. */
@RunWith(RobolectricTestRunner::class)
class TestActivityTest {

    @After
    fun closeAll() {
        ServerClock.syncServerTime(System.currentTimeMillis()) // the Pong below set a clock of 1970
        AppDriver.closeAll()
    }

    @Test
    fun theTestScreenListsTheSocketFramesBothWays() {
        UserSession.logout()
        AppDriver.createProviders()
        val client = EmbeddedChannel(MessageCodec())
        client.writeOutbound(Ping())
        val peer = EmbeddedChannel(MessageCodec()) // the other end: its written Pong reaches the client's decoder
        peer.writeOutbound(Pong().setTimestamp(1234L))
        client.writeInbound(peer.readOutbound<ByteBuf>())
        val page = AppDriver.launch(Intent(AppDriver.app, TestActivity::class.java))
        val list = page.findViewById<TextView>(R.id.tv_socket_logs)
        assertTrue(AppDriver.idleUntil(3000) { list.text.isNotEmpty() })
        val lines = list.text.lines()
        assertTrue(lines.toString(), lines[0].contains("<- Pong") && lines[0].contains("1234"))
        assertTrue(lines.toString(), lines.any { "-> Ping" in it })
    }
}
