/*
 * Cast UI controller that shows the image view it was given each time the framework reports a
 * media status update.
 */
package com.torderex.sharedcode.utils.cast;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class CustomInfoUIController  extends UIController {
    private final ImageView mView;

    public CustomInfoUIController(ImageView imageView) {
        mView = imageView;
    }

    @Override
    public void onMediaStatusUpdated() {
        super.onMediaStatusUpdated();

        // Only ever sets the view visible; nothing in this class hides it again.
        mView.setVisibility(View.VISIBLE);
    }

}
