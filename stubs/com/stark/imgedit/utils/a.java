// Stand-in for the image-edit module's colour-tune helper: brightness, saturation, contrast on the pixels.
package com.stark.imgedit.utils;

import android.graphics.Bitmap;

public class a {

    /**
     * Returns a new ARGB_8888 bitmap. brightness scales each channel (1 = unchanged), saturation
     * mixes towards the grey luminance (1 = unchanged, 0 = grey), contrast stretches around mid-grey
     * by 1 + contrast (0 = unchanged). Alpha is kept. Null for a null or recycled source.
     */
    public static Bitmap a(Bitmap src, float brightness, float saturation, float contrast) {
        if (src == null || src.isRecycled()) return null;
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        // Luminance weights as in android.graphics.ColorMatrix.setSaturation.
        float inv = 1 - saturation;
        float rw = 0.213f * inv, gw = 0.715f * inv, bw = 0.072f * inv;
        float scale = 1 + contrast;
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            float r = ((p >> 16) & 0xff) * brightness;
            float g = ((p >> 8) & 0xff) * brightness;
            float b = (p & 0xff) * brightness;
            float nr = (rw + saturation) * r + gw * g + bw * b;
            float ng = rw * r + (gw + saturation) * g + bw * b;
            float nb = rw * r + gw * g + (bw + saturation) * b;
            px[i] = (p & 0xff000000)
                    | (clamp((nr - 128) * scale + 128) << 16)
                    | (clamp((ng - 128) * scale + 128) << 8)
                    | clamp((nb - 128) * scale + 128);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float v) {
        int i = Math.round(v);
        return i < 0 ? 0 : Math.min(i, 255);
    }
}
