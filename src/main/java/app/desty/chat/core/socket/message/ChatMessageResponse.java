/*
 * Models a chat-message response that carries the acknowledged message id and distribute id, plus
 * optional content, and renders itself as JSON through the shared Gson instance. Both constructors
 * stamp the same category and the key "chat_message_response", and each draws a fresh random
 * sequence id, so every instance gets its own id.
 */
package app.desty.chat.core.socket.message;

import androidx.annotation.NonNull;

import socket.IdGenerator;

import json.GsonHolder;

import protocol.MessageCategory;

public class ChatMessageResponse extends AbstractResponseMessage {

    private String content;
    private String msgId;
    private String distributeId;

    public ChatMessageResponse() {
        setMessageType(MessageCategory.CHAT_MESSAGE_RESPONSE);
        setKey("chat_message_response");
        setSequenceId(IdGenerator.randomNumber());
    }

    /**
     * Does the same header setup as the no-argument constructor, then sets only msgId and
     * distributeId; content stays null until setContent is called.
     */
    public ChatMessageResponse(String msgId, String distributeId) {
        setMessageType(MessageCategory.CHAT_MESSAGE_RESPONSE);
        setKey("chat_message_response");
        setSequenceId(IdGenerator.randomNumber());
        this.msgId = msgId;
        this.distributeId = distributeId;
    }

    public String getContent() {
        return content;
    }

    public String getDistributeId() {
        return distributeId;
    }

    public String getMsgId() {
        return msgId;
    }

    public ChatMessageResponse setContent(String content) {
        this.content = content;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
