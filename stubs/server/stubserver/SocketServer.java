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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import protocol.MessageCategory;

/**
 * The socket the app keeps open. A frame is a 23-byte big-endian header (magic 01 02 03 04, version,
 * algorithm, type int32, sequence int64, status, body length int32) and a UTF-8 JSON body. A client binds
 * with a client_bind event carrying an IM token this server issued (getImToken); a bound client's pings
 * are answered, its chat messages stored, acknowledged (CHAT_MESSAGE_RESPONSE) and then receipted
 * (Mt:ReceiptMessage); messages and events for its seller are pushed to it.
 */
public final class SocketServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int HEADER_LENGTH = 23;

    private final StubData data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> imTokens = new HashMap<>();          // IM token -> account id
    private final Map<Channel, Account> bound = new ConcurrentHashMap<>();
    private final List<JsonObject> received = new ArrayList<>();           // chat messages clients sent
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

    /** The chat messages clients sent, as their frames' JSON, oldest first. */
    public List<JsonObject> received() {
        synchronized (data) {
            return new ArrayList<>(received);
        }
    }

    /** Whether a client acknowledged the pushed message. */
    public boolean delivered(String msgId) {
        synchronized (data) {
            return delivered.contains(msgId);
        }
    }

    /**
     * Pushes a chat message to every client bound for the seller [account]: chatType e.g. "RC:TxtMsg",
     * content the message's JSON. Returns the msgId.
     */
    public String pushMessage(String account, String groupId, String sender, String senderType,
                              String chatType, JsonObject content) {
        long now = System.currentTimeMillis();
        String msgId = chatType + "_" + nextId.incrementAndGet();
        JsonObject m = chatFrame(groupId, chatType, content);
        m.addProperty("sender", sender);
        m.addProperty("senderType", senderType);
        m.addProperty("msgId", msgId);
        m.addProperty("timestamp", now);
        push(account, m);
        return msgId;
    }

    /** A buyer's text message in the conversation [groupId] of the seller [account]'s store. */
    public String pushBuyerMessage(String account, String groupId, String buyerImAccount, String shopId,
                                   int platform, String text) {
        JsonObject content = new JsonObject();
        content.addProperty("content", text);
        content.addProperty("platform", platform);
        content.addProperty("routeShopId", shopId);
        content.addProperty("dimTimeStamp", System.currentTimeMillis());
        return pushMessage(account, groupId, buyerImAccount, "buyer", "RC:TxtMsg", content);
    }

    /** An event (chatType "EVN:...") to the seller [account]'s clients. Returns its msgId. */
    public String pushEvent(String account, String groupId, String chatType, JsonObject content) {
        return pushMessage(account, groupId, "", null, chatType, content);
    }

    // ---- frames ----

    private JsonObject chatFrame(String groupId, String chatType, JsonObject content) {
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

    /** A seller's message: stored, acknowledged with the frame's sequence id, then receipted as sent. */
    private void chatMessage(Channel ch, Account account, long sequenceId, JsonObject body) {
        String msgId = string(body, "msgId");
        if (!answering) return;
        synchronized (data) {
            received.add(body);
        }
        JsonObject ack = new JsonObject();
        ack.addProperty("key", "chat_message_response");
        ack.addProperty("msgId", msgId);
        ack.addProperty("isSuccess", true);
        send(ch, MessageCategory.CHAT_MESSAGE_RESPONSE, sequenceId, ack);

        JsonObject receipt = new JsonObject();
        receipt.addProperty("originMsgId", msgId);
        receipt.addProperty("success", true);
        receipt.addProperty("dimTimeStamp", System.currentTimeMillis());
        JsonObject m = chatFrame(string(body, "groupId"), "Mt:ReceiptMessage", receipt);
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
