// Stand-in for the app's backend: its socket side, a Netty server on 127.0.0.1 speaking the app's frames (protocol.MessageCategory).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import protocol.MessageCategory;

/**
 * The socket the app keeps open. A frame is a 23-byte big-endian header (magic 01 02 03 04, version,
 * algorithm, type int32, sequence int64, status, body length int32) and a UTF-8 JSON body. A client binds
 * with a client_bind event carrying an IM token this server issued (getImToken); a bound client's pings
 * are answered, its chat messages acknowledged (CHAT_MESSAGE_RESPONSE), stored in the chat data and
 * receipted (Mt:ReceiptMessage); messages and events of its seller's stores are pushed to it.
 */
public final class SocketServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int HEADER_LENGTH = 23;

    private final StubData data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> imTokens = new HashMap<>();          // IM token -> account id
    private final Map<Channel, Account> bound = new ConcurrentHashMap<>();
    private final Set<String> delivered = new LinkedHashSet<>();           // msgIds clients acknowledged
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());
    private int port;
    private EventLoopGroup group;
    private Channel listener;
    private int pings;
    private int binds;

    /** False: the server stays silent to pings and to sent messages (no acknowledgement, no receipt). */
    public volatile boolean answering = true;

    SocketServer(StubData data, int port) {
        this.data = data;
        this.port = port;
    }

    /** Listens on 127.0.0.1 (again on the same port after stop(); the first start with 0 takes a free one). */
    public synchronized SocketServer start() {
        if (listener != null) return this;
        group = new NioEventLoopGroup(2);
        try {
            listener = new ServerBootstrap()
                    .group(group)
                    .channel(NioServerSocketChannel.class)
                    .option(ChannelOption.SO_REUSEADDR, true)
                    .childHandler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) {
                            ch.pipeline()
                                    .addLast(new LengthFieldBasedFrameDecoder(16 * 1024 * 1024, 19, 4, 0, 0))
                                    .addLast(new FrameHandler());
                        }
                    })
                    .bind(new InetSocketAddress("127.0.0.1", port)).sync().channel();
        } catch (InterruptedException | RuntimeException e) {
            group.shutdownGracefully();
            group = null;
            throw new IllegalStateException("socket server cannot listen on port " + port, e);
        }
        port = ((InetSocketAddress) listener.localAddress()).getPort();
        return this;
    }

    /** Closes the listener and every client connection (the server goes away). */
    public synchronized void stop() {
        if (listener == null) return;
        listener.close().syncUninterruptibly();
        for (Channel ch : bound.keySet()) ch.close().syncUninterruptibly();
        bound.clear();
        group.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).syncUninterruptibly();
        listener = null;
        group = null;
    }

    public int port() {
        return port;
    }

    /** A new IM token for the account (GET /chat/seller/accountToken/getImToken); earlier ones stay valid. */
    public String issueImToken(Account account) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder("im");
        for (byte x : b) token.append(String.format("%02x", x));
        synchronized (data) {
            imTokens.put(token.toString(), account.account);
        }
        return token.toString();
    }

    /** getImToken: an IM token for the account the app's token belongs to. */
    String imToken(String token) {
        Account account = data.accountForToken(token);
        if (account == null) throw new StubServer.ApiError(StubServer.REAUTH, "please sign in again");
        return issueImToken(account);
    }

    /** Bound client connections now. */
    public int clients() {
        return bound.size();
    }

    /** Successful client_bind events so far. */
    public synchronized int binds() {
        return binds;
    }

    /** Pings received so far. */
    public synchronized int pings() {
        return pings;
    }

    /** Whether a client acknowledged the pushed message or event. */
    public boolean delivered(String msgId) {
        synchronized (data) {
            return delivered.contains(msgId);
        }
    }

    /** A buyer's text message: stored in the chat data (so a pull returns it too) and pushed. */
    public ChatData.Message pushBuyerMessage(String groupId, String text) {
        ChatData.Message m;
        synchronized (data) {
            m = data.chat().addBuyerText(groupId, text);
        }
        return push(m);
    }

    /** Pushes a stored message to the clients bound for its store's seller. */
    public ChatData.Message push(ChatData.Message m) {
        JsonObject f;
        String account;
        synchronized (data) {
            account = data.chat().store(m.shopId).account;
            f = chatFrame(m.groupId, m.type, m.content, m.platform, m.shopId, m.createTimestamp);
            f.addProperty("sender", m.fromImAccount);
            f.addProperty("senderType", m.senderType);
            f.addProperty("msgId", m.msgUid);
            f.addProperty("unionId", m.unionId);
            f.addProperty("notificationId", m.notificationId);
            f.addProperty("timestamp", m.createTimestamp);
        }
        push(account, f);
        return m;
    }

    /** An event (eventName "EVN:...", content its JSON payload) of the seller [account]: stored and pushed. */
    public ChatData.ChatEvent pushEvent(String account, String eventName, String content, String shopId, int platform) {
        JsonObject f;
        ChatData.ChatEvent e;
        synchronized (data) {
            e = data.chat().addEvent(account, eventName, content, shopId, platform);
            f = chatFrame(e.imAccounts, e.eventName, e.content, e.platform, e.shopId, e.timestamp);
            f.addProperty("msgId", e.msgId);
            f.addProperty("unionId", e.unionId);
            f.addProperty("timestamp", e.timestamp);
        }
        push(account, f);
        return e;
    }

    // ---- frames ----

    /** A CHAT_MESSAGE frame; its content is the payload with the platform, store and time the app reads from it. */
    private JsonObject chatFrame(String groupId, String chatType, String payload, int platform, String shopId, long time) {
        JsonElement parsed = payload == null || payload.isEmpty() ? new JsonObject() : JsonParser.parseString(payload);
        JsonObject content = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        content.addProperty("platform", platform);
        content.addProperty("routeShopId", shopId);
        content.addProperty("dimTimeStamp", time);
        JsonObject m = new JsonObject();
        m.addProperty("key", "chat_message");
        m.addProperty("groupId", groupId);
        m.addProperty("chatType", chatType);
        m.addProperty("content", GSON.toJson(content));
        m.addProperty("distributeId", String.valueOf(nextId.incrementAndGet()));
        return m;
    }

    private void push(String account, JsonObject m) {
        for (Map.Entry<Channel, Account> e : bound.entrySet()) {
            if (e.getValue().account.equals(account) || e.getValue().mainAccount.equals(account)) {
                send(e.getKey(), MessageCategory.CHAT_MESSAGE, nextId.incrementAndGet(), m);
            }
        }
    }

    private static void send(Channel ch, int type, long sequenceId, JsonObject body) {
        body.addProperty("messageType", type);
        body.addProperty("sequenceId", sequenceId);
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ByteBuf buf = ch.alloc().buffer(HEADER_LENGTH + bytes.length);
        buf.writeBytes(new byte[]{1, 2, 3, 4}).writeByte(1).writeByte(1).writeInt(type).writeLong(sequenceId)
                .writeByte(0).writeInt(bytes.length).writeBytes(bytes);
        ch.writeAndFlush(buf);
    }

    private void onFrame(Channel ch, int type, long sequenceId, JsonObject body) {
        Account account = bound.get(ch);
        if (type == MessageCategory.CLIENT_EVENT && "client_bind".equals(string(body, "key"))) {
            bind(ch, sequenceId, body);
        } else if (type == MessageCategory.CLIENT_EVENT && "client_closed".equals(string(body, "key"))) {
            ch.close();
        } else if (account == null) {
            ch.close(); // nothing but a bind before the bind
        } else if (type == MessageCategory.PING) {
            synchronized (this) {
                pings++;
            }
            if (!answering) return;
            JsonObject pong = new JsonObject();
            pong.addProperty("timestamp", System.currentTimeMillis());
            send(ch, MessageCategory.PONG, sequenceId, pong);
        } else if (type == MessageCategory.CHAT_MESSAGE) {
            chatMessage(ch, account, sequenceId, body);
        } else if (type == MessageCategory.CHAT_MESSAGE_RESPONSE) {
            synchronized (data) {
                delivered.add(string(body, "msgId"));
            }
        }
    }

    private void bind(Channel ch, long sequenceId, JsonObject body) {
        JsonElement headers = body.get("data");
        String token = headers != null && headers.isJsonObject() ? string(headers.getAsJsonObject(), "token") : null;
        Account account;
        synchronized (data) {
            String id = token == null ? null : imTokens.get(token);
            account = id == null ? null : data.account(id);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("key", "client_bind");
        reply.addProperty("timestamp", System.currentTimeMillis());
        reply.addProperty("isSuccess", account != null);
        if (account == null) {
            reply.addProperty("reason", "unknown IM token");
        } else {
            bound.put(ch, account);
            synchronized (this) {
                binds++;
            }
        }
        send(ch, MessageCategory.EVENT_REPLY, sequenceId, reply);
    }

    /**
     * A seller's message: acknowledged with the frame's sequence id, then receipted: stored in the chat data under
     * the app's msgId when the conversation is one of the seller's stores, else failed with the reason.
     */
    private void chatMessage(Channel ch, Account account, long sequenceId, JsonObject body) {
        if (!answering) return;
        String msgId = string(body, "msgId");
        JsonObject ack = new JsonObject();
        ack.addProperty("key", "chat_message_response");
        ack.addProperty("msgId", msgId);
        ack.addProperty("isSuccess", true);
        send(ch, MessageCategory.CHAT_MESSAGE_RESPONSE, sequenceId, ack);

        JsonObject receipt = new JsonObject();
        receipt.addProperty("originMsgId", msgId);
        ChatData.ChatSession c;
        ChatData.Store store;
        synchronized (data) {
            c = data.chat().session(string(body, "groupId"));
            store = c == null ? null : data.chat().store(c.shopId);
            if (store == null || !(store.account.equals(account.account) || store.account.equals(account.mainAccount))) {
                receipt.addProperty("success", false);
                receipt.addProperty("reason", "unknown conversation");
                receipt.addProperty("dimTimeStamp", System.currentTimeMillis());
            } else {
                ChatData.Message m = data.chat().addMessage(c, string(body, "sender"), ChatData.SELLER,
                        string(body, "chatType"), string(body, "content"), 1);
                m.msgUid = msgId;
                receipt.addProperty("success", true);
                receipt.addProperty("dimTimeStamp", m.createTimestamp);
            }
        }
        JsonObject m = chatFrame(string(body, "groupId"), "Mt:ReceiptMessage", GSON.toJson(receipt),
                c == null ? 0 : c.platform, c == null ? "" : c.shopId, System.currentTimeMillis());
        m.addProperty("msgId", "Mt:ReceiptMessage_" + nextId.incrementAndGet());
        m.addProperty("timestamp", System.currentTimeMillis());
        send(ch, MessageCategory.CHAT_MESSAGE, nextId.incrementAndGet(), m);
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private final class FrameHandler extends SimpleChannelInboundHandler<ByteBuf> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf in) {
            if (in.readInt() != 0x01020304) {
                ctx.close();
                return;
            }
            in.skipBytes(2); // version, algorithm
            int type = in.readInt();
            long sequenceId = in.readLong();
            in.skipBytes(1); // status
            int length = in.readInt();
            String json = in.readCharSequence(length, StandardCharsets.UTF_8).toString();
            JsonElement body = JsonParser.parseString(json);
            onFrame(ctx.channel(), type, sequenceId, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            bound.remove(ctx.channel());
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }
}
