package app.desty.chat.common.widget.base;

import android.content.Context;
import android.graphics.Paint;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.BindingAdapter;

import app.chat.util.FontUtils;

/**
 * The app's text view: it draws with the app's regular font (FontUtils) from the start. The static
 * binding adapters work on any TextView.
 */
public class BaseTextView extends AppCompatTextView {

    public BaseTextView(Context context) {
        super(context);
        applyDefaultFont();
    }

    public BaseTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyDefaultFont();
    }

    public BaseTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultFont();
    }

    /**
     * Font set by the constructors. BaseBoldTextView overrides it to start bold.
     */
    protected boolean isBoldByDefault() {
        return false;
    }

    private void applyDefaultFont() {
        // Layout previews have no app context to load assets from.
        if (isInEditMode()) {
            return;
        }
        FontUtils.applyFont(this, isBoldByDefault());
    }

    /**
     * Switches between the app's bold and regular font. A null value selects the regular font.
     */
    @BindingAdapter("bold")
    public static void setBold(TextView view, @Nullable Boolean bold) {
        FontUtils.applyFont(view, bold);
    }

    /**
     * Sets how the text reacts to touches, e.g. LinkMovementMethod so ClickableSpans in the text
     * respond to taps. A null method removes any movement method.
     */
    @BindingAdapter("movementMethod")
    public static void bindMovementMethod(TextView view, @Nullable MovementMethod method) {
        view.setMovementMethod(method);
    }

    /**
     * Underlines the text when true and removes the underline when false or null. Other paint flags
     * stay as they are.
     */
    @BindingAdapter("flag")
    public static void setFlag(TextView view, @Nullable Boolean underline) {
        int flags = view.getPaintFlags();
        if (Boolean.TRUE.equals(underline)) {
            flags |= Paint.UNDERLINE_TEXT_FLAG;
        } else {
            flags &= ~Paint.UNDERLINE_TEXT_FLAG;
        }
        // Also keeps the text anti-aliased, as the default paint does.
        view.setPaintFlags(flags | Paint.ANTI_ALIAS_FLAG);
    }
}
