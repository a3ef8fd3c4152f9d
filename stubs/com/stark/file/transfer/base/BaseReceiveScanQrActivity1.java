// Stand-in for the file-transfer library's QR scan screen; no camera: onScanResult takes the decoded text.
package com.stark.file.transfer.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.stark.file.transfer.view.ViewfinderView;

import kwxx.mlyxh.lmw.R;

public abstract class BaseReceiveScanQrActivity1 extends FragmentActivity {

    protected ViewfinderView mViewfinderView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
    }

    public abstract int getLayoutId();

    public void initUI() {
        mViewfinderView = findViewById(getViewfinderViewId());
    }

    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    /** What the camera would call with a decoded QR text: the sender's IPv4 address. */
    public void onScanResult(String text) {
        String ip = text == null ? "" : text.trim();
        if (isIpv4(ip)) {
            goFileReceiveActivity(ip);
        } else {
            onScanResultFailure();
        }
    }

    private static boolean isIpv4(String s) {
        if (!s.matches("\\d{1,3}(\\.\\d{1,3}){3}")) return false;
        for (String part : s.split("\\.")) {
            if (Integer.parseInt(part) > 255) return false;
        }
        return true;
    }

    public abstract void goFileReceiveActivity(String serverIp);

    public abstract void onScanResultFailure();
}
