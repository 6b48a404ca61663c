/*
 * Holds the integer resource identifier used for the Cast notification.
 */
package cast.framework;

public final class CastNotificationIds {
    public static final int cast_notification_id;

    static {
        cast_notification_id = 2131361974;
    }
}
