/*
 * Sets up message syncing at app startup. In the main process it starts the observers for message
 * sources, sync data, the sticker list and sending timeouts. In the main process or a ":service"
 * process it enqueues the periodic message pull through WorkManager, which WorkManagerInitializer
 * must set up first.
 */
package app.desty.chat.common.initializer

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.chat.util.MessageHelper
import app.chat.util.MessageSyncManager2 as MessageSourceSyncManager
import app.chat.util.MessageSyncManager
import app.desty.chat.common.works.PeriodicPullMessageWork
import app.event.MessageManager
import java.util.concurrent.TimeUnit
import utils.ProcessUtils as ProcessHelper

class PullMessageWorkerInitializer : Initializer<String> {

    override fun create(context: Context): String {
        Log.i("Initializer", "${PullMessageWorkerInitializer::class.java.simpleName}:create")
        if (ProcessHelper.isMainProcess()) {
            MessageSourceSyncManager.observeSources()
            MessageSyncManager.observeData()
            MessageHelper.observeStickerList()
            MessageManager.observeSendingTimeout()
        }
        val processName = ProcessHelper.getCurrentProcessName()
        // Only the main process and the ":service" process schedule the periodic pull
        if (ProcessHelper.isMainProcess() || processName.endsWith(":service")) {
            // Period is 15 * 60 * 1000 = 900,000 ms (15 minutes), with a 300,000 ms (5 minute)
            // flex window; the first run waits 10 minutes.
            val work = PeriodicWorkRequest.Builder(
                PeriodicPullMessageWork::class.java, 15 * 60 * 1000L, TimeUnit.MILLISECONDS,
                5 * 60 * 1000L, TimeUnit.MILLISECONDS
            )
                .setInitialDelay(10, TimeUnit.MINUTES)
                .build()
            // Both qualifying processes enqueue under "PullMessage". With UPDATE they share one
            // unique work that gets updated rather than duplicated.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "PullMessage", ExistingPeriodicWorkPolicy.UPDATE, work
            )
        }
        return PullMessageWorkerInitializer::class.java.simpleName
    }

    override fun dependencies() = listOf(WorkManagerInitializer::class.java)
}
