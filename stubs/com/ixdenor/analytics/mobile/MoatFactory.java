// Stand-in for Moat's MoatFactory (com.ixdenor.analytics.mobile; not served): plain. A custom
// tracker is the one the plugin makes.
package com.ixdenor.analytics.mobile;

import android.app.Activity;

public class MoatFactory {

    public static MoatFactory create(Activity activity) {
        return new MoatFactory();
    }

    @SuppressWarnings("unchecked")
    public <T> T createCustomTracker(ae plugin) {
        return (T) plugin.b();
    }
}
