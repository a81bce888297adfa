// Stand-in for the Cast SDK (com.google.android.gms.cast.framework.media): media UI settings.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    /**
     * Stored but never read here; the Cast SDK builds its media notification from these options.
     */
    private NotificationOptions notificationOptions;
    private String expandedControllerActivityClassName;

    /** The activity the mini controller opens when tapped. */
    public String getExpandedControllerActivityClassName() {
        return expandedControllerActivityClassName;
    }

    public static class Builder {
        private final CastMediaOptions options = new CastMediaOptions();

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            options.notificationOptions = notificationOptions;
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            options.expandedControllerActivityClassName = className;
            return this;
        }

        public CastMediaOptions build() {
            return options;
        }
    }
}
