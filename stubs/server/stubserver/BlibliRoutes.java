// Stand-in for the app's backend: the Blibli web chat's sign-in URL per store (GET /chat/seller/blibli/iframe/getChatUrl) over ChatData's stores.
package stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the signed-in account's Blibli store the URL of its seller web chat, carrying a sign-in ticket the
 * server keeps per store: the same ticket until refresh=1 asks for a new sign-in. A store that is not the
 * account's Blibli store is a bad request; its states give the page's result codes.
 */
final class BlibliRoutes {

    static final int BLIBLI = 8;
    /** The store's authorisation has expired (ChatData.Store.expire 0). */
    static final int STORE_EXPIRED = 60001;
    /** The seller has not bound the chat client to the store in the marketplace. */
    static final int NOT_BIND_CLIENT = 60002;
    /** The store's seller API key changed since it was connected. */
    static final int API_SELLER_KEY_CHANGED = 60003;
    /** The marketplace's chat is not reachable now. */
    static final int TRY_LATER = 60004;

    private final StubServer server;
    private final StubData data;
    /** shopId -> its current sign-in ticket. */
    private final Map<String, String> tickets = new HashMap<>();
    private int issued;

    private BlibliRoutes(StubServer server, StubData data) {
        this.server = server;
        this.data = data;
    }

    static void register(StubServer server, StubData data) {
        BlibliRoutes s = new BlibliRoutes(server, data);
        server.route("GET", "/chat/seller/blibli/iframe/getChatUrl", s::chatUrl);
    }

    private Object chatUrl(StubServer.Request r) {
        Account a = server.authorized(r);
        String shopId = r.query("shopId");
        ChatData.Store store = StubData.isBlank(shopId) ? null : data.chat().store(shopId);
        if (store == null || store.platform != BLIBLI || !store.account.equals(a.mainAccount)) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "no Blibli store " + shopId);
        }
        if (store.expire == 0) throw new StubServer.ApiError(STORE_EXPIRED, "store authorisation expired");
        int state = data.blibliState(shopId);
        if (state != 0) throw new StubServer.ApiError(state, "Blibli chat unavailable");
        String ticket = tickets.get(shopId);
        if (ticket == null || "1".equals(r.query("refresh"))) {
            ticket = shopId + "-" + (++issued);
            tickets.put(shopId, ticket);
        }
        return server.url() + "blibli/seller-chat/conversations?shop=" + shopId + "&ticket=" + ticket;
    }
}
