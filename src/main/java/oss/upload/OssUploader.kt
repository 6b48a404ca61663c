/*
 * Uploads a local file to object storage with short-lived credentials from an OssToken and returns
 * an OssUrl holding the public URL, bucket and key. upload picks the Aliyun or Huawei path from
 * the token's platform. Both paths build the key as rootPath plus a generated id, report bytes
 * sent through the same progress callback, and block until the put finishes. The optional host
 * resolver, set through setHostResolver and shared by every later call, can swap the URL host per
 * bucket: the Aliyun path rewrites the SDK's URL, while the Huawei path builds its URL on that
 * host or on the endpoint.
 */
package oss.upload

import app.desty.chat.core.bean.OssToken
import app.desty.chat.core.bean.OssUrl
import app.desty.sdk.logcat.Logger2
import socket.IdGenerator
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.Utils
import java.io.FileInputStream
import com.obs.services.ObsClient
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import com.obs.services.model.ProgressStatus
import com.obs.services.model.PutObjectRequest as ObsPutObjectRequest

/**
 * Uploads a local file with backend-issued STS credentials, either to Aliyun OSS or to the
 * "huawei" platform, and returns the uploaded object's URL together with its bucket and key.
 */
internal object OssUploader {
    // Maps a bucket name to a custom host; null or blank keeps the original host.
    private var hostResolver: ((String) -> String?)? = null

    /**
     * Replaces only the scheme, forced to https, and the host, so the path and query of the SDK
     * URL survive; toHttpUrl throws IllegalArgumentException on a URL it cannot parse.
     */
    private fun applyCustomHost(bucketName: String, ossUrl: String): String {
        val customHost = hostResolver?.invoke(bucketName) ?: return ossUrl
        if (customHost.isBlank()) return ossUrl

        val current = ossUrl.toHttpUrl()
        return current.newBuilder()
            .scheme("https")
            .host(customHost)
            .build()
            .toString()
    }

    private fun uploadToAliyun(
        fileUri: String,
        ossToken: OssToken,
        progressCallback: (progress: Long, max: Long) -> Unit
    ): OssUrl {
        val endPoint = ossToken.endPoint.ifBlank { "oss-ap-southeast-5.aliyuncs.com" }
        val credentialProvider = OSSStsTokenCredentialProvider(
            ossToken.accessKeyId,
            ossToken.accessKeySecret,
            ossToken.securityToken
        )
        val oss = OSSClient(Utils.getApp(), endPoint, credentialProvider)
        // With rootPath "a/b" the key is "a/b/<id>"; a blank rootPath gives a key that starts with
        // a slash.
        val ossKey = "${ossToken.rootPath}/${IdGenerator.generateId()}"
        val putObjectRequest = PutObjectRequest(ossToken.bucketName, ossKey, fileUri)
        putObjectRequest.progressCallback = OSSProgressCallback { _, currentSize, totalSize ->
            progressCallback.invoke(currentSize, totalSize)
        }

        // Blocks the caller until the object is stored and throws on failure, so a URL is only
        // built for a completed upload.
        oss.putObject(putObjectRequest)
        val rawUrl = oss.presignPublicObjectURL(ossToken.bucketName, ossKey)
        val url = applyCustomHost(ossToken.bucketName, rawUrl)
        if (rawUrl != url) {
            Logger2.log("change oss $rawUrl \nto $url")
        }
        return OssUrl(url, bucketName = ossToken.bucketName, objectName = ossKey)
    }

    private fun uploadToHuawei(
        fileUri: String,
        ossToken: OssToken,
        progressCallback: (progress: Long, max: Long) -> Unit
    ): OssUrl {
        val endPoint = ossToken.endPoint.ifBlank { "" }
        val configuredHost = hostResolver?.invoke(ossToken.bucketName)
        // A null or blank resolver result falls back to the endpoint.
        val resolvedHost = configuredHost?.takeIf { it.isNotBlank() } ?: endPoint
        val ossKey = "${ossToken.rootPath}/${IdGenerator.generateId()}"

        // use closes the client once putObject returns or throws.
        ObsClient(
            ossToken.accessKeyId,
            ossToken.accessKeySecret,
            ossToken.securityToken,
            endPoint,
        ).use { client ->
            val request = ObsPutObjectRequest(ossToken.bucketName, ossKey, FileInputStream(fileUri)).apply {
                setProgressListener { event -> reportHuaweiProgress(progressCallback, event) }
                // Asks the SDK to call the listener about every 2048 transferred bytes rather than
                // on every write.
                setProgressInterval(2048)
            }
            client.putObject(request)
        }

        // The path is set already encoded, so the key is not escaped; the slash check keeps a key
        // like "/<id>" from becoming "//<id>".
        val url = HttpUrl.Builder()
            .scheme("https")
            .host(resolvedHost)
            .encodedPath(if (ossKey.startsWith("/")) ossKey else "/$ossKey")
            .build()
            .toString()

        return OssUrl(url, bucketName = ossToken.bucketName, objectName = ossKey)
    }

    private fun reportHuaweiProgress(
        progressCallback: (progress: Long, max: Long) -> Unit,
        event: ProgressStatus
    ) {
        progressCallback.invoke(event.transferredBytes, event.totalBytes)
    }

    fun upload(
        fileUri: String,
        ossToken: OssToken,
        progressCallback: (progress: Long, max: Long) -> Unit
    ): OssUrl {
        // Any platform other than "huawei", including an unknown or empty value, uploads to
        // Aliyun.
        return when (ossToken.platform) {
            "aliyun" -> uploadToAliyun(fileUri, ossToken, progressCallback)
            "huawei" -> uploadToHuawei(fileUri, ossToken, progressCallback)
            else -> uploadToAliyun(fileUri, ossToken, progressCallback)
        }
    }

    /**
     * Takes effect for all later uploads on this shared object; passing null turns host rewriting
     * off.
     */
    fun setHostResolver(resolver: ((String) -> String?)?) {
        hostResolver = resolver
    }
}
