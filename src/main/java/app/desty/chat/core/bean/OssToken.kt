/*
 * Serializable holder for storage credentials and bucket location; every field defaults to empty,
 * so absent keys decode without error.
 */
package app.desty.chat.core.bean

import kotlinx.serialization.Serializable

@Serializable
data class OssToken (
    val accessKeyId: String = "",
    val accessKeySecret:String = "",
    val bucketName: String= "",
    val expiration: String= "",
    val region: String= "",
    val rootPath: String= "",
    val securityToken:String="",
    val endPoint:String = "",
    val platform:String=""
)
