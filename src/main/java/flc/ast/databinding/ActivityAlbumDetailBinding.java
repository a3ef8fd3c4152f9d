package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import kwxx.mlyxh.lmw.R;

public class ActivityAlbumDetailBinding extends ViewDataBinding {
    public final Banner a;
    public final RecyclerView b;
    public final TextView c;

    public ActivityAlbumDetailBinding(View root) {
        super(root);
        a = root.findViewById(R.id.banner);
        b = root.findViewById(R.id.rvAlbumDetail);
        c = root.findViewById(R.id.tvAlbumDetailTitle);
    }
}
