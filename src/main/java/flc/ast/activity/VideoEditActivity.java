/*
 * Video editor screen. It keeps a main video path, plays it in a VideoView, and offers a tool bar
 * that opens one of four tool fragments in a shared panel. Tools are created on first use, kept in
 * mTools by their INDEX, and shown by hiding the others in a single transaction. Playback views,
 * the text sticker layer and mode are public fields, and mode picks which tool Apply and Back
 * reach. Save copies the main video path into Movies in a background callback and has the media
 * scanner index the copy.
 */
package flc.ast.activity;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.imgedit.view.TextStickerView;

import flc.ast.BaseAc;
import flc.ast.BaseEditVideoFragment;
import flc.ast.databinding.ActivityVideoEditBinding;
import flc.ast.fragment.VideoMusicFragment;
import flc.ast.fragment.VideoSpeedFragment;
import flc.ast.fragment.VideoTailorFragment;
import flc.ast.fragment.VideoTextFragment;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.utils.RxUtil;

/**
 * Video editor: plays the main video and offers four tools (trim, music, text, speed). A tool's
 * result replaces the main video when applied; save copies the main video into Movies.
 */
public class VideoEditActivity extends BaseAc<ActivityVideoEditBinding> {
    /** The video to edit; set before this screen starts. */
    public static String mEditVideoPath;

    public VideoView mVideoView;
    /** Play / pause icon: azant while playing, abof while paused. */
    public ImageView mImageView;
    /**
     * The text sticker layer over the video, taken from the binding and exposed as a public field.
     */
    public TextStickerView mTextStickerView;
    /** The video being played: the main video or a tool's result not applied yet. */
    public String mPlayVideo;
    /** INDEX of the tool shown, 0 while the tool bar shows. */
    public int mode;
    /**
     * The applied result that save copies. It changes only through changeMainPath.
     */
    private String mMainPath;
    /** The tools by INDEX (1..4), created on first use. */
    private final BaseEditVideoFragment<?>[] mTools = new BaseEditVideoFragment<?>[5];

    @Override
    public int onCreate() {
        return R.layout.activity_video_edit;
    }

