/*
 * Runs the video editor on a real 4-second clip made by the external ffmpeg tool, opened by
 * building an album that holds the clip. Each tool is applied through apply(), which waits for the
 * editor's main path to change and then probes the new file so duration() can read it. Durations
 * are compared with tolerances. ffmpeg and ffprobe must run on the host, since run() asserts they
 * exit with code 0.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import flc.ast.activity.VideoEditActivity;
import flc.ast.host.Device;
import flc.ast.host.Driver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The video editor on a 4 s silent video, opened from an album as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditTest {
    private Driver driver;
    /**
     * The open editor; its getMainPath() and mPlayVideo are polled to see when a tool's output is
     * ready.
     */
    private VideoEditActivity editor;

    /** Home > New album > the video > save > the album > the video > Edit. Stored albums outlive a test. */
    private void openEditor(String album) throws Exception {
        Device.setUp();
        File video = new File(Device.storage(), "Movies/v.mp4");
        video.getParentFile().mkdirs();
        // The ffmpeg call makes a 160x120 test pattern at 10 fps for 4 s with only a video input,
        // so the clip has no audio stream.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-t", "4",
                "-pix_fmt", "yuv420p", video.getPath());
        // The probe runs after the clip is written and before the album picker loads; the picker
        // is then waited on for up to 10 s until it lists at least one file.
        Device.probeAll(Device.storage());
        driver = new Driver().start(HomeActivity.class);
        driver.tap("tvHomeNewAlbum");
        assertTrue(driver.waitUntil(() -> ((RecyclerView) driver.find("rvFile")).getAdapter().getItemCount() > 0, 10000));
        driver.item("rvFile", 0, null);
        driver.tap("tvConfirm");
        driver.type("etNewAlbumName", album);
        driver.tap("tvNewAlbumSave");
        // The album row's label is its name followed by its item count, here (1).
        driver.tap(album + " (1)");
        driver.tap("ivAlbumBannerItemImg");
        driver.tap("tvEdit");
        editor = (VideoEditActivity) driver.top();
        assertEquals(video.getPath(), editor.getMainPath());
    }

    /**
     * Merges stderr into stdout, reads only the first line and asserts exit code 0. It returns ""
     * when there is no output, as when ffprobe finds no audio stream.
     */
    private static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
        assertEquals(0, p.waitFor());
        return out == null ? "" : out;
    }

    /** Applies the tool and waits for its result to become the main video. */
    private String apply() {
        String old = editor.getMainPath();
        driver.tap("tvApply");
        // Tool output is awaited for up to 60 s. The external files directory is probed next so
        // that the new file's duration can be read.
        assertTrue(driver.waitUntil(() -> !old.equals(editor.getMainPath()), 60000));
        Device.probeAll(editor.getExternalFilesDir(null));
        assertTrue(new File(editor.getMainPath()).length() > 0);
        return editor.getMainPath();
    }

    private long duration() {
        return Device.durationOf(new File(editor.getMainPath()));
    }

    private boolean toasted(int resId) {
        return driver.newToasts().contains(editor.getString(resId));
    }

    @Test
    public void trimThenSpeed() throws Exception {
        openEditor("Trim");
        driver.tap("ivPlay");
        assertTrue(driver.screen().contains("<abof>"));
        driver.tap("tvTailor");
        // This call drops earlier toasts, so later toast checks only see toasts from the steps
        // that follow.
        driver.newToasts();
        // The range has not moved: only the tip.
        driver.tap("tvApply");
        assertTrue(toasted(R.string.video_tailor_tips));
        assertTrue(editor.getMainPath().endsWith("v.mp4"));
        // The left handle goes to the middle: the last 2 s are kept.
        driver.touch("trackView", 0.5f);
        apply();
        assertTrue(toasted(R.string.video_tailor_success));
        long trimmed = duration();
        assertEquals(2000, trimmed, 300);

        driver.tap("tvSpeed");
        View bar = driver.find("bubbleSeekBar");
        // progress 47 of 100: speed 0.25 + 3.75 * 0.47, about 2
        driver.touch("bubbleSeekBar", (bar.getPaddingLeft() + 0.467f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())) / bar.getWidth());
        apply();
        assertTrue(toasted(R.string.video_speed_success));
        // At about 2x speed the duration halves, so 2000 ms becomes about 1000 ms, checked within
        // 200 ms.
        assertEquals(trimmed / 2.0, duration(), 200);
        // The function row is visible again once the tool has been applied.
        assertTrue(driver.find("llFunc").isShown());
    }

    @Test
    public void musicTextAndSave() throws Exception {
        openEditor("Music");
        // ffprobe prints one codec_type line per audio stream and nothing when there is none.
        String probeAudio = "ffprobe -v error -select_streams a -show_entries stream=codec_type -of csv=p=0 ";
        assertEquals("", run((probeAudio + editor.getMainPath()).split(" ")));
        driver.tap("tvMusic");
        driver.item("rvMusic", 0, null);
        // Picking a track starts a mix whose result becomes mPlayVideo before apply. Tapping
        // tvApply then adopts it at once, which the next assert checks without waiting.
        assertTrue(driver.waitUntil(() -> !editor.mPlayVideo.equals(editor.getMainPath()), 60000));
        String mixed = editor.mPlayVideo;
        driver.tap("tvApply");
        assertEquals(mixed, editor.getMainPath());
        assertEquals("audio", run((probeAudio + mixed).split(" ")));

        driver.tap("tvText");
        driver.newToasts();
        // Confirming with no text gives the tip toast; once text is typed, apply yields a file
        // other than the mixed one.
        driver.tap("tvPicTextConfirm");
        assertTrue(toasted(R.string.et_text_content_tips));
        driver.type("etText", "Hello");
        driver.tap("tvPicTextConfirm");
        assertNotEquals(mixed, apply());
        assertTrue(toasted(R.string.video_text_success));

        // The saved copy is a second video in the media store, where the album screens look.
        driver.tap("tvSave");
        // The length of the final edited file is what the saved copy must reach.
        long size = new File(editor.getMainPath()).length();
        // The copy is written in the background: wait until it is whole.
        assertTrue(driver.waitUntil(() -> videos().size() == 2
                && videos().stream().allMatch(p -> p.endsWith("v.mp4") || new File(p).length() == size), 10000));
    }

    @Test
    public void leavingWhileTheMusicMixes() throws Exception {
        openEditor("Leave");
        String before = editor.mPlayVideo;
        driver.tap("tvMusic");
        driver.item("rvMusic", 0, null);
        // Back closes the progress dialog, the tool, then the editor; the mix still ends in it.
        driver.back();
        driver.back();
        driver.back();
        assertTrue(editor.isFinishing());
        // Although the editor is finishing, mPlayVideo still changes once the mix ends, within 60
        // s.
        assertTrue(driver.waitUntil(() -> !editor.mPlayVideo.equals(before), 60000));
    }

    /**
     * Reads the _data path of every video in the external media store.
     */
    private static List<String> videos() {
        List<String> paths = new ArrayList<>();
        try (Cursor c = Device.app().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null)) {
            while (c.moveToNext()) paths.add(c.getString(0));
        }
        return paths;
    }
}
