/*
 * Image editor screen. It loads the image at sImgPath, scaled down by powers of two until its
 * longer side is at most 2048 pixels, and holds it as the main bitmap shown in the zoomable view.
 * The colour-tune fragment is added into the tool panel the first time it opens and kept
 * afterwards. The public mode field is compared with ColorTuneFragment.INDEX to decide whether
 * Apply, Cancel and Back go to that tool. Saving compresses the main bitmap to a new JPEG on a
 * background callback, then asks the media scanner to index it.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPicEditBinding;
import flc.ast.fragment.ColorTuneFragment;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.utils.RxUtil;

/**
 * Image editor: shows sImgPath, offers the colour-tune tool and saves the result as a new image in
 * the public Pictures folder.
 */
public class PicEditActivity extends BaseAc<ActivityPicEditBinding> {
    // Set by the caller before start.
    public static String sImgPath;
    // Longest side the image is loaded at; larger photos are subsampled.
    private static final int MAX_SIDE = 2048;

    /**
     * Assigned from the binding in initView; changeMainBitmap draws each new main bitmap into it.
     */
    public ImageViewTouchBase mImgView;
    // 0 = tool bar, ColorTuneFragment.INDEX = colour tune open.
    public int mode;

    /**
     * The image in its current edited state. It is replaced only through changeMainBitmap, which
     * ignores null, and save reads it.
     */
    private Bitmap mainBitmap;
    /**
     * Created the first time the tool opens and kept afterwards, so it is added to the fragment
     * manager only once.
     */
    private ColorTuneFragment colorTuneFragment;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_edit;
    }

    @Override
    public void initView() {
        mImgView = mDataBinding.imgView;
        mDataBinding.tvPicEditBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.tvPicEditSave.setOnClickListener(this);
        mDataBinding.tvPicEditColorTune.setOnClickListener(this);
        mDataBinding.tvPicEditApply.setOnClickListener(this);
        mDataBinding.tvPicEditCancel.setOnClickListener(this);
        // The screen starts in the tool-bar state, with the tool panel hidden.
        showFunc();
    }

    @Override
    public void initData() {
        // A missing path and an unreadable file both end up as a null bitmap.
        Bitmap bitmap = sImgPath == null ? null : decode(sImgPath);
        // Without an image there is nothing to edit, so the screen closes. The return keeps
        // changeMainBitmap from running.
        if (bitmap == null) {
            ToastUtils.showShort(R.string.pic_edit_load_failed);
            finish();
            return;
        }
        changeMainBitmap(bitmap, true);
    }

    /**
     * Decodes in two passes. The first pass reads only the dimensions; the second decodes using a
     * power-of-two sample size. For a 5000x3000 photo the loop tests 5000, then 2500, then 1250,
     * so inSampleSize ends at 4 and the bitmap is about 1250x750.
     */
    private static Bitmap decode(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = 1;
        // If the bounds could not be read, outWidth and outHeight are negative. The loop is then
        // skipped, and the second decode returns null.
        while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }

    public Bitmap getMainBit() {
        return mainBitmap;
    }

    /** Makes bitmap the main bitmap; show puts it on screen at once. */
    public void changeMainBitmap(Bitmap bitmap, boolean show) {
        // A null bitmap is ignored and the previous image stays.
        if (bitmap == null) return;
        mainBitmap = bitmap;
        if (show) {
            mImgView.setImageBitmap(mainBitmap);
            // The display type is set again for each new bitmap, so every image shown through here
            // starts fitted to the screen.
            mImgView.setDisplayType(ImageViewTouchBase.c.FIT_TO_SCREEN);
        }
    }

    /** Back to the tool bar; the open tool's panel is hidden. */
    public void showFunc() {
        mDataBinding.llPicEditFunc.setVisibility(View.VISIBLE);
        mDataBinding.llPicEditTool.setVisibility(View.GONE);
        // The Save button is visible only in the tool-bar state, so a save happens only while no
        // tool is open.
        mDataBinding.tvPicEditSave.setVisibility(View.VISIBLE);
    }

    private void showColorTune() {
        mDataBinding.llPicEditFunc.setVisibility(View.GONE);
        mDataBinding.llPicEditTool.setVisibility(View.VISIBLE);
        mDataBinding.tvPicEditSave.setVisibility(View.GONE);
        // On the first opening the fragment is added and committed synchronously. The call below
        // runs before anything else touches the fragment.
        if (colorTuneFragment == null) {
            colorTuneFragment = ColorTuneFragment.newInstance();
            // Its initView calls onShow once the view exists.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flPicEditFragment, colorTuneFragment).commitNow();
        } else {
            // Later openings reuse the same fragment, which refreshes itself through onShow.
            colorTuneFragment.onShow();
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tvPicEditColorTune) {
            showColorTune();
        } else if (id == R.id.tvPicEditApply) {
            // Apply and Cancel act only while mode says the colour tool is open; otherwise they do
            // nothing.
            if (mode == ColorTuneFragment.INDEX) colorTuneFragment.applyColorTune();
        } else if (id == R.id.tvPicEditCancel) {
            if (mode == ColorTuneFragment.INDEX) colorTuneFragment.backToMain();
        } else if (id == R.id.tvPicEditSave) {
            save();
        }
    }

    @Override
    public void onBackPressed() {
        // While the tool is open, Back closes the tool instead of leaving the editor.
        if (mode == ColorTuneFragment.INDEX) {
            colorTuneFragment.backToMain();
            return;
        }
        super.onBackPressed();
    }

    private void save() {
        // The bitmap is captured once, so the background write uses the image as it was when Save
        // was tapped, even if mainBitmap is replaced meanwhile.
        Bitmap bitmap = mainBitmap;
        if (bitmap == null) return;
        showDialog(getString(R.string.pic_edit_saving));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                // The write runs in the background callback, and its empty-string result tells
                // accept that the save failed.
                emitter.onNext(writeJpeg(bitmap));
            }

            @Override
            public void accept(String path) {
                // The progress dialog closes on both outcomes.
                dismissDialog();
                if (path.isEmpty()) {
                    ToastUtils.showShort(R.string.pic_edit_save_failed);
                    return;
                }
                // Lets the media store (and so the local album) list the new file.
                MediaScannerConnection.scanFile(mContext, new String[]{path}, null, null);
                ToastUtils.showShort(getString(R.string.pic_edit_saved, path));
            }
        });
    }

    /** Writes a new JPEG under external storage's Pictures folder; "" on failure. */
    private static String writeJpeg(Bitmap bitmap) {
        // The file goes into the Pictures folder on primary external storage, named from the
        // current time in milliseconds.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The folder is created if it is missing; if that fails, nothing is written and the empty
        // string reports the failure.
        if (!dir.isDirectory() && !dir.mkdirs()) return "";
        boolean ok;
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG quality is 95 of 100. compress returns false when it cannot encode or write the
            // image.
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            ok = false;
        }
        // Whether compress failed or the stream threw, a partly written file is removed, so a
        // failed save leaves no file behind.
        if (!ok) file.delete();
        return ok ? file.getAbsolutePath() : "";
    }
}
