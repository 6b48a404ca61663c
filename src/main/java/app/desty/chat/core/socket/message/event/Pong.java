/*
 * Builds heartbeat pong messages with the PONG category, a random sequence id and a creation
 * timestamp.
 */
package app.desty.chat.core.socket.message.event;

import androidx.annotation.NonNull;

import app.desty.chat.core.socket.message.Message;

import socket.IdGenerator;

import kotlinx.serialization.Serializable;

import json.GsonHolder;

import protocol.MessageCategory;

@Serializable
public class Pong extends Message {

    private long timestamp;
    private static final Pong INSTANCE = new Pong();

    public Pong() {
        setMessageType(MessageCategory.PONG);
        setSequenceId(IdGenerator.randomNumber());
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Unlike Ping.getInstance, returns the shared object without drawing a new sequence id, so
     * each call yields the id drawn when the class loaded and that timestamp, unless setTimestamp
     * has changed it.
     */
    public static Pong getInstance() {
        return INSTANCE;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Pong setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
