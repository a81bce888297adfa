/*
 * Callback carrying whether the network is connected, for passing on to child fragments.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

public interface NetworkNotification {
    void notifyNetworkToChildFragment(boolean isConnected);
}
