package com.torderex.sharedcode.utils.viewwidgets;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws its text in the paint's link color with no underline. Subclasses supply onClick and
 * onTouch; this class never calls them, so the widget's touch handling has to invoke them.
 */
public abstract class TouchAndClickableSpan extends CharacterStyle implements UpdateAppearance {

    public abstract void onClick(View widget);

    public abstract void onTouch(View widget, MotionEvent motionEvent);

    @Override
    public void updateDrawState(TextPaint tp) {
        if (tp != null) {
            tp.setColor(tp.linkColor);
            tp.setUnderlineText(false);
        }
    }


}
