/*
 * Shows a single feed item by hosting one child content binder, built through ItemPresenterBuilder
 * and rebuilt when the presentation type changes. bindContent is the only entry point that does
 * any work. TYPE_EMPTY removes the children and leaves a small spacer; any other type makes sure a
 * matching child exists and then forwards the data to it. The header, update and layout methods do
 * nothing, and getPresenter returns null.
 */
package com.torderex.sharedcode.ui.displaypresentation.feedpresenters;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.ui.displaypresentation.ItemPresenterBuilder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListHeader;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemPresenter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Updatable;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModulePresenter;

import java.util.List;

public class SingleItemPresenter extends FrameLayout implements ItemPresenter, ItemListHeader, ContentBinder, Updatable {

    /**
     * False after construction and after a TYPE_EMPTY call, so the next call with any other type
     * builds a fresh binder.
     */
    boolean viewAdded = false;
    public ContentBinder binder;
    /**
     * Type the current binder was built for; each call compares against it to decide whether to
     * rebuild.
     */
    int presentationType;

    public SingleItemPresenter(@NonNull Context context) {
        super(context);
        init();
    }


    public SingleItemPresenter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleItemPresenter(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }


    @Override
    public void setListHeader(String title) {

    }

    @Override
    public void setListHeaderVisible(boolean showHeader) {
    }

    @Override
    public void bindContent(int presentationType, Object data, Bundle extraBundle, int position) {
        System.currentTimeMillis();


        if (presentationType == DisplayModulePresenter.TYPE_EMPTY) {
            // The spacer height is 60dp on tablets and 15dp otherwise. binder is left as it is, so
            // a binder built earlier still receives this call further down.
            removeAllViews();
            viewAdded = false;
            if (ViewHelper.isTablet()) {
                setMinimumHeight(ViewHelper.dpToPx(60));
            } else {
                setMinimumHeight(ViewHelper.dpToPx(15));


            }
        } else {
            if (!viewAdded) {
                binder = ItemPresenterBuilder.buildContentBinder(getContext(), presentationType, extraBundle);
                this.presentationType = presentationType;
                addView((View) binder);
                viewAdded = true;
            } else {
                //presentation type changed, replace the binder
                if (this.presentationType != presentationType) {
                    // The old view is removed before the new one is added, so the frame keeps a
                    // single child.
                    removeView((View) binder);
                    binder = ItemPresenterBuilder.buildContentBinder(getContext(), presentationType, extraBundle);
                    addView((View) binder);

                    this.presentationType = presentationType;
                }
            }
        }


        // binder is null only when the very first call is TYPE_EMPTY; in that case nothing is
        // forwarded.
        if (binder != null) {
            binder.bindContent(presentationType, data, extraBundle, position);


        }


    }

    @Override
    public <T extends BaseViceModel> void updateContent(T data) {

    }

    @Override
    public <T extends BaseViceModel> void updateContentList(List<T> data) {

    }

    @Override
    public View getPresenter() {
        return null;
    }

    @Override
    public void layoutViews(int presentationType, @NonNull Object dataSet, Bundle extraBundle, int position) {

    }


}
