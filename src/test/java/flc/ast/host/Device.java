/*
 * Static helpers that make a Robolectric application behave like a phone for the launcher and the
 * tests. setUp must run first in each test. It registers FakeMediaProvider and
 * FakeContactsProvider, clears contacts, saved preferences and selected files left by earlier
 * tests, grants permissions and sets the Wi-Fi connection. seedFiles, installApp and addContact
 * then put files, packages and contacts in place. mimeOf maps file names to MIME types for
 * FakeMediaProvider. durationOf probes each media file once per path and modification time, caches
 * the result and passes it to the shadow metadata retriever.
 */
package flc.ast.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaMetadataRetriever;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.ContactsContract;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

/**
 * The parts of a phone that Robolectric lacks, for the launcher and the tests: the media store
 * and contacts providers, installed apps, granted permissions, this device's Wi-Fi address
 * (127.0.0.1) and media durations (read with the host's ffprobe).
 */
public final class Device {
    /**
     * Durations in ms keyed by absolute path and modification time joined by '@', so a file
     * rewritten in place is probed again; callers on any thread share it under its own lock.
     */
    private static final Map<String, Long> DURATIONS = new HashMap<>();
    /**
     * Pairs of extension and MIME type, searched in order by mimeOf; the extensions are lowercase,
     * so mimeOf lowercases the name's extension before the lookup.
     */
    private static final String[][] MIMES = {
            {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"}, {"webp", "image/webp"},
            {"mp4", "video/mp4"}, {"3gp", "video/3gpp"}, {"mkv", "video/x-matroska"}, {"webm", "video/webm"},
            {"mp3", "audio/mpeg"}, {"m4a", "audio/mp4"}, {"wav", "audio/x-wav"}, {"ogg", "audio/ogg"}, {"aac", "audio/aac"},
            {"txt", "text/plain"}, {"pdf", "application/pdf"}, {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel"}, {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt", "application/vnd.ms-powerpoint"}, {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"zip", "application/zip"}, {"apk", "application/vnd.android.package-archive"}};

    private Device() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Providers, permissions and the Wi-Fi address, as a phone has them. */
    public static void setUp() throws Exception {
        // FakeContactsProvider keeps contacts in a static list, which would otherwise carry over
        // between tests in the same JVM.
        FakeContactsProvider.CONTACTS.clear();
        // The providers are registered before anything below or in the app queries them.
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        Application app = app();
        // Each test has a new Application; utilcode keeps the first one unless told.
        com.blankj.utilcode.util.Utils.init(app);
        // A new install: no albums, records or picks kept from an earlier test in this JVM.
        flc.ast.utils.CollectionSpUtils.sp.clear();
        flc.ast.utils.SelectFileManager.getInstance().selectedFiles.clear();
        // Runtime grants for storage, media, contacts and camera, so the app's permission checks
        // pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CAMERA);
        // All-files access is an app op rather than a runtime permission, so it is set separately
        // for this app's uid and package.
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The app's Wi-Fi connection info will report the loopback address.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    public static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    /** Copies a file or a folder's contents into external storage. */
    public static void seedFiles(File from) throws IOException {
        // A folder's contents land at the storage root, not inside a folder of its own name, while
        // a single file lands at the root under its own name; seeding a folder that holds a/b.jpg
        // gives storage/a/b.jpg.
        copy(from, from.isDirectory() ? storage() : new File(storage(), from.getName()));
    }

    /**
     * Recursive copy that creates missing folders and overwrites existing files, so seeding the
     * same path twice leaves the second copy.
     */
    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (File f : from.listFiles()) copy(f, new File(to, f.getName()));
        } else {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Installs a user app whose apk is a small file of its own. */
    public static void installApp(String pkg) throws IOException {
        // The apk is a small text file in the cache folder, which is enough for code that reads or
        // copies sourceDir.
        File apk = new File(app().getCacheDir(), pkg + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(("apk of " + pkg).getBytes());
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        // The label is the text after the last dot, so com.example.notes gives notes; a name with
        // no dot is used whole, since lastIndexOf returns -1.
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    public static void addContact(String name, String phone) {
        ContentValues raw = new ContentValues();
        // FakeContactsProvider answers a raw contact insert with a URI that ends in the new id,
        // and the data rows below refer to that id.
        long id = Long.parseLong(app().getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, raw).getLastPathSegment());
        // Two data rows, name then phone, each stored under data1 and told apart by mimetype.
        String[][] rows = {{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name},
                {ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, phone}};
        for (String[] row : rows) {
            ContentValues v = new ContentValues();
            v.put("raw_contact_id", id);
            v.put("mimetype", row[0]);
            v.put("data1", row[1]);
            app().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, v);
        }
    }

    public static String mimeOf(String name) {
        // The extension is the text after the last dot, lowercased, and a name with no dot yields
        // the whole name; Clip.MP4 gives mp4 and video/mp4, while README gives readme, which is
        // not in the table.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        for (String[] m : MIMES) {
            if (m[0].equals(ext)) return m[1];
        }
        // Unknown extensions fall back to a generic binary type, which FakeMediaProvider sorts
        // under the kind application.
        return "application/octet-stream";
    }

    /** Duration in ms of a video or audio file, told to the shadow MediaMetadataRetriever too. */
    public static long durationOf(File f) {
        String mime = mimeOf(f.getName());
        // Files that are neither video nor audio have no duration and are neither probed nor
        // cached.
        if (!mime.startsWith("video") && !mime.startsWith("audio")) return 0;
        String key = f.getAbsolutePath() + "@" + f.lastModified();
        synchronized (DURATIONS) {
            Long ms = DURATIONS.get(key);
            if (ms == null) {
                ms = probe(f);
                DURATIONS.put(key, ms);
                // This runs only on the first probe of a given path and time, so the app's
                // MediaMetadataRetriever reports the same value that FakeMediaProvider puts in its
                // duration column.
                ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            }
            return ms;
        }
    }

    /** Tells the media retriever the durations of all media files under these folders. */
    public static void probeAll(File... dirs) {
        for (File dir : dirs) {
            // A null folder, or one that cannot be listed, is skipped.
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) continue;
            for (File f : files) {
                if (f.isDirectory()) probeAll(f);
                else durationOf(f);
            }
        }
    }

    private static long probe(File f) {
        try {
            // ffprobe prints the container's duration in seconds on one line, for example 12.3456,
            // and the method turns that into Math.round(12345.6) = 12346 ms.
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                    f.getAbsolutePath()).redirectErrorStream(true).start();
            // Only the first line is read; because stderr is merged in, an error message on that
            // line fails to parse and the method returns 0.
            String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            p.waitFor();
            return Math.round(Double.parseDouble(line.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }
}
