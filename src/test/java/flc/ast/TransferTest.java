/*
 * Runs the file transfer end to end, with this app as both sender and receiver over loopback, and
 * checks the transfer history screen. Each test starts on the home screen through setUp. History
 * tests store records with the CollectionSpUtils setters before opening the record screen, and
 * read the lists back with its getters. shown() turns a failed view lookup into false so it can be
 * polled by waitUntil.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static flc.ast.utils.CollectionSpUtils.*;

import android.graphics.Bitmap;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.stark.file.transfer.core.TransferableReceiver;

import flc.ast.activity.*;
import flc.ast.adapter.TransferTabAdapter;
import flc.ast.bean.*;
import flc.ast.dialog.*;
import flc.ast.host.*;

import kwxx.mlyxh.lmw.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import stark.common.basic.utils.ContactUtil;

/** Send and receive over loopback, and the transfer history. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own driver.
     */
    private final Driver driver = new Driver();

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        driver.start(HomeActivity.class);
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    /**
     * A view key with no match makes find throw IllegalArgumentException, which is mapped to false
     * here.
     */
    private boolean shown(String key) {
        try {
            return driver.find(key) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Compares the whole byte contents of the sent and received files.
     */
    private static void arrived(File sent, File received) throws IOException {
        assertArrayEquals(Files.readAllBytes(sent.toPath()), Files.readAllBytes(received.toPath()));
    }

    @Test
    public void sendAndReceiveOverLoopback() throws Exception {
        // A real 8x8 PNG is written so the picture list has an image to decode; the mp3 is 300
        // zero bytes.
        File pic = new File(Device.storage(), "a.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File mp3 = new File(Device.storage(), "t.mp3");
        Files.write(mp3.toPath(), new byte[300]);
        Device.installApp("com.a.b");
        Device.addContact("Ann", "123");
        Device.addContact("Bob", "456");
        driver.tap("tvHomeSend");
        // The picture grid loads in the background, so the test waits up to 5 s for an item and
        // then picks the first.
        assertTrue(driver.waitUntil(() -> shown("ivSelFileItemImg"), 5000));
        driver.item("recyclerView", 0, null);
        driver.tap("Audio");
        assertTrue(driver.waitUntil(() -> shown("t.mp3"), 5000));
        driver.tap("t.mp3");
        driver.tap("Apps");
        // Installed apps are listed by a label with a version in brackets; both the added app and
        // File Manager are picked.
        assertTrue(driver.waitUntil(() -> shown("b(1.0)"), 5000));
        driver.tap("b(1.0)");
        driver.tap("File Manager(1.0)");
        driver.tap("Contacts");
        assertTrue(driver.waitUntil(() -> shown("Ann"), 5000));
        // The letter index picks no contact.
        driver.item("rvLetter", 0, null);
        // The count so far is one picture, one audio and two apps, which gives 4; the letter-index
        // tap added nothing.
        assertEquals("Send (4)", text("tvSend"));
        driver.tap("Ann");
        driver.tap("Bob");
        // The two picked contacts raise the count to 6.
        assertEquals("Send (6)", text("tvSend"));
        driver.tap("tvSend");
        // The send dialog shows the loopback address that the receiver is given next.
        assertEquals("127.0.0.1", text("tvSendQrAddress"));
        // The receiving phone is this app too: it scans while the send dialog serves.
        driver.start(FileScanQrActivity.class);
        ((FileScanQrActivity) driver.top()).onScanResult("127.0.0.1");
        // The wait ends once both contact history lists exist, up to 20 s; the file checks that
        // follow rely on the transfer having finished by then.
        assertTrue(driver.waitUntil(() -> getTransferContactsList() != null
                && getReceiveContactsList() != null, 20000));
        File dir = TransferableReceiver.getReceiveDir(Device.app());
        // A file path, a content URI (audio) and a package name (its apk) are read.
        arrived(pic, new File(dir, "a.png"));
        arrived(mp3, new File(dir, "t.mp3"));
        // The app picked as com.a.b is compared using the apk in the cache dir named after the
        // package, against the received b.apk.
        arrived(new File(Device.app().getCacheDir(), "com.a.b.apk"), new File(dir, "b.apk"));
        // Both picked contacts arrive once each.
        assertEquals(4, ContactUtil.getAllContact().size());
        // The send history keeps the source path, while the receive history keeps the path in the
        // receive dir.
        assertEquals(pic.getPath(), getTransferPicList().get(0).getList().get(0).getPath());
        assertEquals(new File(dir, "a.png").getPath(), getReceivePicList().get(0).getList().get(0).getPath());
        // A readable received apk is recorded by its package name, as the Apps history reads it.
        assertTrue(getReceiveAppList().get(0).getList().stream().anyMatch(b -> "kwxx.mlyxh.lmw".equals(b.getPath())));
    }

    @Test
    public void aTextThatIsNoAddressReceivesNothingAndNothingPickedOnlyToasts() {
        driver.tap("tvHomeReceive");
        ((FileScanQrActivity) driver.top()).onScanResult("hello");
        driver.settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ReceiverProgressDialog);
        driver.back();
        driver.tap("tvHomeSend");
        driver.tap("tvSend");
        // With nothing picked, tvSend only toasts and opens no QR dialog.
        assertTrue(driver.newToasts().contains("Please select files to send"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof FileSendShowQrDialog);
    }

    /** A record of 100-byte files in /sdcard/. */
    private static TransferRecordBean record(int type, String... files) {
        // Every entry takes the record's type, the path /sdcard/ plus its name, and size 100, so a
        // two-file record totals 200 bytes.
        List<SelectFileBean> list = new ArrayList<>();
        for (String f : files) {
            SelectFileBean bean = new SelectFileBean();
            bean.setType(type);
            bean.setName(f);
            bean.setPath("/sdcard/" + f);
            bean.setSize(100);
            list.add(bean);
        }
        return new TransferRecordBean("2024-01-02 03:04:05", type, list);
    }

    @Test
    public void switchAndTabsShowTheirRecords() {
        setTransferPicList(List.of(record(1, "a.png", "b.png")));
        setReceiveContactsList(List.of(record(5, "Ann", "")));
        driver.tap("tvHomeRecord");
        // The first record row shows the time string stored in the record.
        assertEquals("2024-01-02 03:04:05", text("tvTransferRecordItemTime"));
        assertEquals("2 files, total 200.00B", text("tvTransferRecordItemDesc"));
        // The send side has no contact records, since only the receive side was given one.
        driver.tap("Contacts");
        assertEquals("No records", text("emptyLayout"));
        driver.tap("tvReceiveRecord");
        // The receive row keeps its own first tab and shows the received pictures (none).
        TransferTabAdapter tabs = (TransferTabAdapter) ((RecyclerView) driver.find("rvReceiveTab")).getAdapter();
        assertTrue(tabs.getItem(0).isSelected() && !tabs.getItem(4).isSelected());
        assertEquals("No records", text("emptyLayout"));
        driver.tap("Contacts");
        assertEquals("Ann", text("tvContactsItemName"));
        assertTrue(shown(driver.top().getString(R.string.not_have_name_text)));
    }

    @Test
    public void pictureAndVideoOpenTheirViewers() {
        setTransferPicList(List.of(record(1, "a.png")));
        setTransferVideoList(List.of(record(2, "v.mp4")));
        driver.tap("tvHomeRecord");
        // The first thumbnail of the picture record opens the image viewer, which exposes the
        // opened path as a static field.
        driver.item("rvTransferRecordItemImgList", 0, null);
        assertEquals(ImgRecordDetailActivity.class, driver.top().getClass());
        assertEquals("/sdcard/a.png", ImgRecordDetailActivity.imgPath);
        driver.back();
        driver.tap("Videos");
        driver.item("rvTransferRecordItemImgList", 0, null);
        assertEquals(VideoRecordDetailActivity.class, driver.top().getClass());
        assertEquals("/sdcard/v.mp4", VideoRecordDetailActivity.videoPath);
        VideoView video = (VideoView) driver.find("videoView");
        // The video starts playing when its viewer opens; tapping ivPlayStart pauses it and sets
        // the button to the drawable resource checked by id.
        assertTrue(video.isPlaying());
        driver.tap("ivPlayStart");
        assertFalse(video.isPlaying());
        assertEquals(R.drawable.abof, shadowOf(((ImageView) driver.find("ivPlayStart")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void editSelectAllDeleteAndBack() {
        setTransferAudioList(List.of(record(3, "a.mp3"), record(3, "b.mp3")));
        driver.tap("tvHomeRecord");
        driver.tap("Audio");
        // The selection markers are hidden until the edit button is tapped.
        assertFalse(shown("ivSelAudioItemSel"));
        driver.tap("ivTransferRecordEdit");
        assertTrue(shown("ivSelAudioItemSel"));
        // Back leaves edit mode first.
        driver.back();
        assertEquals(TransferRecordActivity.class, driver.top().getClass());
        assertFalse(shown("ivSelAudioItemSel"));
        // Another tab leaves edit mode where it was on.
        driver.tap("ivTransferRecordEdit");
        driver.tap("Apps");
        driver.tap("Audio");
        assertFalse(shown("ivSelAudioItemSel"));
        driver.tap("ivTransferRecordEdit");
        // Select all followed by delete empties the stored audio list, so the empty layout shows.
        driver.tap("llAllSel");
        driver.tap("tvDelete");
        assertTrue(getTransferAudioList().isEmpty());
        assertEquals("No records", text("emptyLayout"));
    }

    /** Taps file f of record r (a list inside a list). */
    private void tapFile(int r, int f) {
        // The outer list holds records and each row has its own file list. r and f are adapter
        // positions whose rows must already be laid out, since an unbound position has no view
        // holder.
        RecyclerView records = (RecyclerView) driver.find("recyclerView");
        RecyclerView files = records.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.rvTransferRecordItemList);
        files.findViewHolderForAdapterPosition(f).itemView.performClick();
        driver.settle();
    }

    @Test
    public void deleteDropsAnEmptiedRecordAndStillChecksTheNext() {
        setReceiveAudioList(List.of(record(3, "a.mp3"), record(3, "b.mp3", "c.mp3")));
        driver.tap("tvHomeRecord");
        driver.tap("tvReceiveRecord");
        driver.tap("Audio");
        driver.tap("ivTransferRecordEdit");
        // This picks a.mp3, the only file of record 0, then b.mp3, the first file of record 1.
        tapFile(0, 0);
        tapFile(1, 0);
        driver.tap("tvDelete");
        // Record 0 is emptied and dropped, while record 1 keeps only c.mp3. Had the check skipped
        // the record after a removed one, b.mp3 would still be there.
        List<TransferRecordBean> left = getReceiveAudioList();
        assertEquals(1, left.size());
        assertEquals(1, left.get(0).getList().size());
        assertEquals("c.mp3", left.get(0).getList().get(0).getName());
    }
}
