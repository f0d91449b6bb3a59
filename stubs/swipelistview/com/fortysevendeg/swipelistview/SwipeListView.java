package com.fortysevendeg.swipelistview;

// Stand-in for 47 Degrees' SwipeListView library (not served by any registry): a ListView whose
// rows slide their R.id.front view sideways on a horizontal swipe to show the R.id.back view.

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class SwipeListView extends ListView {

    private final int touchSlop;
    private float downX, downY, startTranslation;
    private View front;      // front view of the row under the finger
    private boolean swiping;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Slides every open row shut. */
    public void closeOpenedItems() {
        for (int i = 0; i < getChildCount(); i++) {
            View f = getChildAt(i).findViewById(R.id.front);
            if (f != null) f.setTranslationX(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Where the front covers the row, the list keeps the touch, so the back's buttons
            // only take touches on the part an open row shows.
            if (down(ev)) return true;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping || startSwipe(ev)) {
                    // The front follows the finger, at most one row width either way.
                    float w = front.getWidth();
                    float t = startTranslation + ev.getX() - downX;
                    front.setTranslationX(Math.max(-w, Math.min(w, t)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    // Past a quarter of the row it stays open by half the row, else it closes.
                    float w = front.getWidth();
                    float t = front.getTranslationX();
                    front.setTranslationX(Math.abs(t) > w / 4 ? Math.signum(t) * w / 2 : 0);
                    swiping = false;
                    front = null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Finds the touched row's front; true if the front is under the finger. */
    private boolean down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        int pos = pointToPosition((int) downX, (int) downY);
        View row = pos == INVALID_POSITION ? null : getChildAt(pos - getFirstVisiblePosition());
        front = row == null ? null : row.findViewById(R.id.front);
        if (front == null) return false;
        startTranslation = front.getTranslationX();
        float x = downX - row.getLeft() - front.getLeft() - startTranslation;
        return x >= 0 && x < front.getWidth();
    }

    /** A horizontal drag beyond the touch slop starts a swipe of the touched row. */
    private boolean startSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        if (front == null || dx <= touchSlop || dx <= Math.abs(ev.getY() - downY)) return false;
        swiping = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        // The list itself forgets the press, so it neither scrolls nor clicks the row.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }
}
