// Stand-in for androidx.percentlayout's PercentFrameLayout (percentlayout 1.0.0, not served): a
// working FrameLayout whose children may size themselves by percent of the layout and by aspect
// ratio, through the child attributes app:layout_widthPercent, app:layout_heightPercent and
// app:layout_aspectRatio (fractions such as "50%" or "178%", declared in
// src/main/res/values/percent_layout_attrs.xml). A percent size wins over the child's own
// size; the aspect ratio (width / height) sets a side that is 0dp from the other side.
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthHint = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightHint = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int count = getChildCount();
        int[] saved = new int[count * 2];
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            saved[i * 2] = params.width;
            saved[i * 2 + 1] = params.height;
            if (params instanceof LayoutParams) {
                ((LayoutParams) params).resolve(widthHint, heightHint);
            }
        }
        // Measures only once. The library's PercentFrameLayout measures again when a child given a
        // percent size comes out too small, which this stub never does.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Puts the original sizes back right after measuring. The library restores them after
        // layout instead.
        for (int i = 0; i < count; i++) {
            ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
            params.width = saved[i * 2];
            params.height = saved[i * 2 + 1];
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        private float widthPercent = -1f;
        private float heightPercent = -1f;
        private float aspectRatio = -1f;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            widthPercent = readFraction(context, attrs, "layout_widthPercent");
            heightPercent = readFraction(context, attrs, "layout_heightPercent");
            // Reads only width, height and aspect ratio. The library's LayoutParams also take
            // percent margins such as layout_marginLeftPercent, which this stub ignores.
            aspectRatio = readFraction(context, attrs, "layout_aspectRatio");
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        private static float readFraction(Context context, AttributeSet attrs, String name) {
            int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
            if (attr == 0 || attrs == null) {
                return -1f;
            }
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            try {
                return a.getFraction(0, 1, 1, -1f);
            } finally {
                a.recycle();
            }
        }

        void resolve(int widthHint, int heightHint) {
            boolean widthFromRatio = widthPercent < 0 && width == 0;
            boolean heightFromRatio = heightPercent < 0 && height == 0;
            if (widthPercent >= 0) {
                width = Math.round(widthHint * widthPercent);
            }
            if (heightPercent >= 0) {
                height = Math.round(heightHint * heightPercent);
            }
            if (aspectRatio > 0) {
                int knownWidth = width == MATCH_PARENT ? widthHint : width;
                int knownHeight = height == MATCH_PARENT ? heightHint : height;
                if (widthFromRatio && knownHeight > 0) {
                    width = Math.round(knownHeight * aspectRatio);
                } else if (heightFromRatio && knownWidth > 0) {
                    height = Math.round(knownWidth / aspectRatio);
                }
            }
        }
    }
}
