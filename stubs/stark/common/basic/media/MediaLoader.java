// Stand-in for the stark framework's media-store loader: audio and documents from the ContentResolver.
package stark.common.basic.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;

public class MediaLoader {
    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "_size", "date_modified"};

    /** All audio rows, newest first. */
    public static List<AudioBean> loadAudio() {
        List<AudioBean> list = new ArrayList<>();
        for (MediaInfo info : query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null)) {
            list.add(new AudioBean(info.getName(), info.getSize(), info.getUri()));
        }
        return list;
    }

    /** Files of the given MIME types, newest first. */
    public static List<MediaInfo> loadDoc(List<String> mimeTypes) {
        StringBuilder selection = new StringBuilder();
        for (int i = 0; i < mimeTypes.size(); i++) {
            selection.append(i == 0 ? "" : " OR ").append("mime_type=?");
        }
        return query(MediaStore.Files.getContentUri("external"), selection.toString(), mimeTypes.toArray(new String[0]));
    }

    private static List<MediaInfo> query(Uri table, String selection, String[] args) {
        List<MediaInfo> list = new ArrayList<>();
        ContentResolver resolver = Utils.getApp().getContentResolver();
        try (Cursor c = resolver.query(table, COLUMNS, selection, args, "date_modified DESC")) {
            if (c == null) return list;
            while (c.moveToNext()) {
                String path = c.getString(1);
                String name = c.getString(2);
                if (name == null && path != null) name = path.substring(path.lastIndexOf('/') + 1);
                list.add(new MediaInfo(path, name, c.getLong(3), c.getLong(4),
                        table + "/" + c.getLong(0), null));
            }
        }
        return list;
    }
}
