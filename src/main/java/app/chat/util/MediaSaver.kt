/*
 * Copies a file into the shared gallery. Below API 29 it writes straight to destFile's path and
 * asks the media scanner to index it. On 29 and up it inserts a MediaStore row, using values and a
 * collection URI from the caller's lambda, and writes through the resolver. The row stays marked
 * IS_PENDING until the copy ends. saveImage and saveVideo differ only in MIME type and collection.
 * Both paths share copyStream and return false after removing partial output when the copy fails.
 */
package app.chat.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import app.desty.chat.R
import util.ResourceHelper

object MediaSaver {

    private const val IMG_MEDIA_TYPE = "image/*"
    private const val VIDEO_MEDIA_TYPE = "video/*"

    /**
     * 将文件保存至 MediaStore, 用于在相册中显示
     */
    @Throws(IOException::class)
    private fun saveToMedia(context: Context, source: File, destFile: File, uriProvider: (ContentValues) -> Uri): Boolean{
        // On the old path destFile is a real path and uriProvider is never called. On the new path
        // destFile only supplies the display name.
        val isSave = if(Build.VERSION.SDK_INT < 29){
            // 删除已存在的文件
            if(destFile.exists()){
                destFile.delete()
            }

            // 创建新文件
            destFile.createNewFile()
            // copyStream closes the FileInputStream it is given. use also closes the file stream
            // here.
            val copied = FileOutputStream(destFile).use {
                copyStream(it, FileInputStream(source))
            }
            // Deleting the file here keeps a truncated file out of the gallery.
            if (!copied) {
                destFile.delete()
                return false
            }

            //通知其更新，即使立即查找该文件
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also {
                it.data = Uri.parse("file://${destFile.absolutePath}")
            })

            true
        } else {

            val values = ContentValues()
            // The provider fills name, type and relative path into the same values first, so the
            // insert carries them together with IS_PENDING=1, which keeps the row hidden from
            // other apps while it is written.
            val imgUri = uriProvider(values)
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            // 插入信息
            val insertUri = context.contentResolver.insert(imgUri, values) ?: return false
            // 保存文件
            val resolver = context.contentResolver
            val copied = resolver.openOutputStream(insertUri).use {
                copyStream(it, FileInputStream(source))
            }
            if (!copied) {
                // Removes the pending row so a half-written entry is not left behind.
                resolver.delete(insertUri, null, null)
                return false
            }
            // Clearing first makes the update change only IS_PENDING, which publishes the finished
            // item.
            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(insertUri, values, null, null)

            true
        }
        // Exceptions outside copyStream, such as from createNewFile, are not caught and reach the
        // caller.
        return isSave
    }

    /**
     * 将图片保存至相册
     */
    @Throws(IOException::class)
    fun saveImage(context: Context, imageFile: File, destFile: File): Boolean {
        // The media lands under DCIM/<app name>. The collection is external when that storage is
        // mounted and internal otherwise.
        return saveToMedia(context, imageFile, destFile){
            it.put(MediaStore.MediaColumns.DISPLAY_NAME, destFile.name)
            it.put(MediaStore.MediaColumns.MIME_TYPE, IMG_MEDIA_TYPE)
            it.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + ResourceHelper.getString(R.string.app_name))
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            }
        }
    }

    /**
     * 将视频保存至相册
     */
    @Throws(IOException::class)
    fun saveVideo(context: Context, videoFile: File, destFile: File): Boolean {
        // Same as saveImage, but it uses the video MIME type and the video collections.
        return saveToMedia(context, videoFile, destFile){
            it.put(MediaStore.MediaColumns.DISPLAY_NAME, destFile.name)
            it.put(MediaStore.MediaColumns.MIME_TYPE, VIDEO_MEDIA_TYPE)
            it.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + ResourceHelper.getString(R.string.app_name))
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Video.Media.INTERNAL_CONTENT_URI
            }
        }
    }



    /**
     * @param fos 输出流
     * @param input 输入流
     * @return io 状态
     */
    private fun copyStream(fos: OutputStream?, input: InputStream): Boolean {
        // These are nullable so that finally can close whatever was opened, on success or failure.
        // Closing os also closes fos.
        var `is`: InputStream? = null
        var os: OutputStream? = null
        return try {
            `is` = input
            os = BufferedOutputStream(fos)
            // Each write passes only read bytes. A 20000-byte file goes out as 8192, 8192 and then
            // 3616.
            val bytes = ByteArray(8192)
            var read: Int
            while (`is`.read(bytes, 0, bytes.size).also { read = it } != -1) {
                os.write(bytes, 0, read)
            }
            // Flushing pushes the buffered tail to fos before success is reported.
            os.flush()
            true
        } catch (e: IOException) {
            // An IOException is turned into false so callers can delete the partial output.
            e.printStackTrace()
            false
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
