/*
 * Caches nine views of a document list screen, found by id under the root view, in final public
 * fields set once in the constructor. One of these fields is itself named root.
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

public class ActivityDocManageBinding extends ViewDataBinding {
    public final ViewGroup root;
    public final ImageView ivDocManageBack;
    public final RecyclerView rvDoc;
    public final ImageView ivDocManageEdit;
    public final LinearLayout llSelectAll;
    public final TextView tvDelete;
    public final LinearLayout llDelete;
    public final LinearLayout llEmpty;
    public final ImageView ivSelectAll;

    public ActivityDocManageBinding(View root) {
        super(root);
        // The field named root shadows the constructor parameter, so this. is required on the
        // left. Every right-hand lookup searches from the parameter View, and it may return that
        // view itself if it carries R.id.root.
        this.root = root.findViewById(R.id.root);
        ivDocManageBack = root.findViewById(R.id.ivDocManageBack);
        rvDoc = root.findViewById(R.id.rvDoc);
        ivDocManageEdit = root.findViewById(R.id.ivDocManageEdit);
        llSelectAll = root.findViewById(R.id.llSelectAll);
        tvDelete = root.findViewById(R.id.tvDelete);
        llDelete = root.findViewById(R.id.llDelete);
        llEmpty = root.findViewById(R.id.llEmpty);
        ivSelectAll = root.findViewById(R.id.ivSelectAll);
    }
}
