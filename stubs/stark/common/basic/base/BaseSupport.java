// Stand-in helper of the stark base classes: creates the binding and runs the progress dialog.
package stark.common.basic.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class BaseSupport {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mDialog;

    /** Finds the binding class among the generic arguments of owner's superclasses and builds it on root. */
    @SuppressWarnings("unchecked")
    static <DB extends ViewDataBinding> DB bind(Object owner, View root) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && ViewDataBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (DB) ((Class<?>) arg).getConstructor(View.class).newInstance(root);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Cannot create " + arg, e);
                    }
                }
            }
        }
        return null;
    }

    /** Shows (or updates) the progress dialog; callable from any thread. */
    void show(Activity activity, String text) {
        runOnMain(() -> {
            if (activity == null || activity.isFinishing()) return;
            if (mDialog == null || mDialog.getOwnerActivity() != activity) {
                mDialog = new ProgressDialog(activity);
                mDialog.setOwnerActivity(activity);
                mDialog.setCanceledOnTouchOutside(false);
            }
            mDialog.setMessage(text);
            if (!mDialog.isShowing()) mDialog.show();
        });
    }

    void dismiss() {
        runOnMain(() -> {
            if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        });
    }

    void dismiss(long delayMs) {
        mHandler.postDelayed(this::dismiss, delayMs);
    }

    /** Drops pending work and closes the dialog when the owner goes away. */
    void release() {
        mHandler.removeCallbacksAndMessages(null);
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mDialog = null;
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }
}
