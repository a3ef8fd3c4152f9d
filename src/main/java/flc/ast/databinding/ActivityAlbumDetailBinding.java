/*
 * Looks up a Banner, a RecyclerView and a TextView by id under the root view, once, in the
 * constructor, and exposes them as final public fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import kwxx.mlyxh.lmw.R;

public class ActivityAlbumDetailBinding extends ViewDataBinding {
    public final Banner banner;
    public final RecyclerView rvAlbumDetail;
    public final TextView tvAlbumDetailTitle;

    /**
     * A field stays null when no view in root's tree carries that id.
     */
    public ActivityAlbumDetailBinding(View root) {
        super(root);
        banner = root.findViewById(R.id.banner);
        rvAlbumDetail = root.findViewById(R.id.rvAlbumDetail);
        tvAlbumDetailTitle = root.findViewById(R.id.tvAlbumDetailTitle);
    }
}
