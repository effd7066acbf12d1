/*
 * Extends FragmentTabHost so the current tab's fragment can be added right away. setup records the
 * context, manager and container id, and addTab records each tab's class and arguments under its
 * tag. postTabs then uses those records to create and add the fragment for the current tag when
 * the manager has none yet. Call setup and every addTab before postTabs.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TabHost;

import java.util.HashMap;

/**
 * FragmentTabHost that can put the current tab's fragment in place at once (postTabs), instead of
 * when the view is attached to its window; FragmentTabHost then finds it by its tag.
 */
public class MyFragmentTabHost extends FragmentTabHost {
    /**
     * Maps a tag to its fragment class and is filled by addTab; a second addTab with the same tag
     * replaces the earlier entry.
     */
    private final HashMap<String, Class<?>> tabClasses = new HashMap<String, Class<?>>();
    private final HashMap<String, Bundle> tabArgs = new HashMap<String, Bundle>();
    private Context context;
    private FragmentManager manager;
    private int containerId;

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    @Override
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        super.addTab(tabSpec, clss, args);
        tabClasses.put(tabSpec.getTag(), clss);
        tabArgs.put(tabSpec.getTag(), args);
    }

    public void postTabs() {
        String tag = getCurrentTabTag();
        // Creation is skipped when a fragment with this tag already exists, so no duplicate is
        // added. The current tag must have gone through addTab, or tabClasses.get returns null and
        // the next line throws.
        if (manager.findFragmentByTag(tag) == null) {
            Fragment fragment = Fragment.instantiate(context, tabClasses.get(tag).getName(), tabArgs.get(tag));
            manager.beginTransaction().add(containerId, fragment, tag).commit();
            // Runs the commit at once instead of later, so the fragment is already in the manager
            // when postTabs returns.
            manager.executePendingTransactions();
        }
    }
}
