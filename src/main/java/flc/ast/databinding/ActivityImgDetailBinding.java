/*
 * Holds an image view, a back button, three TextViews and a root ViewGroup, each found once by id
 * under the given root view in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kwxx.mlyxh.lmw.R;

public class ActivityImgDetailBinding extends ViewDataBinding {
    public final ImageView ivImgDetail;
    public final ViewGroup root;
    public final ImageView ivImgDetailBack;
    public final TextView tvDelete;
    public final TextView tvEdit;
    public final TextView tvShare;

    public ActivityImgDetailBinding(View root) {
        super(root);
        ivImgDetail = root.findViewById(R.id.ivImgDetail);
        // The field root hides the parameter of the same name, so this. is needed to assign the
        // field; the search still runs on the parameter.
        this.root = root.findViewById(R.id.root);
        ivImgDetailBack = root.findViewById(R.id.ivImgDetailBack);
        tvDelete = root.findViewById(R.id.tvDelete);
        tvEdit = root.findViewById(R.id.tvEdit);
        tvShare = root.findViewById(R.id.tvShare);
    }
}
