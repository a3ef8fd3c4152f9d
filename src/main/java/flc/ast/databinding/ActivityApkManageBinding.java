/*
 * Finds seven views by id under the root view when constructed: a container, two image buttons,
 * two linear layouts, a RecyclerView and a TextView. It keeps each in a final public field so an
 * activity can reach them without further lookups.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kwxx.mlyxh.lmw.R;

public class ActivityApkManageBinding extends ViewDataBinding {
    public final ViewGroup container;
    public final ImageView ivApkManageBack;
    public final ImageView ivApkManageEdit;
    public final LinearLayout llEmpty;
    public final LinearLayout llDelete;
    public final RecyclerView rvApkManage;
    public final TextView tvDelete;

    /**
     * Each assignment casts the generic findViewById result to the field's type, so a view of
     * another class under that id throws ClassCastException here.
     */
    public ActivityApkManageBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        ivApkManageBack = root.findViewById(R.id.ivApkManageBack);
        ivApkManageEdit = root.findViewById(R.id.ivApkManageEdit);
        llEmpty = root.findViewById(R.id.llEmpty);
        llDelete = root.findViewById(R.id.llDelete);
        rvApkManage = root.findViewById(R.id.rvApkManage);
        tvDelete = root.findViewById(R.id.tvDelete);
    }
}
