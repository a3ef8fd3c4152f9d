package flc.ast.fragment;

import android.graphics.Color;
import android.view.Gravity;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.banshengyanyu.bottomtrackviewlib.interfaces.ClipVideoListener;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.ve.VideoEditorManager;
import com.stark.ve.core.IEditorListener;
import com.stark.ve.core.epeditor.EpVideoEditor;

import flc.ast.BaseEditVideoFragment;
import flc.ast.databinding.FragmentVideoTailorBinding;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.utils.MediaUtil;

public class VideoTailorFragment extends BaseEditVideoFragment<FragmentVideoTailorBinding> implements ClipVideoListener {

    /**
     * Thumb positions from the last clip slider move. Both stay 0 until a slider moves and go back
     * to 0 after a successful cut, and applyTailorVideo treats that as no range chosen.
     */
    private long tailorStartTime;
    private long tailorEndTime;
    /**
     * The value this tool writes into the editor activity's mode while it is shown.
     */
    public static final int INDEX = 1;

    public static VideoTailorFragment newInstance() {
        return new VideoTailorFragment();
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_video_tailor;
    }

    @Override
    public void initView() {
        tailorStartTime = 0;
        tailorEndTime = 0;
        mDataBinding.trackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.trackView.setMode(TrackModel.ClipMode.CLIP);
        // Loads the main video into the track, passing 0 and the file's full duration as the
        // bounds.
        mDataBinding.trackView.loadVideo(mVideoEditActivity.getMainPath(), MediaUtil.getDuration(mVideoEditActivity.getMainPath()), true, 0, MediaUtil.getDuration(mVideoEditActivity.getMainPath()), 1.0f);
        mDataBinding.trackView.getClipVideoTrackView().setBorderColor(Color.parseColor("#FFFFFF"));
        mDataBinding.trackView.setClipVideoListener(this);
    }

    @Override
    public void initData() {
        onShow();
    }

    public void applyTailorVideo() {
        // Both values at 0 means no slider has moved since the load or the last successful cut, so
        // the cut is refused with a tip.
        if (tailorEndTime == 0 && tailorStartTime == 0) {
            ToastUtils.showShort(R.string.video_tailor_tips);
            return;
        }
        // Playback is paused before cutting, and the overlay image is swapped to the resource
        // paired with the paused state.
        if (mVideoEditActivity.mVideoView.isPlaying()) {
            mVideoEditActivity.mVideoView.pause();
            mVideoEditActivity.mImageView.setImageResource(R.drawable.abof);
        }
        // The dialog starts at 0%, and onProgress rewrites it with each reported progress value.
        showDialog(getString(R.string.video_tailor_loading) + "0%");
        IEditorListener listener = new IEditorListener() {
            @Override
            public void onProgress(int progressVal) {
                // Read through the editor screen, as the tool is detached once the user has left.
                showDialog(mVideoEditActivity.getString(R.string.video_tailor_loading) + progressVal + "%");
            }

            @Override
            public void onSuccess(String outputPath) {
                ToastUtils.showShort(R.string.video_tailor_success);
                // The range is cleared, so a second apply with no new slider move is refused by
                // the check at the top.
                tailorStartTime = 0;
                tailorEndTime = 0;
                dismissDialog();
                // The cut file becomes the new main path, so the track reload below and backToMain
                // both work on the trimmed video.
                mVideoEditActivity.changeMainPath(outputPath, true);

                mDataBinding.trackView.loadVideo(mVideoEditActivity.getMainPath(), MediaUtil.getDuration(mVideoEditActivity.getMainPath()), true,
                    0, MediaUtil.getDuration(mVideoEditActivity.getMainPath()), 1.0f);

                backToMain();
            }

            @Override
            public void onFailure(String msg) {
                dismissDialog();
                // centered toast without offset
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(R.string.video_tailor_fail);
            }
        };
        ((EpVideoEditor) VideoEditorManager.editor).cutVideo(mVideoEditActivity.getMainPath(), tailorStartTime, tailorEndTime, listener);
    }

    @Override
    public void onShow() {
        // backToMain sets the mode back to 0.
        mVideoEditActivity.mode = INDEX;
        // Each visit resets the track to clip mode and reloads the current main path, so the
        // sliders range over any video another tool has produced.
        mDataBinding.trackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.trackView.setMode(TrackModel.ClipMode.CLIP);
        mDataBinding.trackView.loadVideo(mVideoEditActivity.getMainPath(), MediaUtil.getDuration(mVideoEditActivity.getMainPath()), true, 0, MediaUtil.getDuration(mVideoEditActivity.getMainPath()), 1.0f);
    }

    @Override
    public void backToMain() {
        // The player reloads the main path so it shows the latest result, then starts and seeks to
        // position 1.
        mVideoEditActivity.mVideoView.setVideoPath(mVideoEditActivity.getMainPath());
        mVideoEditActivity.mImageView.setImageResource(R.drawable.azant);
        mVideoEditActivity.mVideoView.start();
        mVideoEditActivity.mVideoView.seekTo(1);
        // Mode 0 marks the editor's main screen, and showFunc is called once the mode has been
        // reset.
        mVideoEditActivity.mode = 0;
        mVideoEditActivity.showFunc();
    }

    /**
     * The crop and split callbacks stay empty; only the two clip slider callbacks below feed the
     * cut range.
     */
    @Override
    public void cropFirstLeftSliderChange(long startTimeStamp, long duration, long startThumbTimeStamp, long endThumbTimeStamp, long totalVideoDuration) {
    }

    @Override
    public void cropFirstRightSliderChange(long startTimeStamp, long duration, long startThumbTimeStamp, long endThumbTimeStamp, long totalVideoDuration) {

    }

    @Override
    public void cropSecondLeftSliderChange(long startTimeStamp, long duration, long startThumbTimeStamp, long endThumbTimeStamp, long totalVideoDuration) {

    }

    @Override
    public void cropSecondRightSliderChange(long startTimeStamp, long duration, long startThumbTimeStamp, long endThumbTimeStamp, long totalVideoDuration) {

    }

    @Override
    public void clipLeftSliderChange(long startTimeStamp, long startThumbTimeStamp, long endThumbTimeStamp, long startCursorTimeStamp, long endCursorTimeStamp) {
        // Either slider updates both ends from the thumb stamps and ignores the cursor stamps. For
        // example, dragging the left thumb to 2000 with the right thumb at 8000 stores 2000 and
        // 8000.
        tailorStartTime = startThumbTimeStamp;
        tailorEndTime = endThumbTimeStamp;
    }

    @Override
    public void clipRightSliderChange(long startTimeStamp, long startThumbTimeStamp, long endThumbTimeStamp, long startCursorTimeStamp, long endCursorTimeStamp) {
        tailorStartTime = startThumbTimeStamp;
        tailorEndTime = endThumbTimeStamp;
    }

    @Override
    public void splitFirstSliderChange(long startTimeStamp, long duration, long cursorTime, long startThumbTimeStamp, long endThumbTimeStamp) {

    }

    @Override
    public void splitSecondSliderChange(long startTimeStamp, long duration, long cursorTime, long startThumbTimeStamp, long endThumbTimeStamp) {

    }
}
