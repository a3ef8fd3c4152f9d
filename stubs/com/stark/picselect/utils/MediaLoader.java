// Stand-in for the stark media picker's loader: images or videos from the media store, newest first.
package com.stark.picselect.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;

public class MediaLoader {
    /** type 1 = images, 2 = videos. */
    public static ArrayList<SelectMediaEntity> loadMedia(Context context, int type) {
        ArrayList<SelectMediaEntity> list = new ArrayList<>();
        boolean video = type == 2;
        if (type != 1 && !video) {
            return list;
        }
        Uri table = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = video ? new String[]{"_data", "date_modified", "duration"} : new String[]{"_data", "date_modified"};
        try (Cursor c = context.getContentResolver().query(table, columns, null, null, "date_modified DESC")) {
            if (c == null) {
                return list;
            }
            while (c.moveToNext()) {
                String path = c.getString(0);
                if (path != null) {
                    list.add(new SelectMediaEntity(path, video ? c.getLong(2) : 0, c.getLong(1)));
                }
            }
        }
        return list;
    }
}
