// Stand-in for the Cast SDK (com.google.android.gms.cast): how the receiver app is launched.
package com.google.android.gms.cast;

import java.util.Locale;

public class LaunchOptions {
    /**
     * Never read here; the Cast SDK applies these at receiver launch.
     */
    private boolean relaunchIfRunning;
    private Locale locale;

    public static class Builder {
        private final LaunchOptions options = new LaunchOptions();

        public Builder setRelaunchIfRunning(boolean relaunchIfRunning) {
            options.relaunchIfRunning = relaunchIfRunning;
            return this;
        }

        public Builder setLocale(Locale locale) {
            options.locale = locale;
            return this;
        }

        public LaunchOptions build() {
            return options;
        }
    }
}
