// Stand-in for the app's backend: the search pages' path (an order number to its chat, querySessionByOrderSn) over the stores' orders (Catalog).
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

    private final StubServer server;
    private final StubData data;

    private SearchRoutes(StubServer server, StubData data) {
        this.server = server;
        this.data = data;
    }

    static void register(StubServer server, StubData data) {
        server.route("POST", "/chat/store/order/querySessionByOrderSn", new SearchRoutes(server, data)::querySessionByOrderSn);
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

        List<Catalog.Order> match = new ArrayList<>();
        for (ChatData.Store store : data.chat().stores(a.mainAccount)) {
            if (!shopIds.isEmpty() && !shopIds.contains(store.shopId)) continue;
            if (!key.isEmpty()) match.addAll(data.catalog.findOrders(store.shopId, null, key));
        }
        match.sort(Comparator.comparingLong((Catalog.Order o) -> o.createTime).reversed());

        int from = Math.min((pageNum - 1) * pageSize, match.size());
        List<Catalog.Order> records = new ArrayList<>(match.subList(from, Math.min(from + pageSize, match.size())));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", match.size());
        page.put("size", pageSize);
        page.put("current", pageNum);
        page.put("pages", (match.size() + pageSize - 1) / pageSize);
        page.put("records", records);
        return page;
    }
}
