/*
 * Looks up a send TextView, a container, a back ImageView and a RecyclerView by id under the root
 * view and keeps them in final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kwxx.mlyxh.lmw.R;

public class ActivityTransferFileBinding extends ViewDataBinding {
    public final TextView tvSend;
    public final ViewGroup container;
    public final ImageView ivBack;
    public final RecyclerView rvTab;

    public ActivityTransferFileBinding(View root) {
        super(root);
        tvSend = root.findViewById(R.id.tvSend);
        container = root.findViewById(R.id.container);
        ivBack = root.findViewById(R.id.ivBack);
        rvTab = root.findViewById(R.id.rvTab);
    }
}
