/*
 * Resolves a root ViewGroup, a back ImageView, a RecyclerView and an empty-state LinearLayout by
 * id under the root view, once, in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kwxx.mlyxh.lmw.R;

public class ActivityLocalAlbumBinding extends ViewDataBinding {
    public final ViewGroup rootView;
    public final ImageView ivBack;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyLayout;

    public ActivityLocalAlbumBinding(View root) {
        super(root);
        // Unlike the bindings with a root field, this field is named rootView, so it does not
        // shadow the parameter.
        rootView = root.findViewById(R.id.rootView);
        ivBack = root.findViewById(R.id.ivBack);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyLayout = root.findViewById(R.id.emptyLayout);
    }
}
