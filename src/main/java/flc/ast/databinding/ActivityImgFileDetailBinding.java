/*
 * Looks up two ImageViews and two TextViews by id under the root view when constructed and exposes
 * them as final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kwxx.mlyxh.lmw.R;

public class ActivityImgFileDetailBinding extends ViewDataBinding {
    public final ImageView ivImgFile;
    public final ImageView ivImgFileDetailBack;
    public final TextView tvDelete;
    public final TextView tvShare;

    /**
     * Any id absent from the inflated layout leaves its field null.
     */
    public ActivityImgFileDetailBinding(View root) {
        super(root);
        ivImgFile = root.findViewById(R.id.ivImgFile);
        ivImgFileDetailBack = root.findViewById(R.id.ivImgFileDetailBack);
        tvDelete = root.findViewById(R.id.tvDelete);
        tvShare = root.findViewById(R.id.tvShare);
    }
}
