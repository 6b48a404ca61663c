/*
 * Turns colour resource ids into packed colour ints through the application context.
 */
package utils

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/** Colour lookups against the application context. */
object ColorResources {

    /**
     * An unknown id throws Resources.NotFoundException, with no fallback colour.
     */
    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)
}
