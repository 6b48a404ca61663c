/*
 * Opens a Netty NIO client channel to a host and port, keeping one event loop group at a time.
 * Each connect shuts the previous group down, then blocks until the connection succeeds or fails.
 */
package app.netty

import connection.SocketChannelInitializer
import io.netty.bootstrap.Bootstrap
import io.netty.channel.Channel
import io.netty.channel.ChannelOption
import io.netty.channel.EventLoopGroup
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioSocketChannel

class SocketConnector {

    private var group: EventLoopGroup? = null

    fun shutdown() {
        group?.shutdownGracefully()
    }

    fun connect(host: String?, port: Int): Channel? {
        return try {
            shutdown()
            val bootstrap = Bootstrap().apply {
                // Inside apply this assigns the class field group, since Bootstrap exposes group
                // only as a method.
                group = NioEventLoopGroup().also {
                    group(it)
                }
                channel(NioSocketChannel::class.java)
                handler(SocketChannelInitializer())
                option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 30000)
            }
            bootstrap.connect(host, port).sync().channel()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including the 30-second connect timeout, returns null instead of
            // throwing.
            null
        }
    }
}
