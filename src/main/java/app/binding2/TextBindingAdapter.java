package app.binding2;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binding adapters for a TextView's text, including two-way binding of EditText content.
 */
public class TextBindingAdapter {

    /** Called before the text changes, with TextWatcher.beforeTextChanged's arguments. */
    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    /** Called as the text changes, with TextWatcher.onTextChanged's arguments. */
    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /** Called after the text changed. */
    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }

    /** The watcher setTextWatcher added to each view, so a new call replaces it. */
    private static final Map<TextView, TextWatcher> WATCHERS = new WeakHashMap<>();

    private TextBindingAdapter() {
    }

    /**
     * Sets the text unless the view already shows the same characters (and, for styled text, the
     * same spans). Skipping equal text keeps the cursor in place and stops two-way bindings from
     * looping.
     */
    @BindingAdapter("android:text")
    public static void setText(TextView view, @Nullable CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (text != null && (oldText instanceof Editable || !(oldText instanceof Spanned))
                && TextUtils.equals(text, oldText.toString())) {
            // Editable is an input's own text; other styled text is replaced to drop its styling.
            return;
        }
        view.setText(text);
    }

    /**
     * The current text as a String, for two-way bindings.
     */
    @InverseBindingAdapter(attribute = "android:text", event = "android:textAttrChanged")
    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /** Same as getTextString. */
    public static String getText(TextView view) {
        return getTextString(view);
    }

    /**
     * Adds one TextWatcher that forwards to the given callbacks; textAttrChanged is told after every
     * change, which is how two-way bindings write the text back. A later call replaces the watcher;
     * with all four null the view is left without one.
     */
    @BindingAdapter(value = {"android:beforeTextChanged", "android:onTextChanged",
            "android:afterTextChanged", "android:textAttrChanged"}, requireAll = false)
    public static void setTextWatcher(TextView view, @Nullable BeforeTextChanged before,
                                      @Nullable OnTextChanged on, @Nullable AfterTextChanged after,
                                      @Nullable InverseBindingListener textAttrChanged) {
        TextWatcher watcher = null;
        if (before != null || on != null || after != null || textAttrChanged != null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                    if (before != null) {
                        before.beforeTextChanged(s, start, count, afterCount);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                    if (on != null) {
                        on.onTextChanged(s, start, beforeCount, count);
                    }
                    if (textAttrChanged != null) {
                        textAttrChanged.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (after != null) {
                        after.afterTextChanged(s);
                    }
                }
            };
        }
        TextWatcher old = watcher == null ? WATCHERS.remove(view) : WATCHERS.put(view, watcher);
        if (old != null) {
            view.removeTextChangedListener(old);
        }
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    /**
     * Sets the input type (android.text.InputType flags), keeping the cursor where it was.
     */
    @BindingAdapter("android:inputType")
    public static void setInputType(TextView view, int inputType) {
        if (view.getInputType() != inputType) {
            int start = view.getSelectionStart();
            int end = view.getSelectionEnd();
            view.setInputType(inputType);
            CharSequence text = view.getText();
            if (start >= 0 && end >= 0 && end <= text.length() && text instanceof Spannable) {
                Selection.setSelection((Spannable) text, start, end);
            }
        }
    }
}
