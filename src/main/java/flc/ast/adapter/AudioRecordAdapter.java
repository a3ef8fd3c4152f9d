/*
 * Binds SelectFileBean audio entries into rows of the item_sel_audio layout through a single
 * provider with view type 1. Each row shows the entry's name, its size and a selection mark whose
 * image follows isSelected(). The public selectMode flag decides whether the mark is visible at
 * all.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.SelectFileBean;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * Audio file rows showing the name, the size as ConvertUtils.byte2FitMemorySize(getSize(), 0) and a
 * selection mark.
 */
public class AudioRecordAdapter extends StkProviderMultiAdapter<SelectFileBean> {
    /**
     * Starts true and is read on each bind, so a change reaches rows on screen only after they are
     * bound again.
     */
    public boolean selectMode = true;

    public AudioRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(82));
        addItemProvider(new AudioRecordItemProvider());
    }

    public class AudioRecordItemProvider extends BaseItemProvider<SelectFileBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_audio;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, SelectFileBean item) {
            helper.setText(R.id.tvSelAudioItemName, item.getName());
            // The 0 is the precision argument passed to byte2FitMemorySize along with the size
            // from getSize().
            helper.setText(R.id.tvSelAudioItemSize, ConvertUtils.byte2FitMemorySize(item.getSize(), 0));
            if (item.isSelected()) {
                helper.setImageResource(R.id.ivSelAudioItemSel, R.drawable.axuanzhong);
            } else {
                helper.setImageResource(R.id.ivSelAudioItemSel, R.drawable.aweixuanzhong2);
            }
            if (selectMode) {
                helper.getView(R.id.ivSelAudioItemSel).setVisibility(View.VISIBLE);
            } else {
                // GONE removes the mark from the layout, unlike the INVISIBLE used by the app
                // adapters, so the row's other views can take its space.
                helper.getView(R.id.ivSelAudioItemSel).setVisibility(View.GONE);
            }
        }
    }
}
