/*
 * Plain event payload that pairs a type string with a map of data, both stored exactly as passed
 * in.
 */
package com.torderex.sharedcode.utils.EventBus;

import java.util.Map;

public class AdobePassEvent {

    public String eventType;
    public Map<String, Object> eventData;

    public AdobePassEvent(String eventType,Map<String, Object> eventData) {
        this.eventType = eventType;
        this.eventData = eventData;
    }
}
