package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

/**
 * Binding adapters for any View.
 */
public class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    /**
     * Replaces the view's background; null removes it.
     */
    @BindingAdapter("android:background")
    public static void setBackground(View view, @Nullable Drawable background) {
        view.setBackground(background);
    }
}
