// Stand-in for the app's backend: the background-sync paths (message and event pulls, buyers, seller accounts, stickers, buyer-friend shops, quick-reply info) over ChatData.
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The paths the app's sync classes call, answered from {@link ChatData} for the account of the request's token. */
final class SyncRoutes {

    /** The app's ForbiddenException: the account's plan has lapsed (expired) ... */
    static final int PLAN_EXPIRED = 402;
    /** ... or does not cover this client (canAndroid false). */
    static final int PLAN_FORBIDDEN = 403;

    private final StubServer server;
    private final StubData data;

    private SyncRoutes(StubServer server, StubData data) {
        this.server = server;
        this.data = data;
    }

    static void register(StubServer server, StubData data) {
        SyncRoutes s = new SyncRoutes(server, data);
        server.route("GET", "/chat/search/pull/pullMessage", s::pullMessage);
        server.route("GET", "/chat/search/pull/pullEvent", s::pullEvent);
        server.route("POST", "/chat/search/push/getBuyerInfoByGroupMap", s::buyerInfo);
        server.route("POST", "/chat/seller/accountSeller/getBatchAccountInfos", s::accountInfos);
        server.route("GET", "/chat/seller/sticker/list", s::stickers);
        server.route("GET", "/chat/seller/buyerFriend/getShop", s::shops);
        server.route("GET", "/chat/seller/quickReply/getInfo", s::quickReplies);
    }

    /** A page of messages: unionId is the cursor, backward=true pages newer, false older; shopId narrows to one store. */
    private Object pullMessage(StubServer.Request r) {
        Account a = planned(r);
        String shopId = r.query("shopId");
        return data.chat().pullMessages(a.mainAccount, StubData.isBlank(shopId) ? null : shopId,
                number(r, "unionId", 0), (int) number(r, "size", 1000), "true".equals(r.query("backward")));
    }

    /** A page of events above the unionId cursor. */
    private Object pullEvent(StubServer.Request r) {
        Account a = planned(r);
        return data.chat().pullEvents(a.mainAccount, number(r, "unionId", 0), (int) number(r, "size", 1000));
    }

    /** {shopId: [groupId..]} -> {shopId: [BuyerInfoResponse]} for the sessions of the account's stores. */
    private Object buyerInfo(StubServer.Request r) {
        Account a = planned(r);
        ChatData chat = data.chat();
        Map<String, Object> answer = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            ChatData.Store store = chat.store(e.getKey());
            if (store == null || !store.account.equals(a.mainAccount)) continue;
            if (!e.getValue().isJsonArray()) throw new StubServer.ApiError(StubServer.BAD_REQUEST, "group ids must be a list");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                ChatData.ChatSession c = chat.session(id.getAsString());
                if (c != null && c.shopId.equals(store.shopId)) list.add(c.buyer.toBuyerInfo(c.groupId));
            }
            answer.put(store.shopId, list);
        }
        return answer;
    }

    /** {imAccounts:[..]} -> the known ones as ImAccount (seller accounts, and buyers). */
    private Object accountInfos(StubServer.Request r) {
        server.authorized(r);
        JsonElement ids = r.body.get("imAccounts");
        if (ids == null || !ids.isJsonArray()) throw new StubServer.ApiError(StubServer.BAD_REQUEST, "imAccounts must be a list");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            ChatData.SellerIm seller = data.chat().sellerIm(id.getAsString());
            if (seller != null) {
                Account owner = data.account(seller.account);
                if (owner != null) seller.nickname = owner.name;
                list.add(seller.toImAccount());
                continue;
            }
            ChatData.Buyer b = data.chat().buyer(id.getAsString());
            if (b != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("imAccount", b.imAccount);
                m.put("userId", b.userId);
                m.put("account", b.account);
                m.put("image", b.image);
                m.put("nickname", b.nickname);
                list.add(m);
            }
        }
        return list;
    }

    private Object stickers(StubServer.Request r) {
        server.authorized(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (ChatData.StickerPack p : data.chat().stickerPacks((int) number(r, "platform", -1))) list.add(p.toJson());
        return list;
    }

    /** The account's stores as ShopInfo. */
    private Object shops(StubServer.Request r) {
        Account a = server.authorized(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (ChatData.Store s : data.chat().stores(a.mainAccount)) list.add(s.toShopInfo());
        return list;
    }

    private Object quickReplies(StubServer.Request r) {
        Account a = server.authorized(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (ChatData.ReplyGroup g : data.chat().replyGroups(a.mainAccount)) list.add(g.toJson());
        return list;
    }

    /** The token's account, if its plan is in force: a lapsed plan answers 402, one without Android 403. */
    private Account planned(StubServer.Request r) {
        Account a = server.authorized(r);
        Account.Subscription plan = a.subscription;
        if (plan == null || plan.expireTime < System.currentTimeMillis()) {
            throw new StubServer.ApiError(PLAN_EXPIRED, "subscription expired");
        }
        if (!plan.canAndroid) throw new StubServer.ApiError(PLAN_FORBIDDEN, "subscription does not cover Android");
        return a;
    }

    private static long number(StubServer.Request r, String name, long fallback) {
        String v = r.query(name);
        if (StubData.isBlank(v)) return fallback;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, name + " must be a number");
        }
    }
}
