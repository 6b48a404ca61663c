/*
 * Links a URL and cover URL to a bucket object; only the URLs are reassignable.
 */
package app.desty.chat.core.bean

data class OssUrl(
    var url:String = "",
    var coverUrl:String = "",
    val bucketName: String= "",
    val objectName: String= "",
)
