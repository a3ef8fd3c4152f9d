/*
 * Shows the image file at the static imgPath, which the caller must set before starting, and lets
 * the user share it or delete it from disk. Deletion runs in the background after a one-second
 * delay behind a progress dialog.
 */
package flc.ast.activity;

import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityImgFileDetailBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;

public class ImgFileDetailActivity extends BaseAc<ActivityImgFileDetailBinding> {
    public static String imgPath;

    @Override
    public int onCreate() {
        return R.layout.activity_img_file_detail;
    }

    @Override
    public void initData() {
        Glide.with(mContext).load(imgPath).into(mDataBinding.ivImgFile);
    }

    @Override
    public void initView() {
        mDataBinding.ivImgFileDetailBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.tvDelete.setOnClickListener(this);
        mDataBinding.tvShare.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvDelete:
                delete();
                break;
            case R.id.tvShare:
                IntentUtil.shareImage(mContext, "", imgPath);
                break;
        }
    }

    private void delete() {
        showDialog(getString(R.string.delete_ing));
        // The dialog is shown first; the file is deleted one second later through RxUtil's
        // background callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<Boolean>() {
                    @Override
                    public void doBackground(ObservableEmitter<Boolean> emitter) {
                        // Emits whether FileUtils reports the deletion as successful; accept
                        // receives that result.
                        emitter.onNext(FileUtils.delete(imgPath));
                    }

                    @Override
                    public void accept(Boolean deleted) {
                        dismissDialog();
                        // When the file could not be deleted, the screen stays on it.
                        if (!deleted) {
                            ToastUtils.showShort(getString(R.string.delete_fail));
                            return;
                        }
                        // Only after a successful delete does the screen close, since the image it
                        // shows is gone.
                        ToastUtils.showShort(getString(R.string.delete_suc));
                        finish();
                    }
                });
            }
        }, 1000);
    }
}
