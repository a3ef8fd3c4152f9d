/*
 * Lists MusicBean entries as item_video_music rows showing the bean's image resource and name,
 * with a selector marker visible only on selected beans. Unlike the other adapters here, it
 * registers a StkEmptyProvider before its item provider.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MusicBean;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class VideoMusicAdapter extends StkProviderMultiAdapter<MusicBean> {

    public class VideoMusicProvider extends BaseItemProvider<MusicBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_music;
        }

        @Override
        public void convert(BaseViewHolder helper, MusicBean data) {
            // getMusicImage is passed to setImageResource, so it must be a drawable resource id,
            // not a path or URL.
            helper.setImageResource(R.id.ivVideoMusicImage, data.getMusicImage());
            helper.setText(R.id.tvVideoMusicName, data.getMusicName());
            // The marker is hidden when the bean is not selected; isSelected false gives setGone
            // with true.
            helper.setGone(R.id.ivVideoMusicSelector, !data.isSelected());
        }
    }

    public VideoMusicAdapter() {
        addItemProvider(new StkEmptyProvider<>(78));
        addItemProvider(new VideoMusicProvider());
    }
}
