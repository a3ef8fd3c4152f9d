/*
 * Shows one video from the album held in AlbumDetailActivity.myBean, picked by the static
 * selPosition, and offers play, edit, share and delete. Play and edit hand the path to the next
 * activity through static fields before starting it. Delete removes the entry from the stored
 * album list, drops the album if it becomes empty, and saves the list again.
 */
package flc.ast.activity;

import android.view.View;

import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.bean.MyAlbumBean;
import flc.ast.databinding.ActivityVideoDetailBinding;
import flc.ast.utils.CollectionSpUtils;

import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.IntentUtil;

public class VideoDetailActivity extends BaseAc<ActivityVideoDetailBinding> {

    /**
     * An index into AlbumDetailActivity.myBean's list. It must be set before this activity starts,
     * because initData reads it directly.
     */
    public static int selPosition;
    private String videoPath;

    @Override
    public int onCreate() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initData() {
        videoPath = AlbumDetailActivity.myBean.getList().get(selPosition).path;
        // Glide draws a frame of the video file as the preview image.
        Glide.with(mContext).load(videoPath).into(mDataBinding.ivVideoDetailImg);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(this::onBackClick);
        mDataBinding.ivVideoDetailImg.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
        mDataBinding.tvEdit.setOnClickListener(this);
        mDataBinding.tvShare.setOnClickListener(this);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivVideoDetailImg:
                // The static field has to be set before startActivity so that PlayActivity can
                // read the path.
                PlayActivity.videoPath = videoPath;
                startActivity(PlayActivity.class);
                break;
            case R.id.tvShare:
                share();
                break;
            case R.id.tvDelete:
                delete();
                break;
            case R.id.tvEdit:
                VideoEditActivity.mEditVideoPath = videoPath;
                startActivity(VideoEditActivity.class);
                break;
            default:
                break;
        }
    }

    private void share() {
        IntentUtil.shareVideo(mContext, videoPath);
    }

    private void delete() {
        List<MyAlbumBean> albumList = CollectionSpUtils.getAlbumList();
        // With no stored albums, nothing is removed and the activity stays open.
        if (albumList == null || albumList.size() <= 0) {
            return;
        }
        for (MyAlbumBean myAlbumBean : albumList) {
            // The album is matched by id, and then the same selPosition index is removed from that
            // stored copy's list.
            if (myAlbumBean.getId().equals(AlbumDetailActivity.myBean.getId())) {
                myAlbumBean.getList().remove(selPosition);
                if (myAlbumBean.getList().size() == 0) {
                    // Removing from the list inside the for-each loop is followed by a break, so
                    // the loop does not run on. An emptied album is dropped and the home screen
                    // opened.
                    albumList.remove(myAlbumBean);
                    startActivity(HomeActivity.class);
                }
                break;
            }
        }
        // The list is saved even when no album id matched, and then the activity closes.
        CollectionSpUtils.setAlbumList(albumList);
        finish();
    }
}
