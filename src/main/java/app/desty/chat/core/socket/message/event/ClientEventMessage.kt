/*
 * A base client event that adds an optional string map, a timestamp and a text to Message, while
 * the shown subclasses set the key and category.
 */
package app.desty.chat.core.socket.message.event

import app.desty.chat.core.socket.message.Message
import json.GsonHolder.getGson
import kotlinx.serialization.Serializable

@Serializable
open class ClientEventMessage : Message() {
    var data: Map<String, String>? = null

    var timestamp: Long = 0

    var msg: String? = null

    override fun toString(): String {
        return getGson().toJson(this)
    }
}
