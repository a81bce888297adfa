package com.torderex.sharedcode.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that can intercept all touch events, withholding them from its children.
 */
public class TouchEventsInterceptorLayout extends RelativeLayout {

    private boolean mWithholdTouchEventsFromChildren;

    public TouchEventsInterceptorLayout(Context context) {
        super(context);
    }

    public TouchEventsInterceptorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchEventsInterceptorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning true takes the gesture from the children. Later events go to this layout's
     * onTouchEvent, and a child already handling the gesture receives ACTION_CANCEL.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mWithholdTouchEventsFromChildren || super.onInterceptTouchEvent(ev);
    }

    /**
     * @param withholdTouchEventsFromChildren True means that this layout intercepts all touch events
     *                                        instead of passing them to its children.
     */
    public void setWithholdTouchEventsFromChildren(boolean withholdTouchEventsFromChildren) {
        // Read at the next intercept check, so a change mid-gesture affects only the events still
        // to come.
        mWithholdTouchEventsFromChildren = withholdTouchEventsFromChildren;
    }
}
