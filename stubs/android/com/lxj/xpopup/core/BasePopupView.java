// Stand-in for XPopup's BasePopupView (the library is not served): only what the app calls, shown for real
// as a Dialog window or, in view mode, as a view in the activity's decor view.
package com.lxj.xpopup.core;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupStatus;

/**
 * A full-screen layer (shadow background, touch-outside handling) holding the content frame, into which
 * the layout of {@link #getImplLayoutId()} is inflated. {@link #show()} creates it once ({@link #onCreate()}),
 * then attaches it to a Dialog or, with {@code isViewMode(true)}, to the activity's decor view;
 * {@link #dismiss()} detaches it ({@link #onDismiss()}). The popup is a {@link LifecycleOwner}:
 * CREATED after onCreate, RESUMED while shown, CREATED again once dismissed, DESTROYED when dismissed with
 * {@code isDestroyOnDismiss(true)} or when the host activity is destroyed.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    public PopupInfo popupInfo;
    private PopupStatus popupStatus = PopupStatus.Dismiss;

    final FrameLayout contentFrame;
    View implView;

    private LifecycleRegistry lifecycleRegistry;
    private boolean isCreated;
    private Dialog dialog;
    private boolean attachedToDecor;
    private OnBackPressedCallback backCallback;
    private Lifecycle hostLifecycle;
    private ColorDrawable shadow;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Rect contentRect = new Rect();
    private boolean downOutside;

    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            mainHandler.removeCallbacksAndMessages(null);
            if (popupStatus != PopupStatus.Dismiss) {
                popupStatus = PopupStatus.Dismissing;
                finishDismiss();
            }
            destroy();
        }
    };

    /**
     * Unlike XPopup, which also calls the popup's onShow() hook and any XPopupCallback once the
     * show animation ends, this stub only marks the popup shown and RESUMED here.
     */
    private final Runnable showDone = () -> {
        popupStatus = PopupStatus.Show;
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    };

    private final Runnable dismissDone = this::finishDismiss;

    public BasePopupView(@NonNull Context context) {
        super(context);
        lifecycleRegistry = new LifecycleRegistry(this);
        contentFrame = new ContentFrame(context);
    }

    /** Layout of the popup's content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Upper bound of the content height in pixels; 0 for none. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Called once the content is built, before {@link #onCreate()}. */
    protected void initPopupContent() {
    }

    /** Called once, when the popup is first shown (again after a destroy); the content view exists. */
    protected void onCreate() {
    }

    /** Called after the popup has been removed from the screen. */
    protected void onDismiss() {
    }

    /** The view inflated from {@link #getImplLayoutId()}. */
    public View getPopupImplView() {
        return implView;
    }

    public PopupStatus getPopupStatus() {
        return popupStatus;
    }

    /** True from {@link #show()} until the dismissal has finished. */
    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return this;
        if (popupStatus != PopupStatus.Dismiss) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        popupStatus = PopupStatus.Showing;
        if (!isCreated) {
            create();
            // onCreate may already have dismissed the popup
            if (popupStatus != PopupStatus.Showing) return this;
        }
        attachToHost(activity);
        animateIn();
        mainHandler.postDelayed(showDone, popupInfo.animationDuration);
        return this;
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        mainHandler.removeCallbacks(showDone);
        popupStatus = PopupStatus.Dismissing;
        if (dialog == null && !attachedToDecor) {
            finishDismiss();
            return;
        }
        animateOut();
        mainHandler.postDelayed(dismissDone, popupInfo.animationDuration);
    }

    // ---- building -------------------------------------------------------------------------------------

    private void create() {
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        removeAllViews();
        contentFrame.removeAllViews();
        buildContent();
        FrameLayout.LayoutParams lp = contentLayoutParams();
        if (popupInfo.popupWidth > 0) lp.width = popupInfo.popupWidth;
        addView(contentFrame, lp);
        if (popupInfo.hasShadowBg) {
            shadow = new ColorDrawable(popupInfo.shadowBgColor);
            setBackground(shadow);
        } else {
            shadow = null;
            setBackground(null);
        }
        isCreated = true;
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        initPopupContent();
        onCreate();
    }

    /** Fills {@link #contentFrame}; by default with the layout of {@link #getImplLayoutId()}. */
    void buildContent() {
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            implView = LayoutInflater.from(getContext()).inflate(layoutId, contentFrame, false);
            contentFrame.addView(implView);
        }
    }

    /** Where the content frame sits in the full-screen layer. */
    FrameLayout.LayoutParams contentLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.CENTER;
        return lp;
    }

    /** Upper bound of the content width; 0 for none. */
    int maxContentWidth() {
        return 0;
    }

    PopupAnimation defaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    /** Lets a subclass move the content frame once the layer has its size. */
    void positionContent(int layerWidth, int layerHeight) {
    }

    /** Touches inside the content that no child took; true when handled. */
    boolean onContentTouch(MotionEvent event) {
        return true;
    }

    private void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        if (hostLifecycle != null) {
            hostLifecycle.removeObserver(hostObserver);
            hostLifecycle = null;
        }
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.INITIALIZED) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        }
        isCreated = false;
    }

    // ---- host window ----------------------------------------------------------------------------------

    private void attachToHost(Activity activity) {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.isViewMode) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            attachedToDecor = true;
            if (popupInfo.isRequestFocus) {
                setFocusableInTouchMode(true);
                requestFocus();
            }
            if (activity instanceof ComponentActivity) {
                backCallback = new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (popupInfo.dismissOnBackPressed) dismiss();
                    }
                };
                ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
            }
        } else {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(false);
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
                return true;
            });
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                if (!popupInfo.isRequestFocus) window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                if (popupInfo.hasStatusBarShadow) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
                if (popupInfo.navigationBarColor != 0) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setNavigationBarColor(popupInfo.navigationBarColor);
                }
            }
            dialog.show();
        }
        if (hostLifecycle == null && activity instanceof LifecycleOwner) {
            hostLifecycle = ((LifecycleOwner) activity).getLifecycle();
            hostLifecycle.addObserver(hostObserver);
        }
    }

    private void detachFromHost() {
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (dialog != null) {
            Dialog d = dialog;
            dialog = null;
            if (d.isShowing()) d.dismiss();
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        }
        if (attachedToDecor) {
            attachedToDecor = false;
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void finishDismiss() {
        detachFromHost();
        popupStatus = PopupStatus.Dismiss;
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        }
        // XPopup also notifies any XPopupCallback of the dismissal; this stub only calls
        // onDismiss().
        onDismiss();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) destroy();
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- layout, touch, animation ---------------------------------------------------------------------

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positionContent(right - left, bottom - top);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        contentFrame.getHitRect(contentRect);
        boolean inside = contentRect.contains((int) event.getX(), (int) event.getY());
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) downOutside = !inside;
        if (inside && !downOutside) return onContentTouch(event);
        if (popupInfo != null && popupInfo.isClickThrough) {
            if (action == MotionEvent.ACTION_DOWN && popupInfo.dismissOnTouchOutside) dismiss();
            if (dialog != null) {
                Activity activity = findActivity(getContext());
                if (activity != null) activity.dispatchTouchEvent(event);
                return true;
            }
            return false;
        }
        if (action == MotionEvent.ACTION_UP && downOutside && popupInfo != null
                && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    private PopupAnimation animation() {
        return popupInfo.popupAnimation != null ? popupInfo.popupAnimation : defaultAnimation();
    }

    /** Runs the enter animation once the content has been laid out (visual only; the state follows the timer). */
    private void animateIn() {
        final long duration = popupInfo.animationDuration;
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                View c = contentFrame;
                setPivot(c);
                if (animation() == PopupAnimation.TranslateFromBottom) {
                    c.setTranslationY(c.getHeight());
                    c.animate().translationY(0).setDuration(duration).start();
                } else {
                    float from = animation() == PopupAnimation.ScaleAlphaFromCenter ? 0.85f : 0f;
                    c.setScaleX(from);
                    c.setScaleY(from);
                    c.setAlpha(0f);
                    c.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration).start();
                }
                animateShadow(0, 255, duration);
                return true;
            }
        });
    }

    private void animateOut() {
        long duration = popupInfo.animationDuration;
        View c = contentFrame;
        setPivot(c);
        if (animation() == PopupAnimation.TranslateFromBottom) {
            c.animate().translationY(c.getHeight()).setDuration(duration).start();
        } else {
            float to = animation() == PopupAnimation.ScaleAlphaFromCenter ? 0.85f : 0f;
            c.animate().scaleX(to).scaleY(to).alpha(0f).setDuration(duration).start();
        }
        animateShadow(255, 0, duration);
    }

    private void setPivot(View c) {
        switch (animation()) {
            case ScaleAlphaFromLeftTop:
                c.setPivotX(0);
                c.setPivotY(0);
                break;
            case ScaleAlphaFromRightTop:
                c.setPivotX(c.getWidth());
                c.setPivotY(0);
                break;
            default:
                c.setPivotX(c.getWidth() / 2f);
                c.setPivotY(c.getHeight() / 2f);
        }
    }

    private void animateShadow(int from, int to, long duration) {
        final ColorDrawable bg = shadow;
        if (bg == null) return;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        // ColorDrawable scales its colour's own alpha by this value
        animator.addUpdateListener(a -> bg.setAlpha((Integer) a.getAnimatedValue()));
        animator.start();
    }

    /** The frame holding the content; keeps it within the popup's maximum width and height. */
    private final class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, maxContentWidth()), limit(heightMeasureSpec, getMaxHeight()));
        }

        private int limit(int spec, int max) {
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec);
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(spec), max), mode);
        }
    }
}
