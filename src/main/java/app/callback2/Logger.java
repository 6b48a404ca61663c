/*
 * Declares a logging interface with one method per named level. Every method takes a format string
 * and a varargs array of values to fill it. The interface fixes no ordering among the levels and
 * no filtering or output rules. Implementations decide how each level is formatted, whether it is
 * suppressed, and where it is written.
 */
package app.callback2;

public interface Logger {

    void logFatal(String format, Object... params);

    void logCritical(String format, Object... params);

    void logSevere(String format, Object... params);

    void logError(String format, Object... params);

    void logWarning(String format, Object... params);

    void logReport(String format, Object... params);

    void logOutput(String format, Object... params);

    void logConfig(String format, Object... params);

    void logMessage(String format, Object... params);

    void logQuiet(String format, Object... params);

    void logExtra(String format, Object... params);

    void logStatus(String format, Object... params);

    void logFine(String format, Object... params);

    void logYield(String format, Object... params);

    void logBasic(String format, Object... params);

    void logHeader(String format, Object... params);

    void logRecord(String format, Object... params);

    void logHint(String format, Object... params);

    void logTrace(String format, Object... params);

    void logUpdate(String format, Object... params);

    void logKey(String format, Object... params);

    void logVerbose(String format, Object... params);

    void logDebug(String format, Object... params);

}
