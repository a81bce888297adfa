/*
 * Contract for objects that expose a View and lay it out from typed data, extras and position.
 */
package com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces;

import android.os.Bundle;
import android.view.View;

public interface ItemPresenter {

    View getPresenter();

    void layoutViews(int viewType, Object data, Bundle extras, int position);
}
