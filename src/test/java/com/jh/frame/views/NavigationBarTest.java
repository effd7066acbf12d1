/*
 * Checks that a NavigationBar built from a Context alone, with no XML attributes, shows the title
 * set on it in its middle view and has the back icon as its left view.
 */
package com.jh.frame.views;

import android.app.Application;
import android.widget.TextView;

import com.jh.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationBarTest {

    @Test
    public void barCreatedInCodeTakesTitleAndBackButton() {
        NavigationBar bar = new NavigationBar(RuntimeEnvironment.getApplication());
        bar.setTitle("订单");
        // The middle view is cast to TextView, so the test also fails if the bar puts a view of
        // another type there.
        assertEquals("订单", ((TextView) bar.getMiddleView()).getText().toString());
        assertEquals(R.id.backIcon, bar.getLeftView().getId());
    }
}
