/*
 * Builds heartbeat ping messages stamped with the PING category, a random sequence id and a
 * creation timestamp.
 */
package app.desty.chat.core.socket.message.event;

import androidx.annotation.NonNull;

import app.desty.chat.core.socket.message.Message;

import socket.IdGenerator;

import kotlinx.serialization.Serializable;

import json.GsonHolder;

import protocol.MessageCategory;

@Serializable
public class Ping extends Message {

    private long timestamp;
    /**
     * Is a shared instance created when the class loads; its timestamp stays at that moment unless
     * setTimestamp changes it.
     */
    private static final Ping INSTANCE = new Ping();

    public Ping() {
        setMessageType(MessageCategory.PING);
        setSequenceId(IdGenerator.randomNumber());
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Draws a new sequence id on the shared object at each call, so all callers get the same
     * object and older references also see the new id.
     */
    public static Ping getInstance() {
        INSTANCE.setSequenceId(IdGenerator.randomNumber());
        return INSTANCE;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Ping setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
