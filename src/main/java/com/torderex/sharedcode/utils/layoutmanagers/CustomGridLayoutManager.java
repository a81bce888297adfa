package com.torderex.sharedcode.utils.layoutmanagers;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of a carousel row: it scrolls along its orientation only, so the feed around it keeps
 * the vertical scroll.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return getOrientation() == VERTICAL && super.canScrollVertically();
    }
}
