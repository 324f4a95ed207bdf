/*
 * A SeekBar that, after its normal drawing, writes the current progress centred above the thumb
 * using its own Paint. setTextSize must come before setMyPadding, which reserves room above the
 * bar from the current text size. The two offset pairs move the number left or right and upward.
 */
package com.rd.sfqz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar that draws its progress number above the thumb.
 */
public class NumberSeekBar extends SeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int imageLeft, imageTop, textLeft, textTop;

    public NumberSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With centre alignment, the x passed to drawText is the middle of the number.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    /** The top padding also gets room for the number (1.5 text heights). */
    public void setMyPadding(int left, int top, int right, int bottom) {
        // Uses the text size at call time: size 20 adds 30 px of top padding, and a later
        // setTextSize does not update it.
        setPadding(left, top + (int) (textPaint.getTextSize() * 1.5f), right, bottom);
    }

    public void setImagePadding(int left, int top) {
        imageLeft = left;
        imageTop = top;
    }

    public void setTextPadding(int left, int top) {
        textLeft = left;
        textTop = top;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect thumb = getThumb().getBounds();
        // Thumb bounds are relative to the padded track, so padding is added and the thumb offset
        // taken off to reach view coordinates.
        float x = getPaddingLeft() - getThumbOffset() + thumb.centerX() + imageLeft + textLeft;
        // y is a baseline: lifting it by descent puts the bottom of the digits on the thumb's top
        // edge, and the image and text offsets raise it further.
        float y = getPaddingTop() + thumb.top - textPaint.descent() - imageTop - textTop;
        canvas.drawText(String.valueOf(getProgress()), x, y, textPaint);
    }
}
