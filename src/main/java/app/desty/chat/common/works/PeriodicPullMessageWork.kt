/*
 * Triggers a message pull and starts the event ticker as a WorkManager job. If schedulePull
 * throws, startTicker is skipped and the job reports failure.
 */
package app.desty.chat.common.works

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.desty.sdk.logcat.Logger2
import chat.sync.PullEventWorker
import chat.sync.PullMessageSync

/**
 * 拉取消息
 */
class PeriodicPullMessageWork(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Logger2.w("PeriodicPullMessageWork")
        try {
            PullMessageSync.schedulePull()
            PullEventWorker.startTicker()
        } catch (e: Exception) {
            return Result.failure()
        }
        return Result.success()
    }
}
