/*
 * Looks up an empty-state View and a RecyclerView by id under the root view once, when
 * constructed.
 */
package flc.ast.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kwxx.mlyxh.lmw.R;

public class FragmentAudioBinding extends ViewDataBinding {
    public final View emptyLayout;
    public final RecyclerView recyclerView;

    public FragmentAudioBinding(View root) {
        super(root);
        emptyLayout = root.findViewById(R.id.emptyLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
