/*
 * Centre-crops a picture file to the requested aspect ratio, scales the crop and shows it for
 * confirmation. All decoding, cropping and scaling happen once in onCreate. onClick only writes
 * the JPEG and closes the screen.
 */
package com.jh.views.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jh.frame.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cuts the largest centred aspectX:aspectY area out of the picture at "image-path" and scales it to
 * outputX x outputY. Confirming saves it as a JPEG and returns RESULT_OK with "image-path" (the
 * source) and "icon-path" (the saved picture).
 */
public class ClipPictureActivity extends Activity implements View.OnClickListener {

    private String imagePath;
    private Bitmap clipBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_clip_picture);
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("image-path");
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        // A missing or undecodable file ends the screen at once, with no result set.
        if (source == null) {
            finish();
            return;
        }
        int aspectX = intent.getIntExtra("aspectX", 1);
        int aspectY = intent.getIntExtra("aspectY", 1);
        int width = source.getWidth();
        // Start from the full width and derive the height; if that is taller than the picture, use
        // the full height and derive the width instead. Example: 1000x800 at 1:1 gives a height of
        // 1000, too tall, so the crop becomes 800x800.
        int height = width * aspectY / aspectX;
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * aspectX / aspectY;
        }
        // Equal margins on both sides centre the crop: 800x800 out of 1000x800 starts at x 100, y
        // 0. Integer division can leave the crop a pixel off the exact ratio.
        Bitmap clip = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        // Without outputX or outputY, the crop keeps its own size in that dimension.
        clipBitmap = Bitmap.createScaledBitmap(clip, intent.getIntExtra("outputX", width), intent.getIntExtra("outputY", height), true);
        ((ImageView) findViewById(R.id.ivClip)).setImageBitmap(clipBitmap);
        findViewById(R.id.btnClipCancel).setOnClickListener(this);
        findViewById(R.id.btnClipOk).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClipOk) {
            // The file name is fixed, so each confirmed crop overwrites the previous one in the
            // cache directory.
            File iconFile = new File(getCacheDir(), "clip_icon.jpg");
            try {
                FileOutputStream out = new FileOutputStream(iconFile);
                try {
                    clipBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath).putExtra("icon-path", iconFile.getPath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Both buttons close the screen; cancel leaves the result unset.
        finish();
    }
}
