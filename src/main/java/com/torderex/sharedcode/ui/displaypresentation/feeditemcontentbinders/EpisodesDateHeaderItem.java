/*
 * Renders a date header row in a feed. The constructor inflates the binding into this view, and
 * each bindContent call takes an upper-cased title from a DisplayModule and hands this view to the
 * binding as its content item. It then sets margins, child order and text size differently for
 * tablet and phone layouts. The feedInfo bundle given to the constructor is never read; only the
 * one passed to bindContent is used.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.databinding.EpisodesDateHeaderItemBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.utils.ViewHelper;

import timber.log.Timber;

/**
 * Small helper class to Present the Header Date Item
 */

public class EpisodesDateHeaderItem extends FrameLayout implements ContentBinder {

    /**
     * Inflated once in the constructor and attached to this FrameLayout; bindContent relies on it
     * being non-null.
     */
    EpisodesDateHeaderItemBinding headerBinding;
    public String title;

    public EpisodesDateHeaderItem(Context context, AttributeSet attrs, Bundle feedInfo) {
        super(context, attrs);

        headerBinding = EpisodesDateHeaderItemBinding.inflate(LayoutInflater.from(context), this, true);

    }

    //region Content Binder Implementation
    @Override
    public void bindContent(int viewType, Object contentObject, Bundle feedInfo, int itemPosition) {
        Timber.d("DateHeaderItem BindContent");

        // This is an exact class match, so a subclass of DisplayModule is skipped and title keeps
        // its previous value; a null contentObject throws here.
        if (contentObject.getClass().equals(DisplayModule.class)) {
            DisplayModule models = (DisplayModule) contentObject;
            title = models.title.toUpperCase();
        }

        // Title is assigned before the binding receives this item, so the layout reads the new
        // value.
        headerBinding.setContentItem(this);

        if (ViewHelper.isTablet()) {
            View header = headerBinding.divider;

            ((RelativeLayout.LayoutParams) header.getLayoutParams()).topMargin = ViewHelper
                    .dpToPx(10);

            // On tablets feedInfo must be non-null; a missing key reads as false and leaves the
            // side margins untouched.
            if(feedInfo.getBoolean("contentMargins")) {
                ((FrameLayout.LayoutParams) headerBinding.dateLayout.getLayoutParams())
                        .leftMargin = ViewHelper.dpToPx(8);

                ((FrameLayout.LayoutParams) headerBinding.dateLayout.getLayoutParams())
                        .rightMargin  = ViewHelper.dpToPx(8);
            }


            // Removing and re-adding at index 0 makes the divider the first child of dateLayout,
            // so it is drawn before its siblings; repeating this on later binds leaves the same
            // order.
            headerBinding.dateLayout.removeView(header);
            headerBinding.dateLayout.addView(header, 0);

            headerBinding.dateString.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);


        } else {
            ((RelativeLayout.LayoutParams) headerBinding.dateLayout.getLayoutParams())
                    .leftMargin = ViewHelper.dpToPx(15);
        }

    }
    //endregion
}
