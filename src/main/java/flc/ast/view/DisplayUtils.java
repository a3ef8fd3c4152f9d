/*
 * Converts dp and sp values to pixels using the system display metrics, and detects MIUI by
 * checking for its UI version property. The answer is stored in a static cache so later calls skip
 * the lookup.
 */
package flc.ast.view;

import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class DisplayUtils {
    /**
     * Null until isMiui first completes, after which it holds that result for the life of the
     * process.
     */
    public static Boolean miuiCache;
    public static Properties buildProperties = new Properties();

    /**
     * System display metrics are used. The cast truncates: 10 dp at density 2.625 gives 26.25,
     * returned as 26.
     */
    public static int dpToPx(int value) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Unlike dpToPx, the result also follows the system font scale.
     */
    public static int spToPx(int value) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().getDisplayMetrics());
    }

    public static boolean isMiui() {
        if (miuiCache != null) {
            return miuiCache;
        } else {
            // Before Android O, the property file under the system root directory is read
            // directly. If opening or loading fails, the properties stay empty and the result is
            // false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                FileInputStream stream = null;

                try {
                    stream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                    buildProperties.load(stream);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }

                }

                // Only the key's presence is tested, and its value is ignored.
                miuiCache = buildProperties.containsKey("ro.miui.ui.version.name");
            } else {
                try {
                    // From Android O on, the hidden SystemProperties.get is reached by reflection.
                    // Any failure there counts as not MIUI, and a non-empty value means MIUI.
                    miuiCache = !TextUtils.isEmpty((String)Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class).invoke(null, "ro.miui.ui.version.name"));
                } catch (Exception e) {
                    miuiCache = false;
                }
            }

            return miuiCache;
        }
    }
}
