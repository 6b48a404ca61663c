// Stand-in for the app's backend and its object store: STS upload tokens, an OSS-style bucket on this server, the marketplace image uploads, getVideoInfo.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The upload side of sending media. getToken hands out short-lived STS credentials whose endPoint is this server;
 * the SDK then PUTs the file to /{bucket}/{key} here (the key and security token must be ones this server issued),
 * and GET serves it back. The Shopee/TikTok image uploads take a multipart file and answer its URL. getVideoInfo
 * finds an uploaded video by the MD5 of its bytes.
 */
public final class MediaRoutes {

    static final String BUCKET = "chat-media";
    private static final Gson GSON = new Gson();

    /** An uploaded object. */
    public static final class StoredObject {
        public final byte[] bytes;
        public final String md5;
        public final String contentType;

        public StoredObject(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.md5 = md5(bytes);
            this.contentType = contentType;
        }
    }

    private final StubServer server;
    private final StubData data;
    /** key -> object. */
    public final Map<String, StoredObject> objects = new LinkedHashMap<>();
    /** access key id -> {secret, security token, root path}. */
    private final Map<String, String[]> tokens = new HashMap<>();
    /** Set by tests: the bucket refuses every upload (as a full or failing store would). */
    public volatile boolean refuseUploads;

    private MediaRoutes(StubServer server, StubData data) {
        this.server = server;
        this.data = data;
    }

    static MediaRoutes register(StubServer server, StubData data, HttpServer http) {
        MediaRoutes m = new MediaRoutes(server, data);
        server.route("GET", "/chat/oss/sts/getToken", m::stsToken);
        server.route("GET", "/chat/oss/media/getVideoInfo", m::videoInfo);
        http.createContext("/" + BUCKET + "/", m::bucket);
        http.createContext("/chat/seller/ossPlatform/", m::platformUpload);
        return m;
    }

    /** {app=chat, situation=SendImage|SendVideo}: credentials for one folder of the bucket. */
    private Object stsToken(StubServer.Request r) {
        Account a = server.authorized(r);
        String situation = r.query("situation");
        if (!"SendImage".equals(situation) && !"SendVideo".equals(situation)) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "unknown situation: " + situation);
        }
        String id = "STS." + UUID.randomUUID().toString().replace("-", "");
        String[] t = {UUID.randomUUID().toString(), UUID.randomUUID().toString(), "chat/" + a.account + "/" + situation};
        synchronized (this) {
            tokens.put(id, t);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessKeyId", id);
        m.put("accessKeySecret", t[0]);
        m.put("bucketName", BUCKET);
        // The expiration is only reported, one hour ahead. Nothing in this stub checks it, so an
        // issued key id and security token keep working, unlike STS credentials, which OSS rejects
        // once expired.
        m.put("expiration", java.time.Instant.now().plusSeconds(3600).toString());
        m.put("region", "local");
        m.put("rootPath", t[2]);
        m.put("securityToken", t[1]);
        m.put("endPoint", "http://127.0.0.1:" + server.port());
        m.put("platform", "aliyun");
        return m;
    }

    /** {shopId, sightMD5}: the video already uploaded with these bytes, or null. */
    private Object videoInfo(StubServer.Request r) {
        server.authorized(r);
        String md5 = r.query("sightMD5");
        synchronized (this) {
            for (Map.Entry<String, StoredObject> e : objects.entrySet()) {
                if (md5 == null || !e.getValue().md5.equalsIgnoreCase(md5)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("videoUrl", url(e.getKey()));
                m.put("coverUrl", "");
                m.put("videoId", e.getValue().md5);
                m.put("size", e.getValue().bytes.length);
                m.put("bucketName", BUCKET);
                m.put("ossObjectName", e.getKey());
                return m;
            }
        }
        return null;
    }

    public String url(String key) {
        return "http://127.0.0.1:" + server.port() + "/" + BUCKET + "/" + key;
    }

    /** PUT stores an object under a key of an issued token's folder; GET answers it. */
    private void bucket(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring(BUCKET.length() + 2);
        byte[] body = ex.getRequestBody().readAllBytes();
        int status;
        byte[] answer = new byte[0];
        synchronized (this) {
            if ("PUT".equals(ex.getRequestMethod())) {
                status = mayPut(ex, key) ? 200 : 403;
                if (status == 200) {
                    StoredObject o = new StoredObject(body, ex.getRequestHeaders().getFirst("Content-Type"));
                    objects.put(key, o);
                    ex.getResponseHeaders().set("ETag", "\"" + o.md5.toUpperCase() + "\"");
                }
            } else if ("GET".equals(ex.getRequestMethod()) && objects.containsKey(key)) {
                status = 200;
                answer = objects.get(key).bytes;
            } else {
                // Refused and missing objects get a bare status with an empty body here. OSS
                // answers errors such as NoSuchKey or AccessDenied with an XML error document.
                status = 404;
            }
        }
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        reply(ex, status, answer);
        System.out.println("[stub-server] " + ex.getRequestMethod() + " /" + BUCKET + "/" + key + " -> " + status);
    }

    /** The request is signed with an issued key id ("OSS id:signature"), carries its security token, and writes in its folder. */
    private boolean mayPut(HttpExchange ex, String key) {
        if (refuseUploads) return false;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) return false;
        String[] t = tokens.get(auth.substring(4, auth.indexOf(':')));
        // Only the access key id in the Authorization header is looked up. The signature after the
        // colon is never checked, whereas Alibaba Cloud OSS recomputes it and answers 403
        // SignatureDoesNotMatch when it differs.
        return t != null && t[1].equals(ex.getRequestHeaders().getFirst("x-oss-security-token")) && key.startsWith(t[2] + "/");
    }

    /** POST /chat/seller/ossPlatform/{shopee|tiktok}/upload, multipart {file, shopId}: the image's URL. */
    private void platformUpload(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        int code = StubServer.OK;
        String msg = "success";
        Object payload = null;
        synchronized (data) {
            Account a = data.accountForToken(ex.getRequestHeaders().getFirst("Token"));
            String platform = path.replaceAll("^/chat/seller/ossPlatform/([^/]+)/upload$", "$1");
            Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
            String shopId = parts.containsKey("shopId") ? new String(parts.get("shopId"), StandardCharsets.UTF_8) : null;
            ChatData.Store store = shopId == null ? null : data.chat().store(shopId);
            if (a == null) {
                code = StubServer.REAUTH;
                msg = "please sign in again";
            } else if (!platform.equals("shopee") && !platform.equals("tiktok")) {
                code = StubServer.NOT_FOUND;
                msg = "no such path: " + path;
            } else if (!parts.containsKey("file") || store == null || !store.account.equals(a.mainAccount)) {
                code = StubServer.BAD_REQUEST;
                msg = "missing file or unknown store";
            } else {
                String key = platform + "/" + shopId + "/" + UUID.randomUUID();
                synchronized (this) {
                    objects.put(key, new StoredObject(parts.get("file"), "image/*"));
                }
                payload = url(key);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", payload);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(ex, 200, GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
        System.out.println("[stub-server] POST " + path + " -> " + code);
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headersStart = at + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                ByteArrayOutputStream part = new ByteArrayOutputStream();
                part.write(body, headersEnd + 4, next - 2 - (headersEnd + 4));
                parts.put(name.group(1), part.toByteArray());
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void reply(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
