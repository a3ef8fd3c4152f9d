package flc.ast.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kwxx.mlyxh.lmw.R;

public class FragmentContactsBinding extends ViewDataBinding {
    public final View a;
    public final RecyclerView b;
    public final RecyclerView c;

    public FragmentContactsBinding(View root) {
        super(root);
        a = root.findViewById(R.id.emptyLayout);
        b = root.findViewById(R.id.rvContacts);
        c = root.findViewById(R.id.rvLetter);
    }
}
