/*
 * Event that carries a single stayAwake flag.
 */
package com.torderex.sharedcode.utils.EventBus;

public class WakelockEvent {

    public boolean stayAwake;

    public WakelockEvent(boolean stayAwake) {
        this.stayAwake = stayAwake;
    }
}
