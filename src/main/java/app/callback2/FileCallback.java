/*
 * Callback that delivers a success flag together with the resulting File.
 */
package app.callback2;

import java.io.File;

public interface FileCallback {
    void result(boolean success, File file);

}
