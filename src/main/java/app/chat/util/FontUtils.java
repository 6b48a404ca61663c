/*
 * Loads typefaces from app assets once per path and caches them, and sets the bundled bold or
 * regular font on a TextView.
 */
package app.chat.util;

import android.graphics.Typeface;
import android.widget.TextView;

import app.desty.sdk.logcat.Logger2;

import java.util.HashMap;
import java.util.Map;

public class FontUtils {
    
    private static final Map<String, Typeface> fontCache = new HashMap<>();
    
    public static Typeface getTypeface(String path) {
        return loadTypeface(path);
    }
    
    private static Typeface loadTypeface(String path) {
        try {
            // The lock covers both the check and the insert, so concurrent callers create each
            // path's typeface once; a failed load caches nothing and returns null.
            synchronized (fontCache) {
                if (!fontCache.containsKey(path)) {
                    Typeface typeface = Typeface.createFromAsset(AppStack.getInstance().getContext().getAssets(), path);
                    fontCache.put(path, typeface);
                }
                return fontCache.get(path);
            }
        } catch (Exception e) {
            Logger2.logError(e);
            return null;
        }
    }
    
    
    public static void applyFont(TextView textView, Boolean isBold) {
        if (textView != null) {
            try {
                // A null isBold counts as false and selects the regular font.
                String fontPath = (isBold != null && isBold) ?
                        "font/bold_font.ttf" : "font/regular_font.ttf";
                Typeface typeface = FontUtils.getTypeface(fontPath);
                textView.setTypeface(typeface);
            } catch (Exception e) {
            }
        }
    }
}
