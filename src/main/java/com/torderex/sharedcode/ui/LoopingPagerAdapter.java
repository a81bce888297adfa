/*
 * Feeds a ViewPager pages that seem endless: it reports a huge count and maps each position back
 * into the data with a modulo. For the staggered-show hero type, the constructor first groups the
 * flat items into pages sized by the device and orientation flags in the feed bundle. Each page is
 * a new ContentBinder view bound to its entry, added to and removed from the container directly.
 */
package com.torderex.sharedcode.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.ui.displaypresentation.ItemPresenterBuilder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Updatable;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModulePresenter;

import java.util.ArrayList;
import java.util.List;

public class LoopingPagerAdapter extends PagerAdapter implements Updatable {

    public List mDataList;


    int mPresentationType = -1;
    boolean isPortrait = true;
    boolean isPhone = true;
    /**
     * Items per page: 5 by default, 6 when isPortrait is false, and 3 whenever isPhone is true.
     * The phone check runs last, so a landscape phone also gets 3.
     */
    int showCount = 5;

    Bundle mFeedContextBundle;
    public ViewGroup mContainer;

    public LoopingPagerAdapter(int pPresentationType, List pDataList, Bundle pFeedContextBundle) {

        // The bundle must be non-null. Missing keys default to portrait phone.
        isPortrait = pFeedContextBundle.getBoolean("isPortrait", true);
        isPhone = pFeedContextBundle.getBoolean("isPhone", true);
        if (isPortrait == false ) {
            showCount = 6;
        }

        if (isPhone == true) {
            showCount = 3;
        }

        mPresentationType = pPresentationType;

        // For TYPE_HERO_STAGGARED_SHOW each page holds a list of showCount items. For example, 12
        // items on a phone make 4 pages of 3. Other types use the list as given.
        if (pPresentationType == DisplayModulePresenter.TYPE_HERO_STAGGARED_SHOW) {
            // group the items into pages of showCount items each
            mDataList = new ArrayList();
            // Example, portrait tablet with 7 items: showCount is 5 and x takes 0 and 5, giving
            // pages of items 0–4 and 5–6. The last page is left short. An empty input gives no
            // pages.
            for (int x = 0; x < pDataList.size(); x += showCount) {
                ArrayList pageDataList = new ArrayList();
                pageDataList.add(pDataList.get(x));
                if (x + 1 < pDataList.size()) pageDataList.add(pDataList.get(x+1));
                if (x + 2 < pDataList.size()) pageDataList.add(pDataList.get(x+2));
                if (isPhone == false) {
                    if (x + 3 < pDataList.size()) pageDataList.add(pDataList.get(x+3));
                    if (x + 4 < pDataList.size()) pageDataList.add(pDataList.get(x+4));
                    if (showCount == 6 && x + 5 < pDataList.size()) {
                        pageDataList.add(pDataList.get(x + 5));
                    }
                }
                mDataList.add(pageDataList);

            }
        }  else {
            mDataList = pDataList;
        }

        mFeedContextBundle = pFeedContextBundle;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // With two or more entries the count is Integer.MAX_VALUE, so paging has no practical end.
        // With zero or one entry, a single page is reported.
        if (mDataList.size() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return 1;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mContainer = container;

        ContentBinder contentBinder = ItemPresenterBuilder.buildContentBinder(container.getContext(), mPresentationType, mFeedContextBundle);

        if (mPresentationType == DisplayModulePresenter.TYPE_HERO_STAGGARED_SHOW && mDataList.size() > 0) {
            // Position modulo the list size picks the entry: with 4 pages, position 9 shows entry
            // 1. With empty data, binding is skipped but an unbound view is still added.
            contentBinder.bindContent(mPresentationType, mDataList.get(position % mDataList.size()), mFeedContextBundle, position);
        } else if (mDataList.size() > 0) {
            contentBinder.bindContent(mPresentationType, mDataList.get(position % mDataList.size()), mFeedContextBundle, position);
        }
        // The binder must itself be a View. Returning it as the page key is what lets
        // isViewFromObject compare by identity.
        View view = (View) contentBinder;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Updates are ignored, so pages keep the data given to the constructor.
     */
    @Override
    public <T extends BaseViceModel> void updateContentList(List<T> pModels) {
        //ignore
    }

    @Override
    public <T extends BaseViceModel> void updateContent(T pAsset) {
        //ignore
    }
}
