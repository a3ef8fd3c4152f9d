/*
 * Holds three RadioButtons, the RadioGroup around them and three SeekBars, each found by id under
 * the root view in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import androidx.databinding.ViewDataBinding;
import kwxx.mlyxh.lmw.R;

public class FragmentColorTuneBinding extends ViewDataBinding {
    public final RadioButton rbBrightness;
    public final RadioButton rbContrast;
    public final RadioButton rbSaturation;
    public final RadioGroup rgColorTune;
    public final SeekBar sbBrightness;
    public final SeekBar sbContrast;
    public final SeekBar sbSaturation;

    /**
     * The buttons and their group are looked up independently; each field is null if its id is
     * missing, whatever the others find.
     */
    public FragmentColorTuneBinding(View root) {
        super(root);
        rbBrightness = root.findViewById(R.id.rbBrightness);
        rbContrast = root.findViewById(R.id.rbContrast);
        rbSaturation = root.findViewById(R.id.rbSaturation);
        rgColorTune = root.findViewById(R.id.rgColorTune);
        sbBrightness = root.findViewById(R.id.sbBrightness);
        sbContrast = root.findViewById(R.id.sbContrast);
        sbSaturation = root.findViewById(R.id.sbSaturation);
    }
}
