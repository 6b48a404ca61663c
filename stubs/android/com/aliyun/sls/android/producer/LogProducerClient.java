// Stand-in for Aliyun SLS's LogProducerClient (the library is not served): only what the app calls. There is
// no log service to send to: each log is kept in the config's persistent file, as the SDK buffers it there.
package com.aliyun.sls.android.producer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

/**
 * Takes logs for the config's project and log store. Each log, with the config's topic and tags, is
 * appended as one JSON line to the persistent file ({@code setPersistentFilePath}) when persistence is on
 * ({@code setPersistent(1)}), else only written to Logcat; the callback hears each result (0 = kept).
 */
public class LogProducerClient {

    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config) {
        this(config, null);
    }

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public synchronized LogProducerResult addLog(Log log) {
        if (log == null) return LogProducerResult.LOG_PRODUCER_INVALID;
        JSONObject line = new JSONObject();
        try {
            line.put("__time__", log.getLogTime());
            line.put("__topic__", config.topic());
            for (Map.Entry<String, String> tag : config.tags().entrySet()) line.put("__tag__:" + tag.getKey(), tag.getValue());
            for (Map.Entry<String, String> e : log.getContent().entrySet()) line.put(e.getKey(), e.getValue());
        } catch (org.json.JSONException e) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        String text = line.toString();
        LogProducerResult result = LogProducerResult.LOG_PRODUCER_OK;
        String path = config.persistentFilePath();
        if (path == null) {
            android.util.Log.d("LogProducerClient", text);
        } else {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(text);
                writer.write('\n');
            } catch (IOException e) {
                result = LogProducerResult.LOG_PRODUCER_WRITE_ERROR;
            }
        }
        if (callback != null) callback.onCall(result.ordinal(), "", result.isLogProducerResultOk() ? "" : "write failed", text.length(), text.length());
        return result;
    }

    public void destroyLogProducer() {
    }
}
