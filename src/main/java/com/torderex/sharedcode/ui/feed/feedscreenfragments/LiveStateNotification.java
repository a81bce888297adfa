/*
 * Package-private callback telling an implementer that live state changed.
 */
package com.torderex.sharedcode.ui.feed.feedscreenfragments;

interface LiveStateNotification {
    void notifyLiveStateChange();
}
