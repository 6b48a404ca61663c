/*
 * Holds public integer identifiers for notification text appearance and widget styles, read by
 * name.
 */
package coordinatorlayout;

public final class StyleIds {

    public static final int TextAppearance_Compat_Notification = 0x7f13020f;
    /**
     * Set in the static block, so it is not a compile-time constant and callers load it from this
     * class at run time.
     */
    public static final int Widget_Support_CoordinatorLayout;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f130210;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f130212;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f130215;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f130217;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f130396;
    public static final int Widget_Compat_NotificationActionText = 0x7f130397;

    static {
        Widget_Support_CoordinatorLayout = 0x7f1304ce;
    }
}
