/*
 * Keeps the connection alive. It answers each incoming Ping with a Pong, and on writer-idle events
 * it sends its own Ping and counts it in RetryCounter. PongHandler clears that count, and once
 * RetryCounter reports it exceeded, the counter is reset and the socket is disconnected.
 */
package socket3

import app.desty.chat.core.socket.message.event.Ping
import app.desty.chat.core.socket.message.event.Pong
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.handler.timeout.IdleState
import io.netty.handler.timeout.IdleStateEvent
import socket.RetryCounter
import socket2.SocketManager

class PingHandler : SimpleChannelInboundHandler<Ping>() {

    override fun channelRead0(ctx: ChannelHandlerContext, msg: Ping?) {
        // Writing via channel() starts at the pipeline tail, so every outbound handler sees the
        // Pong.
        ctx.channel().writeAndFlush(Pong.getInstance())
    }

    override fun userEventTriggered(ctx: ChannelHandlerContext?, evt: Any?) {
        // Other user events pass through untouched.
        if(evt !is IdleStateEvent){
            super.userEventTriggered(ctx, evt)
            return
        }

        if (evt.state() === IdleState.WRITER_IDLE) {
            ctx?.writeAndFlush(Ping.getInstance())
            RetryCounter.increment()
        }

        // Checked on every idle event, not only writer-idle ones.
        if(RetryCounter.isExceeded()){
            // Reset before disconnecting so the next connection counts from zero.
            RetryCounter.reset()
            SocketManager.disconnect()
        }

        // Forwarded so later handlers also see the idle event.
        super.userEventTriggered(ctx, evt)
    }


}
