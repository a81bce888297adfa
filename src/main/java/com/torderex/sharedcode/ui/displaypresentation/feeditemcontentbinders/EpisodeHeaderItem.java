package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.databinding.EpisodeHeaderItemBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.utils.ViewHelper;

import timber.log.Timber;

/**
 *  Episode Header Item
 */
public class EpisodeHeaderItem extends FrameLayout implements ContentBinder {

    /** Binding for this header item */
    EpisodeHeaderItemBinding headerBinding;

    /** Header String Title */
    public String title;

    /** Header String Deck */
    public String dek;

    /**
     * Episode Header Item Constuctor
     * @param context Context
     * @param attrs Attribute Set for the Headers View
     * @param feedContextBundle Feed Context Bundle
     */
    public EpisodeHeaderItem(Context context, AttributeSet attrs, Bundle feedContextBundle) {
        super(context, attrs);
        Timber.d ("EpisodeHeaderItem");

        headerBinding = EpisodeHeaderItemBinding.inflate(LayoutInflater.from(context), this, true);

        // Tablet layout is applied once at construction, not on each bind.
        if(ViewHelper.isTablet()) {

            //Position to Align with Content
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)headerBinding.containerHeader.getLayoutParams();
            lp.leftMargin = ViewHelper.dpToPx(30);

            //Adjust Title Text Size
            headerBinding.textviewListHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

        }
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
        headerBinding.setContentItem(this);

        // Null and subclasses of DisplayModule are skipped, so title and dek keep their previous
        // values.
        if(contentItem != null && contentItem.getClass().equals(DisplayModule.class)) {
            DisplayModule header = (DisplayModule)contentItem;
            title =  header.title.toUpperCase();
            // Both header.title and header.dek must be non-null; each is upper-cased.
            dek = header.dek.toUpperCase();
        }

    }
}
