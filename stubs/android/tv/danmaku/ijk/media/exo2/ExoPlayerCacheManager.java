// Stand-in for GSYVideoPlayer's exo2 module ExoPlayerCacheManager (the library is not served): the cache the
// app selects, keeping downloaded copies of played videos.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.util.Log;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plays a finished copy from the app's cache folder when there is one; otherwise plays the address and,
 * with cacheWithPlay, downloads a copy in the background for the next time.
 */
public class ExoPlayerCacheManager implements ICacheManager {

    private static final String TAG = "ExoPlayerCacheManager";
    private static final Set<String> DOWNLOADING = Collections.synchronizedSet(new HashSet<>());
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public String resolve(Context context, String url, boolean cacheWithPlay) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) return url;
        File dir = new File(context.getCacheDir(), "gsy_video_cache");
        File copy = new File(dir, key(url));
        if (copy.isFile() && copy.length() > 0) return copy.getAbsolutePath();
        // The library caches the bytes the player itself streams, through ExoPlayer's cache. This
        // stub instead fetches the whole file a second time on its own thread, and it plays that
        // copy only on a later call, once the copy is complete.
        if (cacheWithPlay && DOWNLOADING.add(url)) {
            new Thread(() -> download(url, dir, copy), "video-cache").start();
        }
        return url;
    }

    private static void download(String url, File dir, File copy) {
        File partial = new File(dir, copy.getName() + ".part");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) return;
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) return;
                try (InputStream in = body.byteStream(); OutputStream out = Files.newOutputStream(partial.toPath())) {
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                }
            }
            if (!partial.renameTo(copy)) Log.w(TAG, "cannot keep " + copy);
        } catch (Exception e) {
            Log.w(TAG, "caching " + url + " failed", e);
        } finally {
            if (partial.exists() && !partial.delete()) Log.w(TAG, "cannot delete " + partial);
            DOWNLOADING.remove(url);
        }
    }

    private static String key(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode());
        }
    }
}
