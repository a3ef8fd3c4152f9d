/*
 * Binds a transfer record screen's container, back and edit ImageViews, two TextViews and two
 * RecyclerViews by id lookups under the root view in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kwxx.mlyxh.lmw.R;

public class ActivityTransferRecordBinding extends ViewDataBinding {
    public final ViewGroup container;
    public final ImageView ivBack;
    public final TextView tvSendRecord;
    public final TextView tvReceiveRecord;
    public final ImageView ivTransferRecordEdit;
    public final RecyclerView rvSendTab;
    public final RecyclerView rvReceiveTab;

    /**
     * The two RecyclerViews are separate lookups with distinct ids, so each needs its own view in
     * the layout, or its field is null.
     */
    public ActivityTransferRecordBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        ivBack = root.findViewById(R.id.ivBack);
        tvSendRecord = root.findViewById(R.id.tvSendRecord);
        tvReceiveRecord = root.findViewById(R.id.tvReceiveRecord);
        ivTransferRecordEdit = root.findViewById(R.id.ivTransferRecordEdit);
        rvSendTab = root.findViewById(R.id.rvSendTab);
        rvReceiveTab = root.findViewById(R.id.rvReceiveTab);
    }
}
