/*
 * Encodes text as a QR code into a square ARGB bitmap whose side is 240 dp in pixels, then may
 * draw a logo over the centre. Encoding uses UTF-8, the highest error correction and a one-module
 * quiet zone; encoding failures are logged and give null, so callers must check the result.
 */
package com.rd.sfqz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码: encodes text as a QR image, with an optional logo in the middle.
 */
public class QrCodeBuilder {
    /** Side of the image in dp. */
    private static final int SIZE_DP = 240;

    /** Returns null when the text cannot be encoded. */
    public Bitmap build(Context context, String content, Bitmap logo) {
        // The matrix and bitmap are both this many pixels square, so each matrix cell maps to
        // exactly one pixel.
        int size = AppUtils.dip2px(context, SIZE_DP);
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The highest level still reads with the middle fifth covered by the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // QRCodeWriter scales the code to fill size by size, so one module spans several
            // pixels.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (Exception e) {
            AppUtils.log("QrCodeBuilder", "encode failed: " + e);
            return null;
        }
        // Row-major order (y * size + x) is the layout that setPixels with stride size expects;
        // set cells become opaque black, the rest opaque white.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            // The logo is scaled into a centred square of side size / 5: with size 480, half is 48
            // and the square spans 192 to 288 on both axes.
            int half = size / 10;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(size / 2 - half, size / 2 - half, size / 2 + half, size / 2 + half), null);
        }
        return bitmap;
    }
}
