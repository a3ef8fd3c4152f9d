/*
 * Finds the single BubbleSeekBar of its layout by id under the root view and keeps it in a final
 * field.
 */
package flc.ast.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import flc.ast.view.BubbleSeekBar;
import kwxx.mlyxh.lmw.R;

public class FragmentVideoSpeedBinding extends ViewDataBinding {
    public final BubbleSeekBar bubbleSeekBar;

    public FragmentVideoSpeedBinding(View root) {
        super(root);
        bubbleSeekBar = root.findViewById(R.id.bubbleSeekBar);
    }
}
