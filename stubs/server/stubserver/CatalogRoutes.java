// Stand-in for the app's backend: the order, product and voucher paths (store and warehouse forms) over Catalog.
package stubserver;

import com.google.gson.JsonElement;

import java.util.List;

/** The paths of the orders, products and vouchers pages; every one needs a signed-in seller. */
final class CatalogRoutes {

    private final StubServer server;
    private final StubData data;
    private final Catalog catalog;

    private CatalogRoutes(StubServer server, StubData data) {
        this.server = server;
        this.data = data;
        this.catalog = data.catalog;
    }

    static void register(StubServer server, StubData data) {
        CatalogRoutes c = new CatalogRoutes(server, data);
        for (String base : new String[]{"/chat/store", "/chat/warehouse"}) {
            server.route("POST", base + "/order/queryOrderInfo", c::queryOrders);
            server.route("GET", base + "/order/getOrderInfo", c::orderInfo);
            server.route("POST", base + "/product/queryProductInfo", c::queryProducts);
        }
        server.route("GET", "/chat/store/order/syncSingelOrder", c::syncOrder);
        server.route("GET", "/chat/warehouse/task/syncOrderBySn", c::syncOrder);
        server.route("POST", "/chat/store/voucher/queryVoucherList", c::queryVouchers);
        server.route("GET", "/chat/store/voucher/getVoucherProductList", c::voucherProducts);
    }

    /** {pageNum, pageSize, orderSn, platform, shopId, buyerUserId}: a buyer's orders in a store, newest first. */
    private Object queryOrders(StubServer.Request r) {
        List<Catalog.Order> found = catalog.findOrders(owned(r, r.string("shopId", true)), r.string("buyerUserId", false),
                r.string("orderSn", false));
        return Catalog.page(found, number(r, "pageNum"), number(r, "pageSize"));
    }

    private Object orderInfo(StubServer.Request r) {
        Catalog.Order o = catalog.order(owned(r, required(r, "shopId")), required(r, "orderSn"));
        if (o == null) throw new StubServer.ApiError(StubServer.NOT_FOUND, "no such order");
        return o;
    }

    /** The store takes the marketplace's current state of the order. */
    private Object syncOrder(StubServer.Request r) {
        if (!catalog.syncOrder(owned(r, required(r, "shopId")), required(r, "orderSn"), System.currentTimeMillis())) {
            throw new StubServer.ApiError(StubServer.NOT_FOUND, "no such order");
        }
        return "ok";
    }

    /** {pageNum, pageSize, platform, shopId, keyword}: products whose name or SKU holds the keyword. */
    private Object queryProducts(StubServer.Request r) {
        List<Catalog.Product> found = catalog.findProducts(owned(r, r.string("shopId", true)), r.string("keyword", false));
        return Catalog.page(found, number(r, "pageNum"), number(r, "pageSize"));
    }

    /** {pageNum, pageSize, platform, shopId, keyword, status}. */
    private Object queryVouchers(StubServer.Request r) {
        List<Catalog.Voucher> found = catalog.findVouchers(owned(r, r.string("shopId", true)), number(r, "platform"),
                r.string("keyword", false), r.string("status", false), System.currentTimeMillis());
        return Catalog.page(found, number(r, "pageNum"), number(r, "pageSize"));
    }

    private Object voucherProducts(StubServer.Request r) {
        List<Catalog.Product> list = catalog.voucherProducts(owned(r, required(r, "shopId")), required(r, "voucherId"));
        if (list == null) throw new StubServer.ApiError(StubServer.NOT_FOUND, "no such voucher");
        return list;
    }

    /** [shopId] if it is a store of the signed-in seller's main account, else a 404. */
    private String owned(StubServer.Request r, String shopId) {
        Account a = server.authorized(r);
        ChatData.Store store = data.chat().store(shopId);
        String main = StubData.isBlank(a.mainAccount) ? a.account : a.mainAccount;
        if (store == null || !store.account.equals(main)) throw new StubServer.ApiError(StubServer.NOT_FOUND, "no such store");
        return shopId;
    }

    private static String required(StubServer.Request r, String name) {
        String v = r.query(name);
        if (StubData.isBlank(v)) throw new StubServer.ApiError(StubServer.BAD_REQUEST, "missing " + name);
        return v;
    }

    private static int number(StubServer.Request r, String name) {
        JsonElement e = r.body.get(name);
        try {
            return e.getAsInt();
        } catch (RuntimeException bad) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, name + " must be a number");
        }
    }
}
