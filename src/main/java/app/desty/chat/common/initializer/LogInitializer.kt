/*
 * Sets up app logging at startup, after ConfigInitializer. It creates a log directory based on the
 * process name, builds a Logger2 config tagged with build, version and device id, attaches a
 * remote log producer config, and sends crash reports into Logger2. createProducerConfig sets the
 * producer's batching, buffering, timeouts and on-disk persistence, and initLogcat wires these
 * pieces together.
 */
package app.desty.chat.common.initializer

import android.content.Context
import android.util.Log
import app.chat.util.DeviceIdProvider
import app.desty.sdk.logcat.LogConfigFactory
import app.desty.sdk.logcat.Logger2
import com.aliyun.sls.android.producer.LogProducerConfig
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import androidx.startup.Initializer
import utils.ProcessUtils

class LogInitializer : Initializer<String> {

    private fun createProducerConfig(): LogProducerConfig {
        val config = LogProducerConfig(
            Utils.getApp(), "ap-southeast-5.log.aliyuncs.com",  // endpoint
            "desty-android",  // project name
            "desty-logs",  // log store name
            "YOUR_ACCESS_KEY_ID",  // access key id
            "YOUR_ACCESS_KEY_SECRET"
        ) // access key secret
        config.setTopic("Production")
        // The Process tag is "Main" in the main process. In any other process it is the process
        // name with the package name removed, so a process named "<package>:push" is tagged
        // ":push".
        config.addTag("Process",
            if (ProcessUtils.isMainProcess()) "Main" else ProcessUtils.getCurrentProcessName()
                .replace(
                    AppUtils.getAppPackageName(),
                    ""
                )
        )
        config.setPacketLogBytes(1048576) // 每个 LogGroup 接近 1M 数值时即直接发送
        config.setPacketLogCount(1024) // 每个 LogGroup 包括 1024 条 log 时直接发送
        config.setPacketTimeout(3000) // 每个 LogGroup 超过 3000毫秒时发送
        config.setMaxBufferLimit(64 * 1024 * 1024) // 64M 个日志 buffer
        config.setConnectTimeoutSec(10) // 连接超时 10 秒
        config.setSendTimeoutSec(10) // 发送超时 10 秒
        config.setDestroyFlusherWaitSec(2) // destroy 时要等 flusher 2 秒
        config.setDestroySenderWaitSec(2) // destroy 时要等待 sender 2 秒
        config.setCompressType(1) // lz4 压缩
        config.setNtpTimeOffset(3) // 对于 NTP 请求 3 秒之内的不考虑处理
        // 604800 seconds is seven days.
        config.setMaxLogDelayTime(604800) // 7 * 24 * 3600
        config.setDropDelayLog(0) // 1时抛弃
        config.setDropUnauthorizedLog(0) // 1时抛弃


        config.setCallbackFromSenderThread(false)  // true时接收到callback的是发送线程


        config.setPersistent(1) // 开启本地持久化
        // Persisted log data goes into the files directory, external storage first. The directory
        // is created if it is missing, and the data is written to log_data.dat inside it.
        val logBuffer: String = PathUtils.getFilesPathExternalFirst()
        if (!FileUtils.isFileExists(logBuffer)) FileUtils.createOrExistsDir(
            logBuffer
        )
        config.setPersistentFilePath(
            logBuffer + String.format("%slog_data.dat", File.separator)
        ) // 本地文件路径
        config.setPersistentForceFlush(0)
        // Up to 10 files of 1 MB each gives about 10 MB of on-disk persistence.
        config.setPersistentMaxFileCount(10) // 10 个文件保存
        config.setPersistentMaxFileSize(1024 * 1024) // 1M 文件 size，超过该大小就保存下一个文件中
        config.setPersistentMaxLogCount(64 * 1024) // 最多保存64K条日志

        config.logProducerDebug()
        return config
    }

    private fun initLogcat(context: Context) {
        val processName = ProcessUtils.getCurrentProcessName()
        // The log directory is resolved from the current process name and is created before the
        // config points at it.
        val directory = LogConfigFactory.resolveLogDirectory(context, processName)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        val config = LogConfigFactory
            .createConfig(context, false)
            .addExtra("ApkBuildTime", "2024-12-28_12-12-28")
            .addExtra("ApkVersion", "10503003")
            .addExtra("DeviceId", DeviceIdProvider.getDeviceId())
            .setLogDirectory(directory)
            .setProducerConfig(createProducerConfig())

        // Logger2 is set up before CrashUtils.init, so the crash callback logs through a logger
        // that is already configured.
        Logger2.setup(context, config)

        CrashUtils.init { crashInfo ->
            Logger2.logMessage(crashInfo.toString())
        }
    }

    override fun create(context: Context): String {
        Log.i("Initializer", "LogInitializer:create")
        initLogcat(context)
        return "LogInitializer"
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(ConfigInitializer::class.java)
    }
}
