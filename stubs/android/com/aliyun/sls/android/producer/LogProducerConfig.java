// Stand-in for Aliyun SLS's LogProducerConfig (the library is not served): only what the app calls; a plain
// local record of the producer settings.
package com.aliyun.sls.android.producer;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of a log producer: where logs go (endpoint, project, log store, credentials), how they are
 * batched, sent and buffered on disk. Nothing is sent from here; {@link #logProducerDebug()} writes the
 * settings to Logcat.
 */
public class LogProducerConfig {

    private static final String TAG = "LogProducerConfig";

    private final Context context;
    private final String endpoint;
    private final String project;
    private final String logstore;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final Map<String, String> tags = new LinkedHashMap<>();
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private String topic = "";
    private boolean debug;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret) {
        this.context = context;
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    public void setPacketLogBytes(int num) {
        settings.put("packetLogBytes", num);
    }

    public void setPacketLogCount(int num) {
        settings.put("packetLogCount", num);
    }

    public void setPacketTimeout(int num) {
        settings.put("packetTimeout", num);
    }

    public void setMaxBufferLimit(int num) {
        settings.put("maxBufferLimit", num);
    }

    public void setConnectTimeoutSec(int num) {
        settings.put("connectTimeoutSec", num);
    }

    public void setSendTimeoutSec(int num) {
        settings.put("sendTimeoutSec", num);
    }

    public void setDestroyFlusherWaitSec(int num) {
        settings.put("destroyFlusherWaitSec", num);
    }

    public void setDestroySenderWaitSec(int num) {
        settings.put("destroySenderWaitSec", num);
    }

    public void setCompressType(int num) {
        settings.put("compressType", num);
    }

    public void setNtpTimeOffset(int num) {
        settings.put("ntpTimeOffset", num);
    }

    public void setMaxLogDelayTime(int num) {
        settings.put("maxLogDelayTime", num);
    }

    public void setDropDelayLog(int num) {
        settings.put("dropDelayLog", num);
    }

    public void setDropUnauthorizedLog(int num) {
        settings.put("dropUnauthorizedLog", num);
    }

    public void setCallbackFromSenderThread(boolean enable) {
        settings.put("callbackFromSenderThread", enable);
    }

    public void setPersistent(int num) {
        settings.put("persistent", num);
    }

    public void setPersistentFilePath(String path) {
        settings.put("persistentFilePath", path);
    }

    public void setPersistentForceFlush(int num) {
        settings.put("persistentForceFlush", num);
    }

    public void setPersistentMaxFileCount(int num) {
        settings.put("persistentMaxFileCount", num);
    }

    public void setPersistentMaxFileSize(int num) {
        settings.put("persistentMaxFileSize", num);
    }

    public void setPersistentMaxLogCount(int num) {
        settings.put("persistentMaxLogCount", num);
    }

    String topic() {
        return topic;
    }

    Map<String, String> tags() {
        return Collections.unmodifiableMap(tags);
    }

    /** The file logs are kept in while persistence is on, else null. */
    String persistentFilePath() {
        return Integer.valueOf(1).equals(settings.get("persistent")) ? (String) settings.get("persistentFilePath") : null;
    }

    /** Turns on debug output: the settings are written to Logcat (credentials left out). */
    public void logProducerDebug() {
        debug = true;
        Log.d(TAG, "endpoint=" + endpoint + " project=" + project + " logstore=" + logstore
                + " topic=" + topic + " tags=" + Collections.unmodifiableMap(tags) + " settings=" + settings);
    }
}
