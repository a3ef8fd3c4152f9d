// Stand-in for EasyPopup's base popup (obfuscated name kept as PhoneMemoryActivity calls it): the window, its anchor and placement.
package com.zyyoona7.popup;

import android.view.View;
import android.widget.PopupWindow;

public abstract class d {
    /** The window; null until a() builds it. */
    public PopupWindow a;
    /** Set once the popup is placed relative to an anchor. */
    public boolean n;
    /** Anchor view. */
    public View h;
    /** x / y offsets. */
    public int k, l;
    /** y gravity (2 = below) and x gravity (4 = right edges aligned). */
    public int i, j;
    /** Content width and height, measured by a() and refined by c once laid out. */
    public int e, f;
    /** True while the real size is still to come from a layout pass. */
    public boolean m;

    /** Builds the window. */
    public abstract void a();

    /** Content view of the window, or null before a(). */
    public View d() {
        return a == null ? null : a.getContentView();
    }

    /** x offset for showAsDropDown: with x gravity 4 the popup's right edge meets the anchor's. */
    public int b(View anchor, int xGravity, int width, int xOff) {
        if (xGravity == 4) {
            return anchor.getWidth() - width + xOff;
        }
        return xOff;
    }

    /** y offset for showAsDropDown: with y gravity 2 (below) the drop-down's own place is kept. */
    public int c(View anchor, int yGravity, int height, int yOff) {
        return yOff;
    }
}
