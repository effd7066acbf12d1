/*
 * Checks that GridPasswordView calls onInputFinish exactly once, with the whole text, when input
 * reaches six digits across setText and append, and never before.
 */
package com.jh.views.gridpasswordview;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridPasswordViewTest {

    @Test
    public void reportsTheFinishedSixDigitInput() {
        GridPasswordView view = new GridPasswordView(RuntimeEnvironment.getApplication(), null);
        final List<String> finished = new ArrayList<String>();
        view.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                finished.add(psw);
            }
        });
        view.setText("12345");
        // Five digits do not finish the input.
        assertEquals(0, finished.size());
        view.append("67");
        assertEquals("123456", view.getPassWord());
        // Appending two digits to five would make seven, yet the password read back has six digits
        // and onInputFinish ran once with them, so the seventh is not kept.
        assertEquals("[123456]", finished.toString());
    }
}
