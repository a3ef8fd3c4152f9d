/*
 * Shows the stored video transfer records, sent or received according to the flag given to
 * newInstance, and lets the user select and delete single files inside them. initData reads the
 * flag and loads the matching list from CollectionSpUtils into a TransferRecordAdapter, switching
 * between the list and an empty layout. setEdit turns on selection mode; the all-select and delete
 * buttons then act on the SelectFileBean entries nested in each record. Delete strips the selected
 * files, drops records left empty and saves the rest.
 */
package flc.ast.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.VideoRecordDetailActivity;
import flc.ast.adapter.TransferRecordAdapter;
import flc.ast.adapter.VideoRecordAdapter;
import flc.ast.bean.SelectFileBean;
import flc.ast.bean.TransferRecordBean;
import flc.ast.databinding.FragmentVideoRecordBinding;
import flc.ast.utils.CollectionSpUtils;

import java.util.Iterator;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.base.BaseNoModelFragment;

public class VideoRecordFragment extends BaseNoModelFragment<FragmentVideoRecordBinding> {

    private TransferRecordAdapter recordAdapter;
    /**
     * Set by setEdit and cleared after a delete; it decides what a tap on a single video does.
     */
    private boolean isEdit;
    /**
     * Flipped only by the llAllSel tap; it decides whether the next tap selects or clears every
     * file.
     */
    private boolean isAllSel = false;
    /**
     * True shows sent records, false received ones; it picks which video store is both read and
     * written.
     */
    private boolean isSend;

    /**
     * On a null or empty list the adapter keeps its previous data; it is only hidden behind the
     * empty layout.
     */
    private void getReceiveData() {
        List<TransferRecordBean> list = CollectionSpUtils.getReceiveVideoList();
        if (list != null && list.size() > 0) {
            recordAdapter.setList(list);
            mDataBinding.recyclerView.setVisibility(View.VISIBLE);
            mDataBinding.emptyLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.recyclerView.setVisibility(View.GONE);
            mDataBinding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same display logic as getReceiveData, fed from the sent-videos store.
     */
    private void getSendData() {
        List<TransferRecordBean> list = CollectionSpUtils.getTransferVideoList();
        if (list != null && list.size() > 0) {
            recordAdapter.setList(list);
            mDataBinding.recyclerView.setVisibility(View.VISIBLE);
            mDataBinding.emptyLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.recyclerView.setVisibility(View.GONE);
            mDataBinding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public static VideoRecordFragment newInstance(boolean transferType) {
        Bundle bundle = new Bundle();
        // Stored as a boxed Boolean, which initData reads back with getBoolean.
        bundle.putSerializable("TRANSFER_TYPE", transferType);
        VideoRecordFragment fragment = new VideoRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // getArguments is used without a null check, so the fragment must be built through
        // newInstance.
        isSend = getArguments().getBoolean("TRANSFER_TYPE");
        if (isSend) {
            getSendData();
        } else {
            getReceiveData();
        }
    }

    @Override
    public void initView() {
        mDataBinding.llAllSel.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The loaders use recordAdapter, so it must exist before either of them runs.
        recordAdapter = new TransferRecordAdapter();
        mDataBinding.recyclerView.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_video_record;
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.llAllSel:
                if (isAllSel) {
                    // Walks every file of every record, not only the visible rows.
                    for (TransferRecordBean bean : recordAdapter.getValidData()) {
                        for (SelectFileBean selectFileBean : bean.getList()) {
                            selectFileBean.setSelected(false);
                        }
                    }
                    isAllSel = false;
                } else {
                    for (TransferRecordBean bean : recordAdapter.getValidData()) {
                        for (SelectFileBean selectFileBean : bean.getList()) {
                            selectFileBean.setSelected(true);
                        }
                    }
                    isAllSel = true;
                }
                // A full rebind is needed so the nested file lists show the new selection.
                recordAdapter.notifyDataSetChanged();
                break;
            case R.id.tvDelete:
                isEdit = false;
                // Leaves selection mode before the list is rebuilt, so the reload shows rows
                // without checkboxes.
                recordAdapter.showSelect = false;

                // The adapter's own data list is edited in place and then saved, so the store
                // receives exactly what remains.
                List<TransferRecordBean> list = recordAdapter.getValidData();
                for (int i = 0; i < list.size(); i++) {
                    List<SelectFileBean> list1 = list.get(i).getList();
                    // Removal goes through the iterator to avoid a ConcurrentModificationException
                    // while looping.
                    Iterator<SelectFileBean> iterator = list1.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().isSelected()) {
                            iterator.remove();
                        }
                    }
                    // Example: records [A{x selected, y}, B{z selected}] become [A{y}], since B is
                    // left with no files and is dropped.
                    if (list1.size() == 0) {
                        list.remove(i);
                        // stay on this index, the next record has moved into it
                        i--;
                    }
                }
                // Writes the trimmed list back to the store it came from, then reloads; if nothing
                // is left, the empty layout shows.
                if (isSend) {
                    CollectionSpUtils.setTransferVideoList(list);
                    getSendData();
                } else {
                    CollectionSpUtils.setReceiveVideoList(list);
                    getReceiveData();
                }
                mDataBinding.llEdit.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // A tap on a single file toggles its selection in edit mode. Otherwise it opens the player.
        if (adapter instanceof VideoRecordAdapter) {
            VideoRecordAdapter adapter1 = (VideoRecordAdapter) adapter;
            SelectFileBean bean = adapter1.getItem(position);
            if (isEdit) {
                if (bean.isSelected()) {
                    bean.setSelected(false);
                } else {
                    bean.setSelected(true);
                }
                adapter1.notifyDataSetChanged();
            } else {
                // The path is handed over through a static field, which must be set before the
                // activity starts.
                VideoRecordDetailActivity.videoPath = bean.getPath();
                startActivity(VideoRecordDetailActivity.class);
            }
        }
    }

    /**
     * The reload rebinds every row so the adapter picks up the new showSelect value.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (edit) {
            mDataBinding.llEdit.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.llEdit.setVisibility(View.GONE);
        }
        recordAdapter.showSelect = edit;
        if (isSend) {
            getSendData();
        } else {
            getReceiveData();
        }
    }
}
