/*
 * Handles the server's reply to the client bind event: a successful reply marks the socket Active,
 * and a failed one closes the channel.
 */
package socket3

import app.desty.chat.core.enum_bean.SocketStatues
import app.desty.chat.core.socket.message.event.EventReplyMessage
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import socket2.SocketManager

class ClientBindHandler : SimpleChannelInboundHandler<EventReplyMessage>() {

    override fun channelRead0(ctx: ChannelHandlerContext?, msg: EventReplyMessage?) {
        // Replies with another key, or a null message, are consumed here without effect.
        if(msg?.key != "client_bind") return
        if(msg.isSuccess){
            msg.reason
            ctx?.channel()
            SocketManager.updateStatus(SocketStatues.Active)
        } else{
            // A null context means nothing is closed.
            ctx?.channel()?.close()
        }
    }

}
