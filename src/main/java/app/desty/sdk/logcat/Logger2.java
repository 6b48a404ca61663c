package app.desty.sdk.logcat;

import android.content.Context;
import android.util.Log;

import com.aliyun.sls.android.producer.LogProducerClient;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The app's log facade. Output goes to Logcat and to a daily file in the configured directory,
 * each only for the levels its mask (LogConfigBuilder.setLogcatLevel / setFileLevel) enables.
 * Every message also goes to the remote log producer (SLS) when the config has producer settings,
 * for the levels of its level mask (all when unset). Nothing is printed before setup.
 */
public final class Logger2 {

    /** Written after every item of a flushed batch. */
    public static final String separator = "\n";

    /** Contents longer than this go to a file of their own instead of the log line. */
    private static final int SHORTEN_THRESHOLD = 4000;

    private static volatile LogConfig config;

    /** The remote log (SLS) producer of the config's producer settings, or null. */
    private static volatile LogProducerClient producer;

    private Logger2() {
    }

    @NonNull
    public static LogConfigBuilder configBuilder() {
        return new LogConfigBuilder();
    }

    public static void setup(@NonNull Context context, @NonNull LogConfigBuilder builder) {
        config = builder.build();
        producer = config.producerConfig == null ? null
                : new LogProducerClient(config.producerConfig, config.producerCallback);
    }

    public static boolean isEnabled() {
        return config != null;
    }

    /** Loggers that collect appended items and print them as one message on flush. */
    @NonNull
    public static Logger builder() {
        return new AndroidLogger(LogLevel.Debug);
    }

    @NonNull
    public static Logger logger() {
        return new AndroidLogger(LogLevel.Info);
    }

    @NonNull
    public static Logger v() {
        return new AndroidLogger(LogLevel.Verbose);
    }

    public static void log(Object message) {
        builder().append(message).flush();
    }

    public static void n(Object message) {
        v().append(message).flush();
    }

    public static void logWithTag(String subTag, Object message) {
        print(LogLevel.Debug.value, null, null, null, null, subTag, String.valueOf(message));
    }

    public static void logMessage(Object message) {
        logger().append(message).flush();
    }

    public static void info(Object message) {
        logger().append(message).flush();
    }

    public static void logObject(String name, Object value) {
        logger().append(name + ":").append(value).flush();
    }

    public static void w(Object message) {
        new AndroidLogger(LogLevel.Warn).append(message).flush();
    }

    public static void warn(Object message) {
        w(message);
    }

    public static void error(Object message) {
        new AndroidLogger(LogLevel.Error).append(message).flush();
    }

    public static void error(String subTag, Throwable e) {
        print(LogLevel.Error.value, null, null, null, null, subTag, Log.getStackTraceString(e));
    }

    public static void logError(Object message) {
        error(message);
    }

    public static void logError(String subTag, Throwable e) {
        error(subTag, e);
    }

    public static void logException(Throwable e) {
        error(e);
    }

    /**
     * Keeps a long content out of the log line: it is written to "key.log" beside the daily log and
     * that file's path is returned. A short content, or no file output, gives "".
     */
    public static String shortenContent(String content, String key) {
        LogConfig c = config;
        if (c == null || !c.fileOutput || content == null || content.length() <= SHORTEN_THRESHOLD) {
            return "";
        }
        File file = new File(c.logDirectory, key + ".log");
        if (!write(file, content, false)) return "";
        return file.getPath();
    }

    /**
     * Prints one message at the given level bit. The four location arguments (file, class, method,
     * line) are optional; extra tags are written in front of the content.
     */
    public static void print(int level, String file, String clazz, String method, Integer line,
                             String subTag, String content, String... tags) {
        LogConfig c = config;
        if (c == null) return;
        StringBuilder text = new StringBuilder();
        if (tags != null) for (String t : tags) text.append('[').append(t).append(']');
        if (c.threadInfo) text.append('[').append(Thread.currentThread().getName()).append(']');
        if (method != null && c.methodInfo) text.append(clazz).append('.').append(method);
        if (line != null && c.lineInfo) text.append('(').append(file).append(':').append(line).append(')');
        if (text.length() > 0) text.append(' ');
        text.append(content);
        String tag = subTag == null ? c.tag : c.tag + "-" + subTag;
        LogProducerClient p = producer;
        if (p != null && (c.level == null || (c.level & level) != 0)) {
            com.aliyun.sls.android.producer.Log remote = new com.aliyun.sls.android.producer.Log();
            remote.putContent("level", String.valueOf(level));
            remote.putContent("tag", tag);
            for (Map.Entry<String, String> e : c.extras.entrySet()) remote.putContent(e.getKey(), e.getValue());
            remote.putContent("content", text.toString());
            p.addLog(remote);
        }
        if (c.logcatLevel != null && (c.logcatLevel & level) != 0) {
            Log.println(priorityOf(level), tag, text.toString());
        }
        if (c.fileOutput && c.fileLevel != null && (c.fileLevel & level) != 0) {
            Date now = new Date();
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
            String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
            write(new File(c.logDirectory, day + ".log"), time + " " + tag + " " + text + "\n", true);
        }
    }

    private static int priorityOf(int level) {
        if (level >= LogLevel.Error.value) return Log.ERROR;
        if (level >= LogLevel.Warn.value) return Log.WARN;
        if (level >= LogLevel.Info.value) return Log.INFO;
        if (level >= LogLevel.Debug.value) return Log.DEBUG;
        return Log.VERBOSE;
    }

    private static boolean write(File file, String text, boolean append) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return false;
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
