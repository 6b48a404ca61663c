// Stand-in for the app's backend: the in-memory data the stand-in server reads and changes (accounts, tokens, OTPs, announcements, version).
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * All state of the stand-in server. Every method locks this object; the server does too while it
 * answers a request, so tests may change the data between (or during) requests.
 */
public final class StubData {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> account id
    private final Map<String, long[]> otps = new HashMap<>();            // address -> {code, expiry ms}
    private final List<Announcement> announcements = new ArrayList<>();
    private final Map<String, Set<Integer>> readIds = new HashMap<>();   // account -> read announcement ids
    private AppVersion latestVersion;
    private final Map<String, String> configs = new LinkedHashMap<>();  // remote setting name -> value
    private final Map<String, String> pushIds = new HashMap<>();         // device id -> push client id
    private final ChatData chat = new ChatData();
    private final ConversationRoutes.Conversations conversations = new ConversationRoutes.Conversations();
    private final Map<String, Integer> blibliStates = new HashMap<>();    // shop id -> its web chat's result code
    /** Orders, products and vouchers per store. */
    public final Catalog catalog = new Catalog();
    private int nextAccountId = 100001;
    private int nextAnnouncementId = 1;

    /** How long an OTP stays valid. */
    public long otpTtlMillis = 5 * 60 * 1000L;

    /** Empty data: no accounts, no announcements, no version. */
    public StubData() {
    }

    /**
     * The default data set:
     * owner (100001)    +6281111111111 / owner@shop.test / owner123, tourGuide 3, Advance plan within limits, read announcement 1;
     * new user (100002) +6282222222222, OTP only, tourGuide 0, Free trial;
     * over limit (100003) +6283333333333 / over@shop.test / over123, tourGuide 3, Lite plan with 3 stores of 2;
     * the owner's chats (ChatData.seed): four stores, four sessions with messages, stickers, quick replies;
     * announcements 1 and 2; latest version 1.5.3 (10503003), the build in this tree.
     */
    public static StubData seeded() {
        StubData d = new StubData();
        long now = System.currentTimeMillis();

        Account owner = new Account("+6281111111111", "owner@shop.test", "owner123", "Owner Shop");
        owner.tourGuide = 3;
        owner.subscription.plan(Account.Level.Advance, true, 10, 5, now + 365 * DAY).usage(2, 1);
        owner.subscription.beforeLevel = Account.Level.Advance;
        d.addAccount(owner);
        d.chat.seed(owner);
        d.catalog.seed(d.chat, owner.account, now);

        Account fresh = new Account("+6282222222222", "", null, "");
        fresh.tourGuide = 0;
        fresh.subscription.plan(Account.Level.Free, true, 1, 1, now + 14 * DAY).usage(0, 1);
        d.addAccount(fresh);

        Account over = new Account("+6283333333333", "over@shop.test", "over123", "Over Limit Shop");
        over.tourGuide = 3;
        over.subscription.plan(Account.Level.Lite, true, 2, 1, now + 30 * DAY).usage(3, 1);
        over.subscription.beforeLevel = Account.Level.Advance;
        d.addAccount(over);

        d.addAnnouncement("maintenance", "Scheduled maintenance",
                "Chat sync pauses on Sunday 01:00-03:00 (UTC+7).", "", "", null);
        d.addAnnouncement("terms", "New terms of service",
                "Please read the updated terms before you go on.", "Read the terms",
                "https://www.chat.example/terms", 5L);
        d.markRead(owner.account, List.of(1));

        d.setLatestVersion(new AppVersion("1.5.3", AppVersion.APP_VERSION_CODE, 10500000L,
                "Version 1.5.3", "https://www.chat.example/download", ""));
        return d;
    }

    // ---- accounts ----

    /** Adds an account; a blank account id gets the next free one, and blank mainAccount/userId/imAccount/shopId follow it. */
    public synchronized Account addAccount(Account a) {
        if (isBlank(a.account)) {
            while (accounts.containsKey(String.valueOf(nextAccountId))) nextAccountId++;
            a.account = String.valueOf(nextAccountId++);
        }
        if (accounts.containsKey(a.account)) throw new IllegalArgumentException("account exists: " + a.account);
        if (isBlank(a.mainAccount)) a.mainAccount = a.account;
        if (isBlank(a.userId)) a.userId = "u" + a.account;
        if (isBlank(a.imAccount)) a.imAccount = "SellerIm:" + a.account;
        if (isBlank(a.shopId)) a.shopId = a.account + "-shop";
        accounts.put(a.account, a);
        return a;
    }

    /** Creates and adds a merchant owner at tourGuide 0 with a 14-day Free plan. */
    public synchronized Account newAccount(String phone, String email, String password, String name) {
        Account a = new Account(phone, email, password, name);
        a.subscription.plan(Account.Level.Free, true, 1, 1, System.currentTimeMillis() + 14 * DAY).usage(0, 1);
        return addAccount(a);
    }

