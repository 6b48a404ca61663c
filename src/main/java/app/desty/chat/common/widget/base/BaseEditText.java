/*
 * Each constructor calls applyDefaultFont after the superclass has set the view up. The font is
 * therefore applied whether the field is built in code or inflated from a layout.
 */
package app.desty.chat.common.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import app.chat.util.FontUtils;

/**
 * The app's plain input field: an EditText that types in the app's regular font, like BaseTextView.
 */
public class BaseEditText extends AppCompatEditText {

    public BaseEditText(Context context) {
        super(context);
        applyDefaultFont();
    }

    public BaseEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyDefaultFont();
    }

    public BaseEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultFont();
    }

    private void applyDefaultFont() {
        // In the IDE layout preview the font lookup is skipped, and the default typeface shows.
        if (isInEditMode()) {
            return;
        }
        FontUtils.applyFont(this, false);
    }
}
