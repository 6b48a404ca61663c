/*
 * Process-wide task executor that forwards disk I/O work, main-thread posting and main-thread
 * checks to a delegate, which starts as a DefaultTaskExecutor. A single instance is created lazily
 * with double-checked locking on a volatile field. Two static Executor adapters send execute calls
 * through getInstance, so each call looks up the singleton when it runs instead of capturing it
 * early.
 */
package app.executor;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ArchTaskExecutor extends TaskExecutor {

    @NonNull
    private static final Executor mainThreadExecutor = ArchTaskExecutor::runOnMainThread;

    private static volatile ArchTaskExecutor sInstance;

    @NonNull
    private final TaskExecutor mDefaultTaskExecutor;
    @NonNull
    private TaskExecutor mDelegate;

    /**
     * Each execute call on this Executor hands the runnable to the singleton's disk I/O path.
     */
    @NonNull
    private static final Executor sDiskIO = ArchTaskExecutor::runOnDiskIo;


    @NonNull
    public static Executor getDiskIoExecutor() {
        return sDiskIO;
    }

    private ArchTaskExecutor() {
        mDefaultTaskExecutor = new DefaultTaskExecutor();
        mDelegate = mDefaultTaskExecutor;
    }

    @NonNull
    public static ArchTaskExecutor getInstance() {
        // The fast path avoids locking, and the volatile field ensures that a published instance
        // is fully constructed.
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            // The second check inside the lock means two racing threads create only one instance.
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }
        return sInstance;
    }

    private static void runOnMainThread(Runnable command) {
        getInstance().postToMainThread(command);
    }

    private static void runOnDiskIo(Runnable command) {
        getInstance().executeOnDiskIO(command);
    }

    @Override
    public void executeOnDiskIO(@NonNull Runnable runnable) {
        // All three overrides simply forward to the current delegate.
        mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }

    @Override
    public void postToMainThread(@NonNull Runnable runnable) {
        mDelegate.postToMainThread(runnable);
    }
}
