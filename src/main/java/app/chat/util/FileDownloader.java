/*
 * Downloads one URL into the app's external Downloads folder through the system DownloadManager
 * and reports to a DownloadListener. Set the listener before calling start. start builds the
 * request, records the destination path, enqueues the request and keeps the returned id, then
 * registers a receiver for download-complete broadcasts. On each broadcast the receiver looks up
 * that id's status. On success or failure it calls the listener and unregisters itself, so an
 * instance follows only its latest download id.
 */
package app.chat.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import socket.IdGenerator;

import java.io.File;

public class FileDownloader {
    private String url;
    private String fileName;
    private DownloadManager downloadManager;
    private long downloadId;

    private Context context;

    /**
     * Without an explicit name, the file is named by IdGenerator.generateId().
     */
    public FileDownloader(Context context, String url) {
        this(context, url, IdGenerator.generateId());
    }

    public FileDownloader(Context context, String url, String fileName) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
    }

    private DownloadListener listener;

    public FileDownloader setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    private String localPath;

    public void start() {
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setTitle(fileName);
        request.setDescription("文件正在下载中......");
        request.setVisibleInDownloadsUi(true);
        // The destination keeps fileName exactly, with no extension added, and its absolute path
        // is what onComplete later reports.
        File f = new File(file, fileName);
        request.setDestinationUri(Uri.fromFile(f));
        localPath = f.getAbsolutePath();
        // join Queue and return downloadId
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        // If the download service is unavailable, nothing is enqueued and onStart is not called,
        // yet the receiver below is still registered.
        if (downloadManager != null) {
            if (listener != null) {
                listener.onStart();
            }
            downloadId = downloadManager.enqueue(request);
        }

        // Register BroadcastReceiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    private BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            // Filtering by downloadId yields at most one row; statuses other than successful or
            // failed, such as running or paused, fall through and keep the receiver registered for
            // the next broadcast.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if (listener != null) {
                            listener.onComplete(localPath);
                        }
                        cursor.close();
                        context.unregisterReceiver(completeReceiver); // 反注册BroadcastReceiver
                        break;
                    case DownloadManager.STATUS_FAILED:
                        if (listener != null) {
                            listener.onError(new Exception("下载失败"));
                        }
                        cursor.close();
                        context.unregisterReceiver(completeReceiver);
                        break;
                }
            }
        }
    };
}
