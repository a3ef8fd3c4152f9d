package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kwxx.mlyxh.lmw.R;

public class ActivityAudioManageBinding extends ViewDataBinding {
    public final ViewGroup a;
    public final ImageView b;
    public final ImageView c;
    public final LinearLayout d;
    public final ImageView e;
    public final LinearLayout f;
    public final LinearLayout g;
    public final RecyclerView h;
    public final TextView i;

    public ActivityAudioManageBinding(View root) {
        super(root);
        a = root.findViewById(R.id.container);
        b = root.findViewById(R.id.ivAudioManageBack);
        c = root.findViewById(R.id.ivAudioManageEdit);
        d = root.findViewById(R.id.llEmpty);
        e = root.findViewById(R.id.ivSelectAll);
        f = root.findViewById(R.id.llDelete);
        g = root.findViewById(R.id.llSelectAll);
        h = root.findViewById(R.id.rvAudio);
        i = root.findViewById(R.id.tvDelete);
    }
}
