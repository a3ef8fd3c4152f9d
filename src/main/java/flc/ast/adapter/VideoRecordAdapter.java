/*
 * Shows SelectFileBean videos as item_sel_video cells with a Glide thumbnail, an mm:ss duration
 * and a selection mark. The mark's icon follows each bean's selected flag. The shared showSelect
 * field shows or hides the mark for every cell. TransferRecordAdapter sets that field from its own
 * before filling the list.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.SelectFileBean;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

public class VideoRecordAdapter extends StkProviderMultiAdapter<SelectFileBean> {

    public class VideoRecordProvider extends BaseItemProvider<SelectFileBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_video;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, SelectFileBean data) {
            Glide.with(getContext()).load(data.getPath()).into((ImageView) helper.getView(R.id.ivSelVideoItemImg));
            // MediaUtil.getDuration reads the duration from the file on every bind, and
            // TimeUtil.getMmss formats it. A recycled cell repeats the read for its new path.
            helper.setText(R.id.tvSelVideoItemDuration, TimeUtil.getMmss(MediaUtil.getDuration(data.getPath())));
            if (data.isSelected()) {
                helper.setImageResource(R.id.ivSelVideoItemSel, R.drawable.axuanzhong);
            } else {
                helper.setImageResource(R.id.ivSelVideoItemSel, R.drawable.aweixuanzhong2);
            }
            // Both visibility states are set, so a recycled cell always reflects the current
            // showSelect value.
            if (showSelect) {
                helper.getView(R.id.ivSelVideoItemSel).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ivSelVideoItemSel).setVisibility(View.GONE);
            }
        }
    }

    public VideoRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(126));
        addItemProvider(new VideoRecordProvider());
    }

    /**
     * Defaults to true. Changes reach visible cells only after they rebind.
     */
    public boolean showSelect = true;
}
