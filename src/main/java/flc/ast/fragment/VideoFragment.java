package flc.ast.fragment;

/**
 * Lists device videos for picking: PictureFragment with type 2 (same layout and binding).
 */
public class VideoFragment extends PictureFragment {

    @Override
    protected int mediaType() {
        return 2;
    }
}
