package app.desty.chat.common.initializer

import app.desty.chat.AppDriver
import app.desty.sdk.logcat.Logger2
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The remote log (SLS producer, kept in its local buffer) and crash capture set up at start. */
@RunWith(RobolectricTestRunner::class)
class LogInitializerTest {

    @After
    fun closeAll() = AppDriver.closeAll()

    @Test
    fun logsAndACrashOnAnyThreadGoToTheRemoteLogWithTheProcessTag() {
        Utils.init(AppDriver.app) // utilcode may still hold an earlier test's app: start up again on this one
        AppDriver.closeAll()
        AppDriver.createProviders()
        val buffer = File(PathUtils.getFilesPathExternalFirst(), "log_data.dat")
        Logger2.w("push client id changed")
        val worker = Thread({ throw IllegalStateException("boom in worker") }, "worker-7")
        worker.start()
        worker.join()
        val lines = buffer.readLines()
        assertTrue(lines.any { "push client id changed" in it && "\"__tag__:Process\":\"Main\"" in it })
        assertTrue(lines.any { "boom in worker" in it && "worker-7" in it })
    }
}
