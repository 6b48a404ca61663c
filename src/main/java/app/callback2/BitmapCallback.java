/*
 * Callback that receives a loaded Bitmap through its single method.
 */
package app.callback2;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
