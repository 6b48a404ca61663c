package utils

import androidx.annotation.DimenRes
import com.blankj.utilcode.util.Utils

/** Dimension lookups against the application context. */
object DimensionResources {

    /** The dimension [id] in pixels. */
    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = Utils.getApp().resources.getDimension(id)
}
