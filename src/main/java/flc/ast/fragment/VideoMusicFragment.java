/*
 * Music tool of the video editor screen reached through mVideoEditActivity: it lists five bundled
 * tracks, and a tap mixes the chosen one into the current main video. The mix copies the raw
 * resource to a temp file, runs EpEditor.music into a new temp mp4, then plays the result without
 * committing it. mClickClose, toggled by llClose, sets whether the original audio is kept at
 * volume 1 or muted at 0. applyMusicVideo commits the mixed file as the new main path; backToMain
 * restores the main video and returns to the function list.
 */
package flc.ast.fragment;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseEditVideoFragment;
import flc.ast.adapter.VideoMusicAdapter;
import flc.ast.bean.MusicBean;
import flc.ast.databinding.FragmentVideoMusicBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileUtil;

public class VideoMusicFragment extends BaseEditVideoFragment<FragmentVideoMusicBinding> {
    /**
     * Written into mVideoEditActivity.mode while this tool is shown; backToMain sets the mode back
     * to 0.
     */
    public static final int INDEX = 2;
    private List<MusicBean> mMusicBeanList;
    /**
     * Output of the last mix, empty when nothing has been mixed; only a non-empty path that
     * differs from the main path is ever committed.
     */
    private String mMusicPath;
    private VideoMusicAdapter mMusicAdapter;
    /**
     * Index of the highlighted track, kept so the next tap only has to clear that one entry.
     */
    private int tmpPos;
    /**
     * True keeps the video's own sound in the mix, false mutes it.
     */
    private boolean mClickClose = true;
    /**
     * Passed as the first volume argument of EpEditor.music, set from mClickClose just before each
     * mix.
     */
    private float voiceCount = 0f;

    private void getMusicData() {
        // The music_name array needs at least five entries, or names[4] throws.
        String[] names = getResources().getStringArray(R.array.music_name);
        mMusicBeanList.add(new MusicBean(R.raw.music1, names[0], R.drawable.ayy1, false));
        mMusicBeanList.add(new MusicBean(R.raw.music2, names[1], R.drawable.ayy2, false));
        mMusicBeanList.add(new MusicBean(R.raw.music3, names[2], R.drawable.ayy3, false));
        mMusicBeanList.add(new MusicBean(R.raw.music4, names[3], R.drawable.ayy4, false));
        mMusicBeanList.add(new MusicBean(R.raw.music5, names[4], R.drawable.ayy5, false));
        mMusicAdapter.setList(mMusicBeanList);
    }

    public static VideoMusicFragment newInstance() {
        return new VideoMusicFragment();
    }

    @Override
    public void initData() {
        // getMusicData needs the list and adapter created in initView; onShow then clears the
        // selection and sets the mode.
        getMusicData();
        onShow();
    }

