/*
 * Loads the next friends page while a drag brings the scroll view near the bottom of its content.
 */
package com.rd.sfqz.activity.account;

import android.view.MotionEvent;
import android.view.View;

class FriendListTouchListener implements View.OnTouchListener {
    final MyFriendsActivity activity;

    FriendListTouchListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Loading starts when the content height is at most scrollY plus the view height
                // plus a tenth of it. For example, a 1000-pixel view scrolled to 1000 triggers
                // once the content is 2100 pixels or less. ACTION_MOVE repeats during a drag, so
                // the loading check prevents duplicate pages.
                if (activity.scrollView.getChildAt(0).getMeasuredHeight() <= view.getScrollY()
                        + view.getHeight() + view
                        .getHeight() / 10) {
                    if (!activity.loading) {
                        activity.page++;
                        activity.loadData();
                    }
                }
                break;
        }
        // Returning false leaves the event to the view, so normal scrolling continues.
        return false;
    }
}
