/*
 * Callbacks FileDownloader fires at enqueue, on success with the file path, or on failure.
 */
package app.chat.util;

public interface DownloadListener {
    void onStart();
    void onComplete(String localPath);
    void onError(Throwable e);
}
