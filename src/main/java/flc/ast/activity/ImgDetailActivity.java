/*
 * Shows one image of an album and lets the user delete, edit or share it. The album and the index
 * are read from the static AlbumDetailActivity.myBean and selPosition, so both must be set before
 * this screen starts. Deleting edits the stored album list, and editing passes the path to
 * PicEditActivity through a static field.
 */
package flc.ast.activity;

import android.view.View;

import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.bean.MyAlbumBean;
import flc.ast.databinding.ActivityImgDetailBinding;
import flc.ast.utils.CollectionSpUtils;

import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.IntentUtil;

public class ImgDetailActivity extends BaseAc<ActivityImgDetailBinding> {

    private String imgPath;
    /**
     * Index into myBean's image list, written by the caller before launch.
     */
    public static int selPosition;

    @Override
    public int onCreate() {
        return R.layout.activity_img_detail;
    }

    @Override
    public void initData() {
        imgPath = AlbumDetailActivity.myBean.getList().get(selPosition).path;
        Glide.with(mContext).load(imgPath).into(mDataBinding.ivImgDetail);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.root);
        mDataBinding.ivImgDetailBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.tvDelete.setOnClickListener(this);
        mDataBinding.tvEdit.setOnClickListener(this);
        mDataBinding.tvShare.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvDelete:
                delete();
                break;
            case R.id.tvEdit:
                // The path is handed over through a static field before launch, since no intent
                // extra carries it.
                PicEditActivity.sImgPath = imgPath;
                startActivity(PicEditActivity.class);
                break;
            case R.id.tvShare:
                share();
                break;
        }
    }

    private void delete() {
        List<MyAlbumBean> list = CollectionSpUtils.getAlbumList();
        if (list == null || list.size() <= 0) {
            return;
        }

        // Finds the stored album with the same id and removes the image at selPosition. An album
        // left empty is removed and the home screen is opened. The loop breaks right after
        // changing the list, so no further iteration runs over it.
        for (MyAlbumBean bean : list) {
            if (bean.getId().equals(AlbumDetailActivity.myBean.getId())) {
                bean.getList().remove(selPosition);
                if (bean.getList().size() == 0) {
                    list.remove(bean);
                    startActivity(HomeActivity.class);
                }
                break;
            }
        }
        // The stored list is written back and the screen closes even when no album id matched.
        CollectionSpUtils.setAlbumList(list);
        finish();
    }

    private void share() {
        IntentUtil.shareImage(mContext, "", imgPath);
    }
}
