/*
 * Reports a login outcome as a success flag and failure reason held by the parent, stamped type 1
 * and printed as JSON.
 */
package app.desty.chat.core.socket.message;

import androidx.annotation.NonNull;

import json.GsonHolder;

public class LoginResponseMessage extends AbstractResponseMessage {

    public LoginResponseMessage(boolean success, String failReason) {
        super(success, failReason);
        setMessageType(1);
    }

    @NonNull
    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
