package flc.ast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar of the speed tool, range 0..100; reports changes through
 * {@link OnProgressChangedListenerAdapter}.
 */
public class BubbleSeekBar extends SeekBar {

    /** The value the bar stands for (the speed tool writes the chosen speed here). */
    public float value;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setOnProgressChangedListener(OnProgressChangedListenerAdapter listener) {
        if (listener == null) {
            setOnSeekBarChangeListener(null);
            return;
        }
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(BubbleSeekBar.this, progress, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Progress listener; override what is needed. */
    public abstract static class OnProgressChangedListenerAdapter {
        public void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser) {
        }
    }
}
