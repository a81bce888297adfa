/*
 * Derives a player height at about 16:9. Portrait uses the screen width, and otherwise the screen
 * height plus 48dp is used. For example, a width of 1080 gives 607.
 */
package com.torderex.sharedcode.utils.Exoplayer;

import com.torderex.sharedcode.utils.ViewHelper;

public class PlayerHelper {
    public static int getPlayerHeight() {
        double smallestSize = (ViewHelper.getScreenWidth() < ViewHelper.getScreenHeight()) ? ViewHelper.getScreenWidth() : (ViewHelper.getScreenHeight() + ViewHelper.dpToPx(48.0F));

        // approximately 16:9
        double ratio = 1.777777777;
        return (int)(smallestSize / ratio);
    }
}
