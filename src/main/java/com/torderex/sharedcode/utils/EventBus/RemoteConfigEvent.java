/*
 * Event that carries a type string and a Bundle. The constructor stores its eventData argument in
 * the field named bundle.
 */
package com.torderex.sharedcode.utils.EventBus;

import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RemoteConfigEvent {

    public String eventType;
    public Bundle bundle;

    public RemoteConfigEvent(String eventType, Bundle eventData) {
        this.eventType = eventType;
        this.bundle = eventData;
    }

    /**
     * Source-level type values that mark a completed fetch, update prompts, an unsupported state
     * and app setup.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
        String FETCH_CONFIG_COMPLETED = "fetch_config_completed";
        String SHOW_FORCE_UPDATE = "show_force_update";
        String SHOW_SUGGEST_UPDATE = "show_suggest_update";
        String NO_LONGER_SUPPORTED = "no_longer_supported";
        String SETUP_APP = "setup_app";
    }
}