    public synchronized Account removeAccount(String account) {
        tokens.values().removeIf(account::equals);
        return accounts.remove(account);
    }

    public synchronized Account account(String account) {
        return accounts.get(account);
    }

    public synchronized Account accountByPhone(String phone) {
        for (Account a : accounts.values()) if (phone != null && phone.equals(a.phone)) return a;
        return null;
    }

    public synchronized Account accountByEmail(String email) {
        for (Account a : accounts.values()) if (!isBlank(email) && email.equalsIgnoreCase(a.email)) return a;
        return null;
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    // ---- tokens ----

    /** A new token for the account (earlier tokens stay valid). */
    public synchronized String issueToken(Account a) {
        String token = randomHex(16);
        tokens.put(token, a.account);
        return token;
    }

    /** The account a token was issued to, or null for an unknown/revoked token. */
    public synchronized Account accountForToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    public synchronized void revokeTokens(String account) {
        tokens.values().removeIf(account::equals);
    }

    // ---- OTP codes ----

    /** Makes a fresh 4-digit code, the length the app submits at, for the address (replacing an earlier one). */
    public synchronized String issueOtp(String address) {
        int code = random.nextInt(10_000);
        otps.put(address, new long[]{code, System.currentTimeMillis() + otpTtlMillis});
        return String.format("%04d", code);
    }

    /** The pending code for the address, or null if none or expired. */
    public synchronized String pendingOtp(String address) {
        long[] otp = otps.get(address);
        if (otp == null || otp[1] < System.currentTimeMillis()) return null;
        return String.format("%04d", otp[0]);
    }

    /** True if the code matches the pending one; a matching code is used up. */
    public synchronized boolean useOtp(String address, String code) {
        String pending = pendingOtp(address);
        if (pending == null || !pending.equals(code == null ? null : code.trim())) return false;
        otps.remove(address);
        return true;
    }

    public synchronized void expireOtp(String address) {
        otps.remove(address);
    }

    // ---- announcements ----

    /** Adds an announcement with the next id. */
    public synchronized Announcement addAnnouncement(String name, String title, String content,
                                                     String urlTitle, String url, Long countdown) {
        Announcement n = new Announcement(nextAnnouncementId++, name, title, content, urlTitle, url, countdown);
        announcements.add(n);
        return n;
    }

    public synchronized boolean removeAnnouncement(int id) {
        return announcements.removeIf(n -> n.id == id);
    }

    public synchronized List<Announcement> announcements() {
        return new ArrayList<>(announcements);
    }

    /** Marks the ids read for the account (ids of no announcement are ignored). */
    public synchronized void markRead(String account, Collection<Integer> ids) {
        Set<Integer> read = readIds.computeIfAbsent(account, k -> new TreeSet<>());
        for (Integer id : ids) {
            for (Announcement n : announcements) if (id != null && n.id == id) read.add(id);
        }
    }

    public synchronized Set<Integer> readIds(String account) {
        return new LinkedHashSet<>(readIds.getOrDefault(account, Set.of()));
    }

    /** {readList, unReadList} for the account; with no account every announcement is unread. */
    synchronized Map<String, Object> announcementsFor(String account) {
        Set<Integer> read = account == null ? Set.of() : readIds.getOrDefault(account, Set.of());
        List<Announcement> readList = new ArrayList<>();
        List<Announcement> unReadList = new ArrayList<>();
        for (Announcement n : announcements) (read.contains(n.id) ? readList : unReadList).add(n);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("readList", readList);
        m.put("unReadList", unReadList);
        return m;
    }

    // ---- app version ----

    /** The release getLastest answers with (null answers data null). */
    public synchronized void setLatestVersion(AppVersion v) {
        latestVersion = v;
    }

    public synchronized AppVersion latestVersion() {
        return latestVersion;
    }

    // ---- remote settings and push ----

    /** The remote settings configAppInner/get answers with; empty by default (the app keeps its defaults). */
    public synchronized Map<String, String> configs() {
        return configs;
    }

    /** Binds [pushId] to the device, or unbinds it with null. */
    public synchronized void bindPush(String deviceId, String pushId) {
        if (pushId == null) pushIds.remove(deviceId);
        else pushIds.put(deviceId, pushId);
    }

    /** The push client id the device is bound to, or null. */
    public synchronized String boundPushId(String deviceId) {
        return pushIds.get(deviceId);
    }

    /** Sets the Blibli web chat state of a store: 0 usable, else the result code getChatUrl answers with. */
    public synchronized void setBlibliState(String shopId, int code) {
        blibliStates.put(shopId, code);
    }

    public synchronized int blibliState(String shopId) {
        return blibliStates.getOrDefault(shopId, 0);
    }

    /** The chat data: stores, sessions, messages, events, stickers, quick replies (see ChatData). */
    public ChatData chat() {
        return chat;
    }

    /** What the conversation page's paths keep beside the chat data (see ConversationRoutes). */
    public ConversationRoutes.Conversations conversations() {
        return conversations;
    }

    // ---- helpers ----

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
