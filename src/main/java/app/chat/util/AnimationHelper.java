/*
 * Loads the rotate animation resource and runs it on a view at constant speed for the given
 * duration; clearAnimation removes whatever animation the view holds.
 */
package app.chat.util;

import app.desty.chat.R;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

public class AnimationHelper {
    
    public static void clearAnimation(View view) {
        view.clearAnimation();
    }
    
    public static void startRotateAnimation(View view, long duration) {
        Animation rotateAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(duration);
        view.startAnimation(rotateAnimation);
    }
}
