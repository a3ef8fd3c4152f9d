/*
 * Base class for the edit fragments hosted by VideoEditActivity. onCreate casts the host into
 * mVideoEditActivity, so a subclass attached to any other activity fails with a
 * ClassCastException. Each subclass implements onShow and backToMain.
 */
package flc.ast;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import flc.ast.activity.VideoEditActivity;

import stark.common.basic.base.BaseNoModelFragment;

public abstract class BaseEditVideoFragment<DB extends ViewDataBinding> extends BaseNoModelFragment<DB> {
    public VideoEditActivity mVideoEditActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoEditActivity = (VideoEditActivity) getActivity();
    }

    public abstract void onShow();

    public abstract void backToMain();
}
