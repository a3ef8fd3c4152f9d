/*
 * Scans a file-transfer QR code through the inherited scanner. When a sender's address is read, a
 * receive-progress dialog opens on this screen instead of opening another activity, and a failed
 * scan has no effect.
 */
package flc.ast.activity;

import android.view.View;
import android.widget.ImageView;

import com.stark.file.transfer.base.BaseReceiveScanQrActivity1;

import flc.ast.dialog.ReceiverProgressDialog;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.utils.StatusBarUtils;

public class FileScanQrActivity extends BaseReceiveScanQrActivity1 {

    private void showReceiverDialog(String serverIp) {
        ReceiverProgressDialog receiverDialog = new ReceiverProgressDialog(this);
        // The dialog starts in the not-yet-succeeded state, carrying the address taken from the QR
        // code. The listener overrides nothing.
        receiverDialog.hasSuccess = false;
        receiverDialog.serverIp = serverIp;
        receiverDialog.setListener(new ReceiverProgressDialog.ProgressListener() {
        });
        receiverDialog.show();
    }

    @Override
    public void goFileReceiveActivity(String serverIp) {
        showReceiverDialog(serverIp);
    }

    @Override
    public void onScanResultFailure() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_scan_qr;
    }

    @Override
    public void initUI() {
        super.initUI();

        StatusBarUtils.with(this).init();
        StatusBarUtils.setSystemStatusTextColor(false, this);

        // init view
        mViewfinderView = findViewById(getViewfinderViewId());
        if (mViewfinderView != null) {
            mViewfinderView.setLabelText("");
        }
        ImageView ivFileScanBack = findViewById(R.id.ivFileScanBack);
        ivFileScanBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
