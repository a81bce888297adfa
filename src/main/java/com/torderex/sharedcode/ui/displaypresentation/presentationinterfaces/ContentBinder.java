/*
 * Contract for binding content to an item by view type, extras and position.
 */
package com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces;

import android.os.Bundle;

public interface ContentBinder {

    void bindContent(int viewType, Object content, Bundle extras, int position);
}
