// Stand-in for the app's backend (the real one cannot be had): a small HTTP server on 127.0.0.1 over StubData.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's REST paths from its {@link StubData}. Every JSON answer is the envelope
 * {"code":200,"msg":"success","data":...}; an error is the same envelope with another code and data null
 * (401 force upgrade carries the latest version as data). Business errors go out with HTTP 200;
 * an unknown path is HTTP 404 and a wrong method HTTP 405 (still with the envelope).
 */
public final class StubServer {

    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;
    /** The app's ForceUpgradeException; data = the latest version. */
    public static final int FORCE_UPGRADE = 401;
    public static final int NOT_FOUND = 404;
    public static final int METHOD_NOT_ALLOWED = 405;
    public static final int SERVER_ERROR = 500;
    /** The app's ReauthRequiredException: missing, unknown or revoked token. */
    public static final int REAUTH = 90001;
    /** OTP code wrong, used or expired. */
    public static final int BAD_CAPTCHA = 10001;
    /** Email login: unknown email or wrong password. */
    public static final int BAD_CREDENTIALS = 10002;
    /** modifyAccountInfo: the email belongs to another account. */
    public static final int EMAIL_TAKEN = 10003;
    /** catpcha/send: the sign header check failed (see checkSendSign). */
    public static final int BAD_SIGN = 10004;

    /** If a request carries this header with a version code below the latest minVersionCode, it gets 401. */
    public static final String VERSION_HEADER = "versionCode";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final StubData data;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private SocketServer socket;
    /** The uploads' object store. */
    public final MediaRoutes media;

