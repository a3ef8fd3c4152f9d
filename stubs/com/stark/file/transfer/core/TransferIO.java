// Stand-in for the file-transfer library's wire helpers, shared by the sender and the receiver.
package com.stark.file.transfer.core;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wire format (DataOutputStream, big-endian), sender to receiver:
 * int count, long totalBytes, then per item: UTF type (a FileType name), UTF name, long size,
 * size bytes (for CONTACT: name = contact name, bytes = phone number in UTF-8).
 * The receiver answers one byte 1 once it has stored everything.
 */
final class TransferIO {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TransferIO() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    /** Counts bytes and posts onProgress whenever the whole percent changes. */
    static final class Progress {
        private final TransferListener listener;
        private final long total;
        private long done;
        private long lastPercent = -1;

        Progress(TransferListener listener, long total) {
            this.listener = listener;
            this.total = total;
        }

        void add(long n) {
            done += n;
            long percent = total <= 0 ? 100 : done * 100 / total;
            if (percent != lastPercent) {
                lastPercent = percent;
                long d = done;
                post(() -> listener.onProgress(d, total));
            }
        }
    }

    /** Copies exactly size bytes. */
    static void copy(InputStream in, OutputStream out, long size, Progress progress) throws IOException {
        byte[] buf = new byte[64 * 1024];
        long left = size;
        while (left > 0) {
            int n = in.read(buf, 0, (int) Math.min(buf.length, left));
            if (n < 0) throw new IOException("stream ended " + left + " bytes early");
            out.write(buf, 0, n);
            left -= n;
            progress.add(n);
        }
    }
}
