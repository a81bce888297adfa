/*
 * Event payload that holds a type string and a Bundle of data, both stored without copying.
 */
package com.torderex.sharedcode.utils.EventBus;

import android.os.Bundle;

public class FacebookEventLoggerEvent {

    public String eventType;
    public Bundle eventData;

    public FacebookEventLoggerEvent(String eventType, Bundle eventData) {
        this.eventType = eventType;
        this.eventData = eventData;
    }
}
