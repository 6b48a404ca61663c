// Stand-in for XPopup's PopupStatus (the library is not served): only what the app calls.
package com.lxj.xpopup.enums;

/** Where a popup is in its show/dismiss cycle. */
public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
