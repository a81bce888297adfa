/*
 * Shows a list of items as an endlessly swipeable ViewPager with a row of dot indicators under it.
 * Callers hand the list in through bindContent or layoutViews, which pass ArrayList data on to
 * setInstanceData. On its first call, setInstanceData creates the LoopingPagerAdapter; after that
 * it pushes new lists into the existing adapter and resizes the dots through updatePageIndicator.
 * A page-change listener maps the looping pager position back to a list index, moves the
 * highlighted dot and logs a swipe event. updateContent edits the working list one item at a time
 * and needs the adapter to exist already.
 */
package com.torderex.sharedcode.ui.displaypresentation.feedpresenters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.ui.LoopingPagerAdapter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemPresenter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Updatable;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.utils.analytics.AnalyticsHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModulePresenter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CircularListPresenter extends FrameLayout implements ItemPresenter, ContentBinder, Updatable {


    @BindView(R.id.recyclerview_row_content)
    public ViewPager viewPager;

    public LoopingPagerAdapter adapter;

    @BindView(R.id.layout_page_indicator)
    LinearLayout pageIndicatorLayout;

    /**
     * Working list the adapter is created from; updateContent replaces, drops and appends entries
     * here.
     */
    ArrayList<BaseViceModel> dataSet;
    Bundle mExtraBundle;
    /**
     * Index of the dot that is highlighted now, kept as a real list index (0 to size-1), not as a
     * pager position.
     */
    int oldPosition = 0;
    int mPresentationType;
    /**
     * Kept so that setInstanceData can detach the previous listener before attaching a new one,
     * which stops repeated binds from stacking listeners.
     */
    ViewPager.OnPageChangeListener pageChangeListener;


    boolean firstRun = true;
    /**
     * Orientation and device class are worked out in init, and portrait again on each
     * configuration change; setInstanceData copies both into the extras bundle for the child
     * items.
     */
    boolean portrait = true;
    boolean isPhone = true;

    public CircularListPresenter(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CircularListPresenter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(@NonNull Context context) {
        Timber.d("init");
        // Inflating into this view itself lets ButterKnife.bind(this, this) find the pager and the
        // dot row among its children; both fields are null until this pair has run.
        inflate(context, R.layout.circular_presenter, this);
        ButterKnife.bind(this, this);


        if (mPresentationType == DisplayModulePresenter.TYPE_HERO_STAGGARED_SHOW) {
            ((LinearLayout.LayoutParams) viewPager.getLayoutParams()).leftMargin = ViewHelper.dpToPx(8);
            ((LinearLayout.LayoutParams) viewPager.getLayoutParams()).rightMargin = ViewHelper.dpToPx(8);
        }

        onFinishInflate();
        dataSet = new ArrayList<>();


        // ViewPager treats any limit below 1 as 1, so one page on each side is still kept alive.
        viewPager.setOffscreenPageLimit(0);


        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
        } else {
            portrait = false;
        }

        if (ViewHelper.isTablet()) {
            isPhone = false;
        } else {
            isPhone = true;
        }


    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;

    }

    public void setInstanceData(final int presentationType, final ArrayList<BaseViceModel> instanceData, final Bundle extras) {
        mPresentationType = presentationType;
        mExtraBundle = extras;

        // Working copy, so later updateContent edits do not change the caller's list. The adapter
        // keeps the list of the first call, so later calls keep that copy.
        if (adapter == null) {
            dataSet = new ArrayList<>(instanceData);
        }



        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPresentationType == DisplayModulePresenter.TYPE_HERO_STAGGARED_SHOW) {
                    ((LinearLayout.LayoutParams) viewPager.getLayoutParams()).leftMargin = ViewHelper.dpToPx(8);
                    ((LinearLayout.LayoutParams) viewPager.getLayoutParams()).rightMargin = ViewHelper.dpToPx(8);
                    viewPager.requestLayout();
                }
                //put derived values we already know about into bundle once for all children
                mExtraBundle.putBoolean("isPortrait", portrait);
                mExtraBundle.putBoolean("isPhone", isPhone);
                if (adapter == null) {
                    adapter = new LoopingPagerAdapter(mPresentationType, dataSet, mExtraBundle);
                    viewPager.setAdapter(adapter);
                    // Starting far from position 0 lets the user swipe left as well as right. The
                    // start is a multiple of the list size, so it shows item 0: with 5 items the
                    // position is 5000, and 5000 % 5 = 0.
                    viewPager.setCurrentItem(adapter.mDataList.size() * 1000); //start in the middle
                } else {
                    // Later calls pass the caller's new list straight to the adapter, not through
                    // dataSet.
                    adapter.updateContentList(instanceData);
                }
                updatePageIndicator(adapter.mDataList.size());


            }
        });


        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {


                // Turns the looping position back into a list index; with 5 items, position 5003
                // becomes dot 3.
                int newPosition = position % adapter.mDataList.size();


                ImageView imageView = (ImageView) pageIndicatorLayout.getChildAt(newPosition);
                ImageView old = (ImageView) pageIndicatorLayout.getChildAt(oldPosition);

                if (oldPosition != newPosition) {
                    if (old != null) {
                        // The previous dot shrinks back to 0.7 scale and turns grey; old can be
                        // null when the dot row has been shortened below oldPosition.
                        old.animate().scaleX(0.7f).scaleY(0.7f).start();
                        old.setColorFilter(getResources().getColor(R.color.header_divider_grey));
                    }



                    imageView.animate().scaleX(1f).scaleY(1f).start();
                    imageView.setColorFilter(getResources().getColor(R.color.black));
                    oldPosition = newPosition;
                    // The item index sent is the real list index, not the pager position.
                    AnalyticsManager.getInstance().trackEvent("WatchSection | Swipe | Carousel",
                            new AnalyticsDataBuilder()
                                    .setScreeName("Watch Section - Popular")
                                    .setMvpd(AnalyticsHelper.getProvider())
                                    .setLocale(LocaleHelper.getInstance().getApiLocale().toString().toLowerCase())
                                    .setCategory("WatchSection")
                                    .setLabel("Carousel")
                                    .setItemIndex(String.valueOf(newPosition))
                                    .build());
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }


    /**
     * Uses adapter without a null check, so the UI block in setInstanceData must have run first.
     */
    @Override
    public <T extends BaseViceModel> void updateContent(T data) {
        Timber.d("updateContent");



        // Items match by id, ignoring case; a match is replaced in place and the method returns
        // early, so the dot count stays as it is.
        for (int i = 0; i < dataSet.size(); i++) {
            if (data.id.compareToIgnoreCase(dataSet.get(i).id) == 0) {
                dataSet.set(i, data);
                adapter.notifyDataSetChanged();
                return;
            }
        }

        // When exactly five items are held, the oldest one (index 0) is dropped before the append,
        // so five stays five; a list that is already longer keeps growing.
        if (dataSet.size() == 5) {
            dataSet.remove(0);
        }

        dataSet.add(data);
        adapter.notifyDataSetChanged();
        updatePageIndicator(adapter.mDataList.size());
    }


    @Override
    public <T extends BaseViceModel> void updateContentList(List<T> data) {
        Timber.d("updateContentList");
        // Each item goes through updateContent separately, so each one causes its own
        // notifyDataSetChanged.
        for (BaseViceModel content : data) {
            updateContent(content);
        }
    }


    @Override
    public void layoutViews(int presentationType, @NonNull Object data, Bundle extras, int position) {
        // Only ArrayList data is shown; any other object is ignored without an error.
        if (data instanceof ArrayList) {
            setInstanceData(presentationType, (ArrayList) data, extras);
        }
    }


    @Override
    public void bindContent(int presentationType, @NonNull Object data, Bundle extras, int position) {


        layoutViews(presentationType, data, extras, position);
    }

    /**
     * Grows or shrinks the dot row to count and then highlights the first dot; when the count
     * already matches, it returns before the highlight and leaves the current dot as it is.
     */
    private void updatePageIndicator(int count) {

        int viewCount = pageIndicatorLayout.getChildCount();

        ImageView viewToAdd;
        if (viewCount == count) {
            return;

        } else if (viewCount < count) {
            // New dots start at 0.7 scale, the unselected look that onPageSelected also uses.
            for (int i = viewCount; i < count; i++) {
                viewToAdd = new ImageView(getContext());
                viewToAdd.setPadding(5,0,5,0);
                viewToAdd.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.page_indicator));
                viewToAdd.setScaleX(.7f);
                viewToAdd.setScaleY(.7f);
                pageIndicatorLayout.addView(viewToAdd);

            }

        } else if (viewCount > count) {

            // Removes dots from the end; going from 5 dots to 2 removes indexes 4, 3 and 2.
            for (int i = viewCount; i > count; i--) {
                pageIndicatorLayout.removeViewAt(i - 1);

            }
        }

        // Highlights dot 0 after a resize; oldPosition is not reset here.
        ImageView child = (ImageView) pageIndicatorLayout.getChildAt(0);
        child.setScaleX(1f);
        child.setScaleY(1f);
        child.setColorFilter(getResources().getColor(R.color.black));


    }


    @Override
    public View getPresenter() {
        return this;
    }


}
