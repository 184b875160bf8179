// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what this app calls.
package com.lxj.xpopup.core;

import android.view.View;

/** The options XPopup.Builder gives a popup. maxWidth is the maximum width in px, 0 for the default. */
public class PopupInfo {
    public View atView;
    public int maxWidth;
    public Boolean hasShadowBg = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean isDismissOnBackPressed = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean isMoveUpToKeyboard = true;
    public boolean enableDrag = true;
    public boolean autoFocusEditText = true;

    public View getAtView() {
        return atView;
    }
}
