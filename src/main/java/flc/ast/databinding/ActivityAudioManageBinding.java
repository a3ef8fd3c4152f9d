/*
 * Resolves nine views of one screen by id under the root view in the constructor and stores them
 * in final public fields. These are a container, three image views, three linear layouts, a
 * RecyclerView and a TextView.
 */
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
    public final ViewGroup container;
    public final ImageView ivAudioManageBack;
    public final ImageView ivAudioManageEdit;
    public final LinearLayout llEmpty;
    public final ImageView ivSelectAll;
    public final LinearLayout llDelete;
    public final LinearLayout llSelectAll;
    public final RecyclerView rvAudio;
    public final TextView tvDelete;

    /**
     * Lookups search root and all its descendants. A missing id leaves the field null, and a view
     * of the wrong class under an id throws ClassCastException when it is assigned.
     */
    public ActivityAudioManageBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        ivAudioManageBack = root.findViewById(R.id.ivAudioManageBack);
        ivAudioManageEdit = root.findViewById(R.id.ivAudioManageEdit);
        llEmpty = root.findViewById(R.id.llEmpty);
        ivSelectAll = root.findViewById(R.id.ivSelectAll);
        llDelete = root.findViewById(R.id.llDelete);
        llSelectAll = root.findViewById(R.id.llSelectAll);
        rvAudio = root.findViewById(R.id.rvAudio);
        tvDelete = root.findViewById(R.id.tvDelete);
    }
}
