/*
 * Clears RetryCounter whenever a Pong arrives, undoing the counts PingHandler adds for unanswered
 * pings.
 */
package socket3

import app.desty.chat.core.socket.message.event.Pong
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import socket.RetryCounter

class PongHandler : SimpleChannelInboundHandler<Pong>() {


    override fun channelRead0(ctx: ChannelHandlerContext?, msg: Pong?) {
        // 更新状态：pong 已接收
        RetryCounter.clear()
    }

}
