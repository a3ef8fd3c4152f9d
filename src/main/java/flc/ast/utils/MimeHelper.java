package flc.ast.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * MIME type of a file from its extension, for opening it in a viewer.
 */
public class MimeHelper {
    public static MimeHelper instance;

    /**
     * Filled once in the static block; keys are lower case to match the lower-cased extension, and
     * it is consulted only when MimeTypeMap has no answer.
     */
    private static final Map<String, String> FALLBACK = new HashMap<>();

    static {
        FALLBACK.put("doc", "application/msword");
        FALLBACK.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        FALLBACK.put("xls", "application/vnd.ms-excel");
        FALLBACK.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        FALLBACK.put("ppt", "application/vnd.ms-powerpoint");
        FALLBACK.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        FALLBACK.put("pdf", "application/pdf");
        FALLBACK.put("txt", "text/plain");
    }

    public MimeHelper() {
    }

    // For example "a.PDF" gives "application/pdf"; an unknown extension gives "*/*".
    public String getMimeType(File file) {
        String name = file == null ? "" : file.getName();
        int dot = name.lastIndexOf('.');
        // Only the text after the last dot counts, so "a.tar.gz" is looked up as "gz".
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type == null) type = FALLBACK.get(ext);
        return type != null ? type : "*/*";
    }
}
