/*
 * Drawing and touch share one mapping. scale() fits the bitmap inside the view, onDraw centres it
 * and draws the frame in bitmap coordinates, and onTouchEvent turns finger movement back into
 * bitmap pixels.
 */
package com.rd.sfqz.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted and centred in the view, with a square crop frame: at first the largest
 * square, centred; a drag moves it within the bitmap. The frame is kept in bitmap pixels.
 */
public class CropView extends View {
    private final Paint paint = new Paint();
    /**
     * Package-visible so CropImageActivity can read bitmap and crop directly on confirm.
     */
    Bitmap bitmap;
    final Rect crop = new Rect();
    private float lastX, lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight(), side = Math.min(w, h);
        // For an 800x600 bitmap, side is 600 and the frame runs from (100,0) to (700,600).
        crop.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        invalidate();
    }

    /**
     * Valid only once a bitmap is set, and both callers check that first. For a 400x400 view and
     * an 800x600 bitmap, min(0.5, 0.667) gives 0.5.
     */
    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float s = scale();
        canvas.save();
        canvas.translate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
        canvas.scale(s, s);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Dividing by s keeps the outline about 4 screen pixels wide after the canvas is scaled.
        paint.setStrokeWidth(4 / s);
        canvas.drawRect(crop, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float s = scale();
            // Screen movement divided by the scale gives bitmap pixels, so with s at 0.5 a 3 px
            // move becomes 6.
            int dx = (int) ((event.getX() - lastX) / s), dy = (int) ((event.getY() - lastY) / s);
            // Clamped so the frame never leaves the bitmap, with left kept between 0 and width
            // minus side.
            crop.offsetTo(Math.max(0, Math.min(bitmap.getWidth() - crop.width(), crop.left + dx)),
                    Math.max(0, Math.min(bitmap.getHeight() - crop.height(), crop.top + dy)));
            // Only the moved part is consumed, so slow drags on an enlarged image still add up.
            lastX += dx * s;
            lastY += dy * s;
            invalidate();
        } else {
            // Down and other non-move events only record the anchor, so the first move is measured
            // from where the finger landed.
            lastX = event.getX();
            lastY = event.getY();
        }
        return true;
    }
}
