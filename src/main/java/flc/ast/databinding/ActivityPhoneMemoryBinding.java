/*
 * Binds eight views of a file browsing screen in the constructor: a container, four ImageViews, a
 * RecyclerView, a current-path TextView and an empty-state layout. Each is found by id under the
 * root view.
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

public class ActivityPhoneMemoryBinding extends ViewDataBinding {
    public final ViewGroup event1Container;
    public final ImageView ivBack;
    public final ImageView ivMore;
    public final ImageView ivCopy;
    public final ImageView ivHome;
    public final RecyclerView rvList;
    public final TextView tvCurrentPath;
    public final LinearLayout llEmpty;

    /**
     * Every lookup runs once; a view of a different class under an id throws ClassCastException on
     * assignment.
     */
    public ActivityPhoneMemoryBinding(View root) {
        super(root);
        event1Container = root.findViewById(R.id.event1Container);
        ivBack = root.findViewById(R.id.ivBack);
        ivMore = root.findViewById(R.id.ivMore);
        ivCopy = root.findViewById(R.id.ivCopy);
        ivHome = root.findViewById(R.id.ivHome);
        rvList = root.findViewById(R.id.rvList);
        tvCurrentPath = root.findViewById(R.id.tvCurrentPath);
        llEmpty = root.findViewById(R.id.llEmpty);
    }
}
