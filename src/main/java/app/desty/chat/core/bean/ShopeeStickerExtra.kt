/*
 * Serializable sticker payload with a sticker id and its package id, both defaulting to empty
 * strings.
 */
package app.desty.chat.core.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShopeeStickerExtra(
    @SerialName("sticker_id")
    var stickerId: String = "", // 贴图id
    @SerialName("sticker_package_id")
    var stickerPackageId: String = "" // 贴图包id
)
