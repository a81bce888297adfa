/*
 * A ViewPager that records the selected page through its own page-change listener and uses that
 * index to decide who gets touches. On the first page, child views receive gestures; on any other
 * page, the pager takes them all. The index is only updated by onPageSelected, so it reflects the
 * last selection event.
 */
package com.torderex.sharedcode.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class OnboardingViewPager extends ViewPager {

    /**
     * Starts at 0, matching the pager's first page before any selection event arrives.
     */
    int pagePosition = 0;

    public OnboardingViewPager(Context context) {
        super(context);
        addOnPageChangeListener(pageChangeListener);
    }

    public OnboardingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Field initializers run after super() but before the rest of each constructor, so this
     * listener already exists when the constructors register it.
     */
    private final OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageScrolled(int pagePosition, float v, int i1) {

        }

        @Override
        public void onPageSelected(int pagePosition) {
            OnboardingViewPager.this.pagePosition = pagePosition;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent v){
        // On page 0, returning false leaves touches to the children. On any later page, every
        // gesture is intercepted and handled by the pager's own onTouchEvent.
        if(pagePosition == 0){
            return false;
        }

        return true;
    }
}
