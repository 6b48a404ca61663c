// Stand-in for the app's backend: the orders, products and vouchers the server keeps per store (shop id).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Orders, products and vouchers of each store, as the app reads them (OrderResponseItem, ProductBean, VoucherBean
 * field names). An order also has the state the marketplace holds for it: a sync copies that state over.
 * Read and changed under the StubData lock, like the rest of the data.
 */
public final class Catalog {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** One line of an order (OrderProductResponseItem). */
    public static final class OrderLine {
        public int id;
        public String orderSn;
        public int platform;
        public String shopId;
        public String productName;
        public String masterSku;
        public String variations = "";
        public String skuImage = "";
        public int price;
        public int qty;
    }

    /** An order (OrderResponseItem); {@link #marketplaceStates} is the marketplace's state, applied by a sync. */
    public static final class Order {
        public String orderSn;
        public String shopId;
        public int platform;
        public String buyerUserId;
        public String buyerName;
        public String buyerPhone = "";
        public String buyerNotes = "";
        public String recipientAddress = "";
        public String paymentMethod = "";
        public String courier = "";
        public String shipmentNumber = "";
        public String orderStates;
        /** Seconds, as the app formats it. */
        public long createdDate;
        public long createTime;
        public long updateTime;
        public int shippingCost;
        public int storeDiscount;
        public int subtotal;
        public int totalPrice;
        public int totalQty;
        public String groupId;
        public List<OrderLine> orderDetailInfos = new ArrayList<>();
        public transient String marketplaceStates;
    }

    /** A product of a store (ProductBean). */
    public static final class Product {
        public String itemId;
        public String itemSku;
        public String name;
        public String imageUrl = "";
        public String productUrl = "";
        public double minPrice;
        public double maxPrice;
        public int stock;
        public String unit = "pcs";
    }

    /** A voucher (VoucherBean); its status follows its times, an ended voucher is listed no more. */
    public static final class Voucher {
        public long id;
        public int platform;
        public String shopId;
        public String voucherId;
        public String voucherName;
        public String voucherCode;
        /** SHOP: every product of the store; PRODUCT: {@link #itemIds}. */
        public String voucherType = "SHOP";
        public long minSpend;
        public long usageQuantity;
        public long currentUsage;
        public long startTime;
        public long endTime;
        public String discountAmount = "0";
        public String discountPercentage = "0";
        public String rewardType = "FIX_AMOUNT";
        public String status;
        public transient List<String> itemIds = new ArrayList<>();

        /** ONGOING, UPCOMING, or null once ended. */
        String statusAt(long now) {
            if (now < startTime) return "UPCOMING";
            return now < endTime ? "ONGOING" : null;
        }
    }

    private final Map<String, List<Order>> orders = new LinkedHashMap<>();
    private final Map<String, List<Product>> products = new LinkedHashMap<>();
    private final Map<String, List<Voucher>> vouchers = new LinkedHashMap<>();
    private long nextVoucherId = 1;
    private int nextLineId = 1;
    private int nextOrderNo = 1;

    // ---- orders ----

    public synchronized Order addOrder(String shopId, int platform, String orderSn, String buyerUserId, String buyerName,
                                       String state, long createdMillis, Object... lines) {
        Order o = new Order();
        o.shopId = shopId;
        o.platform = platform;
        o.orderSn = orderSn;
        o.buyerUserId = buyerUserId;
        o.buyerName = buyerName;
        o.orderStates = state;
        o.marketplaceStates = state;
        o.createdDate = createdMillis / 1000;
        o.createTime = createdMillis;
        o.updateTime = createdMillis;
        o.recipientAddress = "Jl. Sudirman 1, Jakarta";
        o.paymentMethod = "Bank transfer";
        // lines come as (product name, unit price, quantity) triples
        for (int i = 0; i + 2 < lines.length; i += 3) {
            OrderLine l = new OrderLine();
            l.id = nextLineId++;
            l.orderSn = orderSn;
            l.platform = platform;
            l.shopId = shopId;
            l.productName = (String) lines[i];
            l.masterSku = "SKU-" + l.id;
            l.price = (Integer) lines[i + 1];
            l.qty = (Integer) lines[i + 2];
            o.orderDetailInfos.add(l);
            o.subtotal += l.price * l.qty;
            o.totalQty += l.qty;
        }
        o.shippingCost = 10000;
        o.totalPrice = o.subtotal + o.shippingCost;
        orders.computeIfAbsent(shopId, k -> new ArrayList<>()).add(o);
        return o;
    }

