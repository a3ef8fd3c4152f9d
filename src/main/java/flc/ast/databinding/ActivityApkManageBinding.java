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
    public final ViewGroup a;
    public final ImageView b;
    public final ImageView c;
    public final LinearLayout d;
    public final LinearLayout e;
    public final RecyclerView f;
    public final TextView g;

    public ActivityApkManageBinding(View root) {
        super(root);
        a = root.findViewById(R.id.container);
        b = root.findViewById(R.id.ivApkManageBack);
        c = root.findViewById(R.id.ivApkManageEdit);
        d = root.findViewById(R.id.llEmpty);
        e = root.findViewById(R.id.llDelete);
        f = root.findViewById(R.id.rvApkManage);
        g = root.findViewById(R.id.tvDelete);
    }
}
