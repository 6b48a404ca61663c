package app.desty.chat.common.initializer

import android.content.Context
import android.util.Log
import app.desty.chat.common.works.PeriodicCleanDataWork
import java.util.concurrent.TimeUnit
import app.startup.a_2
import r1.d_2
import r1.p_2
import r1.v_2

class CleanDataWorkerInitializer : a_2<String> {
    override fun a(context: Context): String {
        Log.i("Initializer", "CleanMessageWorkerInitializer:create")
        // Built with 24-hour and 1-hour intervals, then a 10-minute value.
        val cleanMessageWork = p_2.a_2(
            PeriodicCleanDataWork::class.java, 24, TimeUnit.HOURS,
            1, TimeUnit.HOURS
        )
            .i(10, TimeUnit.MINUTES)
            .a()
        // Enqueued under the fixed name "CleanMessage" with UPDATE, so every app start targets the
        // same named work.
        v_2.d(context)
            .c(
                "CleanMessage",
                d_2.UPDATE,
                cleanMessageWork
            )
        return "CleanMessageWorkerInitializer"
    }

    /**
     * Listing WorkManagerInitializer makes it run before this scheduling.
     */
    override fun dependencies(): List<Class<out a_2<*>>> {
        return listOf(WorkManagerInitializer::class.java)
    }
}
