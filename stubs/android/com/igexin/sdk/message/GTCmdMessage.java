// Stand-in for GeTui's GTCmdMessage (the library is not served): the result of a push command.
package com.igexin.sdk.message;

import java.io.Serializable;

/** Result of a command (e.g. binding an alias) sent to the push service. */
public class GTCmdMessage implements Serializable {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
