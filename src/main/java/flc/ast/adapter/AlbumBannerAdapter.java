/*
 * Shows AlbumBean items as banner pages, each an image with a play icon laid over it.
 * onCreateHolder inflates item_album_banner and ImageTitleHolder looks up both views once per
 * page, so onBindView only loads data.path with Glide and sets the icon's visibility.
 */
package flc.ast.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import flc.ast.bean.AlbumBean;

import java.util.List;

import kwxx.mlyxh.lmw.R;

/**
 * Banner pages for AlbumBean items. Each page loads data.path, and ImageUtils.isImage(data.path)
 * decides whether the play icon shows.
 */
public class AlbumBannerAdapter extends BannerAdapter<AlbumBean, AlbumBannerAdapter.ImageTitleHolder> {
    public AlbumBannerAdapter(List<AlbumBean> imageTitleDataList) {
        super(imageTitleDataList);
    }

    @Override
    public AlbumBannerAdapter.ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new AlbumBannerAdapter.ImageTitleHolder(BannerUtils.getView(parent, R.layout.item_album_banner));
    }


    @Override
    public void onBindView(AlbumBannerAdapter.ImageTitleHolder holder, AlbumBean data, int position, int size) {
        //图片加载自己实现
        Glide.with(holder.itemView)
                .load(data.path)
                .into(holder.image);
        // Both branches set the visibility because holders are reused between pages; a page that
        // skipped this step would keep the icon state of the item shown there before.
        if (ImageUtils.isImage(data.path)) {
            holder.playIcon.setVisibility(View.GONE);
        } else {
            holder.playIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the two views found once in the constructor, so binding a page needs no further
     * lookups.
     */
    public class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageView playIcon;

        public ImageTitleHolder(@NonNull View view) {
            super(view);
            this.image = view.findViewById(R.id.ivAlbumBannerItemImg);
            this.playIcon = view.findViewById(R.id.ivPlay);
        }
    }
}
