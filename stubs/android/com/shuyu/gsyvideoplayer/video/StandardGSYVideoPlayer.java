// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the library is not served): the base of the app's
// player view, with only what the app calls; its controls are built in code.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * A video surface with a back button and title on top, a play/pause button in the middle and a seek bar
 * at the bottom. A subclass may add its own controls with {@link #getLayoutId()}; views with the ids
 * {@code back}, {@code start} or {@code title} in that layout replace the built-in ones. Playback goes
 * through {@link GSYVideoManager} (one video at a time) and is reported to the {@link VideoAllCallBack}.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_COMPLETE = 6;
    private static final int STATE_ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextureView textureView;
    private ImageView backButton;
    private ImageView startButton;
    private TextView titleView;
    private SeekBar seekBar;
    private Surface surface;

    private String url;
    private String title = "";
    private boolean cacheWithPlay;
    private VideoAllCallBack callBack;
    private IPlayerManager player;
    private int state = STATE_IDLE;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (player == null || state != STATE_PLAYING) return;
            long duration = player.getDuration();
            if (duration > 0) seekBar.setProgress((int) (player.getCurrentPosition() * seekBar.getMax() / duration));
            handler.postDelayed(this, 500);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        build(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    /** Layout of a subclass's own controls, laid over the built-in ones; 0 for none. */
    protected int getLayoutId() {
        // Here the subclass layout is laid over the built-in controls, whereas in GSY the layout
        // id replaces the player's whole layout.
        return 0;
    }

    private void build(Context context) {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        setBackgroundColor(Color.BLACK);

        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (player != null) player.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (player != null) player.setSurface(null);
                if (surface != null) surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        textureView.setOnClickListener(v -> fire("onClickBlank"));
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setPadding(pad, pad, pad, pad);
        addView(backButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        LayoutParams titleLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        titleLp.topMargin = pad;
        addView(titleView, titleLp);

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        LayoutParams seekLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        seekLp.bottomMargin = pad;
        addView(seekBar, seekLp);

        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View overlay = LayoutInflater.from(context).inflate(layoutId, this, false);
            addView(overlay);
            backButton = pick(overlay, "back", backButton);
            startButton = pick(overlay, "start", startButton);
            titleView = pick(overlay, "title", titleView);
        }

        startButton.setOnClickListener(v -> onStartClick());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (player == null || (state != STATE_PLAYING && state != STATE_PAUSED)) return;
                player.seekTo(player.getDuration() * bar.getProgress() / bar.getMax());
                fire("onClickSeekbar");
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T pick(View overlay, String idName, T fallback) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) return fallback;
        View found = overlay.findViewById(id);
        try {
            return found != null ? (T) fallback.getClass().cast(found) : fallback;
        } catch (ClassCastException e) {
            return fallback;
        }
    }

    /** Sets the video; with {@code cacheWithPlay} the cache manager keeps a copy for later plays. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (player != null && GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title == null ? "" : title;
        titleView.setText(this.title);
        return true;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /** Opens and plays the video set with {@link #setUp}. */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) return;
        fire("onStartPrepared");
        state = STATE_PREPARING;
        player = GSYVideoManager.instance().prepare(getContext(), url, cacheWithPlay, this, new IPlayerManager.Listener() {
            @Override
            public void onPrepared() {
                if (player == null) return;
                if (surface != null) player.setSurface(surface);
                player.start();
                setState(STATE_PLAYING);
                fire("onPrepared");
            }

            @Override
            public void onCompletion() {
                setState(STATE_COMPLETE);
                seekBar.setProgress(seekBar.getMax());
                fire("onAutoComplete");
            }

            @Override
            public void onError(int what, int extra) {
                setState(STATE_ERROR);
                fire("onPlayError");
            }
        });
    }

    /** Frees the video if this view owns the open one. */
    public void release() {
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.instance().releaseMediaPlayer();
    }

    public boolean isInPlayingState() {
        return state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_PREPARING;
    }

    /** Told by {@link GSYVideoManager} that its video was released. */
    public void onVideoReset() {
        player = null;
        setState(STATE_IDLE);
        seekBar.setProgress(0);
    }

    private void onStartClick() {
        switch (state) {
            case STATE_PLAYING:
                player.pause();
                setState(STATE_PAUSED);
                fire("onClickStop");
                break;
            case STATE_PAUSED:
                player.start();
                setState(STATE_PLAYING);
                fire("onClickResume");
                break;
            case STATE_PREPARING:
                break;
            case STATE_ERROR:
                fire("onClickStartError");
                startPlayLogic();
                break;
            default:
                fire("onClickStartIcon");
                startPlayLogic();
                break;
        }
    }

    private void setState(int newState) {
        state = newState;
        startButton.setImageResource(newState == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        handler.removeCallbacks(progressTick);
        if (newState == STATE_PLAYING) handler.post(progressTick);
    }

    private void fire(String event) {
        VideoAllCallBack cb = callBack;
        if (cb == null) return;
        Object[] extras = {title, this};
        switch (event) {
            case "onStartPrepared": cb.onStartPrepared(url, extras); break;
            case "onPrepared": cb.onPrepared(url, extras); break;
            case "onClickStartIcon": cb.onClickStartIcon(url, extras); break;
            case "onClickStartError": cb.onClickStartError(url, extras); break;
            case "onClickStop": cb.onClickStop(url, extras); break;
            case "onClickResume": cb.onClickResume(url, extras); break;
            case "onClickSeekbar": cb.onClickSeekbar(url, extras); break;
            case "onAutoComplete": cb.onAutoComplete(url, extras); break;
            case "onPlayError": cb.onPlayError(url, extras); break;
            case "onClickBlank": cb.onClickBlank(url, extras); break;
            default: break;
        }
    }
}
