package app.session

import androidx.databinding.BaseObservable
import app.desty.chat.core.bean.Sticker
import app.desty.chat.core.bean.StickerGroup

/**
 * StickerGroupCheckModel
 * 表情墙，表情组
 */
data class StickerGroupCheckModel(
    var checked: Boolean = false,
    val stickerGroup: StickerGroup? = null,
    val stickers: List<Sticker> = listOf(),
) : BaseObservable()
