/*
 * Draws a QR code into an ARGB bitmap with ZXing, optionally puts a logo in its centre, and saves
 * it as a JPEG through ImageUtils.saveJpeg.
 */
package com.dornevex.hdt.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * QR code pictures.
 */
public class QRCodeUtil {

    /**
     * Makes a width x height QR code of the content, with the logo (if any) in its middle, and
     * saves it as a JPEG to filePath; answers whether that worked.
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets content with non-ASCII text be encoded as it is.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The highest error correction level, which leaves the code the most room to stay
            // readable with a logo over its middle.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // One module of quiet border instead of the writer's wider default.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major copy: a set module becomes opaque black and every other pixel
                    // opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // The logo gets a fifth of the shorter side: for 500 by 500 it is drawn scaled
                // into the square 200,200 to 300,300.
                int size = Math.min(width, height) / 5;
                Rect dst = new Rect((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2);
                new Canvas(bitmap).drawBitmap(logo, null, dst, null);
            }
            ImageUtils.saveJpeg(bitmap, new File(filePath));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
