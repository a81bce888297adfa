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
import com.torderex.sharedcode.databinding.DateHeaderItemBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.utils.ViewHelper;

import timber.log.Timber;

/**
 *  Feed Item the Represents a Brief Tag With a String Literal
 */
public class DateHeaderItem extends FrameLayout implements ContentBinder {

    /** Binding for this header item */
    DateHeaderItemBinding headerBinding;

    /** Header String Title */
    public String title;

    /**
     * Date Header Item Constuctor
     * @param context Context
     * @param attrs Attribute Set for the Headers View
     * @param feedContextBundle Feed Context Bundle
     */
    public DateHeaderItem(Context context, AttributeSet attrs, Bundle feedContextBundle) {
        super(context, attrs);

        headerBinding = DateHeaderItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Bind the singe item with the headerBinding
     *
     * @param contentTypeID - ContentTypeID associated with this item
     * @param contentItem - Model to display
     * @param feedContextBundle - Bundle of information need for this Content Item
     */

    @Override
    public void bindContent(int contentTypeID, Object contentItem, Bundle feedContextBundle, int position) {
        Timber.d("DateHeaderItem BindContent");

        // Only an exact DisplayModule matches, not a subclass; then title keeps its previous
        // value. contentItem must be non-null.
        if(contentItem.getClass().equals(DisplayModule.class)) {
            DisplayModule header = (DisplayModule)contentItem;
            // header.title must be non-null.
            title =  header.title.toUpperCase();
        }

        // Set after title is assigned so the binding reads the new value.
        headerBinding.setContentItem(this);

        if(ViewHelper.isTablet()) {
            int margin = ViewHelper.dpToPx(10);
            View divider = headerBinding.divider;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)divider.getLayoutParams();
            lp.topMargin = margin;
            // On tablets feedContextBundle must be non-null.
            if(feedContextBundle.getBoolean("contentMargins")){
                // The params type depends on dateLayout's parent, so it is checked before casting.
                // Any other type is cast to FrameLayout.LayoutParams.
                if(headerBinding.dateLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams)headerBinding.dateLayout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(8);
                    ((RelativeLayout.LayoutParams)headerBinding.dateLayout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(8);
                } else {
                    ((FrameLayout.LayoutParams)headerBinding.dateLayout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(8);
                    ((FrameLayout.LayoutParams)headerBinding.dateLayout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(8);
                }
            }
            // The divider is moved to index 0 on every bind; repeating this keeps it first.
            headerBinding.dateLayout.removeView(divider);
            headerBinding.dateLayout.addView(divider, 0);
            headerBinding.dateString.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else {
            if(headerBinding.dateLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams)headerBinding.dateLayout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(15);
            } else {
                ((FrameLayout.LayoutParams)headerBinding.dateLayout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(15);
            }
        }


    }
}
