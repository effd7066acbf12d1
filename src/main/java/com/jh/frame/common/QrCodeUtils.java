/*
 * Renders text as a QR code with ZXing, optionally draws a logo in the centre, and writes the
 * result as a JPEG file. saveQrImage does the encoding, pixel fill and file output, and reports
 * any failure as false. overlayLogo only composes the two bitmaps.
 */
package com.jh.frame.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    /**
     * 方法描述：添加logo
     *
     * @param img     需要添加logo的二维码图片
     * @param logoImg logo
     * @return 添加logo后的图片
     */
    private static Bitmap overlayLogo(Bitmap img, Bitmap logoImg) {
        // Returns null when the code image is missing or zero-sized, and returns the code image
        // unchanged when the logo is missing or zero-sized.
        Bitmap bitmap = null;
        if (img == null) {
            return bitmap;
        }
        if (logoImg == null) {
            return img;
        }

        int imgWidth = img.getWidth();
        int imgHeight = img.getHeight();

        int logoWidth = logoImg.getWidth();
        int logoHeight = logoImg.getHeight();

        if (imgWidth == 0 || imgHeight == 0) {
            return bitmap;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return img;
        }
        //logo大小为二维码整体大小的5分之1
        float scaleFactor = imgWidth * 1.0f / 5 / logoWidth;
        bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(img, 0, 0, null);
            // Because scaling is about the centre, the logo drawn at a centred offset stays
            // centred: with a 500 px code and a 200 px logo, the offset of 150 maps to 200, so the
            // logo spans 200 to 300.
            canvas.scale(scaleFactor, scaleFactor, imgWidth / 2, imgHeight / 2);//绝对向logo剧中
            canvas.drawBitmap(logoImg, (imgWidth - logoWidth) / 2, (imgHeight - logoHeight) / 2, null);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * 方法描述：生成二维码图片，并保存到文件
     *
     * @param text     二维码字符串
     * @param width    二维码宽度
     * @param height   二维码高度
     * @param logo
     * @param filePath 二维码图片路径
     * @return boolean
     */
    public static boolean saveQrImage(String text, int width, int height, Bitmap logo, String filePath) {
        try {
            if (TextUtils.isEmpty(text)) {
                return false;
            }
            //字符转码格式设置
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错等级 L、M、Q、H 其中 L 为最低, H 为最高
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //空白边距设置
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major pixel array: for a width of 300, module (x=2, y=1) goes to index 302. Set
            // modules become opaque black and all others opaque white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (null != logo) {
                bitmap = overlayLogo(bitmap, logo);
            }

            if (bitmap == null) {
                return false;
            }
            // try-with-resources closes the stream; the return value is compress's own success
            // flag at JPEG quality 100.
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }

        } catch (Exception e) {
            return false;
        }
    }
}
