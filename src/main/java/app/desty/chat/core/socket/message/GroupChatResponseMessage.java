/*
 * Holds a group chat reply either as a sender and content or as a success flag with a failure
 * reason passed to the parent, and prints itself as JSON.
 */
package app.desty.chat.core.socket.message;

import androidx.annotation.NonNull;

import json.GsonHolder;

public class GroupChatResponseMessage extends AbstractResponseMessage {

    private String content;
    private String from;

    /**
     * This result constructor stamps type 5, like the (from, content) constructor.
     */
    public GroupChatResponseMessage(boolean success, String failReason) {
        super(success, failReason);
        setMessageType(5);
    }

    /**
     * Leaves success and failReason at the parent's defaults, since only the (success, failReason)
     * constructor passes them up.
     */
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
