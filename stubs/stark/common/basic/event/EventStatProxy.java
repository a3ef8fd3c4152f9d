// Stand-in for the stark framework's ad/statistics proxy: does nothing.
package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

public class EventStatProxy {
    private static final EventStatProxy INSTANCE = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    /** Would show an ad/statistics view in container; no-op here. */
    public void statEvent1(Activity activity, ViewGroup container) {
    }
}
