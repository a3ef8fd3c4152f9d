/*
 * Grid adapter of colour swatches. An item provider draws each MyColorBean as a filled square,
 * with a selection mark shown only for the selected entry. A single-span provider is registered
 * before it.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyColorBean;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * Text colours of the video text tool: a swatch per colour, the selected one ringed.
 */
public class ColorAdapter extends StkProviderMultiAdapter<MyColorBean> {

    public class ColorItemProvider extends BaseItemProvider<MyColorBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_color;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MyColorBean item) {
            // Color.parseColor throws IllegalArgumentException for a malformed string, so getColor
            // must return valid colour text such as "#FF0000".
            helper.setBackgroundColor(R.id.ivColorItemColor, Color.parseColor(item.getColor()));
            // Set in both states because holders are reused.
            helper.setVisible(R.id.ivColorItemSel, item.isSelect());
        }
    }

    public ColorAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(40));
        addItemProvider(new ColorItemProvider());
    }
}
