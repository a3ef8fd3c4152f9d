/*
 * Lets the user type text, pick its colour and bake it into the main video. The text and colour
 * are applied to the editor activity's shared TextStickerView, and a layout listener keeps that
 * view the same size as the video view. applyTextVideo hides the sticker's help box and starts an
 * Exporter, which snapshots the view and overlays it on the video. tmpPos tracks the selected
 * colour row, so each selection change clears the old flag before marking the new one.
 */
package flc.ast.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.imgedit.view.TextStickerView;

import flc.ast.BaseEditVideoFragment;
import flc.ast.adapter.ColorAdapter;
import flc.ast.bean.MyColorBean;
import flc.ast.databinding.FragmentVideoTextBinding;

import java.util.ArrayList;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.utils.RxUtil;

public class VideoTextFragment extends BaseEditVideoFragment<FragmentVideoTextBinding> {

    private ColorAdapter mColorAdapter;
    private List<MyColorBean> mColorBeanList;
    private InputMethodManager imm;
    public static final int INDEX = 3;
    /**
     * Adapter position of the selected colour; every change clears the flag at this position
     * first, so only one row is marked.
     */
    private int tmpPos;
    /**
     * Kept so that onShow can detach the listener it added on an earlier visit.
     */
    private View.OnLayoutChangeListener mSizeListener;
    /**
     * Video view size read in onShow; Exporter reads these package-private fields as the overlay
     * size.
     */
    int videoHeight;
    int videoWidth;
    TextStickerView mTextStickerView;

    public static VideoTextFragment newInstance() {
        return new VideoTextFragment();
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_video_text;
    }

    @Override
    public void initView() {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The sticker view belongs to the editor activity rather than this fragment's layout, so
        // it sits over the video.
        mTextStickerView = mVideoEditActivity.mTextStickerView;
        mColorBeanList = new ArrayList<>();
        tmpPos = 0;
        mDataBinding.tvPicTextConfirm.setOnClickListener(this);
        mDataBinding.rvColor.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mColorAdapter = new ColorAdapter();
        mDataBinding.rvColor.setAdapter(mColorAdapter);
        mColorAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        List<MyColorBean> list = new ArrayList<>();
        // Black starts selected, which matches position 0 used by tmpPos and onShow and the black
        // text colour that onShow sets.
        list.add(new MyColorBean("#000000", true));
        list.add(new MyColorBean("#FFFFFF", false));
        list.add(new MyColorBean("#E12D2D", false));
        list.add(new MyColorBean("#FFA8A8", false));
        list.add(new MyColorBean("#FFB652", false));
        list.add(new MyColorBean("#FFF62C", false));
        list.add(new MyColorBean("#79BA56", false));
        list.add(new MyColorBean("#35B9B0", false));
        list.add(new MyColorBean("#3F68BC", false));
        list.add(new MyColorBean("#9F45F1", false));
        list.add(new MyColorBean("#E85C90", false));
        list.add(new MyColorBean("#C0C0C0", false));
        list.add(new MyColorBean("#CA58C9", false));
        list.add(new MyColorBean("#8A72E1", false));
        list.add(new MyColorBean("#46D5AF", false));
        list.add(new MyColorBean("#5E8C4F", false));
        mColorAdapter.setList(list);
        // onShow runs once the list is filled, so the first visit gets the same reset as later
        // ones.
        onShow();
    }

    public void applyTextVideo() {
        if (mVideoEditActivity.mVideoView.isPlaying()) {
            mVideoEditActivity.mVideoView.pause();
            mVideoEditActivity.mImageView.setImageResource(R.drawable.abof);
        }
        showDialog(getString(R.string.video_text_loading) + "0%");
        // The help box is hidden before the export so the snapshot Exporter takes shows only the
        // text.
        mTextStickerView.setShowHelpBox(false);
        RxUtil.create(new Exporter(this));
    }

