/*
 * Declares shadows for TabHost and TabSpec that override no method, so the framework's own methods
 * run for both classes.
 */
package com.jh.frame;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Leaves TabHost to Android's own code: Robolectric's legacy ShadowTabHost puts the tab indicators on the host, not in its TabWidget, and never switches tabs on a tap. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
