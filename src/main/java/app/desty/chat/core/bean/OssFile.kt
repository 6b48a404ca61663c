/*
 * Serializable media file record; every property has a default, so absent keys decode without
 * error.
 */
package app.desty.chat.core.bean

import kotlinx.serialization.Serializable

@Serializable
data class OssFile(
    val coverUrl: String = "",
    val videoUrl: String = "",
    val videoId: String = "",
    val size: Long = 0,
    val bucketName: String = "sample-media-bucket",
    val ossObjectName: String = ""
)
