/*
 * Lets the user tune the brightness, saturation and contrast of the image being edited with three
 * seek bars, only one of which is visible at a time, chosen by the checked radio button. Each
 * bar's progress is mapped linearly onto its ColorTuneRange. Every change passes the activity's
 * main bitmap and the three current values to a.a, and a non-null result is shown in the
 * activity's image view as a preview held in mRetBitmap. The preview it replaces is recycled,
 * unless it is the main bitmap. applyColorTune hands the last preview to the activity through
 * changeMainBitmap, and backToMain restores the main bitmap in the view and drops the preview.
 */
package flc.ast.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.stark.imgedit.model.ColorTuneRange;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import flc.ast.BaseEditFragment;
import flc.ast.databinding.FragmentColorTuneBinding;

import kwxx.mlyxh.lmw.R;

public class ColorTuneFragment extends BaseEditFragment<FragmentColorTuneBinding> {

    /**
     * Written into the activity's mode field while this fragment is shown; backToMain writes 0
     * there instead.
     */
    public static final int INDEX = 8;

    /**
     * Starting values 1, 1 and 0, which onShow restores each time the fragment is shown;
     * calSeekBarProgress turns them into the bars' starting positions.
     */
    private float mBrightness = 1;
    private float mSaturation = 1;
    private float mContrast = 0;

    /**
     * Latest preview. It is null until a bar has produced a result since onShow, and again after
     * backToMain.
     */
    private Bitmap mRetBitmap;