    public synchronized Order order(String shopId, String orderSn) {
        for (Order o : orders.getOrDefault(shopId, List.of())) if (o.orderSn.equals(orderSn)) return o;
        return null;
    }

    /** A store's orders, newest first, for one buyer if [buyerUserId] is given, whose number contains [orderSn]. */
    public synchronized List<Order> findOrders(String shopId, String buyerUserId, String orderSn) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.getOrDefault(shopId, List.of())) {
            if (!StubData.isBlank(buyerUserId) && !buyerUserId.equals(o.buyerUserId)) continue;
            if (!StubData.isBlank(orderSn) && !o.orderSn.toLowerCase(Locale.ROOT).contains(orderSn.trim().toLowerCase(Locale.ROOT))) continue;
            out.add(o);
        }
        out.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return out;
    }

    /** The marketplace changes an order's state; the store's copy changes on the next sync. */
    public synchronized void marketplaceUpdate(String shopId, String orderSn, String state) {
        order(shopId, orderSn).marketplaceStates = state;
    }

    /** Copies the marketplace's state of the order into the store; false if the store has no such order. */
    public synchronized boolean syncOrder(String shopId, String orderSn, long now) {
        Order o = order(shopId, orderSn);
        if (o == null) return false;
        if (!o.marketplaceStates.equals(o.orderStates)) {
            o.orderStates = o.marketplaceStates;
            o.updateTime = now;
        }
        return true;
    }

    // ---- products ----

    public synchronized Product addProduct(String shopId, String itemId, String name, double minPrice, double maxPrice, int stock) {
        Product p = new Product();
        p.itemId = itemId;
        p.itemSku = "SKU-" + itemId;
        p.name = name;
        p.minPrice = minPrice;
        p.maxPrice = maxPrice;
        p.stock = stock;
        p.productUrl = "https://shop.example/" + shopId + "/item/" + itemId;
        products.computeIfAbsent(shopId, k -> new ArrayList<>()).add(p);
        return p;
    }

    /** A store's products whose name or SKU contains [keyword]. */
    public synchronized List<Product> findProducts(String shopId, String keyword) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<Product> out = new ArrayList<>();
        for (Product p : products.getOrDefault(shopId, List.of())) {
            if (key.isEmpty() || p.name.toLowerCase(Locale.ROOT).contains(key) || p.itemSku.toLowerCase(Locale.ROOT).contains(key)) {
                out.add(p);
            }
        }
        return out;
    }

    // ---- vouchers ----

    public synchronized Voucher addVoucher(String shopId, int platform, String name, String code, long start, long end,
                                           long quota, long used, String discountAmount, String... itemIds) {
        Voucher v = new Voucher();
        v.id = nextVoucherId++;
        v.voucherId = String.valueOf(700000 + v.id);
        v.shopId = shopId;
        v.platform = platform;
        v.voucherName = name;
        v.voucherCode = code;
        v.startTime = start;
        v.endTime = end;
        v.usageQuantity = quota;
        v.currentUsage = used;
        v.discountAmount = discountAmount;
        if (itemIds.length > 0) {
            v.voucherType = "PRODUCT";
            v.itemIds.addAll(List.of(itemIds));
        }
        vouchers.computeIfAbsent(shopId, k -> new ArrayList<>()).add(v);
        return v;
    }

    /**
     * A store's vouchers not yet ended, of [status] (ALL, ONGOING or UPCOMING), whose id (Lazada, platform 4) or
     * code (the others) contains [keyword]; each with its status at [now].
     */
    public synchronized List<Voucher> findVouchers(String shopId, int platform, String keyword, String status, long now) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<Voucher> out = new ArrayList<>();
        for (Voucher v : vouchers.getOrDefault(shopId, List.of())) {
            String s = v.statusAt(now);
            if (s == null || !(StubData.isBlank(status) || "ALL".equals(status) || status.equals(s))) continue;
            String searched = platform == 4 ? v.voucherId : v.voucherCode;
            if (!key.isEmpty() && !searched.toLowerCase(Locale.ROOT).contains(key)) continue;
            v.status = s;
            out.add(v);
        }
        return out;
    }

    /** The products a voucher applies to: the whole store for a shop voucher; null if the store has no such voucher. */
    public synchronized List<Product> voucherProducts(String shopId, String voucherId) {
        for (Voucher v : vouchers.getOrDefault(shopId, List.of())) {
            if (!v.voucherId.equals(voucherId)) continue;
            if (v.itemIds.isEmpty()) return findProducts(shopId, null);
            List<Product> out = new ArrayList<>();
            for (Product p : products.getOrDefault(shopId, List.of())) if (v.itemIds.contains(p.itemId)) out.add(p);
            return out;
        }
        return null;
    }

    // ---- paging ----

    /** BasePage of [all] for 1-based [pageNum] of [pageSize]: {total, size, current, pages, records}. */
    public static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        if (pageNum < 1 || pageSize < 1) throw new StubServer.ApiError(StubServer.BAD_REQUEST, "pageNum and pageSize start at 1");
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("size", pageSize);
        m.put("current", pageNum);
        m.put("pages", (all.size() + pageSize - 1) / pageSize);
        m.put("records", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    /** Seeds each store of [account] that has a chat: orders of its first chat's buyer, products and vouchers. */
    void seed(ChatData chat, String account, long now) {
        for (ChatData.Store store : chat.stores(account)) {
            List<ChatData.ChatSession> sessions = chat.sessions(store.shopId);
            if (sessions.isEmpty()) continue;
            ChatData.Buyer buyer = sessions.get(0).buyer;
            seedStore(store.shopId, store.platform, buyer.userId, now);
            for (Order o : orders.get(store.shopId)) {
                o.buyerName = buyer.nickname;
                o.groupId = sessions.get(0).groupId;
            }
        }
    }

    /** Two orders of [buyerUserId], three products (one out of stock) and three vouchers for store [shopId]. */
    public void seedStore(String shopId, int platform, String buyerUserId, long now) {
        addOrder(shopId, platform, String.format("2612%06dA", nextOrderNo++), buyerUserId, "Buyer", "READY_TO_SHIP", now - 3 * DAY,
                "Batik shirt", 150000, 1, "Cotton scarf", 50000, 2);
        addOrder(shopId, platform, String.format("2612%06dB", nextOrderNo++), buyerUserId, "Buyer", "COMPLETED", now - 20 * DAY,
                "Leather belt", 90000, 1);
        Product shirt = addProduct(shopId, shopId + "-1", "Batik shirt", 150000, 175000, 12);
        addProduct(shopId, shopId + "-2", "Cotton scarf", 50000, 50000, 40);
        addProduct(shopId, shopId + "-3", "Leather belt", 90000, 90000, 0);
        addVoucher(shopId, platform, "Payday sale", "PAYDAY10", now - DAY, now + 7 * DAY, 100, 12, "10000");
        addVoucher(shopId, platform, "Shirt week", "SHIRT5", now - DAY, now + 7 * DAY, 50, 0, "5000", shirt.itemId);
        addVoucher(shopId, platform, "New year", "NY2027", now + 10 * DAY, now + 20 * DAY, 100, 0, "20000");
    }
}
