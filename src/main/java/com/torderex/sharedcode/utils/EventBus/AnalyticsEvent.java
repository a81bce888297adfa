/*
 * Carries one analytics hit over the event bus. Two constructors fill eventName, label and value,
 * and the other two fill module and eventType; the fields a constructor does not fill stay null.
 * Extra dimensions are copied into a map that starts empty, so the map is non-null unless
 * setCustomDimensionsData replaces it.
 */
package com.torderex.sharedcode.utils.EventBus;

import android.util.Pair;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class AnalyticsEvent {
    public String module;
    public String eventType;
    public String eventName;
    public String label;
    public String value;

    public HashMap<String, Object> customDimensions = new HashMap<>();

    /**
     * A null or empty map leaves customDimensions empty. Otherwise its entries are copied, so
     * later changes to the caller's map do not reach this event.
     */
    public AnalyticsEvent(String eventName, String label, String value, HashMap<String, String> hashMap) {
        this.eventName = eventName;
        this.value = value;
        this.label = label;

        if (hashMap != null && hashMap.size() >= 1) {
            customDimensions.putAll(hashMap);
        }
    }

    /**
     * A null pair adds nothing. A pair with a null key still stores an entry under the null key.
     */
    public AnalyticsEvent(String eventName, String label, String value, Pair<String, String> customDimension) {
        this.eventName = eventName;
        this.value = value;
        this.label = label;

        if (customDimension != null) {
            customDimensions.put(customDimension.first, customDimension.second);
        }
    }

    /**
     * The category goes to module and the action to eventType, while eventName, label and value
     * stay null.
     */
    public AnalyticsEvent(String category, String action, Pair<String, String> customDimension) {
        this.module = category;
        this.eventType = action;

        if (customDimension != null) {
            customDimensions.put(customDimension.first, customDimension.second);
        }
    }

    public AnalyticsEvent(String category, String action, HashMap<String, String> customDimensions) {
        this.module = category;
        this.eventType = action;

        if (customDimensions != null && customDimensions.size() >= 1) {
            this.customDimensions.putAll(customDimensions);
        }
    }

    /**
     * String values meant for eventType, kept at source level only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
        String ACTION = "action";
        String STATE = "state";
        String PLAYBACK = "playback";
        String CLICK = "click";
        String ERROR = "error";
        String MVPD = "MVPD";
        String MVPD_CLICK = "MVPD_CLICK";
    }

    /**
     * Swaps in the given map instead of copying its entries, so this event shares the caller's
     * map, and a null argument leaves customDimensions null.
     */
    public void setCustomDimensionsData(HashMap<String, Object> data) {
        customDimensions = data;
    }
}
