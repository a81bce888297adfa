/*
 * getItemOffsets reserves a gap of size pixels after each item except the last, and onDraw paints
 * a rectangle into that same gap for each attached child, so the two must agree on side and size.
 * The last item is found by comparing the adapter position with RecyclerView.State's item count.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torderex.sharedcode.R;

/**
 * Draws a 1dp line between the items of a list: below each item for a vertical list (orientation
 * 1), right of it for a horizontal one (0). No line follows the last item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // One dp in whole pixels, never below 1: a density of 2.625 rounds to 3, and a density of
        // 0.4 rounds to 0 and is raised to 1.
        this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(ContextCompat.getColor(context, R.color.header_divider_grey));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position (-1) matches only when the count is 0; otherwise it
        // still gets a gap.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            return;
        }
        // Any orientation other than VERTICAL (1) is laid out and drawn as horizontal.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == VERTICAL) {
                // The line spans the parent's width inside its padding from the child's bottom
                // edge; translation is not included, so it stays in place during item animations.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + size, paint);
            } else {
                canvas.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
