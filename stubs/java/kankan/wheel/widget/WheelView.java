// Stand-in for the android-wheel library's WheelView: shows the visible items around the current
// one and moves them by vertical drag or fling, snapping to an item.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends LinearLayout {

    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float offset;   // dragged pixels not yet turned into items
    private float lastY;
    private boolean scrolling;
    private VelocityTracker velocity;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        removeAllViews();
        fill();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        adapter = viewAdapter;
        removeAllViews();
        fill();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Clamped to the items; a change is shown and then told to the changing listeners. */
    public void setCurrentItem(int index) {
        // Out-of-range indexes are clamped to the first or last item here, whereas the library's
        // non-cyclic wheel ignores them and keeps its current item.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        index = Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        fill();
        for (OnWheelChangedListener listener : changingListeners) listener.onChanged(this, old, index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** One child per visible row, the current item in the middle; rows past either end are hidden. */
    private void fill() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            removeAllViews();
            return;
        }
        for (int i = 0; i < visibleItems; i++) {
            int index = currentItem - visibleItems / 2 + i;
            boolean shown = index >= 0 && index < count;
            View cached = getChildAt(i);
            View view = adapter.getItem(shown ? index : 0, cached, this);
            view.setVisibility(shown ? VISIBLE : INVISIBLE);
            if (view != cached) {
                if (cached != null) removeViewAt(i);
                addView(view, i);
            }
        }
    }

    private float itemHeight() {
        int h = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
        return h > 0 ? h : 40 * getResources().getDisplayMetrics().density;
    }

    /** Moving the finger down by an item's height shows the previous item. */
    private void drag(float dy) {
        float h = itemHeight();
        offset += dy;
        int target = currentItem - (int) (offset / h);
        setCurrentItem(target);
        offset = target == currentItem ? offset % h : 0;
        scrollTo(0, Math.round(-offset));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) return false;
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) listener.onScrollingStarted(this);
                }
                drag(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                // A fling only adds a tenth of the release velocity in px/s as one extra drag, and
                // the wheel then snaps at once, unlike the library's animated fling and snap.
                if (scrolling) drag(velocity.getYVelocity() / 10);
                velocity.recycle();
                velocity = null;
                setCurrentItem(currentItem - Math.round(offset / itemHeight()));
                offset = 0;
                scrollTo(0, 0);
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) listener.onScrollingFinished(this);
                }
                break;
        }
        return true;
    }
}
