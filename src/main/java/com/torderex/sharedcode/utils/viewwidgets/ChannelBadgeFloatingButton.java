package com.torderex.sharedcode.utils.viewwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The round badge with the logo of an article's channel.
 */
public class ChannelBadgeFloatingButton extends FloatingActionButton {

    public ChannelBadgeFloatingButton(Context context) {
        super(context);
    }

    public ChannelBadgeFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
