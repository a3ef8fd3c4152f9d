/*
 * Lists the device's documents of a few fixed MIME types and lets the user open one in an external
 * viewer or select several and delete them. getData fills listShow from MediaLoader and hands it
 * to the adapter. isEdit decides whether a row tap opens the document or toggles its selection.
 * listDelete holds the selected beans, and isSelectAll reflects whether every row is selected.
 * getData runs again after the permission is granted, after edit mode is left and after a
 * deletion, so each reload rebuilds the beans with their select flag false.
 */
package flc.ast.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.SelDocAdapter;
import flc.ast.bean.MyDocBean;
import flc.ast.databinding.ActivityDocManageBinding;
import flc.ast.utils.MimeHelper;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class DocManageActivity extends BaseAc<ActivityDocManageBinding> {

    private SelDocAdapter docAdapter;
    /**
     * Cleared at the start of every getData call and then refilled with new beans, so selections
     * never survive a reload.
     */
    private List<MyDocBean> listShow = new ArrayList<>();
    /**
     * Must match the rows whose select flag is true. Beans are added only when they are
     * unselected, so a bean cannot appear twice as long as the flag and this list stay in step.
     */
    private List<MyDocBean> listDelete = new ArrayList<>();
    private boolean isEdit = false;
    private boolean isSelectAll = false;

    @Override
    public int onCreate() {
        return R.layout.activity_doc_manage;
    }

    @Override
    public void initData() {
        // Documents are loaded only from the permission's granted callback; no denial branch is
        // registered.
        getPermission();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.root);
        mDataBinding.ivDocManageBack.setOnClickListener(v -> onBackPressed());

        mDataBinding.rvDoc.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        docAdapter = new SelDocAdapter();
        docAdapter.showSelect = isEdit;
        mDataBinding.rvDoc.setAdapter(docAdapter);
        docAdapter.setOnItemClickListener(this);

        mDataBinding.ivDocManageEdit.setOnClickListener(this);
        mDataBinding.llSelectAll.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves selection mode and reloads instead of closing the screen. The
        // reload is what clears the visible checkmarks.
        if (isEdit) {
            isEdit = false;
            listDelete.clear();
            docAdapter.showSelect = isEdit;
            getData();
            mDataBinding.ivDocManageEdit.setVisibility(View.VISIBLE);
            mDataBinding.llDelete.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivDocManageEdit:
                isEdit = true;
                docAdapter.showSelect = isEdit;
                docAdapter.notifyDataSetChanged();
                // Nothing is selected yet, so the select-all flag and icon start from the counts.
                isSelectAll();
                mDataBinding.ivDocManageEdit.setVisibility(View.GONE);
                mDataBinding.llDelete.setVisibility(View.VISIBLE);

                break;
            case R.id.llSelectAll:
                // Both branches rebuild the selection from an empty list. For example, with 5 rows
                // and 2 selected, select-all sets all 5 flags and leaves 5 entries, and
                // isSelectAll then turns the flag true.
                listDelete.clear();
                if (isSelectAll) {
                    //取消全选
                    for (MyDocBean myDocBean : docAdapter.getValidData()) {
                        myDocBean.setSelect(false);
                    }
                } else {
                    //全选
                    for (MyDocBean myDocBean : docAdapter.getValidData()) {
                        myDocBean.setSelect(true);
                        listDelete.add(myDocBean);
                    }
                }
                isSelectAll();
                docAdapter.notifyDataSetChanged();
                break;
            case R.id.tvDelete:
                // Tapping delete with nothing selected does nothing, so no dialog or deletion
                // starts.
                if (listDelete.size() == 0) return;
                delete();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Selection only works in edit mode. The tapped bean's flag and its membership in
        // listDelete are changed together, then the select-all state is computed again from the
        // counts.
        if (isEdit) {
            if (docAdapter.getItem(position).isSelect()) {
                docAdapter.getItem(position).setSelect(false);
                listDelete.remove(docAdapter.getItem(position));
                docAdapter.notifyDataSetChanged();
            } else {
                listDelete.add(docAdapter.getItem(position));
                docAdapter.getItem(position).setSelect(true);
                docAdapter.notifyDataSetChanged();
            }
            isSelectAll();
        } else {
            // The shared MimeHelper is created lazily under a class lock, so concurrent first uses
            // build only one instance.
            synchronized (MimeHelper.class) {
                if (MimeHelper.instance == null) {
                    MimeHelper.instance = new MimeHelper();
                }
            }
            MimeHelper mimeHelper = MimeHelper.instance;
            File file = FileUtils.getFileByPath(docAdapter.getItem(position).getPath());
            // open the document in an external viewer
            try {
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? UriUtils.file2Uri(file) : Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, mimeHelper.getMimeType(file));
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(R.string.no_viewer);
            }
        }
    }

    private void getPermission() {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_all_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }
                })
                .request();
    }

    private void getData() {
        // Only documents with these MIME types are requested from MediaLoader.
        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("application/msword");
        mimeTypes.add("application/vnd.ms-excel");
        mimeTypes.add("application/vnd.ms-powerpoint");
        mimeTypes.add("application/pdf");
        mimeTypes.add("text/plain");
        listShow.clear();
        // doBackground's emitted list is handed to accept, which builds the beans and updates the
        // views.
        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                emitter.onNext(MediaLoader.loadDoc(mimeTypes));
            }

            @Override
            public void accept(List<MediaInfo> list) {
                if (list.size() > 0) {
                    for (MediaInfo mediaInfo : list) {
                        listShow.add(new MyDocBean(mediaInfo.getName(),
                                mediaInfo.getPath(),
                                mediaInfo.getUri(),
                                ConvertUtils.byte2FitMemorySize(mediaInfo.getSize(), 3),
                                TimeUtils.millis2String(FileUtils.getFileLastModified(mediaInfo.getPath()), "yyyy/MM/dd"),
                                false));
                    }
                }
                // With no matching documents, the empty placeholder is shown in place of the list.
                if (listShow.size() > 0) {
                    docAdapter.setList(listShow);
                    mDataBinding.rvDoc.setVisibility(View.VISIBLE);
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvDoc.setVisibility(View.GONE);
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void delete() {
        // A progress dialog is shown and deletion starts one second later, on RxUtil's background
        // callback.
        showDialog(getString(R.string.delete_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        for (int i = 0; i < listDelete.size(); i++) {
                            // Each document is removed through the content resolver using the Uri
                            // string stored in its bean, not its file path.
                            mContext.getContentResolver().delete(Uri.parse(listDelete.get(i).getUri()), null, null);
                        }
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String s) {
                        // Selection and edit mode are reset before the reload, so the reloaded
                        // rows show without checkboxes.
                        listDelete.clear();
                        isEdit = false;
                        docAdapter.showSelect = isEdit;
                        getData();
                        dismissDialog();
                        ToastUtils.showShort(getString(R.string.delete_suc));
                        mDataBinding.ivDocManageEdit.setVisibility(View.VISIBLE);
                        mDataBinding.llDelete.setVisibility(View.GONE);
                    }
                });
            }
        }, 1000);

    }

    /**
     * Compares the selection count with the adapter's row count. With 0 rows and 0 selected the
     * counts are equal, so the flag becomes true and the all-selected icon shows.
     */
    private void isSelectAll() {
        if (listDelete.size() == docAdapter.getValidData().size()) {
            //全选
            mDataBinding.ivSelectAll.setImageResource(R.drawable.aquanxuan);
            isSelectAll = true;
        } else {
            //取消全选
            mDataBinding.ivSelectAll.setImageResource(R.drawable.aweiquanx);
            isSelectAll = false;
        }
    }
}
