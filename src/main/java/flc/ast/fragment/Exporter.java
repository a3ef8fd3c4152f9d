/*
 * Burns the text sticker into the editor's main video. doBackground renders the sticker view to a
 * PNG and emits whether the save succeeded. accept then overlays that PNG on the main video and
 * exports an MP4 through EpEditor. imagePath is the state the two methods share, so accept relies
 * on doBackground having run first.
 */
package flc.ast.fragment;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class Exporter implements RxUtil.Callback<Boolean> {
    public String imagePath;
    public final VideoTextFragment fragment;
    public Exporter(VideoTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean saved) {
        // The overlay is placed at the top-left corner and sized to the video view's width and
        // height, which the fragment recorded in onShow.
        EpDraw epDraw = new EpDraw(imagePath, 0, 0,
                fragment.videoWidth, fragment.videoHeight, false);
        epDraw.setRotate(0);
        String outputPath = FileUtil.generateFilePath("/appTmpVideo", ".mp4");
        EpVideo epVideo = new EpVideo(fragment.mVideoEditActivity.getMainPath());
        epVideo.addDraw(epDraw);
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(outputPath);
        EpEditor.exec(epVideo, outputOption, new ExportListener(this, outputPath));
    }

    @Override
    public void doBackground(ObservableEmitter<Boolean> e) {
        Bitmap bitmap = ImageUtils.view2Bitmap(fragment.mTextStickerView);
        imagePath = FileUtil.generateFilePath("/image", ".png");
        e.onNext(ImageUtils.save(bitmap, FileUtils.getFileByPath(imagePath),
                Bitmap.CompressFormat.PNG, 100, false));
    }
}
