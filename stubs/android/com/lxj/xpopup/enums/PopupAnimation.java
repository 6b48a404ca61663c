// Stand-in for XPopup's PopupAnimation (the library is not served): the app's two animations plus the
// defaults the stand-in's popups use.
package com.lxj.xpopup.enums;

/** How a popup's content enters and leaves. */
public enum PopupAnimation {
    ScaleAlphaFromCenter, ScaleAlphaFromLeftTop, ScaleAlphaFromRightTop, TranslateFromBottom
}
