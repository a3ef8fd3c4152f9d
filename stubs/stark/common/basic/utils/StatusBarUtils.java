// Stand-in for the stark framework's status-bar helper: transparent bar, light or dark icons, through utilcode's BarUtils.
package stark.common.basic.utils;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtils {
    private final Activity mActivity;

    private StatusBarUtils(Activity activity) {
        mActivity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    /** Lays the content under a transparent status bar. */
    public void init() {
        BarUtils.transparentStatusBar(mActivity);
    }

    /** dark true: dark status-bar icons and text; false: light ones. */
    public static void setSystemStatusTextColor(boolean dark, Activity activity) {
        BarUtils.setStatusBarLightMode(activity, dark);
    }
}
