/*
 * Download callback: progress reported against a maximum, then a success flag with the resulting
 * file.
 */
package app.callback2;

import java.io.File;

public interface DownloadCallback {

    void onProgress(int progress, int max);

    void result(boolean success, File data);
}
