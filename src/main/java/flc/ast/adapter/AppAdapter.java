/*
 * Lists apps given by package name (ApkBean.pkgName), with a selection mark on each row. Each bind
 * asks AppUtils for the app's name, version, install path and icon, and FileUtils for the size of
 * that path. The public selectMode flag, read only while binding, decides whether the mark is
 * shown.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.ApkBean;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class AppAdapter extends StkProviderMultiAdapter<ApkBean> {
    /**
     * Read only in convert, so changing it affects rows that are already on screen only after they
     * are bound again.
     */
    public boolean selectMode = true;

    public AppAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(82));
        addItemProvider(new AppItemProvider());
    }

    public class AppItemProvider extends BaseItemProvider<ApkBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_app;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, ApkBean item) {
            // The title is AppUtils.getAppName(pkgName) followed by getAppVersionName in brackets.
            helper.setText(R.id.tvAppItemName, AppUtils.getAppName(item.pkgName) + "(" + AppUtils.getAppVersionName(item.pkgName) + ")");
            // The second line is the package_name string resource followed directly by the package
            // name.
            helper.setText(R.id.tvAppItemCreate, getContext().getString(R.string.package_name) + item.pkgName);
            // The size is that of the file at the app's install path as reported by
            // AppUtils.getAppPath, formatted by FileUtils.getSize.
            helper.setText(R.id.tvAppItemSize, FileUtils.getSize(AppUtils.getAppPath(item.pkgName)));
            helper.setImageDrawable(R.id.ivAppItemImg, AppUtils.getAppIcon(item.pkgName));
            // Selected rows get axuanzhong and unselected rows get aweixuanzhong.
            if (item.isSelected()) {
                helper.setImageResource(R.id.ivAppItemSel, R.drawable.axuanzhong);
            } else {
                helper.setImageResource(R.id.ivAppItemSel, R.drawable.aweixuanzhong);
            }
            // INVISIBLE keeps the mark's space in the layout, so row widths do not change when
            // selection mode is switched.
            if (selectMode)
                helper.getView(R.id.ivAppItemSel).setVisibility(View.VISIBLE);
            else
                helper.getView(R.id.ivAppItemSel).setVisibility(View.INVISIBLE);
        }
    }
}
