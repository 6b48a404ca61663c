// Stand-in for GSYVideoPlayer's CacheFactory (the library is not served): only what the app calls.
package com.shuyu.gsyvideoplayer.cache;

/** Which {@link ICacheManager} class players use (process-wide); none means no caching. */
public class CacheFactory {

    private static Class<? extends ICacheManager> cacheManager;

    private CacheFactory() {
    }

    public static void setCacheManager(Class<? extends ICacheManager> cacheManager) {
        CacheFactory.cacheManager = cacheManager;
    }

    /** A new cache manager of the configured class, or null when none is set. */
    public static ICacheManager getCacheManager() {
        if (cacheManager == null) return null;
        try {
            return cacheManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cacheManager.getName(), e);
        }
    }
}
