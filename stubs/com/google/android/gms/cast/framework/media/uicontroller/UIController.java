// Stand-in for the Cast SDK (com.google.android.gms.cast.framework.media.uicontroller): a view's controller,
// told by its UIMediaController when the media status changes.
package com.google.android.gms.cast.framework.media.uicontroller;

public class UIController {
    public void onMediaStatusUpdated() {
    }
}
