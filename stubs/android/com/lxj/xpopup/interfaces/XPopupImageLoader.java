// Stand-in for XPopup's XPopupImageLoader (the library is not served): only what the app and the image viewer call.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/** Loads the images an {@link com.lxj.xpopup.core.ImageViewerPopupView} shows, and gives their files for saving. */
public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);

    File getImageFile(Context context, Object uri);
}
