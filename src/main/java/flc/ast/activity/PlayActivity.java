/*
 * Video player for the static videoPath. Playback starts as soon as the data is set up, and a
 * single button toggles between pause and play, swapping its icon each time.
 */
package flc.ast.activity;

import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPlayBinding;

import kwxx.mlyxh.lmw.R;

/**
 * Plays videoPath; the icon shows azant while playing and abof while paused or finished.
 */
public class PlayActivity extends BaseAc<ActivityPlayBinding> {
    /** Set before this screen starts. */
    public static String videoPath;

    @Override
    public int onCreate() {
        return R.layout.activity_play;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.ivPlay.setOnClickListener(this);
        // When playback reaches the end, the icon switches to its paused look so it matches a
        // stopped player.
        mDataBinding.videoView.setOnCompletionListener(mp -> mDataBinding.ivPlay.setImageResource(R.drawable.abof));
    }

    @Override
    public void initData() {
        // videoPath must be set before the screen starts; it is read only here.
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.start();
        mDataBinding.ivPlay.setImageResource(R.drawable.azant);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivPlay) {
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.videoView.pause();
                mDataBinding.ivPlay.setImageResource(R.drawable.abof);
            } else {
                mDataBinding.videoView.start();
                mDataBinding.ivPlay.setImageResource(R.drawable.azant);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground, and the icon switches to paused.
        // After returning, the user must tap to continue.
        if (mDataBinding.videoView.isPlaying()) {
            mDataBinding.videoView.pause();
            mDataBinding.ivPlay.setImageResource(R.drawable.abof);
        }
    }
}
