/*
 * Looks up one BottomTrackView by id under the root view and stores it in a final public field.
 */
package flc.ast.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.banshengyanyu.bottomtrackviewlib.BottomTrackView;
import kwxx.mlyxh.lmw.R;

public class FragmentVideoTailorBinding extends ViewDataBinding {
    public final BottomTrackView trackView;

    public FragmentVideoTailorBinding(View root) {
        super(root);
        trackView = root.findViewById(R.id.trackView);
    }
}
