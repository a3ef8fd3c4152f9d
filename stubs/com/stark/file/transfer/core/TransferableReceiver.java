// Stand-in for the file-transfer library's receive side: fetches the items from a sender over TCP.
package com.stark.file.transfer.core;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.constant.FileType;

public class TransferableReceiver {
    private final Context mContext;
    private final String mServerIp;
    private final TransferListener mListener;
    private volatile Socket mSocket;
    private volatile boolean mCancelled;

    public TransferableReceiver(Context context, String serverIp, TransferListener listener) {
        mContext = context.getApplicationContext();
        mServerIp = serverIp;
        mListener = listener;
    }

    /** Received files go to the app's external files dir "receive" (the internal files dir without external storage). */
    public static File getReceiveDir(Context context) {
        File dir = context.getExternalFilesDir("receive");
        if (dir == null) dir = new File(context.getFilesDir(), "receive");
        dir.mkdirs();
        return dir;
    }

    public void start() {
        new Thread(this::run, "transfer-receive").start();
    }

    public void cancel() {
        mCancelled = true;
        try {
            if (mSocket != null) mSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void run() {
        List<FileInfo> received = new ArrayList<>();
        try (Socket socket = new Socket()) {
            mSocket = socket;
            if (mCancelled) return;
            socket.connect(new InetSocketAddress(mServerIp, TransferableSendManager.PORT), 10000);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            int count = in.readInt();
            TransferIO.Progress progress = new TransferIO.Progress(mListener, in.readLong());
            File dir = getReceiveDir(mContext);
            for (int i = 0; i < count; i++) {
                FileInfo info = new FileInfo();
                info.setFileType(FileType.valueOf(in.readUTF()));
                info.setFileName(in.readUTF());
                long size = in.readLong();
                info.setSize(size);
                if (info.getFileType() == FileType.CONTACT) {
                    byte[] phone = new byte[(int) size];
                    in.readFully(phone);
                    progress.add(size);
                    info.setUriStr(new String(phone, StandardCharsets.UTF_8));
                    addContact(info.getFileName(), info.getUriStr());
                } else {
                    File file = newFile(dir, info.getFileName());
                    try (OutputStream out = new FileOutputStream(file)) {
                        TransferIO.copy(in, out, size, progress);
                    }
                    info.setUriStr(file.getAbsolutePath());
                }
                received.add(info);
            }
            socket.getOutputStream().write(1);
            socket.getOutputStream().flush();
            TransferIO.post(() -> mListener.onSuccess(received));
        } catch (IOException | RuntimeException e) {
            if (!mCancelled) TransferIO.post(() -> mListener.onFailure(e.toString()));
        }
    }

    /** dir/name, or "base (n).ext" when that exists; path separators in the name are dropped. */
    private static File newFile(File dir, String name) {
        name = name.replace('/', '_').replace('\\', '_');
        if (name.isEmpty() || name.equals(".") || name.equals("..")) name = "file";
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File f = new File(dir, name);
        for (int n = 1; f.exists(); n++) f = new File(dir, base + " (" + n + ")" + ext);
        return f;
    }

    /** One raw contact with a name row and a phone row, as the contacts provider expects. */
    private void addContact(String name, String phone) {
        ContentResolver resolver = mContext.getContentResolver();
        Uri raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
        if (raw == null) throw new IllegalStateException("contact not added: " + name);
        long id = ContentUris.parseId(raw);
        ContentValues v = new ContentValues();
        v.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        v.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        v.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, v);
        v = new ContentValues();
        v.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        v.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        v.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        v.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        resolver.insert(ContactsContract.Data.CONTENT_URI, v);
    }
}