    @Override
    public void initView() {
        mMusicBeanList = new ArrayList<>();
        mMusicPath = "";
        tmpPos = 0;
        mDataBinding.rvMusic.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mMusicAdapter = new VideoMusicAdapter();
        mDataBinding.rvMusic.setAdapter(mMusicAdapter);
        mMusicAdapter.setOnItemClickListener(this);

        mDataBinding.llClose.setOnClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_video_music;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any toggling happens.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.llClose:
                // ivClose is selected exactly when the original sound is muted; the change only
                // affects the next mix, not one already made.
                if (mClickClose) {
                    mClickClose = false;
                    mDataBinding.ivClose.setSelected(true);
                } else {
                    mClickClose = true;
                    mDataBinding.ivClose.setSelected(false);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
        // The previous highlight is cleared first, so only one track is marked at a time.
        mMusicAdapter.getItem(tmpPos).setSelected(false);
        mMusicAdapter.getItem(position).setSelected(true);
        tmpPos = position;
        mMusicAdapter.notifyDataSetChanged();

        // Playback is paused during the mix, and the play/pause icon is swapped to match.
        if (mVideoEditActivity.mVideoView.isPlaying()) {
            mVideoEditActivity.mVideoView.pause();
            mVideoEditActivity.mImageView.setImageResource(R.drawable.abof);
        }

        showDialog(getString(R.string.video_music_loading) + "0%");
        // EpEditor needs a file path, so the raw resource is first copied to a temp file.
        String musicPath = saveToSDCard(mMusicAdapter.getItem(position).getMusicUrl());
        // Each mix writes to a freshly generated path, and mMusicPath keeps it for
        // applyMusicVideo.
        mMusicPath = FileUtil.generateFilePath("/appTmpVideo", ".mp4");
        if (mClickClose) {
            voiceCount = 1.0f;
        } else {
            voiceCount = 0f;
        }
        // Inputs are the current main video and the copied track, with the original-sound volume
        // from voiceCount and the music volume fixed at 1.5.
        EpEditor.music(mVideoEditActivity.getMainPath(), musicPath, mMusicPath, voiceCount, 1.5f, new OnEditorListener() {
            @Override
            public void onSuccess() {
                // Editor callbacks can arrive off the main thread, so view work is posted to the
                // UI thread, through the editor screen, which stays set after the user leaves it.
                mVideoEditActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // The copied track is removed once the mix has used it.
                        FileUtils.delete(musicPath);
                        // The mixed file becomes the playing video only; the main path stays
                        // unchanged until applyMusicVideo.
                        mVideoEditActivity.mPlayVideo = mMusicPath;
                        mVideoEditActivity.mVideoView.setVideoPath(mMusicPath);
                        mVideoEditActivity.mVideoView.seekTo(1);
                        mVideoEditActivity.mVideoView.start();
                        mVideoEditActivity.mImageView.setImageResource(R.drawable.azant);
                    }
                });
            }

            @Override
            public void onFailure() {
                mVideoEditActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // The temp files of a failed mix are left in place; only the dialog and a
                        // toast are shown.
                        ToastUtils.showShort(R.string.video_music_fail);
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                // Progress comes as a fraction and is shown as a percentage, so 0.42 is displayed
                // as 42%.
                mVideoEditActivity.runOnUiThread(() -> showDialog(mVideoEditActivity.getString(R.string.video_music_loading) + Math.round(progress * 100) + "%"));
            }
        });
    }

    /**
     * Reads the whole resource into memory in 10-byte chunks, then writes it in one go; returns
     * the new file path, or null after an IOException.
     */
    private String saveToSDCard(int id) {
        try {
            InputStream inputStream = getResources().openRawResource(id);
            String filepath = FileUtil.generateFilePath("/appTmpVideo", ".mp4");
            File file = new File(filepath);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[10];
            int count = 0;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            byte[] content = outputStream.toByteArray();
            fileOutputStream.write(content);
            outputStream.close();
            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return filepath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onShow() {
        // The null check covers calls made before initView has created the adapter.
        if (mMusicAdapter != null) {
            // Only the highlight is cleared; tmpPos returns to 0 without marking track 0.
            mMusicAdapter.getItem(tmpPos).setSelected(false);
            tmpPos = 0;
            mMusicAdapter.notifyDataSetChanged();
        }
        mMusicPath = "";
        mVideoEditActivity.mode = INDEX;
    }

    @Override
    public void backToMain() {
        // An uncommitted mix is forgotten here, so a later applyMusicVideo cannot pick it up.
        if (!TextUtils.isEmpty(mMusicPath) && !mMusicPath.equals(mVideoEditActivity.getMainPath())) {
            mMusicPath = "";
        }
        // The preview goes back to the main video from its start, whatever mix was last shown.
        mVideoEditActivity.mVideoView.setVideoPath(mVideoEditActivity.getMainPath());
        mVideoEditActivity.mVideoView.seekTo(1);
        mVideoEditActivity.mVideoView.start();
        mVideoEditActivity.mImageView.setImageResource(R.drawable.azant);
        mVideoEditActivity.mode = 0;
        mVideoEditActivity.showFunc();
    }

    public void applyMusicVideo() {
        if (!TextUtils.isEmpty(mMusicPath) && !mMusicPath.equals(mVideoEditActivity.getMainPath())) {
            // After a commit, backToMain replays the new main video.
            mVideoEditActivity.changeMainPath(mMusicPath, true);
            ToastUtils.showShort(R.string.video_music_success);
        }
        backToMain();
    }
}
