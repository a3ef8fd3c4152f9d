/*
 * Keeps a container, back and play ImageViews and a VideoView, found once by id under the root
 * view, in final public fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import kwxx.mlyxh.lmw.R;

public class ActivityVideoRecordDetailBinding extends ViewDataBinding {
    public final ViewGroup container;
    public final ImageView ivBack;
    public final ImageView ivPlayStart;
    public final VideoView videoView;

    /**
     * videoView must resolve to a VideoView or subclass, or the implicit cast throws
     * ClassCastException.
     */
    public ActivityVideoRecordDetailBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        ivBack = root.findViewById(R.id.ivBack);
        ivPlayStart = root.findViewById(R.id.ivPlayStart);
        videoView = root.findViewById(R.id.videoView);
    }
}
