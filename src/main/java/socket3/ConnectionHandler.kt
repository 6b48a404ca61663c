/*
 * Reports connection loss to SocketManager. When the channel goes inactive, it dispatches state
 * 1001 and sets the status to Inactive. On an exception, it logs the error, forwards it, closes
 * the channel and dispatches 1001.
 */
package socket3

import app.desty.chat.core.enum_bean.SocketStatues
import app.desty.sdk.logcat.Logger2
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import socket2.SocketManager

class ConnectionHandler : ChannelInboundHandlerAdapter() {

    @Throws(Exception::class)
    override fun channelInactive(ctx: ChannelHandlerContext) {
        // Forwards the event first so later handlers still learn the channel closed.
        super.channelInactive(ctx)
        SocketManager.dispatchState(1001)
        SocketManager.updateStatus(SocketStatues.Inactive)
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext?, cause: Throwable?) {
        Logger2.error("Socket",cause)
        ctx?.fireExceptionCaught(cause)
        // Closing an active channel also leads to channelInactive, so 1001 can be dispatched
        // twice.
        ctx?.close()
        SocketManager.dispatchState(1001)
    }
}
