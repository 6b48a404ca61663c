/*
 * Holds shared Glide RequestOptions for avatars, stickers and product images; each shows one
 * drawable while loading and on failure, and caches on disk with DiskCacheStrategy.ALL. The
 * getters hand out these same instances rather than building new ones.
 */
package app.desty.chat.common.widget

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import utils.DensityUtils
import app.desty.chat.R.drawable as DrawableResources

object GlideOptions {

    /**
     * Each chain ends with a cast because diskCacheStrategy returns the generic options type, and
     * the field is typed as RequestOptions.
     */
    val buyerAvatarOptions: RequestOptions = RequestOptions()
        .placeholder(DrawableResources.ic_default_avatar)
        .error(DrawableResources.ic_default_avatar)
        .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestOptions

    val sellerAvatarOptions: RequestOptions = RequestOptions()
        .placeholder(DrawableResources.ic_default_avatar)
        .error(DrawableResources.ic_default_avatar)
        .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestOptions

    val stickerOptions: RequestOptions = RequestOptions()
        .placeholder(DrawableResources.ic_sticker_placeholder)
        .error(DrawableResources.ic_sticker_placeholder)
        .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestOptions

    private val stickerOptionsCopy: RequestOptions = RequestOptions()
        .placeholder(DrawableResources.ic_sticker_placeholder)
        .error(DrawableResources.ic_sticker_placeholder)
        .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestOptions

    private val productOptions: RequestOptions = RequestOptions()
        .placeholder(DrawableResources.ic_product_placeholder)
        .error(DrawableResources.ic_product_placeholder)
        .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestOptions

    /**
     * The transformations run in the order given: CenterCrop fills and crops to the target size
     * first, and then RoundedCorners rounds that cropped bitmap. The radius in pixels comes from
     * DensityUtils.dpToPx(3f).
     */
    private val roundedProductOptions: RequestOptions = RequestOptions()
        .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(3f)))
        .placeholder(DrawableResources.ic_product_placeholder)
        .error(DrawableResources.ic_product_placeholder)
        .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestOptions

    /**
     * The buyer and seller fields are built the same way, so the flag only decides which of the
     * two instances is returned.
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
