package utils

import android.content.res.Resources

/** dp/px conversions against the system display density. */
object DensityUtils {

    private val density: Float get() = Resources.getSystem().displayMetrics.density

    /** [dp] in pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(dp: Number): Int = (dp.toFloat() * density + 0.5f).toInt()

    /** [px] in dp, rounded to the nearest dp. */
    @JvmStatic
    fun pxToDp(px: Number): Int = (px.toFloat() / density + 0.5f).toInt()
}
