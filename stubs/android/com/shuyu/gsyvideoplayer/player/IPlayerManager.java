// Stand-in for GSYVideoPlayer's IPlayerManager (the library is not served): the engine interface the
// stand-in's player drives.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

/** One media engine instance: prepares a source asynchronously, then plays it onto a surface. */
public interface IPlayerManager {

    /** What the engine reports back (on the main thread). */
    interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);
    }

    /** Opens {@code source} (an address or a file path) and starts preparing it. */
    void initVideoPlayer(Context context, String source, Listener listener);

    void setSurface(Surface surface);

    void start();

    void pause();

    void seekTo(long positionMs);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void release();
}
