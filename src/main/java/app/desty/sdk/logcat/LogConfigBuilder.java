/*
 * Collects logging settings through chained setters, each of which returns the builder, and turns
 * them into a LogConfig with build. The info flags default to true, maxFiles to 7 and fileOutput
 * to false. The levels, tag and producer settings stay null until they are set.
 */
package app.desty.sdk.logcat;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LogConfigBuilder {
    LogProducerCallback producerCallback = null;
    LogProducerConfig producerConfig = null;

    String logDirectory = "";
    Character fileLevel;
    Character logcatLevel;
    Character level;
    String tag;
    boolean fileOutput;
    boolean threadInfo = true;
    boolean timeInfo = true;
    boolean levelInfo = true;
    boolean methodInfo = true;
    boolean lineInfo = true;
    boolean stackInfo = true;
    /**
     * metadata is a ConcurrentHashMap, which rejects null keys and values, while extras is a
     * HashMap. Both maps are passed by reference into each built LogConfig.
     */
    Map<String, Object> metadata = new ConcurrentHashMap<>();
    Map<String, String> extras = new HashMap<>();
    int maxFiles = 7;

    public LogConfigBuilder addExtra(@NonNull String key, String value) {
        // A repeated key replaces the earlier value.
        extras.put(key, value);
        return this;
    }

    public LogConfigBuilder setFileOutput(boolean fileOutput) {
        this.fileOutput = fileOutput;
        return this;
    }

    /**
     * Build the instance of log configuration.
     *
     * @return the log configuration
     */
    @NonNull
    public LogConfig build() {
        return new LogConfig(this);
    }

    public LogConfigBuilder setMaxFiles(@IntRange(from = 1, to = Integer.MAX_VALUE) int maxFiles) {
        this.maxFiles = maxFiles;
        return this;
    }

    public LogConfigBuilder setLogcatLevel(int logcatLevel) {
        // The int is narrowed to a char, keeping its low 16 bits; for example, 0x1F becomes the
        // char with code 31.
        this.logcatLevel = (char) logcatLevel;
        return this;
    }

    public LogConfigBuilder setFileLevel(int fileLevel) {
        this.fileLevel = (char) fileLevel;
        return this;
    }

    public LogConfigBuilder setLogDirectory(@NonNull File dir) {
        // Only the absolute path string is kept, not the File object.
        this.logDirectory = dir.getAbsolutePath();
        return this;
    }

    public LogConfigBuilder setProducerConfig(LogProducerConfig config) {
        this.producerConfig = config;
        return this;
    }

    public LogConfigBuilder setMethodInfo(boolean shown) {
        this.methodInfo = shown;
        return this;
    }

    public LogConfigBuilder setLineInfo(boolean shown) {
        this.lineInfo = shown;
        return this;
    }

    public LogConfigBuilder setLevelInfo(boolean levelInfo) {
        this.levelInfo = levelInfo;
        return this;
    }

    public LogConfigBuilder setStackInfo(boolean stackInfo) {
        this.stackInfo = stackInfo;
        return this;
    }

    public LogConfigBuilder setTimeInfo(boolean timeInfo) {
        this.timeInfo = timeInfo;
        return this;
    }

    public LogConfigBuilder setThreadInfo(boolean shown) {
        this.threadInfo = shown;
        return this;
    }

    public LogConfigBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
