/*
 * Carries a group chat request as a sender and content, stamped with message type 4 and rendered
 * as JSON by the shared Gson instance.
 */
package app.desty.chat.core.socket.message;

import androidx.annotation.NonNull;

import json.GsonHolder;

public class GroupChatRequestMessage extends Message {

    private String content;
    private String from;

    /**
     * Sets no sequence id here, unlike the CHAT_MESSAGE classes, so it keeps whatever the parent
     * assigns by default.
     */
    public GroupChatRequestMessage(String from, String content) {
        this.content = content;
        this.from = from;
        setMessageType(4);
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public GroupChatRequestMessage setContent(String content) {
        this.content = content;
        return this;
    }

    public GroupChatRequestMessage setFrom(String from) {
        this.from = from;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
