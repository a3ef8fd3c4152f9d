/*
 * Checks the local album, document, audio and app managers reached from the home screen. file
 * writes a real PNG, an ffmpeg sine MP3 or a text file holding its own path, then sets its
 * modification time. open starts HomeActivity on first use, taps an entry and waits up to 5 s for
 * the named list to fill. view resolves view ids by name in the app's package, and count and shown
 * read lists and visibility through it. The last test repeats the empty screens after storage and
 * media permissions are refused.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import flc.ast.activity.ImgFileDetailActivity;
import flc.ast.activity.LocalAlbumActivity;
import flc.ast.adapter.AppAdapter;
import flc.ast.host.Device;
import flc.ast.host.Driver;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Local album, documents, audio and apps, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ManagersTest {
    /**
     * One day in milliseconds, used to push a file into an earlier date group.
     */
    private static final long DAY = 86400000L;
    /**
     * Null until the first open; JUnit makes a new instance for each test, so each test gets its
     * own app run.
     */
    private Driver driver;

    private File file(String path, long modified) throws Exception {
        File f = new File(Device.storage(), path);
        f.getParentFile().mkdirs();
        if (path.endsWith(".png")) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } else if (path.endsWith(".mp3")) {
            // A 0.2-second tone; ffmpeg must be on the PATH.
            new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=0.2", "-y", f.getPath()).start().waitFor();
        } else {
            // The content is the path itself, so "Docs/notes.txt" is 14 bytes, which shows as
            // "14.000B".
            Files.write(f.toPath(), path.getBytes());
        }
        // Set after writing, because writing the content updates the modification time.
        f.setLastModified(modified);
        return f;
    }

    private void open(String entry, String list) throws Exception {
        // Later calls reuse the same driver, so back followed by open stays in one app run.
        if (driver == null) driver = new Driver().start(HomeActivity.class);
        driver.tap(entry);
        // The wait's result is not asserted here; callers check what they need.
        if (list != null) driver.waitUntil(() -> count(list) > 0, 5000);
    }

    private View view(String id) {
        // Ids are looked up by name in the kwxx.mlyxh.lmw package, the package of the app's R
        // class.
        return driver.top().findViewById(driver.top().getResources().getIdentifier(id, "id", "kwxx.mlyxh.lmw"));
    }

    private int count(String list) {
        return ((RecyclerView) view(list)).getAdapter().getItemCount();
    }

    private boolean shown(String id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void localAlbumGroupsByDayNewestFirstAndDetailSharesAndDeletes() throws Exception {
        long now = System.currentTimeMillis();
        file("Pictures/a.png", now);
        file("Pictures/b.png", now);
        file("Pictures/old.png", now - 3 * DAY);
        Device.setUp();
        open("tvHomeLocalAlbum", "recyclerView");
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
        String screen = driver.screen();
        // The two images from today must form a "(2)" group that appears before the "(1)" group
        // from three days earlier.
        int today = screen.indexOf(day.format(now) + "  (2)"), older = screen.indexOf(day.format(now - 3 * DAY) + "  (1)");
        // The whole screen dump is the failure message.
        assertTrue(screen, today > 0 && older > today);

        driver.item("rvLocalAlbumItemList", 0, null);
        assertEquals(ImgFileDetailActivity.class, driver.top().getClass());
        driver.tap("tvShare");
        assertEquals(Intent.ACTION_CHOOSER, driver.lastOutsideIntent.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) driver.lastOutsideIntent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        driver.tap("tvDelete");
        // After the delete the list must come back with today's group down to one image.
        assertTrue(driver.waitUntil(() -> driver.top() instanceof LocalAlbumActivity && driver.screen().contains(day.format(now) + "  (1)"), 5000));
        assertFalse(new File(ImgFileDetailActivity.imgPath).exists());
    }

    @Test
    public void docsListOpenSelectAllBothWaysAndDelete() throws Exception {
        long now = System.currentTimeMillis();
        File txt = file("Docs/notes.txt", now);
        file("Docs/paper.pdf", now - 1000);
        file("Docs/report.doc", now - 2000);
        file("Docs/skip.zip", now);
        Device.setUp();
        open("tvHomeDoc", "rvDoc");
        // The zip file is not listed, which leaves three documents.
        assertEquals(3, count("rvDoc"));
        // notes.txt is the newest document, so it comes first, with its date and its 14-byte size.
        assertTrue(driver.screen().contains("\"notes.txt\"\n        #tvSelDocItemDate \"" + new SimpleDateFormat("yyyy/MM/dd").format(now) + "  14.000B\""));

        driver.item("rvDoc", 0, null);
        assertEquals(Intent.ACTION_VIEW, driver.lastOutsideIntent.getAction());
        assertEquals("text/plain", driver.lastOutsideIntent.getType());

        driver.tap("ivDocManageEdit");
        driver.tap("llSelectAll");
        // The screen dump names drawables in angle brackets; the first tap must switch the
        // select-all icon to one drawable and the second tap must switch it back.
        assertTrue(driver.screen().contains("<aquanxuan>"));
        assertFalse(driver.screen().contains("<aweixuanzhong>"));
        driver.tap("llSelectAll");
        assertTrue(driver.screen().contains("<aweiquanx>"));
        assertFalse(driver.screen().contains("<axuanz>"));
        driver.item("rvDoc", 0, null);
        driver.tap("tvDelete");
        // Two rows remain and the edit icon shows again once the delete finishes.
        assertTrue(driver.waitUntil(() -> count("rvDoc") == 2 && shown("ivDocManageEdit"), 5000));
        assertFalse(txt.exists());
    }

    @Test
    public void audioSelectAllBothWaysDeleteLeavesEmptyView() throws Exception {
        File tone = file("Music/tone.mp3", System.currentTimeMillis());
        Device.setUp();
        open("tvHomeAudio", "rvAudio");
        assertTrue(driver.screen().contains("\"tone.mp3\""));
        driver.tap("ivAudioManageEdit");
        driver.tap("llSelectAll");
        assertTrue(driver.screen().contains("<axuanzhong>"));
        driver.tap("llSelectAll");
        assertTrue(driver.screen().contains("<aweixuanzhong2>"));
        driver.item("rvAudio", 0, null);
        // Selecting the only row by hand shows the same drawable that select-all showed in the
        // documents test.
        assertTrue(driver.screen().contains("<aquanxuan>"));
        driver.tap("tvDelete");
        // Deleting the only file shows the empty view and hides the list.
        assertTrue(driver.waitUntil(() -> shown("llEmpty"), 5000));
        assertFalse(shown("rvAudio"));
        assertFalse(tone.exists());
    }

    @Test
    public void appsDetailsAndUninstallRequest() throws Exception {
        Device.setUp();
        Device.installApp("com.example.notes");
        Device.installApp("com.example.camera");
        open("tvHomeApk", "rvApkManage");
        AppAdapter adapter = (AppAdapter) ((RecyclerView) driver.find("rvApkManage")).getAdapter();
        int notes = -1;
        // The row order is not fixed, so the notes row is found by package name; it stays -1 if
        // absent.
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getItem(i).pkgName.equals("com.example.notes")) notes = i;
        // The row label is the app name followed by its version.
        assertTrue(driver.screen().contains("\"notes(1.0)\""));

        driver.item("rvApkManage", notes, null);
        // Outside edit mode a row tap sends an intent whose data names the package.
        assertEquals("package:com.example.notes", driver.lastOutsideIntent.getDataString());
        driver.tap("ivApkManageEdit");
        // With nothing selected, delete asks for no uninstall.
        driver.tap("tvDelete");
        assertNotEquals(Intent.ACTION_DELETE, driver.lastOutsideIntent.getAction());
        driver.item("rvApkManage", notes, null);
        driver.tap("tvDelete");
        // With notes selected, delete sends ACTION_DELETE for its package.
        assertEquals(Intent.ACTION_DELETE, driver.lastOutsideIntent.getAction());
        assertEquals("package:com.example.notes", driver.lastOutsideIntent.getDataString());

        // The last row is selected when notes goes; leaving edit mode reloads a shorter list.
        driver.back();
        // The count is taken before the package is removed, so the reload must show one row fewer.
        int before = adapter.getItemCount();
        driver.item("rvApkManage", before - 1, null);
        // Removes the package as if the uninstall had finished.
        shadowOf(Device.app().getPackageManager()).removePackage("com.example.notes");
        driver.back();
        // Waits for the shorter list and for the loading dialog to close.
        assertTrue(driver.waitUntil(() -> adapter.getItemCount() == before - 1 && !ShadowDialog.getLatestDialog().isShowing(), 5000));
        driver.tap("ivApkManageEdit");
        driver.item("rvApkManage", 0, null);
        // Selection still works on the reloaded list.
        assertTrue(adapter.getItem(0).isSelected());
    }

    @Test
    public void emptyListsAndRefusedPermissions() throws Exception {
        Device.setUp();
        open("tvHomeLocalAlbum", null);
        // With no files the album screen shows its empty layout.
        assertTrue(driver.waitUntil(() -> shown("emptyLayout"), 5000));
        assertFalse(shown("recyclerView"));
        driver.back();
        open("tvHomeDoc", null);
        assertTrue(driver.waitUntil(() -> shown("llEmpty"), 5000));
        driver.back();
        open("tvHomeAudio", null);
        assertTrue(driver.waitUntil(() -> shown("llEmpty"), 5000));
        driver.back();

        file("Pictures/a.png", System.currentTimeMillis());
        file("Docs/notes.txt", System.currentTimeMillis());
        file("Music/tone.mp3", System.currentTimeMillis());
        // Refuses image and audio read permissions and the manage-storage operation before the
        // screens reopen.
        shadowOf(Device.app()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
        shadowOf(Device.app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Device.app().getApplicationInfo().uid, Device.app().getPackageName(), AppOpsManager.MODE_ERRORED);
        open("tvHomeLocalAlbum", null);
        // With access refused, the album screen shows neither the list nor the empty layout.
        assertFalse(shown("recyclerView") || shown("emptyLayout"));
        driver.back();
        open("tvHomeDoc", null);
        // There is no list to wait for, so a fixed second passes before the empty checks.
        driver.waitFor(1000);
        assertEquals(0, count("rvDoc"));
        assertFalse(shown("llEmpty"));
        driver.back();
        open("tvHomeAudio", null);
        assertEquals(0, count("rvAudio"));
        // The audio screen reports the refusal with a toast.
        assertTrue(driver.newToasts().contains("Permission denied"));
    }
}
