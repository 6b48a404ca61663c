// Stand-in for GSYVideoPlayer's GSYVideoManager (the library is not served): only what the app calls, plus
// the single-engine bookkeeping the stand-in's player uses.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Holds the one playing engine of the process and the player view that owns it. */
public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private IPlayerManager player;
    private StandardGSYVideoPlayer owner;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    /** Releases whatever plays now, then opens {@code url} for {@code owner} with a new engine. */
    public IPlayerManager prepare(Context context, String url, boolean cacheWithPlay,
                                  StandardGSYVideoPlayer owner, IPlayerManager.Listener listener) {
        releaseMediaPlayer();
        ICacheManager cache = CacheFactory.getCacheManager();
        String source = cache != null ? cache.resolve(context, url, cacheWithPlay) : url;
        player = PlayerFactory.getPlayManager();
        this.owner = owner;
        player.initVideoPlayer(context, source, listener);
        return player;
    }

    /** The player view whose video is open, or null. */
    public StandardGSYVideoPlayer listener() {
        return owner;
    }

    /** Stops and frees the open video; its view goes back to its idle state. */
    public void releaseMediaPlayer() {
        IPlayerManager p = player;
        StandardGSYVideoPlayer o = owner;
        player = null;
        owner = null;
        if (p != null) p.release();
        if (o != null) o.onVideoReset();
    }

    public static void releaseAllVideos() {
        instance().releaseMediaPlayer();
    }
}
