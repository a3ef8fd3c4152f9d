/*
 * Runs a receive session inside a dialog. onCreate reads serverIp, shows the connecting text and
 * starts a TransferableReceiver with the dialog as its TransferListener. The receiver then drives
 * onProgress, and finally onSuccess or onFailure; each updates the bar and text and then tells the
 * optional ProgressListener. On success every received item becomes a SelectFileBean and is saved
 * through FileSendShowQrDialog.saveRecords. Closing the dialog by any path goes through dismiss,
 * which cancels the receiver.
 */
package flc.ast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.TransferListener;
import com.stark.file.transfer.core.TransferableReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import flc.ast.bean.SelectFileBean;
import kwxx.mlyxh.lmw.R;
import stark.common.basic.constant.FileType;

/**
 * Connects to the sender at serverIp, receives every item (files into the receive folder,
 * contacts into the contacts provider), shows the progress and saves the receive records.
 */
public class ReceiverProgressDialog extends Dialog implements TransferListener {

    /** Callbacks for the host; all optional. */
    public interface ProgressListener {
        default void onFinish(boolean success) {
        }
    }

    /**
     * Set to true only in onSuccess and never reset here, so the host can still read it after the
     * dialog closes.
     */
    public boolean hasSuccess;
    /**
     * Must be assigned before the dialog is first shown, because onCreate reads it for both the
     * connecting text and the receiver.
     */
    public String serverIp;
    private ProgressListener mListener;
    private TransferableReceiver mReceiver;
    private ProgressBar pbProgress;
    private TextView tvProgress;

    public ReceiverProgressDialog(@NonNull Context context) {
        super(context);
    }

    public void setListener(ProgressListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_receiver_progress);
        pbProgress = findViewById(R.id.pbReceiverProgress);
        tvProgress = findViewById(R.id.tvReceiverProgress);
        findViewById(R.id.tvReceiverClose).setOnClickListener(v -> dismiss());
        tvProgress.setText(getContext().getString(R.string.transfer_receive_connecting, serverIp));
        // The receiver is built in onCreate, so each creation of the dialog's views starts a new
        // receive.
        mReceiver = new TransferableReceiver(getContext(), serverIp, this);
        mReceiver.start();
    }

    @Override
    public void dismiss() {
        // mReceiver is still null if the dialog is dismissed before onCreate ran; otherwise
        // cancelling here stops the transfer whenever the dialog closes.
        if (mReceiver != null) mReceiver.cancel();
        super.dismiss();
    }

    @Override
    public void onProgress(long done, long total) {
        // The multiplication is done in long, so large byte counts do not overflow before the
        // cast; for example done 512 and total 2048 give 25. A total of zero or less shows 100 and
        // avoids dividing by zero.
        int percent = total <= 0 ? 100 : (int) (done * 100 / total);
        pbProgress.setProgress(percent);
        tvProgress.setText(getContext().getString(R.string.transfer_receive_progress, percent));
    }

    @Override
    public void onSuccess(List<FileInfo> items) {
        hasSuccess = true;
        // Forced to 100 whatever the last onProgress value was.
        pbProgress.setProgress(100);
        tvProgress.setText(getContext().getString(R.string.transfer_receive_done, items.size()));
        List<SelectFileBean> files = new ArrayList<>();
        for (FileInfo info : items) {
            SelectFileBean bean = new SelectFileBean();
            bean.setType(typeOf(info.getFileType()));
            bean.setName(info.getFileName());
            // a received file's path, a contact's phone number, or a readable apk's package name
            AppUtils.AppInfo apk = info.getFileType() == FileType.APK ? AppUtils.getApkInfo(info.getUriStr()) : null;
            bean.setPath(apk != null ? apk.getPackageName() : info.getUriStr());
            // A contact has no file behind it, so its size comes from FileInfo; every other item
            // is measured on disk, where File.length gives 0 if the path does not exist.
            bean.setSize(info.getFileType() == FileType.CONTACT ? info.getSize() : new File(info.getUriStr()).length());
            files.add(bean);
        }
        FileSendShowQrDialog.saveRecords(files, false);
        if (mListener != null) mListener.onFinish(true);
    }

    @Override
    public void onFailure(String message) {
        // Neither hasSuccess nor the bar is touched on failure; only the text and the listener,
        // which gets false.
        tvProgress.setText(getContext().getString(R.string.transfer_failed, message));
        if (mListener != null) mListener.onFinish(false);
    }

    /**
     * Maps to the SelectFileBean type codes: 1 image, 2 video, 3 audio, 4 apk and 5 for everything
     * else, contacts included; PictureFragment and VideoFragment use the same 1 and 2.
     */
    private static int typeOf(FileType type) {
        switch (type) {
            case IMAGE:
                return 1;
            case VIDEO:
                return 2;
            case AUDIO:
                return 3;
            case APK:
                return 4;
            default:
                return 5;
        }
    }
}
