package helper

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** Size checks of picked media before they are sent. */
object MediaSizeHelper {

    /**
     * Whether the content at [uri] is at most [maxBytes] long. A size that cannot be read counts
     * as within the limit, so the upload itself decides.
     */
    fun isWithinLimit(context: Context, uri: Uri, maxBytes: Long): Boolean {
        val size = sizeOf(context, uri) ?: return true
        return size <= maxBytes
    }

    private fun sizeOf(context: Context, uri: Uri): Long? {
        val resolver = context.contentResolver
        try {
            resolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (column >= 0 && cursor.moveToFirst() && !cursor.isNull(column)) return cursor.getLong(column)
            }
        } catch (_: Exception) {
            // A provider without a size column falls through to the descriptor length.
        }
        return try {
            resolver.openAssetFileDescriptor(uri, "r")?.use { fd -> fd.length.takeIf { it >= 0 } }
        } catch (_: Exception) {
            null
        }
    }
}
