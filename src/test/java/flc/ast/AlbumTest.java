/*
 * Drives the album features end to end under Robolectric with native graphics, so bitmaps hold
 * real pixels. setUp writes two 8x8 PNGs of one colour and a one-second ffmpeg video with fixed
 * modification times, probes storage and starts HomeActivity through the Driver. makeAlbum,
 * openItem and stored build on tap, item and await to create an album, open a banner page and read
 * the album paths saved by CollectionSpUtils. The tests cover album creation, banner and thumbnail
 * sync, image and video detail actions, deletion and the colour-tune editor. ffmpeg must be on the
 * PATH.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import flc.ast.activity.AlbumDetailActivity;
import flc.ast.activity.FileSelectActivity;
import flc.ast.activity.ImgDetailActivity;
import flc.ast.activity.PicEditActivity;
import flc.ast.activity.PlayActivity;
import flc.ast.activity.VideoDetailActivity;
import flc.ast.activity.VideoEditActivity;
import flc.ast.adapter.AlbumDetailAdapter;
import flc.ast.host.Device;
import flc.ast.host.Driver;
import flc.ast.utils.CollectionSpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Albums, their image and video screens, the image editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    /**
     * The fill colour of both PNGs; the editor tests read pixel (3,3) to see whether an edit was
     * applied.
     */
    private static final int COLOUR = 0xFF806040;
    private final Driver driver = new Driver();
    private String img1, img2, video;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        img1 = png("a.png", 3000);
        img2 = png("b.png", 2000);
        File v = new File(Device.storage(), "Movies/v.mp4");
        v.getParentFile().mkdirs();
        // A lavfi colour source of 64x48 for d=1 second; that one second is the "00:01" duration
        // checked later. waitFor blocks until ffmpeg has exited, but its exit code is not checked.
        new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=s=64x48:d=1", "-pix_fmt", "yuv420p",
                v.getPath()).inheritIO().start().waitFor();
        // 1,000,000 ms is 1000 seconds, older than b.png (2000 s) and a.png (3000 s), so the video
        // sorts last.
        v.setLastModified(1000_000);
        video = v.getPath();
        Device.probeAll(Device.storage());
        driver.start(HomeActivity.class);
    }

    /** Newest first in the picker: a.png, b.png, v.mp4. */
    private static String png(String name, long seconds) throws Exception {
        File f = new File(Device.storage(), "Pictures/" + name);
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(COLOUR);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Seconds become milliseconds: a.png gets 3,000,000 and b.png 2,000,000.
        f.setLastModified(seconds * 1000);
        return f.getPath();
    }

    private int count(String list) {
        return ((RecyclerView) driver.find(list)).getAdapter().getItemCount();
    }

    private void await(BooleanSupplier done) {
        // Fails the test if the condition is still false after 5000 ms.
        assertTrue(driver.waitUntil(done, 5000));
    }

    private void tapTo(String key, Class<?> screen) {
        driver.tap(key);
        assertEquals(screen, driver.top().getClass());
    }

    /** New album > all files or the first > name > save, then opens it. */
    private void makeAlbum(boolean all) {
        driver.tap("tvHomeNewAlbum");
        // 3 is the number of files written in setUp.
        await(() -> count("rvFile") == 3);
        if (all) driver.tap("llAllSel");
        else driver.item("rvFile", 0, null);
        driver.tap("tvConfirm");
        driver.type("etNewAlbumName", "Trip");
        driver.tap("tvNewAlbumSave");
        // The album is found by its label, the name plus the item count.
        driver.tap(all ? "Trip (3)" : "Trip (1)");
        await(() -> count("rvAlbumDetail") > 0);
    }

    /** Picks thumbnail pos, then taps the banner page. */
    private void openItem(int pos, Class<?> screen) {
        driver.item("rvAlbumDetail", pos, null);
        tapTo("ivAlbumBannerItemImg", screen);
    }

    private List<String> stored() {
        List<String> paths = new ArrayList<>();
        // Flattens every album's item paths in stored order.
        CollectionSpUtils.getAlbumList().forEach(a -> a.getList().forEach(i -> paths.add(i.path)));
        return paths;
    }

    @Test
    public void makeAlbumAndBrowseIt() {
        tapTo("tvHomeNewAlbum", FileSelectActivity.class);
        await(() -> count("rvFile") == 3);
        // Matches the one-second video made in setUp.
        assertEquals("00:01", ((TextView) driver.find("tvSelFileItemDuration")).getText().toString());
        driver.tap("tvConfirm");
        // Confirming with nothing selected is refused with a toast.
        assertTrue(driver.newToasts().contains("Please select"));
        driver.tap("llAllSel");
        driver.tap("tvConfirm");
        // Tile 0 of the album dialog picks more.
        driver.item("rvNewAlbumData", 0, null);
        await(() -> count("rvFile") == 3);
        // Row 1 is b.png, so it is added a second time; that gives four paths and the "Trip (4)"
        // label.
        driver.item("rvFile", 1, null);
        driver.tap("tvConfirm");
        driver.tap("tvNewAlbumSave");
        // Saving without a name is refused with a toast.
        assertTrue(driver.newToasts().contains("album name"));
        driver.type("etNewAlbumName", "Trip");
        driver.tap("tvNewAlbumSave");
        assertEquals(List.of(img1, img2, video, img2), stored());

        tapTo("Trip (4)", AlbumDetailActivity.class);
        await(() -> count("rvAlbumDetail") == 4);
        assertEquals("Trip", ((TextView) driver.find("tvAlbumDetailTitle")).getText().toString());
        Banner<?, ?> banner = (Banner<?, ?>) driver.find("banner");
        AlbumDetailAdapter thumbs = (AlbumDetailAdapter) ((RecyclerView) driver.find("rvAlbumDetail")).getAdapter();
        driver.item("rvAlbumDetail", 2, null);
        // Tapping thumbnail 2 moves the banner to page 2.
        assertEquals(2, banner.getCurrentItem());
        // A swipe to page 1 moves the thumbnail selection.
        banner.getViewPager2().setCurrentItem(1, true);
        // The selected flag moves from thumbnail 2 to thumbnail 1.
        await(() -> thumbs.getItem(1).selected && !thumbs.getItem(2).selected);
        // Page 2 is the video, so the video detail screen opens.
        openItem(2, VideoDetailActivity.class);
    }

    @Test
    public void albumImage() {
        makeAlbum(true);
        openItem(0, ImgDetailActivity.class);
        driver.tap("tvShare");
        assertEquals(Intent.ACTION_CHOOSER, driver.lastOutsideIntent.getAction());
        tapTo("tvEdit", PicEditActivity.class);
        // The editor receives the image path through the static sImgPath.
        assertEquals(img1, PicEditActivity.sImgPath);
        driver.back();
        driver.tap("tvDelete");
        // Deleting from the detail screen removes a.png from the stored album.
        assertEquals(List.of(img2, video), stored());
        await(() -> count("rvAlbumDetail") == 2);
        // The first page now holds the second image, and that is what opens.
        openItem(0, ImgDetailActivity.class);
        driver.tap("tvEdit");
        assertEquals(img2, PicEditActivity.sImgPath);
    }

    @Test
    public void albumVideo() {
        makeAlbum(true);
        // Position 2 of the all-files album is the video.
        openItem(2, VideoDetailActivity.class);
        tapTo("ivVideoDetailImg", PlayActivity.class);
        assertEquals(video, PlayActivity.videoPath);
        driver.back();
        driver.tap("tvShare");
        assertEquals(Intent.ACTION_CHOOSER, driver.lastOutsideIntent.getAction());
        tapTo("tvEdit", VideoEditActivity.class);
        assertEquals(video, VideoEditActivity.mEditVideoPath);
        driver.back();
        // Items remain after the delete, so the flow returns to the album detail;
        // deletingTheLastItemRemovesTheAlbum covers the empty case.
        tapTo("tvDelete", AlbumDetailActivity.class);
        assertEquals(List.of(img1, img2), stored());
    }

    @Test
    public void withoutAnAlbumTheScreenStillLoads() {
        makeAlbum(false);
        driver.back();
        // Clearing the static album simulates opening the screen with no album; the test passes
        // once the loading dialog has closed.
        AlbumDetailActivity.myBean = null;
        driver.start(AlbumDetailActivity.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deletingTheLastItemRemovesTheAlbum() {
        makeAlbum(false);
        openItem(0, ImgDetailActivity.class);
        tapTo("tvDelete", HomeActivity.class);
        assertTrue(CollectionSpUtils.getAlbumList().isEmpty());
        // The home screen's album row has no children once the album is gone.
        assertEquals(0, ((ViewGroup) driver.find("llHomeAlbums")).getChildCount());
    }

    private PicEditActivity openColourTune() {
        makeAlbum(false);
        openItem(0, ImgDetailActivity.class);
        tapTo("tvEdit", PicEditActivity.class);
        driver.tap("tvPicEditColorTune");
        return (PicEditActivity) driver.top();
    }

    @Test
    public void brightnessChangesThePixelsAndSaves() {
        PicEditActivity editor = openColourTune();
        // Moves the brightness bar to 80, away from 50, the value that
        // neutralValuesOrBackKeepTheOriginal shows leaves the image unchanged.
        driver.type("sbBrightness", "80");
        driver.tap("tvPicEditApply");
        assertNotEquals(COLOUR, editor.getMainBit().getPixel(3, 3));
        driver.tap("tvPicEditSave");
        // The saved copy joins a.png and b.png in Pictures.
        await(() -> new File(Device.storage(), "Pictures").list().length == 3);
    }

    @Test
    public void neutralValuesOrBackKeepTheOriginal() {
        PicEditActivity editor = openColourTune();
        driver.type("sbBrightness", "80");
        // Going back to 50 before applying must leave the pixels exactly as they were.
        driver.type("sbBrightness", "50");
        driver.tap("tvPicEditApply");
        assertEquals(COLOUR, editor.getMainBit().getPixel(3, 3));
        driver.tap("tvPicEditColorTune");
        driver.type("sbBrightness", "20");
        // Backing out of the panel discards the pending 20, stays in the editor and leaves the
        // image view on the main bitmap.
        driver.back();
        assertEquals(PicEditActivity.class, driver.top().getClass());
        assertEquals(COLOUR, editor.getMainBit().getPixel(3, 3));
        assertEquals(editor.getMainBit(), ((BitmapDrawable) editor.mImgView.getDrawable()).getBitmap());
    }
}
