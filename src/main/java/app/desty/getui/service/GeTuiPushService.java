/*
 * Extends the push SDK's PushService, returning START_STICKY from onStartCommand so Android
 * recreates the service after killing it. It also holds a main-thread handler whose message 1
 * reschedules itself.
 */
package app.desty.getui.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.igexin.sdk.PushService;

import bridge.GeTuiBridge;

import listener.GeTuiListener;

public class GeTuiPushService extends PushService {

    /**
     * 30 * 1000 = 30000 ms between repeats of message 1.
     */
    private final long intervalMs = 30 * 1000;
    private final long retryDelayMs = 5 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.e("GeTuiPushService", "handler");

                    // Pending copies of message 1 are removed before one new copy is posted, so
                    // each run leaves a single message 1 queued instead of multiplying the timer.
                    removeMessages(1);
                    sendEmptyMessageDelayed(1, intervalMs);

                    break;

                case 2:
                    GeTuiListener listener = GeTuiBridge.listener;
                    // message 2 is not handled and always fails
                    throw new NullPointerException();
            }
        }
    };

    @Override
    public void onDestroy() {
        GeTuiListener listener = GeTuiBridge.listener;

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        GeTuiListener listener = GeTuiBridge.listener;

        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }
}
