/*
 * Integer resource identifiers for the Cast notification texts and the dynamic group name format,
 * set either inline or in the static initializer.
 */
package cast.framework;

public final class CastResourceIds {
    public static final int cast_dynamic_group_name_format = 2131886187;
    public static final int cast_notification_connected_message = 2131886204;
    public static final int cast_notification_connecting_message = 2131886205;
    /**
     * Left blank here and assigned in the static initializer below.
     */
    public static final int cast_notification_default_channel_name;
    public static final int cast_notification_disconnect = 2131886207;

    static {
        cast_notification_default_channel_name = 2131886206;
    }
}
