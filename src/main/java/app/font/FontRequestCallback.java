package app.font;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

/**
 * Callback for the result of a font request.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class FontRequestCallback {
    /**
     * Constructor for subclass.
     */
    public FontRequestCallback() { }

    /**
     * Called when the font is retrieved.
     */
    public abstract void onFontRetrieved(Typeface typeface, boolean fromCache);

    /**
     * Called when the font cannot be retrieved.
     */
    public abstract void onFontRequestFailed(int reason);
}
