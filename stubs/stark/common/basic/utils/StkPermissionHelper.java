// Stand-in for the stark framework's permission builder: checks the Android permissions behind a stark name.
package stark.common.basic.utils;

import android.Manifest;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;

public class StkPermissionHelper {
    /** Result callback; override what is needed. */
    public abstract static class ACallback {
        public void onGranted() {
        }

        public void onDenied(boolean permanent) {
        }
    }

    private final String mPermission;
    private ACallback mCallback;

    private StkPermissionHelper(String permission) {
        mPermission = permission;
    }

    /** permission: "stark.permission.ACCESS_AUDIO", "...ACCESS_IMAGE_VIDEO" or "...ACCESS_ALL_MEDIA". */
    public static StkPermissionHelper permission(String permission) {
        return new StkPermissionHelper(permission);
    }

    /** All-files access (Android 11+), plain storage read/write before. */
    public static StkPermissionHelper reqManageExternalStoragePermission() {
        return new StkPermissionHelper(null);
    }

    /** The text that would explain the request; this stand-in shows no rationale. */
    public StkPermissionHelper reqPermissionDesc(String desc) {
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        boolean granted = isGranted();
        if (mCallback == null) return;
        if (granted) {
            mCallback.onGranted();
        } else {
            mCallback.onDenied(false);
        }
    }

    private boolean isGranted() {
        boolean t = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (mPermission == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Same as isExternalStorageManager(); the primary volume named explicitly.
                return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
            }
            return PermissionUtils.isGranted(read, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        switch (mPermission) {
            case "stark.permission.ACCESS_AUDIO":
                return t ? PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_AUDIO) : PermissionUtils.isGranted(read);
            case "stark.permission.ACCESS_IMAGE_VIDEO":
                return t ? PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
                        : PermissionUtils.isGranted(read);
            case "stark.permission.ACCESS_ALL_MEDIA":
                return t ? PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO) : PermissionUtils.isGranted(read);
            default:
                return PermissionUtils.isGranted(mPermission);
        }
    }
}
