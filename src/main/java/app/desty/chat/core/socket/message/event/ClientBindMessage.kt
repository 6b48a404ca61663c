/*
 * A client event that sets its category to CLIENT_EVENT, its key to client_bind and a random
 * sequence id when constructed.
 */
package app.desty.chat.core.socket.message.event

import protocol.MessageCategory
import kotlinx.serialization.Serializable
import socket.IdGenerator
import json.GsonHolder.getGson

/**
 * 客户端数据绑定事件.
 */
@Serializable
class ClientBindMessage : ClientEventMessage() {
    init {
        messageType = MessageCategory.CLIENT_EVENT
        key = "client_bind"
        sequenceId = IdGenerator.randomNumber()
    }

    override fun toString(): String {
        // Gson writes the inherited fields as well.
        return getGson().toJson(this)
    }
}
