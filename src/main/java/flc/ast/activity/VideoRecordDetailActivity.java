/*
 * Plays one video whose path a caller must store in the static videoPath before this screen opens,
 * with one button that toggles between playing and paused. initData calls setPlayer, which loads
 * the path, registers a completion listener and starts playback; onResume seeks and starts again
 * each time the screen comes back. The button shows azant while the video plays and abof while it
 * is paused or finished, and every branch that starts or pauses playback sets the matching icon
 * first.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoRecordDetailBinding;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.event.EventStatProxy;

public class VideoRecordDetailActivity extends BaseAc<ActivityVideoRecordDetailBinding> {

    /**
     * Static, so it is shared by every instance and keeps its last value after the screen closes;
     * it is read only in setPlayer, during initData.
     */
    public static String videoPath;

    @Override
    public int onCreate() {
        return R.layout.activity_video_record_detail;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.ivPlayStart.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        // The button's action depends on the player's current state: a playing video is paused and
        // a paused one resumes, so each tap flips both the icon and the playback.
        if (v.getId() == R.id.ivPlayStart) {
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.ivPlayStart.setImageResource(R.drawable.abof);
                mDataBinding.videoView.pause();
            } else {
                mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
                mDataBinding.videoView.start();
            }
        }
    }

    @Override
    public void initData() {
        setPlayer();
    }

    private void setPlayer() {
        mDataBinding.videoView.setVideoPath(videoPath);
        // seekTo(1) puts the position at 1 ms from the start; the same call is repeated on
        // completion and in onResume so every restart begins there.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When the video ends the icon goes back to abof and the position returns to 1 ms,
                // so the next tap on the button plays from the start.
                mDataBinding.ivPlayStart.setImageResource(R.drawable.abof);
                mDataBinding.videoView.seekTo(1);
            }
        });
        mDataBinding.videoView.seekTo(1);
        mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
        mDataBinding.videoView.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first open this runs after initData has already started playback, so start is
        // called twice; on later returns it restarts the video from 1 ms instead of resuming where
        // it stopped.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
        mDataBinding.videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
