/*
 * Reads display sizes in pixels: width and height from the default display's metrics, and status
 * and navigation bar heights from BarUtils.
 */
package app.chat.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;

public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics reports the area available to the app, which can leave out system decorations
        // such as the navigation bar, so the result may be smaller than the physical screen.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /** The status bar's height in pixels. */
    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    /** The navigation bar's height in pixels, 0 when there is none. */
    public static int getNavBarHeight() {
        return BarUtils.getNavBarHeight();
    }
}
