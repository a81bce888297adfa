/*
 * Hosts the onboarding pager and keeps the page dots, the skip link, the got-it button and a
 * disabled bottom navigation bar in step with the selected page. It ends onboarding through the
 * host, which must be an OnboardingInteractor. Two page-change listeners share this work: one
 * moves the highlighted dot using oldPosition, and the other stores pagePosition and updates the
 * buttons and the bar's selected tab. A GestureDetector records the drag direction in
 * scrollingLeft. The pager's touch listener reads scrollingLeft together with pagePosition and
 * finishes onboarding when the user swipes onward from a page past index 1. The bottom bar is
 * restyled once and then disabled, so it only mirrors the pager.
 */
package com.torderex.sharedcode.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.BaselineLayout;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.ui.feed.OnboardingInteractor;
import com.torderex.sharedcode.utils.BottomNavigationViewHelper;
import com.torderex.sharedcode.utils.TypefaceManager;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import timber.log.Timber;

public class MainOnboardingFragment extends Fragment {

    @BindView(R.id.viewpager_onboarding)
    ViewPager onboardingPager;
    @BindView(R.id.container_skip_btn)
    View skipBtnContainer;
    @BindView(R.id.textview_skip_btn)
    TextView skipBtn;
    @BindView(R.id.imageview_got_it_arrow)
    ImageView gotItArrow;
    @BindView(R.id.got_it_button)
    ViceTextView gotItButton;
    @BindView(R.id.bottomBar)
    BottomNavigationView mBottomBar;
    @BindView(R.id.layout_page_indicator)
    LinearLayout pageIndicatorLayout;

    /**
     * Index of the selected pager page. The second page-change listener writes it and the touch
     * listener reads it; it is 0 until the first selection.
     */
    int pagePosition = 0;
    float lastPositionOffset = 0f;
    /**
     * Set by the gesture detector. It is true when the finger's current x is greater than its down
     * x, and false when it is smaller. A purely vertical move leaves it unchanged.
     */
    boolean scrollingLeft = false;
    float dragX = 0;
    /**
     * True once the current gesture has ended onboarding. It is cleared on each down event.
     */
    boolean finishRequested = false;
    /**
     * Index of the dot currently shown as selected. It starts at 0, which matches the first dot
     * that updatePageIndicator highlights.
     */
    int oldPosition;
    SimpleOnboardingPagerAdapter adapter;

