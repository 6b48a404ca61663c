// Stand-in for the app's backend: the search pages' path (an order number to its chat, querySessionByOrderSn) over the stores' orders.
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** POST /chat/store/order/querySessionByOrderSn: the account's orders whose number holds the text, each with its chat. */
final class SearchRoutes {

    /** An order of a store (the OrderResponseItem fields the search shows); StubData.orders holds them. */
    static final class Order {
        String orderSn;
        String shopId;
        int platform;
        String buyerUserId;
        String buyerName;
        String orderStates;
        int totalPrice;
        long createTime;

        Map<String, Object> toJson(String sessionId) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderSn", orderSn);
            m.put("shopId", shopId);
            m.put("platform", platform);
            m.put("buyerUserId", buyerUserId);
            m.put("buyerName", buyerName);
            m.put("orderStates", orderStates);
            m.put("totalPrice", totalPrice);
            m.put("createTime", createTime);
            m.put("createdDate", createTime);
            m.put("groupId", sessionId);
            return m;
        }
    }

    private final StubServer server;
    private final StubData data;

    private SearchRoutes(StubServer server, StubData data) {
        this.server = server;
        this.data = data;
    }

    static void register(StubServer server, StubData data) {
        server.route("POST", "/chat/store/order/querySessionByOrderSn", new SearchRoutes(server, data)::querySessionByOrderSn);
    }

    /** Adds an order of [buyer] at its store (the buyer's shopId). */
    static Order addOrder(StubData data, String orderSn, ChatData.Buyer buyer, String orderStates, int totalPrice) {
        Order o = new Order();
        o.orderSn = orderSn;
        o.shopId = buyer.shopId;
        o.platform = buyer.platform;
        o.buyerUserId = buyer.userId;
        o.buyerName = buyer.nickname;
        o.orderStates = orderStates;
        o.totalPrice = totalPrice;
        o.createTime = System.currentTimeMillis();
        data.orders.add(o);
        return o;
    }

    /** The owner's seeded orders: two of Siti's at the Shopee store, one of Dewi's at the Tokopedia store. */
    static void seed(StubData data) {
        for (ChatData.ChatSession c : data.chat().sessions("100001-shopee")) {
            if (c.buyer.nickname.equals("Siti")) {
                addOrder(data, "SPX2412150001", c.buyer, "READY_TO_SHIP", 150000);
                addOrder(data, "SPX2412150002", c.buyer, "UNPAID", 99000);
            }
        }
        for (ChatData.ChatSession c : data.chat().sessions("100001-toko")) {
            addOrder(data, "TKP2412150003", c.buyer, "SHIPPED", 75000);
        }
    }

    /** One page (pageNum from 1, pageSize) of the matching orders, newest first; shopIds null = all the account's stores. */
    private Object querySessionByOrderSn(StubServer.Request r) {
        Account a = server.authorized(r);
        String sn = r.string("orderSn", false);
        String key = sn == null ? "" : sn.trim().toLowerCase(Locale.ROOT);
        int pageNum = Math.max(1, r.body.has("pageNum") ? StubServer.asInt(r.body.get("pageNum"), "pageNum") : 1);
        int pageSize = Math.max(1, r.body.has("pageSize") ? StubServer.asInt(r.body.get("pageSize"), "pageSize") : 10);
        List<String> shopIds = new ArrayList<>();
        JsonElement ids = r.body.get("shopIds");
        if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) shopIds.add(e.getAsString());

        List<Order> match = new ArrayList<>();
        for (Order o : data.orders) {
            ChatData.Store store = data.chat().store(o.shopId);
            if (store == null || !store.account.equals(a.mainAccount)) continue;
            if (!shopIds.isEmpty() && !shopIds.contains(o.shopId)) continue;
            if (!key.isEmpty() && o.orderSn.toLowerCase(Locale.ROOT).contains(key)) match.add(o);
        }
        match.sort(Comparator.comparingLong((Order o) -> o.createTime).reversed());

        List<Map<String, Object>> records = new ArrayList<>();
        int from = Math.min((pageNum - 1) * pageSize, match.size());
        for (Order o : match.subList(from, Math.min(from + pageSize, match.size()))) records.add(o.toJson(sessionOf(o)));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", match.size());
        page.put("size", pageSize);
        page.put("current", pageNum);
        page.put("pages", (match.size() + pageSize - 1) / pageSize);
        page.put("records", records);
        return page;
    }

    /** The chat between the order's store and its buyer; null when there is none. */
    private String sessionOf(Order o) {
        for (ChatData.ChatSession c : data.chat().sessions(o.shopId)) {
            if (c.buyer.userId.equals(o.buyerUserId)) return c.groupId;
        }
        return null;
    }
}
