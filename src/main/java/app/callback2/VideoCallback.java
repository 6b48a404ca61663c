/*
 * Listener for video playback events: preparation, pause and resume, seek completion, buffering
 * percent, completion and auto completion, error and info codes, size changes and leaving
 * fullscreen.
 */
package app.callback2;

public interface VideoCallback {

    void onPrepared();

    void onVideoPause();

    void onVideoResume();

    void onSeekComplete();

    void onBufferingUpdate(int percent);

    void onCompletion();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onBackFullscreen();

    void onAutoCompletion();
}
