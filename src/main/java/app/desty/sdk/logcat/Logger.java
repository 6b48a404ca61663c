/*
 * Declares the chainable append, appendAll and flush calls that AndroidLogger implements.
 */
package app.desty.sdk.logcat;

import androidx.annotation.NonNull;

public abstract class Logger {
    public abstract Logger flush();

    public abstract Logger append(@NonNull Object obj);

    public abstract Logger appendAll(@NonNull Object... objects);
}
