package app.desty.chat.core.bean

import kotlinx.serialization.Serializable

/**
 * Sticker package configuration
 */
@Serializable
data class StickerGroupEntity(
    val stickerGroupUrl: String = ""
)
