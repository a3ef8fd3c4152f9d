/*
 * Shows the image at the static imgPath, set by the caller before starting, with a back button
 * only.
 */
package flc.ast.activity;

import android.view.View;

import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityImgRecordDetailBinding;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.event.EventStatProxy;

public class ImgRecordDetailActivity extends BaseAc<ActivityImgRecordDetailBinding> {
    public static String imgPath;

    @Override
    public int onCreate() {
        return R.layout.activity_img_record_detail;
    }

    @Override
    public void initData() {
        // Glide loads the path into the view without blocking, so the image appears once it is
        // decoded.
        Glide.with(mContext).load(imgPath).into(mDataBinding.ivImgRecord);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.root);
        mDataBinding.ivImgRecordBack.setOnClickListener(v -> onBackPressed());
    }
}
