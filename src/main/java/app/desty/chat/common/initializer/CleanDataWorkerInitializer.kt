/*
 * Schedules PeriodicCleanDataWork through WorkManager during app startup, after
 * WorkManagerInitializer has run.
 */
package app.desty.chat.common.initializer

import android.content.Context
import android.util.Log
import app.desty.chat.common.works.PeriodicCleanDataWork
import java.util.concurrent.TimeUnit
import androidx.startup.Initializer
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

class CleanDataWorkerInitializer : Initializer<String> {
    override fun create(context: Context): String {
        Log.i("Initializer", "CleanMessageWorkerInitializer:create")
        // The work repeats every 24 hours with a 1 hour flex window, so each run may start in the
        // last hour of its period. The first run waits at least 10 minutes after enqueueing.
        val cleanMessageWork = PeriodicWorkRequest.Builder(
            PeriodicCleanDataWork::class.java, 24, TimeUnit.HOURS,
            1, TimeUnit.HOURS
        )
            .setInitialDelay(10, TimeUnit.MINUTES)
            .build()
        // Unique work named "CleanMessage" with UPDATE keeps one schedule across app starts: a
        // later call updates the existing request instead of adding a duplicate.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "CleanMessage",
                ExistingPeriodicWorkPolicy.UPDATE,
                cleanMessageWork
            )
        return "CleanMessageWorkerInitializer"
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(WorkManagerInitializer::class.java)
    }
}
