/*
 * Finds a RecyclerView, a LinearLayout and an ImageView by id under the root view and keeps them
 * in final public fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kwxx.mlyxh.lmw.R;

public class FragmentVideoMusicBinding extends ViewDataBinding {
    public final RecyclerView rvMusic;
    public final LinearLayout llClose;
    public final ImageView ivClose;

    public FragmentVideoMusicBinding(View root) {
        super(root);
        rvMusic = root.findViewById(R.id.rvMusic);
        llClose = root.findViewById(R.id.llClose);
        ivClose = root.findViewById(R.id.ivClose);
    }
}
