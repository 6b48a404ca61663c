/*
 * Logs chat responses: a success logs the sender and content under the "Socket" tag, and a failure
 * logs its reason as an error.
 */
package socket3

import app.desty.chat.core.socket.message.ChatResponseMessage
import app.desty.sdk.logcat.Logger2
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler

class ChatResponseHandler : SimpleChannelInboundHandler<ChatResponseMessage>() {

    /**
     * SimpleChannelInboundHandler releases the message after this returns, so it is not passed
     * further down the pipeline.
     */
    override fun channelRead0(ctx: ChannelHandlerContext, chatResponseMessage: ChatResponseMessage) {
        if (chatResponseMessage.isSuccess) {
            Logger2.logWithTag(
                "Socket","收到用户的${chatResponseMessage.from}消息：${chatResponseMessage.content}" )
        } else {
            Logger2.error(
                "Socket 消息发送失败：${chatResponseMessage.reason}")
        }
    }

}
