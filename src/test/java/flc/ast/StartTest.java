/*
 * Opens the home screen and checks each of its nine entries in turn: tapping the entry's view key
 * must put the paired activity class on top. Finishing that screen must then bring the home screen
 * back. The table pairs each view key with its expected class, and the loop reuses one driver, so
 * every entry is tapped from the home screen.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import flc.ast.activity.ApkManageActivity;
import flc.ast.activity.AudioManageActivity;
import flc.ast.activity.DocManageActivity;
import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.FileSelectActivity;
import flc.ast.activity.LocalAlbumActivity;
import flc.ast.activity.PhoneMemoryActivity;
import flc.ast.activity.TransferFileActivity;
import flc.ast.activity.TransferRecordActivity;
import flc.ast.host.Device;
import flc.ast.host.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void eachHomeEntryOpensItsScreen() throws Exception {
        // Device.setUp is called before the driver starts any activity.
        Device.setUp();
        Driver driver = new Driver().start(HomeActivity.class);
        Object[][] entries = {{"tvHomeStorage", PhoneMemoryActivity.class}, {"tvHomeLocalAlbum", LocalAlbumActivity.class},
                {"tvHomeDoc", DocManageActivity.class}, {"tvHomeAudio", AudioManageActivity.class},
                {"tvHomeApk", ApkManageActivity.class}, {"tvHomeSend", TransferFileActivity.class},
                {"tvHomeReceive", FileScanQrActivity.class}, {"tvHomeRecord", TransferRecordActivity.class},
                {"tvHomeNewAlbum", FileSelectActivity.class}};
        for (Object[] entry : entries) {
            driver.tap((String) entry[0]);
            // The 300 ms wait gives the tapped entry time to launch its screen before the top
            // activity's class is read.
            driver.waitFor(300);
            assertEquals(entry[1], driver.top().getClass());
            Activity screen = driver.top();
            // The screen is finished and the driver settled so that the next entry is tapped on
            // the home screen again; the check after this confirms the return.
            screen.finish();
            driver.settle();
            assertEquals(HomeActivity.class, driver.top().getClass());
        }
    }
}
