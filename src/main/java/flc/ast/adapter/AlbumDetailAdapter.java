/*
 * Binds AlbumBean items into a list where each row has two image views and a selection mark. The
 * item's selected flag decides which image view Glide loads item.path into: the selected view with
 * the mark shown, or the plain view with the mark hidden. Only one of the two image views is
 * visible at a time.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.AlbumBean;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class AlbumDetailAdapter extends StkProviderMultiAdapter<AlbumBean> {
    public AlbumDetailAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(80));
        addItemProvider(new AlbumDetailItemProvider());
    }

    /**
     * Uses view type 1 and the item_album_detail layout for every row.
     */
    public class AlbumDetailItemProvider extends BaseItemProvider<AlbumBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_album_detail;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, AlbumBean item) {
            // Each branch sets all three visibilities. Without that, a recycled row could show the
            // image or mark of the item it held before, for example a selected mark on an
            // unselected item.
            if (item.selected) {
                //图片加载自己实现
                Glide.with(getContext())
                        .load(item.path)
                        .into((ImageView) helper.getView(R.id.ivAlbumDetailItemSelImg));
                helper.getView(R.id.ivAlbumDetailItemSelImg).setVisibility(View.VISIBLE);
                helper.getView(R.id.ivAlbumDetailItemImg).setVisibility(View.GONE);
                helper.getView(R.id.ivAlbumDetialItemSel).setVisibility(View.VISIBLE);
            } else {
                //图片加载自己实现
                Glide.with(getContext())
                        .load(item.path)
                        .into((ImageView) helper.getView(R.id.ivAlbumDetailItemImg));
                helper.getView(R.id.ivAlbumDetailItemSelImg).setVisibility(View.GONE);
                helper.getView(R.id.ivAlbumDetailItemImg).setVisibility(View.VISIBLE);
                helper.getView(R.id.ivAlbumDetialItemSel).setVisibility(View.GONE);
            }
        }
    }
}
