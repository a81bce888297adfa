/*
 * Contract for setting a list header's text and toggling whether it shows.
 */
package com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces;

public interface ItemListHeader {

    void setListHeader(String header);

    void setListHeaderVisible(boolean visible);
}
