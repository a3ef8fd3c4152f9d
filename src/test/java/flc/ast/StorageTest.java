/*
 * Tests the phone storage browser reached from the home screen's storage entry. Each test first
 * writes files under Device.storage() with fixed contents and modification times, then calls
 * open(). It acts through view keys and checks the adapter's list, the path label, toasts and the
 * files on disk. names() reads the DocumentsAdapter data in its display order, so lookups of a row
 * by name depend on that order.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flc.ast.activity.PhoneMemoryActivity;
import flc.ast.adapter.DocumentsAdapter;
import flc.ast.host.Device;
import flc.ast.host.Driver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stark.common.basic.media.MediaInfo;

/** The storage browser, from the home screen's Phone storage entry. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private Driver driver;

    /**
     * Creates missing parent folders, writes the text's bytes and sets the modification time from
     * seconds, so 1000 becomes 1,000,000 ms. With ASCII text the size equals the text length:
     * "aaa" is 3 bytes, which the size sort relies on.
     */
    private File file(String path, String text, long modifiedSec) throws Exception {
        File f = new File(Device.storage(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes());
        f.setLastModified(modifiedSec * 1000);
        return f;
    }

    /**
     * Tests write their files before calling this, so they already exist when the browser screen
     * starts; the assert fails if the home entry opened a different screen.
     */
    private void open() throws Exception {
        Device.setUp();
        driver = new Driver().start(HomeActivity.class);
        driver.tap("tvHomeStorage");
        assertEquals(PhoneMemoryActivity.class, driver.top().getClass());
    }

    /**
     * Names come from the adapter's data list, not from the views, so rows not yet laid out are
     * still counted.
     */
    private List<String> names() {
        List<String> out = new ArrayList<>();
        for (MediaInfo m : ((DocumentsAdapter) ((RecyclerView) driver.find("rvList")).getAdapter()).getData()) out.add(m.getName());
        return out;
    }

    private String path() {
        return ((TextView) driver.find("tvCurrentPath")).getText().toString();
    }

    /**
     * The row is found by the name's index in names(); a missing name gives -1, which is passed on
     * to driver.item as is.
     */
    private void details(String name) {
        driver.item("rvList", names().indexOf(name), "ivDocumentsDetails");
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    private String str(int id) {
        return driver.top().getString(id);
    }

    @Test
    public void browseFoldersBackAndHome() throws Exception {
        file("Docs/Sub/b.txt", "b", 1000);
        open();
        String root = Device.storage().getPath();
        assertEquals(root, path());
        assertTrue(driver.screen().contains("<awenjian> (Icon)\n          #tvDocumentsName \"Docs\""));
        // Opens Docs by its row, then its only entry Sub, which is at position 0.
        driver.item("rvList", names().indexOf("Docs"), "llDocuments");
        driver.item("rvList", 0, "llDocuments");
        assertEquals(root + "/Docs/Sub", path());
        assertEquals(List.of("b.txt"), names());
        // Below the root, back goes up one folder instead of leaving the screen; only at the root
        // does back return to the home activity.
        driver.back();
        assertEquals(root + "/Docs", path());
        // From Docs the test enters Sub again, and ivHome then jumps straight to the root in one
        // step.
        driver.item("rvList", 0, "llDocuments");
        driver.tap("ivHome");
        assertEquals(root, path());
        driver.back();
        assertEquals(HomeActivity.class, driver.top().getClass());
    }

    @Test
    public void sortByNameTimeAndSize() throws Exception {
        file("a.txt", "aaa", 1000);
        file("b.txt", "b", 3000);
        file("C.txt", "cc", 2000);
        open();
        // Each row is a sort option's key followed by the expected order. Name order ignores case
        // (a, b, C, while plain code-point order would put C first). Time order follows 1000,
        // 2000, 3000 s: a, C, b. Size order follows 1, 2, 3 bytes: b, C, a.
        String[][] sorts = {{"tvDialogSortName", "a.txt", "b.txt", "C.txt"}, {"tvDialogSortTime", "a.txt", "C.txt", "b.txt"},
                {"tvDialogSortSize", "b.txt", "C.txt", "a.txt"}};
        for (String[] sort : sorts) {
            // The more menu and its sort entry are reopened for every option.
            driver.tap("ivMore");
            driver.tap("tvSort");
            driver.tap(sort[0]);
            // subList(1, 4) drops the option key and keeps the three expected names.
            assertEquals(Arrays.asList(sort).subList(1, 4), names());
        }
    }

    @Test
    public void newFolderShowsAtOnceAndEmptyOrTakenNamesAreRefused() throws Exception {
        file("a.txt", "a", 1000);
        open();
        driver.tap("ivMore");
        driver.tap("tvAddFile");
        // Confirming with an empty name gives a toast and leaves the add dialog showing.
        driver.tap("tvDialogAddConfirm");
        assertTrue(driver.newToasts().contains(str(R.string.please_input_video_name)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        driver.type("etDialogAddName", "Alpha");
        driver.tap("tvDialogAddConfirm");
        assertTrue(new File(Device.storage(), "Alpha").isDirectory());
        assertTrue(names().contains("Alpha"));
        // The new folder appears in the list right after confirming, without leaving the folder.
        assertTrue(driver.newToasts().contains(str(R.string.add_file_s)));
        driver.tap("ivMore");
        driver.tap("tvAddFile");
        // A second folder with the taken name Alpha is refused with the is_file toast.
        driver.type("etDialogAddName", "Alpha");
        driver.tap("tvDialogAddConfirm");
        assertTrue(driver.newToasts().contains(str(R.string.is_file)));
    }

    @Test
    public void renameKeepsExtensionAndSkipsTakenName() throws Exception {
        file("a.txt", "a", 1000);
        File b = file("b.txt", "b", 1000);
        open();
        details("a.txt");
        driver.tap("tvDialogMoreRename");
        // Typing just c for a.txt yields c.txt, so the extension is kept from the old name.
        driver.type("etDialogRename", "c");
        driver.tap("tvDialogRenameConfirm");
        assertEquals(List.of("b.txt", "c.txt"), names().stream().sorted().toList());
        details("c.txt");
        driver.tap("tvDialogMoreRename");
        // Renaming c.txt to b would collide with b.txt, so the list stays the same and b.txt keeps
        // its content "b", which shows it was not overwritten.
        driver.type("etDialogRename", "b");
        driver.tap("tvDialogRenameConfirm");
        assertEquals(List.of("b.txt", "c.txt"), names().stream().sorted().toList());
        assertEquals("b", Files.readString(b.toPath()));
        // A folder takes the name as typed.
        new File(Device.storage(), "Docs").mkdirs();
        // Docs was made after the screen opened, so tapping ivHome reloads the root list to show
        // it.
        driver.tap("ivHome");
        details("Docs");
        driver.tap("tvDialogMoreRename");
        driver.type("etDialogRename", "Papers");
        driver.tap("tvDialogRenameConfirm");
        assertTrue(new File(Device.storage(), "Papers").isDirectory());
    }

    @Test
    public void copyFolderThenPasteInAnother() throws Exception {
        file("Docs/Sub/x.txt", "x", 1000);
        new File(Device.storage(), "Other").mkdirs();
        open();
        // Copy is chosen from the Docs details sheet; entering Other and tapping ivCopy pastes
        // there. The wait polls for up to 5 s until ivCopy is hidden, which marks the paste as
        // finished.
        details("Docs");
        driver.tap("tvDialogMoreCopy");
        driver.item("rvList", names().indexOf("Other"), "llDocuments");
        driver.tap("ivCopy");
        assertTrue(driver.waitUntil(() -> driver.top().findViewById(R.id.ivCopy).getVisibility() == View.GONE, 5000));
        assertEquals("x", Files.readString(new File(Device.storage(), "Other/Docs/Sub/x.txt").toPath()));
        // The list now shows Other's contents, which is only the pasted Docs folder.
        assertEquals(List.of("Docs"), names());
        assertTrue(driver.newToasts().contains(str(R.string.copy_suc)));
    }

    @Test
    public void detailsAndInfoSheets() throws Exception {
        File a = file("Docs/a.txt", "hello", 1000);
        open();
        // Docs is the only row at the root, so position 0 enters it.
        driver.item("rvList", 0, "llDocuments");
        details("a.txt");
        assertTrue(driver.screen().contains("#ivDialogMoreIcon <atxt>"));
        assertEquals("a.txt", text("tvDialogMoreName"));
        // "hello" is 5 bytes, shown as "5 B" both in the sheet and in the info dialog.
        assertEquals("5 B", text("tvDialogMoreSize"));
        driver.tap("tvDialogMoreInfo");
        assertEquals("a.txt", text("tvDialogInfoFileName"));
        // The location is the parent folder's path with a trailing slash.
        assertEquals(a.getParent() + "/", text("tvDialogInfoLocation"));
        assertEquals("5 B", text("tvDialogInfoSize"));
        // Only the leading 5 of this field is checked.
        assertTrue(text("tvDialogInfoFileSize").startsWith("5"));
    }

    @Test
    public void deleteRemovesFolderAfterProgress() throws Exception {
        File docs = file("Docs/a.txt", "a", 1000).getParentFile();
        file("b.txt", "b", 1000);
        open();
        details("Docs");
        driver.tap("tvDialogMoreDelete");
        // The deleting text is on screen while the delete runs; the wait then polls up to 5 s for
        // the row to go.
        assertTrue(driver.screen().contains(str(R.string.delete_ing)));
        assertTrue(driver.waitUntil(() -> !names().contains("Docs"), 5000));
        assertFalse(docs.exists());
        assertTrue(driver.newToasts().contains(str(R.string.delete_suc)));
    }
}
