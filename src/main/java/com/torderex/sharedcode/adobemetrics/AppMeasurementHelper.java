/*
 * Sends one-off Adobe Analytics actions for player button taps and player errors through the
 * static Analytics.trackAction call. Each button method builds a new map that holds only the
 * buttonName key, set to a label from AppMeasurementEvent.ButtonNames. It reports that map under
 * the shared buttonClick action, so reports tell buttons apart by that value rather than by action
 * name. The error method instead reports under the errorMessage action, with the message under a
 * key of the same name. The methods keep no state, so they can be called in any order.
 */
package com.torderex.sharedcode.adobemetrics;

import android.content.Context;

import com.adobe.mobile.Analytics;

import java.util.HashMap;
import java.util.Map;

public class AppMeasurementHelper {
    public static void trackCCButton(boolean state) {
        Map<String, Object> data = new HashMap<>();
        data.put(AppMeasurementEvent.BUTTON_NAME, AppMeasurementEvent.ButtonNames.SUBTITLE);
        Analytics.trackAction(AppMeasurementEvent.BUTTON_CLICK, data);
    }

    public static void trackAudioLevelButton(Context applicationContext) {
        HeartbeatEventHelper.getAudioVolume(applicationContext);
        Map<String, Object> data = new HashMap<>();
        data.put(AppMeasurementEvent.BUTTON_NAME, AppMeasurementEvent.ButtonNames.AUDIO_LEVEL);
        Analytics.trackAction(AppMeasurementEvent.BUTTON_CLICK, data);
    }

    public static void trackEpisodeInfoButton() {
        Map<String, Object> data = new HashMap<>();
        data.put(AppMeasurementEvent.BUTTON_NAME, AppMeasurementEvent.ButtonNames.EPISODE_INFO);
        Analytics.trackAction(AppMeasurementEvent.BUTTON_CLICK, data);
    }

    public static void trackFullScreenButton(boolean state) {
        Map<String, Object> data = new HashMap<>();
        data.put(AppMeasurementEvent.BUTTON_NAME, AppMeasurementEvent.ButtonNames.FULLSCREEN);
        Analytics.trackAction(AppMeasurementEvent.BUTTON_CLICK, data);
    }

    public static void trackRewind15Button() {
        Map<String, Object> data = new HashMap<>();
        data.put(AppMeasurementEvent.BUTTON_NAME, AppMeasurementEvent.ButtonNames.REWIND15);
        Analytics.trackAction(AppMeasurementEvent.BUTTON_CLICK, data);
    }

    public void trackVideoQualityButton() {
    }


    public static void trackShareButton() {
        Map<String, Object> data = new HashMap<>();
        data.put(AppMeasurementEvent.BUTTON_NAME, AppMeasurementEvent.ButtonNames.SHARE);
        Analytics.trackAction(AppMeasurementEvent.BUTTON_CLICK, data);
    }

    /**
     * To be called when player reports errors
     */
    public static void trackPlayerError(final String errorMsg) {
        // A null errorMsg is stored as is, because HashMap accepts null values. The action name
        // and the map key are the same errorMessage string.
        Map<String, Object> data = new HashMap<>();
        data.put(AppMeasurementEvent.ERROR_MESSAGE, errorMsg);
        Analytics.trackAction(AppMeasurementEvent.ERROR_MESSAGE, data);
    }


}
