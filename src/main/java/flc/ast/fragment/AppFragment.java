/*
 * Lists the installed non-system apps and lets the user add them to, or remove them from, the
 * shared transfer selection. loadApks fetches package names on a background thread through RxUtil,
 * wraps each name in an ApkBean and hands the list to AppAdapter. A row click flips that row's
 * selected flag, then adds or removes a type-4 SelectFileBean keyed by package name in
 * SelectFileManager's selectedFiles. It then asks the hosting TransferFileActivity to refresh its
 * count. accept and onItemClickCallback rely on appAdapter and mInstance, which are assigned in
 * initView.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.apkextract.lib.model.AeUtil;

import flc.ast.activity.TransferFileActivity;
import flc.ast.adapter.AppAdapter;
import flc.ast.bean.ApkBean;
import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.FragmentAppBinding;
import flc.ast.utils.SelectFileManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.RxUtil;

public class AppFragment extends BaseNoModelFragment<FragmentAppBinding> {

    /**
     * Singleton from SelectFileManager.getInstance(). AudioFragment edits the same selectedFiles
     * list, so app and audio picks sit side by side in one list.
     */
    private SelectFileManager mInstance;
    private AppAdapter appAdapter;

    /**
     * The loading dialog is shown before the background work starts and is dismissed in accept,
     * whether the result is empty or not.
     */
    private void loadApks() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                emitter.onNext(AeUtil.getNoSystemInstalledPackageNames());
            }

            @Override
            public void accept(List<String> noSystemInstalledPackageNames) {
                dismissDialog(500);
                // On a null or empty result only the visibility of emptyLayout and recyclerView
                // changes. The adapter keeps whatever list it held before.
                if (noSystemInstalledPackageNames != null && noSystemInstalledPackageNames.size() > 0) {
                    // Each ApkBean gets only its pkgName here. Anything else the row shows must be
                    // derived from that name.
                    List<ApkBean> list = new ArrayList<>();
                    for (String pkg : noSystemInstalledPackageNames) {
                        ApkBean apkBean = new ApkBean();
                        apkBean.pkgName = pkg;
                        list.add(apkBean);
                    }

                    mDataBinding.recyclerView.setVisibility(View.VISIBLE);
                    mDataBinding.emptyLayout.setVisibility(View.GONE);
                    appAdapter.setList(list);
                } else {
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                    mDataBinding.emptyLayout.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    @Override
    public void initData() {
        loadApks();
    }

    @Override
    public void initView() {
        mInstance = SelectFileManager.getInstance();
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        appAdapter = new AppAdapter();
        appAdapter.selectMode = true;
        mDataBinding.recyclerView.setAdapter(appAdapter);
        // Row clicks are routed to this fragment's onItemClickCallback.
        appAdapter.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_app;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Flips the row's own selected flag and redraws the whole list. Whether the row is in
        // selectedFiles is decided separately by the search below, not by this flag.
        appAdapter.getItem(position).setSelected(!appAdapter.getItem(position).isSelected());
        appAdapter.notifyDataSetChanged();
        boolean isSave = false;
        // index starts at -1 and is incremented before each comparison, so on a match it equals
        // the match's position. For example, a match on the third entry leaves index 2. Without a
        // match isSave stays false and index is not used.
        int index = -1;
        for (SelectFileBean bean : mInstance.selectedFiles) {
            index++;
            // Entries made by this fragment store the package name as their path, which is why the
            // package name is compared with getPath.
            if (appAdapter.getItem(position).pkgName.equals(bean.getPath())) {
                isSave = true;
                break;
            }
        }
        if (isSave) {
            // index is an int, so this is remove(int) and deletes by position, not by object.
            mInstance.selectedFiles.remove(index);
        } else {
            SelectFileBean fileBean = new SelectFileBean();
            // Type 4 marks app entries. AudioFragment uses 3 for audio, and both kinds share
            // selectedFiles.
            fileBean.setType(4);
            fileBean.setName(AppUtils.getAppName(appAdapter.getItem(position).pkgName));
            fileBean.setPath(appAdapter.getItem(position).pkgName);
            // The size comes from the installed APK file at the app's package path. File.length
            // gives the byte count, or 0 when the file does not exist.
            AppUtils.AppInfo appInfo = AppUtils.getAppInfo(appAdapter.getItem(position).pkgName);   //apk的大小
            File apk = new File(appInfo.getPackagePath());
            fileBean.setSize(apk.length());
            mInstance.selectedFiles.add(fileBean);
        }
        ((TransferFileActivity) mContext).refreshDataCount(mInstance);
    }
}
