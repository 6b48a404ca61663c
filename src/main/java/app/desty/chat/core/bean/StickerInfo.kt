package app.desty.chat.core.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sticker info
 */
@Serializable
data class StickerInfo<T>(
    @SerialName("stickerInfos")
    var stickerInfoList: List<T>,
    var stickerGroup: StickerGroupEntity? = null
)
