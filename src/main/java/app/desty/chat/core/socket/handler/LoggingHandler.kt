/*
 * Extends Netty's DEBUG-level LoggingHandler and sends channel lifecycle events to Logger2. Each
 * lifecycle override first forwards the event or operation along the pipeline and then logs a line
 * built by the inherited format method. Most lifecycle events use the "Socket" tag, while
 * unregister and deregister go through logMessage. Reads, writes, flushes and user events are
 * passed on without logging, which replaces the base class's per-message output.
 */
package app.desty.chat.core.socket.handler

import app.desty.sdk.logcat.Logger2
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelPromise
import io.netty.handler.logging.LogLevel
import java.net.SocketAddress

/**
 * Sharable lets one instance sit in several pipelines, since this class adds no per-channel
 * fields.
 */
@ChannelHandler.Sharable
class LoggingHandler : io.netty.handler.logging.LoggingHandler(LogLevel.DEBUG) {

    override fun channelRegistered(ctx: ChannelHandlerContext) {
        ctx.fireChannelRegistered()
        Logger2.logWithTag("Socket", format(ctx, "REGISTERED"))
    }

    override fun channelUnregistered(ctx: ChannelHandlerContext) {
        ctx.fireChannelUnregistered()
        Logger2.logMessage(format(ctx, "UNREGISTERED"))
    }

    override fun channelActive(ctx: ChannelHandlerContext) {
        ctx.fireChannelActive()
        Logger2.logWithTag("Socket", format(ctx, "ACTIVE"))
    }

    @Throws(Exception::class)
    override fun channelInactive(ctx: ChannelHandlerContext) {
        ctx.fireChannelInactive()
        Logger2.logWithTag("Socket", format(ctx, "INACTIVE"))
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        // The exception is logged twice, once by the inherited logger and once by Logger2. It is
        // not fired to later handlers, so propagation stops here.
        logger.warn("EXCEPTION", cause)
        Logger2.logError(format(ctx, "EXCEPTION", cause))
    }

    @Throws(Exception::class)
    override fun userEventTriggered(ctx: ChannelHandlerContext, evt: Any) {
        ctx.fireUserEventTriggered(evt)
    }

    override fun bind(ctx: ChannelHandlerContext?, localAddress: SocketAddress?, promise: ChannelPromise?) {
        // With a null context the bind is skipped, but the BIND line is still logged.
        ctx?.bind(localAddress, promise)
        Logger2.logWithTag("Socket", format(ctx, "BIND", localAddress))
    }

    override fun connect(ctx: ChannelHandlerContext?, remoteAddress: SocketAddress?, localAddress: SocketAddress?, promise: ChannelPromise?) {
        ctx!!.connect(remoteAddress, localAddress, promise)
        Logger2.logWithTag("Socket", format(ctx, "CONNECT", remoteAddress, localAddress))
    }

    override fun disconnect(ctx: ChannelHandlerContext?, promise: ChannelPromise?) {
        ctx?.disconnect(promise)
        Logger2.logWithTag("Socket", format(ctx, "DISCONNECT"))
    }

    @Throws(Exception::class)
    override fun close(ctx: ChannelHandlerContext, promise: ChannelPromise) {
        ctx.close(promise)
        Logger2.logWithTag("Socket", format(ctx, "CLOSE"))
    }

    override fun deregister(ctx: ChannelHandlerContext, promise: ChannelPromise) {
        ctx.deregister(promise)
        Logger2.logMessage(format(ctx, "DEREGISTER"))
    }

    @Throws(Exception::class)
    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
        // Forwarding directly skips the base class's DEBUG dump of each inbound message.
        ctx.fireChannelRead(msg)
    }

    override fun channelReadComplete(ctx: ChannelHandlerContext) {
        ctx.fireChannelReadComplete()
    }

    @Throws(Exception::class)
    override fun write(ctx: ChannelHandlerContext, msg: Any, promise: ChannelPromise) {
        // Outbound messages likewise pass through without being logged.
        ctx.write(msg, promise)
    }

    override fun flush(ctx: ChannelHandlerContext) {
        ctx.flush()
    }
}
