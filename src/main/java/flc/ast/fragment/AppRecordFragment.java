/*
 * Shows stored app transfer records, either sent or received depending on the boolean passed to
 * newInstance, and lets the user delete chosen entries. Records come from CollectionSpUtils as
 * TransferRecordBean groups, each holding a list of SelectFileBean entries. In edit mode, taps
 * toggle an entry's selected flag, and llAllSel selects or clears every entry. tvDelete removes
 * the selected entries, drops groups left empty, writes the rest back to the same stored list and
 * reloads. setEdit is the public switch for edit mode; it shows the edit bar and the select marks,
 * then reloads.
 */
package flc.ast.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.adapter.AppRecordAdapter;
import flc.ast.adapter.TransferRecordAdapter;
import flc.ast.bean.SelectFileBean;
import flc.ast.bean.TransferRecordBean;
import flc.ast.databinding.FragmentAppRecordBinding;
import flc.ast.utils.CollectionSpUtils;

import java.util.Iterator;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.base.BaseNoModelFragment;

public class AppRecordFragment extends BaseNoModelFragment<FragmentAppRecordBinding> {

    /**
     * One adapter serves both directions. Its rows are TransferRecordBean groups, and getValidData
     * returns them for the select-all and delete passes.
     */
    private TransferRecordAdapter recordAdapter;
    /**
     * Decides what the next llAllSel tap does. It is flipped only there; deleting and setEdit
     * leave it unchanged.
     */
    private boolean isAllSel = false;
    /**
     * Gates selection taps in onItemClickCallback. It is set by setEdit and cleared when a delete
     * runs.
     */
    private boolean isEdit;
    /**
     * Read from the arguments in initData. It chooses which stored list, sent or received, is
     * loaded and saved.
     */
    private boolean isSend;

    /**
     * Loads the received-apps list. When it is null or empty, the adapter keeps its previous list
     * and only the visibility of recyclerView and emptyLayout changes.
     */
    private void getReceiveData() {
        List<TransferRecordBean> transferRecordBeanList = CollectionSpUtils.getReceiveAppList();
        // On null or empty, the adapter keeps its previous list and only the visibility of
        // recyclerView and emptyLayout changes.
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
     * Same as getReceiveData, but reads the sent-apps list.
     */
    private void getSendData() {
        List<TransferRecordBean> transferRecordBeanList = CollectionSpUtils.getTransferAppList();
        if (transferRecordBeanList != null && transferRecordBeanList.size() > 0) {
            recordAdapter.setList(transferRecordBeanList);
            mDataBinding.recyclerView.setVisibility(View.VISIBLE);
            mDataBinding.emptyLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.recyclerView.setVisibility(View.GONE);
            mDataBinding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public static AppRecordFragment newInstance(boolean isSend) {
        Bundle bundle = new Bundle();
        // The boolean is boxed to a Boolean, so initData can read it back with getBoolean under
        // the same key.
        bundle.putSerializable("TRANSFER_TYPE", isSend);
        AppRecordFragment fragment = new AppRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Depends on the fragment having been built through newInstance; otherwise getArguments
        // returns null.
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
        return R.layout.fragment_app_record;
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // The new state comes from isAllSel, not from the entries' current flags. So after some
        // single-entry taps, the first llAllSel tap still selects everything.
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
            // Edit mode is switched off before the reload so the rows redraw without select marks.
            isEdit = false;
            recordAdapter.showSelect = false;
            // The groups are edited in place here and then saved as a whole, so the stored list
            // becomes exactly what remains after this loop.
            List<TransferRecordBean> selectedAppList = recordAdapter.getValidData();
            for (int i = 0; i < selectedAppList.size(); i++) {
                List<SelectFileBean> list = selectedAppList.get(i).getList();
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing from the list inside a for-each would cause.
                Iterator<SelectFileBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().isSelected())
                        iterator.remove();
                }
                // A group with no entries left is removed, and i is stepped back to revisit the
                // slot. For groups A, B, C with B emptied at i = 1, i drops to 0, the loop raises
                // it to 1, and the next check reaches C, which has moved there.
                if (list.size() == 0) {
                    selectedAppList.remove(i);
                    i--;
                }
            }
            // The remaining groups are saved back to the same list they were loaded from, and the
            // view is reloaded from storage.
            if (isSend) {
                CollectionSpUtils.setTransferAppList(selectedAppList);
                getSendData();
            } else {
                CollectionSpUtils.setReceiveAppList(selectedAppList);
                getReceiveData();
            }
            // The edit bar is hidden directly here rather than through setEdit, which would reload
            // a second time.
            mDataBinding.llEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only clicks that come from an AppRecordAdapter change anything. Clicks from other
        // adapters, including recordAdapter, fall through.
        if (adapter instanceof AppRecordAdapter) {
            AppRecordAdapter adapter1 = (AppRecordAdapter) adapter;
            SelectFileBean file = adapter1.getItem(position);
            // Outside edit mode a tap leaves the entry unchanged.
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
     * Needs the binding and recordAdapter from initView. Reloading after setting showSelect makes
     * the rows redraw with or without their select marks.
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
