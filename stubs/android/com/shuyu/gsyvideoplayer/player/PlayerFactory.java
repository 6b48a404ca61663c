// Stand-in for GSYVideoPlayer's PlayerFactory (the library is not served): only what the app calls.
package com.shuyu.gsyvideoplayer.player;

/** Which {@link IPlayerManager} class new players use (process-wide). */
public class PlayerFactory {

    private static Class<? extends IPlayerManager> playManager;

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        PlayerFactory.playManager = playManager;
    }

    /** A new engine of the configured class. */
    public static IPlayerManager getPlayManager() {
        if (playManager == null) throw new IllegalStateException("PlayerFactory.setPlayManager was not called");
        try {
            return playManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + playManager.getName(), e);
        }
    }
}
