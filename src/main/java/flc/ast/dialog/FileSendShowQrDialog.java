/*
 * Drives the sending side of a Wi-Fi transfer from a dialog. onCreate copies the current picks
 * from SelectFileManager, draws the device's Wi-Fi IPv4 address as a QR bitmap, and starts
 * TransferableSendManager with the dialog as its listener. Without an address, it shows a message
 * and starts nothing. The listener callbacks write to a single progress TextView, and mDone
 * freezes that text once the transfer ends. Every dismiss stops the sender, and saveRecords
 * prepends one record per file type to the lists stored through CollectionSpUtils.
 */
package flc.ast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.TransferListener;
import com.stark.file.transfer.core.TransferableSendManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import flc.ast.bean.SelectFileBean;
import flc.ast.bean.TransferRecordBean;
import flc.ast.utils.CollectionSpUtils;
import flc.ast.utils.SelectFileManager;
import kwxx.mlyxh.lmw.R;

/**
 * Shows this device's Wi-Fi address as a QR code and sends the list TransferableSendManager holds
 * to the receiver that scans it. Once the receiver confirms, the send records are saved.
 */
public class FileSendShowQrDialog extends Dialog implements TransferListener {

    /**
     * Assigned in onCreate before startSend registers this dialog as the listener.
     */
    private TextView tvProgress;
    /** The picks being sent, copied when the dialog opens (the records are made from them). */
    private List<SelectFileBean> mFiles;
    /**
     * Set by onSuccess or onFailure; once true, onProgress stops writing, so the final message is
     * not overwritten by a late progress call.
     */
    private boolean mDone;

    public FileSendShowQrDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_send_qr);
        tvProgress = findViewById(R.id.tvSendQrProgress);
        findViewById(R.id.tvSendQrClose).setOnClickListener(v -> dismiss());
        // This is a shallow copy: later edits to the manager's list do not change which beans get
        // recorded, but the bean objects themselves are shared.
        mFiles = new ArrayList<>(SelectFileManager.getInstance().selectedFiles);

        String ip = wifiAddress(getContext());
        // With no address, the dialog shows the no-Wi-Fi text and returns before drawing the QR or
        // starting the send.
        if (ip == null) {
            tvProgress.setText(R.string.transfer_no_wifi);
            return;
        }
        ((TextView) findViewById(R.id.tvSendQrAddress)).setText(ip);
        ((ImageView) findViewById(R.id.ivSendQr)).setImageBitmap(qrBitmap(ip, 480));
        // Sending starts only after the address and QR are in place; this dialog receives the
        // progress, success and failure callbacks.
        TransferableSendManager.getInstance().startSend(getContext(), this);
    }

    /** Dotted IPv4 of the Wi-Fi connection (the int is little-endian), null without one. */
    static String wifiAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager or missing connection info is treated like address 0, which the
        // next line turns into null.
        int ip = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
        if (ip == 0) return null;
        // The low byte comes first: for ip 0x0101A8C0 the bytes taken in order are 0xC0, 0xA8,
        // 0x01, 0x01, giving 192.168.1.1. The & 0xff after each shift also strips sign bits when
        // the top byte is 128 or more.
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
    }

    private static Bitmap qrBitmap(String text, int size) {
        try {
            // Asks zxing for a size-by-size module matrix, which the loops copy pixel by pixel,
            // black for set and white for clear.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major index: pixel (x, y) sits at y * size + x, the layout
                    // Bitmap.createBitmap expects for this width.
                    pixels[y * size + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // On an encode failure the caller's setImageBitmap(null) leaves the QR view empty.
            return null;
        }
    }

    @Override
    public void dismiss() {
        // The sender is stopped before closing on every dismiss, including the close button and
        // the no-Wi-Fi path.
        TransferableSendManager.getInstance().stopSend();
        super.dismiss();
    }

    @Override
    public void onProgress(long done, long total) {
        if (mDone) return;
        // Integer percent in long math: 3 of 4 gives 300 / 4 = 75. A total of 0 or less shows 100
        // instead of dividing by zero.
        int percent = total <= 0 ? 100 : (int) (done * 100 / total);
        tvProgress.setText(getContext().getString(R.string.transfer_send_progress, percent));
    }

    @Override
    public void onSuccess(List<FileInfo> items) {
        mDone = true;
        tvProgress.setText(R.string.transfer_send_done);
        // Records are built from the copy taken in onCreate, not from the items the sender
        // reports.
        saveRecords(mFiles, true);
    }

    @Override
    public void onFailure(String message) {
        mDone = true;
        tvProgress.setText(getContext().getString(R.string.transfer_failed, message));
    }

    /** Adds one record per type (1 image .. 5 contact) in front of the send or receive list of that type. */
    static void saveRecords(List<SelectFileBean> files, boolean send) {
        // One timestamp per call, so records of different types from the same transfer share it.
        String time = TimeUtils.getNowString();
        // Only types 1 to 5 are recorded. Two type-1 beans and one type-3 bean yield a type-1
        // record holding two beans and a type-3 record holding one; the other types are skipped.
        for (int type = 1; type <= 5; type++) {
            List<SelectFileBean> ofType = new ArrayList<>();
            for (SelectFileBean bean : files) {
                if (bean.getType() == type) ofType.add(bean);
            }
            if (ofType.isEmpty()) continue;
            List<TransferRecordBean> list = records(type, send);
            // A stored list that is null starts empty; otherwise it is copied, so the list the
            // getter returned is not changed in place.
            list = list == null ? new ArrayList<>() : new ArrayList<>(list);
            // Inserting at index 0 keeps the newest record first.
            list.add(0, new TransferRecordBean(time, type, ofType));
            switch (type) {
                case 1:
                    if (send) CollectionSpUtils.setTransferPicList(list); else CollectionSpUtils.setReceivePicList(list);
                    break;
                case 2:
                    if (send) CollectionSpUtils.setTransferVideoList(list); else CollectionSpUtils.setReceiveVideoList(list);
                    break;
                case 3:
                    if (send) CollectionSpUtils.setTransferAudioList(list); else CollectionSpUtils.setReceiveAudioList(list);
                    break;
                case 4:
                    if (send) CollectionSpUtils.setTransferAppList(list); else CollectionSpUtils.setReceiveAppList(list);
                    break;
                // Type 5 lands here, since the loop never passes values above 5. When send is
                // false, the receive lists are written instead of the transfer ones.
                default:
                    if (send) CollectionSpUtils.setTransferContactsList(list); else CollectionSpUtils.setReceiveContactsList(list);
                    break;
            }
        }
    }

    /**
     * Picks the stored record list for a type, from the transfer side when send is true and the
     * receive side otherwise; saveRecords treats a null result as empty.
     */
    private static List<TransferRecordBean> records(int type, boolean send) {
        switch (type) {
            case 1:
                return send ? CollectionSpUtils.getTransferPicList() : CollectionSpUtils.getReceivePicList();
            case 2:
                return send ? CollectionSpUtils.getTransferVideoList() : CollectionSpUtils.getReceiveVideoList();
            case 3:
                return send ? CollectionSpUtils.getTransferAudioList() : CollectionSpUtils.getReceiveAudioList();
            case 4:
                return send ? CollectionSpUtils.getTransferAppList() : CollectionSpUtils.getReceiveAppList();
            default:
                return send ? CollectionSpUtils.getTransferContactsList() : CollectionSpUtils.getReceiveContactsList();
        }
    }
}
