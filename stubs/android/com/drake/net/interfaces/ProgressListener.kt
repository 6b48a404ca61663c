// Stand-in for drake Net's ProgressListener (the library is not served): only what the app calls.
package com.drake.net.interfaces

import com.drake.net.component.Progress

/**
 * Receives upload progress (BodyRequest.addUploadListener). Called at most every 500 ms while the
 * body is written, and always once the last byte is written.
 */
abstract class ProgressListener {

    internal var lastNotifyTime = 0L

    abstract fun onProgress(p: Progress)
}
