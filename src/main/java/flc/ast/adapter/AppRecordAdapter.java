/*
 * Shows SelectFileBean records as app rows in the same item_app layout that AppAdapter uses. Each
 * record's getPath() value is passed to AppUtils as a package name to get the name, version,
 * install path and icon. A selection mark is drawn from isSelected() and shown only while
 * selectMode is true.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.SelectFileBean;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class AppRecordAdapter extends StkProviderMultiAdapter<SelectFileBean> {
    /**
     * Starts true; convert reads it on every bind, so rows pick up a change only when they are
     * bound again.
     */
    public boolean selectMode = true;

    public AppRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(82));
        addItemProvider(new AppRecordItemProvider());
    }

    public class AppRecordItemProvider extends BaseItemProvider<SelectFileBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_app;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, SelectFileBean item) {
            // Here getPath() is treated as a package name, not a file path, so every AppUtils
            // lookup depends on it holding one.
            helper.setText(R.id.tvAppItemName, AppUtils.getAppName(item.getPath()) + "(" + AppUtils.getAppVersionName(item.getPath()) + ")");
            helper.setText(R.id.tvAppItemCreate, getContext().getString(R.string.package_name) + item.getPath());
            helper.setText(R.id.tvAppItemSize, FileUtils.getSize(AppUtils.getAppPath(item.getPath())));
            helper.setImageDrawable(R.id.ivAppItemImg, AppUtils.getAppIcon(item.getPath()));
            if (item.isSelected()) {
                helper.setImageResource(R.id.ivAppItemSel, R.drawable.axuanzhong);
            } else {
                // The unselected image is aweixuanzhong2, not the aweixuanzhong that AppAdapter
                // uses.
                helper.setImageResource(R.id.ivAppItemSel, R.drawable.aweixuanzhong2);
            }
            if (selectMode)
                helper.getView(R.id.ivAppItemSel).setVisibility(View.VISIBLE);
            else
                helper.getView(R.id.ivAppItemSel).setVisibility(View.INVISIBLE);
        }
    }
}
