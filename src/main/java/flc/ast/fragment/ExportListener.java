package flc.ast.fragment;

import VideoHandle.OnEditorListener;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import kwxx.mlyxh.lmw.R;

/**
 * Reports the text export started by Exporter back to its VideoTextFragment: the new file becomes
 * the main video. EpEditor calls it on the main thread.
 */
public class ExportListener implements OnEditorListener {
    private final Exporter exporter;
    private final String outputPath;

    public ExportListener(Exporter exporter, String outputPath) {
        this.exporter = exporter;
        this.outputPath = outputPath;
    }

    @Override
    public void onSuccess() {
        VideoTextFragment fragment = exporter.fragment;
        fragment.dismissDialog();
        FileUtils.delete(exporter.imagePath);
        ToastUtils.showShort(R.string.video_text_success);
        // the text is in the video now, so the sticker starts empty next time
        fragment.mTextStickerView.setText("");
        fragment.mTextStickerView.setShowHelpBox(true);
        fragment.mVideoEditActivity.changeMainPath(outputPath, true);
        fragment.backToMain();
    }

    @Override
    public void onFailure() {
        exporter.fragment.dismissDialog();
        FileUtils.delete(exporter.imagePath);
        exporter.fragment.mTextStickerView.setShowHelpBox(true);
        ToastUtils.showShort(R.string.video_text_fail);
    }

    @Override
    public void onProgress(float progress) {
        VideoTextFragment fragment = exporter.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.showDialog(fragment.getString(R.string.video_text_loading) + Math.round(progress * 100) + "%");
    }
}
