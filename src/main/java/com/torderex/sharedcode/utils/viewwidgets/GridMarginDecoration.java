/*
 * Sets item margins for RecyclerView lists and grids from each item's span position.
 * getItemOffsets reads orientation and span count from the layout manager on its first call and
 * caches both. It then skips the first item when skipFirst is set, skips full-span items, and
 * passes the rest to setSpacings. setSpacings uses the edge tests to give outer items a doubled
 * edge margin and inner sides a smaller gap. The edge tests read span index on the cross axis and
 * the summed span sizes of the first or last items on the main axis.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torderex.sharedcode.utils.ViewHelper;

import timber.log.Timber;

public class GridMarginDecoration extends RecyclerView.ItemDecoration {
    /**
     * Compared against the cached orientation to pick which axis the edge tests use.
     */
    private static final int VERTICAL = OrientationHelper.VERTICAL;

    private int spacing;
    /**
     * Despite the name this is a fixed 8 dp, independent of spacing.
     */
    private int halfSpacing;

    /**
     * -1 means not yet known; both values are filled on the first getItemOffsets call and kept
     * after that.
     */
    private int orientation = -1;
    private int spanCount = -1;

    boolean skipFirst = true;

    public GridMarginDecoration(int spacing, boolean skipFirst) {
        this.spacing = spacing;
        this.halfSpacing = ViewHelper.dpToPx(8);
        this.skipFirst = skipFirst;
    }

    /**
     * This constructor leaves skipFirst at its default of true.
     */
    public GridMarginDecoration(Context context, int spacingDimen) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingDimen);
        this.halfSpacing = ViewHelper.dpToPx(8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (orientation == -1) {
            orientation = getOrientation(parent);
        }
        if (spanCount == -1) {
            spanCount = getTotalSpan(parent);
        }

        //skip first item
        int position = parent.getChildAdapterPosition(view);
        if (skipFirst) {
            if (position == 0)
                return;
        }

        // Item count of the adapter, not the number of attached child views; the last-item edge
        // test relies on it.
        int childCount = parent.getLayoutManager().getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);

        int itemSpanSize = getItemSpanSize(parent, itemPosition);
        int spanIndex = getItemSpanIndex(parent, itemPosition);

        Timber.d("spanCount: " +  spanCount);
        Timber.d("itemSpanSize: " +  itemSpanSize);
        Timber.d("spanIndex: " +  spanIndex);

        /* INVALID SPAN */
        if (spanCount < 1) return;

        // An item covering every span gets no side margins at all.
        if (itemSpanSize == spanCount) {
            /* FULL SPAN */
            return;
        }

        /* CALCULATE SPAN */
        setSpacings(outRect, parent, childCount, itemPosition, itemSpanSize, spanIndex);
    }

    /**
     * Vertical grid, spanCount 2, spanSize 1: the item at spanIndex 0 gets left = 2 * spacing and
     * right = halfSpacing, and the item at spanIndex 1 gets the mirror. With spanCount 3, the
     * middle item at spanIndex 1 is on neither edge and gets spacing on both sides.
     */
    protected void setSpacings(Rect outRect, RecyclerView parent, int childCount, int itemPosition, int itemSpanSize, int spanIndex) {
        outRect.left = halfSpacing; //sibling left
        outRect.right = halfSpacing; //sibling right

        if (isLeftEdge(parent, childCount, itemPosition, itemSpanSize, spanIndex)) {
            outRect.left = spacing * 2; //edge left spacing
            outRect.right = 0; //overlap space between left and right single
            // Only when exactly two items of this size fill a row does the inner side get
            // halfSpacing instead of 0.
            if (spanCount/itemSpanSize == 2) {
                outRect.right = halfSpacing;
            } //smaller overlap to balance 2 single item on each row
        }
        if (isRightEdge(parent, childCount, itemPosition, itemSpanSize, spanIndex)) {
            outRect.right = spacing * 2; //edge right spacing
            outRect.left = 0; //overlap space between left and right single
            if (spanCount/itemSpanSize == 2) {
                outRect.left = halfSpacing;
            } //smaller overlap to balance 2 single item on each row
        }

        if (!isLeftEdge(parent, childCount, itemPosition, itemSpanSize, spanIndex) && !isRightEdge(parent, childCount, itemPosition, itemSpanSize, spanIndex)) { //reset spacing
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so it has to be tested before the linear
     * case, which would otherwise report 1.
     */
    protected int getTotalSpan(RecyclerView parent) {
        RecyclerView.LayoutManager mgr = parent.getLayoutManager();
        if (mgr instanceof GridLayoutManager) {
            return ((GridLayoutManager) mgr).getSpanCount();
        } else if (mgr instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) mgr).getSpanCount();
        } else if (mgr instanceof LinearLayoutManager) {
            return 1;
        }
        return -1;
    }

    protected int getItemSpanSize(RecyclerView parent, int pos) {
        RecyclerView.LayoutManager mgr = parent.getLayoutManager();
        if (mgr instanceof GridLayoutManager) {
            return ((GridLayoutManager) mgr).getSpanSizeLookup().getSpanSize(pos);
        } else if (mgr instanceof StaggeredGridLayoutManager) {
            return 1;
        } else if (mgr instanceof LinearLayoutManager) {
            return 1;
        }

        return -1;
    }

    /**
     * For staggered grids the span index is taken as the position modulo spanCount, because there
     * is no span lookup to ask.
     */
    protected int getItemSpanIndex(RecyclerView parent, int pos) {
        RecyclerView.LayoutManager mgr = parent.getLayoutManager();
        if (mgr instanceof GridLayoutManager) {
            return ((GridLayoutManager) mgr).getSpanSizeLookup().getSpanIndex(pos, spanCount);
        } else if (mgr instanceof StaggeredGridLayoutManager) {
            return pos % spanCount;
        } else if (mgr instanceof LinearLayoutManager) {
            return 0;
        }

        return -1;
    }

    /**
     * Managers of an unknown type are treated as vertical.
     */
    protected int getOrientation(RecyclerView parent) {
        RecyclerView.LayoutManager mgr = parent.getLayoutManager();
        if (mgr instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) mgr).getOrientation();
        } else if (mgr instanceof GridLayoutManager) {
            return ((GridLayoutManager) mgr).getOrientation();
        } else if (mgr instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) mgr).getOrientation();
        }

        return VERTICAL;
    }


    protected boolean isLeftEdge(RecyclerView parent, int childCount, int itemPosition, int itemSpanSize, int spanIndex) {
        if (orientation == VERTICAL) {
            return spanIndex == 0 ? true : false;
        } else {
            // In a horizontal list the left edge is the first column of items, decided by position
            // rather than by span index.
            return itemPosition == 0 || isFirstItemEdgeValid(itemPosition < spanCount, parent, itemPosition);
        }
    }

    protected boolean isRightEdge(RecyclerView parent, int childCount, int itemPosition, int itemSpanSize, int spanIndex) {
        if (orientation == VERTICAL) {
            return (spanIndex + itemSpanSize) == spanCount ? true : false;
        } else {
            return isLastItemEdgeValid(itemPosition >= childCount - spanCount, parent, childCount, itemPosition, spanIndex);
        }
    }

    /**
     * These two apply the same tests as the left and right edge checks, with the axes swapped.
     */
    protected boolean isTopEdge(RecyclerView parent, int childCount, int itemPosition, int itemSpanSize, int spanIndex) {
        if (orientation == VERTICAL) {
            return itemPosition == 0 || isFirstItemEdgeValid(itemPosition < spanCount, parent, itemPosition);
        } else {
            return spanIndex == 0 ? true : false;
        }
    }

    protected boolean isBottomEdge(RecyclerView parent, int childCount, int itemPosition, int itemSpanSize, int spanIndex) {
        if (orientation == VERTICAL) {
            return isLastItemEdgeValid(itemPosition >= childCount - spanCount, parent, childCount, itemPosition, spanIndex);
        } else {
            return (spanIndex + itemSpanSize) == spanCount ? true : false;
        }
    }

    /**
     * Sums span sizes from item 0 up to this item. The item lies on the leading edge only if they
     * all fit in one line: with spanCount 3 and sizes 1 and 1, item 1 sums to 2 ≤ 3 and counts as
     * an edge.
     */
    protected boolean isFirstItemEdgeValid(boolean isOneOfFirstItem, RecyclerView parent, int itemPosition) {
        int totalSpanRemaining = 0;
        if (isOneOfFirstItem) {
            for (int i = itemPosition; i >= 0; i--) {
                int itemSpanSize = getItemSpanSize(parent, i);
                totalSpanRemaining += itemSpanSize;
            }
        }

        return isOneOfFirstItem && totalSpanRemaining <= spanCount;
    }

    /**
     * Sums span sizes from this item to the end and checks that they fit in the spans left after
     * spanIndex. With 5 items of size 1 and spanCount 2, item 4 (spanIndex 0) sums to 1 ≤ 2 and is
     * an edge. Item 3 (spanIndex 1) sums to 2 > 1 and is not.
     */
    protected boolean isLastItemEdgeValid(boolean isOneOfLastItem, RecyclerView parent, int childCount, int itemPosition, int spanIndex) {
        int totalSpanRemaining = 0;
        if (isOneOfLastItem) {
            for (int i = itemPosition; i < childCount; i++) {
                int itemSpanSize = getItemSpanSize(parent, i);
                totalSpanRemaining += itemSpanSize;
            }
        }

        return isOneOfLastItem && totalSpanRemaining <= spanCount - spanIndex; //this edge is valid only if all other items "under" are in same span
        //also contain case for only item
    }

}
