/*
 * Launcher screen. A set of buttons opens each tool screen, and below them the saved user albums
 * are rebuilt from CollectionSpUtils every time the screen resumes. A new album starts with
 * FileSelectActivity, opened for a result. The returned paths land in a dialog grid whose first
 * tile reopens the picker, so picks add up across several rounds. Saving reads the name, wraps
 * each picked path in an AlbumBean, appends a new MyAlbumBean to the stored list and redraws the
 * album rows.
 */
package flc.ast;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.activity.AlbumDetailActivity;
import flc.ast.activity.ApkManageActivity;
import flc.ast.activity.AudioManageActivity;
import flc.ast.activity.DocManageActivity;
import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.FileSelectActivity;
import flc.ast.activity.LocalAlbumActivity;
import flc.ast.activity.PhoneMemoryActivity;
import flc.ast.activity.TransferFileActivity;
import flc.ast.activity.TransferRecordActivity;
import flc.ast.adapter.AddDataAdapter;
import flc.ast.bean.AlbumBean;
import flc.ast.bean.MyAlbumBean;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.utils.CollectionSpUtils;

import java.util.ArrayList;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.event.EventStatProxy;

/**
 * Launcher: one entry per tool, then the user's albums. New album picks media through
 * FileSelectActivity ("ListPath") and names the album in a dialog that shows the picks.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {
    /**
     * Both picker launches, the New album button and the dialog's add tile, use this request code,
     * so onActivityResult handles them the same way.
     */
    private static final int REQ_PICK = 1;

    /**
     * This is non-null only while the new-album dialog is open, because the dismiss listener
     * clears it. onActivityResult uses it to choose between building a new dialog and adding to
     * the open one.
     */
    private Dialog albumDialog;
    /**
     * Holds the dialog's grid data. It is created together with albumDialog and reused by later
     * picker results while that dialog is open.
     */
    private AddDataAdapter addDataAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        // Every view listed here is routed to onClickCallback through the base activity's click
        // handling.
        int[] ids = {R.id.tvHomeStorage, R.id.tvHomeLocalAlbum, R.id.tvHomeDoc, R.id.tvHomeAudio, R.id.tvHomeApk,
                R.id.tvHomeSend, R.id.tvHomeReceive, R.id.tvHomeRecord, R.id.tvHomeNewAlbum};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows are rebuilt on every resume, so they match the stored list each time the screen
        // returns to the front.
        showAlbums();
    }

    private void showAlbums() {
        // The container is cleared first so that repeated resumes don't stack duplicate rows.
        mDataBinding.llHomeAlbums.removeAllViews();
        List<MyAlbumBean> albums = CollectionSpUtils.getAlbumList();
        // A null list means nothing has been stored yet, and the container stays empty.
        if (albums == null) return;
        for (MyAlbumBean album : albums) {
            // Passing attachToRoot as false gives the row the container's layout params; the row
            // is added explicitly below.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_home_album, mDataBinding.llHomeAlbums, false);
            tv.setText(getString(R.string.album_item, album.getName(), album.getList().size()));
            tv.setOnClickListener(v -> {
                // The album is handed over through a static field, which must be set before the
                // screen starts.
                AlbumDetailActivity.myBean = album;
                startActivity(AlbumDetailActivity.class);
            });
            mDataBinding.llHomeAlbums.addView(tv);
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tvHomeStorage) {
            startActivity(PhoneMemoryActivity.class);
        } else if (id == R.id.tvHomeLocalAlbum) {
            startActivity(LocalAlbumActivity.class);
        } else if (id == R.id.tvHomeDoc) {
            startActivity(DocManageActivity.class);
        } else if (id == R.id.tvHomeAudio) {
            startActivity(AudioManageActivity.class);
        } else if (id == R.id.tvHomeApk) {
            startActivity(ApkManageActivity.class);
        } else if (id == R.id.tvHomeSend) {
            startActivity(TransferFileActivity.class);
        } else if (id == R.id.tvHomeReceive) {
            startActivity(FileScanQrActivity.class);
        } else if (id == R.id.tvHomeRecord) {
            startActivity(TransferRecordActivity.class);
        } else if (id == R.id.tvHomeNewAlbum) {
            startActivityForResult(new Intent(this, FileSelectActivity.class), REQ_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled picks and intents without data are all ignored.
        if (requestCode != REQ_PICK || resultCode != RESULT_OK || data == null) return;
        // The picker returns its paths as a serialized list under "ListPath".
        List<String> picks = (List<String>) data.getSerializableExtra("ListPath");
        // The first round builds the dialog, which also creates addDataAdapter. Later rounds while
        // the dialog is open append to the same grid. For example, picking 3 files and then 2
        // leaves the add tile plus 5 paths.
        if (albumDialog == null) {
            showAlbumDialog();
        }
        addDataAdapter.addData(picks);
    }

    private void showAlbumDialog() {
        albumDialog = new Dialog(mContext, R.style.DialogStyle);
        albumDialog.setOwnerActivity(this);
        albumDialog.setContentView(R.layout.dialog_new_album);
        EditText etName = albumDialog.findViewById(R.id.etNewAlbumName);
        RecyclerView rvData = albumDialog.findViewById(R.id.rvNewAlbumData);
        rvData.setLayoutManager(new GridLayoutManager(mContext, 4));
        addDataAdapter = new AddDataAdapter();
        // Position 0 is the add tile.
        List<String> list = new ArrayList<>();
        // An empty string stands as the item for the add tile; save skips it again.
        list.add("");
        addDataAdapter.setList(list);
        // Only the add tile reacts to taps; tapping a picked item does nothing.
        addDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                startActivityForResult(new Intent(this, FileSelectActivity.class), REQ_PICK);
            }
        });
        rvData.setAdapter(addDataAdapter);
        albumDialog.findViewById(R.id.tvNewAlbumCancel).setOnClickListener(v -> albumDialog.dismiss());
        albumDialog.findViewById(R.id.tvNewAlbumSave).setOnClickListener(v -> {
            // The name is trimmed, so a name made only of spaces counts as empty and the dialog
            // stays open.
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(R.string.please_input_album_name);
                return;
            }
            List<AlbumBean> items = new ArrayList<>();
            // Starting at index 1 skips the add-tile item. If only the tile is present, the
            // sublist is empty and the album is saved with no items.
            for (String path : addDataAdapter.getValidData().subList(1, addDataAdapter.getValidData().size())) {
                items.add(new AlbumBean(path));
            }
            List<MyAlbumBean> albums = CollectionSpUtils.getAlbumList();
            // A null list means no album has been stored yet.
            if (albums == null) albums = new ArrayList<>();
            // The current time in milliseconds becomes the album id.
            albums.add(new MyAlbumBean(String.valueOf(System.currentTimeMillis()), name, items));
            // The whole list is written back, with the new album appended at the end.
            CollectionSpUtils.setAlbumList(albums);
            albumDialog.dismiss();
            showAlbums();
        });
        // The field is cleared on any dismiss (cancel, save or back), so the next picker result
        // starts a new dialog with only the add tile.
        albumDialog.setOnDismissListener(d -> albumDialog = null);
        albumDialog.show();
    }
}
