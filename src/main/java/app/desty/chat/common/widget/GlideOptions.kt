package app.desty.chat.common.widget

import com.bumptech.glide.load.resource.bitmap.d0_2
import com.bumptech.glide.load.resource.bitmap.k_2
import com.bumptech.glide.request.i_2
import utils.DensityUtils
import app.desty.chat.R.drawable as DrawableResources

/**
 * Shared option instances built once on first access and reused by every load.
 */
object GlideOptions {

    val buyerAvatarOptions: i_2 = i_2()
        .Y(DrawableResources.ic_default_avatar)
        .g(DrawableResources.ic_default_avatar)
        .e(x5.a_2.a) as i_2

    val sellerAvatarOptions: i_2 = i_2()
        .Y(DrawableResources.ic_default_avatar)
        .g(DrawableResources.ic_default_avatar)
        .e(x5.a_2.a) as i_2

    val stickerOptions: i_2 = i_2()
        .Y(DrawableResources.ic_sticker_placeholder)
        .g(DrawableResources.ic_sticker_placeholder)
        .e(x5.a_2.a) as i_2

    private val stickerOptionsCopy: i_2 = i_2()
        .Y(DrawableResources.ic_sticker_placeholder)
        .g(DrawableResources.ic_sticker_placeholder)
        .e(x5.a_2.a) as i_2

    private val productOptions: i_2 = i_2()
        .Y(DrawableResources.ic_product_placeholder)
        .g(DrawableResources.ic_product_placeholder)
        .e(x5.a_2.a) as i_2

    /**
     * Same placeholders as productOptions plus an m0 step; the 3dp radius is converted to pixels
     * once, at initialization.
     */
    private val roundedProductOptions: i_2 = i_2()
        .m0(k_2(), d0_2(DensityUtils.dpToPx(3f)))
        .Y(DrawableResources.ic_product_placeholder)
        .g(DrawableResources.ic_product_placeholder)
        .e(x5.a_2.a) as i_2

    /**
     * Buyer and seller options are separate instances with identical settings.
     */
    fun getAvatarOptions(isBuyer: Boolean) = if (isBuyer) buyerAvatarOptions else sellerAvatarOptions

    /**
     * Avatar options where the binding does not tell buyer from seller; both have the same settings.
     */
    fun avatarOptions() = buyerAvatarOptions

    object AvatarOptions {
        @JvmStatic
        fun getOptions() = buyerAvatarOptions
    }

    fun getProductOptions() = productOptions

    fun getRoundedProductOptions() = roundedProductOptions
}
