// Stand-in for the stark framework's double-tap guard.
package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {
    private static final long MIN_INTERVAL_MS = 500;
    private static long sLastClick;

    /** True when the previous accepted click was less than 500 ms ago. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClick != 0 && now - sLastClick < MIN_INTERVAL_MS) return true;
        sLastClick = now;
        return false;
    }
}
