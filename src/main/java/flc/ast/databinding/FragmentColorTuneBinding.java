package flc.ast.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import androidx.databinding.ViewDataBinding;
import kwxx.mlyxh.lmw.R;

public class FragmentColorTuneBinding extends ViewDataBinding {
    public final RadioButton a;
    public final RadioButton b;
    public final RadioButton c;
    public final RadioGroup d;
    public final SeekBar e;
    public final SeekBar f;
    public final SeekBar g;

    public FragmentColorTuneBinding(View root) {
        super(root);
        a = root.findViewById(R.id.rbBrightness);
        b = root.findViewById(R.id.rbContrast);
        c = root.findViewById(R.id.rbSaturation);
        d = root.findViewById(R.id.rgColorTune);
        e = root.findViewById(R.id.sbBrightness);
        f = root.findViewById(R.id.sbContrast);
        g = root.findViewById(R.id.sbSaturation);
    }
}
