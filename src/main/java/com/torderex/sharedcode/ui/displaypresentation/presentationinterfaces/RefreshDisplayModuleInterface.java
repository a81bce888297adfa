/*
 * Contract for asking a component to refresh its data set, identified by an int tag.
 */
package com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces;

public interface RefreshDisplayModuleInterface {

    void requestRefreshDataSet(int tagValue);
}
