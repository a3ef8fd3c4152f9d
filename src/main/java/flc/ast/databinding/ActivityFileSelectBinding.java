/*
 * Binds seven views of a file picking screen (back and select-all images, confirm text, select-all
 * and empty layouts, a RecyclerView, a root ViewGroup) by id lookup in the constructor.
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

public class ActivityFileSelectBinding extends ViewDataBinding {
    public final ViewGroup root;
    public final ImageView ivFileSelectBack;
    public final TextView tvConfirm;
    public final LinearLayout llAllSel;
    public final RecyclerView rvFile;
    public final ImageView ivSelectAll;
    public final LinearLayout llEmpty;

    public ActivityFileSelectBinding(View root) {
        super(root);
        // this.root is the ViewGroup field, while the bare root on the right is the View parameter
        // being searched.
        this.root = root.findViewById(R.id.root);
        ivFileSelectBack = root.findViewById(R.id.ivFileSelectBack);
        tvConfirm = root.findViewById(R.id.tvConfirm);
        llAllSel = root.findViewById(R.id.llAllSel);
        rvFile = root.findViewById(R.id.rvFile);
        ivSelectAll = root.findViewById(R.id.ivSelectAll);
        llEmpty = root.findViewById(R.id.llEmpty);
    }
}
