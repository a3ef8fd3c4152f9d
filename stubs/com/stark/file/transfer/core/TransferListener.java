// Stand-in for the file-transfer library's progress callback; called on the main thread.
package com.stark.file.transfer.core;

import java.util.List;

public interface TransferListener {
    void onProgress(long done, long total);

    /** items: what went over the wire; on the receiving side uriStr is the saved path or the phone number. */
    void onSuccess(List<FileInfo> items);

    void onFailure(String message);
}
