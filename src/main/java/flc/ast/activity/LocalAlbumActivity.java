/*
 * Shows the device's images grouped by the day each file was last modified. Every time the screen
 * resumes it asks for media access; on grant, getData loads the image paths on a background
 * thread, buckets them by date and sorts the groups. The result comes back through accept, which
 * fills the group adapter or shows the empty layout. Clicks from an item adapter open the detail
 * screen by setting its static imgPath before starting it.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.utils.MediaLoader;

import flc.ast.BaseAc;
import flc.ast.adapter.LocalAlbumAdapter;
import flc.ast.adapter.LocalAlbumItemAdapter;
import flc.ast.bean.AlbumGroupBean;
import flc.ast.bean.AlbumImageBean;
import flc.ast.databinding.ActivityLocalAlbumBinding;
import flc.ast.utils.ReverseNameComparator;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class LocalAlbumActivity extends BaseAc<ActivityLocalAlbumBinding> {

    /**
     * Group-level adapter, created in initView and refilled in accept on each successful load.
     */
    private LocalAlbumAdapter albumAdapter;

    @Override
    public int onCreate() {
        // The base class inflates this layout and exposes it as mDataBinding.
        return R.layout.activity_local_album;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rootView);

        mDataBinding.ivBack.setOnClickListener(this::goBack);

        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        albumAdapter = new LocalAlbumAdapter();
        mDataBinding.recyclerView.setAdapter(albumAdapter);
        // The screen itself is the listener, so clicks are routed to onItemClickCallback.
        albumAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only clicks from a LocalAlbumItemAdapter open an image; clicks from any other adapter,
        // including the group adapter, are ignored.
        if (adapter instanceof LocalAlbumItemAdapter) {
            LocalAlbumItemAdapter imgAdapter = (LocalAlbumItemAdapter) adapter;
            // The path goes through a static field, so it must be set before the detail screen
            // starts and reads it.
            ImgFileDetailActivity.imgPath = imgAdapter.getItem(position).path;
            startActivity(ImgFileDetailActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking on every resume also reloads the list each time the user returns to this screen.
        getPermission();
    }

    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_local_album_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean fromRequest) {
                        // On denial both views are hidden, so the screen shows neither a list nor
                        // the empty-state hint.
                        mDataBinding.recyclerView.setVisibility(View.GONE);
                        mDataBinding.emptyLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGranted() {
                        getData();
                    }
                }).request();
    }

    private void getData() {
        // The loading dialog stays up until accept dismisses it.
        showDialog(getString(R.string.get_data_ing));

        RxUtil.create(new RxUtil.Callback<List<AlbumGroupBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AlbumGroupBean>> emitter) {
                List<String> fileList = new ArrayList<>();
                ArrayList<SelectMediaEntity> selectMediaEntities = MediaLoader.loadMedia(mContext, 1);
                for (SelectMediaEntity selectMediaEntity : selectMediaEntities) {
                    fileList.add(selectMediaEntity.getPath());
                }

                // Group image paths by the day they were last modified
                List<AlbumGroupBean> albumGroupBeans = new ArrayList<>();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                Map<String, List<AlbumImageBean>> dateMap = new HashMap<>();
                for (String file : fileList) {
                    // Files modified at different times on the same day format to the same key and
                    // share one group.
                    String dateStr = TimeUtils.millis2String(FileUtils.getFileLastModified(file), formatter);
                    if (!dateMap.containsKey(dateStr)) {
                        dateMap.put(dateStr, new ArrayList<>());
                    }
                    dateMap.get(dateStr).add(new AlbumImageBean(file, false));
                }
                // HashMap iteration order is arbitrary, so the groups only get a defined order
                // from the sort below.
                for (Map.Entry<String, List<AlbumImageBean>> entry : dateMap.entrySet()) {
                    albumGroupBeans.add(new AlbumGroupBean(entry.getKey(), entry.getValue(), false));
                }

                Collections.sort(albumGroupBeans, new ReverseNameComparator());
                emitter.onNext(albumGroupBeans);
            }

            @Override
            public void accept(List<AlbumGroupBean> albumGroupBeans) {
                dismissDialog();
                // A null or empty list counts as no images and switches to the empty layout.
                if (albumGroupBeans != null && albumGroupBeans.size() > 0) {
                    albumAdapter.setList(albumGroupBeans);
                    mDataBinding.recyclerView.setVisibility(View.VISIBLE);
                    mDataBinding.emptyLayout.setVisibility(View.GONE);
                } else {
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                    mDataBinding.emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void goBack(View view) {
        // Back arrow behaves like the system back action.
        onBackPressed();
    }
}
