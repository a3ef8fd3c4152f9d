/*
 * Finds a container ViewGroup and one LinearLayout by id under the root view and keeps them in
 * final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kwxx.mlyxh.lmw.R;

public class ActivityHomeBinding extends ViewDataBinding {
    public final ViewGroup container;
    public final LinearLayout llHomeAlbums;

    public ActivityHomeBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        llHomeAlbums = root.findViewById(R.id.llHomeAlbums);
    }
}
