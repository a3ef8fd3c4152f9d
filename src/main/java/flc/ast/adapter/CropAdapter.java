/*
 * Shows MyCutBean options as rows of a name and an icon, in the item_crop layout. Each item
 * carries two drawable ids, and its isSelect() flag picks which one is shown.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyCutBean;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class CropAdapter extends StkProviderMultiAdapter<MyCutBean> {
    public CropAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(85));
        addItemProvider(new CropItemProvider());
    }

    public class CropItemProvider extends BaseItemProvider<MyCutBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_crop;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MyCutBean item) {
            helper.setText(R.id.tvCropItemName, item.getName());
            // The image is set in both branches, so a recycled row always shows the icon for its
            // current item's state.
            if (item.isSelect()) {
                helper.setImageResource(R.id.ivCropItemImg, item.getSelImg());
            } else {
                helper.setImageResource(R.id.ivCropItemImg, item.getImg());
            }
        }
    }
}
