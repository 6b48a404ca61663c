// Stand-in for drake Net's BodyRequest (the library is not served): only what the app calls.
package com.drake.net.request

import android.os.SystemClock
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import java.io.File
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import org.json.JSONObject

/**
 * A request with a body (POST). Parameters go into a form body, or a multipart body once a file is
 * added; a JSON body set with [json] replaces both.
 */
open class BodyRequest : BaseRequest() {

    private var body: RequestBody? = null
    private val formBody = FormBody.Builder()
    private val partBody = MultipartBody.Builder().setType(MultipartBody.FORM)
    private var hasParts = false
    private val uploadListeners = mutableListOf<ProgressListener>()

    override var method = Method.POST

    override fun param(name: String, value: String?) {
        formBody.add(name, value ?: return)
    }

    override fun param(name: String, value: Number?) {
        formBody.add(name, value?.toString() ?: return)
    }

    override fun param(name: String, value: Boolean?) {
        formBody.add(name, value?.toString() ?: return)
    }

    /** Adds [value] as a file part; the request becomes multipart. */
    fun param(name: String, value: File?) {
        value ?: return
        partBody.addFormDataPart(name, value.name, value.asRequestBody(OCTET_STREAM))
        hasParts = true
    }

    /** Sends [body] as a JSON object. */
    fun json(body: Map<String, Any?>?) {
        this.body = JSONObject(body ?: return).toString().toRequestBody(JSON)
    }

    /** Sends the pairs as a JSON object. */
    fun json(vararg body: Pair<String, Any?>) {
        this.body = JSONObject(body.toMap()).toString().toRequestBody(JSON)
    }

    /** Reports the upload progress of the body to [progressListener]. */
    fun addUploadListener(progressListener: ProgressListener) {
        uploadListeners.add(progressListener)
    }

    override fun buildRequest(): Request {
        val url = buildUrl()
        val content = body ?: if (hasParts) {
            val form = formBody.build()
            for (i in 0 until form.size) partBody.addFormDataPart(form.name(i), form.value(i))
            partBody.build()
        } else {
            formBody.build()
        }
        val sent = if (uploadListeners.isEmpty()) content else ProgressRequestBody(content, uploadListeners.toList())
        return okHttpRequest.url(url).method(method.name, sent).build()
    }

    /** Counts the bytes written by [delegate] and passes the progress to the listeners. */
    private class ProgressRequestBody(
        private val delegate: RequestBody,
        private val listeners: List<ProgressListener>
    ) : RequestBody() {

        override fun contentType(): MediaType? = delegate.contentType()

        override fun contentLength(): Long = delegate.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    val now = SystemClock.elapsedRealtime()
                    val done = written == total
                    for (listener in listeners) {
                        if (done || now - listener.lastNotifyTime >= 500) {
                            listener.lastNotifyTime = now
                            listener.onProgress(Progress(written, total))
                        }
                    }
                }
            }.buffer()
            delegate.writeTo(counting)
            counting.flush()
        }
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
        val OCTET_STREAM = "application/octet-stream".toMediaType()
    }
}
