// Stand-in for drake Net's response-to-file helper (the library is not served): only what the app calls.
package com.drake.net.utils

import com.blankj.utilcode.util.Utils
import java.io.File
import okhttp3.Response

/** Saves the response body to the app's download cache under the URL's file name; null when there is no body. */
fun Response.toFile(): File? {
    val body = body ?: return null
    val name = request.url.pathSegments.lastOrNull { it.isNotEmpty() } ?: "download"
    val file = File(File(Utils.getApp().cacheDir, "download").apply { mkdirs() }, name)
    body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
    return file
}
