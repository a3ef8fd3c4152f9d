/*
 * Acts as the system and the user around Robolectric activities. A stack of activity controllers
 * mirrors the task, and a parallel stack holds the request that started each activity above the
 * root. settle runs the main looper and follows each start and finish the app makes: it starts
 * in-app activities, records outside intents and delivers results back down the stack. Taps, list
 * items, typing, touches and back act on views found by id name or text, searching the topmost
 * window first. screen prints each window as an indented outline followed by new toasts. Every
 * action ends with settle, so callers see the state after queued work has run.
 */
package flc.ast.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.banshengyanyu.bottomtrackviewlib.BottomTrackView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as the system and a user would: starts activities the app asks for, hands
 * results back, taps views by id name or text, and prints what the top window shows.
 */
public class Driver {
    /**
     * Controllers from bottom to top; peek gives the activity on screen.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * One entry for each activity pushed by followActivities, holding its intent and its request
     * code (-1 when no result was asked for); it is popped together with that activity.
     */
    private final Deque<ShadowActivity.IntentForResult> requests = new ArrayDeque<>();
    /**
     * Index into the application's list of shown toasts, up to which newToasts has already
     * reported.
     */
    private int toastsSeen;
    /** A screen outside the app is on top; the first back closes it. */
    private boolean outsideOnTop;
    /** Intents the app started that no activity of this app handles (viewers, share, settings). */
    public Intent lastOutsideIntent;

    public Driver start(Class<? extends Activity> cls) {
        return start(new Intent(Device.app(), cls));
    }

