/*
 * Reports a change in a playback session as a type string and a data map, both stored as given.
 */
package com.torderex.sharedcode.utils.EventBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class ConcurrencySessionEvent {

    public String eventType;
    public Map<String, Object> eventData;

    public ConcurrencySessionEvent(String eventType, Map<String, Object> eventData) {
        this.eventType = eventType;
        this.eventData = eventData;
    }

    /**
     * Source-level constants for eventType, covering session creation, termination, conflict and
     * error.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
        String SESSION_CREATED = "session_created";
        String SESSION_TERMINATE = "session_terminate";
        String SESSION_CONFLICT = "session_conflict";
        String SESSION_ERROR = "session_error";
    }
}
