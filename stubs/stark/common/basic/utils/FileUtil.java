// Stand-in for the stark framework's file helper: new unique paths under the app's external files dir.
package stark.common.basic.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class FileUtil {
    private static long sLastStamp;

    /** Returns "<external files dir><dir>/<timestamp><ext>", a path not handed out before; parent dirs are created. */
    public static synchronized String generateFilePath(String dir, String ext) {
        Context app = Utils.getApp();
        File base = app.getExternalFilesDir(null);
        if (base == null) base = app.getFilesDir();
        File parent = new File(base.getPath() + dir);
        parent.mkdirs();
        File file;
        do {
            sLastStamp = Math.max(System.currentTimeMillis(), sLastStamp + 1);
            file = new File(parent, sLastStamp + ext);
        } while (file.exists());
        return file.getPath();
    }
}
