/*
 * Holds the settings copied from a LogConfigBuilder when build is called. Its fields are
 * package-private and are set only in the constructor.
 */
package app.desty.sdk.logcat;

import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerConfig;

import java.util.Map;

class LogConfig {
    LogProducerCallback producerCallback = null;
    LogProducerConfig producerConfig = null;

    String logDirectory = "";

    Character fileLevel;
    Character logcatLevel;
    Character level;
    String tag;

    boolean fileOutput;
    boolean threadInfo;
    boolean timeInfo;
    boolean levelInfo;
    boolean methodInfo;
    boolean lineInfo;
    boolean stackInfo;

    Map<String, Object> metadata;
    Map<String, String> extras;
    int maxFiles;

    /**
     * Fields are copied one by one. metadata and extras keep references to the builder's own maps,
     * so changing them through the same builder after build also changes this config.
     */
    LogConfig(LogConfigBuilder builder) {
        this.logDirectory = builder.logDirectory;

        this.fileLevel = builder.fileLevel;
        this.logcatLevel = builder.logcatLevel;
        this.level = builder.level;
        this.tag = builder.tag;
        this.producerConfig = builder.producerConfig;
        this.producerCallback = builder.producerCallback;
        this.fileOutput = builder.fileOutput;

        this.threadInfo = builder.threadInfo;
        this.timeInfo = builder.timeInfo;
        this.levelInfo = builder.levelInfo;
        this.methodInfo = builder.methodInfo;
        this.lineInfo = builder.lineInfo;
        this.stackInfo = builder.stackInfo;

        this.metadata = builder.metadata;
        this.maxFiles = builder.maxFiles;
        this.extras = builder.extras;
    }
}
