package com.torderex.sharedcode.utils.viewwidgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces RecyclerView grid items so every gap between columns is equal, and adds a top gap on
 * every row after the first.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public SpacesItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % this.spanCount;

        // item column
        outRect.left = this.spacing * column / this.spanCount;
        // Example with spacing 12 and 3 columns: column 0 gets left 0 and right 8, column 1 gets 4
        // and 4, column 2 gets 8 and 0. Each gap between neighbours totals 12, and the outer edges
        // get nothing.
        outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;

        // top spacing for every row but the first
        if (parent.getChildAdapterPosition(view) >= this.spanCount) {
            outRect.top = this.spacing;
        }
    }
}
