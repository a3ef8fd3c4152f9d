package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kwxx.mlyxh.lmw.R;

public class FragmentAppRecordBinding extends ViewDataBinding {
    public final View a;
    public final TextView b;
    public final LinearLayout c;
    public final RecyclerView d;
    public final TextView e;

    public FragmentAppRecordBinding(View root) {
        super(root);
        a = root.findViewById(R.id.emptyLayout);
        b = root.findViewById(R.id.llAllSel);
        c = root.findViewById(R.id.llEdit);
        d = root.findViewById(R.id.recyclerView);
        e = root.findViewById(R.id.tvDelete);
    }
}
