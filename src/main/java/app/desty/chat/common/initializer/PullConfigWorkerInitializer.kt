/*
 * Schedules the periodic config pull through WorkManager, after WorkManagerInitializer has set
 * WorkManager up.
 */
package app.desty.chat.common.initializer

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.desty.chat.common.works.PeriodicPullConfigWork
import java.util.concurrent.TimeUnit

class PullConfigWorkerInitializer : Initializer<String> {

    override fun create(context: Context): String {
        Log.i("Initializer", "${PullConfigWorkerInitializer::class.java.simpleName}:create")

        // Repeats every hour with a flex window of 5 * 60 * 1000 = 300,000 ms, so each run may
        // start in the last five minutes of its hour.
        val work = PeriodicWorkRequest.Builder(
            PeriodicPullConfigWork::class.java, 1, TimeUnit.HOURS,
            5 * 60 * 1000L, TimeUnit.MILLISECONDS)
            .build()
        // UPDATE keeps a single "PullConfig" work and updates an already enqueued one instead of
        // adding another.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("PullConfig",
            ExistingPeriodicWorkPolicy.UPDATE,  work)
        return PullMessageWorkerInitializer::class.java.simpleName
    }

    override fun dependencies() = listOf(WorkManagerInitializer::class.java)
}
