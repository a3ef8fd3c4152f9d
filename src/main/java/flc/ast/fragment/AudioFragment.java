/*
 * Loads the device's audio on a background thread through MediaLoader and lets the user add tracks
 * to, or remove them from, the shared transfer selection. accept puts the list into
 * SelAudioAdapter or shows emptyLayout. A row click flips that row's selected flag, then adds or
 * removes a type-3 SelectFileBean keyed by the track's uri in SelectFileManager's selectedFiles.
 * After that it asks the hosting TransferFileActivity to refresh its count. mInstance and
 * selAudioAdapter are assigned in initView and used by both callbacks.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.TransferFileActivity;
import flc.ast.adapter.SelAudioAdapter;
import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.FragmentAudioBinding;
import flc.ast.utils.SelectFileManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;

public class AudioFragment extends BaseNoModelFragment<FragmentAudioBinding> {

    /**
     * The same singleton that AppFragment uses, so audio and app picks share one selectedFiles
     * list.
     */
    private SelectFileManager mInstance;
    private SelAudioAdapter selAudioAdapter;

    /**
     * Unlike loadApks in AppFragment, this shows no loading dialog while MediaLoader runs.
     */
    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                emitter.onNext(MediaLoader.loadAudio());
            }

            @Override
            public void accept(List<AudioBean> audioBeanList) {
                // A null or empty result shows emptyLayout and hides recyclerView. The adapter keeps
                // its earlier list.
                if (audioBeanList != null && audioBeanList.size() != 0) {
                    selAudioAdapter.setList(audioBeanList);
                    mDataBinding.recyclerView.setVisibility(View.VISIBLE);
                    mDataBinding.emptyLayout.setVisibility(View.GONE);
                } else {
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                    mDataBinding.emptyLayout.setVisibility(View.VISIBLE);
                }

            }

        });
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        mInstance = SelectFileManager.getInstance();
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        selAudioAdapter = new SelAudioAdapter();
        mDataBinding.recyclerView.setAdapter(selAudioAdapter);
        // Row clicks are routed to this fragment's onItemClickCallback.
        selAudioAdapter.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_audio;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Flips the row's own flag and redraws the list. Whether the track is in selectedFiles is
        // settled by the search below, not by this flag.
        selAudioAdapter.getItem(position).setSelected(!selAudioAdapter.getItem(position).isSelected());
        selAudioAdapter.notifyDataSetChanged();
        boolean isSave = false;
        // Starts at -1 so that after the increment it holds the matching entry's position. For
        // example, a match on the first entry gives 0.
        int index = -1;
        for (SelectFileBean bean : mInstance.selectedFiles) {
            index++;
            // Audio entries store the uri as their path, which is why the uri is compared with
            // getPath here.
            if (selAudioAdapter.getItem(position).getUri().equals(bean.getPath())) {
                isSave = true;
                break;
            }
        }
        if (isSave) {
            // An int argument, so the entry is removed by position.
            mInstance.selectedFiles.remove(index);
        } else {
            SelectFileBean fileBean = new SelectFileBean();
            // Type 3 marks audio entries, beside the type 4 that AppFragment uses for apps.
            fileBean.setType(3);
            fileBean.setName(selAudioAdapter.getItem(position).getName());
            fileBean.setPath(selAudioAdapter.getItem(position).getUri());
            // The size is the value the AudioBean carries from MediaLoader; no file is opened
            // here.
            fileBean.setSize(selAudioAdapter.getItem(position).getSize());
            mInstance.selectedFiles.add(fileBean);
        }
        ((TransferFileActivity) mContext).refreshDataCount(mInstance);
    }
}
