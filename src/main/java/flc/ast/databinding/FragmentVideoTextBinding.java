/*
 * Binds a confirm TextView, a RecyclerView and an EditText by id under the root view in the
 * constructor, each kept in a final field.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kwxx.mlyxh.lmw.R;

public class FragmentVideoTextBinding extends ViewDataBinding {
    public final TextView tvPicTextConfirm;
    public final RecyclerView rvColor;
    public final EditText etText;

    public FragmentVideoTextBinding(View root) {
        super(root);
        tvPicTextConfirm = root.findViewById(R.id.tvPicTextConfirm);
        rvColor = root.findViewById(R.id.rvColor);
        etText = root.findViewById(R.id.etText);
    }
}