    private StubServer(HttpServer http, StubData data) {
        this.http = http;
        this.data = data;
        route("GET", "/chat/seller/appVersion/getLastest", this::latestVersion);
        route("GET", "/chat/billing/notification/getNotificationList", this::notificationList);
        route("POST", "/chat/billing/notification/batchRead", this::batchRead);
        route("GET", "/chat/seller/accountSeller/get", this::accountInfo);
        route("POST", "/platform/user/catpcha/send", this::sendCaptcha);
        route("POST", "/platform/user/catpcha/verify", this::verifyCaptcha);
        route("POST", "/chat/seller/accountToken/login", this::emailLogin);
        route("POST", "/chat/seller/accountSeller/modifyAccountInfo", this::modifyAccountInfo);
        route("POST", "/chat/seller/accountSeller/guide", this::guide);
        route("POST", "/chat/seller/configAppInner/get", this::remoteConfig);
        route("POST", "/platform/push/push/device/info/binding", this::pushBinding);
        route("POST", "/platform/push/push/device/info/unbinding", this::pushUnbinding);
        route("GET", "/chat/seller/accountToken/getImToken", r -> socket.imToken(r.query("token")));
        SyncRoutes.register(this, data);
        ConversationRoutes.register(this, data);
        SearchRoutes.register(this, data);
        StoreRoutes.register(this, data, http);
        BlibliRoutes.register(this, data);
        CatalogRoutes.register(this, data);
        media = MediaRoutes.register(this, data, http);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 with the default data set; port 0 takes any free port. */
    public static StubServer start(int port) {
        return start(port, StubData.seeded());
    }

    /** Starts on 127.0.0.1 with the given data, the socket side on a free port. */
    public static StubServer start(int port, StubData data) {
        return start(port, data, 0);
    }

    /** Starts on 127.0.0.1 with the given data; socketPort 0 takes any free port. */
    public static StubServer start(int port, StubData data, int socketPort) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer server = new StubServer(http, data);
            server.socket = new SocketServer(data, socketPort).start();
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, with a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public StubData data() {
        return data;
    }

    /** The socket side (chat.socket.host 127.0.0.1, chat.socket.port socket().port()). */
    public SocketServer socket() {
        return socket;
    }

    public void stop() {
        http.stop(0);
        socket.stop();
    }

    public static void main(String[] args) {
        int port = 8080;
        int socketPort = 0;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) port = Integer.parseInt(args[++i]);
            if (args[i].equals("--socket-port") && i + 1 < args.length) socketPort = Integer.parseInt(args[++i]);
        }
        StubServer server = start(port, StubData.seeded(), socketPort);
        System.out.println("[stub-server] listening on " + server.url() + ", socket on 127.0.0.1:" + server.socket().port());
    }

    // ---- the paths ----

    private Object latestVersion(Request r) {
        String channel = r.query("channel");
        if (!"android".equals(channel)) throw new ApiError(BAD_REQUEST, "unknown channel: " + channel);
        return data.latestVersion();
    }

    private Object notificationList(Request r) {
        String account = r.query("account");
        return data.announcementsFor(StubData.isBlank(account) ? null : account);
    }

    private Object batchRead(Request r) {
        String account = r.string("account", true);
        List<Integer> ids = new ArrayList<>();
        JsonElement list = r.body.get("notificationIds");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) ids.add(asInt(e, "notificationIds"));
        } else if (list != null && !list.isJsonNull()) {
            throw new ApiError(BAD_REQUEST, "notificationIds must be a list");
        }
        data.markRead(account, ids);
        return "ok";
    }

    private Object accountInfo(Request r) {
        return authorized(r).toUserInfo();
    }

    private Object sendCaptcha(Request r) {
        String address = r.string("address", true);
        if (!checkSendSign(r.exchange, r.body)) throw new ApiError(BAD_SIGN, "bad sign");
        String code = data.issueOtp(address);
        // WhatsApp delivery is a sign-in service; this is its plain stand-in.
        System.out.println("[stub-server] OTP for " + address + ": " + code);
        return true;
    }

    /**
     * The `sign` header of catpcha/send: lowercase hex SHA-256 of the last 8 characters of the address,
     * app, clientType, googleCaptcha, sendType and situation, joined by "&".
     */
    static boolean checkSendSign(HttpExchange exchange, JsonObject body) {
        String sign = exchange.getRequestHeaders().getFirst("sign");
        if (sign == null) return false;
        StringBuilder joined = new StringBuilder();
        for (String name : new String[]{"address", "app", "clientType", "googleCaptcha", "sendType", "situation"}) {
            JsonElement e = body.get(name);
            String value = e == null || e.isJsonNull() ? "" : e.getAsString();
            if (name.equals("address")) value = value.substring(Math.max(0, value.length() - 8));
            if (joined.length() > 0) joined.append('&');
            joined.append(value);
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString().equals(sign);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object verifyCaptcha(Request r) {
        String address = r.string("address", true);
        String captcha = r.string("captcha", true);
        if (!data.useOtp(address, captcha)) throw new ApiError(BAD_CAPTCHA, "wrong or expired code");
        Account account = data.accountByPhone(address);
        if (account == null) account = data.newAccount(address, "", null, "");
        return data.issueToken(account);
    }

    private Object emailLogin(Request r) {
        String email = r.string("unionId", true);
        String password = r.string("password", false);
        Account account = data.accountByEmail(email.trim());
        if (account == null || account.password == null || !account.password.equals(password)) {
            throw new ApiError(BAD_CREDENTIALS, "wrong email or password");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", data.issueToken(account));
        return m;
    }

    private Object modifyAccountInfo(Request r) {
        Account account = authorized(r);
        String nickname = r.string("nickname", false);
        String email = r.string("email", false);
        if (!StubData.isBlank(email)) {
            Account other = data.accountByEmail(email.trim());
            if (other != null && other != account) throw new ApiError(EMAIL_TAKEN, "email already in use");
        }
        if (nickname != null) account.name = nickname.trim();
        if (email != null) account.email = email.trim();
        return true;
    }

    private Object guide(Request r) {
        Account account = authorized(r);
        JsonElement step = r.body.get("tourGuide");
        if (step == null || step.isJsonNull()) throw new ApiError(BAD_REQUEST, "missing tourGuide");
        int value = asInt(step, "tourGuide");
        if (value < 0 || value > 3) throw new ApiError(BAD_REQUEST, "tourGuide out of range: " + value);
        account.tourGuide = value;
        return true;
    }

    /** The app's remote settings as {name, value} pairs. */
    private Object remoteConfig(Request r) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, String> e : data.configs().entrySet()) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("name", e.getKey());
            m.put("value", e.getValue());
            list.add(m);
        }
        return list;
    }

    /** Remembers which push client id a device receives pushes on. */
    private Object pushBinding(Request r) {
        data.bindPush(r.string("deviceId", true), r.string("token", false));
        return "ok";
    }

    private Object pushUnbinding(Request r) {
        data.bindPush(r.string("deviceId", true), null);
        return "ok";
    }

    Account authorized(Request r) {
        Account account = data.accountForToken(r.exchange.getRequestHeaders().getFirst("Token"));
        if (account == null) throw new ApiError(REAUTH, "please sign in again");
        return account;
    }

    // ---- plumbing ----

    interface Handler {
        Object answer(Request r);
    }

    private record Route(String method, Handler handler) {
    }

    void route(String method, String path, Handler handler) {
        routes.put(path, new Route(method, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int status = 200;
        int code;
        String json;
        try {
            Route route = routes.get(path);
            if (route == null) {
                status = 404;
                throw new ApiError(NOT_FOUND, "no such path: " + path);
            }
            if (!route.method.equals(method)) {
                status = 405;
                throw new ApiError(METHOD_NOT_ALLOWED, method + " not allowed on " + path);
            }
            Request request = new Request(ex);
            synchronized (data) {
                checkVersion(ex, path);
                Object payload = route.handler.answer(request);
                json = envelope(OK, "success", payload);
            }
            code = OK;
        } catch (ApiError e) {
            code = e.code;
            synchronized (data) {
                json = envelope(e.code, e.getMessage(), e.data);
            }
        } catch (RuntimeException e) {
            status = 500;
            code = SERVER_ERROR;
            json = envelope(SERVER_ERROR, String.valueOf(e), null);
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println("[stub-server] " + method + " " + path + " -> " + code);
    }

    /** 401 with the latest version as data when the request names a version code below minVersionCode. */
    private void checkVersion(HttpExchange ex, String path) {
        String header = ex.getRequestHeaders().getFirst(VERSION_HEADER);
        AppVersion latest = data.latestVersion();
        // the start page's two reads stay open, so an outdated build still learns of the release
        if (header == null || latest == null || path.endsWith("/appVersion/getLastest")
                || path.endsWith("/notification/getNotificationList")) return;
        try {
            if (Long.parseLong(header.trim()) < latest.minVersionCode) {
                throw new ApiError(FORCE_UPGRADE, "Force upgrade!", latest);
            }
        } catch (NumberFormatException ignored) {
            // not a version code: no check
        }
    }

    private static String envelope(int code, String msg, Object payload) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", payload);
        return GSON.toJson(m);
    }

    static int asInt(JsonElement e, String name) {
        try {
            return e.getAsInt();
        } catch (RuntimeException bad) {
            throw new ApiError(BAD_REQUEST, name + " must be a number");
        }
    }

    /** An answer other than success. */
    static final class ApiError extends RuntimeException {
        final int code;
        final Object data;

        ApiError(int code, String msg) {
            this(code, msg, null);
        }

        ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its query parameters and its body (a JSON object, or else form fields as strings). */
    static final class Request {
        final HttpExchange exchange;
        final Map<String, String> query;
        final JsonObject body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            this.body = parseBody(exchange);
        }

        String query(String name) {
            return query.get(name);
        }

        /** A body field as a string; a required field that is missing or blank is a 400. */
        String string(String name, boolean required) {
            JsonElement e = body.get(name);
            String value = e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            if (required && StubData.isBlank(value)) throw new ApiError(BAD_REQUEST, "missing " + name);
            return value;
        }

        private static JsonObject parseBody(HttpExchange ex) throws IOException {
            String text;
            try (InputStream in = ex.getRequestBody()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            if (text.isEmpty()) return new JsonObject();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (!text.startsWith("{") && type != null && type.startsWith("application/x-www-form-urlencoded")) {
                JsonObject o = new JsonObject();
                parseForm(text).forEach((k, v) -> o.add(k, new JsonPrimitive(v)));
                return o;
            }
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (JsonParseException ignored) {
                // answered below
            }
            throw new ApiError(BAD_REQUEST, "body is not a JSON object");
        }

        private static Map<String, String> parseForm(String raw) {
            Map<String, String> m = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return m;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return m;
        }
    }
}
