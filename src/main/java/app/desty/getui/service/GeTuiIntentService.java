/*
 * Receives callbacks from the push SDK's intent service and forwards client ID, pass-through
 * message, online state and notification events to the GeTuiListener stored in
 * GeTuiBridge.listener. Each forwarding handler reads that static field into a local once and does
 * nothing if it is null. Otherwise it packs the SDK message into plain values or a String-keyed
 * map. Service process ID and command result callbacks are accepted and ignored.
 */
package app.desty.getui.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.HashMap;
import java.util.Map;

import bridge.GeTuiBridge;

import listener.GeTuiListener;

public class GeTuiIntentService extends GTIntentService {

    Gson gson = new Gson();

    @Override
    public void onReceiveServicePid(Context context, int i) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // The static field is read once, so the null check and the call use the same listener even
        // if the field is reassigned in between.
        GeTuiListener listener = GeTuiBridge.listener;
        if (listener != null) {
            listener.onClientIdReceived(context, clientid);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The byte payload is decoded with the platform default charset.
        String payload = new String(msg.getPayload());
        Log.i(TAG, "onReceiveMessageData -> " + "GTTransmitMessage = \n" + payload);
        GeTuiListener listener = GeTuiBridge.listener;
        if (listener != null) {
            Map<String, Object> params = new HashMap<>();
            // Payload is put only when it is non-empty, so a listener must allow that key to be
            // absent. MessageId and TaskId are always present.
            if (!TextUtils.isEmpty(payload)) {
                params.put("Payload", payload);
            }
            params.put("MessageId", msg.getMessageId());
            params.put("TaskId", msg.getTaskId());
            listener.onMessageReceived(context, params);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        GeTuiListener listener = GeTuiBridge.listener;
        if (listener != null) {
            listener.onOnlineStateChanged(context, b);
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {}

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        GeTuiListener listener = GeTuiBridge.listener;
        if (listener != null) {
            Map<String, Object> result = new HashMap<>();

            // Arrived and clicked notifications produce maps with the same four keys, MessageId,
            // TaskId, Title and Content; only the listener method that receives them differs.
            result.put("MessageId", gtNotificationMessage.getMessageId());
            result.put("TaskId", gtNotificationMessage.getTaskId());
            result.put("Title", gtNotificationMessage.getTitle());
            result.put("Content", gtNotificationMessage.getContent());

            listener.onNotificationArrived(context, result);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        GeTuiListener listener = GeTuiBridge.listener;
        if (listener != null) {
            Map<String, Object> result = new HashMap<>();

            result.put("MessageId", gtNotificationMessage.getMessageId());
            result.put("TaskId", gtNotificationMessage.getTaskId());
            result.put("Title", gtNotificationMessage.getTitle());
            result.put("Content", gtNotificationMessage.getContent());

            listener.onNotificationClicked(context, result);
        }
    }
}
