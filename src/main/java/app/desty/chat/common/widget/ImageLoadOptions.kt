package app.desty.chat.common.widget

import com.bumptech.glide.request.RequestOptions

/**
 * Product image load options under the name some bindings use; the instance is GlideOptions' own.
 */
object ImageLoadOptions {

    /**
     * Product placeholder while loading and on failure, cached on disk.
     */
    fun defaultOptions(): RequestOptions = GlideOptions.getProductOptions()
}
