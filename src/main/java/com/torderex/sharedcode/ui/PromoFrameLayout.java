/*
 * Attaches a CoordinatorLayout behavior to this FrameLayout through the DefaultBehavior
 * annotation, so the view reacts to a sibling AppBarLayout without any wiring in layout XML. Each
 * time the app bar moves, the behavior measures how much of it is still on screen and calls hide()
 * or show(). hide() and show() share the mView, mIsHiding and mCancelled fields, so a show can
 * interrupt a running hide without the finished hide then setting the view to GONE. mView is only
 * set in layoutDependsOn, which CoordinatorLayout calls before it reports any dependency change.
 */
package com.torderex.sharedcode.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.google.android.material.appbar.AppBarLayout;

@CoordinatorLayout.DefaultBehavior(PromoFrameLayout.PromoTextBehavior.class)
public class PromoFrameLayout extends FrameLayout
{
    public PromoFrameLayout(Context context)
    {
        super(context);
    }

    public PromoFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PromoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stateful behavior: mView is the child captured in layoutDependsOn, mIsHiding is true only
     * while the hide animation runs, and mCancelled records whether that run was cancelled.
     */
    public static class PromoTextBehavior extends CoordinatorLayout.Behavior<FrameLayout>
    {
        FrameLayout mView;
        boolean mIsHiding = false;
        boolean mCancelled = false;

        @Override public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency )
        {
            // Keeps the child so hide() and show() can work on it without a parameter.
            mView = child;
            return (dependency instanceof AppBarLayout);
        }


        @Override public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayout child, View dependency)
        {
            Rect globalVisibleRect = new Rect();


            dependency.getGlobalVisibleRect( globalVisibleRect );

            float viewHeight = dependency.getHeight();
            float visibleHeight = globalVisibleRect.height();

            // Example: a 200px app bar with 80px visible gives 0.4, so the child hides; 120px
            // visible gives 0.6, so it shows. At exactly 0.5 neither branch runs, so visibility
            // stays unchanged.
            float percentVisible = visibleHeight / viewHeight;

            if (percentVisible < 0.5f) {//view is mostly gone
                if (child.getVisibility() == View.VISIBLE)
                    hide();

            } else if (percentVisible > 0.5f) {//view is mostly visible
                if (child.getVisibility() == View.GONE)
                    show();
            }

            // False tells CoordinatorLayout that the child's size and position were not changed;
            // only its visibility, alpha and scale are animated.
            return false;
        }

        private void hide() {
            // Skips a repeat call while a hide is already running, and skips a child that is
            // already hidden.
            if (!mIsHiding && mView.getVisibility() == View.VISIBLE) {

                if (ViewCompat.isLaidOut(mView) && !mView.isInEditMode()) {

                    mView.animate()
                            .scaleY( 0.0f )
                            .alpha( 0.0f )
                            .setDuration( 200 )
                            .setInterpolator( new FastOutLinearInInterpolator() )
                            .setListener( new AnimatorListenerAdapter()
                            {
                                @Override public void onAnimationStart(Animator animation )
                                {
                                    super.onAnimationStart( animation );

                                    mIsHiding = true;
                                    mCancelled = false;

                                    // Keeps the view VISIBLE while it shrinks and fades; it
                                    // becomes GONE only in onAnimationEnd.
                                    mView.setVisibility( View.VISIBLE );
                                }

                                @Override public void onAnimationCancel(Animator animation )
                                {
                                    super.onAnimationCancel( animation );

                                    mIsHiding = false;
                                    // Set when show() cancels this animation, so the
                                    // onAnimationEnd that follows the cancel does not hide the
                                    // view that is being shown again.
                                    mCancelled = true;
                                }

                                @Override public void onAnimationEnd(Animator animation )
                                {
                                    super.onAnimationEnd( animation );
                                    mIsHiding = false;
                                    if (!mCancelled)
                                    {
                                        mView.setVisibility( View.GONE );
                                    }
                                }
                            } );
                    }
                    else {
                        mView.setVisibility( View.GONE );
                    }
                }
        }

        private void show() {
            // Runs when a hide is in progress or the view is not visible. A fully shown view that
            // is not hiding is left alone.
            if (mIsHiding || mView.getVisibility() != View.VISIBLE) {

                if( ViewCompat.isLaidOut( mView ) && !mView.isInEditMode() )
                {
                    // Cancelling the running hide fires its cancel and end callbacks, which clear
                    // mIsHiding and keep the view visible, before the new listener replaces them.
                    mView.animate().cancel();

                    // A GONE view starts from zero scale and alpha. A view caught mid-hide grows
                    // from its current values instead, so there is no jump.
                    if (mView.getVisibility() != View.VISIBLE) {
                        mView.setAlpha(0f);
                        mView.setScaleY(0f);
                    }

                    mView.animate()
                            .scaleY(1.0f)
                            .alpha(1.0f)
                            .setDuration( 200 )
                            .setInterpolator(new OvershootInterpolator(2.0f))
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    mView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                } else {
                    // Without animation it restores full alpha and scale on both axes, undoing any
                    // partial animation state.
                    mView.setVisibility( View.VISIBLE );
                    mView.setAlpha(1.0f);
                    mView.setScaleY(1.0f);
                    mView.setScaleX(1.0f);
                }
            }
        }
    }
}
