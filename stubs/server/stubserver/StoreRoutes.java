// Stand-in for the app's backend: the store-connection paths (bound stores, marketplace authorisation and code exchange, unbinding, manual sync and its progress) over ChatData, and the marketplaces' seller sign-in pages (a sign-in service) the app's web view opens.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Connecting a store: the app asks for the marketplace's authorisation URL, opens it in its web view, the seller
 * signs in there with the store, the marketplace redirects to the backend's redirect URL with a one-time code, and
 * the app hands the code's query back to the token path, which binds the store to the account (or renews an expired
 * one). A new store past the plan's store count is refused. Syncing a store runs a task for {@link #SYNC_MILLIS}.
 */
final class StoreRoutes {

    /** A new store would pass the plan's store count (Account.Subscription.levelStoreNum). */
    static final int STORE_LIMIT = 20001;
    /** The authorisation code is unknown, used, expired, or was issued to another account or marketplace. */
    static final int BAD_AUTH_CODE = 20002;
    /** The store is bound to another seller account. */
    static final int STORE_TAKEN = 20003;
    /** The account has no such store on that marketplace. */
    static final int NO_STORE = 20004;

    /** How long a store sync runs. */
    static final long SYNC_MILLIS = 3000;
    /** How long an authorisation request and its code stay valid. */
    static final long AUTH_MILLIS = 10 * 60 * 1000L;

    /** The marketplaces the backend can connect: Platform.apiType -> name. */
    private static final Map<Integer, String> MARKETS = Map.of(
            ChatData.SHOPEE, "Shopee", ChatData.LAZADA, "Lazada", ChatData.TIKTOK, "TikTok Shop");

    /** A started authorisation: which account asked to connect a store of which marketplace. */
    private record AuthRequest(String account, int platform, String redirect, long expires) {
    }

    /** A code the marketplace issued for a signed-in store. */
    private record Grant(String account, int platform, String shopId, String shopName, long expires) {
    }

    /** A running or finished sync of a store. */
    private record SyncTask(String taskId, long started) {
        int progress() {
            return (int) Math.min(100, (System.currentTimeMillis() - started) * 100 / SYNC_MILLIS);
        }
    }

    private final StubServer server;
    private final StubData data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, AuthRequest> authRequests = new HashMap<>();   // state -> request
    private final Map<String, Grant> grants = new HashMap<>();               // code -> grant
    private final Map<String, SyncTask> syncs = new HashMap<>();             // shopId -> latest sync
    private int nextShop = 1;
    private int nextTask = 1;

    private StoreRoutes(StubServer server, StubData data) {
        this.server = server;
        this.data = data;
    }

    static void register(StubServer server, StubData data, HttpServer http) {
        StoreRoutes s = new StoreRoutes(server, data);
        server.route("GET", "/chat/seller/accountSellerShopMap/getAllBindShop", s::boundShops);
        server.route("GET", "/chat/seller/shopee/authorization/oauthShopee", r -> s.oauthUrl(r, ChatData.SHOPEE));
        server.route("GET", "/chat/seller/lazada/authorization/oauthLazada", r -> s.oauthUrl(r, ChatData.LAZADA));
        server.route("GET", "/chat/seller/common/authorization/oauth", r -> s.oauthUrl(r, s.platform(r)));
        server.route("GET", "/chat/seller/shopee/authorization/shopeeToken", r -> s.bind(r, ChatData.SHOPEE));
        server.route("POST", "/chat/seller/lazada/authorization/lazadaToken", r -> s.bind(r, ChatData.LAZADA));
        server.route("GET", "/chat/seller/common/authorization/bindShopByCode", r -> s.bind(r, s.platform(r)));
        server.route("POST", "/chat/seller/shopee/authorization/remove", r -> s.remove(r, ChatData.SHOPEE));
        server.route("POST", "/chat/seller/lazada/authorization/remove", r -> s.remove(r, ChatData.LAZADA));
        server.route("GET", "/chat/seller/common/authorization/remove", r -> s.remove(r, s.platform(r)));
        server.route("GET", "/chat/warehouse/task/sync", s::startSync);
        server.route("GET", "/chat/store/shop/sync", s::startSync);
        server.route("GET", "/chat/generatetask/syncProgress/isSynchronizing", s::isSynchronizing);
        server.route("GET", "/chat/warehouse/progress/query", s::syncProgress);
        server.route("GET", "/chat/generatetask/syncProgress/querySyncProgress", s::syncProgress);
        http.createContext("/market/", s::marketPage);
    }

    // ---- the backend's paths ----

