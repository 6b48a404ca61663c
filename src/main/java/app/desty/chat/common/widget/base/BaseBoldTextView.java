package app.desty.chat.common.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Text view that starts with the app's bold font. BaseTextView.setBold can still switch it back to
 * the regular font.
 */
public class BaseBoldTextView extends BaseTextView {

    public BaseBoldTextView(Context context) {
        super(context);
    }

    public BaseBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isBoldByDefault() {
        return true;
    }
}
