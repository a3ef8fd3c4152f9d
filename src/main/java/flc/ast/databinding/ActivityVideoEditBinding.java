/*
 * Finds the views of a video editing screen by id under the root view: a VideoView, a
 * TextStickerView, two ImageViews and nine views typed only as View. All are kept in final public
 * fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.TextStickerView;

import kwxx.mlyxh.lmw.R;

public class ActivityVideoEditBinding extends ViewDataBinding {
    public final ImageView ivBack;
    /**
     * Fields typed View accept any view class under that id, but callers must cast before using
     * TextView or layout methods on them.
     */
    public final View tvSave;
    public final VideoView videoView;
    public final TextStickerView textStickerView;
    public final ImageView ivPlay;
    public final View llFunc;
    public final View tvTailor;
    public final View tvMusic;
    public final View tvText;
    public final View tvSpeed;
    public final View llFragment;
    public final View tvToolBack;
    public final View tvApply;

    /**
     * Each of the thirteen lookups searches root's whole subtree; a missing id leaves its field
     * null.
     */
    public ActivityVideoEditBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.ivBack);
        tvSave = root.findViewById(R.id.tvSave);
        videoView = root.findViewById(R.id.videoView);
        textStickerView = root.findViewById(R.id.textStickerView);
        ivPlay = root.findViewById(R.id.ivPlay);
        llFunc = root.findViewById(R.id.llFunc);
        tvTailor = root.findViewById(R.id.tvTailor);
        tvMusic = root.findViewById(R.id.tvMusic);
        tvText = root.findViewById(R.id.tvText);
        tvSpeed = root.findViewById(R.id.tvSpeed);
        llFragment = root.findViewById(R.id.llFragment);
        tvToolBack = root.findViewById(R.id.tvToolBack);
        tvApply = root.findViewById(R.id.tvApply);
    }
}
