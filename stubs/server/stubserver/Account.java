// Stand-in for the app's backend: one seller account as the stand-in server keeps it (UserInfo and SubscriptionInfo shapes).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** A seller account. Fields are public so tests can set them; the server reads them under the data's lock. */
public final class Account {

    /** The app's SubscriptionLevel enum names. */
    public enum Level { Free, Lite, Advance }

    /** The plan of an account, sent as UserInfo.subscriptionInfo. */
    public static final class Subscription {
        public Level level = Level.Free;
        public Level beforeLevel = Level.Free;
        public boolean canAndroid = true;
        public int storeNum;
        public int levelStoreNum = 1;
        public int accountNum = 1;
        public int levelAccountNum = 1;
        /** Epoch milliseconds. */
        public long expireTime;

        public Subscription plan(Level level, boolean canAndroid, int levelStoreNum, int levelAccountNum, long expireTime) {
            this.level = level;
            this.canAndroid = canAndroid;
            this.levelStoreNum = levelStoreNum;
            this.levelAccountNum = levelAccountNum;
            this.expireTime = expireTime;
            return this;
        }

        public Subscription usage(int storeNum, int accountNum) {
            this.storeNum = storeNum;
            this.accountNum = accountNum;
            return this;
        }
    }

    /** Account id; StubData.addAccount fills it (and mainAccount, userId, imAccount) when blank. */
    public String account = "";
    public String mainAccount = "";
    public String userId = "";
    public String imAccount = "";
    public String shopId = "";
    /** Sign-in phone as the app sends it ("+62..."), or null. */
    public String phone;
    /** Sign-in email (also UserInfo.email), "" for none. */
    public String email = "";
    /** Email sign-in password, or null for an account that signs in by OTP only. */
    public String password;
    public String name = "";
    /** 1 = merchant owner. */
    public int userType = 1;
    /** Onboarding step (TourGuide.apiType 0..3), or null. */
    public Integer tourGuide = 0;
    /** 1 = an account with a warning to show. */
    public int status;
    /** null sends no subscriptionInfo. */
    public Subscription subscription = new Subscription();

    public Account() {
    }

    public Account(String phone, String email, String password, String name) {
        this.phone = phone;
        this.email = email == null ? "" : email;
        this.password = password;
        this.name = name == null ? "" : name;
    }

    /** The UserInfo JSON object, field names as the app's bean has them. */
    Map<String, Object> toUserInfo() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("account", account);
        m.put("mainAccount", mainAccount);
        m.put("name", name);
        m.put("email", email);
        m.put("userId", userId);
        m.put("imAccount", imAccount);
        m.put("shopId", shopId);
        m.put("status", status);
        m.put("userType", userType);
        m.put("tourGuide", tourGuide);
        m.put("subscriptionInfo", subscription == null ? null : subscriptionInfo());
        return m;
    }

    private Map<String, Object> subscriptionInfo() {
        Subscription s = subscription;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("account", account);
        m.put("beforeLevel", s.beforeLevel.name());
        m.put("level", s.level.name());
        m.put("expireTime", s.expireTime);
        m.put("storeNum", s.storeNum);
        m.put("accountNum", s.accountNum);
        m.put("levelStoreNum", s.levelStoreNum);
        m.put("levelAccountNum", s.levelAccountNum);
        m.put("canAndroid", s.canAndroid);
        return m;
    }
}
