/*
 * Gives grid items spacing by column: every item except the first gets left and right insets that
 * split mPadding across mSpanCount columns, and top or bottom padding depending on row and on
 * whether outer edges are included.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mPadding;
    private boolean mIncludeEdges;

    public GridItemDecoration(int spanCount, int padding, boolean includeEdges) {
        this.mSpanCount = spanCount;
        this.mPadding = padding;
        this.mIncludeEdges = includeEdges;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;

        if (position == 0 || position == RecyclerView.NO_POSITION) { //avoid first item
            return;
        }

        if (mIncludeEdges) {
            // With mSpanCount 3, mPadding 30 and column 1: right = 30 - 10 = 20, left = 2 * 30 / 3
            // = 20.
            outRect.right = mPadding - column * mPadding / mSpanCount;
            outRect.left = (column + 1) * mPadding / mSpanCount;
            if (position < mSpanCount && position != 1) { outRect.top = mPadding; }
            outRect.bottom = mPadding;
        } else {
            // With mSpanCount 3, mPadding 30 and column 1: right = 10, left = 30 - 20 = 10.
            outRect.right = column * mPadding / mSpanCount;
            outRect.left = mPadding - (column + 1) * mPadding / mSpanCount;
            if (position >= mSpanCount && position != 1) { outRect.top = mPadding; }
        }
    }

}
