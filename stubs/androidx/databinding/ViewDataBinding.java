// Stand-in for the data-binding runtime's base binding: the base type of the hand-written bindings.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    protected ViewDataBinding(View root) {
    }
}
