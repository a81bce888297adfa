/*
 * Loads font files from the app's assets as Typeface objects and keeps them in static caches, so
 * each font is created once per process. A font is chosen either by an integer constant or by an
 * asset path. For a constant, obtaintTypeface looks it up in a SparseArray and calls
 * createTypeface on a miss. For a path, obtaintTypefaceByName uses a separate map. The two caches
 * are independent, so loading the same file by constant and by name creates two Typeface objects.
 */
package com.torderex.sharedcode.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import java.util.HashMap;

public class TypefaceManager {

    /**
     * IDs run from 0 to 22 with no gaps or repeats. Each needs a matching case in createTypeface,
     * or requesting it throws IllegalArgumentException.
     */
    public static final int OPEN_SANS_BOLD = 0;
    public static final int OPEN_SANS_BOLD_ITALIC = 1;
    public static final int OPEN_SANS_ITALIC = 2;
    public static final int OPEN_SANS_LIGHT = 3;
    public static final int OPEN_SANS_REGULAR = 4;
    public static final int TRADE_GOTHIC_LTSTD_BDCN20 = 5;
    public static final int OPEN_SANS_LIGHT_ITALIC = 6;
    public static final int HELVETICA_NEUE_REGULAR = 7;
    public static final int HELVETICA_NEUE_BOLD = 8;
    public static final int SABON = 9;
    public static final int SABON_BOLD = 10;
    public static final int SABON_ITALIC = 11;
    public static final int SABON_BOLD_ITALIC = 12;
    public static final int LORA = 13;
    public static final int LORA_BOLD = 14;
    public static final int LORA_ITALIC = 15;
    public static final int FOUNDERS_GROTESK_REGULAR = 16;
    public static final int FOUNDERS_GROTESK_BOLD = 17;
    public static final int FOUNDERS_GROTESK_CONDENSED_BOLD = 18;
    public static final int FOUNDERS_GROTESK_MONO_BOLD = 19;
    public static final int FOUNDERS_GROTESK_X_CONDENSED_BOLD = 20;
    public static final int FOUNDERS_GROTESK_MONO_REGULAR = 21;
    public static final int HELVETICA_NEUE_MEDIUM = 22;

    // A simple map of created typefaces.
    private static final SparseArray<Typeface> mTypefaces = new SparseArray<>();

    /**
     * Cache keyed by asset path, such as "fonts/Lora-Bold.ttf". Only successful loads are stored
     * here.
     */
    private static final HashMap<String, Typeface> typefacesByName = new HashMap<>();

    /**
     * Returns the cached Typeface for the ID, or creates and stores it. The first call with
     * SABON_BOLD (10) loads fonts/Sabon-Bold.ttf and stores it at key 10; later calls return that
     * same object. An unknown ID throws from createTypeface before anything is stored, and the
     * context is used only on a miss.
     */
    public static Typeface obtaintTypeface(Context context, int typeface)
        throws IllegalArgumentException {

        Typeface tf = mTypefaces.get(typeface);

        if (tf == null) {
            tf = createTypeface(context, typeface);
            mTypefaces.put(typeface, tf);
        }
        return tf;
    }

    /**
     * Builds a new Typeface on every call with no caching, so repeated use should go through
     * obtaintTypeface. The case order differs from the numeric order of the constants; only the
     * value matters.
     */
    public static Typeface createTypeface(Context context, int typeface)
        throws IllegalArgumentException {
        Typeface tf;
        switch (typeface) {
            case OPEN_SANS_LIGHT:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
                break;
            case OPEN_SANS_ITALIC:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Italic.ttf");
                break;
            case OPEN_SANS_BOLD:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
                break;
            case OPEN_SANS_REGULAR:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
                break;
            case OPEN_SANS_BOLD_ITALIC:
                tf = Typeface
                    .createFromAsset(context.getAssets(), "fonts/OpenSans-BoldItalic.ttf");
                break;
            case OPEN_SANS_LIGHT_ITALIC:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-LightItalic.ttf");
                break;
            case TRADE_GOTHIC_LTSTD_BDCN20:
                tf = Typeface
                    .createFromAsset(context.getAssets(), "fonts/TradeGothicLTStd-BdCn20.otf");
                break;
            case HELVETICA_NEUE_REGULAR:
                tf = Typeface
                    .createFromAsset(context.getAssets(), "fonts/HelveticaNeue-Regular.ttf");
                break;
            case HELVETICA_NEUE_BOLD:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue-Bold.ttf");
                break;
            case HELVETICA_NEUE_MEDIUM:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue-Medium.ttf");
                break;
            case SABON:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Sabon.ttf");
                break;
            case SABON_BOLD:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Sabon-Bold.ttf");
                break;
            case SABON_ITALIC:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Sabon-Italic.ttf");
                break;
            case SABON_BOLD_ITALIC:
                tf = Typeface
                    .createFromAsset(context.getAssets(), "fonts/Sabon-Bold-Italic.ttf");
                break;
            case LORA:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Lora-Regular.ttf");
                break;
            case LORA_BOLD:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Lora-Bold.ttf");
                break;
            case LORA_ITALIC:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Lora-Italic.ttf");
                break;
            case FOUNDERS_GROTESK_REGULAR:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/FoundersGrotesk-Regular.otf");
                break;
            case FOUNDERS_GROTESK_BOLD:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/FoundersGrotesk-Bold.otf");
                break;
            case FOUNDERS_GROTESK_CONDENSED_BOLD:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/FoundersGroteskCondensed-Bold.otf");
                break;
            case FOUNDERS_GROTESK_MONO_BOLD:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/FoundersGroteskMono-Bold.otf");
                break;
            case FOUNDERS_GROTESK_MONO_REGULAR:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/FoundersGroteskMono-Regular.otf");
                break;
            case FOUNDERS_GROTESK_X_CONDENSED_BOLD:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/FoundersGroteskX-Condensed-Bold.otf");
                break;
            // Any int outside the listed constants lands here, including negatives.
            default:
                throw new IllegalArgumentException(
                    "Unknown `typeface` attribute value " + typeface);
        }
        return tf;
    }

    /**
     * Looks the path up in its own cache and, on a miss, loads it from assets. Any exception
     * during loading, including one from a null context, returns null and stores nothing, so a
     * later call with the same name tries again.
     */
    public static Typeface obtaintTypefaceByName(Context context, String name)
        throws IllegalArgumentException {

        Typeface tf = typefacesByName.get(name);

        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), name);
            } catch (Exception e) {
                return null;
            }
            typefacesByName.put(name, tf);
        }
        return tf;

    }
}
