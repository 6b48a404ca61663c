// Stand-in for GSYVideoPlayer's exo2 module Exo2PlayerManager (the library is not served): the engine the app
// selects, playing through the platform MediaPlayer (media3-exoplayer is not on the class path).
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/** An {@link IPlayerManager} over {@link MediaPlayer}; callbacks arrive on the main thread. */
public class Exo2PlayerManager implements IPlayerManager {

    private MediaPlayer mediaPlayer;
    private boolean prepared;

    @Override
    public void initVideoPlayer(Context context, String source, Listener listener) {
        release();
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build());
        mp.setOnPreparedListener(p -> {
            prepared = true;
            listener.onPrepared();
        });
        mp.setOnCompletionListener(p -> listener.onCompletion());
        mp.setOnErrorListener((p, what, extra) -> {
            listener.onError(what, extra);
            return true;
        });
        try {
            if (source.startsWith("/")) {
                mp.setDataSource(source);
            } else {
                mp.setDataSource(context, Uri.parse(source));
            }
            mp.prepareAsync();
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(MediaPlayer.MEDIA_ERROR_IO, 0));
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void start() {
        if (mediaPlayer != null && prepared) mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared) mediaPlayer.pause();
    }

    @Override
    public void seekTo(long positionMs) {
        // Positions are cut to int milliseconds for MediaPlayer, whereas the library's exo2 engine
        // seeks with the full long.
        if (mediaPlayer != null && prepared) mediaPlayer.seekTo((int) positionMs);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
