/*
 * Browses external storage as a simple file manager: the entries of the current folder are listed
 * in a RecyclerView, and the user can open folders, go back up or home, sort the list, create a
 * folder, and copy, rename, inspect or delete an entry. mCurrentRootPath holds the folder on
 * screen, and every action that changes it or its contents ends by calling getMoveData on it to
 * rebuild the list. mSelPath holds the entry whose details icon was tapped last, and the more,
 * info, copy, rename and delete actions all read it. A pending copy is stored in SPUtils
 * preferences under "copy_file" and stays there until a paste succeeds; the paste button's
 * visibility follows that value. The add, rename and sort dialogs are built once in initView,
 * while the more and info dialogs get fresh content each time they open, so they show the current
 * selection.
 */
package flc.ast.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zyyoona7.popup.d;
import com.zyyoona7.popup.e;

import flc.ast.BaseAc;
import flc.ast.adapter.DocumentsAdapter;
import flc.ast.databinding.ActivityPhoneMemoryBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.RxUtil;

public class PhoneMemoryActivity extends BaseAc<ActivityPhoneMemoryBinding> {

    /**
     * Backing list for the adapter. getMoveData clears and refills it for each non-empty folder.
     */
    private List<MediaInfo> mMediaBeanList = new ArrayList<>();
    private Dialog mySortDialog;
    private Dialog myAddDialog;
    private Dialog myRenameDialog;
    private Dialog myMoreDialog;
    private Dialog myInfoDialog;
    private DocumentsAdapter mDocumentsAdapter;
    /**
     * Path of the entry whose details icon was tapped. onItemChildClick sets it before the more
     * dialog is built, so the more and info dialogs, the icon choice, copy, rename and delete all
     * see the same entry.
     */
    private String mSelPath;
    /**
     * Folder currently listed. It starts at the external storage root and is reset to it by the
     * home button; back stops at that root.
     */
    private String mCurrentRootPath;
    private EditText editAddText;
    private EditText editRenameText;
    /**
     * Last sort chosen: 0 is name, 1 is date, 2 is size.
     */
    private int sortType;
    /**
     * Menu opened from the more button. initPopMenu replaces it with a new instance on every tap.
     */
    private e mCirclePop;

    @Override
    public int onCreate() {
        return R.layout.activity_phone_memory;
    }

    @Override
    public void initData() {
        // The first listing is the root of external storage.
        mCurrentRootPath = Environment.getExternalStorageDirectory().getPath();
        getMoveData(mCurrentRootPath);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivBack.setOnClickListener(vw -> onBackPressed());
        mDataBinding.ivMore.setOnClickListener(this);
        mDataBinding.ivCopy.setOnClickListener(this);
        mDataBinding.ivHome.setOnClickListener(this);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mDocumentsAdapter = new DocumentsAdapter();
        mDataBinding.rvList.setAdapter(mDocumentsAdapter);
        // Only the row body and its details icon report child clicks; onItemChildClick tells them
        // apart by view id.
        mDocumentsAdapter.addChildClickViewIds(R.id.llDocuments, R.id.ivDocumentsDetails);
        mDocumentsAdapter.setOnItemChildClickListener(this);
        // These three dialogs are created once here, so editAddText and editRenameText exist
        // before any confirm click reads them.
        renameDialog();
        addDialog();
        sortDialog();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only at the storage root; anywhere else it moves up one folder.
        // For example, from /storage/emulated/0/DCIM, getDirName gives "/storage/emulated/0/", and
        // dropping the last character gives "/storage/emulated/0". That equals the root, so the
        // next back closes the screen.
        if (mCurrentRootPath.equals(Environment.getExternalStorageDirectory().getPath())) {
            super.onBackPressed();
        } else {
            // parent directory path, ending with a separator
            mCurrentRootPath = FileUtils.getDirName(mCurrentRootPath);
            // Removing the trailing separator keeps the path in the same form as the root path, so
            // the equals check above can match.
            mCurrentRootPath = mCurrentRootPath.substring(0, mCurrentRootPath.length() - 1);
            getMoveData(mCurrentRootPath);
        }
    }

