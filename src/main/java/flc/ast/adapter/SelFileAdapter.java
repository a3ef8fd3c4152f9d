package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.TimeUtil;

/**
 * Grid of picked media. The selection mark is always shown, and a duration overlay appears
 * depending on ImageUtils.isImage.
 */
public class SelFileAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public class SelFileProvider extends BaseItemProvider<SelectMediaEntity> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_file;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, SelectMediaEntity data) {
            // When ImageUtils.isImage accepts the path, the overlay is hidden and no duration is
            // set. Otherwise the overlay shows the entity's duration as mm:ss.
            if (ImageUtils.isImage(data.getPath())) {
                helper.getView(R.id.ivSelFileItemBg).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.ivSelFileItemBg).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvSelFileItemDuration, TimeUtil.getMmss(data.getDuration()));
            }
            if (data.isChecked()) {
                helper.setImageResource(R.id.ivSelFileItemSel, R.drawable.axuanzhong);
            } else {
                // Unchecked uses aweixuanzhong here, not the aweixuanzhong2 of the record
                // adapters.
                helper.setImageResource(R.id.ivSelFileItemSel, R.drawable.aweixuanzhong);
            }
            Glide.with(getContext()).load(data.getPath()).into((ImageView) helper.getView(R.id.ivSelFileItemImg));
        }
    }

    public SelFileAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(100));
        addItemProvider(new SelFileProvider());
    }
}
