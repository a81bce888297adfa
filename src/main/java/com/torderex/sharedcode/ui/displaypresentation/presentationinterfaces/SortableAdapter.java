/*
 * Contract for adapters that sort a list of BaseViceModel items and return the data set they
 * currently hold.
 */
package com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces;

import com.torderex.sharedcode.database.models.BaseViceModel;

import java.util.ArrayList;

public interface SortableAdapter {

    void sort(ArrayList<? extends BaseViceModel> dataSet);
    ArrayList<? extends BaseViceModel> getDataSet();
}
