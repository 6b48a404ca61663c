// Stand-in for XPopup's BottomPopupView (the library is not served): only what the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup along the bottom edge, full width, sliding up. With {@code enableDrag(true)} (the default) it
 * follows a downward drag on its content and closes when dragged past a third of its height.
 */
public class BottomPopupView extends BasePopupView {

    private float downY;
    private boolean dragging;

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    FrameLayout.LayoutParams contentLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        return lp;
    }

    @Override
    PopupAnimation defaultAnimation() {
        return PopupAnimation.TranslateFromBottom;
    }

    @Override
    boolean onContentTouch(MotionEvent event) {
        if (popupInfo == null || !popupInfo.enableDrag) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) contentFrame.setTranslationY(Math.max(0f, event.getRawY() - downY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) break;
                dragging = false;
                if (contentFrame.getTranslationY() > contentFrame.getHeight() / 3f) {
                    dismiss();
                } else {
                    contentFrame.animate().translationY(0f).setDuration(popupInfo.animationDuration / 2).start();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
