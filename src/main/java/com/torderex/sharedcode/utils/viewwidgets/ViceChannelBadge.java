/*
 * Shows a channel's badge image inside a floating action button inflated from vice_channel_badge,
 * and gives the view a CoordinatorLayout behavior that follows an AppBarLayout. setChannelBadge
 * maps the channel slug to a drawable and puts it on the button. The nested Behavior saves the
 * badge as its child in layoutDependsOn, then measures how much of the app bar is on screen each
 * time the bar changes. Its hide and show methods animate scale and alpha and share the mIsHiding
 * and mCancelled flags, so a show can interrupt a hide without the view ending up GONE.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.R;

/**
 * The annotation makes CoordinatorLayout use Behavior for this view without it being named in
 * layout XML.
 */
@CoordinatorLayout.DefaultBehavior(ViceChannelBadge.Behavior.class)
public class ViceChannelBadge extends FrameLayout {

    /**
     * Filled by ButterKnife.bind in init, so it is usable once any constructor has returned.
     */
    @BindView(R.id.fab)
    FloatingActionButton fab;

    public ViceChannelBadge(Context context) {
        super(context);
        init();
    }

    public ViceChannelBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViceChannelBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the child layout is inflated into this FrameLayout and fab
     * is bound before any setter can run.
     */
    private void init() {
        inflate(getContext(), R.layout.vice_channel_badge, this);
        ButterKnife.bind(this);

    }

    /**
     * Picks the drawable before touching the button, so the button's image is set exactly once per
     * call.
     */
    public void setChannelBadge(Channel channel) {

        Drawable badge = null;

        // Matches channel.slug exactly and is case-sensitive. Some slugs share a drawable:
        // the-creators-project, creators-project and tcp; vice-news and news; vice-sports and
        // sports. A slug with no case leaves badge null, which clears the button's image, and a
        // null slug throws NullPointerException from the string switch.
        switch(channel.slug) {
            case "broadly":
                badge = getResources().getDrawable(R.drawable.badge_broadly);
                break;
            case "i-d":
                badge = getResources().getDrawable(R.drawable.badge_i_d);
                break;
            case "motherboard":
                badge = getResources().getDrawable(R.drawable.badge_motherboard);
                break;
            case "munchies":
                badge = getResources().getDrawable(R.drawable.badge_munchies);
                break;
            case "noisey":
                badge = getResources().getDrawable(R.drawable.badge_noisey);
                break;
            case "the-creators-project":
                badge = getResources().getDrawable(R.drawable.badge_tcp);
                break;
            case "creators-project":
                badge = getResources().getDrawable(R.drawable.badge_tcp);
                break;
            case "tcp":
                badge = getResources().getDrawable(R.drawable.badge_tcp);
                break;
            case "thump":
                badge = getResources().getDrawable(R.drawable.badge_thump);
                break;
            case "vice-news":
                badge = getResources().getDrawable(R.drawable.badge_vice_news);
                break;
            case "news":
                badge = getResources().getDrawable(R.drawable.badge_vice_news);
                break;
            case "vice-sports":
                badge = getResources().getDrawable(R.drawable.badge_vice_sports);
                break;
            case "sports":
                badge = getResources().getDrawable(R.drawable.badge_vice_sports);
                break;
            case "vice":
                badge = getResources().getDrawable(R.drawable.badge_vice);
                break;
            case "viceland":
                badge = getResources().getDrawable(R.drawable.badge_viceland);
                break;
            case "waypoint":
                badge = getResources().getDrawable(R.drawable.badge_waypoint);
                break;
            case "tonic":
                badge = getResources().getDrawable(R.drawable.badge_tonic);
                break;
        }

        fab.setImageDrawable(badge);

    }

    /**
     * hide and show take no child argument and act on mView, so they depend on layoutDependsOn
     * having run at least once to set it.
     */
    public static class Behavior extends CoordinatorLayout.Behavior<FrameLayout> {

