/*
 * Lets the user pick pictures, videos, audio, apps or contacts on five tab pages and send them
 * through a QR dialog. The tab row and the page fragments are kept in the same order, so a tapped
 * tab position is also the index of the fragment to show. Picks are held in the SelectFileManager
 * singleton, which this activity reads when Send is tapped, shows as a count through
 * refreshDataCount, and empties in onDestroy. On Send, each picked bean becomes a Transferable,
 * the list goes to the TransferableSendManager singleton, and then the QR dialog opens.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.TfContactInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;

import flc.ast.BaseAc;
import flc.ast.adapter.TransferTabAdapter;
import flc.ast.bean.SelectFileBean;
import flc.ast.bean.TransferTabBean;
import flc.ast.databinding.ActivityTransferFileBinding;
import flc.ast.dialog.FileSendShowQrDialog;
import flc.ast.fragment.AppFragment;
import flc.ast.fragment.AudioFragment;
import flc.ast.fragment.ContactsFragment;
import flc.ast.fragment.PictureFragment;
import flc.ast.fragment.VideoFragment;
import flc.ast.utils.SelectFileManager;

import java.util.ArrayList;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;
import stark.common.basic.event.EventStatProxy;

public class TransferFileActivity extends BaseAc<ActivityTransferFileBinding> {

    /**
     * Five pages in the same order as the tab titles, so a tab position can be passed straight to
     * FragmentUtils.showHide as a list index.
     */
    private List<Fragment> mFragmentList;
    private TransferTabAdapter mTabAdapter;
    /**
     * Index of the tab now marked selected; it starts at 0 to match the first bean, which initData
     * creates selected, and the fragment shown first.
     */
    private int oldPosition;

    @Override
    public int onCreate() {
        return R.layout.activity_transfer_file;
    }

    @Override
    public void initData() {
        // The counter starts at zero, and refreshDataCount rewrites it as the selection changes.
        mDataBinding.tvSend.setText(getString(R.string.send_num, 0));

        // Indices 0 to 4 are read, so the array resource must hold at least five titles or this
        // throws ArrayIndexOutOfBoundsException.
        String[] tabList = getResources().getStringArray(R.array.transfer_tab_title);
        List<TransferTabBean> tabBeanList = new ArrayList<>();
        tabBeanList.add(new TransferTabBean(tabList[0], true));
        tabBeanList.add(new TransferTabBean(tabList[1], false));
        tabBeanList.add(new TransferTabBean(tabList[2], false));
        tabBeanList.add(new TransferTabBean(tabList[3], false));
        tabBeanList.add(new TransferTabBean(tabList[4], false));
        // mTabAdapter is only created in initView, so this line needs initView to have run before
        // initData.
        mTabAdapter.setList(tabBeanList);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(this::onBackClick);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new PictureFragment());
        mFragmentList.add(new VideoFragment());
        mFragmentList.add(new AudioFragment());
        mFragmentList.add(new AppFragment());
        mFragmentList.add(new ContactsFragment());
        // Adds all five fragments into flFragment and shows only index 0, which matches the
        // preselected first tab.
        FragmentUtils.add(getSupportFragmentManager(), mFragmentList, R.id.flFragment, 0);

        mDataBinding.rvTab.setLayoutManager(new GridLayoutManager(mContext, 5));
        mTabAdapter = new TransferTabAdapter();
        mDataBinding.rvTab.setAdapter(mTabAdapter);
        mTabAdapter.setOnItemClickListener(this);

        mDataBinding.tvSend.setOnClickListener(this);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvSend:
                // With nothing picked, only a toast appears and no dialog opens.
                if (SelectFileManager.getInstance().selectedFiles.size() == 0) {
                    ToastUtils.showShort(R.string.no_choose_file_transfer_tips);
                } else {
                    List<Transferable> fileList = new ArrayList<>();
                    // The picked contacts, sent together as one entry
                    List<ContactInfo> cInfoList = new ArrayList<>();
                    // Types 1 to 4 each become a FileInfo with the matching FileType, and any type
                    // outside 1 to 5 is skipped. For example, two pictures and three contacts give
                    // three Transferables: two FileInfo entries and one TfContactInfo.
                    for (SelectFileBean selectFileBean : SelectFileManager.getInstance().selectedFiles) {
                        switch (selectFileBean.getType()) {
                            case 1: {
                                FileInfo fileInfo = new FileInfo();
                                fileInfo.setFileName(selectFileBean.getName());
                                fileInfo.setUriStr(selectFileBean.getPath());
                                fileInfo.setFileType(FileType.IMAGE);
                                fileInfo.setSize(selectFileBean.getSize());
                                fileList.add(fileInfo);
                                break;
                            }
                            case 2: {
                                FileInfo fileInfo = new FileInfo();
                                fileInfo.setFileName(selectFileBean.getName());
                                fileInfo.setUriStr(selectFileBean.getPath());
                                fileInfo.setFileType(FileType.VIDEO);
                                fileInfo.setSize(selectFileBean.getSize());
                                fileList.add(fileInfo);
                                break;
                            }
                            case 3: {
                                FileInfo fileInfo = new FileInfo();
                                fileInfo.setFileName(selectFileBean.getName());
                                fileInfo.setUriStr(selectFileBean.getPath());
                                fileInfo.setFileType(FileType.AUDIO);
                                fileInfo.setSize(selectFileBean.getSize());
                                fileList.add(fileInfo);
                                break;
                            }
                            case 4: {
                                FileInfo fileInfo = new FileInfo();
                                fileInfo.setFileName(selectFileBean.getName());
                                fileInfo.setUriStr(selectFileBean.getPath());
                                fileInfo.setFileType(FileType.APK);
                                fileInfo.setSize(selectFileBean.getSize());
                                fileList.add(fileInfo);
                                break;
                            }
                            // Contacts are collected here and sent as one TfContactInfo below.
                            case 5:
                                ContactInfo contactInfo = new ContactInfo();
                                contactInfo.setName(selectFileBean.getName());
                                // The contact's phone number travels in the bean's path field.
                                contactInfo.setPhone(selectFileBean.getPath());
                                cInfoList.add(contactInfo);
                                break;
                        }
                    }
                    if (!cInfoList.isEmpty()) {
                        fileList.add(new TfContactInfo(cInfoList));
                    }
                    // The list is stored in the send manager singleton before the dialog is shown;
                    // the selection itself is not cleared here.
                    TransferableSendManager.getInstance().setTransferables(fileList);
                    new FileSendShowQrDialog(mContext).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The old tab is cleared before the new one is marked. Tapping the tab that is already
        // selected clears that bean and then sets it again, so it stays selected.
        mTabAdapter.getItem(oldPosition).setSelected(false);
        mTabAdapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        mTabAdapter.getItem(position).setSelected(true);
        mTabAdapter.notifyItemChanged(position);
        // The position doubles as the fragment index because tabs and fragments share the same
        // order.
        FragmentUtils.showHide(position, mFragmentList);
    }

    /**
     * The count comes from the manager passed in, not the singleton; a null or empty list shows
     * zero.
     */
    public void refreshDataCount(SelectFileManager selectFileManager) {
        List<SelectFileBean> fileList = selectFileManager.selectedFiles;
        if (CollectionUtils.isEmpty(fileList)) {
            mDataBinding.tvSend.setText(getString(R.string.send_num, 0));
        } else {
            mDataBinding.tvSend.setText(getString(R.string.send_num, fileList.size()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emptying the shared selection means a later visit does not start with stale picks or a
        // stale count.
        if (!SelectFileManager.getInstance().selectedFiles.isEmpty()) {
            SelectFileManager.getInstance().selectedFiles.clear();
        }
    }
}