    /**
     * Resolves the intent's explicit component to a class in this JVM; intents reach here either
     * from start(Class), which sets the component, or from followActivities, which checks that it
     * is present.
     */
    private Driver start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            boolean root = stack.isEmpty();
            // The previous top is paused and stopped before the new one is set up, as when one
            // activity covers another.
            if (!root) stack.peek().pause().stop();
            // setup drives the new activity up to resumed and visible.
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            // Above the launcher, back finishes the activity as on a phone.
            shadowOf(top()).setIsTaskRoot(root);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Runs work that the new activity queued and follows any activity it starts straight away.
        settle();
        return this;
    }

    public Activity top() {
        return stack.peek().get();
    }

    /** Runs the main looper and follows started and finished activities. */
    public void settle() {
        // Each round idles the looper and handles at most one start or finish; the cap of 50 ends
        // chains where activities keep starting one another.
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!followActivities()) return;
        }
    }

    private boolean followActivities() {
        Activity top = top();
        // Every start is listed by the application; one from the top activity by it as well.
        Intent intent = shadowOf(Device.app()).getNextStartedActivity();
        if (intent != null) {
            // Reading the top activity's own record also removes it, so a later start is not
            // paired with this request code; null means a plain start.
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            // Only an explicit intent for this package is started here; implicit or foreign
            // intents open nothing and only mark that an outside screen is on top.
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(Device.app().getPackageName())) {
                outsideOnTop = false;
                requests.push(new ShadowActivity.IntentForResult(intent, next != null ? next.requestCode : -1));
                start(intent);
            } else {
                lastOutsideIntent = intent;
                outsideOnTop = true;
                System.out.println("(started outside the app: " + intent + ")");
            }
            return true;
        }
        // The root activity is never popped, so finishing it leaves it on the stack.
        if (top.isFinishing() && stack.size() > 1) {
            ActivityController<? extends Activity> done = stack.pop();
            // The request that was pushed when this activity was started.
            ShadowActivity.IntentForResult req = requests.pop();
            int code = shadowOf(done.get()).getResultCode();
            Intent data = shadowOf(done.get()).getResultIntent();
            done.pause().stop().destroy();
            // Only an activity started for a result hands one back to the activity now on top.
            if (req.requestCode >= 0) shadowOf(top()).receiveResult(req.intent, code, data);
            // The activity below comes back to the foreground after its result has arrived.
            stack.peek().restart().resume();
            return true;
        }
        return false;
    }

    /** Lets background work run for up to ms, until done() holds. */
    public boolean waitUntil(BooleanSupplier done, long ms) {
        // A wall-clock deadline, because the wait lets real background threads run; with ms of 0
        // or less only the final check after the loop runs.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            settle();
            if (done.getAsBoolean()) return true;
            try {
                // A real sleep gives worker threads time to run, and then the looper's clock moves
                // by the same 50 ms.
                Thread.sleep(50);
                // The app's clock moves with the wait, so delayed posts (postDelayed) come due.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            } catch (InterruptedException e) {
                // An interrupted wait reports false without a final check.
                return false;
            }
        }
        // One last settle and check after the deadline, so work that finished during the final
        // sleep still counts.
        settle();
        return done.getAsBoolean();
    }

    public void waitFor(long ms) {
        // A condition that never holds turns waitUntil into a plain wait of ms with the looper
        // kept running.
        waitUntil(() -> false, ms);
    }

    /** The windows on top first: a showing popup, then dialogs, then the activity. */
    private View[] windows() {
        // Only the latest popup counts, and only while it is showing.
        PopupWindow popup = shadowOf(Device.app()).getLatestPopupWindow();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        java.util.ArrayList<View> roots = new java.util.ArrayList<>();
        if (popup != null && popup.isShowing()) roots.add(popup.getContentView());
        // Newest dialog first, so the most recent one is searched before older ones.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            // Dialogs owned by another activity are left out; dialogs with no owner count as
            // belonging to the top activity.
            if (d.isShowing() && d.getOwnerActivity() != null && d.getOwnerActivity() != top()) continue;
            // A decor view that is already listed is not added again.
            if (d.isShowing() && d.getWindow() != null && !roots.contains(d.getWindow().getDecorView())) roots.add(d.getWindow().getDecorView());
        }
        if (!stack.isEmpty()) roots.add(top().getWindow().getDecorView());
        return roots.toArray(new View[0]);
    }

    public static String idName(View v) {
        // Views with no id, or with an id that names no resource (such as a generated one), give
        // null, so they can match only by text.
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** A visible view by id name or by its text, in the top window first. */
    public View find(String key) {
        // Windows are tried top first, so a dialog's view wins over an activity view with the same
        // name.
        for (View root : windows()) {
            View v = find(root, key);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no visible view '" + key + "'");
    }

    private static View find(View v, String key) {
        // An invisible or gone view hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matches by exact id name or exact text; the first hit in depth-first order wins, and a
        // parent comes before its children.
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void tap(String key) {
        View v = find(key);
        // A touch lands on the nearest clickable view under the finger.
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** Taps item pos of a list, or the view childId inside it. */
    public void item(String listId, int pos, String childId) {
        RecyclerView rv = (RecyclerView) find(listId);
        // Scrolling and settling first lets the adapter create the item's view when it was off
        // screen.
        rv.scrollToPosition(pos);
        settle();
        // A fresh measure and layout at the current size binds the view holder for pos, which
        // findViewHolderForAdapterPosition needs.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos);
        if (vh == null) throw new IllegalArgumentException("no item " + pos + " in " + listId);
        // A null childId clicks the whole row; otherwise the named child is searched for only
        // inside that row.
        View target = childId == null ? vh.itemView : find(vh.itemView, childId);
        if (target == null) throw new IllegalArgumentException("no '" + childId + "' in item " + pos);
        target.performClick();
        settle();
    }

    /** Types into a field, or moves a seek bar to the number given. */
    public void type(String id, String text) {
        View v = find(id);
        // A seek bar takes the text as an integer, so "40" sets progress 40; any other view is
        // treated as an EditText.
        if (v instanceof SeekBar) ((SeekBar) v).setProgress(Integer.parseInt(text));
        else ((EditText) v).setText(text);
        settle();
    }

    /** A finger's touch, down and up at fraction of the view's width, at mid-height. */
    public void touch(String key, float fraction) {
        View v = find(key);
        // The trim track takes touches on its clip track.
        if (v instanceof BottomTrackView) v = ((BottomTrackView) v).getClipVideoTrackView();
        long t = SystemClock.uptimeMillis();
        // x is a fraction of the width, so width 400 with fraction 0.25 gives x 100; y is at half
        // the height.
        float x = v.getWidth() * fraction, y = v.getHeight() / 2f;
        // Down and up share the same point and are 50 ms apart in event time, like a short tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Back: closes a screen outside the app, the top popup or dialog, else the activity handles it. */
    public void back() {
        PopupWindow popup = shadowOf(Device.app()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One back only clears the outside screen, as the system would close that screen without
        // the app seeing the key.
        if (outsideOnTop) outsideOnTop = false;
        else if (popup != null && popup.isShowing()) popup.dismiss();
        else if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
        else top().onBackPressed();
        settle();
    }

    /** Toasts shown since the last call. */
    public String newToasts() {
        List<Toast> toasts = shadowOf(Device.app()).getShownToasts();
        StringBuilder sb = new StringBuilder();
        // toastsSeen moves past each toast it reports, so each toast is printed only once across
        // newToasts and screen.
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            sb.append("toast: ").append(toastText(toasts.get(toastsSeen))).append('\n');
        }
        return sb.toString();
    }

    private static String toastText(Toast t) {
        // The text is read by reflection from the Toast; a toast built from a custom view falls
        // back to that view if it is a TextView, or else to its android.R.id.message child.
        CharSequence text = org.robolectric.util.ReflectionHelpers.getField(t, "mText");
        if (text == null && t.getView() != null) {
            View tv = t.getView() instanceof TextView ? t.getView() : t.getView().findViewById(android.R.id.message);
            if (tv instanceof TextView) text = ((TextView) tv).getText();
        }
        // When no text is found this prints null.
        return String.valueOf(text);
    }

    public String screen() {
        // A header line with the top activity's class name.
        StringBuilder sb = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
        View[] roots = windows();
        for (int i = 0; i < roots.length; i++) {
            // With more than one window, the first is marked as on top and the last (the activity)
            // as the activity; a lone activity window gets no marker.
            if (roots.length > 1 && i == 0) sb.append("[on top]\n");
            if (i == roots.length - 1 && roots.length > 1) sb.append("[activity]\n");
            dump(roots[i], 0, sb, -1);
        }
        // The toasts appended here count as seen for the next newToasts call.
        sb.append(newToasts());
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb, int itemPos) {
        // Invisible and gone views, and everything under them, are left out.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        StringBuilder line = new StringBuilder();
        // RecyclerView children show their adapter position; a row at position 2 with id title and
        // text Photos prints [item 2] #title "Photos".
        if (itemPos >= 0) line.append("[item ").append(itemPos).append("] ");
        if (id != null) line.append('#').append(id).append(' ');
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) line.append('"').append(((TextView) v).getText()).append("\" ");
        // A hint is shown only while the field is empty, as on screen.
        if (v instanceof EditText && ((EditText) v).getHint() != null && ((EditText) v).getText().length() == 0) line.append("(hint: ").append(((EditText) v).getHint()).append(") ");
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            String img = drawableName(v.getResources(), ((ImageView) v).getDrawable());
            if (img != null) line.append("<").append(img).append("> ");
        }
        if (v.getContentDescription() != null) line.append("(").append(v.getContentDescription()).append(") ");
        if (v instanceof SeekBar) line.append("(progress ").append(((SeekBar) v).getProgress()).append(") ");
        if (v.isSelected()) line.append("[selected] ");
        if (v instanceof Checkable && ((Checkable) v).isChecked()) line.append("[checked] ");
        // Views with nothing to show print no line and add no indent, so their children appear at
        // the view's own depth.
        boolean shown = line.length() > 0;
        if (shown) sb.append("  ".repeat(depth)).append(line.toString().trim()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                // Only direct children of a RecyclerView carry a position; every other view passes
                // -1, which prints no item tag.
                int pos = v instanceof RecyclerView ? ((RecyclerView) v).getChildAdapterPosition(child) : -1;
                dump(child, shown ? depth + 1 : depth, sb, pos);
            }
        }
    }

    private static String drawableName(Resources res, Drawable d) {
        // The shadow records the resource a drawable was loaded from; a drawable not made from a
        // resource gives 0 and so has no name.
        int resId = shadowOf(d).getCreatedFromResId();
        if (resId <= 0) return null;
        try {
            return res.getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
