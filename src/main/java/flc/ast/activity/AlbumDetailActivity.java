/*
 * Shows the items of one stored album as a horizontal thumbnail strip and a banner that stay in
 * step; the album is chosen through the static myBean. Every onResume runs getData, which looks up
 * the album in CollectionSpUtils in the background and flags its first item as selected. It then
 * refills detailAdapter and calls setData to rebuild the banner from the same list. Thumbnail taps
 * and banner page changes both move the selected flag from oldPosition to the new index. A banner
 * click opens the image or video detail screen at that index.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumBannerAdapter;
import flc.ast.adapter.AlbumDetailAdapter;
import flc.ast.bean.AlbumBean;
import flc.ast.bean.MyAlbumBean;
import flc.ast.databinding.ActivityAlbumDetailBinding;
import flc.ast.utils.CollectionSpUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.utils.RxUtil;

public class AlbumDetailActivity extends BaseAc<ActivityAlbumDetailBinding> {

    private AlbumDetailAdapter detailAdapter;
    private AlbumBannerAdapter bannerAdapter;
    /**
     * Index in detailAdapter of the item whose selected flag is set. getData resets it to 0 when
     * it flags item 0, and both click paths clear the old flag before setting a new one, so at
     * most one item is flagged.
     */
    private int oldPosition = 0;
    private int selPosition = 0;

    /**
     * Shared with the detail screens and set by the caller before this screen starts. While it is
     * null, initData leaves the title as laid out and getData finds no album.
     */
    public static MyAlbumBean myBean;

    @Override
    public int onCreate() {
        return R.layout.activity_album_detail;
    }

    @Override
    public void initView() {

        // The title view also acts as the back control.
        mDataBinding.tvAlbumDetailTitle.setOnClickListener(view -> onBackPressed());

        mDataBinding.rvAlbumDetail.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        detailAdapter = new AlbumDetailAdapter();
        mDataBinding.rvAlbumDetail.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        if (myBean == null) {
            return;
        }
        mDataBinding.tvAlbumDetailTitle.setText(myBean.getName());
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The old flag is cleared before the new one is set, so tapping the already selected item
        // leaves it flagged. The banner then moves to the same index, since both adapters are
        // built from one list in the same order.
        detailAdapter.getItem(oldPosition).selected = false;
        detailAdapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        detailAdapter.getItem(position).selected = true;
        detailAdapter.notifyItemChanged(position);

        mDataBinding.banner.setCurrentItem(position);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the strip and the banner each time the
        // user returns from a detail screen.
        getData();
    }

    private void getData() {
        showDialog(getString(R.string.get_data_ing));
        RxUtil.create(new RxUtil.Callback<List<AlbumBean>>() {
            @Override
            public void accept(List<AlbumBean> list) {
                dismissDialog();
                // On an empty result the adapter keeps its previous items, with their selection,
                // and the banner is not rebuilt.
                if (list != null && list.size() > 0) {
                    // Matches the flag that doBackground put on item 0.
                    oldPosition = 0;
                    detailAdapter.setList(list);
                    mDataBinding.rvAlbumDetail.setVisibility(View.VISIBLE);
                    setData();
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<AlbumBean>> emitter) {
                List<AlbumBean> listM = new ArrayList<>();

                List<MyAlbumBean> listAll = CollectionSpUtils.getAlbumList();
                // Without an album (none set, or lost with the process) the list stays empty.
                if (listAll != null && listAll.size() > 0 && myBean != null) {
                    for (MyAlbumBean albumBean : listAll) {
                        // If several stored albums share the id, all their items are appended in
                        // order and myBean ends as the last of them.
                        if (albumBean.getId().equals(myBean.getId())) {
                            // ImgDetail and VideoDetail index myBean by the banner position, so it
                            // follows the stored album after their deletions.
                            myBean = albumBean;
                            listM.addAll(albumBean.getList());
                        }
                    }
                }

                if (listM.size() > 0) {
                    listM.get(0).selected = true;
                }
                emitter.onNext(listM);
            }
        });
    }

    private void setData() {
        // Runs after every non-empty load: auto loop is turned off, and a new AlbumBannerAdapter
        // over detailAdapter's current items replaces the old one.
        mDataBinding.banner.isAutoLoop(false);
        bannerAdapter = new AlbumBannerAdapter(detailAdapter.getValidData());
        mDataBinding.banner.setAdapter(bannerAdapter, false);
        mDataBinding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Does the same hand-over as onItemClickCallback, but driven by swipes, so the
                // strip follows the banner.
                detailAdapter.getItem(oldPosition).selected = false;
                detailAdapter.notifyItemChanged(oldPosition);
                oldPosition = position;
                detailAdapter.getItem(position).selected = true;
                detailAdapter.notifyItemChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mDataBinding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The target screen reads its static selPosition on start, so it is set before
                // startActivity. When ImageUtils.isImage accepts the path, ImgDetailActivity opens;
                // otherwise VideoDetailActivity opens.
                if (ImageUtils.isImage(detailAdapter.getItem(position).path)) {
                    ImgDetailActivity.selPosition = position;
                    startActivity(ImgDetailActivity.class);
                } else {
                    VideoDetailActivity.selPosition = position;
                    startActivity(VideoDetailActivity.class);
                }
            }
        });
    }

}
