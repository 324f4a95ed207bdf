// Stand-in for the SwipeMenuListView library: a ListView whose rows show their menu (from the
// SwipeMenuCreator) on a left swipe; a tap on a menu item is reported and closes the menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;

    public interface OnMenuItemClickListener {
        /** Returning false closes the menu. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int direction = DIRECTION_LEFT;
    private final int slop;
    private float downX, downY;
    private boolean swiping;
    private MenuRow touched, openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /** Only DIRECTION_LEFT opens menus. */
    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipe(ev) || super.onTouchEvent(ev);
    }

    /** Handles a left swipe on a row: true while the event belongs to the swipe. */
    private boolean swipe(MotionEvent ev) {
        float dx = downX - ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int pos = pointToPosition((int) downX, (int) downY);
                View child = pos == INVALID_POSITION ? null : getChildAt(pos - getFirstVisiblePosition());
                touched = child instanceof MenuRow ? (MenuRow) child : null;
                if (openRow != null && openRow != touched) close(openRow);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && touched != null && direction == DIRECTION_LEFT && dx > slop && dx > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) touched.scrollTo((int) Math.max(0, Math.min(dx, touched.menuWidth)), 0);
                return swiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) return false;
                swiping = false;
                // Opens the menu once the swipe has passed the touch slop, and snaps it open at
                // once; the library opens it only past half the menu width or on a fling, and
                // scrolls it smoothly.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > slop) {
                    touched.scrollTo(touched.menuWidth, 0);
                    openRow = touched;
                } else {
                    close(touched);
                }
                return true;
        }
        return false;
    }

    private void close(MenuRow row) {
        // Snaps shut at once, where the library animates the close.
        row.scrollTo(0, 0);
        if (openRow == row) openRow = null;
    }

    /** A list row: the adapter's view at full width, then the menu item views past its right edge. */
    private class MenuRow extends LinearLayout {
        int position;
        int menuWidth;

        MenuRow(View content) {
            super(SwipeMenuListView.this.getContext());
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            final SwipeMenu menu = new SwipeMenu(getContext());
            if (menuCreator != null) menuCreator.create(menu);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView view = new TextView(getContext());
                view.setText(item.getTitle());
                view.setTextSize(item.getTitleSize());
                view.setTextColor(item.getTitleColor());
                view.setGravity(Gravity.CENTER);
                view.setBackground(item.getBackground());
                final int index = i;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuItemClickListener == null || !menuItemClickListener.onMenuItemClick(position, menu, index)) close(MenuRow.this);
                    }
                });
                addView(view, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                menuWidth += item.getWidth();
            }
        }
    }

    /** Wraps each row of the given adapter in a MenuRow. */
    private class MenuAdapter extends BaseAdapter {
        final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = (MenuRow) convertView;
            View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
            if (row == null || content != row.getChildAt(0)) row = new MenuRow(content);
            else close(row);
            row.position = position;
            return row;
        }
    }
}
