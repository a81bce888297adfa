/*
 * Event that carries a type string and a Bundle of data about a timed pass.
 */
package com.torderex.sharedcode.utils.EventBus;

import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TempPassEvent {

    public String eventType;
    public Bundle eventData;

    public TempPassEvent(String eventType, Bundle eventData) {
        this.eventType = eventType;
        this.eventData = eventData;
    }

    /**
     * Source-level type values. TWO_MINUTE_WARNING holds the string "play", so its value is not
     * derived from its name.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
        String MVPD_START = "mvpd_start";
        String TWO_MINUTE_WARNING = "play";
        String TICK = "tick";
        String TIME_EXPIRED = "on_time_expired";
    }
}
