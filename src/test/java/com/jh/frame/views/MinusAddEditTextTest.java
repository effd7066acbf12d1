/*
 * Checks that a MinusAddEditText built in code with amountTextSize set to 14sp gives its inner
 * amount field a text size of 14 scaled pixels.
 */
package com.jh.frame.views;

import android.app.Application;
import android.widget.EditText;

import com.jh.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "xhdpi")
public class MinusAddEditTextTest {

    @Test
    public void textSizeAttributeKeepsItsSize() {
        Application app = RuntimeEnvironment.getApplication();
        MinusAddEditText view = new MinusAddEditText(app, Robolectric.buildAttributeSet().addAttribute(R.attr.amountTextSize, "14sp").build());
        float expected = 14 * app.getResources().getDisplayMetrics().scaledDensity;
        // Half a pixel of tolerance covers float rounding in the sp conversion.
        assertEquals(expected, ((EditText) view.findViewById(R.id.etAmount)).getTextSize(), 0.5f);
    }
}
