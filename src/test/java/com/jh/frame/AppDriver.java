/*
 * Test helper that plays the Android host around Robolectric activities. It keeps its own stack of
 * activity controllers and moves them through pause, stop, restart, resume and destroy in host
 * order, routing results back to callers. Time advances only through run. Each step settles the
 * app's network and background work, idles the main looper and reacts to screens being started or
 * finished. Screen queries search the top window's view tree by text or id name, skipping views
 * that are hidden or on an off-screen pager page.
 */
package com.jh.frame;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.frame.common.LoginManager;
import com.jh.net.HttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as its host and its user do: starts screens, lets time pass, taps texts, reads the screen. */
public class AppDriver {
    /**
     * Controllers in start order; the last entries are the most recently started, and close and
     * back remove them.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /**
     * The activity treated as in front; after the last screen finishes, it keeps pointing at that
     * finished activity.
     */
    public Activity current;
    /** Intents for other apps (installer, dialer, …), which the host hands on. */
    public final List<Intent> handedOut = new ArrayList<>();
    /**
     * Request codes keyed by the activity that was started for a result; back consumes them when
     * that activity finishes.
     */
    private final Map<Activity, Integer> requests = new HashMap<>();

    /** Logs the seeded account in through the app's LoginManager, as LoginAty does. */
    public LoginManager login() {
        LoginManager manager = LoginManager.getInstance(RuntimeEnvironment.getApplication());
        manager.requestLogin("13800138000", "123456");
        // waitFor runs the looper between checks, so the login callback can land; without success
        // the test fails.
        if (!waitFor(manager::isLoggedIn)) {
            throw new AssertionError("login failed");
        }
        return manager;
    }

    /** Resolves the manifest's launcher activity and starts it. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) {
        try {
            // start needs an explicit component, and run only sends intents that have one.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Only the singleTask launch mode gets special handling; every other mode creates a
            // new instance.
            boolean singleTask = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    == ActivityInfo.LAUNCH_SINGLE_TASK;
            // Searched from the top, so the most recent running instance is reused. Example: with
            // Main, Detail and Pay started and Main singleTask, starting Main destroys Pay, then
            // Detail, and brings Main back with the intent.
            for (int i = started.size() - 1; singleTask && i >= 0; i--) {
                if (started.get(i).get().getClass() == type && !started.get(i).get().isFinishing()) {
                    // a singleTask screen already running takes the intent; the screens above it close, and it comes back
                    boolean covered = started.size() > i + 1;
                    while (started.size() > i + 1) {
                        close(started.remove(started.size() - 1));
                    }
                    // A covered screen was stopped, so it is restarted before onNewIntent and
                    // resumed after; a screen already in front only gets the intent.
                    current = (covered ? started.get(i).restart() : started.get(i)).newIntent(intent).get();
                    if (covered) {
                        started.get(i).resume();
                    }
                    return current;
                }
            }
            // the screen below is paused, and stopped once the new one shows (destroyed if it is finishing)
            ActivityController<? extends Activity> below = controller(current);
            if (below != null) {
                below.pause();
            }
            // setup creates, starts and resumes the new screen before the old one is stopped, in
            // host order.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (below != null) {
                below.stop();
                // A screen that finished itself while starting the next one is destroyed here
                // instead of staying in the stack.
                if (below.get().isFinishing()) {
                    started.remove(below);
                    below.destroy();
                }
            }
            started.add(controller);
            current = controller.get();
            return current;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            // An unknown class, or a component the manifest does not declare, fails the test.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the app run for the given time (main looper and network), starting each screen it opens, as the host does.
     * Each 50 ms step first lets the app's requests and background tasks end, so a slow machine sees the same steps as a fast one.
     */
    public Activity run(long millis) {
        // Rounds up to whole steps: run(120) runs steps at 0, 50 and 100 ms.
        for (long t = 0; t < millis; t += 50) {
            // Background work ends before the clock moves, so its posted answers are handled
            // within this step.
            settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            // Ten real milliseconds give background threads time to post before the next check.
            sleep(10);
            // Takes at most one started intent per step; a second one waits for the next step.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component is meant for another app, so it is recorded and not
            // started.
            if (next != null && next.getComponent() == null) {
                handedOut.add(next);
            }
            if (next != null && next.getComponent() != null) {
                // Peeked before start changes current, so the request belongs to the screen that
                // asked.
                ShadowActivity.IntentForResult asked = current == null ? null : shadowOf(current).peekNextStartedActivityForResult();
                Activity caller = current;
                start(next);
                // Only the very intent object passed for a result links the new screen to its
                // caller; a negative request code wants no result.
                if (asked != null && asked.intent == next && asked.requestCode >= 0) {
                    requests.put(current, asked.requestCode);
                    // Lets the new screen read its caller, as a screen started for a result can.
                    shadowOf(current).setCallingActivity(caller.getComponentName());
                }
            } else if (current != null && current.isFinishing()) {
                back();
            }
        }
        return current;
    }

