/*
 * Media store provider that builds its answer from the files under external storage on each query,
 * with no table behind it. query walks storage newest first and filters by the table named in the
 * URI, by an optional id and by an optional list of MIME types. It fills the requested columns
 * from each file, taking types and durations from Device. Ids come from a static map that numbers
 * paths in the order they are first seen, and delete and openFile use that map to turn an id back
 * into a path.
 */
package flc.ast.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Host side of the device: the media store over the files in external storage (Robolectric has none). */
public class FakeMediaProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "_size", "date_modified", "mime_type", "duration", "title"};
    /**
     * Maps a path to its id, numbered 1, 2, 3 as paths are first seen; nothing here removes
     * entries, so a path keeps its id across queries and tests in one JVM.
     */
    private static final Map<String, Long> IDS = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    static long idOf(String path) {
        synchronized (IDS) {
            Long id = IDS.get(path);
            if (id == null) {
                // The id is the map size plus one, which stays unique because entries are only
                // ever added.
                id = (long) IDS.size() + 1;
                IDS.put(path, id);
            }
            return id;
        }
    }

    /**
     * A linear search from id back to path, giving null when the id was never handed out.
     */
    private static String pathOf(long id) {
        synchronized (IDS) {
            for (Map.Entry<String, Long> e : IDS.entrySet()) {
                if (e.getValue() == id) return e.getKey();
            }
        }
        return null;
    }

    private static void walk(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) walk(f, out);
            else out.add(f);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segs = uri.getPathSegments();
        // The table is the second path segment, so .../external/images/media gives images, and a
        // URI with one segment gives file.
        String table = segs.size() > 1 ? segs.get(1) : "file";
        String last = uri.getLastPathSegment();
        // A numeric last segment selects one row, so .../images/media/3 returns only the file with
        // id 3.
        Long single = last != null && last.matches("\\d+") ? Long.parseLong(last) : null;
        // The selection text is not parsed; if it mentions mime_type, the arguments are taken as
        // the list of allowed MIME types.
        List<String> mimes = selection != null && selection.contains("mime_type") && selectionArgs != null
                ? Arrays.asList(selectionArgs) : null;
        List<File> files = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), files);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        String[] cols = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(cols);
        for (File f : files) {
            String mime = Device.mimeOf(f.getName());
            String kind = mime.substring(0, mime.indexOf('/'));
            // The images, video and audio tables filter on the first part of the type; any other
            // table uses the MIME list, or returns every file when there is no list.
            boolean match = table.equals("images") ? kind.equals("image")
                    : table.equals("video") ? kind.equals("video")
                    : table.equals("audio") ? kind.equals("audio")
                    : mimes == null || mimes.contains(mime);
            // The id is assigned before filtering, so every file walked gets one even when it is
            // not returned.
            long id = idOf(f.getAbsolutePath());
            if (!match || (single != null && single != id)) continue;
            Object[] row = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) {
                switch (cols[i]) {
                    case "_id": row[i] = id; break;
                    case "_data": row[i] = f.getAbsolutePath(); break;
                    case "_display_name": row[i] = f.getName(); break;
                    // The title drops only the last extension, so Trip.Day1.mp4 gives Trip.Day1.
                    case "title": row[i] = f.getName().replaceFirst("\\.[^.]*$", ""); break;
                    case "_size": row[i] = f.length(); break;
                    // Dates are given in seconds.
                    case "date_modified": row[i] = f.lastModified() / 1000; break;
                    case "date_added": row[i] = f.lastModified() / 1000; break;
                    case "mime_type": row[i] = mime; break;
                    // 0 for files that are neither video nor audio.
                    case "duration": row[i] = Device.durationOf(f); break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String path = pathOf(Long.parseLong(uri.getLastPathSegment()));
        // 1 when the file behind the id was deleted, 0 otherwise.
        return path != null && new File(path).delete() ? 1 : 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = pathOf(Long.parseLong(uri.getLastPathSegment()));
        if (path == null) throw new FileNotFoundException(uri.toString());
        // Opened read-only, whatever mode is asked for.
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
