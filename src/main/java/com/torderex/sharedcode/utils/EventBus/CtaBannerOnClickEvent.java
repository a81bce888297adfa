/*
 * Reports a tap on a call-to-action banner and carries the tapped model and the feed context
 * bundle as given.
 */
package com.torderex.sharedcode.utils.EventBus;

import android.os.Bundle;

import com.torderex.sharedcode.database.models.BaseViceModel;

public class CtaBannerOnClickEvent {
    public BaseViceModel model;
    public Bundle feedContextBundle;

    public CtaBannerOnClickEvent(BaseViceModel model, Bundle feedContextBundle) {
        this.model = model;
        this.feedContextBundle = feedContextBundle;
    }
}