    /**
     * Closes the finished screen as the host does: the screen below, if any, is restarted, gets the result if it asked for one,
     * and is resumed.
     */
    private void back() {
        Activity done = current;
        ActivityController<? extends Activity> closing = controller(done);
        if (closing == null) {
            return; // closed already, with no screen below
        }
        closing.pause();
        // Finishing screens below are skipped, so the nearest running one becomes current.
        for (int i = started.size() - 1; i >= 0 && current == done; i--) {
            if (started.get(i).get() != done && !started.get(i).get().isFinishing()) {
                current = started.get(i).get();
            }
        }
        // The request is removed even when no screen is left to receive it.
        Integer request = requests.remove(done);
        if (current != done) {
            // Restart, then the result, then resume, so onActivityResult runs before the caller is
            // resumed.
            ActivityController<? extends Activity> below = controller(current).restart();
            if (request != null) {
                shadowOf(current).callOnActivityResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            below.resume();
        }
        started.remove(closing);
        // The finished screen is stopped and destroyed only after the one below is in front.
        closing.stop().destroy();
    }

    /**
     * Identity lookup; returns null for a null or untracked activity.
     */
    private ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        return null;
    }

    /** Destroys a screen: the current one is paused and stopped first, the others are stopped already. */
    private void close(ActivityController<? extends Activity> controller) {
        (controller.get() == current ? controller.pause().stop() : controller).destroy();
    }

    /** Waits, at most ten seconds, until no request of the app's HttpClient or AsyncTask runs (their answers are then posted to the main looper). */
    static void settle() {
        try {
            // Reflection reaches the private client field of the app's HttpClient singleton to get
            // its OkHttp dispatcher; a missing field surfaces as IllegalStateException.
            Field field = HttpClient.class.getDeclaredField("client");
            field.setAccessible(true);
            Dispatcher requests = ((OkHttpClient) field.get(HttpClient.getInstance())).dispatcher();
            ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            // Polls every 5 ms until the nanosecond deadline, then returns silently even if work
            // is still running.
            for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end
                    && (requests.runningCallsCount() > 0 || tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()); ) {
                sleep(5);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs until the condition holds, at most ten seconds. */
    public boolean waitFor(java.util.concurrent.Callable<Boolean> condition) {
        // 200 steps of 50 ms make the ten seconds of app time. The condition is checked before
        // each step, so one already true returns without running, and an exception counts as not
        // yet.
        for (int i = 0; i < 200; i++) {
            try {
                if (condition.call()) {
                    return true;
                }
            } catch (Exception ignored) {
            }
            run(50);
        }
        // The condition is not checked again after the last step.
        return false;
    }

    public void finishAll() {
        // Top-down, with lifecycle errors ignored, so one failing screen does not stop the
        // teardown of the rest.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                close(started.get(i));
            } catch (RuntimeException ignored) {
            }
        }
        started.clear();
    }

