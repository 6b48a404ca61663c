/*
 * Holds one sticker record for kotlinx serialization; every field has a default, so keys missing
 * from the input decode to those defaults.
 */
package app.desty.chat.core.bean

import kotlinx.serialization.Serializable

@Serializable
data class StickerEntity(
    val createTime: Long = 0L,

    val extra: String = "",

    val id: Int = 0,

    /**
     * @see [PlatformType]
     */
    val platform: Int = -1,

    val state: Int = 0,

    val stickerType: Int = 0,

    val stickerUrl: String = "",

    val updateTime: Long = 0L,
)
