/*
 * Keeps two ImageViews and a root ViewGroup, each found by id under the passed root view, in final
 * public fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import kwxx.mlyxh.lmw.R;

public class ActivityImgRecordDetailBinding extends ViewDataBinding {
    public final ImageView ivImgRecord;
    public final ViewGroup root;
    public final ImageView ivImgRecordBack;

    public ActivityImgRecordDetailBinding(View root) {
        super(root);
        ivImgRecord = root.findViewById(R.id.ivImgRecord);
        // this. selects the field over the same-named parameter.
        this.root = root.findViewById(R.id.root);
        ivImgRecordBack = root.findViewById(R.id.ivImgRecordBack);
    }
}
