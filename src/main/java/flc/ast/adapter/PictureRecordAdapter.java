/*
 * Shows SelectFileBean images in item_sel_picture cells, each with a selection mark. The mark's
 * icon follows the bean's selected flag, and its visibility follows the adapter-wide showSelect
 * field. TransferRecordAdapter builds one of these for each picture record and copies its own
 * showSelect into it before setting the list.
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

public class PictureRecordAdapter extends StkProviderMultiAdapter<SelectFileBean> {

    public class PictureRecordProvider extends BaseItemProvider<SelectFileBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_picture;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, SelectFileBean data) {
            Glide.with(getContext()).load(data.getPath()).into((ImageView) helper.getView(R.id.ivSelPictureItemImg));
            // The icon is set even while the mark is hidden, so turning showSelect on later shows
            // the right state once the cell rebinds.
            if (data.isSelected()) {
                helper.setImageResource(R.id.ivSelPictureItemSel, R.drawable.axuanzhong);
            } else {
                helper.setImageResource(R.id.ivSelPictureItemSel, R.drawable.aweixuanzhong2);
            }
            if (showSelect) {
                helper.getView(R.id.ivSelPictureItemSel).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ivSelPictureItemSel).setVisibility(View.GONE);
            }
        }
    }

    public PictureRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(126));
        addItemProvider(new PictureRecordProvider());
    }

    /**
     * Read on every bind, so a change affects only cells that bind afterwards; a refresh is needed
     * to show or hide marks on visible cells. Defaults to true.
     */
    public boolean showSelect = true;
}
