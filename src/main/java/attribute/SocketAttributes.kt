package attribute

import io.netty.util.AttributeKey

/** Attributes kept on the socket's Netty channel. */
object SocketAttributes {

    /** The login token the channel was connected with. */
    @JvmField
    val TOKEN: AttributeKey<String> = AttributeKey.valueOf("token")
}