    private void adjustImg() {
        mDataBinding.sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for programmatic setProgress calls as well as drags once the listener
                // is attached. Each change rebuilds the preview from the main bitmap, never from
                // the previous preview, so adjustments do not compound.
                mBrightness = calSeekBarRealValue(mDataBinding.sbBrightness, progress, ColorTuneRange.BRIGHTNESS);
                updateImageViewBitmap();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mDataBinding.sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSaturation = calSeekBarRealValue(mDataBinding.sbSaturation, progress, ColorTuneRange.SATURATION);
                updateImageViewBitmap();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mDataBinding.sbContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mContrast = calSeekBarRealValue(mDataBinding.sbContrast, progress, ColorTuneRange.CONTRAST);
                updateImageViewBitmap();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Maps a value to a bar position linearly. For example, a range with minimum 0 and span 2 on a
     * bar of max 100 turns 1 into (1 - 0) / 2 = 0.5, which gives progress 50. The int cast
     * truncates, so a value that falls between steps rounds down.
     */
    private int calSeekBarProgress(SeekBar sb, float realValue, ColorTuneRange range) {
        float p = ((realValue - range.getMin()) / range.getRange());
        return (int) (sb.getMax() * p);
    }

    private float calSeekBarRealValue(SeekBar sb, int progress, ColorTuneRange range) {
        // Multiplying by 1.0f forces float division; integer division would give 0 for every
        // progress below the bar's max.
        float p = progress * 1.0f / sb.getMax();
        float realRelativeValue = p * range.getRange();
        // This is the inverse of calSeekBarProgress. On the same example bar, progress 25 gives
        // 0.25 * 2 + 0 = 0.5.
        return range.getMin() + realRelativeValue;
    }

    private void initSb() {
        mDataBinding.sbBrightness.setProgress(calSeekBarProgress(mDataBinding.sbBrightness, mBrightness, ColorTuneRange.BRIGHTNESS));
        mDataBinding.sbSaturation.setProgress(calSeekBarProgress(mDataBinding.sbSaturation, mSaturation, ColorTuneRange.SATURATION));
        mDataBinding.sbContrast.setProgress(calSeekBarProgress(mDataBinding.sbContrast, mContrast, ColorTuneRange.CONTRAST));
    }

    private void handleTypeChecked(RadioGroup radioGroup, int checkedId) {
        // All three bars are hidden first, so exactly one is visible afterwards, or none if
        // checkedId matches no known button.
        mDataBinding.sbBrightness.setVisibility(View.GONE);
        mDataBinding.sbSaturation.setVisibility(View.GONE);
        mDataBinding.sbContrast.setVisibility(View.GONE);
        if (checkedId == mDataBinding.rbBrightness.getId()) {
            mDataBinding.sbBrightness.setVisibility(View.VISIBLE);
        } else if (checkedId == mDataBinding.rbSaturation.getId()) {
            mDataBinding.sbSaturation.setVisibility(View.VISIBLE);
        } else if (checkedId == mDataBinding.rbContrast.getId()) {
            mDataBinding.sbContrast.setVisibility(View.VISIBLE);
        }
    }

    public static ColorTuneFragment newInstance() {
        return new ColorTuneFragment();
    }

    private void updateImageViewBitmap() {
        // The old preview is kept so that it can be recycled only after the view has switched to
        // the new one.
        Bitmap bitmap = mRetBitmap;
        mRetBitmap = com.stark.imgedit.utils.a.a(mImgEditActivity.getMainBit(),
                mBrightness, mSaturation, mContrast);
        if (mRetBitmap != null) {
            mImgEditActivity.mImgView.setImageBitmap(mRetBitmap);
            // The old preview is skipped if it is already recycled or is the activity's main
            // bitmap. If a.a returned null, the view keeps its current image and nothing is
            // recycled.
            if (bitmap != null && !bitmap.isRecycled() && bitmap != mImgEditActivity.getMainBit()) {
                bitmap.recycle();
            }
        }
    }

    public void applyColorTune() {
        // With no preview there is nothing to commit, so the main bitmap is left unchanged.
        if (mRetBitmap == null) {
            backToMain();
            return;
        }
        mImgEditActivity.changeMainBitmap(mRetBitmap, true);
        backToMain();
    }

    @Override
    public void backToMain() {
        mImgEditActivity.mode = 0;
        mImgEditActivity.mImgView.setImageBitmap(mImgEditActivity.getMainBit());
        mImgEditActivity.mImgView.setDisplayType(ImageViewTouchBase.c.FIT_TO_SCREEN);
        mImgEditActivity.showFunc();
        if (mRetBitmap != null) {
            // The comparison with getMainBit keeps a bitmap that has become the main one, such as
            // one just committed by applyColorTune, from being recycled.
            if (mRetBitmap != mImgEditActivity.getMainBit() && !mRetBitmap.isRecycled()) {
                mRetBitmap.recycle();
            }
            mRetBitmap = null;
        }
    }

    @Override
    public void initData() {
        // The bars are positioned before adjustImg attaches listeners, so setting the initial
        // positions does not trigger a preview computation.
        initSb();
        adjustImg();
    }

    @Override
    public void initView() {
        mDataBinding.rgColorTune.setOnCheckedChangeListener((radioGroup, checkId) -> handleTypeChecked(radioGroup, checkId));
        // Checking the button fires the listener set on the previous line, so the brightness bar
        // starts as the visible one.
        mDataBinding.rbBrightness.setChecked(true);
        onShow();
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_color_tune;
    }

    @Override
    public void onShow() {
        mImgEditActivity.mode = INDEX;
        // Values reset to their starting values. Once listeners are attached, a bar whose position
        // changes below recomputes the preview from these reset values.
        mRetBitmap = null;
        mBrightness = 1;
        mSaturation = 1;
        mContrast = 0;
        mDataBinding.sbBrightness.setProgress(calSeekBarProgress(mDataBinding.sbBrightness, mBrightness, ColorTuneRange.BRIGHTNESS));
        mDataBinding.sbSaturation.setProgress(calSeekBarProgress(mDataBinding.sbSaturation, mSaturation, ColorTuneRange.SATURATION));
        mDataBinding.sbContrast.setProgress(calSeekBarProgress(mDataBinding.sbContrast, mContrast, ColorTuneRange.CONTRAST));
    }
}
