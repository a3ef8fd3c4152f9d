// Stand-in for the stark media picker's file helper: images and videos together, newest first.
package com.stark.picselect.utils;

import android.content.Context;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.Collections;

public class FileHelper {
    /** type 3 = images and videos; 1 or 2 as MediaLoader.loadMedia. */
    public static ArrayList<SelectMediaEntity> getAllFileData(Context context, int type) {
        if (type != 3) {
            return MediaLoader.loadMedia(context, type);
        }
        ArrayList<SelectMediaEntity> list = MediaLoader.loadMedia(context, 1);
        list.addAll(MediaLoader.loadMedia(context, 2));
        Collections.sort(list, (x, y) -> Long.compare(y.getDateModified(), x.getDateModified()));
        return list;
    }
}
