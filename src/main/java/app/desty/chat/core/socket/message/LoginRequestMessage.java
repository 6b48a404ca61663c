/*
 * Carries login credentials as a message of type 0; the fields can be set at construction or
 * through the setters, which return this for chaining.
 */
package app.desty.chat.core.socket.message;

import androidx.annotation.NonNull;

import json.GsonHolder;

public class LoginRequestMessage extends Message {

    private String username;
    private String password;

    /**
     * Leaves username and password null until the setters fill them.
     */
    public LoginRequestMessage() {
        setMessageType(0);
    }

    public LoginRequestMessage(String username, String password) {
        this.username = username;
        this.password = password;
        setMessageType(0);
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public LoginRequestMessage setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginRequestMessage setUsername(String username) {
        this.username = username;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
