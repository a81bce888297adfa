/*
 * Wraps a single static Facebook AppEventsLogger used to log app activation and content views.
 */
package com.torderex.sharedcode.utils.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

/**
 * Facebook event singleton.
 */
public class FacebookEventLogger {

    private static FacebookEventLogger instance;
    private static AppEventsLogger logger;

    private FacebookEventLogger(Context context) {
        logger = AppEventsLogger.newLogger(context);
    }

    /**
     * Must be called before any logging method, since the static logger stays null until then;
     * only the first call creates it and logs activation.
     */
    public static void instantiate(Context context) {
        if (instance == null) {
            instance = new FacebookEventLogger(context);
            logAppActivatedEvent();
        }
    }

    public static void logAppActivatedEvent(){
        logger.logEvent("fb_mobile_activate_app");
    }

    public static void logContentViewed(Bundle parameter){
        logger.logEvent("fb_mobile_content_view",
                parameter);
    }
}
