// Stand-in for GeTui's GTNotificationMessage (the library is not served): only what the app calls.
package com.igexin.sdk.message;

import java.io.Serializable;

/** A notification message (shown by the push service, then reported as arrived or clicked). */
public class GTNotificationMessage implements Serializable {
    private final String messageId;
    private final String taskId;
    private final String title;
    private final String content;

    public GTNotificationMessage(String messageId, String taskId, String title, String content) {
        this.messageId = messageId;
        this.taskId = taskId;
        this.title = title;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
