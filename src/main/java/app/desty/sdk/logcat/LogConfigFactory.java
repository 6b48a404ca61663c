/*
 * Picks a log directory and fills a LogConfigBuilder with fixed defaults, with levels that depend
 * on a debug flag.
 */
package app.desty.sdk.logcat;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class LogConfigFactory {

    public static File resolveLogDirectory(Context context, String name) {
        String rootPath;
        // The external cache is used when storage is mounted or not removable. If
        // getExternalCacheDir still returns null, the internal cache directory is used.
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File dir = context.getExternalCacheDir();
            if (dir == null) {
                rootPath = context.getCacheDir().getPath();
            } else {
                rootPath = dir.getPath();
            }
        } else {
            rootPath = context.getCacheDir().getPath();
        }
        // For name "log" this gives <cache root>/log.
        File logDir = new File(rootPath + File.separator + name);

        //noinspection ResultOfMethodCallIgnored
        if (!logDir.exists() && !logDir.isDirectory()) logDir.mkdir();
        // mkdir above runs only when the path is missing, creates just the last directory level,
        // and its result is not checked.
        return logDir;
    }

    public static LogConfigBuilder createConfig(Context context, boolean isDebug) {
        LogConfigBuilder config = Logger2.configBuilder();

        File cacheDir = LogConfigFactory.resolveLogDirectory(context, "log");
        config.setLogDirectory(cacheDir);

        if (isDebug) {
            // 0x1F is 31, the OR of all five LogLevel values 1, 2, 4, 8 and 16. Release builds set
            // both levels to 0.
            config.setFileLevel(0x1F);
            config.setLogcatLevel(0x1F);
        } else {
            config.setLogcatLevel(0);
            config.setFileLevel(0);
        }

        config.setTag("Desty");
        config.setMaxFiles(7);

        config.setFileOutput(true);

        config.setThreadInfo(true);
        config.setTimeInfo(true);
        config.setLevelInfo(true);
        config.setMethodInfo(true);
        config.setLineInfo(true);
        config.setStackInfo(true);
        return config;
    }
}
