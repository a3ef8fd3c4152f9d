/*
 * Shows transfer records, one row per TransferRecordBean, with its time, a file count with total
 * size, and a nested list of the record's files. The record's type picks both the layout and the
 * child adapter. Types 1 and 2 use a three-column grid of picture or video cells. Types 3 to 5 use
 * a vertical list of audio, app or contact rows. The outer showSelect flag and item-click listener
 * are copied into each child adapter when a row binds, so both must be set before binding or
 * followed by a refresh.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.SelectFileBean;
import flc.ast.bean.TransferRecordBean;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.view.container.StkRecycleView;

public class TransferRecordAdapter extends StkProviderMultiAdapter<TransferRecordBean> {

    public class TransferRecordProvider extends BaseItemProvider<TransferRecordBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_transfer_record;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TransferRecordBean data) {
            helper.setText(R.id.tvTransferRecordItemTime, data.getTime());
            // The total is accumulated in a long, so it holds sums past the int range. Files of
            // 1,000 and 2,048 bytes give 3,048. An empty list gives a total of 0 and a count of 0.
            long totalSize = 0;
            for (SelectFileBean bean : data.getList()) {
                totalSize += bean.getSize();
            }
            // The text is the file count, then the count label, then
            // ConvertUtils.byte2FitMemorySize of the total with 2.
            helper.setText(R.id.tvTransferRecordItemDesc, data.getList().size() + getContext().getString(R.string.file_count_text) + ConvertUtils.byte2FitMemorySize(totalSize, 2));
            // Each handled case sets the visibility of both nested lists, because a recycled
            // holder may last have shown the other one. A type outside 1 to 5 changes neither list
            // nor its adapter, so the row keeps whatever the holder showed before.
            switch (data.getType()) {
                case 1:
                    helper.getView(R.id.rvTransferRecordItemImgList).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rvTransferRecordItemList).setVisibility(View.GONE);
                    StkRecycleView rvTransferRecordItemImgList = helper.getView(R.id.rvTransferRecordItemImgList);
                    // A new layout manager and child adapter are created on every bind, replacing
                    // whatever the recycled row held.
                    rvTransferRecordItemImgList.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    PictureRecordAdapter pictureRecordAdapter = new PictureRecordAdapter();
                    // The flag is copied before setList, so the child cells use it on their first
                    // bind.
                    pictureRecordAdapter.showSelect = showSelect;
                    rvTransferRecordItemImgList.setAdapter(pictureRecordAdapter);
                    pictureRecordAdapter.setList(data.getList());
                    // The child adapter gets the outer listener object itself. A click therefore
                    // reports the child adapter and the position within this record's file list,
                    // not the record's own position.
                    pictureRecordAdapter.setOnItemClickListener(TransferRecordAdapter.this.getOnItemClickListener());
                    break;
                case 2:
                    helper.getView(R.id.rvTransferRecordItemImgList).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rvTransferRecordItemList).setVisibility(View.GONE);
                    StkRecycleView rvTransferRecordItemImgListVideo = helper.getView(R.id.rvTransferRecordItemImgList);
                    rvTransferRecordItemImgListVideo.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    // Same path as type 1 but with VideoRecordAdapter cells, which also show each
                    // file's duration.
                    VideoRecordAdapter videoRecordAdapter = new VideoRecordAdapter();
                    videoRecordAdapter.showSelect = showSelect;
                    rvTransferRecordItemImgListVideo.setAdapter(videoRecordAdapter);
                    videoRecordAdapter.setList(data.getList());
                    videoRecordAdapter.setOnItemClickListener(TransferRecordAdapter.this.getOnItemClickListener());
                    break;
                case 3:
                    helper.getView(R.id.rvTransferRecordItemImgList).setVisibility(View.GONE);
                    helper.getView(R.id.rvTransferRecordItemList).setVisibility(View.VISIBLE);
                    // List types use the second RecyclerView, laid out vertically and not
                    // reversed.
                    RecyclerView rvTransferRecordItemListAudio = helper.getView(R.id.rvTransferRecordItemList);
                    rvTransferRecordItemListAudio.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    AudioRecordAdapter audioRecordAdapter = new AudioRecordAdapter();
                    // The audio, app and contact adapters take the flag through a field named
                    // selectMode instead of showSelect.
                    audioRecordAdapter.selectMode = showSelect;
                    rvTransferRecordItemListAudio.setAdapter(audioRecordAdapter);
                    audioRecordAdapter.setList(data.getList());
                    audioRecordAdapter.setOnItemClickListener(TransferRecordAdapter.this.getOnItemClickListener());
                    break;
                case 4:
                    helper.getView(R.id.rvTransferRecordItemImgList).setVisibility(View.GONE);
                    helper.getView(R.id.rvTransferRecordItemList).setVisibility(View.VISIBLE);
                    RecyclerView rvTransferRecordItemListApp = helper.getView(R.id.rvTransferRecordItemList);
                    rvTransferRecordItemListApp.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    AppRecordAdapter appRecordAdapter = new AppRecordAdapter();
                    appRecordAdapter.selectMode = showSelect;
                    rvTransferRecordItemListApp.setAdapter(appRecordAdapter);
                    appRecordAdapter.setList(data.getList());
                    appRecordAdapter.setOnItemClickListener(TransferRecordAdapter.this.getOnItemClickListener());
                    break;
                case 5:
                    helper.getView(R.id.rvTransferRecordItemImgList).setVisibility(View.GONE);
                    helper.getView(R.id.rvTransferRecordItemList).setVisibility(View.VISIBLE);
                    RecyclerView rvTransferRecordItemListContacts = helper.getView(R.id.rvTransferRecordItemList);
                    rvTransferRecordItemListContacts.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    ContactsRecordAdapter contactsRecordAdapter = new ContactsRecordAdapter();
                    contactsRecordAdapter.selectMode = showSelect;
                    rvTransferRecordItemListContacts.setAdapter(contactsRecordAdapter);
                    contactsRecordAdapter.setList(data.getList());
                    contactsRecordAdapter.setOnItemClickListener(TransferRecordAdapter.this.getOnItemClickListener());
                    break;
            }
        }
    }

    public TransferRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(40));
        addItemProvider(new TransferRecordProvider());
    }

    /**
     * Defaults to false. It is read at bind time and passed down to every child adapter made for a
     * row.
     */
    public boolean showSelect = false;
}
