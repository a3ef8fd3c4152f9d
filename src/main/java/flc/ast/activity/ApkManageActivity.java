/*
 * Lists the packages returned by AeUtil.getNoSystemInstalledPackageNames. A tap either opens that
 * app's system settings page or, in edit mode, marks one app for tvDelete to request its
 * uninstall. loadApks fetches the names in the background and wraps each in a new ApkBean, so
 * every reload drops any selection. isEdit and appAdapter.selectMode change together. The edit
 * icon sets both and swaps itself for the delete bar; back clears both and reloads before it would
 * close the screen.
 */
package flc.ast.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.apkextract.lib.model.AeUtil;

import flc.ast.BaseAc;
import flc.ast.adapter.AppAdapter;
import flc.ast.bean.ApkBean;
import flc.ast.databinding.ActivityApkManageBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

public class ApkManageActivity extends BaseAc<ActivityApkManageBinding> {

    private AppAdapter appAdapter;
    /**
     * Decides whether back leaves edit mode or closes the screen, and whether an item tap selects
     * the app or opens its settings.
     */
    private boolean isEdit = false;
    /**
     * Index of the single selected app in edit mode, -1 while none is. tvDelete acts on this
     * index.
     */
    private int oldPosition = -1;

    @Override
    public int onCreate() {
        return R.layout.activity_apk_manage;
    }

    @Override
    public void initData() {
        loadApks();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivApkManageBack.setOnClickListener(view -> onBackPressed());
        mDataBinding.rvApkManage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        appAdapter = new AppAdapter();
        // Starts false because isEdit does; onClickCallback and onBackPressed keep the two equal
        // from then on.
        appAdapter.selectMode = isEdit;
        mDataBinding.rvApkManage.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(this);

        mDataBinding.ivApkManageEdit.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (isEdit) {
            isEdit = false;
            appAdapter.selectMode = false;
            // The reload rebuilds the beans, which clears the selection, and accept resets
            // oldPosition.
            loadApks();

            mDataBinding.ivApkManageEdit.setVisibility(View.VISIBLE);
            mDataBinding.llDelete.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivApkManageEdit) {
            isEdit = true;
            appAdapter.selectMode = true;
            // Every row is redrawn so that the selection controls appear.
            appAdapter.notifyDataSetChanged();

            mDataBinding.ivApkManageEdit.setVisibility(View.GONE);
            mDataBinding.llDelete.setVisibility(View.VISIBLE);
        } else if (id == R.id.tvDelete) {
            // Only the app at oldPosition is removed. With nothing selected, delete is a no-op.
            if (oldPosition < 0) return;
            ApkBean apkBean = appAdapter.getItem(oldPosition);
            String packageName = apkBean.pkgName;
            // The uninstall request is sent only when StringUtils.isSpace returns false for the
            // package name.
            if (!StringUtils.isSpace(packageName)) {
                // ACTION_DELETE with a package: URI asks the system to uninstall the app. Nothing
                // here reloads the list, so the app stays listed until the next loadApks.
                Intent intent = new Intent(Intent.ACTION_DELETE);
                // The activity is started from the application context, which has no task of its
                // own, so FLAG_ACTIVITY_NEW_TASK is added.
                Utils.getApp().startActivity(intent.setData(Uri.parse("package:" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (isEdit) {
            // On the first tap after a load there is no earlier flag to clear.
            if (oldPosition >= 0) {
                appAdapter.getItem(oldPosition).setSelected(false);
                appAdapter.notifyItemChanged(oldPosition);
            }
            oldPosition = position;
            appAdapter.getItem(oldPosition).setSelected(true);
            appAdapter.notifyItemChanged(oldPosition);
        } else {
            // Outside edit mode the tap opens the settings page for that package.
            String packageName = appAdapter.getItem(position).pkgName;
            lookAppDetail(packageName);
        }
    }

    private void loadApks() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void accept(List<String> s) {
                // The beans are rebuilt below, so no app stays selected.
                oldPosition = -1;
                // The list is shown only when CollectionUtils.isEmpty returns false. Otherwise the
                // empty view llEmpty replaces it.
                if (!CollectionUtils.isEmpty(s)) {
                    mDataBinding.rvApkManage.setVisibility(View.VISIBLE);
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                    List<ApkBean> apkBeans = new ArrayList<>();
                    for (int i = 0; i < s.size(); i++) {
                        ApkBean apkBean = new ApkBean();
                        apkBean.pkgName = s.get(i);
                        apkBeans.add(apkBean);
                    }
                    // setList replaces the adapter's items. On an empty result the old items stay
                    // in the hidden list.
                    appAdapter.setList(apkBeans);
                } else {
                    mDataBinding.rvApkManage.setVisibility(View.GONE);
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                }

                dismissDialog(500L);
            }

            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                emitter.onNext(AeUtil.getNoSystemInstalledPackageNames());
            }
        });
    }

    //打开应用详情界面
    private void lookAppDetail(String pkg) {
        Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(pkg);
        // If no activity handles the settings intent, startActivity throws; the exception is
        // printed and the tap has no effect.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
