/*
 * Shows the stored history of sent or received contact transfers, chosen by the boolean given to
 * newInstance, and lets the user delete entries from it. Records come from CollectionSpUtils; each
 * TransferRecordBean groups SelectFileBean entries. setEdit switches edit mode: it shows the edit
 * bar, turns on the adapter's select markers and reloads the list. While editing, the select-all
 * control toggles every entry, and delete removes the selected entries, drops records left empty,
 * writes the list back through CollectionSpUtils and reloads it.
 */
package flc.ast.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.adapter.ContactsRecordAdapter;
import flc.ast.adapter.TransferRecordAdapter;
import flc.ast.bean.SelectFileBean;
import flc.ast.bean.TransferRecordBean;
import flc.ast.databinding.FragmentContactsRecordBinding;
import flc.ast.utils.CollectionSpUtils;

import java.util.Iterator;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.base.BaseNoModelFragment;

public class ContactsRecordFragment extends BaseNoModelFragment<FragmentContactsRecordBinding> {
    private boolean isSend;
    private boolean isEdit;
    /**
     * Flipped on each select-all tap, so taps alternate between selecting and clearing every
     * entry.
     */
    private boolean isAllSel = false;
    private TransferRecordAdapter recordAdapter;

    private void getReceiveData() {
        List<TransferRecordBean> list = CollectionSpUtils.getReceiveContactsList();
        // On a null or empty list the adapter is not updated; only the empty layout is shown.
        if (list != null && list.size() > 0) {
            recordAdapter.setList(list);
            mDataBinding.recyclerView.setVisibility(View.VISIBLE);
            mDataBinding.emptyLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.recyclerView.setVisibility(View.GONE);
            mDataBinding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void getSendData() {
        List<TransferRecordBean> list = CollectionSpUtils.getTransferContactsList();
        if (list != null && list.size() > 0) {
            recordAdapter.setList(list);
            mDataBinding.recyclerView.setVisibility(View.VISIBLE);
            mDataBinding.emptyLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.recyclerView.setVisibility(View.GONE);
            mDataBinding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public static ContactsRecordFragment newInstance(boolean isSend) {
        Bundle arguments = new Bundle();
        // The boolean is stored boxed as a Serializable, which getBoolean in initData reads back
        // under the same key.
        arguments.putSerializable("TRANSFER_TYPE", isSend);
        ContactsRecordFragment fragment = new ContactsRecordFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initData() {
        // getArguments is non-null only when the fragment was built through newInstance.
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
        return R.layout.fragment_contacts_record;
    }

    @Override
    public void onClickCallback(View view) {
        int vId = view.getId();
        if (vId == R.id.llAllSel) {
            if (isAllSel) {
                for (TransferRecordBean transferRecordBean : recordAdapter.getValidData()) {
                    for (SelectFileBean selectFileBean : transferRecordBean.getList()) {
                        selectFileBean.setSelected(false);
                    }
                }
                isAllSel = false;
            } else {
                for (TransferRecordBean transferRecordBean : recordAdapter.getValidData()) {
                    for (SelectFileBean selectFileBean : transferRecordBean.getList()) {
                        selectFileBean.setSelected(true);
                    }
                }
                isAllSel = true;
            }
            recordAdapter.notifyDataSetChanged();
        } else if (vId == R.id.tvDelete) {
            // Edit mode and select markers are switched off before the reload below, so rows are
            // redrawn without them.
            isEdit = false;
            recordAdapter.showSelect = false;
            List<TransferRecordBean> list = recordAdapter.getValidData();
            for (int i = 0; i < list.size(); i++) {
                List<SelectFileBean> selectFileBeanList = list.get(i).getList();
                // The iterator's remove lets entries be deleted during the loop without a
                // ConcurrentModificationException.
                Iterator<SelectFileBean> iterator = selectFileBeanList.iterator();
                while (iterator.hasNext()) {
                    SelectFileBean sf = iterator.next();
                    if (sf.isSelected()) {
                        iterator.remove();
                    }
                }
                if (selectFileBeanList.size() == 0) {
                    // The i-- keeps the record that shifts into index i from being skipped. For
                    // example, with records A, B and C, emptying B at i = 1 removes it, i returns
                    // to 0 and then advances to 1, so C is checked next.
                    list.remove(i);
                    i--;
                }
            }
            if (isSend) {
                // The list from getValidData, trimmed in place above, is saved back as the whole
                // history and then reloaded from storage.
                CollectionSpUtils.setTransferContactsList(list);
                getSendData();
            } else {
                CollectionSpUtils.setReceiveContactsList(list);
                getReceiveData();
            }
            mDataBinding.llEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 点击的item
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // Only clicks from a ContactsRecordAdapter are handled; clicks from other adapters are
        // ignored.
        if (baseQuickAdapter instanceof ContactsRecordAdapter) {
            ContactsRecordAdapter adapter = (ContactsRecordAdapter) baseQuickAdapter;
            SelectFileBean selBean = adapter.getItem(position);
            // Outside edit mode a tap changes nothing. In edit mode each tap flips the entry's
            // selected flag.
            if (isEdit) {
                if (selBean.isSelected()) {
                    selBean.setSelected(false);
                } else {
                    selBean.setSelected(true);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Uses mDataBinding and recordAdapter, so it must be called after initView. The reload at the
     * end redraws the rows with or without select markers to match showSelect.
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
