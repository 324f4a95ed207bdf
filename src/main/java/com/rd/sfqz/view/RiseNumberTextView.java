/*
 * A TextView that counts from 0 to a target with a ValueAnimator, updating its own text each
 * frame. withNumber picks the target and whether it is shown as a whole number or with two
 * decimals, and start runs the count over the set duration.
 */
package com.rd.sfqz.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字滚动TextView: counts from 0 up to the given number over the duration.
 */
public class RiseNumberTextView extends TextView implements ValueAnimator.AnimatorUpdateListener {
    private float number;
    private boolean isInt;
    /**
     * Milliseconds; 1000 unless setDuration is called before start.
     */
    private long duration = 1000;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView withNumber(int number) {
        this.number = number;
        isInt = true;
        return this;
    }

    /** A float shows two decimals. */
    public RiseNumberTextView withNumber(float number) {
        this.number = number;
        isInt = false;
        return this;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        // Each call builds a new animator; the int form counts in whole steps to the cast target.
        ValueAnimator animator = isInt ? ValueAnimator.ofInt(0, (int) number) : ValueAnimator.ofFloat(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(this);
        animator.start();
    }

    public void startWithView() {
        start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        // The animated value is an Integer or a Float, matching the animator built in start; the
        // decimals follow the default locale.
        setText(isInt ? value.toString() : String.format("%.2f", (Float) value));
    }
}
