/*
 * Fills each item_local_album_item cell with the image at an AlbumImageBean's path, loaded by
 * Glide into the cell's ImageView. LocalAlbumAdapter creates one of these for every date group in
 * its nested grid.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.AlbumImageBean;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class LocalAlbumItemAdapter extends StkProviderMultiAdapter<AlbumImageBean> {

    public class LocalAlbumItemProvider extends BaseItemProvider<AlbumImageBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_local_album_item;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, AlbumImageBean data) {
            // Loading into the same ImageView replaces any earlier Glide request on it, so a
            // recycled cell does not end up showing the previous path's image.
            Glide.with(getContext()).load(data.path).into((ImageView) helper.getView(R.id.ivLocalAlbumItemImg));
        }
    }

    public LocalAlbumItemAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(125));
        addItemProvider(new LocalAlbumItemProvider());
    }
}
