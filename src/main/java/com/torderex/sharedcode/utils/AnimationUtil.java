/*
 * Applies window transitions and builds fade transitions only on API 21 and later, where Window
 * transitions exist. Each setter does nothing and returns false for a null window, a null
 * transition or an older platform. Because getFadeTransition returns null below 21, its result can
 * be passed straight to a setter, which then reports false.
 */
package com.torderex.sharedcode.utils;

import android.os.Build;
import android.transition.Fade;
import android.transition.Transition;
import android.view.Window;

public class AnimationUtil {

    public static boolean setReturnTransition(Window window, Transition transition) {
        if (Build.VERSION.SDK_INT < 21 || window == null || transition == null) {
            return false;
        }
        window.setReturnTransition(transition);
        return true;
    }

    public static boolean setEnterTransition(Window window, Transition transition) {
        if (window == null || transition == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }

        window.setEnterTransition(transition);

        return true;
    }

    public static Transition getFadeTransition(
            Transition.TransitionListener listener, int direction, int duration) {
        if (Build.VERSION.SDK_INT < 21) {
            return null;
        }

        Fade fadeIn = new Fade(direction);
        fadeIn.setDuration(duration);
        fadeIn.addListener(listener);

        return fadeIn;
    }
}