    /** The account's stores as ChannelStore; all=false keeps the connected ones only. */
    private Object boundShops(StubServer.Request r) {
        Account owner = owner(r);
        boolean all = !"false".equals(r.query("all"));
        List<Object> list = new ArrayList<>();
        for (ChatData.Store s : data.chat().stores(owner.account)) {
            if (all || (s.status == 1 && s.expire == 1)) list.add(s.toChannelStore());
        }
        return list;
    }

    /** The marketplace's sign-in page for this account, with the backend's redirect URL and a state. */
    private Object oauthUrl(StubServer.Request r, int platform) {
        Account owner = owner(r);
        String state = randomHex(8);
        String redirect = server.url() + "market/shopsetting";
        authRequests.put(state, new AuthRequest(owner.account, platform, redirect, System.currentTimeMillis() + AUTH_MILLIS));
        // Shopee names its redirect parameter "redirect", the others "redirect_uri".
        String redirectName = platform == ChatData.SHOPEE ? "redirect" : "redirect_uri";
        return server.url() + "market/authorize?platform=" + platform + "&state=" + state
                + "&" + redirectName + "=" + encode(redirect);
    }

    /** Exchanges a code for the store it names: binds a new store (within the plan) or renews the account's own. */
    private Object bind(StubServer.Request r, int platform) {
        Account owner = owner(r);
        String code = r.query("code");
        Grant grant = code == null ? null : grants.remove(code);
        if (grant == null || grant.expires < System.currentTimeMillis()
                || !grant.account.equals(owner.account) || grant.platform != platform) {
            throw new StubServer.ApiError(BAD_AUTH_CODE, "The authorization has expired. Please try again.");
        }
        ChatData chat = data.chat();
        ChatData.Store store = chat.store(grant.shopId);
        if (store != null && !store.account.equals(owner.account)) {
            throw new StubServer.ApiError(STORE_TAKEN, "This store is connected to another account.");
        }
        if (store == null) {
            Account.Subscription plan = owner.subscription;
            if (plan == null || plan.storeNum >= plan.levelStoreNum) {
                int limit = plan == null ? 0 : plan.levelStoreNum;
                throw new StubServer.ApiError(STORE_LIMIT,
                        "Your plan allows " + limit + " store(s). Upgrade to connect more stores.");
            }
            plan.storeNum++;
            store = chat.addStore(owner, grant.shopId, grant.shopName, platform);
        }
        store.status = 1;
        store.expire = 1;
        store.updateTimestamp = System.currentTimeMillis();
        return true;
    }

    /** Unbinds one of the account's stores of this marketplace, with its chats. */
    private Object remove(StubServer.Request r, int platform) {
        Account owner = owner(r);
        ChatData.Store store = ownStore(owner, r.query("shopId"));
        if (store.platform != platform) throw new StubServer.ApiError(NO_STORE, "no such store on this marketplace");
        if (owner.subscription != null) owner.subscription.storeNum = Math.max(0, owner.subscription.storeNum - 1);
        syncs.remove(store.shopId);
        data.chat().removeStore(store.shopId);
        return true;
    }

    /** Starts a sync of a connected store (a running one is kept); answers its task id. */
    private Object startSync(StubServer.Request r) {
        ChatData.Store store = ownStore(owner(r), r.query("shopId"));
        if (store.status != 1 || store.expire != 1) {
            throw new StubServer.ApiError(NO_STORE, "The store authorization has expired. Please reconnect the store.");
        }
        SyncTask task = syncs.get(store.shopId);
        if (task == null || task.progress() >= 100) {
            task = new SyncTask("task" + nextTask++, System.currentTimeMillis());
            syncs.put(store.shopId, task);
            store.syncStatus = ChatData.SYNC_BATCH;
        }
        return task.taskId;
    }

    private Object isSynchronizing(StubServer.Request r) {
        ChatData.Store store = ownStore(owner(r), r.query("shopId"));
        SyncTask task = syncs.get(store.shopId);
        return task != null && task.progress() < 100;
    }

