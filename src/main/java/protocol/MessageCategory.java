package protocol;

/**
 * Socket frame types: the int32 "type" field of every frame header (see app.socket.codec.MessageCodec).
 * The tree names these constants but carries no values; they are fixed here, and the backend
 * stand-in must use the same numbers. The legacy messages keep their hard-coded types (0, 1, 2, 4, 5),
 * which these values avoid.
 */
public final class MessageCategory {

    /** Heartbeat, either way: the client writes one after 10 s without writes; the peer answers PONG. */
    public static final int PING = 10;

    /** Heartbeat answer; its timestamp syncs the client's server clock. */
    public static final int PONG = 11;

    /** CommonChatMessage: a chat message, receipt or event, either way. */
    public static final int CHAT_MESSAGE = 12;

    /** ChatMessageResponse: acknowledgement of a CHAT_MESSAGE, either way. */
    public static final int CHAT_MESSAGE_RESPONSE = 13;

    /** ClientEventMessage: client events such as "client_bind" (the login) and "client_closed". */
    public static final int CLIENT_EVENT = 14;

    /** EventReplyMessage: the server's answer to a CLIENT_EVENT, with the same key. */
    public static final int EVENT_REPLY = 15;

    private MessageCategory() {
    }
}
