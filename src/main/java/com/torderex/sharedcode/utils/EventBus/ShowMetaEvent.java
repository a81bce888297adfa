/*
 * Event that carries only the ID of a show, as given.
 */
package com.torderex.sharedcode.utils.EventBus;

public class ShowMetaEvent {
    public String showId;

    public ShowMetaEvent(String showId) {
        this.showId = showId;
    }
}
