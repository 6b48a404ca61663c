/*
 * Builds client_closed client events. Both constructors set the category, the key and a random
 * sequence id, and only the one taking msg also fills timestamp and text.
 */
package app.desty.chat.core.socket.message.event

import protocol.MessageCategory
import kotlinx.serialization.Serializable
import socket.IdGenerator
import json.GsonHolder.getGson

@Serializable
class ClientCloseMessage : ClientEventMessage {
    constructor() {
        messageType = MessageCategory.CLIENT_EVENT
        key = "client_closed"
        sequenceId = IdGenerator.randomNumber()
    }

    constructor(msg: String?) {
        messageType = MessageCategory.CLIENT_EVENT
        key = "client_closed"
        sequenceId = IdGenerator.randomNumber()
        // Epoch milliseconds; without this, timestamp stays 0.
        timestamp = System.currentTimeMillis()
        this.msg = msg
    }

    override fun toString(): String {
        return getGson().toJson(this)
    }
}
