/*
 * List-item tap event that also records the item's position. Its model and feedContextBundle
 * fields hide the parent's fields, and the constructor sets both pairs to the same values.
 */
package com.torderex.sharedcode.utils.EventBus;

import android.os.Bundle;

import com.torderex.sharedcode.database.models.BaseViceModel;

public class TopTenArticleClick extends ListItemOnClickEvent {
    public BaseViceModel model;
    public Bundle feedContextBundle;
    public int position;

    public TopTenArticleClick(BaseViceModel model, Bundle feedContextBundle, int position) {
        super(model, feedContextBundle);
        this.model = model;
        this.feedContextBundle = feedContextBundle;
        this.position = position;
    }
}
