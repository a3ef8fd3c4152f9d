// Stand-in for the stark video-editor module's job listener (called on the main thread).
package com.stark.ve.core;

public interface IEditorListener {
    void onSuccess(String outputPath);

    void onFailure(String errMsg);

    /** progress from 0 to 100 */
    void onProgress(int progress);
}
