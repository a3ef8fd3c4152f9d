/*
 * Base for the image editor's tool fragments. It keeps a reference to the hosting editor once the
 * fragment is created. Each subclass defines how it refreshes when shown again and how it returns
 * to the tool bar.
 */
package flc.ast;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import flc.ast.activity.PicEditActivity;

import stark.common.basic.base.BaseNoModelFragment;

/** A tool of the image editor; hosted only by PicEditActivity. */
public abstract class BaseEditFragment<DB extends ViewDataBinding> extends BaseNoModelFragment<DB> {
    public PicEditActivity mImgEditActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reference is taken in onCreate, so it is null before that point and holds the editor
        // for the rest of the fragment's life.
        mImgEditActivity = (PicEditActivity) getActivity();
    }

    public abstract void onShow();

    public abstract void backToMain();
}
