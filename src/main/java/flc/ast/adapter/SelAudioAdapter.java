/*
 * Lists AudioBean entries as item_sel_audio rows showing name, size text and a selection mark.
 * Each bean's selected flag picks the mark icon. The shared showSelect field decides for all rows
 * whether the mark is visible. Both values are read only inside convert, so changes appear only
 * after the rows rebind.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.media.bean.AudioBean;

public class SelAudioAdapter extends StkProviderMultiAdapter<AudioBean> {

    public class SelAudioProvider extends BaseItemProvider<AudioBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_audio;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, AudioBean data) {
            helper.setText(R.id.tvSelAudioItemName, data.getName());
            // The size text comes from ConvertUtils.byte2FitMemorySize with the byte size and 0.
            helper.setText(R.id.tvSelAudioItemSize, ConvertUtils.byte2FitMemorySize(data.getSize(), 0));

            // The icon is set whether or not the mark is visible, so enabling showSelect later
            // needs no extra step beyond a rebind.
            if (data.isSelected()) {
                helper.setImageResource(R.id.ivSelAudioItemSel, R.drawable.axuanzhong);
            } else {
                helper.setImageResource(R.id.ivSelAudioItemSel, R.drawable.aweixuanzhong2);
            }

            // Both visibility states are set explicitly, so a recycled row cannot keep a mark
            // visibility left over from an earlier setting.
            if (showSelect) {
                helper.getView(R.id.ivSelAudioItemSel).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ivSelAudioItemSel).setVisibility(View.GONE);
            }
        }
    }

    public SelAudioAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(82));
        addItemProvider(new SelAudioProvider());
    }

    /**
     * Defaults to true, so marks are visible unless a caller turns this off before the rows bind.
     */
    public boolean showSelect = true;
}
