/*
 * Checks whether the content behind a URI is at most a byte limit by counting bytes in 8 KB reads;
 * any failure to open or read counts as over the limit.
 */
package app.chat.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;

public class FileUtils {
    public static boolean isFileSizeWithinLimit(Context context, Uri uri, long limit) {
        try {
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                long fileSize = 0;
                byte[] buffer = new byte[8192];
                int read;
                // Stops once the count passes limit, so large files are not read fully: limit
                // 10000 stops after 16384 bytes.
                while (fileSize <= limit && (read = inputStream.read(buffer)) != -1) {
                    fileSize += read;
                }
                Log.i("FileUtil", uri + ":" + fileSize);
                return fileSize <= limit;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
