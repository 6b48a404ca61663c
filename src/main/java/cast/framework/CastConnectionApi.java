/*
 * Contract for a device connection: connect and disconnect as tasks, query connection state,
 * manage per-namespace message callbacks, send string messages, and add listeners.
 */
package cast.framework;

import com.google.android.gms.common.internal.ShowFirstParty;

import tasks.TaskResult;

@ShowFirstParty
public interface CastConnectionApi {
    void addListener(ConnectionListener listener);
    TaskResult connect();
    TaskResult disconnect();
    boolean isConnected();
    boolean isConnecting();
    TaskResult registerNamespace(String namespace, CastTypes.MessageCallback callback);
    TaskResult sendMessage(String namespace, String message);
    TaskResult unregisterNamespace(String namespace);
}
