// Stand-in for XPopup's PopupPosition (the library is not served): only what the app calls.
package com.lxj.xpopup.enums;

/** Side of the anchor view an attached popup opens on. */
public enum PopupPosition {
    Top, Bottom
}
