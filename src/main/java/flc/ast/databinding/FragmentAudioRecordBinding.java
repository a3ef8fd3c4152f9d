/*
 * Resolves an empty-state View, two TextViews, a LinearLayout and a RecyclerView by id under the
 * root view and stores them in final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kwxx.mlyxh.lmw.R;

public class FragmentAudioRecordBinding extends ViewDataBinding {
    public final View emptyLayout;
    /**
     * Despite its ll prefix, this field is a TextView, and the lookup casts to that type.
     */
    public final TextView llAllSel;
    public final LinearLayout llEdit;
    public final RecyclerView recyclerView;
    public final TextView tvDelete;

    public FragmentAudioRecordBinding(View root) {
        super(root);
        emptyLayout = root.findViewById(R.id.emptyLayout);
        llAllSel = root.findViewById(R.id.llAllSel);
        llEdit = root.findViewById(R.id.llEdit);
        recyclerView = root.findViewById(R.id.recyclerView);
        tvDelete = root.findViewById(R.id.tvDelete);
    }
}
