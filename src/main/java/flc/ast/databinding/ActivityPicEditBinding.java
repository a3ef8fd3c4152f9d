/*
 * Finds the views of an image editing screen by id under the root view. These are a zoomable
 * ImageViewTouchBase, two panels and five TextViews, kept in final fields for the activity to
 * drive.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import kwxx.mlyxh.lmw.R;

public class ActivityPicEditBinding extends ViewDataBinding {
    public final ImageViewTouchBase imgView;
    /**
     * The two panels are typed as plain View, so any view class in the layout fits, and callers
     * get only the View API on them.
     */
    public final View llPicEditFunc;
    public final View llPicEditTool;
    public final TextView tvPicEditApply;
    public final TextView tvPicEditBack;
    public final TextView tvPicEditCancel;
    public final TextView tvPicEditColorTune;
    public final TextView tvPicEditSave;

    public ActivityPicEditBinding(View root) {
        super(root);
        // imgView must be an ImageViewTouchBase or a subclass, or the implicit cast throws
        // ClassCastException.
        imgView = root.findViewById(R.id.imgView);
        llPicEditFunc = root.findViewById(R.id.llPicEditFunc);
        llPicEditTool = root.findViewById(R.id.llPicEditTool);
        tvPicEditApply = root.findViewById(R.id.tvPicEditApply);
        tvPicEditBack = root.findViewById(R.id.tvPicEditBack);
        tvPicEditCancel = root.findViewById(R.id.tvPicEditCancel);
        tvPicEditColorTune = root.findViewById(R.id.tvPicEditColorTune);
        tvPicEditSave = root.findViewById(R.id.tvPicEditSave);
    }
}
