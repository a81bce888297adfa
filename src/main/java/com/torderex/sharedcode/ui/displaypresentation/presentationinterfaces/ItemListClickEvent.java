/*
 * Callback contract reporting a click on a list item, with its BaseViceModel, the clicked view and
 * the position.
 */
package com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces;

import android.view.View;

import com.torderex.sharedcode.database.models.BaseViceModel;

public interface ItemListClickEvent {
    void fireClickEvent(BaseViceModel data, View view, int position);
}
