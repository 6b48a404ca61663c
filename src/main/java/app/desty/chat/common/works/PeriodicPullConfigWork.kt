/*
 * Refreshes remote configuration as a WorkManager job by calling AppConfig.fetchRemoteConfig after
 * logging a marker. Any Exception makes the job report failure; otherwise it reports success.
 */
package app.desty.chat.common.works

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.desty.sdk.logcat.Logger2
import app.filter.AppConfig

/**
 * 拉取 Config
 */
class PeriodicPullConfigWork(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Logger2.w("PeriodicPullConfigWork")
        try {
            AppConfig.fetchRemoteConfig()
        } catch (e: Exception) {
            return Result.failure()
        }
        return Result.success()
    }
}
