/*
 * List-item tap event for playlist messages. Its model and feedContextBundle fields hide the
 * parent's fields, and the constructor sets both pairs to the same values.
 */
package com.torderex.sharedcode.utils.EventBus;

import android.os.Bundle;

import com.torderex.sharedcode.database.models.BaseViceModel;

public class PlaylistMessageEvent extends ListItemOnClickEvent {
    public BaseViceModel model;
    public Bundle feedContextBundle;

    public PlaylistMessageEvent(BaseViceModel model, Bundle feedContextBundle) {
        super(model, feedContextBundle);
        this.model = model;
        this.feedContextBundle = feedContextBundle;
    }
}
