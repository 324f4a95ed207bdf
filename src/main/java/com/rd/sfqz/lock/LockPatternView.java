/*
 * Draws the nine dots and the joined path, and turns touches into a pattern. onTouchEvent updates
 * chosen and the last touch point, then invalidates after every event. onDraw reads that same
 * state to draw lines between joined dots, a line out to the finger, and the dots themselves.
 */
package com.rd.sfqz.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格: a square of 3x3 dots numbered 1..9 row by row. A finger joins dots as it
 * passes them; on finger up the joined dots are reported as a String of digits, e.g. "1235".
 */
public class LockPatternView extends View {
    public interface OnPatternListener {
        void onPattern(String pattern);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the joined dots as 0-based indices row * 3 + col, in joining order and without
     * duplicates; e.g. top-right is 2 and the centre is 4.
     */
    private final List<Integer> chosen = new ArrayList<Integer>();
    /**
     * The last touch position, used by onDraw as the end of the line from the last joined dot.
     */
    private float touchX, touchY;
    private OnPatternListener listener;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    private float center(int i) {
        // Gives the centre of column or row i. With width 300 a cell is 100, so i = 0, 1, 2 gives
        // 50, 150, 250.
        return getWidth() / 3f * (i + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 3f;
        paint.setColor(Color.RED);
        for (int i = 1; i < chosen.size(); i++) {
            int a = chosen.get(i - 1), b = chosen.get(i);
            // a % 3 is the column and a / 3 the row; e.g. index 5 is column 2, row 1.
            canvas.drawLine(center(a % 3), center(a / 3), center(b % 3), center(b / 3), paint);
        }
        if (!chosen.isEmpty()) {
            int last = chosen.get(chosen.size() - 1);
            canvas.drawLine(center(last % 3), center(last / 3), touchX, touchY, paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(chosen.contains(i) ? Color.RED : Color.GRAY);
            canvas.drawCircle(center(i % 3), center(i / 3), cell / 6, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                chosen.clear();
            // ACTION_DOWN has no break, so after clearing it falls through and the first touch
            // point is hit-tested like a move.
            case MotionEvent.ACTION_MOVE:
                float cell = getWidth() / 3f;
                // Worked case: width 300 and a touch at (130, 40) give col 1, row 0. The distance
                // to (150, 50) is about 22.4, under 33.3, so index 1 is joined. A finger passing
                // between centres joins nothing.
                int col = (int) (touchX / cell), row = (int) (touchY / cell);
                // A dot counts when the finger is within a third of a cell of its centre.
                if (col >= 0 && col < 3 && row >= 0 && row < 3 && !chosen.contains(row * 3 + col)
                        && Math.hypot(touchX - center(col), touchY - center(row)) < cell / 3) {
                    chosen.add(row * 3 + col);
                }
                break;
            case MotionEvent.ACTION_UP:
                StringBuilder pattern = new StringBuilder();
                for (int i : chosen) {
                    // Indices 0..8 become the digits 1..9.
                    pattern.append(i + 1);
                }
                // Cleared before the callback, so the next draw shows an empty grid whatever the
                // listener does.
                chosen.clear();
                if (listener != null && pattern.length() > 0) {
                    listener.onPattern(pattern.toString());
                }
                break;
        }
        invalidate();
        // Returning true keeps the move and up events coming after ACTION_DOWN.
        return true;
    }
}