    @Override
    public void onShow() {
        // The null check covers a call made before initView has built the adapter; otherwise the
        // selection returns to black at position 0.
        if (mColorAdapter != null) {
            mColorAdapter.getItem(tmpPos).setSelect(false);
            tmpPos = 0;
            mColorAdapter.getItem(0).setSelect(true);
            mColorAdapter.notifyDataSetChanged();
        }
        // The size is read from the current layout, and a view not yet laid out gives 0. Later
        // layout changes resize the sticker but do not update these fields.
        videoHeight = mVideoEditActivity.mVideoView.getHeight();
        videoWidth = mVideoEditActivity.mVideoView.getWidth();
        mTextStickerView.setVisibility(View.VISIBLE);
        // The listener of an earlier visit is removed, so only one follows the video view.
        mVideoEditActivity.mVideoView.removeOnLayoutChangeListener(mSizeListener);
        mVideoEditActivity.mVideoView.addOnLayoutChangeListener(mSizeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTextStickerView.getLayoutParams();
                // The sticker takes the video view's new bounds; for example, left 0 and right
                // 1080 give a width of 1080.
                layoutParams.width = right - left;
                layoutParams.height = bottom - top;
                mTextStickerView.setLayoutParams(layoutParams);
            }
        });

        mVideoEditActivity.mode = INDEX;
        mDataBinding.etText.clearFocus();
        // The text colour is reset to black to match the reselected first row.
        mTextStickerView.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public void backToMain() {
        // Only the flag is cleared here; onShow marks row 0 again on the next visit.
        mColorAdapter.getItem(tmpPos).setSelect(false);
        hideInput();
        mVideoEditActivity.mVideoView.setVideoPath(mVideoEditActivity.getMainPath());
        mVideoEditActivity.mVideoView.seekTo(1);
        mVideoEditActivity.mVideoView.start();
        mVideoEditActivity.mImageView.setImageResource(R.drawable.azant);
        mVideoEditActivity.mode = 0;
        // The sticker is hidden so it does not cover the main screen; onShow makes it visible
        // again.
        mTextStickerView.setVisibility(View.GONE);
        mVideoEditActivity.showFunc();
    }

    @Override
    public void onClick(View v) {
        // Confirm hides the keyboard first, then copies non-empty text to the sticker. Empty text
        // leaves the sticker unchanged and shows a tip.
        if (v.getId() == R.id.tvPicTextConfirm) {
            // hide the soft keyboard, focusing a hidden placeholder view when nothing has focus
            Activity activity = getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    View focusView = window.getCurrentFocus();
                    // Hiding the keyboard needs a window token, so when nothing has focus a
                    // zero-size EditText tagged keyboardTagView is added to the decor view once
                    // and reused on later clicks.
                    if (focusView == null) {
                        View decorView = window.getDecorView();
                        focusView = decorView.findViewWithTag("keyboardTagView");
                        if (focusView == null) {
                            focusView = new EditText(window.getContext());
                            focusView.setTag("keyboardTagView");
                            ((ViewGroup) decorView).addView(focusView, 0, 0);
                        }
                        focusView.requestFocus();
                    }
                    InputMethodManager manager = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                    }
                }
            }
            if (TextUtils.isEmpty(mDataBinding.etText.getText().toString())) {
                ToastUtils.showShort(R.string.et_text_content_tips);
                return;
            }

            mTextStickerView.setText(mDataBinding.etText.getText().toString());
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The old row is cleared before the new one is set, so clicking the selected row clears
        // and resets the same item and leaves it selected.
        mColorAdapter.getItem(tmpPos).setSelect(false);
        mColorAdapter.getItem(position).setSelect(true);
        tmpPos = position;
        mColorAdapter.notifyDataSetChanged();
        // The colour string from the bean is parsed; every value in the list is a #RRGGBB string.
        mTextStickerView.setTextColor(Color.parseColor(mColorAdapter.getItem(position).getColor()));
    }

    public void hideInput() {
        // A focused view is needed to supply the window token; with no focus, nothing is hidden.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            if (isInputMethodShow()) {
                imm.hideSoftInputFromWindow(
                        getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public boolean isInputMethodShow() {
        // isActive reports whether any view is active in the input method, and that is taken here
        // to mean the keyboard is showing.
        return imm.isActive();
    }
}
