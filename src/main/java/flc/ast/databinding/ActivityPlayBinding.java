/*
 * Holds a back ImageView, a VideoView and a play ImageView, found by id under the root view once
 * in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import kwxx.mlyxh.lmw.R;

public class ActivityPlayBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final VideoView videoView;
    public final ImageView ivPlay;

    public ActivityPlayBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.ivBack);
        videoView = root.findViewById(R.id.videoView);
        ivPlay = root.findViewById(R.id.ivPlay);
    }
}
