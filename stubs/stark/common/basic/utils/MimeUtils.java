// Stand-in for the stark framework's MIME helper: media kind of a file from its extension.
package stark.common.basic.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class MimeUtils {
    public static boolean isImgMimeType(String path) {
        return mimeOf(path).startsWith("image/");
    }

    public static boolean isVideoMimeType(String path) {
        return mimeOf(path).startsWith("video/");
    }

    public static boolean isAudioMimeType(String path) {
        return mimeOf(path).startsWith("audio/");
    }

    private static String mimeOf(String path) {
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) return "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.ROOT));
        return mime == null ? "" : mime;
    }
}