    static String idName(View view) {
        try {
            // An id missing from the resources makes getResourceEntryName throw, which counts as
            // no name.
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Taps the view showing the text (or having the id name) once there, swiping a pager to its page first as a user would. */
    public void tap(String text) {
        // Waits for a match anywhere in the top window, even a hidden one, so a target on another
        // pager page still ends the wait; the result is not checked here.
        waitFor(() -> find(top(), text, false) != null);
        View decor = top();
        View view = find(decor, text, true);
        // When only a hidden match exists, climb to the page view whose parent is a ViewPager;
        // without such an ancestor this ends as null.
        View hidden = view == null ? find(decor, text, false) : null;
        while (hidden != null && !(hidden.getParent() instanceof ViewPager)) {
            hidden = hidden.getParent() instanceof View ? (View) hidden.getParent() : null;
        }
        // Tries each page in order without animation, running 100 ms after each switch, until the
        // view counts as shown.
        for (int i = 0; view == null && hidden != null && i < ((ViewPager) hidden.getParent()).getAdapter().getCount(); i++) {
            ((ViewPager) hidden.getParent()).setCurrentItem(i, false);
            run(100);
            view = find(decor, text, true);
        }
        if (view == null) {
            // The failure lists the visible texts, to show what the screen holds.
            throw new AssertionError("no view shows \"" + text + "\" on " + current.getClass().getSimpleName() + ": " + texts());
        }
        View row = view;
        // Text inside a list row is often not clickable itself, so the nearest clickable ancestor
        // takes the click; with none, the view itself is clicked.
        while (!row.isClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        (row.isClickable() ? row : view).performClick();
        // Gives the app 300 ms to react before the caller checks the outcome.
        run(300);
    }

    /** The view showing the text (or having the id name) that tap would find, or null. */
    public View shown(String text) {
        return find(top(), text, true);
    }

    /** A finger drag over the view, from (x0, y0) to (x1, y1). */
    public void drag(View view, int x0, int y0, int x1, int y1) {
        long t = SystemClock.uptimeMillis();
        // Six events 20 ms apart: a DOWN at the start, four MOVEs and an UP at the end. From (0,
        // 0) to (100, 0), the x values are 0, 20, 40, 60, 80 and 100.
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, x0 + (x1 - x0) * i / 5f, y0 + (y1 - y0) * i / 5f, 0);
            // The events go straight to the view, not through the window, so the coordinates are
            // in the view's own space.
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        run(300);
    }

    /** Shown and, inside a pager, on its current page: the other pages a pager keeps are off screen. */
    static boolean shown(View view) {
        ViewPager pager = view.getParent() instanceof ViewPager ? (ViewPager) view.getParent() : null;
        // ViewPager places page i at left i × width, so the current page is the one within one
        // width of that spot. With width 1080 and item 1, a page at 1080 counts and one at 0 does
        // not. Only direct pager children are tested here; find and collect stop at hidden views,
        // so a hidden page hides its whole subtree.
        return view.isShown() && (pager == null || Math.abs(view.getLeft() - pager.getCurrentItem() * pager.getWidth()) < pager.getWidth());
    }

    static View find(View view, String text, boolean shownOnly) {
        if (shownOnly && !shown(view)) {
            return null;
        }
        // && binds before ||, so a TextView matches on its exact whole text and any view matches
        // on its id name.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText())) || text.equals(idName(view))) {
            return view;
        }
        // Depth-first in child order; the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the current screen shows. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), out);
        // A dialog has its own window, so its texts are added after the screen's.
        if (top() != current.getWindow().getDecorView()) {
            collect(top(), out);
        }
        return out;
    }

    /** What the user can touch on the current screen: its latest showing dialog, else the screen itself. */
    View top() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // From the latest shown dialog backwards; only a dialog still showing and belonging to the
        // current screen counts.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context context = dialogs.get(i).getContext();
            // A dialog's context may wrap the activity in ContextWrappers, so it is unwrapped
            // until the activity or a non-wrapper is reached.
            while (context instanceof ContextWrapper && context != current) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && (dialogs.get(i).getOwnerActivity() == current || context == current)) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return current.getWindow().getDecorView();
    }

    private static void collect(View view, List<String> out) {
        if (!shown(view)) {
            return;
        }
        // Empty texts are skipped, and the order is the view tree's depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public File screenshot(File file) throws IOException {
        View decor = current.getWindow().getDecorView();
        // The bitmap matches the decor's laid-out size; the quality of 100 is ignored for lossless
        // PNG.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag rather than throwing, so the driver keeps stepping.
            Thread.currentThread().interrupt();
        }
    }
}
