// Stand-in for the image-edit module's zoomable image view: an ImageView with a display type.
package com.stark.imgedit.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {

    /** Display type. */
    public enum c {
        FIT_TO_SCREEN
    }

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisplayType(c.FIT_TO_SCREEN);
    }

    public void setDisplayType(c type) {
        // FIT_TO_SCREEN: the whole image, centred, scaled to the view.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
