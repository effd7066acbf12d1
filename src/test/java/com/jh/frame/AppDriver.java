package com.jh.frame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as its host and its user do: starts screens, lets time pass, taps texts, reads the screen. */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    public Activity current;

    /** Resolves the manifest's launcher activity and starts it. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            current = controller.get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run for the given time (main looper and network), starting each screen it opens, as the host does. */
    public Activity run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
            }
        }
        return current;
    }

    /** Runs until the condition holds, at most ten seconds. */
    public boolean waitFor(java.util.concurrent.Callable<Boolean> condition) {
        for (int i = 0; i < 200; i++) {
            try {
                if (condition.call()) {
                    return true;
                }
            } catch (Exception ignored) {
            }
            run(50);
        }
        return false;
    }

    public void finishAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        started.clear();
    }

    static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Taps the view showing the text (or having the id name), swiping a pager to its page first as a user would. */
    public void tap(String text) {
        View decor = current.getWindow().getDecorView();
        View view = find(decor, text, true);
        View hidden = view == null ? find(decor, text, false) : null;
        while (hidden != null && !(hidden.getParent() instanceof ViewPager)) {
            hidden = hidden.getParent() instanceof View ? (View) hidden.getParent() : null;
        }
        for (int i = 0; view == null && hidden != null && i < ((ViewPager) hidden.getParent()).getAdapter().getCount(); i++) {
            ((ViewPager) hidden.getParent()).setCurrentItem(i, false);
            run(100);
            view = find(decor, text, true);
        }
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" on " + current.getClass().getSimpleName() + ": " + texts());
        }
        view.performClick();
        run(300);
    }

    static View find(View view, String text, boolean shownOnly) {
        if (shownOnly && !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText())) || text.equals(idName(view))) {
            return view;
        }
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
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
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
            Thread.currentThread().interrupt();
        }
    }
}
