/*
 * Fills a list of file path strings, where the first row is always an "add" tile and every other
 * row is a thumbnail of an image or video. Each row comes from one item provider registered with
 * view type 1 and the item_add_data layout. For rows after the first, ImageUtils.isImage(path)
 * decides whether the duration overlay is shown, and Glide loads the thumbnail straight from the
 * path.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

public class AddDataAdapter extends StkProviderMultiAdapter<String> {
    public AddDataAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(100));
        addItemProvider(new AddDataItemProvider());
    }

    /**
     * Binds every row except the first as a media thumbnail, keyed by the adapter position rather
     * than by anything in the item.
     */
    public class AddDataItemProvider extends BaseItemProvider<String> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_add_data;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, String item) {
            // Position 0 never uses its string: it always shows the atianjiawenj2 drawable with
            // the overlay hidden, so the list must hold some entry at index 0 for the add tile to
            // appear.
            if (helper.getAdapterPosition() == 0) {
                helper.getView(R.id.ivAddDataItemBg).setVisibility(View.GONE);
                helper.setImageResource(R.id.ivAddDataItemImg, R.drawable.atianjiawenj2);
            } else {
                // When ImageUtils.isImage(item) holds, the duration overlay stays hidden. Otherwise
                // the overlay is shown with the duration as mm:ss. Either way the image is loaded
                // from the path.
                if (ImageUtils.isImage(item)) {
                    helper.getView(R.id.ivAddDataItemBg).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ivAddDataItemBg).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvAddDataItemDuration, TimeUtil.getMmss(MediaUtil.getDuration(item)));
                }
                // 加载图片，视频时会取第一帧数据
                Glide.with(getContext()).load(item).into((ImageView) helper.getView(R.id.ivAddDataItemImg));
            }
        }
    }
}
