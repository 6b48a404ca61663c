// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (the library is not served): only what the app calls,
// recording locally.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the custom keys a crash report would carry in memory and writes each to Logcat. */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
        Log.i(TAG, "custom key " + key + " = " + value);
    }
}
