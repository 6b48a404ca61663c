package app.chat.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first, kept by the lifecycle callbacks the Application
 * registers. An activity's path is the one its ARouter @Route gives.
 */
public final class AppStack {

    private static final AppStack INSTANCE = new AppStack();

    private final List<Activity> activities = new ArrayList<>();

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            synchronized (activities) {
                activities.add(activity);
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // the resumed activity becomes the top one
            synchronized (activities) {
                if (activities.remove(activity)) activities.add(activity);
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }
    };

    private AppStack() {
    }

    @NonNull
    public static AppStack getInstance() {
        return INSTANCE;
    }

    @NonNull
    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return INSTANCE.callbacks;
    }

    /** The top activity, or null when none is open. */
    public Activity getTopActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /** The top activity, or the application when none is open. */
    @NonNull
    public Context getContext() {
        Activity top = getTopActivity();
        return top != null ? top : Utils.getApp();
    }

    public int getActivityCount() {
        synchronized (activities) {
            return activities.size();
        }
    }

    /**
     * The newest open activity of the class routed at [path], or null. @Route is kept only in class files,
     * so the class comes from ARouter's route table.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends Activity> T findActivity(@NonNull String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        try {
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException e) {
            return null;
        }
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity.getClass() == postcard.getDestination()) return (T) activity;
            }
        }
        return null;
    }

    public void finishAll() {
        List<Activity> open;
        synchronized (activities) {
            open = new ArrayList<>(activities);
        }
        for (Activity activity : open) activity.finish();
    }
}
