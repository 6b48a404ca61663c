// Stand-in for the app's backend: the shared chat data (stores, sessions, buyers, messages, events, stickers, quick replies) per seller account.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The chat side of the stand-in's data, reached by {@code StubData.chat()}. Methods lock this object (the server
 * holds the StubData lock first while it answers). Messages and events get increasing union ids (the cursors the
 * app's pulls send); each toJson() gives the field names of the app's beans.
 */
public final class ChatData {

    /** Platform.apiType of the app. */
    public static final int SHOPEE = 1, TOKOPEDIA = 2, LAZADA = 4, TIKTOK = 5;
    /** ShopSyncStatus.apiType of the app. */
    public static final int SYNC_INIT = 0, SYNC_BATCH = 1, SYNC_SINGLE = 2, SYNC_DONE = 3, SYNC_FAILED = 4;
    /** RootMessage.chattype of a session message (a group chat). */
    public static final int CHAT_TYPE_GROUP = 2;
    /** Role sender types. */
    public static final String BUYER = "buyer", SELLER = "merchant";

    /** A store bound to a seller account (ShopInfo and ChannelStore shapes). */
    public static final class Store {
        public String account;
        /** The IM account the store's seller messages come from (the account's imAccount). */
        public String sellerIm;
        public String shopId;
        public String shopName;
        public int platform;
        /** 1 = bound, 0 = waiting. */
        public int status = 1;
        /** 1 = authorisation valid, 0 = expired. */
        public int expire = 1;
        public int syncStatus = SYNC_DONE;
        public long createTime;
        public long updateTimestamp;

        public Map<String, Object> toShopInfo() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("shopId", shopId);
            m.put("shopName", shopName);
            m.put("platform", platform);
            m.put("syncStatus", syncStatus);
            m.put("shopStatus", status);
            m.put("expire", expire);
            m.put("updateTimestamp", updateTimestamp);
            return m;
        }

        public Map<String, Object> toChannelStore() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("platform", platform);
            m.put("shopName", shopName);
            m.put("shopId", shopId);
            m.put("status", status);
            m.put("expire", expire);
            m.put("createTime", createTime);
            return m;
        }
    }

    /** A buyer of a store (BuyerInfoResponse shape); also an IM account. */
    public static final class Buyer {
        public String account;
        public String imAccount;
        public String userId;
        public String nickname;
        public String image = "";
        public int platform;
        public String shopId;

        public Map<String, Object> toBuyerInfo(String groupId) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("account", account);
            m.put("groupId", groupId);
            m.put("imAccount", imAccount);
            m.put("image", image);
            m.put("nickname", nickname);
            m.put("platform", platform);
            m.put("shopId", shopId);
            m.put("userId", userId);
            return m;
        }
    }

    /** A seller-side IM account (ImAccount shape): the one each seller message is sent from. */
    public static final class SellerIm {
        public String imAccount;
        public String userId;
        public String account;
        public String image = "";
        public String nickname;

        public Map<String, Object> toImAccount() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imAccount", imAccount);
            m.put("userId", userId);
            m.put("account", account);
            m.put("image", image);
            m.put("nickname", nickname);
            return m;
        }
    }

    /** A conversation of a store with one buyer; groupId is the messages' toimaccount. */
    public static final class ChatSession {
        public String groupId;
        public String shopId;
        public int platform;
        public Buyer buyer;
    }

    /** A stored message (RootMessage shape). */
    public static final class Message {
        public long unionId;
        public String msgUid;
        public String groupId;
        public String shopId;
        public int platform;
        public String fromImAccount;
        public String senderType;
        /** thirdparty_message_type, e.g. RC:TxtMsg. */
        public String type;
        public int messageType;
        /** The payload as JSON text, e.g. {"content":"hi"}. */
        public String content;
        public long createTimestamp;
        public long updateTimestamp;
        public int read;
        public int success = 1;
        public String failReason;
        /** The id of the push notification the server sent for it (0 = none). */
        public int notificationId;

        public Map<String, Object> toJson() {
            String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(createTimestamp));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(unionId));
            m.put("msg_uid", msgUid);
            m.put("content", content);
            m.put("thirdparty_message_type", type);
            m.put("chattype", CHAT_TYPE_GROUP);
            m.put("from_im_account", fromImAccount);
            m.put("toimaccount", groupId);
            m.put("im_type", 0);
            m.put("message_type", messageType);
            m.put("msgtimes", time);
            m.put("sensitive_type", 0);
            m.put("source", "");
            m.put("createtime", time);
            m.put("createtimestamp", createTimestamp);
            m.put("needreceipt", 0);
            m.put("success", success);
            m.put("failReason", failReason);
            m.put("read", read);
            m.put("platform", platform);
            m.put("shopId", shopId);
            m.put("updatetimestamp", updateTimestamp);
            m.put("sender_type", senderType);
            m.put("notificationId", notificationId);
            m.put("unionId", unionId);
            return m;
        }
    }

    /** A stored event (Event shape); eventName is e.g. EVN:ReadMessage, content its JSON payload. */
    public static final class ChatEvent {
        public long unionId;
        public String account;
        public String id;
        public int eventCode;
        public String eventName;
        public String content;
        /** The event's own id (the app keys its rows by it). */
        public String msgId;
        public String imAccounts = "";
        public long timestamp;
        public int platform;
        public String shopId = "";

        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("eventCode", eventCode);
            m.put("eventName", eventName);
            m.put("content", content);
            m.put("msgId", msgId);
            m.put("imAccounts", imAccounts);
            m.put("timestamp", timestamp);
            m.put("createTime", timestamp);
            m.put("updateTime", timestamp);
            m.put("platform", platform);
            m.put("shopId", shopId);
            m.put("unionId", unionId);
            return m;
        }
    }

    /** A sticker (StickerEntity shape); extra is JSON text (Shopee: {"stickerId","stickerPackageId"}). */
    public static final class StickerItem {
        public int id;
        public int platform;
        public String stickerUrl;
        public String extra = "";
        public int state = 1;
    }

    /** A sticker group of one platform (StickerInfo shape). */
    public static final class StickerPack {
        public int platform;
        public String groupUrl;
        public final List<StickerItem> stickers = new ArrayList<>();

        public Map<String, Object> toJson() {
            List<Map<String, Object>> list = new ArrayList<>();
            for (StickerItem s : stickers) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s.id);
                m.put("platform", s.platform);
                m.put("stickerUrl", s.stickerUrl);
                m.put("extra", s.extra);
                m.put("state", s.state);
                m.put("stickerType", 0);
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("stickerInfos", list);
            m.put("stickerGroup", Map.of("stickerGroupUrl", groupUrl));
            return m;
        }
    }

    /** A quick-reply template (QuickReplyTemplate shape). */
    public static final class Template {
        public long id;
        public long groupId;
        public String shortcut;
        public String content;
        public boolean status = true;
        public long updateTime;
        public int sort;
    }

    /** A quick-reply group of an account (QuickReplyGroup shape). */
    public static final class ReplyGroup {
        public String account;
        public long id;
        public String groupName;
        public boolean allShop = true;
        public List<String> shopIds = new ArrayList<>();
        public final List<Template> templates = new ArrayList<>();
        public long updateTime;
        public int sort;

        public Map<String, Object> toJson() {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Template t : templates) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", t.id);
                m.put("groupId", id);
                m.put("shortcut", t.shortcut);
                m.put("content", t.content);
                m.put("status", t.status);
                m.put("updateTime", t.updateTime);
                m.put("sort", t.sort);
                m.put("groupSort", sort);
                m.put("allShop", allShop);
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("groupName", groupName);
            m.put("allShop", allShop);
            m.put("shopIds", new ArrayList<>(shopIds));
            m.put("templates", list);
            m.put("updateTime", updateTime);
            m.put("sort", sort);
            return m;
        }
    }

    private final List<Store> stores = new ArrayList<>();
    private final Map<String, ChatSession> sessions = new LinkedHashMap<>();   // groupId -> session
    private final Map<String, Buyer> buyers = new LinkedHashMap<>();          // imAccount -> buyer
    private final Map<String, SellerIm> sellers = new LinkedHashMap<>();      // imAccount -> seller IM account
    private final List<Message> messages = new ArrayList<>();                // union id order
    private final List<ChatEvent> events = new ArrayList<>();                // union id order
    private final List<StickerPack> stickerPacks = new ArrayList<>();
    private final List<ReplyGroup> replyGroups = new ArrayList<>();
    private long nextUnionId = 1;
    private long nextEventId = 1;
    private long nextReplyId = 1;
    private int nextShop = 1;
    private int nextBuyer = 1;

    // ---- stores ----

    /** Adds a bound, valid store of the account; a null shopId gets a new one. */
    public synchronized Store addStore(Account a, String shopId, String shopName, int platform) {
        Store s = new Store();
        s.account = a.account;
        s.sellerIm = sellerIm(a).imAccount;
        s.shopId = shopId != null ? shopId : "shop" + (nextShop++);
        s.shopName = shopName;
        s.platform = platform;
        s.createTime = System.currentTimeMillis();
        s.updateTimestamp = s.createTime;
        stores.add(s);
        return s;
    }

    public synchronized Store store(String shopId) {
        for (Store s : stores) if (s.shopId.equals(shopId)) return s;
        return null;
    }

    /** The stores of an account in the order they were added. */
    public synchronized List<Store> stores(String account) {
        List<Store> list = new ArrayList<>();
        for (Store s : stores) if (s.account.equals(account)) list.add(s);
        return list;
    }

    /** Removes the store with its sessions and messages. */
    public synchronized Store removeStore(String shopId) {
        Store s = store(shopId);
        if (s == null) return null;
        stores.remove(s);
        sessions.values().removeIf(x -> x.shopId.equals(shopId));
        messages.removeIf(m -> shopId.equals(m.shopId));
        return s;
    }

    // ---- buyers, seller IM accounts, sessions ----

    /** Adds a buyer of the store with a new IM account. */
    public synchronized Buyer addBuyer(String shopId, String nickname) {
        Store s = requireStore(shopId);
        int n = nextBuyer++;
        Buyer b = new Buyer();
        b.account = "buyer" + n;
        b.imAccount = "BuyerIm:" + n;
        b.userId = "b" + n;
        b.nickname = nickname;
        b.platform = s.platform;
        b.shopId = shopId;
        buyers.put(b.imAccount, b);
        return b;
    }

    public synchronized Buyer buyer(String imAccount) {
        return buyers.get(imAccount);
    }

    /** The seller IM account of the account (its imAccount, its messages' sender), made on first use. */
    public synchronized SellerIm sellerIm(Account a) {
        return sellers.computeIfAbsent(a.imAccount, k -> {
            SellerIm s = new SellerIm();
            s.imAccount = k;
            s.userId = a.userId;
            s.account = a.account;
            s.nickname = a.name;
            return s;
        });
    }

    public synchronized SellerIm sellerIm(String imAccount) {
        return sellers.get(imAccount);
    }

    /** Opens a session of the store with a new buyer. */
    public synchronized ChatSession addSession(String shopId, String buyerName) {
        return addSession(shopId, addBuyer(shopId, buyerName));
    }

    public synchronized ChatSession addSession(String shopId, Buyer buyer) {
        Store s = requireStore(shopId);
        ChatSession c = new ChatSession();
        c.groupId = "G" + s.platform + "_" + shopId + "_" + buyer.account;
        c.shopId = shopId;
        c.platform = s.platform;
        c.buyer = buyer;
        sessions.put(c.groupId, c);
        return c;
    }

    public synchronized ChatSession session(String groupId) {
        return sessions.get(groupId);
    }

    /** The sessions of a store in the order they were opened. */
    public synchronized List<ChatSession> sessions(String shopId) {
        List<ChatSession> list = new ArrayList<>();
        for (ChatSession c : sessions.values()) if (c.shopId.equals(shopId)) list.add(c);
        return list;
    }

    // ---- messages ----

    /** A message of the session's buyer, unread; type e.g. RC:TxtMsg, content its payload JSON. */
    public synchronized Message addBuyerMessage(String groupId, String type, String content) {
        ChatSession c = requireSession(groupId);
        return addMessage(c, c.buyer.imAccount, BUYER, type, content, 0);
    }

    /** A message the store's seller sent (read). */
    public synchronized Message addSellerMessage(String groupId, String type, String content) {
        ChatSession c = requireSession(groupId);
        return addMessage(c, requireStore(c.shopId).sellerIm, SELLER, type, content, 1);
    }

    /** A buyer text message, the commonest case. */
    public synchronized Message addBuyerText(String groupId, String text) {
        return addBuyerMessage(groupId, "RC:TxtMsg", textContent(text));
    }

    /** Stores a message with the next union id; msgUid may be set by the caller afterwards (e.g. the app's own). */
    public synchronized Message addMessage(ChatSession c, String from, String senderType, String type, String content, int read) {
        Message m = new Message();
        m.unionId = nextUnionId++;
        m.msgUid = UUID.randomUUID().toString();
        m.groupId = c.groupId;
        m.shopId = c.shopId;
        m.platform = c.platform;
        m.fromImAccount = from;
        m.senderType = senderType;
        m.type = type;
        m.messageType = typeCode(type);
        m.content = content;
        long now = Math.max(System.currentTimeMillis(), messages.isEmpty() ? 0 : messages.get(messages.size() - 1).createTimestamp + 1);
        m.createTimestamp = now;
        m.updateTimestamp = now;
        m.read = read;
        messages.add(m);
        return m;
    }

    public synchronized Message message(String msgUid) {
        for (Message m : messages) if (m.msgUid.equals(msgUid)) return m;
        return null;
    }

    public synchronized List<Message> messages(String groupId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) if (m.groupId.equals(groupId)) list.add(m);
        return list;
    }

    /**
     * One page of the account's messages (of one store if shopId is given), as pullMessage applies its cursor:
     * backward=false pages to older messages, below unionId (0 = from the newest), newest first;
     * backward=true pages to newer ones, above unionId, oldest first. Returns {haveNext, records}.
     */
    public synchronized Map<String, Object> pullMessages(String account, String shopId, long unionId, int size, boolean backward) {
        List<Message> match = new ArrayList<>();
        for (Message m : messages) {
            Store s = store(m.shopId);
            if (s == null || !s.account.equals(account) || (shopId != null && !shopId.equals(m.shopId))) continue;
            if (backward ? m.unionId > unionId : (unionId <= 0 || m.unionId < unionId)) match.add(m);
        }
        if (!backward) match.sort(Comparator.comparingLong((Message m) -> m.unionId).reversed());
        List<Map<String, Object>> records = new ArrayList<>();
        for (Message m : match.subList(0, Math.min(Math.max(size, 0), match.size()))) records.add(m.toJson());
        return page(match.size() > records.size(), records);
    }

    // ---- events ----

    /** Stores an event of the account with the next union id; content is its payload JSON. */
    public synchronized ChatEvent addEvent(String account, String eventName, String content, String shopId, int platform) {
        ChatEvent e = new ChatEvent();
        e.unionId = nextEventId++;
        e.id = "E" + e.unionId;
        e.msgId = UUID.randomUUID().toString();
        e.account = account;
        e.eventName = eventName;
        e.content = content;
        e.shopId = shopId == null ? "" : shopId;
        e.platform = platform;
        e.timestamp = System.currentTimeMillis();
        events.add(e);
        return e;
    }

    public synchronized ChatEvent event(String id) {
        for (ChatEvent e : events) if (e.id.equals(id)) return e;
        return null;
    }

    public synchronized boolean removeEvent(String id) {
        return events.removeIf(e -> e.id.equals(id));
    }

    /** One page of the account's events above unionId, oldest first (pullEvent). Returns {haveNext, records}. */
    public synchronized Map<String, Object> pullEvents(String account, long unionId, int size) {
        List<Map<String, Object>> records = new ArrayList<>();
        int total = 0;
        for (ChatEvent e : events) {
            if (!e.account.equals(account) || e.unionId <= unionId) continue;
            total++;
            if (records.size() < size) records.add(e.toJson());
        }
        return page(total > records.size(), records);
    }

    // ---- stickers ----

    /** Adds an empty sticker group of the platform. */
    public synchronized StickerPack addStickerPack(int platform, String groupUrl) {
        StickerPack p = new StickerPack();
        p.platform = platform;
        p.groupUrl = groupUrl;
        stickerPacks.add(p);
        return p;
    }

    public synchronized StickerItem addSticker(StickerPack pack, String url, String extra) {
        StickerItem s = new StickerItem();
        s.id = pack.stickers.size() + 1;
        s.platform = pack.platform;
        s.stickerUrl = url;
        s.extra = extra == null ? "" : extra;
        pack.stickers.add(s);
        return s;
    }

    public synchronized List<StickerPack> stickerPacks(int platform) {
        List<StickerPack> list = new ArrayList<>();
        for (StickerPack p : stickerPacks) if (p.platform == platform) list.add(p);
        return list;
    }

    // ---- quick replies ----

    /** Adds a quick-reply group of the account for all its stores (shopIds empty) or the given ones. */
    public synchronized ReplyGroup addReplyGroup(String account, String name, List<String> shopIds) {
        ReplyGroup g = new ReplyGroup();
        g.account = account;
        g.id = nextReplyId++;
        g.groupName = name;
        g.allShop = shopIds == null || shopIds.isEmpty();
        if (shopIds != null) g.shopIds.addAll(shopIds);
        g.updateTime = System.currentTimeMillis();
        g.sort = replyGroups(account).size();
        replyGroups.add(g);
        return g;
    }

    public synchronized Template addTemplate(ReplyGroup g, String shortcut, String content) {
        Template t = new Template();
        t.id = nextReplyId++;
        t.groupId = g.id;
        t.shortcut = shortcut;
        t.content = content;
        t.updateTime = System.currentTimeMillis();
        t.sort = g.templates.size();
        g.templates.add(t);
        g.updateTime = t.updateTime;
        return t;
    }

    public synchronized ReplyGroup replyGroup(long id) {
        for (ReplyGroup g : replyGroups) if (g.id == id) return g;
        return null;
    }

    public synchronized List<ReplyGroup> replyGroups(String account) {
        List<ReplyGroup> list = new ArrayList<>();
        for (ReplyGroup g : replyGroups) if (g.account.equals(account)) list.add(g);
        return list;
    }

    public synchronized boolean removeReplyGroup(long id) {
        return replyGroups.removeIf(g -> g.id == id);
    }

    // ---- the seeded chats ----

    /**
     * The owner's chats: five stores (Shopee, Tokopedia, Lazada, TikTok, Blibli; the Shopee one is the owner's shopId),
     * two sessions on Shopee and one each on
     * Tokopedia and Lazada, with text, image and sticker messages; stickers of each platform; two quick-reply groups.
     */
    void seed(Account owner) {
        Account a = owner;
        Store shopee = addStore(a, "100001-shopee", "Owner Shopee Store", SHOPEE);
        Store toko = addStore(a, "100001-toko", "Owner Tokopedia Store", TOKOPEDIA);
        Store lazada = addStore(a, "100001-lazada", "Owner Lazada Store", LAZADA);
        addStore(a, "100001-tiktok", "Owner TikTok Store", TIKTOK);
        addStore(a, "100001-blibli", "Owner Blibli Store", BlibliRoutes.BLIBLI); // its chat is the web chat (BlibliRoutes)
        owner.shopId = shopee.shopId;

        ChatSession siti = addSession(shopee.shopId, "Siti");
        addBuyerText(siti.groupId, "Halo, is the blue shirt still available?");
        addSellerMessage(siti.groupId, "RC:TxtMsg", textContent("Yes, sizes M and L are in stock."));
        addBuyerMessage(siti.groupId, "RC:ImgMsg",
                "{\"content\":\"\",\"imageUri\":\"https://static.cdn.example/img/shirt.jpg\",\"width\":\"640\",\"height\":\"480\"}");
        addBuyerText(siti.groupId, "Can you send it today?");

        ChatSession budi = addSession(shopee.shopId, "Budi");
        addBuyerMessage(budi.groupId, "RC:StickerMsg",
                "{\"imageUri\":\"https://static.cdn.example/sticker/1.png\",\"stickerId\":\"1\",\"stickerPackageId\":\"1\"}");
        addSellerMessage(budi.groupId, "RC:TxtMsg", textContent("Thank you for your order!"));

        ChatSession dewi = addSession(toko.shopId, "Dewi");
        addBuyerText(dewi.groupId, "Is there a discount for two items?");

        ChatSession andi = addSession(lazada.shopId, "Andi");
        addSellerMessage(andi.groupId, "RC:TxtMsg", textContent("Your parcel has been shipped."));
        addBuyerText(andi.groupId, "Thanks!");

        for (int p : new int[]{SHOPEE, TOKOPEDIA, LAZADA, TIKTOK}) {
            StickerPack pack = addStickerPack(p, "https://static.cdn.example/sticker/" + p + "/group.png");
            for (int i = 1; i <= 3; i++) {
                addSticker(pack, "https://static.cdn.example/sticker/" + p + "/" + i + ".png",
                        p == SHOPEE ? "{\"sticker_id\":\"" + i + "\",\"sticker_package_id\":\"1\"}" : "");
            }
        }

        ReplyGroup greet = addReplyGroup(a.account, "Greetings", null);
        addTemplate(greet, "hi", "Hello! How can we help you?");
        addTemplate(greet, "thanks", "Thank you for shopping with us.");
        ReplyGroup ship = addReplyGroup(a.account, "Shipping", List.of(shopee.shopId));
        addTemplate(ship, "ship", "Orders placed before 3 PM ship the same day.");
    }

    // ---- helpers ----

    /** The payload of a text message. */
    public static String textContent(String text) {
        return "{\"content\":\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    /** MessageType.intType of the app for the common types (0 for others). */
    static int typeCode(String type) {
        switch (type == null ? "" : type) {
            case "RC:TxtMsg": return 1;
            case "RC:HQVCMsg": return 2;
            case "RC:ImgMsg": return 3;
            case "RC:ImgTextMsg": return 4;
            case "RC:FileMsg": return 5;
            case "RC:SightMsg": return 7;
            case "Mt:CustomMessage": return 8;
            case "RC:OrderMsg": return 10;
            case "RC:ProductMsg": return 11;
            case "RC:StickerMsg": return 15;
            case "RC:LazadaVoucherMsg": return 16;
            default: return 0;
        }
    }

    private static Map<String, Object> page(boolean haveNext, List<Map<String, Object>> records) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("haveNext", haveNext);
        m.put("records", records);
        return m;
    }

    private Store requireStore(String shopId) {
        Store s = store(shopId);
        if (s == null) throw new IllegalArgumentException("no such store: " + shopId);
        return s;
    }

    private ChatSession requireSession(String groupId) {
        ChatSession c = sessions.get(groupId);
        if (c == null) throw new IllegalArgumentException("no such session: " + groupId);
        return c;
    }
}
