// Stand-in for GeTui's PushManager (the library is not served): only what the app calls.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gives the client id the local {@link PushService} made for this install (kept in its
 * SharedPreferences), or null while the service has not started yet.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        return prefs.getString("client_id", null);
    }
}
