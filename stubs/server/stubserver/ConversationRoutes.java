// Stand-in for the app's backend: the conversation page's paths (read mark, AI reply, seller-centre refresh, open report, FAQ history) over ChatData.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The paths the conversation page calls, answered from {@link ChatData} and {@link Conversations} for the token's account. */
public final class ConversationRoutes {

    private final StubServer server;
    private final StubData data;

    private ConversationRoutes(StubServer server, StubData data) {
        this.server = server;
        this.data = data;
    }

    static void register(StubServer server, StubData data) {
        ConversationRoutes s = new ConversationRoutes(server, data);
        server.route("POST", "/chat/dim/message/readMsgEvent", s::readMessages);
        server.route("POST", "/chat/task/gpt/generate", s::generateReply);
        server.route("GET", "/chat/call-center/sellerCenter/pull", s::sellerCenterPull);
        server.route("GET", "/chat/task/task/pullReport", s::openReport);
        server.route("GET", "/chat/warehouse/message/getMessageHistory", s::messageHistory);
    }

    /** {groupid, timeline}: the session's messages up to timeline become read; true. */
    private Object readMessages(StubServer.Request r) {
        ChatData.ChatSession c = ownSession(server.authorized(r), r.string("groupid", true));
        long timeline = number(r.string("timeline", true), "timeline");
        for (ChatData.Message m : data.chat().messages(c.groupId)) {
            if (m.createTimestamp <= timeline) m.read = 1;
        }
        return true;
    }

    /** {groupid, imAccountSeller, mainAccount}: reply lines to the session's latest buyer message. */
    private Object generateReply(StubServer.Request r) {
        Account a = server.authorized(r);
        ChatData.ChatSession c = ownSession(a, r.string("groupid", true));
        ChatData.Message last = null;
        for (ChatData.Message m : data.chat().messages(c.groupId)) {
            if (m.fromImAccount.equals(c.buyer.imAccount)) last = m;
        }
        if (last == null) throw new StubServer.ApiError(StubServer.BAD_REQUEST, "no buyer message to answer");
        List<String> lines = new ArrayList<>();
        lines.add("Hi " + c.buyer.nickname + ", thank you for contacting " + data.chat().store(c.shopId).shopName + ".");
        String text = textOf(last.content);
        lines.add(text == null ? "We have received your message and will get back to you shortly."
                : "About \"" + text + "\": we are checking it and will get back to you shortly.");
        return lines;
    }

    /** platform, groupId: the messages the marketplace's seller centre holds for the session join the chat. */
    private Object sellerCenterPull(StubServer.Request r) {
        ChatData.ChatSession c = ownSession(server.authorized(r), r.query("groupId"));
        checkPlatform(r, c.platform);
        int pulled = 0;
        for (String[] m : data.conversations().takeSellerCenterMessages(c.groupId)) {
            boolean buyer = ChatData.BUYER.equals(m[0]);
            if (buyer) data.chat().addBuyerMessage(c.groupId, m[1], m[2]);
            else data.chat().addSellerMessage(c.groupId, m[1], m[2]);
            pulled++;
        }
        return String.valueOf(pulled);
    }

    /** platform, groupId: the seller opened the session. */
    private Object openReport(StubServer.Request r) {
        ChatData.ChatSession c = ownSession(server.authorized(r), r.query("groupId"));
        checkPlatform(r, c.platform);
        return String.valueOf(data.conversations().reportOpened(c.groupId));
    }

    /** platform, shopId, messageId, orderAsc: the FAQ messages a bundle message stands for. */
    private Object messageHistory(StubServer.Request r) {
        Account a = server.authorized(r);
        ChatData.Message bundle = data.chat().message(r.query("messageId"));
        if (bundle == null) throw new StubServer.ApiError(StubServer.BAD_REQUEST, "unknown message");
        ownSession(a, bundle.groupId);
        if (!bundle.shopId.equals(r.query("shopId"))) throw new StubServer.ApiError(StubServer.BAD_REQUEST, "message of another store");
        checkPlatform(r, bundle.platform);
        List<ChatData.Message> history = new ArrayList<>(data.conversations().faqHistory(bundle.msgUid));
        Comparator<ChatData.Message> byTime = Comparator.comparingLong(m -> m.createTimestamp);
        history.sort("1".equals(r.query("orderAsc")) ? byTime : byTime.reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (ChatData.Message m : history) list.add(m.toJson());
        return list;
    }

    private ChatData.ChatSession ownSession(Account a, String groupId) {
        ChatData.ChatSession c = StubData.isBlank(groupId) ? null : data.chat().session(groupId);
        ChatData.Store store = c == null ? null : data.chat().store(c.shopId);
        if (store == null || !store.account.equals(a.mainAccount)) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "unknown session: " + groupId);
        }
        return c;
    }

    private static void checkPlatform(StubServer.Request r, int platform) {
        String p = r.query("platform");
        if (p != null && number(p, "platform") != platform) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "session is not on platform " + p);
        }
    }

    private static long number(String v, String name) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, name + " must be a number");
        }
    }

    /** The "content" of a text payload, or null for another kind. */
    private static String textOf(String content) {
        try {
            com.google.gson.JsonElement e = com.google.gson.JsonParser.parseString(content).getAsJsonObject().get("content");
            return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** What the conversation paths keep beside ChatData: open reports, seller-centre messages not pulled yet, FAQ histories. */
    public static final class Conversations {
        private final Map<String, Integer> openReports = new LinkedHashMap<>();          // groupId -> reports
        private final Map<String, List<String[]>> sellerCenter = new LinkedHashMap<>(); // groupId -> {senderType, type, content}
        private final Map<String, List<ChatData.Message>> faq = new LinkedHashMap<>();    // bundle msgUid -> its messages

        synchronized int reportOpened(String groupId) {
            return openReports.merge(groupId, 1, Integer::sum);
        }

        /** How often the session was reported opened. */
        public synchronized int openReports(String groupId) {
            return openReports.getOrDefault(groupId, 0);
        }

        /** A message the marketplace's seller centre holds for the session (senderType ChatData.BUYER or SELLER). */
        public synchronized void addSellerCenterMessage(String groupId, String senderType, String type, String content) {
            sellerCenter.computeIfAbsent(groupId, k -> new ArrayList<>()).add(new String[]{senderType, type, content});
        }

        synchronized List<String[]> takeSellerCenterMessages(String groupId) {
            List<String[]> list = sellerCenter.remove(groupId);
            return list == null ? new ArrayList<>() : list;
        }

        /** Adds a message (e.g. RC:FaqQuestionMsg, RC:FaqTextMsg) to the history of a FAQ bundle message. */
        public synchronized ChatData.Message addFaqMessage(ChatData.Message bundle, String fromImAccount, String type, String content) {
            List<ChatData.Message> list = faq.computeIfAbsent(bundle.msgUid, k -> new ArrayList<>());
            ChatData.Message m = new ChatData.Message();
            m.msgUid = bundle.msgUid + "-" + (list.size() + 1);
            m.groupId = bundle.groupId;
            m.shopId = bundle.shopId;
            m.platform = bundle.platform;
            m.fromImAccount = fromImAccount;
            m.type = type;
            m.content = content;
            m.createTimestamp = bundle.createTimestamp - 1000L * (100 - list.size());
            m.updateTimestamp = m.createTimestamp;
            m.read = 1;
            list.add(m);
            return m;
        }

        synchronized List<ChatData.Message> faqHistory(String bundleMsgUid) {
            return faq.getOrDefault(bundleMsgUid, new ArrayList<>());
        }
    }
}
