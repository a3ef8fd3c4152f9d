/*
 * Resolves an ImageView for a preview, a container, a back ImageView and three TextViews by id
 * under the root view, storing each in a final public field.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kwxx.mlyxh.lmw.R;

public class ActivityVideoDetailBinding extends ViewDataBinding {
    public final ImageView ivVideoDetailImg;
    public final ViewGroup container;
    public final ImageView ivBack;
    public final TextView tvDelete;
    public final TextView tvEdit;
    public final TextView tvShare;

    /**
     * Lookups happen once here; the fields are final and never refreshed if the tree changes
     * later.
     */
    public ActivityVideoDetailBinding(View root) {
        super(root);
        ivVideoDetailImg = root.findViewById(R.id.ivVideoDetailImg);
        container = root.findViewById(R.id.container);
        ivBack = root.findViewById(R.id.ivBack);
        tvDelete = root.findViewById(R.id.tvDelete);
        tvEdit = root.findViewById(R.id.tvEdit);
        tvShare = root.findViewById(R.id.tvShare);
    }
}
