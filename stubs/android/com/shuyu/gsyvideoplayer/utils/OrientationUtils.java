// Stand-in for GSYVideoPlayer's OrientationUtils (the library is not served): only what the app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Turns the page with the device (portrait or either landscape) while the player's video is playing. */
public class OrientationUtils {

    private final Activity activity;
    private final StandardGSYVideoPlayer player;
    private final OrientationEventListener listener;
    private int requested = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
        listener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN || !OrientationUtils.this.player.isInPlayingState()) return;
                int wanted;
                if (degrees >= 60 && degrees <= 120) {
                    wanted = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (degrees >= 240 && degrees <= 300) {
                    wanted = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else if (degrees <= 30 || degrees >= 330) {
                    wanted = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    return;
                }
                if (wanted != requested) {
                    requested = wanted;
                    OrientationUtils.this.activity.setRequestedOrientation(wanted);
                }
            }
        };
        if (listener.canDetectOrientation()) listener.enable();
    }

    /** Stops following the device. */
    public void releaseListener() {
        listener.disable();
    }
}
