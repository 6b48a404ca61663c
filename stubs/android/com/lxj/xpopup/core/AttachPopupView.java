// Stand-in for XPopup's AttachPopupView (the library is not served): only what the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * A popup next to the builder's {@code atView}: below it (plus offsetY) when it fits or when asked with
 * {@code PopupPosition.Bottom}, above it (minus offsetY) otherwise or with {@code PopupPosition.Top};
 * left-aligned with the anchor plus offsetX, or right-aligned when that would leave the screen.
 * Content without a background of its own gets a rounded light (or, with isDarkTheme, dark) frame.
 */
public class AttachPopupView extends BasePopupView {

    private final int[] anchorLocation = new int[2];
    private final int[] layerLocation = new int[2];

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        View impl = getPopupImplView();
        if (impl != null && impl.getBackground() == null) {
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(popupInfo.isDarkTheme ? 0xFF2D2D2D : 0xFFFFFFFF);
            frame.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            contentFrame.setBackground(frame);
        } else {
            contentFrame.setBackground(null);
        }
    }

    @Override
    void positionContent(int layerWidth, int layerHeight) {
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null) return;
        anchor.getLocationOnScreen(anchorLocation);
        getLocationOnScreen(layerLocation);
        int left = anchorLocation[0] - layerLocation[0];
        int top = anchorLocation[1] - layerLocation[1];
        int right = left + anchor.getWidth();
        int bottom = top + anchor.getHeight();
        int w = contentFrame.getMeasuredWidth();
        int h = contentFrame.getMeasuredHeight();

        boolean up;
        if (popupInfo.popupPosition == PopupPosition.Top) {
            up = true;
        } else if (popupInfo.popupPosition == PopupPosition.Bottom) {
            up = false;
        } else {
            up = bottom + h > layerHeight && top > layerHeight - bottom;
        }
        int y = up ? top - h - popupInfo.offsetY : bottom + popupInfo.offsetY;
        int x = left + popupInfo.offsetX;
        if (x + w > layerWidth) x = right - w + popupInfo.offsetX;
        x = Math.max(0, Math.min(x, layerWidth - w));
        contentFrame.layout(x, y, x + w, y + h);
    }
}
