/*
 * Checks that a PasswordInput with showToggle set to false keeps its masked input type when tapped
 * at its right edge, where a toggle would otherwise sit.
 */
package com.jh.frame.views;

import android.app.Application;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jh.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordInputTest {

    @Test
    public void withoutToggleRightEdgeTapKeepsPasswordHidden() {
        Application app = RuntimeEnvironment.getApplication();
        PasswordInput input = new PasswordInput(app, Robolectric.buildAttributeSet().addAttribute(R.attr.showToggle, "false").build());
        // A parent plus an exact 300 by 60 measure and layout give the input real bounds before
        // any touch is sent.
        new FrameLayout(app).addView(input);
        input.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        input.layout(0, 0, 300, 60);
        // x = 295 is 5 px inside the right edge of the 300 px view, at mid height. The down and up
        // are sent straight to onTouchEvent.
        input.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 295, 30, 0));
        input.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 295, 30, 0));
        // Text class with the password variation means the text stays masked; a switch to visible
        // input would change this value.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, input.getInputType());
    }
}
