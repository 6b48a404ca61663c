// Stand-in for GeTui's PushService (the library is not served): only what the app overrides; a local push
// service with no server connection.
package com.igexin.sdk;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import java.io.Serializable;
import java.util.UUID;

/**
 * Keeps this install's client id (made once, kept in SharedPreferences) and reports to the app's
 * {@link GTIntentService} subclass declared in the manifest: the service's process id, the client id and
 * "online" when started, "offline" when destroyed. There is no push server here, so no messages arrive.
 */
public class PushService extends Service {

    private static final String TAG = "PushService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        report(GTIntentService.EVENT_SERVICE_PID, Process.myPid());
        report(GTIntentService.EVENT_CLIENT_ID, clientId());
        report(GTIntentService.EVENT_ONLINE_STATE, Boolean.TRUE);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        report(GTIntentService.EVENT_ONLINE_STATE, Boolean.FALSE);
        super.onDestroy();
    }

    private String clientId() {
        SharedPreferences prefs = getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }

    private void report(int event, Serializable value) {
        ComponentName receiver = findIntentService();
        if (receiver == null) {
            Log.w(TAG, "no GTIntentService declared; event " + event + " dropped");
            return;
        }
        Intent intent = new Intent().setComponent(receiver)
                .putExtra(GTIntentService.EXTRA_EVENT, event)
                .putExtra(GTIntentService.EXTRA_VALUE, value);
        startService(intent);
    }

    private ComponentName findIntentService() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) return null;
            for (ServiceInfo service : info.services) {
                Class<?> type = Class.forName(service.name, false, getClassLoader());
                if (GTIntentService.class.isAssignableFrom(type)) {
                    return new ComponentName(getPackageName(), service.name);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            Log.w(TAG, "cannot look up the app's services", e);
        }
        return null;
    }
}
