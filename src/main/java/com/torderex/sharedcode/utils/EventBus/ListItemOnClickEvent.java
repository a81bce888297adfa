/*
 * Reports a tap on a list item with its model and feed context. The second constructor also
 * records the tapped view, the title, the image URL and the channel slug.
 */
package com.torderex.sharedcode.utils.EventBus;

import android.os.Bundle;
import android.view.View;

import com.torderex.sharedcode.database.models.BaseViceModel;

public class ListItemOnClickEvent  {
    public BaseViceModel model;
    public Bundle feedContextBundle;
    public View view;
    public String title;
    public String imageUrl;
    public String channelSlug;
    /**
     * Leaves view, title, imageUrl and channelSlug null.
     */
    public ListItemOnClickEvent(BaseViceModel model, Bundle feedContextBundle) {
        this.model = model;
        this.feedContextBundle = feedContextBundle;
    }

    public ListItemOnClickEvent(BaseViceModel model, Bundle feedContextBundle, View view, String title, String imageUrl, String channelSlug) {
        this.model = model;
        this.feedContextBundle = feedContextBundle;
        this.view = view;
        this.imageUrl = imageUrl;
        this.channelSlug = channelSlug;
        this.title = title;
    }

}
