/*
 * Reads content URIs through the ContentResolver to measure their length in bytes, to copy them
 * into a cache folder, or to copy an image there and read its pixel size. Each public method opens
 * its own stream and closes it with use. A null stream or any thrown Exception gives a fallback
 * value (0 or null) and is not passed on. Copies go to a new file named by
 * IdGenerator.generateId() and are written by the private InputStream.copy helper, and the kept
 * copy's path is returned.
 */
package files

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.blankj.utilcode.util.PathUtils
import socket.IdGenerator
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

object FileUtil {

    /**
     * 获取资源文件的大小
     */
    fun getFileSize(context: Context, fileUri: Uri): Long {
        // Finds the size by reading the whole stream rather than asking for metadata, so full
        // reads of a 20000-byte file take 8192, 8192 and 3616 bytes. A null stream or any
        // exception returns 0.
        return try {
            context.contentResolver.openInputStream(fileUri)?.use { input ->
                // 读取全部字节计算文件大小
                var total = 0L
                val buffer = ByteArray(8192)
                var count: Int
                while ((input.read(buffer).also { count = it }) != -1) {
                    total += count
                }
                total.also {
                    Log.i("FileUtil", "$fileUri:$it")
                }
            } ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Result of getImageInfo: the path of the cached copy plus its decoded width and height.
     */
    data class FileInfo(
        val path: String = "",
        val width: Int = 0,
        val height: Int = 0
    )

    /**
     * 获取图片的宽高信息
     */
    fun getImageInfo(context: Context, imageUri: Uri): FileInfo? {
        /**
         * Copies the image into the external app cache first, then reads its bounds from that
         * copy. A null stream or any exception returns null.
         */
        return try {
            // 使用ContentResolver打开输入流
            context.contentResolver.openInputStream(imageUri)?.use { input ->
                // 将文件拷贝到app的缓存文件夹
                val destinationFilename = PathUtils.join(
                    PathUtils.getExternalAppCachePath(),
                    IdGenerator.generateId()
                )

                input.copy(File(destinationFilename))

                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true  // 设置为true，只返回图片的信息，不返回图片本身
                }

                val imageHeight: Int //原图高度
                val imageWidth: Int //原图宽度

                // With inJustDecodeBounds set, decodeStream loads no pixels and only fills
                // outWidth and outHeight. If the data cannot be decoded these stay -1 and are
                // returned as they are.
                FileInputStream(destinationFilename).use {
                    BitmapFactory.decodeStream(it, null, options)
                    imageHeight = options.outHeight
                    imageWidth = options.outWidth
                }

                FileInfo(
                    path = destinationFilename,
                    width = imageWidth,
                    height = imageHeight
                )
            }
        } catch (e: Exception) {
            // 异常处理
            e.printStackTrace()
            null
        }
    }

    /**
     * 将文件复制到缓存目录
     * @return 缓存文件的路径
     */
    fun copyFileToCache(context: Context, fileUri: Uri): String? {
        // Uses getCachePathExternalFirst, while getImageInfo uses getExternalAppCachePath. A null
        // stream or any exception returns null.
        return try {
            context.contentResolver.openInputStream(fileUri)?.use { input ->
                // 将文件拷贝到app的缓存文件夹
                val cacheFilePath = PathUtils.join(
                    PathUtils.getCachePathExternalFirst(),
                    IdGenerator.generateId()
                )
                input.copy(File(cacheFilePath))
                cacheFilePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Opens the file with append false, so any existing content is replaced. Closing the buffered
     * wrapper through use also closes the receiver stream.
     */
    private fun InputStream.copy(file: File) {
        BufferedInputStream(this).use { inputStream ->
            // 拷贝文件
            BufferedOutputStream(
                FileOutputStream(
                    file.absolutePath,
                    false
                )
            ).use { outputStream ->
                val data = ByteArray(1024)
                var count: Int
                // Writes only count bytes on each pass, so a short final read adds no stale buffer
                // bytes.
                while ((inputStream.read(data).also { count = it }) != -1) {
                    outputStream.write(data, 0, count)
                }
            }
        }
    }

}