    /**
     * Throws ClassCastException unless the host implements OnboardingInteractor, because the skip,
     * got-it and swipe-to-finish paths all cast to it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnboardingInteractor))
            throw new ClassCastException("Current context must implement OnboardingInteractor");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_main_onboarding, container, false);

        ButterKnife.bind(this, layout);

        gotItButton.setText("GOT IT");

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        onboardingPager.setAdapter(adapter = new SimpleOnboardingPagerAdapter(getChildFragmentManager()));

        // Builds one dot per adapter page before any listener is added, so the first dot is
        // highlighted without waiting for a selection event.
        updatePageIndicator(adapter.getCount());
        onboardingPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the dot index within the dot count. For example, with a count
                // of 3, position 4 maps to dot 1.
                int actualPosition = position % adapter.getCount();
                Timber.d("actualPosition: " + actualPosition);
                Timber.d("adapter.getCount(): " + adapter.getCount());
                // Shrink the oldPosition circle, then expand the new position
                ImageView indicatorIcon = (ImageView) pageIndicatorLayout.getChildAt(actualPosition);
                ImageView oldIndicatorIcon = (ImageView) pageIndicatorLayout.getChildAt(oldPosition);

                // Selecting the same page again skips the animation. Otherwise the old dot shrinks
                // to 0.7 and turns grey, and the new dot grows to 1 and turns white. These are the
                // same sizes updatePageIndicator gives to unselected dots and to the first dot.
                if (oldPosition != actualPosition) {
                    if (oldIndicatorIcon != null) {
                        oldIndicatorIcon.animate().scaleX(0.7f)
                                .scaleY(0.7f)
                                .start();
                        oldIndicatorIcon.setColorFilter(getResources().getColor(R.color.header_divider_grey));
                    }
                    if (indicatorIcon != null) {
                        indicatorIcon.animate().scaleX(1f)
                                .scaleY(1f)
                                .start();
                        indicatorIcon.setColorFilter(getResources().getColor(R.color.white));
                    }
                }
                oldPosition = actualPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onScroll and onFling compare the down x with the current x to set scrollingLeft. onDown
        // returns false, so a down event alone never counts as handled in the touch listener.
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap counts as handled, so on a page past index 1 a tap also finishes
                // onboarding unless the previous drag left scrollingLeft true.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Example: down at x=300 and now at x=120 means the finger moved left, so
                // scrollingLeft becomes false. The touch listener treats that as a forward swipe.
                if (e1.getX() < e2.getX()) {
                    scrollingLeft = true;
                    Timber.d("Scrolling left");
                    return true;
                }

                if (e1.getX() > e2.getX()) {
                    scrollingLeft = false;
                    Timber.d("Scrolling right");
                    return true;
                }

                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1.getX() < e2.getX()) {
                    scrollingLeft = true;
                    Timber.d("Fling left");
                    return true;
                }

                if (e1.getX() > e2.getX()) {
                    scrollingLeft = false;
                    Timber.d("Fling right");
                    return true;
                }

                return false;
            }
        });

        // The listener runs before the pager's own touch handling. Returning true consumes the
        // event, so any event the detector handles on a page past index 1, with a forward
        // direction, never reaches the pager.
        onboardingPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    finishRequested = false;
                }
                if (detector.onTouchEvent(event)
                        && pagePosition > 1
                        && !scrollingLeft) {
                    // A single drag produces many scroll events; finishRequested makes sure
                    // onFinishedOnboarding runs only once per gesture. The null check skips the
                    // call once the fragment has no context.
                    if (!finishRequested && getContext() != null) {
                        finishRequested = true;
                        ((OnboardingInteractor) getContext()).onFinishedOnboarding();
                    }
                    return true;
                }
                return false;
            }
        });

        // Registered after the dot listener, and both run on every selection.
        onboardingPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pagePosition) {
                MainOnboardingFragment.this.pagePosition = pagePosition;
                // Pages 0 and 1 show the skip link, and from page 2 on the got-it button replaces
                // it. The arrow is hidden on every selection.
                skipBtn.setVisibility(pagePosition > 1 ? View.GONE : View.VISIBLE);
                gotItArrow.setVisibility(View.GONE);
                gotItButton.setVisibility(pagePosition > 1 ? View.VISIBLE : View.GONE);

                // Only pages 0 to 2 change the bar's selected tab; any later page leaves it as it
                // was.
                switch (pagePosition) {
                    case 0:
                        mBottomBar.setSelectedItemId(R.id.nav_read);
                        break;
                    case 1:
                        mBottomBar.setSelectedItemId(R.id.nav_watch);
                        break;
                    case 2:
                        mBottomBar.setSelectedItemId(R.id.nav_explore);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both buttons cast getActivity() to OnboardingInteractor, relying on the check in
        // onAttach.
        skipBtnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnboardingInteractor) getActivity()).onFinishedOnboarding();
            }
        });

        gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnboardingInteractor) getActivity()).onFinishedOnboarding();
            }
        });

        // This reaches into the bar's view tree. Child 0 is taken as the item container, child 1
        // of each item as its label layout, and that layout's two children as text views. The loop
        // also assumes menu item i matches item view i.
        ViewGroup bottomNavItemsGroup = (ViewGroup) mBottomBar.getChildAt(0);
        int childCount = bottomNavItemsGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {

            MenuItem item = mBottomBar.getMenu().getItem(i);
            setBottombarMenuItemTitle(item);

            BottomNavigationItemView labelItemView = (BottomNavigationItemView) bottomNavItemsGroup.getChildAt(i);
            labelItemView.setShifting(false);
            labelItemView.setChecked(true);

            BaselineLayout labelLayoutContainer = (BaselineLayout) labelItemView.getChildAt(1);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) labelLayoutContainer.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            labelLayoutContainer.setPadding(0, 0, 0, 0);

            // The typeface is looked up once for each item. If the lookup returns null, the labels
            // keep their default font.
            Typeface helveticaNeueTypeface = TypefaceManager.obtaintTypefaceByName(getContext(), "fonts/HelveticaNeue-Regular.ttf");

            if (helveticaNeueTypeface != null) {
                ((TextView) labelLayoutContainer.getChildAt(0)).setTypeface(helveticaNeueTypeface, Typeface.BOLD);
                ((TextView) labelLayoutContainer.getChildAt(1)).setTypeface(helveticaNeueTypeface, Typeface.BOLD);
            }
        }
        // Disables the bar itself and, through enableDisableViewGroup, every view inside it, so
        // taps on the bar do nothing.
        BottomNavigationViewHelper.disableShiftMode(mBottomBar);
        mBottomBar.setEnabled(false);
        enableDisableViewGroup(mBottomBar, false);
    }

    /**
     * Sets the titles of the four known ids from string resources, using the application context.
     * Any other id keeps its current title.
     */
    private void setBottombarMenuItemTitle(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_account:
                item.setTitle(ViceApplication.getContext().getString(R.string.account_caps));
                break;
            case R.id.nav_watch:
                item.setTitle(ViceApplication.getContext().getString(R.string.watch_caps));
                break;
            case R.id.nav_read:
                item.setTitle(ViceApplication.getContext().getString(R.string.read_caps));
                break;
            case R.id.nav_explore:
                item.setTitle(ViceApplication.getContext().getString(R.string.explore_caps));
                break;
            default:
                break;
        }
    }


    /**
     * Walks the tree depth first and sets every descendant. The root group itself is not changed,
     * so the caller disables the bar separately.
     */
    public static void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                enableDisableViewGroup((ViewGroup) view, enabled);
            }
        }
    }

    /**
     * Grows or shrinks the dot row to match count. For example, 1 existing dot with a count of 3
     * adds two dots at scale 0.7, while 5 dots with a count of 3 removes the last two. An equal
     * count returns early and skips the highlight step at the end.
     */
    private void updatePageIndicator(int count) {
        int currentChildCount = pageIndicatorLayout.getChildCount();

        if (currentChildCount == count) {
            return;
        } else if (currentChildCount < count) {
            // Too few children, add new ImageView's to the layout
            while (currentChildCount < count) {
                ImageView pageIndicatorImageView = new ImageView(getContext());
                // setPadding takes pixels, not density-independent units.
                pageIndicatorImageView.setPadding(5, 0, 5, 0);
                pageIndicatorImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.page_indicator));
                pageIndicatorImageView.setScaleX(0.7f);
                pageIndicatorImageView.setScaleY(0.7f);

                pageIndicatorLayout.addView(pageIndicatorImageView);
                currentChildCount++;
            }
        } else if (currentChildCount > count) {
            // Too many children, prune some out
            while (currentChildCount > count) {
                pageIndicatorLayout.removeViewAt(currentChildCount - 1);
                currentChildCount--;
            }
        }

        // Make the first page selected
        ImageView pageIndicatorImageView = (ImageView) pageIndicatorLayout.getChildAt(0);
        pageIndicatorImageView.setScaleX(1f);
        pageIndicatorImageView.setScaleY(1f);
        pageIndicatorImageView.setColorFilter(getResources().getColor(R.color.white));
    }
}
