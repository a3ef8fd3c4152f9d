// Stand-in for EasyPopup's global-layout listener (obfuscated name kept): takes the laid-out size and re-places the popup.
package com.zyyoona7.popup;

import android.view.View;
import android.view.ViewTreeObserver;

public class c implements ViewTreeObserver.OnGlobalLayoutListener {
    private final d popup;

    public c(d popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        View content = popup.d();
        if (content == null) {
            return;
        }
        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        popup.e = content.getWidth();
        popup.f = content.getHeight();
        popup.m = false;
        if (popup.n && popup.h != null && popup.a.isShowing()) {
            popup.a.update(popup.h, popup.b(popup.h, popup.j, popup.e, popup.k),
                    popup.c(popup.h, popup.i, popup.f, popup.l), -1, -1);
        }
    }
}