        /**
         * True from the start of a hide animation until it ends or is cancelled; hide returns
         * early while it is set.
         */
        boolean mIsHiding = false;
        /**
         * Set when a hide animation is cancelled, so that animation's end callback does not mark
         * the view GONE.
         */
        boolean mCancelled = false;
        FrameLayout mView;


        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency) {
            // Captured here because CoordinatorLayout calls this before onDependentViewChanged,
            // and hide and show need the child later.
            mView = child;
            return dependency instanceof AppBarLayout;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayout child, View dependency) {

            Rect rect = new Rect();

            // The visible rect's height is the part of the app bar still on screen. For example, a
            // 200 px bar scrolled up by 150 px gives an actualHeight of 50 against a maxHeight of
            // 200.
            dependency.getGlobalVisibleRect(rect);

            float maxHeight = dependency.getHeight();
            float actualHeight = rect.height();

            if ("viceland".equals("viceallverts")) {
                // Below half the bar's height counts as collapsed and above half as expanded.
                // Exactly half, for example 100 of 200, matches neither branch and leaves
                // visibility as it is.
                if (actualHeight < maxHeight*0.5f) {
                    if (child.getVisibility() == View.VISIBLE) {
                        hide();
                    }
                } else if (actualHeight > maxHeight*0.5f) {
                    if (child.getVisibility() == View.GONE) {
                        show();
                    }
                }
            }

            // Returning false tells CoordinatorLayout that this behavior did not change the
            // child's size or position.
            return false;
        }

        private void hide() {

            if (mIsHiding || mView.getVisibility() != View.VISIBLE) {
                // We're already hidden or hiding
                return;
            }



            // If the view isn't laid out, or we're in the editor, don't allow dependent views
            // to hide this view
            if (!ViewCompat.isLaidOut(mView) || mView.isInEditMode()) {
                mView.setVisibility(View.GONE);
                return;
            }

            // Shrinks and fades the view to zero over 200 ms; the listener below decides whether
            // the view finally becomes GONE.
            mView.animate()
                    .scaleX(0f).scaleY(0f).alpha(0f)
                    .setDuration(200)
                    .setInterpolator(new FastOutLinearInInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // Marks the hide as running and clears any earlier cancel. The view
                            // stays VISIBLE while the animation plays so the shrink can be seen.
                            mIsHiding = true;
                            mCancelled = false;
                            mView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            // A cancel, such as show calling animate().cancel(), is followed by
                            // onAnimationEnd, so mCancelled stops that end callback from hiding
                            // the view.
                            mIsHiding = false;
                            mCancelled = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mIsHiding = false;
                            if (!mCancelled) {
                                mView.setVisibility(View.GONE);

                            }

                        }
                    });
        }

        private void show() {
            // Acts only when the view is hidden or partway through hiding; a fully visible, idle
            // view is left alone.
            if (mIsHiding || mView.getVisibility() != View.VISIBLE) {
                // If the view isn't laid out, or we're in the editor, don't allow dependent views
                // to show this view. It should just show itself
                if (!ViewCompat.isLaidOut(mView) || mView.isInEditMode()) {
                    mView.setVisibility(View.VISIBLE);
                    mView.setAlpha(1f);
                    mView.setScaleY(1f);
                    mView.setScaleX(1f);
                    return;
                }

                // Make sure that the view isn't animating
                mView.animate().cancel();

                // If the view isn't visible currently, we'll animate it from zero scale
                if (mView.getVisibility() != View.VISIBLE) {
                    mView.setAlpha(0f);
                    mView.setScaleY(0f);
                    mView.setScaleX(0f);
                }

                // A view that was still VISIBLE partway through a hide keeps its current scale and
                // alpha, so the grow resumes from there. OvershootInterpolator(2f) goes past full
                // size before it settles at 1.
                mView.animate()
                        .scaleX(1f).scaleY(1f)
                        .alpha(1f)
                        .setDuration(200)
                        .setInterpolator(new OvershootInterpolator(2f))
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // The view is made VISIBLE when the animation starts because a
                                // GONE view would not draw the grow animation.
                                mView.setVisibility(View.VISIBLE);
                            }

                        });
            }
        }

    }

}
