/*
 * Caches an empty-state View and a RecyclerView, both found by id under the root view when the
 * binding is built.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kwxx.mlyxh.lmw.R;

/** fragment_picture, used by PictureFragment and VideoFragment. */
public class FragmentPictureBinding extends ViewDataBinding {
    public final View emptyLayout;
    public final RecyclerView recyclerView;

    /**
     * A missing id leaves its field null.
     */
    public FragmentPictureBinding(View root) {
        super(root);
        emptyLayout = root.findViewById(R.id.emptyLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
