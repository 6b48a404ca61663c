/*
 * Reports whether the user allows this app to post notifications, using NotificationManagerCompat.
 */
package app.chat.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {
    public static boolean areNotificationsEnabled(Context context) {
       return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
