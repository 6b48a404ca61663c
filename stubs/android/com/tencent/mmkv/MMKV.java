// Stand-in for MMKV's MMKV (served, but its native library cannot load on a JVM): only what the app calls,
// backed by SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.File;
import java.util.Set;

/**
 * A key-value store per id, kept in the SharedPreferences file {@code mmkv_<id>}; byte arrays are stored
 * Base64-encoded. The process mode and the encryption key have no effect here (SharedPreferences are
 * private to the app and not encrypted). {@link #initialize} must run first, as with the real library.
 */
public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;

    private static final String DEFAULT_ID = "mmkv.default";
    private static Context appContext;
    private static String rootDir;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Sets the app context the stores live in; returns the root folder. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        rootDir = new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return open(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey, String rootPath) {
        return open(rootPath == null || rootPath.equals(rootDir) ? mmapID : rootPath + "/" + mmapID);
    }

    private static MMKV open(String id) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + id.replace('/', '_'), Context.MODE_PRIVATE));
    }

    public String[] allKeys() {
        Set<String> keys = preferences.getAll().keySet();
        return keys.toArray(new String[0]);
    }

    public void clearAll() {
        preferences.edit().clear().commit();
    }

    public byte[] decodeBytes(String key) {
        String value = preferences.getString(key, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    public boolean encode(String key, byte[] value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, Base64.encodeToString(value, Base64.NO_WRAP));
        }
        return editor.commit();
    }

    public MMKV remove(String key) {
        preferences.edit().remove(key).commit();
        return this;
    }
}
