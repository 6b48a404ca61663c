/*
 * Removes WebView data folders from the app's internal data directory, logging each removed path,
 * and opens a URL in the in-app web screen.
 */
package app.chat.util

import android.content.Intent
import android.os.Environment
import app.desty.chat.common.page.WebViewActivity
import app.desty.sdk.logcat.Logger2
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import java.io.File

object WebViewCacheCleaner {
    /** Whether the file name marks it as WebView data. */
    private fun isWebViewCacheFile(file: File): Boolean {
        val fileName = file.name.lowercase()
        // The match is case-insensitive and on a substring, so any entry whose name contains
        // "webview" in any case is selected.
        return fileName.contains("webview")
    }

    /**
     * Clean WebView cache.
     */
    fun clearWebViewCache() {
        val log = Logger2.v()
        log.append(Environment.getExternalStorageDirectory().path)
        log.append(PathUtils.getInternalAppFilesPath())
        log.append(PathUtils.getInternalAppDataPath())

        // WebView
        log.append("Web View Path:")
        val files = FileUtils.listFilesInDirWithFilter(PathUtils.getInternalAppDataPath()) { file -> isWebViewCacheFile(file) }
        for (file in files) {
            // A directory's contents are emptied first because File.delete fails on a non-empty
            // directory. A false return or an exception from delete is ignored, and the path is
            // logged either way.
            FileUtils.deleteAllInDir(file.path)
            try {
                file.delete()
            } catch (e: Exception) {
            }
            log.append(file.path)
        }
        // The log is written once, after all matches are handled.
        log.flush()
    }

    fun openWebView(url: String) {
        val activity = AppStack.getInstance().getTopActivity()
        val intent = Intent()
        intent.setClass(AppStack.getInstance().getTopActivity(), WebViewActivity::class.java)
        // The target page is passed to WebViewActivity under the "url" extra.
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }
}
