/*
 * Shows stored audio transfer records, sent or received depending on the boolean given to
 * newInstance, and lets the user delete chosen entries. CollectionSpUtils supplies
 * TransferRecordBean groups, each with a list of SelectFileBean entries, and recordAdapter
 * displays them. In edit mode, taps toggle single entries, and llAllSel selects or clears all of
 * them. tvDelete strips the selected entries, drops groups left empty, saves the rest to the same
 * stored list and reloads. setEdit switches edit mode from outside the fragment.
 */
package flc.ast.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.adapter.AudioRecordAdapter;
import flc.ast.adapter.TransferRecordAdapter;
import flc.ast.bean.SelectFileBean;
import flc.ast.bean.TransferRecordBean;
import flc.ast.databinding.FragmentAudioRecordBinding;
import flc.ast.utils.CollectionSpUtils;

import java.util.Iterator;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.base.BaseNoModelFragment;

public class AudioRecordFragment extends BaseNoModelFragment<FragmentAudioRecordBinding> {

    /**
     * Displays the record groups. getValidData on it supplies the groups for the select-all and
     * delete passes.
     */
    private TransferRecordAdapter recordAdapter;
    /**
     * Chooses whether the next llAllSel tap selects or clears everything. Only that tap changes
     * it.
     */
    private boolean isAllSel = false;
    /**
     * Set by setEdit and cleared on delete. It decides whether taps in onItemClickCallback toggle
     * entries.
     */
    private boolean isEdit;
    /**
     * Taken from the arguments in initData. It picks the sent or the received audio list for both
     * loading and saving.
     */
    private boolean isSend;

    /**
     * Loads the received-audio list from CollectionSpUtils.
     */
    private void getReceiveData() {
        List<TransferRecordBean> transferRecordBeanList = CollectionSpUtils.getReceiveAudioList();
        // When the stored list is null or empty, only recyclerView and emptyLayout change
        // visibility. The adapter's previous rows remain.
        if (transferRecordBeanList != null && transferRecordBeanList.size() > 0) {
            recordAdapter.setList(transferRecordBeanList);
            mDataBinding.recyclerView.setVisibility(View.VISIBLE);
            mDataBinding.emptyLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.recyclerView.setVisibility(View.GONE);
            mDataBinding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counterpart of getReceiveData for the sent-audio list. It has the same null-or-empty
     * handling, so the adapter keeps its old rows in that case.
     */
    private void getSendData() {
        List<TransferRecordBean> transferRecordBeanList = CollectionSpUtils.getTransferAudioList();
        if (transferRecordBeanList != null && transferRecordBeanList.size() > 0) {
            recordAdapter.setList(transferRecordBeanList);
            mDataBinding.recyclerView.setVisibility(View.VISIBLE);
            mDataBinding.emptyLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.recyclerView.setVisibility(View.GONE);
            mDataBinding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public static AudioRecordFragment newInstance(boolean isSend) {
        Bundle bundle = new Bundle();
        // Stored as a boxed Boolean, which initData reads back with getBoolean under the same key.
        bundle.putSerializable("TRANSFER_TYPE", isSend);
        AudioRecordFragment fragment = new AudioRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Works only when the fragment came from newInstance; otherwise getArguments is null.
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
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recordAdapter = new TransferRecordAdapter();
        mDataBinding.recyclerView.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_audio_record;
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // Every entry in every group gets the same new flag, taken from isAllSel rather than from
        // the entries' current state.
        if (id == R.id.llAllSel) {
            if (isAllSel) {
                for (TransferRecordBean bean : recordAdapter.getValidData()) {
                    for (SelectFileBean fileBean : bean.getList()) {
                        fileBean.setSelected(false);
                    }
                }
                isAllSel = false;
            } else {
                for (TransferRecordBean bean : recordAdapter.getValidData()) {
                    for (SelectFileBean fileBean : bean.getList()) {
                        fileBean.setSelected(true);
                    }
                }
                isAllSel = true;
            }
            recordAdapter.notifyDataSetChanged();
        } else if (id == R.id.tvDelete) {
            // Edit mode ends before the reload, so the reloaded rows hide their select marks.
            isEdit = false;
            recordAdapter.showSelect = false;
            // These groups are changed in place and then saved whole. Whatever remains after the
            // loop replaces the stored list.
            List<TransferRecordBean> selectedAudioList = recordAdapter.getValidData();
            for (int i = 0; i < selectedAudioList.size(); i++) {
                List<SelectFileBean> list = selectedAudioList.get(i).getList();
                // The iterator's remove is what allows deleting while walking the list; a plain
                // list removal inside a for-each would throw.
                Iterator<SelectFileBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().isSelected())
                        iterator.remove();
                }
                // An emptied group is dropped, and i is decremented so the group that slides into
                // slot i is still checked. With groups X, Y and both emptied, X goes at i = 0, i
                // becomes -1 then 0, and Y is then checked and removed too.
                if (list.size() == 0) {
                    selectedAudioList.remove(i);
                    i--;
                }
            }
            // Saved to the list it was loaded from, then reloaded so the view matches storage.
            if (isSend) {
                CollectionSpUtils.setTransferAudioList(selectedAudioList);
                getSendData();
            } else {
                CollectionSpUtils.setReceiveAudioList(selectedAudioList);
                getReceiveData();
            }
            // The edit bar is hidden here directly; setEdit is not called, so there is no second
            // reload.
            mDataBinding.llEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only taps coming from an AudioRecordAdapter toggle anything. Other adapters' clicks are
        // ignored.
        if (adapter instanceof AudioRecordAdapter) {
            AudioRecordAdapter adapter1 = (AudioRecordAdapter) adapter;
            SelectFileBean file = adapter1.getItem(position);
            // Without edit mode a tap is ignored.
            if (isEdit) {
                if (file.isSelected()) {
                    file.setSelected(false);
                } else {
                    file.setSelected(true);
                }
                adapter1.notifyDataSetChanged();
            }
        }
    }

    /**
     * Must run after initView, since it uses the binding and recordAdapter. The reload at the end
     * redraws the rows with the new showSelect value.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (isEdit) {
            mDataBinding.llEdit.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.llEdit.setVisibility(View.GONE);
        }
        recordAdapter.showSelect = isEdit;
        if (isSend) {
            getSendData();
        } else {
            getReceiveData();
        }
    }

}