    /**
     * 获取目标文件
     */
    private void getMoveData(String path) {
        // The paste button shows only while a copied path is stored.
        int copyVisible = TextUtils.isEmpty(SPUtils.getInstance().getString("copy_file", "")) ? View.GONE : View.VISIBLE;
        mDataBinding.ivCopy.setVisibility(copyVisible);
        mDataBinding.tvCurrentPath.setText(path);
        // The listing is not recursive: only the direct children of the folder are shown.
        List<File> listFile = FileUtils.listFilesInDir(FileUtils.getFileByPath(path), false);
        // An empty folder shows the empty view in place of the list.
        if (listFile.size() == 0) {
            mDataBinding.rvList.setVisibility(View.GONE);
            mDataBinding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.rvList.setVisibility(View.VISIBLE);
            mDataBinding.llEmpty.setVisibility(View.GONE);
            mMediaBeanList.clear();
            for (File file : listFile) {
                // lastModified is in milliseconds; dividing by 1000 stores seconds. For example,
                // 1700000000123 ms becomes 1700000000, so sortByDate compares times to the second.
                mMediaBeanList.add(new MediaInfo(file.getPath(), file.getName(), file.length(), file.lastModified() / 1000, null, null));
            }
            // Scrolling to the top makes a newly opened folder start at its first entry.
            mDataBinding.rvList.scrollToPosition(0);
            // A fresh listing comes in listing order; no earlier sort is applied to it again.
            mDocumentsAdapter.setList(mMediaBeanList);
        }
    }

    @Override
    public void onClickCallback(View vw) {
        switch (vw.getId()) {
            case R.id.ivMore:
                // initPopMenu builds a new menu on every tap. The lines below place it as a
                // drop-down anchored to the tapped button.
                initPopMenu();
                d popup = mCirclePop;
                if (!popup.n) {
                    popup.n = true;
                }
                if (popup.a == null) {
                    popup.a();
                }
                popup.h = vw;
                popup.k = 0;
                popup.l = 0;
                popup.i = 2;
                popup.j = 4;
                int xOff = popup.b(vw, 4, popup.e, 0);
                int yOff = popup.c(vw, 2, popup.f, popup.l);
                if (popup.m) {
                    popup.d().getViewTreeObserver()
                            .addOnGlobalLayoutListener(new com.zyyoona7.popup.c(popup));
                }
                PopupWindowCompat.showAsDropDown(popup.a, vw, xOff, yOff, 0);
                break;
            case R.id.ivHome:
                // Home jumps straight to the storage root, however deep the current folder is.
                mCurrentRootPath = Environment.getExternalStorageDirectory().getPath();
                getMoveData(mCurrentRootPath);
                break;
            case R.id.ivCopy:
                copy();
                break;
            case R.id.tvDialogSortTime:
                mySortDialog.dismiss();
                // Each sort reorders the adapter's current data in place and then refreshes the
                // rows.
                sortByDate(mDocumentsAdapter.getData());
                break;
            case R.id.tvDialogSortSize:
                mySortDialog.dismiss();
                sortBySize(mDocumentsAdapter.getData());
                break;
            case R.id.tvDialogSortName:
                mySortDialog.dismiss();
                sortByName(mDocumentsAdapter.getData());
                break;
            case R.id.tvDialogAddCancel:
                editAddText.setText("");
                myAddDialog.dismiss();
                break;
            case R.id.tvDialogAddConfirm:
                String nowAddFileName = editAddText.getText().toString();
                // On empty input the toast shows and the method returns with the dialog still
                // open, so the user can type a name.
                if (TextUtils.isEmpty(nowAddFileName)) {
                    ToastUtils.showShort(getText(R.string.please_input_video_name));
                    return;
                }
                // The new folder is created inside the folder on screen. mkdirs also creates
                // missing parent folders, so a name such as "a/b" makes two levels.
                File file = new File(mCurrentRootPath, nowAddFileName);
                // If a file or folder of that name already exists, only a message is shown and
                // nothing is changed.
                if (!file.exists()) {
                    if (file.mkdirs()) {
                        ToastUtils.showShort(R.string.add_file_s);
                        getMoveData(mCurrentRootPath);
                    } else {
                        ToastUtils.showShort(R.string.add_file_f);
                    }
                } else {
                    ToastUtils.showShort(R.string.is_file);
                }
                // The field is cleared after every outcome except empty input, so the next add
                // starts blank.
                editAddText.setText("");
                myAddDialog.dismiss();
                break;
            case R.id.tvDialogRenameCancel:
                editRenameText.setText("");
                myRenameDialog.dismiss();
                break;
            case R.id.tvDialogRenameConfirm:
                String nowName = editRenameText.getText().toString();
                if (TextUtils.isEmpty(nowName)) {
                    ToastUtils.showShort(getText(R.string.please_input_video_name));
                    return;
                }
                String mSrcPath = mSelPath;
                // The user types only the base name; a file's extension is kept, a folder or a
                // file without one takes the name as typed.
                String ext = FileUtils.isDir(mSelPath) ? "" : FileUtils.getFileExtension(mSelPath);
                // Example: for /x/report.pdf, typing "notes" gives "notes.pdf"; for the folder
                // /x/Music, typing "Songs" gives "Songs".
                String mDestPath = ext.isEmpty() ? nowName : nowName + "." + ext;
                File dstFile = FileUtils.getFileByPath(mSrcPath);
                // The rename runs only if the source exists, the new name is not blank and the new
                // name differs from the current one.
                if (dstFile != null && dstFile.exists() && !StringUtils.isSpace(mDestPath) && !mDestPath.equals(dstFile.getName())) {
                    File newFile = new File(dstFile.getParent() + File.separator + mDestPath);
                    // If the target name already exists, nothing is renamed. The list is refreshed
                    // either way and no message is shown.
                    if (!newFile.exists()) {
                        dstFile.renameTo(newFile);
                    }
                }
                myRenameDialog.dismiss();
                editRenameText.setText("");
                getMoveData(mCurrentRootPath);
                break;
            case R.id.tvDialogMoreCopy:
                myMoreDialog.dismiss();
                // Only the path is stored here. The bytes are copied later by copy(), into
                // whatever folder is on screen when the paste button is tapped.
                SPUtils.getInstance().put("copy_file", mSelPath);
                ToastUtils.showShort(R.string.have_copy);
                mDataBinding.ivCopy.setVisibility(View.VISIBLE);
                break;
            case R.id.tvDialogMoreInfo:
                myMoreDialog.dismiss();
                // infoDialog fills the dialog for the current mSelPath before it is shown.
                infoDialog();
                myInfoDialog.show();
                break;
            case R.id.tvDialogMoreRename:
                myMoreDialog.dismiss();
                myRenameDialog.show();
                break;
            case R.id.tvDialogMoreDelete:
                myMoreDialog.dismiss();
                delete();
                break;
        }
    }

