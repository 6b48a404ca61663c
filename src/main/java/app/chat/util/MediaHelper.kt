/*
 * Video helpers that open a URL in the player screen over the top activity, or copy a local video
 * into an app-named folder under the public DCIM directory. downloadAndSave chains the two steps:
 * FileDownloader fetches the file, and on completion saveVideoToGallery copies it. Results are
 * reported to the user through toasts, not return values. The finished callback runs once per
 * download, either on error or after the save, even if the save throws.
 */
package app.chat.util

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import app.desty.chat.common.widget.video.VideoPlayerActivity
import util.ResourceHelper
import java.io.File
import app.desty.chat.R.string as StringRes2

/**
 * 媒体共用工具函數，提供跨模塊可重用的媒體操作。
 */
object MediaHelper {

    /**
     * 開啟視頻播放器。
     */
    fun openVideoPlayer(url: String?) {
        // A null or blank URL only shows a toast, and no screen is started.
        if (url.isNullOrBlank()) {
            ToastUtils.show("Video url is wrong")
            return
        }
        val activity = AppStack.getInstance().getTopActivity()
        val intent = Intent()
        intent.setClass(AppStack.getInstance().getTopActivity(), VideoPlayerActivity::class.java)
        intent.putExtra("VideoUrl", url)
        activity.startActivity(intent)
    }

    /**
     * 儲存下載好的視頻到圖庫。
     */
    fun saveVideoToGallery(context: Context, source: File) {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(context, Uri.fromFile(source))
        val mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        // The metadata read sits outside the try block, so a file the retriever cannot open throws
        // to the caller instead of showing the failure toast.
        retriever.release()

        // A missing or unknown MIME type falls back to the "mp4" extension.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) ?: "mp4"
        try {
            val directory =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ResourceHelper.getString(StringRes2.app_name))

            if (!directory.exists()) {
                directory.mkdirs()
            }

            // The name is the current time in milliseconds plus the extension, which keeps
            // repeated saves from reusing a name.
            val destination = File(directory, "${System.currentTimeMillis()}.${extension}")
            val success = MediaSaver.saveVideo(
                context,
                source,
                destination
            )

            // MediaSaver returning false gets the same failure toast as an exception.
            if (success) {
                ToastUtils.show(StringRes2.save_file_success)
            } else {
                ToastUtils.show(StringRes2.save_file_failed)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(StringRes2.save_file_failed)
        }
    }

    /**
     * 下載並儲存視頻（下載 → 儲存 → 完成）。
     * 此方法在下載完成後自動呼叫 [saveVideoToGallery]，
     * 讓呼叫端不需處理中間步驟。
     *
     * @param url   視頻連結
     * @param finished 完成 callback（成功或失敗皆呼叫）
     */
    fun downloadAndSave(url: String?, finished: () -> Unit) {
        val context = AppStack.getInstance().getTopActivity()
        FileDownloader(context, url)
            .setListener(object : DownloadListener {
                override fun onStart() {}
                override fun onError(throwable: Throwable) {
                    ToastUtils.show(StringRes2.save_file_failed)
                    finished()
                }

                override fun onComplete(path: String) {
                    try {
                        // The finally block makes sure finished runs even when saving throws, so
                        // callers can always end their progress state.
                        saveVideoToGallery(context, File(path))
                    } finally {
                        finished()
                    }
                }
            })
            .start()
    }
}
