/*
 * Wraps an inflated row view and satisfies ItemPresenter without binding anything: layoutViews
 * does nothing and getPresenter returns null, so the row shows its layout as inflated.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemPresenter;

public class LoadingRowViewHolder extends RecyclerView.ViewHolder implements ItemPresenter {

    public LoadingRowViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(int viewType, Object item, Bundle extras, int position) {

    }

    @Override
    public View getPresenter() {
        return null;
    }
}
