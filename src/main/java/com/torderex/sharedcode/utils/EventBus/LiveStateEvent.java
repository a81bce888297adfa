/*
 * Posts a live-state change whose only payload is a feed context bundle.
 */
package com.torderex.sharedcode.utils.EventBus;

import android.os.Bundle;

public class LiveStateEvent {
    public Bundle feedContextBundle;

    public LiveStateEvent(Bundle feedContextBundle) {
        this.feedContextBundle = feedContextBundle;
    }
}
