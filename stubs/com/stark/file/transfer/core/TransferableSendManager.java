// Stand-in for the file-transfer library's send side: serves the held items to one receiver over TCP.
package com.stark.file.transfer.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;

public class TransferableSendManager {
    /** The sender listens here; the QR code carries only the address. */
    public static final int PORT = 28686;

    private static TransferableSendManager sInstance;
    private List<Transferable> mTransferables = new ArrayList<>();
    private ServerSocket mServer;

    public static synchronized TransferableSendManager getInstance() {
        if (sInstance == null) sInstance = new TransferableSendManager();
        return sInstance;
    }

    public void setTransferables(List<Transferable> transferables) {
        mTransferables = transferables == null ? new ArrayList<>() : new ArrayList<>(transferables);
    }

    /** Binds PORT now, then sends everything to the first receiver that connects (background thread). */
    public synchronized void startSend(Context context, TransferListener listener) {
        stopSend();
        ServerSocket server = null;
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(PORT));
        } catch (IOException e) {
            close(server);
            TransferIO.post(() -> listener.onFailure(e.toString()));
            return;
        }
        mServer = server;
        Context app = context.getApplicationContext();
        List<Transferable> items = mTransferables;
        ServerSocket s = server;
        new Thread(() -> serve(app, s, items, listener), "transfer-send").start();
    }

    public synchronized void stopSend() {
        close(mServer);
        mServer = null;
    }

    private static void close(ServerSocket s) {
        try {
            if (s != null) s.close();
        } catch (IOException ignored) {
        }
    }

    /** One item on the wire: either a file or in-memory bytes (a contact's phone number). */
    private static final class Item {
        FileType type;
        String name;
        File file;
        byte[] data;
        boolean temp;
        FileInfo info;

        long size() {
            return file != null ? file.length() : data.length;
        }
    }

    private void serve(Context context, ServerSocket server, List<Transferable> transferables, TransferListener listener) {
        List<Item> items = new ArrayList<>();
        try (Socket socket = server.accept()) {
            long total = 0;
            for (Transferable t : transferables) resolve(context, t, items);
            for (Item it : items) total += it.size();
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            out.writeInt(items.size());
            out.writeLong(total);
            TransferIO.Progress progress = new TransferIO.Progress(listener, total);
            List<FileInfo> sent = new ArrayList<>();
            for (Item it : items) {
                out.writeUTF(it.type.name());
                out.writeUTF(it.name);
                out.writeLong(it.size());
                if (it.file != null) {
                    try (InputStream in = new FileInputStream(it.file)) {
                        TransferIO.copy(in, out, it.size(), progress);
                    }
                } else {
                    out.write(it.data);
                    progress.add(it.data.length);
                }
                sent.add(it.info);
            }
            out.flush();
            if (socket.getInputStream().read() != 1) throw new IOException("receiver did not confirm");
            TransferIO.post(() -> listener.onSuccess(sent));
        } catch (IOException | RuntimeException e) {
            // a closed server means stopSend() was called: no report
            if (!server.isClosed()) TransferIO.post(() -> listener.onFailure(e.toString()));
        } finally {
            close(server);
            for (Item it : items) if (it.temp) it.file.delete();
        }
    }

    /** Turns a FileInfo (file path, content URI or package name) or a TfContactInfo into wire items. */
    private static void resolve(Context context, Transferable t, List<Item> items) throws IOException {
        if (t instanceof TfContactInfo) {
            for (ContactInfo c : ((TfContactInfo) t).getContacts()) {
                Item it = new Item();
                it.type = FileType.CONTACT;
                it.name = c.getName() == null ? "" : c.getName();
                it.data = (c.getPhone() == null ? "" : c.getPhone()).getBytes(StandardCharsets.UTF_8);
                it.info = new FileInfo();
                it.info.setFileType(FileType.CONTACT);
                it.info.setFileName(it.name);
                it.info.setUriStr(c.getPhone());
                it.info.setSize(it.data.length);
                items.add(it);
            }
            return;
        }
        FileInfo info = (FileInfo) t;
        String uriStr = info.getUriStr();
        Item it = new Item();
        it.type = info.getFileType();
        it.info = info;
        it.name = info.getFileName();
        if (uriStr.startsWith(ContentResolver.SCHEME_CONTENT + ":")) {
            // copy to the cache first so the size is known
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Uri.parse(uriStr);
            File dir = new File(context.getCacheDir(), "transfer");
            dir.mkdirs();
            it.file = File.createTempFile("send", null, dir);
            it.temp = true;
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(it.file)) {
                if (in == null) throw new IOException("cannot open " + uriStr);
                byte[] buf = new byte[64 * 1024];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            if (it.name != null && !it.name.contains(".") && ext != null) it.name += "." + ext;
        } else if (new File(uriStr).isFile()) {
            it.file = new File(uriStr);
        } else {
            // a package name: send its installed apk as <label>.apk
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo ai = pm.getApplicationInfo(uriStr, 0);
                if (ai.sourceDir == null || !new File(ai.sourceDir).isFile()) throw new IOException("no apk for " + uriStr);
                it.file = new File(ai.sourceDir);
                it.name = pm.getApplicationLabel(ai) + ".apk";
            } catch (PackageManager.NameNotFoundException e) {
                throw new IOException("cannot read " + uriStr);
            }
        }
        if (it.name == null || it.name.isEmpty()) it.name = it.file.getName();
        items.add(it);
    }
}