    /** The progress of the store's sync (of taskId if given); a store that never synced is done. */
    private Object syncProgress(StubServer.Request r) {
        ChatData.Store store = ownStore(owner(r), r.query("shopId"));
        SyncTask task = syncs.get(store.shopId);
        String taskId = r.query("taskId");
        if (task != null && taskId != null && !taskId.isEmpty() && !taskId.equals(task.taskId)) {
            throw new StubServer.ApiError(StubServer.NOT_FOUND, "no such task: " + taskId);
        }
        int progress = task == null ? 100 : task.progress();
        if (progress >= 100 && store.syncStatus == ChatData.SYNC_BATCH) {
            store.syncStatus = ChatData.SYNC_DONE;
            store.updateTimestamp = System.currentTimeMillis();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("progress", progress);
        return m;
    }

    // ---- the marketplaces' seller sign-in (HTML pages) ----

    /**
     * GET /market/authorize: the sign-in form for an authorisation request. POST /market/authorize: the seller's
     * store name; the marketplace issues a code and redirects to the request's redirect URL. GET /market/shopsetting:
     * the backend's landing page after the redirect.
     */
    private void marketPage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = new LinkedHashMap<>(parseForm(ex.getRequestURI().getRawQuery()));
        if (ex.getRequestMethod().equals("POST")) {
            try (InputStream in = ex.getRequestBody()) {
                form.putAll(parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
        }
        synchronized (data) {
            if (path.equals("/market/authorize") && ex.getRequestMethod().equals("GET")) {
                AuthRequest request = authRequests.get(form.getOrDefault("state", ""));
                if (request == null) page(ex, 400, "Sign-in link expired", "<p>Start again from the app.</p>");
                else page(ex, 200, MARKETS.get(request.platform) + " seller sign-in", signInForm(form.get("state"), ""));
            } else if (path.equals("/market/authorize") && ex.getRequestMethod().equals("POST")) {
                signIn(ex, form);
            } else if (path.equals("/market/shopsetting")) {
                page(ex, 200, "Store authorized", "<p>Go back to the app to finish connecting your store.</p>");
            } else {
                page(ex, 404, "Not found", "");
            }
        }
    }

    private void signIn(HttpExchange ex, Map<String, String> form) throws IOException {
        String state = form.getOrDefault("state", "");
        AuthRequest request = authRequests.get(state);
        if (request == null || request.expires < System.currentTimeMillis()) {
            page(ex, 400, "Sign-in link expired", "<p>Start again from the app.</p>");
            return;
        }
        String shopName = form.getOrDefault("shopName", "").trim();
        if (shopName.isEmpty()) {
            page(ex, 400, MARKETS.get(request.platform) + " seller sign-in", signInForm(state, "Enter your store name."));
            return;
        }
        authRequests.remove(state);
        // The marketplace knows a store by its name: one it already has keeps its shop id.
        String shopId = null;
        for (Account a : data.accounts()) {
            for (ChatData.Store s : data.chat().stores(a.account)) {
                if (s.platform == request.platform && s.shopName.equalsIgnoreCase(shopName)) shopId = s.shopId;
            }
        }
        if (shopId == null) {
            do shopId = "m" + request.platform + "-" + nextShop++; while (data.chat().store(shopId) != null);
        }
        String code = randomHex(12);
        grants.put(code, new Grant(request.account, request.platform, shopId, shopName, System.currentTimeMillis() + AUTH_MILLIS));
        String location = request.redirect + "?code=" + code + "&shop_id=" + encode(shopId) + "&state=" + state;
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
        System.out.println("[stub-server] market sign-in of " + shopName + " -> " + location);
    }

    private static String signInForm(String state, String error) {
        return (error.isEmpty() ? "" : "<p class=\"error\">" + error + "</p>")
                + "<form method=\"post\" action=\"/market/authorize\">"
                + "<input type=\"hidden\" name=\"state\" value=\"" + state + "\">"
                + "<label>Store name <input name=\"shopName\"></label>"
                + "<button type=\"submit\">Authorize</button></form>";
    }

    private static void page(HttpExchange ex, int status, String title, String body) throws IOException {
        byte[] bytes = ("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- helpers ----

    /** The seller account owning the stores of the request's account (a sub-account's main account). */
    private Account owner(StubServer.Request r) {
        Account a = server.authorized(r);
        Account main = data.account(a.mainAccount);
        return main != null ? main : a;
    }

    private ChatData.Store ownStore(Account owner, String shopId) {
        ChatData.Store store = shopId == null ? null : data.chat().store(shopId);
        if (store == null || !store.account.equals(owner.account)) {
            throw new StubServer.ApiError(NO_STORE, "no such store: " + shopId);
        }
        return store;
    }

    /** The platform query parameter of the common paths; a marketplace the backend connects. */
    private int platform(StubServer.Request r) {
        String value = r.query("platform");
        try {
            int platform = Integer.parseInt(value == null ? "" : value.trim());
            if (MARKETS.containsKey(platform)) return platform;
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new StubServer.ApiError(StubServer.BAD_REQUEST, "unknown platform: " + value);
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
