// Stand-in for the app's backend: the latest app release as the stand-in server keeps it (the app's UpgradeBean shape).
package stubserver;

/** Field names match the app's UpgradeBean; the server sends it as it is. */
public final class AppVersion {
    /** The version code of the app build in this tree. */
    public static final long APP_VERSION_CODE = 10503003L;

    public String versionName;
    public long versionCode;
    /** Builds below this must upgrade (the app's force upgrade). */
    public long minVersionCode;
    public String title;
    public String websiteUrl;
    public String marketUrl;

    public AppVersion(String versionName, long versionCode, long minVersionCode, String title, String websiteUrl, String marketUrl) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.minVersionCode = minVersionCode;
        this.title = title;
        this.websiteUrl = websiteUrl;
        this.marketUrl = marketUrl;
    }
}
