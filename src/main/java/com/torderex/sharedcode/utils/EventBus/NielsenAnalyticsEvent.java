/*
 * Carries one analytics event's name, label and value plus extra dimensions, filled from either a
 * single pair or a whole map.
 */
package com.torderex.sharedcode.utils.EventBus;

import android.util.Pair;

import java.util.HashMap;

public class NielsenAnalyticsEvent {

  public String eventName;
  public String value;
  public String label;
  /**
   * Never null; stays empty when no dimension is given.
   */
  public HashMap<String, Object> customDimensions = new HashMap<>();

  public NielsenAnalyticsEvent(String eventName, String label, String value,
      Pair<String, Object> customDimension) {
    this.eventName = eventName;
    this.value = value;
    this.label = label;
    if (customDimension != null) {
      customDimensions.put(customDimension.first, customDimension.second);
    }
  }

  public NielsenAnalyticsEvent(String eventName, String label, String value,
      HashMap<String, Object> data) {
    this.eventName = eventName;
    this.value = value;
    this.label = label;
    // Entries are copied, so later puts or removals on data leave this event unchanged.
    if (null != data && data.size() >= 1) {
      customDimensions.putAll(data);
    }
  }
}
