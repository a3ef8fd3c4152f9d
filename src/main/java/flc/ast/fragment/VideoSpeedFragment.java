/*
 * Speed tool of the video editor screen: a seek bar chooses a playback speed, and applySpeedVideo
 * re-encodes the current main video at that speed through EpVideoEditor.changeSpeed. On success
 * the output becomes the new main path and backToMain replays it and returns to the function list.
 * On failure only a toast is shown and the tool stays open. onShow marks the editor's mode as this
 * tool.
 */
package flc.ast.fragment;

import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.ve.VideoEditorManager;
import com.stark.ve.core.IEditorListener;
import com.stark.ve.core.epeditor.EpVideoEditor;

import flc.ast.BaseEditVideoFragment;
import flc.ast.databinding.FragmentVideoSpeedBinding;
import flc.ast.view.BubbleSeekBar;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.utils.ProgressConvertUtil;

public class VideoSpeedFragment extends BaseEditVideoFragment<FragmentVideoSpeedBinding> {

    public static final int INDEX = 4;

    /**
     * Full scale of the seek bar, used when its progress is turned into a speed.
     */
    private static final int MAX_PROGRESS = 100;

    /**
     * Starts at normal speed and changes only when the user drags the bar, not from the initial
     * bar position.
     */
    private float mCurSpeed = 1F;

    public static VideoSpeedFragment newInstance() {
        return new VideoSpeedFragment();
    }

    @Override
    public void initData() {
        onShow();
    }

    @Override
    public void initView() {
        // Sets where the thumb first appears; mCurSpeed does not follow this until the user moves
        // the bar.
        mDataBinding.bubbleSeekBar.setProgress(21.0F);
        mDataBinding.bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
                if (fromUser) {
                    // map the seek bar progress onto a 0.25x - 4x speed
                    mCurSpeed = ProgressConvertUtil.progress2value(progress, 0.25F, 4.0F, MAX_PROGRESS);
                    // The bar's value field receives the speed itself, not the raw progress.
                    mDataBinding.bubbleSeekBar.value = mCurSpeed;
                }
            }

        });
    }

    public void applySpeedVideo() {
        // Playback is paused during the re-encode, and the play/pause icon is swapped to match.
        if (mVideoEditActivity.mVideoView.isPlaying()) {
            mVideoEditActivity.mVideoView.pause();
            mVideoEditActivity.mImageView.setImageResource(R.drawable.abof);
        }
        showDialog(getString(R.string.video_speed_loading) + "0%");
        ((EpVideoEditor) VideoEditorManager.editor).changeSpeed(mVideoEditActivity.getMainPath(), mCurSpeed, 1,
            new IEditorListener() {
                @Override
                public void onSuccess(String filePath) {
                    dismissDialog();
                    ToastUtils.showShort(R.string.video_speed_success);
                    // The main path is changed before backToMain, so the preview reloads the
                    // sped-up file.
                    mVideoEditActivity.changeMainPath(filePath, true);
                    backToMain();
                }

                @Override
                public void onFailure(String errMsg) {
                    dismissDialog();
                    // centred toast, no offset
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(R.string.video_speed_fail);
                }

                @Override
                public void onProgress(int progress) {
                    // Unlike the music tool, progress arrives here already as a whole percentage.
                    // Read through the editor screen, as the tool is detached once the user has left.
                    showDialog(mVideoEditActivity.getString(R.string.video_speed_loading) + progress + "%");
                }
            });
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_video_speed;
    }

    @Override
    public void onShow() {
        mVideoEditActivity.mode = INDEX;
    }

    @Override
    public void backToMain() {
        mVideoEditActivity.mVideoView.setVideoPath(mVideoEditActivity.getMainPath());
        mVideoEditActivity.mVideoView.seekTo(1);
        mVideoEditActivity.mVideoView.start();
        mVideoEditActivity.mImageView.setImageResource(R.drawable.azant);
        mVideoEditActivity.mode = 0;
        mVideoEditActivity.showFunc();
    }
}
