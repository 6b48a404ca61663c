/*
 * Holds a chat reply either as a sender and content pair or as a success flag with a failure
 * reason handed to the parent; both constructors stamp message type 2.
 */
package app.desty.chat.core.socket.message;

import androidx.annotation.NonNull;

import json.GsonHolder;

public class ChatResponseMessage extends AbstractResponseMessage {

    private String content;
    private String from;

    public ChatResponseMessage(boolean success, String failReason) {
        super(success, failReason);
        setMessageType(2);
    }

    /**
     * Does not call the two-argument parent constructor, so the success state is whatever the
     * parent's no-argument constructor leaves.
     */
    public ChatResponseMessage(String from, String content) {
        this.from = from;
        this.content = content;
        setMessageType(2);
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public ChatResponseMessage setContent(String content) {
        this.content = content;
        return this;
    }

    public ChatResponseMessage setFrom(String from) {
        this.from = from;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
