// Stand-in for the image-edit module's colour-tune ranges: each control's minimum and span.
package com.stark.imgedit.model;

/** The middle of each range is the neutral value (brightness 1, saturation 1, contrast 0). */
public enum ColorTuneRange {
    BRIGHTNESS(0f, 2f),
    SATURATION(0f, 2f),
    CONTRAST(-1f, 2f);

    private final float min;
    private final float range;

    ColorTuneRange(float min, float range) {
        this.min = min;
        this.range = range;
    }

    public float getMin() {
        return min;
    }

    public float getRange() {
        return range;
    }
}
