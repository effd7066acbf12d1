/*
 * Checks, under Robolectric with native graphics so bitmaps are really encoded and decoded, that
 * ClipPictureActivity answers with a picture of the asked output size. The test writes a blue JPEG
 * to the app cache and starts the activity with the picture's path and the aspect and output
 * extras. It then presses the confirm button and reads the result code and result intent through
 * the activity's shadow.
 */
package com.jh.views.picture;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.jh.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipPictureActivityTest {

    @Test
    public void returnsAPictureOfTheAskedSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = new File(app.getCacheDir(), "source.jpg");
        // Neither side equals the requested 256×128, so the size checks below can only pass if the
        // activity resizes the picture.
        Bitmap bitmap = Bitmap.createBitmap(640, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(source);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Closed before the activity starts, so the JPEG is wholly on disk when the activity reads
        // it.
        out.close();

        Intent intent = new Intent(app, ClipPictureActivity.class)
                .putExtra("image-path", source.getPath())
                .putExtra("aspectX", 3).putExtra("aspectY", 2)
                .putExtra("outputX", 256).putExtra("outputY", 128);
        // setup() runs the activity through create, start and resume, so its views exist before
        // the button is clicked.
        ClipPictureActivity activity = Robolectric.buildActivity(ClipPictureActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnClipOk).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The source path comes back unchanged; the clipped picture is a separate file named by
        // the icon-path extra.
        assertEquals(source.getPath(), result.getStringExtra("image-path"));
        Bitmap icon = BitmapFactory.decodeFile(result.getStringExtra("icon-path"));
        assertEquals(256, icon.getWidth());
        assertEquals(128, icon.getHeight());
    }
}
