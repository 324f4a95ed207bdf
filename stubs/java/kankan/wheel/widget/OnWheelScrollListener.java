// Stand-in for the android-wheel library: told when a wheel's drag starts and when it has snapped.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
