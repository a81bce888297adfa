/*
 * Shows a list heading with an optional sort control for a feed. The constructor inflates the
 * binding and sets fixed margins; on tablets it uses a wider left margin and larger heading text.
 * bindContent copies an upper-cased title and dek from a DisplayModule and picks the sort button
 * label. The popup menu only exists after displaySort is called; until then the button shows the
 * "latest" label and the header gets a bottom margin. A menu choice stores the new state in
 * currentDisplayState, reports it to the listener and updates the label, so later binds restore
 * the same label.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.databinding.HeaderItemBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Actionable;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.utils.ViewHelper;

import timber.log.Timber;

public class HeaderItem extends FrameLayout implements ContentBinder {

    public String title, dek;

    /**
     * Action codes passed to Actionable.ActionListener.onAction; the sort menu here only produces
     * the time and name codes.
     */
    public static final int SORT_BY_NAME_ACTION = 100;
    public static final int SORT_BY_TIME_ACTION = 101;
    public static final int SORT_BY_TOPIC_ACTION = 102;
    public static final int SORT_BY_CHANNEL_ACTION = 103;

    HeaderItemBinding headerBinding;
    PopupMenu popupMenu;
    /**
     * Starts as time sorting, which matches the "latest" label shown before any menu choice.
     */
    int currentDisplayState = SORT_BY_TIME_ACTION;

    public HeaderItem(Context context, AttributeSet attrs, Bundle feedInfo) {
        super(context, attrs);
        Timber.e("HeaderItem");

        headerBinding = HeaderItemBinding.inflate(LayoutInflater.from(context), this, true);

        ((LinearLayout.LayoutParams)headerBinding.containerHeader.getLayoutParams()).leftMargin = ViewHelper.dpToPx(15);

        // Made visible at construction; nothing in this class hides it again.
        headerBinding.requiresLoginLayout.setVisibility(VISIBLE);

        ((LinearLayout.LayoutParams) headerBinding.containerHeader.getLayoutParams()).topMargin = ViewHelper.dpToPx(15);

        // On tablets this overrides the 15dp left margin set above with 30dp.
        if (ViewHelper.isTablet()) {
            ((LinearLayout.LayoutParams) headerBinding.containerHeader.getLayoutParams()).leftMargin = ViewHelper.dpToPx(30);
            headerBinding.textviewListHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }

    }

    //region Content Binder Implementation
    @Override
    public void bindContent(int viewType, Object contentObject, Bundle feedInfo, int itemPosition) {
        headerBinding.setContentItem(this);

        // The module's title must be non-null. A null dek clears any dek an earlier bind set.
        if (contentObject.getClass().equals(DisplayModule.class)) {
            DisplayModule models = (DisplayModule) contentObject;
            title = models.title.toUpperCase();
            if (models.dek != null) {
                dek = models.dek.toUpperCase();
            } else {
                dek = null;
            }
        }

        // A non-null popupMenu means displaySort has run, so the label follows the last menu
        // choice; any state other than name sorting shows "latest".
        if (popupMenu != null) {
            if (currentDisplayState == SORT_BY_NAME_ACTION) {
                headerBinding.textviewSortBtn.setText(R.string.a_through_z);
            } else {
                headerBinding.textviewSortBtn.setText(ViceApplication.getContext().getString(R.string.latest).toUpperCase());
            }
        } else {
            // Without a sort control the header gets a 20dp bottom margin; once displaySort has
            // run this branch is skipped, but a margin set by an earlier bind stays in place.
            headerBinding.textviewSortBtn.setText(ViceApplication.getContext().getString(R.string.latest).toUpperCase());
            ((LinearLayout.LayoutParams) headerBinding.containerHeader.getLayoutParams()).bottomMargin = ViewHelper.dpToPx(20);

        }

    }
    //endregion

    public void displaySort(final Actionable.ActionListener listener){
        Timber.d("DisplaySort HeaderPresenter item");
        headerBinding.textviewSortBtn.setVisibility(View.VISIBLE);
        // Each call builds a new menu anchored on the sort button, replacing any earlier menu and
        // its listener.
        popupMenu = new PopupMenu(getContext(), headerBinding.textviewSortBtn);
        popupMenu.inflate(R.menu.sort_menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks the click as handled; ids other than the two sort items
                // fall through and return false.
                switch (item.getItemId()) {
                    case R.id.action_sort_by_time:
                        // The state is set before the listener runs, so a bindContent call made
                        // during onAction already sees it.
                        currentDisplayState = SORT_BY_TIME_ACTION;
                        listener.onAction(SORT_BY_TIME_ACTION);
                        headerBinding.textviewSortBtn.setText(ViceApplication.getContext().getString(R.string.latest).toUpperCase());
                        return true;
                    case R.id.action_sort_by_name:
                        currentDisplayState = SORT_BY_NAME_ACTION;
                        listener.onAction(SORT_BY_NAME_ACTION);
                        headerBinding.textviewSortBtn.setText(R.string.a_through_z);
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        headerBinding.textviewSortBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupMenu is read at click time, so the button shows the menu from the latest
                // displaySort call.
                popupMenu.show();
            }
        });
    }

}
