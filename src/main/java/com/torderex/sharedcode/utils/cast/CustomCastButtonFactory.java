package com.torderex.sharedcode.utils.cast;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;

import com.google.android.gms.cast.framework.CastContext;

/**
 * Sets up the route button of a menu item whose action provider is a
 * {@link CustomMediaRouteActionProvider}: it offers the routes of cast devices that run the app's
 * receiver.
 */
public class CustomCastButtonFactory {

    private CustomCastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem mediaRouteMenuItem = menu.findItem(menuResourceId);
        if (mediaRouteMenuItem == null) {
            throw new IllegalArgumentException("menu has no item with id " + menuResourceId);
        }
        CustomMediaRouteActionProvider actionProvider =
                (CustomMediaRouteActionProvider) MenuItemCompat.getActionProvider(mediaRouteMenuItem);
        if (actionProvider == null) {
            throw new IllegalArgumentException("menu item " + menuResourceId + " has no CustomMediaRouteActionProvider");
        }
        actionProvider.setRouteSelector(CastContext.getSharedInstance(context).getMergedSelector());
        return mediaRouteMenuItem;
    }
}