    private void copy() {
        // The stored path is read at paste time; the paste button is visible only when that value
        // is not empty.
        File copyFile = new File(SPUtils.getInstance().getString("copy_file", ""));
        File file = new File(mCurrentRootPath);
        // If the folder on screen no longer exists, it is created again so the copy has a place to
        // go.
        if (!file.exists()) file.mkdirs();
        // The copy keeps the source's name. For example, /a/photo.jpg pasted while /b is on screen
        // becomes /b/photo.jpg.
        File toFile = new File(file.getPath() + File.separator + copyFile.getName());
        // A folder is copied with all it holds, so the copy runs in the background, behind the
        // progress dialog.
        showDialog(getString(R.string.copy_ing));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // Directories and plain files both go through FileUtils.copy.
                emitter.onNext(FileUtils.copy(copyFile, toFile));
            }

            @Override
            public void accept(Boolean copied) {
                dismissDialog();
                // A failed paste, e.g. into the copied folder itself, keeps the pending copy.
                if (!copied) {
                    ToastUtils.showShort(R.string.copy_fail);
                    return;
                }
                ToastUtils.showShort(R.string.copy_suc);
                // The stored path is removed only after a successful paste, so the paste button
                // then hides on refresh.
                SPUtils.getInstance().remove("copy_file");
                getMoveData(mCurrentRootPath);
            }
        });
    }

    private void delete() {
        showDialog(getString(R.string.delete_ing));
        // The delete task starts one second after the tap, while the progress dialog is already on
        // screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<Boolean>() {
                    @Override
                    public void doBackground(ObservableEmitter<Boolean> emitter) {
                        // mSelPath is read when this task runs, about one second after the tap,
                        // not when the delete was chosen.
                        // The emitted value tells whether the deletion succeeded.
                        emitter.onNext(FileUtils.delete(mSelPath));
                    }

                    @Override
                    public void accept(Boolean deleted) {
                        // The list is refreshed before the message, so the deleted entry is
                        // already gone when the toast appears.
                        getMoveData(mCurrentRootPath);
                        dismissDialog();
                        ToastUtils.showShort(getString(deleted ? R.string.delete_suc : R.string.delete_fail));
                    }
                });
            }
        }, 1000);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        if (id == R.id.llDocuments) {
            // The row's stored path is checked on disk each time, so a folder deleted elsewhere is
            // not opened.
            String path = mDocumentsAdapter.getItem(position).getPath();
            // Taps on rows for which FileUtils.isDir(path) is false do nothing.
            if (FileUtils.isDir(path)) {
                mCurrentRootPath = path;
                getMoveData(mCurrentRootPath);
            }
        } else if (id == R.id.ivDocumentsDetails) {
            // mSelPath must be set before moreDialog runs, because moreDialog reads it to fill in
            // the icon, name, date and size.
            mSelPath = mDocumentsAdapter.getItem(position).getPath();
            moreDialog();
            myMoreDialog.show();
        }
    }

    private void addDialog() {
        // The dialog is only configured here; it is shown by onAddFileClick from the popup menu.
        myAddDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_add, null);
        myAddDialog.setContentView(inflate);
        myAddDialog.setCancelable(true);
        Window window = myAddDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        // A factor of 1.0 makes the dialog as wide as the screen.
        p.width = (int) (d.widthPixels * 1.0);
        window.setAttributes(p);

        TextView tvDialogAddCancel = inflate.findViewById(R.id.tvDialogAddCancel);
        TextView tvDialogAddConfirm = inflate.findViewById(R.id.tvDialogAddConfirm);
        editAddText = inflate.findViewById(R.id.etDialogAddName);
        tvDialogAddCancel.setOnClickListener(this);
        tvDialogAddConfirm.setOnClickListener(this);
    }

    private void renameDialog() {
        // Built like the add dialog, but its buttons are the rename cancel and confirm ids, and it
        // opens from the more dialog.
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(inflate);
        myRenameDialog.setCancelable(true);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.widthPixels * 1.0);
        window.setAttributes(p);

        TextView tvDialogRenameCancel = inflate.findViewById(R.id.tvDialogRenameCancel);
        TextView tvDialogRenameConfirm = inflate.findViewById(R.id.tvDialogRenameConfirm);
        editRenameText = inflate.findViewById(R.id.etDialogRename);
        tvDialogRenameCancel.setOnClickListener(this);
        tvDialogRenameConfirm.setOnClickListener(this);
    }

    /**
     * sort by date
     */
    @SuppressLint("NotifyDataSetChanged")
    public void sortByDate(List<MediaInfo> mediaInfos) {
        // Ascending order by modification time in seconds, so the oldest entry comes first.
        sortType = 1;
        Collections.sort(mediaInfos, new Comparator<MediaInfo>() {
            @Override
            public int compare(MediaInfo mediaInfo1, MediaInfo media2) {
                return Long.compare(mediaInfo1.getDateModified(), media2.getDateModified());
            }
        });
        // The whole order can change, so every row is redrawn.
        mDocumentsAdapter.notifyDataSetChanged();
    }

    /**
     * sort by size
     */
    @SuppressLint("NotifyDataSetChanged")
    public void sortBySize(List<MediaInfo> mediaInfos) {
        // Ascending order by the size stored in getMoveData, so the smallest entry comes first.
        sortType = 2;
        Collections.sort(mediaInfos, new Comparator<MediaInfo>() {
            @Override
            public int compare(MediaInfo mediaInfo1, MediaInfo media2) {
                return Long.compare(mediaInfo1.getSize(), media2.getSize());
            }
        });
        mDocumentsAdapter.notifyDataSetChanged();
    }

    /**
     * sort by name
     */
    @SuppressLint("NotifyDataSetChanged")
    public void sortByName(List<MediaInfo> mediaInfos) {
        // Names are compared ignoring case, so "Apple" and "apple" count as equal.
        // Collections.sort is stable, so such names keep their listing order.
        sortType = 0;
        Collections.sort(mediaInfos, new Comparator<MediaInfo>() {
            @Override
            public int compare(MediaInfo mediaInfo1, MediaInfo media2) {
                return mediaInfo1.getName().compareToIgnoreCase(media2.getName());
            }
        });
        mDocumentsAdapter.notifyDataSetChanged();
    }

    private void sortDialog() {
        // The Dialog object is created only once, but it is called only from initView anyway.
        if (mySortDialog == null) {
            mySortDialog = new Dialog(mContext, R.style.DialogStyle);
        }
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_sort, null);
        mySortDialog.setContentView(inflate);
        Window window = mySortDialog.getWindow();
        // At the bottom with y set to 0, the sort choices sit against the bottom edge at full
        // width.
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (d.widthPixels * 1.0);
        params.y = 0;
        window.setAttributes(params);

        TextView tvDialogSortName = inflate.findViewById(R.id.tvDialogSortName);
        TextView tvDialogSortTime = inflate.findViewById(R.id.tvDialogSortTime);
        TextView tvDialogSortSize = inflate.findViewById(R.id.tvDialogSortSize);
        tvDialogSortName.setOnClickListener(this);
        tvDialogSortTime.setOnClickListener(this);
        tvDialogSortSize.setOnClickListener(this);
    }

    /**
     * more
     */
    private void moreDialog() {
        // The Dialog object is reused, but its content is inflated again on every call, so its
        // texts and listeners match the current mSelPath.
        if (myMoreDialog == null) {
            myMoreDialog = new Dialog(mContext, R.style.DialogStyle);
        }
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_more, null);
        myMoreDialog.setContentView(inflate);
        Window window = myMoreDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (d.widthPixels * 1.0);
        params.y = 0;
        window.setAttributes(params);

        ImageView ivDialogMoreIcon = inflate.findViewById(R.id.ivDialogMoreIcon);
        TextView tvDialogMoreName = inflate.findViewById(R.id.tvDialogMoreName);
        TextView tvDialogMoreDate = inflate.findViewById(R.id.tvDialogMoreDate);
        TextView tvDialogMoreSize = inflate.findViewById(R.id.tvDialogMoreSize);
        TextView tvDialogMoreCopy = inflate.findViewById(R.id.tvDialogMoreCopy);
        TextView tvDialogMoreInfo = inflate.findViewById(R.id.tvDialogMoreInfo);
        TextView tvDialogMoreRename = inflate.findViewById(R.id.tvDialogMoreRename);
        TextView tvDialogMoreDelete = inflate.findViewById(R.id.tvDialogMoreDelete);
        tvDialogMoreCopy.setOnClickListener(this);
        tvDialogMoreInfo.setOnClickListener(this);
        tvDialogMoreRename.setOnClickListener(this);
        tvDialogMoreDelete.setOnClickListener(this);

        getIcon(ivDialogMoreIcon);
        // The last-modified time in milliseconds is shown as year/month/day, for example
        // 2023/11/14.
        String date = TimeUtils.millis2String(FileUtils.getFileLastModified(mSelPath), "yyyy/MM/dd");
        String name = FileUtils.getFileName(mSelPath);
        tvDialogMoreName.setText(name);
        tvDialogMoreDate.setText(date);
        // For a directory, this is the size of all its contents.
        tvDialogMoreSize.setText(Formatter.formatFileSize(mContext, FileUtils.getLength(mSelPath)));
    }

    /**
     * file info
     */
    private void infoDialog() {
        if (myInfoDialog == null) {
            myInfoDialog = new Dialog(mContext, R.style.DialogStyle);
        }
        // Fresh content is inflated on each call, as in moreDialog, so the dialog reflects the
        // current selection.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_info, null);
        myInfoDialog.setContentView(inflate);
        Window window = myInfoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (d.widthPixels * 1.0);
        params.y = 0;
        window.setAttributes(params);

        ImageView ivDialogInfoIcon = inflate.findViewById(R.id.ivDialogInfoIcon);
        TextView tvDialogInfoName = inflate.findViewById(R.id.tvDialogInfoName);
        TextView tvDialogInfoDate = inflate.findViewById(R.id.tvDialogInfoDate);
        TextView tvDialogInfoSize = inflate.findViewById(R.id.tvDialogInfoSize);
        TextView tvDialogInfoFileName = inflate.findViewById(R.id.tvDialogInfoFileName);
        TextView tvDialogInfoLocation = inflate.findViewById(R.id.tvDialogInfoLocation);
        TextView tvDialogInfoFileSize = inflate.findViewById(R.id.tvDialogInfoFileSize);
        TextView tvDialogInfoImportDate = inflate.findViewById(R.id.tvDialogInfoImportDate);

        getIcon(ivDialogInfoIcon);
        String birthTime = TimeUtils.millis2String(FileUtils.getFileLastModified(mSelPath), "yyyy/MM/dd");
        String name = FileUtils.getFileName(mSelPath);
        tvDialogInfoName.setText(name);
        tvDialogInfoDate.setText(birthTime);
        tvDialogInfoSize.setText(Formatter.formatFileSize(mContext, FileUtils.getLength(mSelPath)));
        tvDialogInfoFileName.setText(FileUtils.getFileName(mSelPath));
        // Location is the parent folder path as returned by getDirName.
        tvDialogInfoLocation.setText(FileUtils.getDirName(mSelPath));
        // getSize gives a ready-formatted size string, so no Formatter call is needed here.
        tvDialogInfoFileSize.setText(FileUtils.getSize(mSelPath));
        // This date uses the pattern held in the date_name string resource, not the fixed pattern
        // above.
        tvDialogInfoImportDate.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(mSelPath), getString(R.string.date_name)));
    }

    /**
     * source file icon
     */
    private void getIcon(ImageView ivIcon) {
        // A folder is checked first. Files are then matched by MIME type from the path, and then
        // by extension in the order below; the first match wins, and anything left gets the
        // unknown-file icon.
        if (FileUtils.isDir(mSelPath)) {
            ivIcon.setImageResource(R.drawable.awenjian);
        } else {
            if (MimeUtils.isImgMimeType(mSelPath)) {
                ivIcon.setImageResource(R.drawable.atupian2);
            } else if (MimeUtils.isVideoMimeType(mSelPath)) {
                ivIcon.setImageResource(R.drawable.aship);
            } else if (MimeUtils.isAudioMimeType(mSelPath)) {
                ivIcon.setImageResource(R.drawable.ayinp);
            } else if (mSelPath.endsWith(".doc") || mSelPath.endsWith(".docx")) {
                ivIcon.setImageResource(R.drawable.adoc);
            } else if (mSelPath.endsWith(".xls") || mSelPath.endsWith(".xlsx")) {
                ivIcon.setImageResource(R.drawable.axcl);
            } else if (mSelPath.endsWith(".ppt") || mSelPath.endsWith(".pptx")) {
                ivIcon.setImageResource(R.drawable.appt);
            } else if (mSelPath.endsWith(".zip")) {
                ivIcon.setImageResource(R.drawable.ayasuobao);
            } else if (mSelPath.endsWith(".pdf")) {
                ivIcon.setImageResource(R.drawable.apdf);
            } else if (mSelPath.endsWith(".txt")) {
                ivIcon.setImageResource(R.drawable.atxt);
            } else {
                ivIcon.setImageResource(R.drawable.aweizhwenj);
            }
        }
    }

    /**
     * sort
     *
     * @param vw view
     */
    private void onSortClick(View vw) {
        // The popup menu is dismissed, if its window exists, before the sort dialog opens, so both
        // never show at once.
        PopupWindow popupWindow = mCirclePop.a;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        mySortDialog.show();
    }

    /**
     * add file
     *
     * @param vw view
     */
    private void onAddFileClick(View vw) {
        // The menu is closed the same way before the add dialog opens.
        PopupWindow popupWindow = mCirclePop.a;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        myAddDialog.show();
    }

    /**
     * Builds a new menu from R.layout.dialog_file_edit and wires its sort and add entries.
     * onClickCallback calls it on every tap of the more button.
     */
    private void initPopMenu() {
        mCirclePop = new e();
        mCirclePop.b = this;
        mCirclePop.c = null;
        mCirclePop.d = R.layout.dialog_file_edit;
        mCirclePop.g = true;
        mCirclePop.a();
        TextView tvSort = mCirclePop.d() != null ? mCirclePop.d().findViewById(R.id.tvSort) : null;
        TextView tvAddFile = mCirclePop.d() != null ? mCirclePop.d().findViewById(R.id.tvAddFile) : null;
        // Each entry closes the menu and then opens its dialog, which was already built in
        // initView.
        tvSort.setOnClickListener(vw -> onSortClick(vw));
        tvAddFile.setOnClickListener(vw -> onAddFileClick(vw));
    }

}
