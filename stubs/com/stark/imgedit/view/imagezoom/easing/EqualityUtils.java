// Stand-in for the image editor library's null-safe equality helper (≈ Kotlin's Intrinsics.areEqual).
package com.stark.imgedit.view.imagezoom.easing;

public class EqualityUtils {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
