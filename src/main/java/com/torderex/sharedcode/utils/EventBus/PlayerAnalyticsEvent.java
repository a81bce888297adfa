/*
 * Bundles an analytics event name with a map of extra data; the constructor sets both public
 * fields, which stay open to change afterward.
 */
package com.torderex.sharedcode.utils.EventBus;

import java.util.HashMap;

public class PlayerAnalyticsEvent {

    public String eventName;
    public HashMap<String, Object> extraEventData;

    public PlayerAnalyticsEvent(String eventName, HashMap<String, Object> extraEventData) {
        this.eventName = eventName;
        this.extraEventData = extraEventData;
    }

}
