// Stand-in for Aliyun SLS's LogProducerCallback (the library is not served): the result callback of a log send.
package com.aliyun.sls.android.producer;

/** Told the result of each send; resultCode 0 is success. */
public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
