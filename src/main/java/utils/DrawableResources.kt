/*
 * Loads drawables by resource id through the application context.
 */
package utils

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/** Drawable lookups against the application context. */
object DrawableResources {

    /**
     * The nullable return comes from ContextCompat, and an unknown id throws instead.
     */
    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(Utils.getApp(), id)
}
