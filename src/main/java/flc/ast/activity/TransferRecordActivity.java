/*
 * Shows transfer records split into a send section and a receive section, each with its own
 * five-tab row of picture, video, audio, app and contact lists. All ten record fragments live in
 * one list: indices 0 to 4 are the send lists and 5 to 9 the receive lists, so a receive tab at
 * position p shows fragment p + 5. isSend chooses the half and sendPosition or receivePosition
 * chooses the tab, and together they pick the fragment that the edit button and Back act on. Edit
 * mode must be turned off on the visible fragment before another fragment is shown, which is why
 * the tab and section handlers call onBackPressed first while isEdit is set.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FragmentUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.TransferTabAdapter;
import flc.ast.bean.TransferTabBean;
import flc.ast.databinding.ActivityTransferRecordBinding;
import flc.ast.fragment.AppRecordFragment;
import flc.ast.fragment.AudioRecordFragment;
import flc.ast.fragment.ContactsRecordFragment;
import flc.ast.fragment.PictureRecordFragment;
import flc.ast.fragment.VideoRecordFragment;

import java.util.ArrayList;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.event.EventStatProxy;

public class TransferRecordActivity extends BaseAc<ActivityTransferRecordBinding> {

    private List<Fragment> mFragmentList;
    private TransferTabAdapter sendTabAdapter;
    /**
     * Last tab chosen in each row. They are kept apart so that switching sections brings back the
     * tab last used there.
     */
    private int sendPosition = 0;
    private int receivePosition = 0;

    private TransferTabAdapter receiveTabAdapter;

    /**
     * isEdit records whether the visible record fragment was put into edit mode. isSend starts
     * true to match the send fragment shown first.
     */
    private boolean isSend = true;
    private boolean isEdit = false;

    @Override
    public int onCreate() {
        return R.layout.activity_transfer_record;
    }

    @Override
    public void initData() {
        // Both adapters are made in initView, so this needs initView to have run first. The array
        // must also hold at least five titles.
        String[] tabList = getResources().getStringArray(R.array.transfer_tab_title);
        List<TransferTabBean> tabBeanList1 = new ArrayList<>();
        tabBeanList1.add(new TransferTabBean(tabList[0], true));
        tabBeanList1.add(new TransferTabBean(tabList[1], false));
        tabBeanList1.add(new TransferTabBean(tabList[2], false));
        tabBeanList1.add(new TransferTabBean(tabList[3], false));
        tabBeanList1.add(new TransferTabBean(tabList[4], false));
        sendTabAdapter.setList(tabBeanList1);
        // The receive row gets beans of its own, so a tap in one row leaves the other as it is.
        List<TransferTabBean> tabBeanList2 = new ArrayList<>();
        for (TransferTabBean bean : tabBeanList1) tabBeanList2.add(new TransferTabBean(bean.getText(), bean.isSelected()));
        receiveTabAdapter.setList(tabBeanList2);

        // First five fragments are the send records, the last five the receive records
        mFragmentList = new ArrayList<>();
        mFragmentList.add(PictureRecordFragment.newInstance(true));
        mFragmentList.add(VideoRecordFragment.newInstance(true));
        mFragmentList.add(AudioRecordFragment.newInstance(true));
        mFragmentList.add(AppRecordFragment.newInstance(true));
        mFragmentList.add(ContactsRecordFragment.newInstance(true));
        mFragmentList.add(PictureRecordFragment.newInstance(false));
        mFragmentList.add(VideoRecordFragment.newInstance(false));
        mFragmentList.add(AudioRecordFragment.newInstance(false));
        mFragmentList.add(AppRecordFragment.newInstance(false));
        mFragmentList.add(ContactsRecordFragment.newInstance(false));
        // Adds all ten fragments and shows only index 0, the send picture list, which fits isSend
        // being true and both positions being 0.
        FragmentUtils.add(getSupportFragmentManager(), mFragmentList, R.id.flFragment, 0);

    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(this::onBackClick);
        mDataBinding.tvSendRecord.setOnClickListener(this);
        mDataBinding.tvReceiveRecord.setOnClickListener(this);
        mDataBinding.ivTransferRecordEdit.setOnClickListener(this);
        mDataBinding.rvSendTab.setLayoutManager(new GridLayoutManager(mContext, 5));
        sendTabAdapter = new TransferTabAdapter();
        mDataBinding.rvSendTab.setAdapter(sendTabAdapter);
        sendTabAdapter.setOnItemClickListener(this);

        mDataBinding.rvReceiveTab.setLayoutManager(new GridLayoutManager(mContext, 5));
        receiveTabAdapter = new TransferTabAdapter();
        mDataBinding.rvReceiveTab.setAdapter(receiveTabAdapter);
        receiveTabAdapter.setOnItemClickListener(this);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While editing, Back only turns edit mode off on the fragment for the active section and
        // tab and keeps the activity open; a second Back then leaves.
        if (isEdit) {
            isEdit = false;
            if (isSend) {
                if (sendPosition == 0) {
                    ((PictureRecordFragment) mFragmentList.get(0)).setEdit(false);
                } else if (sendPosition == 1) {
                    ((VideoRecordFragment) mFragmentList.get(1)).setEdit(false);
                } else if (sendPosition == 2) {
                    ((AudioRecordFragment) mFragmentList.get(2)).setEdit(false);
                } else if (sendPosition == 3) {
                    ((AppRecordFragment) mFragmentList.get(3)).setEdit(false);
                } else if (sendPosition == 4) {
                    ((ContactsRecordFragment) mFragmentList.get(4)).setEdit(false);
                }
            } else {
                // Receive fragments sit at indices 5 to 9, so receivePosition 2 maps to index 7.
                if (receivePosition == 0) {
                    ((PictureRecordFragment) mFragmentList.get(5)).setEdit(false);
                } else if (receivePosition == 1) {
                    ((VideoRecordFragment) mFragmentList.get(6)).setEdit(false);
                } else if (receivePosition == 2) {
                    ((AudioRecordFragment) mFragmentList.get(7)).setEdit(false);
                } else if (receivePosition == 3) {
                    ((AppRecordFragment) mFragmentList.get(8)).setEdit(false);
                } else if (receivePosition == 4) {
                    ((ContactsRecordFragment) mFragmentList.get(9)).setEdit(false);
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivTransferRecordEdit:
                // Each cast matches the class placed at that index in initData. Changing that
                // order means changing this chain and the one in onBackPressed as well.
                isEdit = true;
                if (isSend) {
                    if (sendPosition == 0) {
                        ((PictureRecordFragment) mFragmentList.get(0)).setEdit(true);
                    } else if (sendPosition == 1) {
                        ((VideoRecordFragment) mFragmentList.get(1)).setEdit(true);
                    } else if (sendPosition == 2) {
                        ((AudioRecordFragment) mFragmentList.get(2)).setEdit(true);
                    } else if (sendPosition == 3) {
                        ((AppRecordFragment) mFragmentList.get(3)).setEdit(true);
                    } else if (sendPosition == 4) {
                        ((ContactsRecordFragment) mFragmentList.get(4)).setEdit(true);
                    }
                } else {
                    if (receivePosition == 0) {
                        ((PictureRecordFragment) mFragmentList.get(5)).setEdit(true);
                    } else if (receivePosition == 1) {
                        ((VideoRecordFragment) mFragmentList.get(6)).setEdit(true);
                    } else if (receivePosition == 2) {
                        ((AudioRecordFragment) mFragmentList.get(7)).setEdit(true);
                    } else if (receivePosition == 3) {
                        ((AppRecordFragment) mFragmentList.get(8)).setEdit(true);
                    } else if (receivePosition == 4) {
                        ((ContactsRecordFragment) mFragmentList.get(9)).setEdit(true);
                    }
                }
                break;
            case R.id.tvSendRecord:
                // Edit mode is left on the fragment that holds it before another one shows.
                if (isEdit) onBackPressed();
                // Both section buttons are reset and both tab rows hidden, so only the chosen
                // section ends up highlighted with its row visible.
                clearSelection();
                isSend = true;
                mDataBinding.tvSendRecord.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvSendRecord.setBackgroundResource(R.drawable.shape_record_sel);
                mDataBinding.rvSendTab.setVisibility(View.VISIBLE);
                // sendPosition survives while the receive section is shown, so the last send tab
                // comes back.
                FragmentUtils.showHide(sendPosition, mFragmentList);
                break;
            case R.id.tvReceiveRecord:
                if (isEdit) onBackPressed();
                clearSelection();
                isSend = false;
                mDataBinding.tvReceiveRecord.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvReceiveRecord.setBackgroundResource(R.drawable.shape_record_sel);
                mDataBinding.rvReceiveTab.setVisibility(View.VISIBLE);
                // Offset by five into the receive half. For example, receivePosition 3 shows index
                // 8, the receive app list.
                FragmentUtils.showHide(receivePosition + 5, mFragmentList);
                break;
            default:
                break;
        }
    }

    private void clearSelection() {
        // Both buttons get a dimmed text colour and lose their background; the caller then
        // re-highlights one of them.
        mDataBinding.tvSendRecord.setTextColor(Color.parseColor("#80313131"));
        mDataBinding.tvSendRecord.setBackgroundResource(0);
        mDataBinding.tvReceiveRecord.setTextColor(Color.parseColor("#80313131"));
        mDataBinding.tvReceiveRecord.setBackgroundResource(0);
        mDataBinding.rvSendTab.setVisibility(View.GONE);
        mDataBinding.rvReceiveTab.setVisibility(View.GONE);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Edit mode is ended while the old position is still stored, so it is turned off on the
        // fragment about to be hidden and not on the one being shown.
        if (isEdit) onBackPressed();
        // Both rows share this listener, so the adapter's identity tells which position field and
        // which half of the fragment list to update.
        if (adapter == sendTabAdapter) {
            sendTabAdapter.getItem(sendPosition).setSelected(false);
            sendTabAdapter.notifyItemChanged(sendPosition);
            sendPosition = position;
            sendTabAdapter.getItem(position).setSelected(true);
            sendTabAdapter.notifyItemChanged(position);
            // A send-row position maps directly to fragment indices 0 to 4.
            FragmentUtils.showHide(position, mFragmentList);
        } else if (adapter == receiveTabAdapter) {
            receiveTabAdapter.getItem(receivePosition).setSelected(false);
            receiveTabAdapter.notifyItemChanged(receivePosition);
            receivePosition = position;
            receiveTabAdapter.getItem(position).setSelected(true);
            receiveTabAdapter.notifyItemChanged(position);
            FragmentUtils.showHide(position + 5, mFragmentList);
        }
    }
}
