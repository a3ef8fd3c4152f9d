/*
 * Shows the device's files (FileHelper type 3) in a three-column grid and lets the user check
 * several. Confirming returns the checked paths to the caller as a list extra named "ListPath"
 * with RESULT_OK. listPath is kept in step with each entry's checked flag by both the select-all
 * button and single taps.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.utils.FileHelper;

import flc.ast.BaseAc;
import flc.ast.adapter.SelFileAdapter;
import flc.ast.databinding.ActivityFileSelectBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class FileSelectActivity extends BaseAc<ActivityFileSelectBinding> {

    private SelFileAdapter selFileAdapter;
    /**
     * Paths of the checked entries, in the order they were checked; this is what is returned.
     */
    private List<String> listPath = new ArrayList<>();
    /**
     * Toggled only by the select-all button and never recomputed from single taps, so the next tap
     * of that button decides from this flag alone.
     */
    private boolean isAllSel = false;

    @Override
    public int onCreate() {
        return R.layout.activity_file_select;
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.root);
        mDataBinding.ivFileSelectBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.tvConfirm.setOnClickListener(this);
        mDataBinding.llAllSel.setOnClickListener(this);

        mDataBinding.rvFile.setLayoutManager(new GridLayoutManager(mContext, 3));
        selFileAdapter = new SelFileAdapter();
        mDataBinding.rvFile.setAdapter(selFileAdapter);
        selFileAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.llAllSel:
                // Both branches rebuild the list from empty, so select-all adds each visible path
                // exactly once.
                listPath.clear();
                if (isAllSel) {
                    isAllSel = false;
                    mDataBinding.ivSelectAll.setImageResource(R.drawable.aweiquanx);
                    for (SelectMediaEntity selectMediaEntity : selFileAdapter.getValidData()) {
                        selectMediaEntity.setChecked(false);
                    }
                } else {
                    isAllSel = true;
                    mDataBinding.ivSelectAll.setImageResource(R.drawable.aquanxuan);
                    for (SelectMediaEntity selectMediaEntity : selFileAdapter.getValidData()) {
                        selectMediaEntity.setChecked(true);
                        listPath.add(selectMediaEntity.getPath());
                    }
                }
                selFileAdapter.notifyDataSetChanged();
                break;
            case R.id.tvConfirm:
                // Confirming with no selection shows a toast and keeps the screen open without
                // setting a result.
                if (listPath.size() == 0) {
                    ToastUtils.showShort(R.string.please_import_file);
                    return;
                }
                Intent intent = new Intent();
                // The ArrayList is Serializable; the cast picks the putExtra overload that stores
                // it whole under "ListPath".
                intent.putExtra("ListPath", (Serializable) listPath);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (selFileAdapter.getItem(position).isChecked()) {
            selFileAdapter.getItem(position).setChecked(false);
            // Removes the first equal path string, which is enough unless two entries share a
            // path.
            listPath.remove(selFileAdapter.getItem(position).getPath());
        } else {
            selFileAdapter.getItem(position).setChecked(true);
            listPath.add(selFileAdapter.getItem(position).getPath());
        }
        // Only the tapped cell is rebound, not the whole grid.
        selFileAdapter.notifyItemChanged(position);
    }

    private void getPermission() {
        StkPermissionHelper
                .permission("stark.permission.ACCESS_ALL_MEDIA")
                .reqPermissionDesc(getString(R.string.get_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }

                    @Override
                    public void onDenied(boolean doNotAskAgain) {
                        // On denial both the grid and the empty placeholder are hidden, leaving
                        // the area blank.
                        mDataBinding.rvFile.setVisibility(View.GONE);
                        mDataBinding.llEmpty.setVisibility(View.GONE);
                    }
                })
                .request();
    }

    private void getData() {
        showDialog(getString(R.string.get_data_ing));
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(FileHelper.getAllFileData(mContext, 3));
            }

            @Override
            public void accept(List<SelectMediaEntity> list) {
                dismissDialog();
                // A null or empty result shows the placeholder and leaves the adapter untouched.
                if (list == null || list.size() <= 0) {
                    mDataBinding.rvFile.setVisibility(View.GONE);
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                selFileAdapter.setList(list);
                mDataBinding.rvFile.setVisibility(View.VISIBLE);
                mDataBinding.llEmpty.setVisibility(View.GONE);
            }
        });
    }

}
