// Checks the stand-in for the app's backend (stubs/server): sign-in, onboarding, announcements and errors over HTTP.
package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Test;

public class StubServerTest {
    private final StubServer server = StubServer.start(0);
    private final OkHttpClient client = new OkHttpClient();

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String path, String json, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(server.url() + path.substring(1));
        if (json != null) b.post(RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) b.header("Token", token);
        try (okhttp3.Response r = client.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void otpSignInOnboardingAndAnnouncements() throws Exception {
        String phone = "+6289999999999";
        assertEquals(true, call("/platform/user/catpcha/send", "{\"address\":\"" + phone + "\"}", null).get("data").getAsBoolean());
        assertEquals(10001, call("/platform/user/catpcha/verify", "{\"address\":\"" + phone + "\",\"captcha\":\"x\"}", null).get("code").getAsInt());
        String otp = server.data().pendingOtp(phone);
        String token = call("/platform/user/catpcha/verify", "{\"address\":\"" + phone + "\",\"captcha\":\"" + otp + "\"}", null).get("data").getAsString();

        assertEquals(0, call("/chat/seller/accountSeller/get", null, token).getAsJsonObject("data").get("tourGuide").getAsInt());
        call("/chat/seller/accountSeller/modifyAccountInfo", "{\"nickname\":\"Ana\",\"email\":\"ana@shop.test\"}", token);
        call("/chat/seller/accountSeller/guide", "{\"tourGuide\":1}", token);
        JsonObject user = call("/chat/seller/accountSeller/get", null, token).getAsJsonObject("data");
        assertEquals("Ana|ana@shop.test|1|Free", user.get("name").getAsString() + "|" + user.get("email").getAsString() + "|"
                + user.get("tourGuide").getAsInt() + "|" + user.getAsJsonObject("subscriptionInfo").get("level").getAsString());
        assertEquals(90001, call("/chat/seller/accountSeller/get", null, "nope").get("code").getAsInt());
        assertEquals(10002, call("/chat/seller/accountToken/login", "{\"unionId\":\"owner@shop.test\",\"password\":\"x\"}", null).get("code").getAsInt());

        String account = user.get("account").getAsString();
        call("/chat/billing/notification/batchRead", "{\"account\":\"" + account + "\",\"notificationIds\":[2]}", null);
        JsonObject list = call("/chat/billing/notification/getNotificationList?account=" + account, null, null).getAsJsonObject("data");
        assertEquals(2, list.getAsJsonArray("readList").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, list.getAsJsonArray("unReadList").get(0).getAsJsonObject().get("id").getAsInt());
    }
}
