/*
 * Adapts a feed item view that also implements ContentBinder to the ItemPresenter and
 * ItemListHeader calls the adapter makes. Layout calls go to bindContent, and header calls go to
 * the binder when it supports them.
 */
package com.torderex.sharedcode.ui.displaypresentation;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListHeader;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemPresenter;

import java.util.ArrayList;

public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemPresenter, ItemListHeader {
    public ContentBinder presenter;

    public ItemViewHolder(View itemView) {
        super(itemView);
        // The view is itself the binder; a view that is not a ContentBinder fails here with
        // ClassCastException.
        this.presenter = (ContentBinder) itemView;
    }

    @Override
    public void layoutViews(int displayType, Object data, Bundle feedContextBundle, int itemPosition) {

        // Some views (eg, generic collection widgets) require passing in models as a list.
        // when this is the case, we'll send data with the DATA_LIST key, unpacked to an Arraylist.
        if (data instanceof Bundle) {
            Bundle dataBundle = (Bundle) data;

            // A Bundle with a DATA_LIST list is replaced by that list; any other Bundle, or
            // non-Bundle data, is passed on unchanged.
            ArrayList<Parcelable> dataList = dataBundle.getParcelableArrayList("DATA_LIST");

            if (dataList != null) {
                this.presenter.bindContent(displayType, dataBundle.getParcelableArrayList("DATA_LIST"), feedContextBundle, itemPosition);
            } else {
                this.presenter.bindContent(displayType, data, feedContextBundle, itemPosition);
            }
        } else {
            this.presenter.bindContent(displayType, data, feedContextBundle, itemPosition);
        }
    }

    @Override
    public View getPresenter() {
        // Returns the same object as presenter, cast back to a View.
        return (View) presenter;
    }

    @Override
    public void setListHeader(String headerText) {
        // Binders without list headers ignore both header calls.
        if (presenter instanceof ItemListHeader) {
            ((ItemListHeader) presenter).setListHeader(headerText);
        }
    }

    @Override
    public void setListHeaderVisible(boolean visible) {
        if (presenter instanceof ItemListHeader) {
            ((ItemListHeader) presenter).setListHeaderVisible(visible);
        }
    }

}
