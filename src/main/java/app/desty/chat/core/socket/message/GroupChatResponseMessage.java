package app.desty.chat.core.socket.message;

import androidx.annotation.NonNull;

import json.GsonHolder;

public class GroupChatResponseMessage extends AbstractResponseMessage {

    private String content;
    private String from;

    /**
     * This result constructor sets no message type, so it keeps whatever the superclass assigns;
     * only the (from, content) constructor stamps type 5.
     */
    public GroupChatResponseMessage(boolean success, String failReason) {
        super(success, failReason);
    }

    public GroupChatResponseMessage(String from, String content) {
        this.from = from;
        this.content = content;
        setMessageType(5);
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public GroupChatResponseMessage setContent(String content) {
        this.content = content;
        return this;
    }

    public GroupChatResponseMessage setFrom(String from) {
        this.from = from;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
