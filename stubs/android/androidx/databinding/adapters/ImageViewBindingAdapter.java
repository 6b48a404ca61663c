// Stand-in for the data-binding adapters' ImageViewBindingAdapter (the library is not served): only what the app calls.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image binding of an ImageView: {@code android:src} with a Drawable.
 */
public class ImageViewBindingAdapter {

    private ImageViewBindingAdapter() {
    }

    /** Shows the drawable (null clears the image). */
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
