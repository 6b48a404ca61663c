/*
 * Builds the Netty pipeline for each new socket channel. Inbound bytes pass through the frame
 * decoder and message codec, then reach the handlers in the order they are added. Outbound writes
 * travel back through them in reverse.
 */
package connection

import app.socket.codec.ChatFrameDecoder
import app.socket.codec.MessageCodec
import socket3.ChatMessageHandler
import socket3.ChatMessageHandler2
import socket3.ChatResponseHandler
import socket3.ClientBindHandler
import socket3.ConnectionHandler
import socket3.PingHandler
import socket3.PongHandler
import io.netty.channel.ChannelInitializer
import io.netty.channel.socket.SocketChannel
import io.netty.handler.timeout.IdleStateHandler
import java.util.concurrent.TimeUnit

class SocketChannelInitializer : ChannelInitializer<SocketChannel>() {
    override fun initChannel(ch: SocketChannel) {
        // The "ping" idle handler watches writes only: after 10000 ms with no write it fires a
        // writer-idle event to the handlers after it. Reader and all-idle checks are off.
        ch.pipeline()
            .addLast(ChatFrameDecoder())
            .addLast(MessageCodec())
            .addLast("ping", IdleStateHandler(0, 10000, 0, TimeUnit.MILLISECONDS))
            .addLast(ChatResponseHandler())
            .addLast(ChatMessageHandler())
            .addLast(ChatMessageHandler2())
            .addLast(ClientBindHandler())
            .addLast(PongHandler())
            .addLast(PingHandler())
            .addLast(ConnectionHandler())
    }
}
