package app.desty.chat.common.widget

import com.bumptech.glide.request.RequestOptions

/**
 * Avatar load options under the name some bindings use; the instances are GlideOptions' own.
 */
object ImageOptions {

    fun getAvatarOptions(isBuyer: Boolean): RequestOptions = GlideOptions.getAvatarOptions(isBuyer)

    fun avatarOptions(): RequestOptions = GlideOptions.avatarOptions()

    object AvatarOptions {
        @JvmStatic
        fun getOptions(): RequestOptions = GlideOptions.AvatarOptions.getOptions()
    }
}
