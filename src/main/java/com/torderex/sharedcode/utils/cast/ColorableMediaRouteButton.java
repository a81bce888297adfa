package com.torderex.sharedcode.utils.cast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.mediarouter.app.MediaRouteButton;

/**
 * A MediaRouteButton whose cast icon is tinted with one colour: the colour resource given at
 * creation, then whatever colour applyTint sets (e.g. while a session is connected).
 */
public class ColorableMediaRouteButton extends MediaRouteButton {

    public ColorableMediaRouteButton(Context context, int colorResId) {
        super(context);
        applyTint(ContextCompat.getColor(context, colorResId));
    }

    /**
     * Replaces the icon with the theme's route button icon tinted with color (a colour value, not a
     * resource id).
     */
    public void applyTint(int color) {
        TypedArray a = getContext().obtainStyledAttributes(null, androidx.mediarouter.R.styleable.MediaRouteButton,
                androidx.mediarouter.R.attr.mediaRouteButtonStyle, 0);
        Drawable drawable = a.getDrawable(androidx.mediarouter.R.styleable.MediaRouteButton_externalRouteEnabledDrawable);
        a.recycle();
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(drawable, color);
            setRemoteIndicatorDrawable(drawable);
        }
    }

    /** With the cheat sheet on, a long press shows the button's description. */
    public void setCheatSheetEnabled(boolean enabled) {
        TooltipCompat.setTooltipText(this, enabled ? getContentDescription() : null);
    }
}
