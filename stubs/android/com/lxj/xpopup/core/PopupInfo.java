// Stand-in for XPopup's PopupInfo (the library is not served): the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

/** Options of one popup, filled by {@link com.lxj.xpopup.XPopup.Builder}. */
public class PopupInfo {
    public View atView;
    public boolean autoDismiss = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean enableDrag = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBarShadow = false;
    public boolean isClickThrough = false;
    public boolean isDarkTheme = false;
    public boolean isDestroyOnDismiss = false;
    public boolean isRequestFocus = true;
    public boolean isViewMode = false;
    public int navigationBarColor = 0;
    public int offsetX = 0;
    public int offsetY = 0;
    public int popupWidth = 0;
    public PopupPosition popupPosition = null;
    public PopupAnimation popupAnimation = null;
    public int animationDuration = 300;
    public int shadowBgColor = 0x7F000000;
}
