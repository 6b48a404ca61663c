package attribute

import io.netty.util.AttributeKey

/** Netty channel attributes the socket code keeps on its channel. */
object SocketAttributes {

    /** The IM token the channel was bound with. */
    val TOKEN: AttributeKey<String> = AttributeKey.valueOf("token")
}
