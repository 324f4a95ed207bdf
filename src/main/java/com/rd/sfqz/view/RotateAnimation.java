/*
 * A view Animation that turns the view about the vertical axis through a given centre using a
 * Camera, in 500 ms unless the duration is changed. Every frame first tells an optional listener
 * the interpolated time, so callers can swap the view's content at the halfway point. The angle
 * jumps by 180 degrees at halfway, so the second half turns from edge-on back to flat, and the
 * view ends unrotated.
 */
package com.rd.sfqz.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 3D flip around the Y axis through (centerX, centerY), half a turn in 500 ms. Past halfway the
 * angle is shifted by 180 degrees so the view's back does not show mirrored.
 */
public class RotateAnimation extends Animation {
    /** Gets the interpolated time (0..1) of every frame. */
    public interface InterpolatedTimeListener {
        void interpolatedTime(float interpolatedTime);
    }

    private final float centerX, centerY;
    private final boolean rotateRight;
    private Camera camera;
    private InterpolatedTimeListener listener;

    public RotateAnimation(float centerX, float centerY, boolean rotateRight) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.rotateRight = rotateRight;
        setDuration(500);
    }

    public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // A fresh Camera on each initialize gives a clean state every time the animation starts.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Called before the transform, so the listener sees the time of the frame about to be
        // drawn.
        if (listener != null) {
            listener.interpolatedTime(interpolatedTime);
        }
        // Examples: time 0.25 gives 45 degrees, 0.75 gives 135 - 180 = -45, and 1.0 gives 0, so
        // the final frame is flat and not mirrored.
        float degrees = 180f * interpolatedTime;
        if (interpolatedTime > 0.5f) {
            degrees -= 180f;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        // Only the sign changes between the two directions.
        camera.rotateY(rotateRight ? degrees : -degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The Camera turns about the origin; moving the centre to the origin first and back
        // afterwards makes the turn happen about (centerX, centerY).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
