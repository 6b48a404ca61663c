/*
 * Carries one chat message over the socket: routing fields (group, sender, receiver and their
 * types), the body, delivery ids and an outcome field. Every constructor sets the CHAT_MESSAGE
 * category, the "chat_message" key, a random sequence id and a timestamp taken at construction.
 * The setters return this, so callers can chain fields after construction. The third constructor
 * wraps another message by storing its type as chatType and its full JSON as content.
 */
package app.desty.chat.core.socket.message;

import socket.IdGenerator;

import json.GsonHolder;

import protocol.MessageCategory;

public class CommonChatMessage extends Message {

    /**
     * Pins the version id that Java serialization checks when it reads an instance back.
     */
    private static final long serialVersionUID = 1L;

    private String groupId;
    private String chatType;
    private String title;
    private String content;
    private String sender;
    private String senderType;
    private String receiver;
    /**
     * Holds milliseconds since the epoch, set at construction; setTimestamp can overwrite it.
     */
    private long timestamp;
    private String msgId;
    private String distributeId;
    private long unionId;
    private int notificationId;
    /**
     * Is boxed so it stays null until setSuccess is called, which lets an unset outcome be told
     * apart from 0.
     */
    private Integer success;
    private String failReason;

    public CommonChatMessage() {
        setMessageType(MessageCategory.CHAT_MESSAGE);
        setKey("chat_message");
        setSequenceId(IdGenerator.randomNumber());
        timestamp = System.currentTimeMillis();
    }

    /**
     * Leaves sender, receiver and the ids null; callers fill them in afterwards with the chained
     * setters.
     */
    public CommonChatMessage(String chatType, String content) {
        setMessageType(MessageCategory.CHAT_MESSAGE);
        setKey("chat_message");
        setSequenceId(IdGenerator.randomNumber());
        timestamp = System.currentTimeMillis();

        this.chatType = chatType;
        this.content = content;
    }

    /**
     * content holds the whole response as JSON, not just a text body, and chatType copies
     * response.getType(), so the kind of the wrapped message is readable without parsing that
     * JSON.
     */
    public CommonChatMessage(BaseMessage response) {
        setMessageType(MessageCategory.CHAT_MESSAGE);
        setKey("chat_message");
        setSequenceId(IdGenerator.randomNumber());
        timestamp = System.currentTimeMillis();

        this.chatType = response.getType();
        this.content = GsonHolder.getGson().toJson(response);
    }

    /**
     * Builds a plain string dump rather than the Gson JSON the sibling message classes use;
     * success and failReason are left out of it.
     */
    @Override
    public String toString() {
        return "CommonChatMessage{" +
                "groupId='" + groupId + '\'' +
                ", chatType='" + chatType + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", sender='" + sender + '\'' +
                ", senderType='" + senderType + '\'' +
                ", receiver='" + receiver + '\'' +
                ", timestamp=" + timestamp +
                ", msgId='" + msgId + '\'' +
                ", distributeId='" + distributeId + '\'' +
                ", unionId=" + unionId +
                ", notificationId=" + notificationId +
                '}';
    }

    public String getChatType() {
        return chatType;
    }

    public String getContent() {
        return content;
    }

    public String getDistributeId() {
        return distributeId;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderType() {
        return senderType;
    }

    public Integer getSuccess() {
        return success;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public long getUnionId() {
        return unionId;
    }

    public CommonChatMessage setChatType(String chatType) {
        this.chatType = chatType;
        return this;
    }

    public CommonChatMessage setContent(String content) {
        this.content = content;
        return this;
    }

    public CommonChatMessage setDistributeId(String distributeId) {
        this.distributeId = distributeId;
        return this;
    }

    public CommonChatMessage setFailReason(String failReason) {
        this.failReason = failReason;
        return this;
    }

    public CommonChatMessage setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public CommonChatMessage setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }

    public CommonChatMessage setNotificationId(int notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    public CommonChatMessage setReceiver(String receiver) {
        this.receiver = receiver;
        return this;
    }

    public CommonChatMessage setSender(String sender) {
        this.sender = sender;
        return this;
    }

    public CommonChatMessage setSenderType(String senderType) {
        this.senderType = senderType;
        return this;
    }

    /**
     * Takes a primitive int that is boxed into the Integer field, so after this call the outcome
     * is no longer null.
     */
    public CommonChatMessage setSuccess(int success) {
        this.success = success;
        return this;
    }

    public CommonChatMessage setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public CommonChatMessage setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * unionId and notificationId are primitives, so 0 is their value until a setter is called.
     */
    public CommonChatMessage setUnionId(long unionId) {
        this.unionId = unionId;
        return this;
    }
}
