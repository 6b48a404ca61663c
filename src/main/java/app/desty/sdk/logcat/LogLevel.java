/*
 * Defines five log levels, each a distinct single-bit value stored as an int.
 */
package app.desty.sdk.logcat;

public enum LogLevel {
    Verbose(1),
    Debug(2),
    Info(4),
    Warn(8),
    Error(16);

    final int value;

    LogLevel(int value) {
        this.value = value;
    }
}
