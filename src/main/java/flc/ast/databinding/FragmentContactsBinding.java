/*
 * Finds an empty-state View and two RecyclerViews by id under the root view and exposes them as
 * final fields.
 */
package flc.ast.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kwxx.mlyxh.lmw.R;

public class FragmentContactsBinding extends ViewDataBinding {
    public final View emptyLayout;
    public final RecyclerView rvContacts;
    public final RecyclerView rvLetter;

    public FragmentContactsBinding(View root) {
        super(root);
        emptyLayout = root.findViewById(R.id.emptyLayout);
        rvContacts = root.findViewById(R.id.rvContacts);
        rvLetter = root.findViewById(R.id.rvLetter);
    }
}