    @Override
    public void initView() {
        mVideoView = mDataBinding.videoView;
        mImageView = mDataBinding.ivPlay;
        mTextStickerView = mDataBinding.textStickerView;
        // When the video ends, the icon is reset to its paused look.
        mVideoView.setOnCompletionListener(mp -> mImageView.setImageResource(R.drawable.abof));
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.tvSave.setOnClickListener(this);
        mDataBinding.tvTailor.setOnClickListener(this);
        mDataBinding.tvMusic.setOnClickListener(this);
        mDataBinding.tvText.setOnClickListener(this);
        mDataBinding.tvSpeed.setOnClickListener(this);
        mDataBinding.tvToolBack.setOnClickListener(this);
        mDataBinding.tvApply.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // mEditVideoPath must be set before the screen starts; it becomes both the main video and
        // the playing video.
        changeMainPath(mEditVideoPath, true);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivPlay:
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    mImageView.setImageResource(R.drawable.abof);
                } else {
                    mVideoView.start();
                    mImageView.setImageResource(R.drawable.azant);
                }
                break;
            case R.id.tvSave:
                save();
                break;
            case R.id.tvTailor:
                showTool(VideoTailorFragment.INDEX);
                break;
            case R.id.tvMusic:
                showTool(VideoMusicFragment.INDEX);
                break;
            case R.id.tvText:
                showTool(VideoTextFragment.INDEX);
                break;
            case R.id.tvSpeed:
                showTool(VideoSpeedFragment.INDEX);
                break;
            case R.id.tvToolBack:
                // The panel's back button goes through onBackPressed, so it closes the open tool
                // the same way the system back key does.
                onBackPressed();
                break;
            case R.id.tvApply:
                apply();
                break;
            default:
                break;
        }
    }

    public String getMainPath() {
        return mMainPath;
    }

    /** Makes path the main video; replay plays it from the start. */
    public void changeMainPath(String path, boolean replay) {
        mMainPath = path;
        // mPlayVideo is reset as well, so any preview of an unapplied tool result is dropped.
        mPlayVideo = path;
        // When replay is false, only the two paths change and the VideoView keeps whatever it has
        // loaded.
        if (replay) {
            mVideoView.setVideoPath(path);
            mVideoView.seekTo(1);
            mVideoView.start();
            mImageView.setImageResource(R.drawable.azant);
        }
    }

    /** Shows the tool bar in place of the tool panel. */
    public void showFunc() {
        mDataBinding.llFunc.setVisibility(View.VISIBLE);
        // Only visibility changes here; the tool fragments stay added and keep their state.
        mDataBinding.llFragment.setVisibility(View.GONE);
    }

    private void showTool(int index) {
        // The slot is null when this tool has not been opened yet.
        BaseEditVideoFragment<?> tool = mTools[index];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every other created tool is hidden, so only one is visible in the shared container.
        for (BaseEditVideoFragment<?> other : mTools) {
            if (other != null && other != tool) {
                transaction.hide(other);
            }
        }
        boolean created = tool == null;
        // A new tool is created, stored in its slot and added in the same transaction that hides
        // the others.
        if (created) {
            tool = newTool(index);
            mTools[index] = tool;
            transaction.add(R.id.flFragment, tool);
        } else {
            transaction.show(tool);
        }
        mDataBinding.llFunc.setVisibility(View.GONE);
        mDataBinding.llFragment.setVisibility(View.VISIBLE);
        // commitNow runs synchronously, so the fragment is attached before onShow is called below.
        transaction.commitNow();
        // a new tool calls onShow itself from initData
        if (!created) {
            tool.onShow();
        }
    }

    /**
     * Any index other than the first three gives the speed tool; showTool passes only the four
     * INDEX constants.
     */
    private static BaseEditVideoFragment<?> newTool(int index) {
        switch (index) {
            case VideoTailorFragment.INDEX:
                return VideoTailorFragment.newInstance();
            case VideoMusicFragment.INDEX:
                return VideoMusicFragment.newInstance();
            case VideoTextFragment.INDEX:
                return VideoTextFragment.newInstance();
            default:
                return VideoSpeedFragment.newInstance();
        }
    }

    private void apply() {
        // With mode 0, nothing happens. Each cast matches the slot's type because newTool builds
        // the fragment for that same INDEX.
        switch (mode) {
            case VideoTailorFragment.INDEX:
                ((VideoTailorFragment) mTools[mode]).applyTailorVideo();
                break;
            case VideoMusicFragment.INDEX:
                ((VideoMusicFragment) mTools[mode]).applyMusicVideo();
                break;
            case VideoTextFragment.INDEX:
                ((VideoTextFragment) mTools[mode]).applyTextVideo();
                break;
            case VideoSpeedFragment.INDEX:
                ((VideoSpeedFragment) mTools[mode]).applySpeedVideo();
                break;
            default:
                break;
        }
    }

    /** Copies the main video into the public Movies folder, where the album screens find it. */
    private void save() {
        // The copy comes from mMainPath, so a tool result that is only previewed in mPlayVideo and
        // not applied is not saved.
        String src = mMainPath;
        // The target is the Movies folder on primary external storage, named from the current time
        // in milliseconds.
        File dest = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MOVIES + "/video_"
                + System.currentTimeMillis() + ".mp4");
        showDialog(getString(R.string.video_saving));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // The boolean result of the copy is passed to accept, which reports success or
                // failure.
                emitter.onNext(FileUtils.copy(src, dest.getPath()));
            }

            @Override
            public void accept(Boolean ok) {
                dismissDialog();
                if (ok) {
                    // Scanning makes the copy visible through the media store.
                    MediaScannerConnection.scanFile(mContext, new String[]{dest.getPath()}, null, null);
                    ToastUtils.showShort(getString(R.string.video_save_success, dest.getPath()));
                } else {
                    ToastUtils.showShort(R.string.video_save_fail);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes the open tool. The screen is left only when mode is 0 or that tool has
        // not been created.
        if (mode != 0 && mTools[mode] != null) {
            mTools[mode].backToMain();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses while the screen is in the background, and the icon is kept in step with
        // the player.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mImageView.setImageResource(R.drawable.abof);
        }
    }
}
