/*
 * Tells listeners that consent data changed or that a consent screen should show or hide, and
 * carries its own copy of the full consent list.
 */
package com.torderex.sharedcode.utils.EventBus;

import com.torderex.sharedcode.utils.consent.UserConsent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class ConsentsUpdateEvent {
    /**
     * Int codes for type. They are retained at source level only, so at runtime type is a plain
     * int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int CONSENTS_UPDATE         = 0;
        int SHOW_BANNER             = 1;
        int HIDE_BANNER             = 2;
        int SHOW_PREFERENCE_CENTER  = 3;
        int HIDE_PREFERENCE_CENTER  = 4;
        int SHOW_VENDOR_LIST        = 5;
        int HIDE_VENDOR_LIST        = 6;
    }

    public @ConsentsUpdateEvent.Type int type;
    public ArrayList<UserConsent> allConsents = new ArrayList<>();

    /**
     * Copies the given list into the event's own list, so a null list throws here and later edits
     * to the caller's list are not seen.
     */
    public ConsentsUpdateEvent(@ConsentsUpdateEvent.Type int type, ArrayList<UserConsent> allConsents) {
        this.type = type;
        this.allConsents.addAll(allConsents);
    }
}
