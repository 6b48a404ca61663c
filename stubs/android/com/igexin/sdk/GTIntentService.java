// Stand-in for GeTui's GTIntentService (the library is not served): only what the app overrides; receives the
// push events PushService sends it.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * The app's receiver of push events. Each start intent carries one event ({@link #EXTRA_EVENT}) and its
 * value ({@link #EXTRA_VALUE}): a process id, the client id, the online state or a message, and is passed
 * to the matching callback on the main thread.
 */
public abstract class GTIntentService extends Service {

    static final String EXTRA_EVENT = "com.igexin.sdk.event";
    static final String EXTRA_VALUE = "com.igexin.sdk.value";
    static final int EVENT_SERVICE_PID = 1;
    static final int EVENT_CLIENT_ID = 2;
    static final int EVENT_ONLINE_STATE = 3;
    static final int EVENT_MESSAGE_DATA = 4;
    static final int EVENT_COMMAND_RESULT = 5;
    static final int EVENT_NOTIFICATION_ARRIVED = 6;
    static final int EVENT_NOTIFICATION_CLICKED = 7;

    protected final String TAG = getClass().getSimpleName();

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) dispatch(intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @SuppressWarnings("deprecation")
    private void dispatch(Intent intent) {
        Object value = intent.getSerializableExtra(EXTRA_VALUE);
        switch (intent.getIntExtra(EXTRA_EVENT, 0)) {
            case EVENT_SERVICE_PID:
                onReceiveServicePid(this, value instanceof Integer ? (Integer) value : 0);
                break;
            case EVENT_CLIENT_ID:
                onReceiveClientId(this, (String) value);
                break;
            case EVENT_ONLINE_STATE:
                onReceiveOnlineState(this, Boolean.TRUE.equals(value));
                break;
            case EVENT_MESSAGE_DATA:
                onReceiveMessageData(this, (GTTransmitMessage) value);
                break;
            case EVENT_COMMAND_RESULT:
                onReceiveCommandResult(this, (GTCmdMessage) value);
                break;
            case EVENT_NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(this, (GTNotificationMessage) value);
                break;
            case EVENT_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(this, (GTNotificationMessage) value);
                break;
            default:
                break;
        }
    }
}
