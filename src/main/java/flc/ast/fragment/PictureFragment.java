/*
 * Shows device media in a three-column grid and keeps picks in the shared SelectFileManager
 * selection. initView builds the adapter and sets the fragment itself as the click listener.
 * initData then loads the media for mediaType() in the background and fills the grid, or shows the
 * empty layout instead. Each click flips the item's checked flag and adds or removes the matching
 * SelectFileBean by path, then asks the hosting TransferFileActivity to refresh its count, so the
 * fragment must live in that activity.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.utils.MediaLoader;

import java.io.File;
import java.util.List;

import flc.ast.activity.TransferFileActivity;
import flc.ast.adapter.SelFileAdapter;
import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.FragmentPictureBinding;
import flc.ast.utils.SelectFileManager;
import io.reactivex.rxjava3.core.ObservableEmitter;
import kwxx.mlyxh.lmw.R;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.RxUtil;

/**
 * Lists device images for picking, as AudioFragment does for audio. Picks are mirrored into the
 * shared SelectFileManager selection as type 1, keyed by file path. VideoFragment reuses it.
 */
public class PictureFragment extends BaseNoModelFragment<FragmentPictureBinding> {

    /**
     * The singleton selection is shared, so picks from the picture and video tabs land in one
     * list.
     */
    private SelectFileManager mInstance;
    private SelFileAdapter selFileAdapter;

    /** MediaLoader type and SelectFileBean type: 1 images, 2 videos. */
    protected int mediaType() {
        return 1;
    }

    private void getData() {
        // The media query runs in doBackground and the list it emits reaches accept, which is the
        // only step here that touches views.
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(MediaLoader.loadMedia(mContext, mediaType()));
            }

            @Override
            public void accept(List<SelectMediaEntity> data) {
                // A null or empty result hides the grid and shows the empty layout.
                if (data != null && data.size() != 0) {
                    selFileAdapter.setList(data);
                    mDataBinding.recyclerView.setVisibility(View.VISIBLE);
                    mDataBinding.emptyLayout.setVisibility(View.GONE);
                } else {
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                    mDataBinding.emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Relies on initView having created selFileAdapter, which accept uses.
        getData();
    }

    @Override
    public void initView() {
        mInstance = SelectFileManager.getInstance();
        mDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        selFileAdapter = new SelFileAdapter();
        mDataBinding.recyclerView.setAdapter(selFileAdapter);
        selFileAdapter.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_picture;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SelectMediaEntity entity = selFileAdapter.getItem(position);
        // The grid's checkmark and the shared selection are kept in step only through the path
        // search below.
        entity.setChecked(!entity.isChecked());
        selFileAdapter.notifyItemChanged(position);
        // Linear search by path; index stays -1 when the file is not yet selected.
        int index = -1;
        for (int i = 0; i < mInstance.selectedFiles.size(); i++) {
            if (entity.getPath().equals(mInstance.selectedFiles.get(i).getPath())) {
                index = i;
                break;
            }
        }
        // A second click on the same path, for example /Pictures/a.png, removes the bean that the
        // first click added.
        if (index >= 0) {
            mInstance.selectedFiles.remove(index);
        } else {
            File file = new File(entity.getPath());
            SelectFileBean fileBean = new SelectFileBean();
            fileBean.setType(mediaType());
            fileBean.setName(file.getName());
            fileBean.setPath(entity.getPath());
            // Measured at pick time; a file that has vanished gives 0.
            fileBean.setSize(file.length());
            mInstance.selectedFiles.add(fileBean);
        }
        ((TransferFileActivity) mContext).refreshDataCount(mInstance);
    }
}
