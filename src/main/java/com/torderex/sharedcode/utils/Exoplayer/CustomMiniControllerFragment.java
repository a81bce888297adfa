/*
 * Extends the Cast mini controller in two ways when its view is created. A touch listener on the
 * current-item area posts an analytics event on each release. Each button slot is bound to a
 * controller that shows or hides the button from a stored preference on every media status update.
 * The current-item layout is held through a weak reference, which onDestroyView reads to detach
 * the listener.
 */
package com.torderex.sharedcode.utils.Exoplayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.cast.framework.media.uicontroller.UIController;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.utils.PreferenceManager;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * A subclass of `MiniControllerFragment` that reports touches on the current item
 * and hides its button slots depending on the stored stream type.
 */
public class CustomMiniControllerFragment extends MiniControllerFragment {

    /**
     * Set in onCreateView and null before that. Its referent may be cleared once the view has been
     * garbage collected.
     */
    private WeakReference<RelativeLayout> layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View layout = super.onCreateView(inflater, container, bundle);

        // Expects the inflated view to contain R.id.container_current as a RelativeLayout. If the
        // view is missing, the listener call below throws; if it has another type, the cast
        // throws.
        final RelativeLayout relativeLayout = (RelativeLayout) layout.findViewById(R.id.container_current);
        this.layout = new WeakReference<>(relativeLayout);

        relativeLayout.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_UP) {
                // Casting null to HashMap selects the category/action constructor, so the event
                // has module "MiniPlayer", eventType "action" and no dimensions.
                EventBus.getDefault().post(new AnalyticsEvent("MiniPlayer", AnalyticsEvent.EventType.ACTION, (HashMap<String, String>) null));
            }
            // Returning false leaves the touch unconsumed, so the view's normal touch handling
            // still runs.
            return false;
        });

        // Each slot gets its own controller holding that slot's image view, so the visibility of
        // every button is refreshed on each media status update.
        for (int i = 0; i < getButtonSlotCount(); i++) {
            ImageView imageView = getButtonImageViewAt(i);
            UIController controller = new CustomUIController(imageView);
            getUIMediaController().bindViewToUIController(imageView, controller);
        }

        return layout;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips cleanup when onCreateView never set the reference or when the view has already
        // been collected.
        if(this.layout == null || this.layout.get() == null) {
            return;
        }
        this.layout.get().setOnTouchListener(null);
    }

    /**
     * UIController bound to a button that hides it while the stored stream type is 2
     * and shows it otherwise.
     */
    static class CustomUIController extends UIController {

        WeakReference<View> weakView;

        CustomUIController(View view) {
            weakView = new WeakReference<>(view);
        }

        @Override
        public void onMediaStatusUpdated() {
            if (weakView != null && weakView.get() != null) {
                // Reads streamType on every update with 1 as the default, so a missing preference
                // keeps the button visible. Only the value 2 hides it.
                if (PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getInt("streamType", 1) == 2)
                    weakView.get().setVisibility(View.GONE);
                else
                    weakView.get().setVisibility(View.VISIBLE);
            }
            super.onMediaStatusUpdated();
        }
    }
}
