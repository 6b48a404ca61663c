// Stand-in for GSYVideoPlayer's ICacheManager (the library is not served): the cache interface the
// stand-in's player uses.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

/** Decides what a player opens for an address, and keeps copies of played videos. */
public interface ICacheManager {
    /** The source to open for {@code url}: a complete cached copy if there is one, else the url itself. */
    String resolve(Context context, String url, boolean cacheWithPlay);
}
