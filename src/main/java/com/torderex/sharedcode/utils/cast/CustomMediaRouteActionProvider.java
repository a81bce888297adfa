package com.torderex.sharedcode.utils.cast;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ActionProvider;
import androidx.mediarouter.app.MediaRouteDialogFactory;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.torderex.sharedcode.R;

import java.lang.ref.WeakReference;

/**
 * The media route action provider displays a {@link ColorableMediaRouteButton} in an
 * action bar menu or toolbar next to the application title.
 * <p>
 * The application must specify the kinds of routes that the user is allowed to select by
 * calling {@link #setRouteSelector(MediaRouteSelector)}.
 * </p>
 */
public class CustomMediaRouteActionProvider extends ActionProvider {

    /**
     * Holds the router, selector and button for one menu item; only one action view should be
     * created per instance.
     */
    private static final String TAG = "CustomMediaRouteActionProvider";

    private final MediaRouter mRouter;
    private final MediaRouterCallback mCallback;
    private MediaRouteSelector mSelector;
    private MediaRouteDialogFactory mDialogFactory;
    private ColorableMediaRouteButton mButton;

    /**
     * Read only when a button is created, so setDefaultColor after onCreateActionView leaves an
     * existing button's color unchanged.
     */
    int defaultColor = R.color.white;

    /**
     * Creates the menu item action provider.
     *
     * @param context The Context.
     */
    public CustomMediaRouteActionProvider(Context context) {
        super(context);

        mSelector = MediaRouteSelector.EMPTY;
        mDialogFactory = MediaRouteDialogFactory.getDefault();
        mRouter = MediaRouter.getInstance(context);
        mCallback = new MediaRouterCallback(this);
    }

    /**
     * Gets the media route selector for filtering the routes that the user can select.
     *
     * @return The selector, never null.
     *
     * @see #setRouteSelector
     */
    public MediaRouteSelector getRouteSelector() {
        return mSelector;
    }

    /**
     * Sets the selector that will be used to filter the routes that the user can select.
     *
     * @param selector The selector, must not be null.
     *
     * @see #getRouteSelector
     */
    public void setRouteSelector(MediaRouteSelector selector) {
        if (selector == null) {
            throw new IllegalArgumentException("selector must not be null");
        }
        // An equal selector changes nothing, so the router callback is not removed and re-added.
        if (!mSelector.equals(selector)) {
            // A callback is registered only while the selector is non-empty, so there is nothing
            // to remove when the old one was EMPTY.
            if (!mSelector.isEmpty()) {
                mRouter.removeCallback(mCallback);
            }
            if (!selector.isEmpty()) {
                // An empty selector registers no callback, so route changes no longer refresh
                // visibility.
                mRouter.addCallback(selector, mCallback);
            }
            mSelector = selector;
            // The new selector is stored first because visibility is recomputed through isVisible,
            // which reads mSelector.
            refreshRoute();
            if (mButton != null) {
                mButton.setRouteSelector(selector);
            }
        }
    }

    /**
     * Gets the media route button that was created by the provider.
     *
     * @return The media route button, or null if it has not been created yet.
     */
    public ColorableMediaRouteButton getMediaRouteButton() {
        return mButton;
    }

    /**
     * Called when the media route button is created.
     *
     * @return The media route button view.
     */
    public ColorableMediaRouteButton onCreateMediaRouteButton() {
        return new ColorableMediaRouteButton(getContext(), defaultColor);
    }

    @Override
    public View onCreateActionView() {
        // A second call replaces mButton. The old button keeps its selector but no longer receives
        // setRouteSelector updates.
        if (mButton != null) {
            Log.e(TAG, "onCreateActionView: this ActionProvider is already associated "
                    + "with a menu item. Don't reuse CustomMediaRouteActionProvider instances! "
                    + "Abandoning the old menu item...");
        }

        mButton = onCreateMediaRouteButton();
        mButton.setCheatSheetEnabled(true);
        mButton.setRouteSelector(mSelector);
        mButton.setDialogFactory(mDialogFactory);
        mButton.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return mButton;
    }

    @Override
    public boolean overridesItemVisibility() {
        // Returning true makes the menu ask isVisible instead of using the item's own visibility
        // flag.
        return true;
    }

    @Override
    public boolean onPerformDefaultAction() {
        // False when no action view exists yet or the button does not show a dialog.
        return mButton != null && mButton.showDialog();
    }

    @Override
    public boolean isVisible() {
        // The default route is ignored, so the item is hidden when only that route matches the
        // selector.
        return mRouter.isRouteAvailable(mSelector,
                MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE);
    }

    void refreshRoute() {
        refreshVisibility();
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    /**
     * Holds the provider weakly so a router registration does not keep it alive. After the
     * provider is collected, the next event unregisters this callback.
     */
    private static final class MediaRouterCallback extends MediaRouter.Callback {
        private final WeakReference<CustomMediaRouteActionProvider> mProviderWeak;

        public MediaRouterCallback(CustomMediaRouteActionProvider provider) {
            mProviderWeak = new WeakReference<CustomMediaRouteActionProvider>(provider);
        }

        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            refreshRoute(router);
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
            refreshRoute(router);
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            refreshRoute(router);
        }

        @Override
        public void onProviderAdded(MediaRouter router, MediaRouter.ProviderInfo provider) {
            refreshRoute(router);
        }

        @Override
        public void onProviderRemoved(MediaRouter router, MediaRouter.ProviderInfo provider) {
            refreshRoute(router);
        }

        @Override
        public void onProviderChanged(MediaRouter router, MediaRouter.ProviderInfo provider) {
            refreshRoute(router);
        }

        private void refreshRoute(MediaRouter router) {
            CustomMediaRouteActionProvider provider = mProviderWeak.get();
            if (provider != null) {
                provider.refreshRoute();
            } else {
                router.removeCallback(this);
            }
        }
    }
}
