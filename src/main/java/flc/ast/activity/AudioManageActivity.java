/*
 * Asks for an audio permission, then lists the audio files that MediaLoader.loadAudio returns. In
 * edit mode the user can mark several files and delete them through the ContentResolver. Each mark
 * is kept in two places: the AudioBean's selected flag drives the rows, and listDelete holds the
 * same beans for deletion, so every click path updates both. The method isSelectAll() compares the
 * two counts to set the field isSelectAll and the select-all icon. Leaving edit mode, whether by
 * back or after a deletion, clears listDelete, hides the selection controls and reloads from
 * MediaLoader.
 */
package flc.ast.activity;

import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.SelAudioAdapter;
import flc.ast.databinding.ActivityAudioManageBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class AudioManageActivity extends BaseAc<ActivityAudioManageBinding> {

    private SelAudioAdapter audioAdapter;
    private boolean isEdit = false, isSelectAll = false;
    /**
     * Beans marked for deletion, kept equal to the set of adapter items whose selected flag is
     * true.
     */
    private List<AudioBean> listDelete = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_audio_manage;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivAudioManageBack.setOnClickListener(view -> onBackPressed());
        mDataBinding.rvAudio.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        audioAdapter = new SelAudioAdapter();
        audioAdapter.showSelect = isEdit;
        mDataBinding.rvAudio.setAdapter(audioAdapter);
        audioAdapter.setOnItemClickListener(this);

        mDataBinding.ivAudioManageEdit.setOnClickListener(this);
        mDataBinding.llSelectAll.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Nothing loads until the permission is granted; on denial only a toast is shown.
        getPermission();
    }

    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO").reqPermissionDesc(getString(R.string.get_music_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean permanent) {
                        ToastUtils.showShort(R.string.no_permission);
                    }

                    @Override
                    public void onGranted() {
                        getData();
                    }
                }).request();
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void accept(List<AudioBean> audioBeans) {
                // A null or empty result shows the empty view llEmpty in place of the list.
                if (audioBeans != null && audioBeans.size() > 0) {
                    audioAdapter.setList(audioBeans);
                    mDataBinding.rvAudio.setVisibility(View.VISIBLE);
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvAudio.setVisibility(View.GONE);
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                emitter.onNext(MediaLoader.loadAudio());
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isEdit) {
            isEdit = false;
            listDelete.clear();
            // Only showSelect is reset here. The rows redraw when getData passes a non-empty list
            // to setList.
            audioAdapter.showSelect = isEdit;
            getData();
            mDataBinding.ivAudioManageEdit.setVisibility(View.VISIBLE);
            mDataBinding.llDelete.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivAudioManageEdit) {
            isEdit = true;
            audioAdapter.showSelect = true;
            audioAdapter.notifyDataSetChanged();
            // Nothing is selected yet, so the select-all flag and icon start from the counts.
            isSelectAll();
            mDataBinding.ivAudioManageEdit.setVisibility(View.GONE);
            mDataBinding.llDelete.setVisibility(View.VISIBLE);
        } else if (id == R.id.llSelectAll) {
            // Clearing listDelete first means select-all never adds a bean twice, and deselect-all
            // leaves the list empty.
            listDelete.clear();
            if (isSelectAll) {
                for (AudioBean bean : audioAdapter.getValidData()) {
                    bean.setSelected(false);
                }
            } else {
                for (AudioBean bean : audioAdapter.getValidData()) {
                    bean.setSelected(true);
                    listDelete.add(bean);
                }
            }
            isSelectAll();
            audioAdapter.notifyDataSetChanged();
        } else if (id == R.id.tvDelete) {
            if (listDelete.size() == 0) return;
            delete();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (isEdit) {
            // Taps outside edit mode do nothing. A tap in edit mode flips the item's flag and adds
            // or removes the same bean in listDelete.
            if (audioAdapter.getItem(position).isSelected()) {
                audioAdapter.getItem(position).setSelected(false);
                // The bean itself is passed to remove, not its index.
                listDelete.remove(audioAdapter.getItem(position));
                audioAdapter.notifyDataSetChanged();
            } else {
                listDelete.add(audioAdapter.getItem(position));
                audioAdapter.getItem(position).setSelected(true);
                audioAdapter.notifyDataSetChanged();
            }
            isSelectAll();
        }
    }

    private void isSelectAll() {
        // With 5 items, marking all gives 5 == 5, so the flag is true and the aquanxuan icon
        // shows; unmarking one gives 4 != 5 and the aweiquanx icon. An empty list gives 0 == 0, so
        // the flag is true with nothing marked.
        if (listDelete.size() == audioAdapter.getValidData().size()) {
            mDataBinding.ivSelectAll.setImageResource(R.drawable.aquanxuan);
            isSelectAll = true;
        } else {
            mDataBinding.ivSelectAll.setImageResource(R.drawable.aweiquanx);
            isSelectAll = false;
        }
    }

    private void delete() {
        showDialog(getString(R.string.delete_ing));
        // The Handler is bound to the looper of the thread that handled the click. Deletion starts
        // 1000 ms after the dialog appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void accept(String s) {
                        // Runs after all the deletes. It leaves edit mode the same way
                        // onBackPressed does and reloads, so the deleted files drop out of the
                        // list.
                        listDelete.clear();
                        isEdit = false;
                        audioAdapter.showSelect = isEdit;
                        getData();
                        dismissDialog();
                        ToastUtils.showShort(getString(R.string.delete_suc));
                        mDataBinding.ivAudioManageEdit.setVisibility(View.VISIBLE);
                        mDataBinding.llDelete.setVisibility(View.GONE);
                    }

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // Each marked bean's URI string is parsed and passed to
                        // ContentResolver.delete; the row count that delete returns is not read.
                        for (int i = 0; i < listDelete.size(); i++) {
                            mContext.getContentResolver().delete(Uri.parse(listDelete.get(i).getUri()), null, null);
                        }
                        // The emitted value only triggers accept, which ignores it.
                        emitter.onNext("");
                    }
                });
            }
        }, 1000L);
    }
}
