/*
 * Shows album images grouped by date. Each AlbumGroupBean row prints its date and image count and
 * hosts a nested three-column grid filled by a new LocalAlbumItemAdapter. Image clicks go to
 * whatever item-click listener this outer adapter holds when the row binds. That listener
 * therefore reports the inner adapter and the position inside that group.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.AlbumGroupBean;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.view.container.StkRecycleView;

public class LocalAlbumAdapter extends StkProviderMultiAdapter<AlbumGroupBean> {

    public class LocalAlbumGroupProvider extends BaseItemProvider<AlbumGroupBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_local_album;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, AlbumGroupBean data) {
            // Two spaces separate the date from the count, so a group with 4 images shows its date
            // followed by "  (4)".
            helper.setText(R.id.tvLocalAlbumItemDate,
                data.date + "  (" + data.list.size() + ")");
            StkRecycleView rvLocalAlbumItemList = helper.getView(R.id.rvLocalAlbumItemList);
            // A new layout manager and adapter are made on every bind, so a recycled row drops the
            // previous group's grid instead of reusing it.
            rvLocalAlbumItemList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            LocalAlbumItemAdapter localAlbumItemAdapter = new LocalAlbumItemAdapter();
            rvLocalAlbumItemList.setAdapter(localAlbumItemAdapter);
            localAlbumItemAdapter.setList(data.list);
            // The listener is read at bind time. If it is set on this adapter after rows have
            // bound, those rows' grids stay without it until they rebind.
            localAlbumItemAdapter.setOnItemClickListener(LocalAlbumAdapter.this.getOnItemClickListener());
        }
    }

    public LocalAlbumAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(125));
        addItemProvider(new LocalAlbumGroupProvider());
    }
}
