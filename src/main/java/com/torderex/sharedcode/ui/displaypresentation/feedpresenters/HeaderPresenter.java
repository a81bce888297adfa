/*
 * Wraps one child content binder built by ItemPresenterBuilder, forwards bind calls to it and can
 * turn on a sort control in it. The first bindContent fixes the child's type; later calls reuse
 * that child whatever type they pass. setActionable only reaches the child once bindContent has
 * run, and it hands over whatever listener setActionListener stored, so setActionListener has to
 * come first. The header, update and layout methods do nothing, and getPresenter returns null.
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
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.HeaderItem;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.ShowSortItem;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Actionable;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListHeader;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemPresenter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Updatable;

import java.util.List;

public class HeaderPresenter extends FrameLayout implements ItemPresenter, ItemListHeader, ContentBinder, Updatable, Actionable {
    /**
     * Set on the first bindContent so that the child is built and added only once.
     */
    boolean headerAdded = false;
    ContentBinder binder;
    private ActionListener actionListener;

    public HeaderPresenter(@NonNull Context context) {
        super(context);
        init();
    }

    public HeaderPresenter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderPresenter(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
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
    public void bindContent(int type, Object o, Bundle extraBundle, int position) {
        if (!headerAdded) {
            headerAdded = true;
            binder = ItemPresenterBuilder.buildContentBinder(getContext(), type, extraBundle);
            addView((View) binder);
        }
        // Every call, the first one included, forwards the data to the child.
        binder.bindContent(type, o, extraBundle, position);


    }

    @Override
    public <T extends BaseViceModel> void updateContent(T updateItem) {

    }

    @Override
    public <T extends BaseViceModel> void updateContentList(List<T> updateItemList) {

    }

    @Override
    public View getPresenter() {
        return null;
    }

    @Override
    public void layoutViews(int presentationType, @NonNull Object dataSet, Bundle extraBundle, int position) {

    }

    @Override
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void setActionable(boolean isActionable, int displayType) {
        // The two checks are independent. A binder that is neither a HeaderItem nor a ShowSortItem
        // gets nothing, and so does a null binder before any bindContent. Passing false changes
        // nothing and does not hide a sort control that is already shown.
        if (isActionable) {
            if (binder instanceof HeaderItem) {
                ((HeaderItem) binder).displaySort(actionListener);
            }
            if (binder instanceof ShowSortItem) {
                ((ShowSortItem) binder).displaySort(actionListener, displayType);
            }
        }
    }
}
