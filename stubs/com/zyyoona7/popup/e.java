// Stand-in for EasyPopup (obfuscated name kept as PhoneMemoryActivity calls it): a wrap-content PopupWindow of an inflated layout.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class e extends d {
    public Context b;
    /** Content view; inflated from d when null. */
    public View c;
    /** Layout id of the content. */
    public int d;
    /** Focusable, dismissed by a touch outside. */
    public boolean g;

    @Override
    public void a() {
        if (c == null) {
            c = LayoutInflater.from(b).inflate(d, null);
        }
        a = new PopupWindow(c, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, g);
        a.setOutsideTouchable(g);
        // A background is needed for outside touches to dismiss the window.
        a.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        c.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        e = c.getMeasuredWidth();
        f = c.getMeasuredHeight();
        m = true;
    }
}
