/*
 * Builds a Bundle of content type, show name and channel name for Facebook events, with each
 * setter returning the builder for chaining.
 */
package com.torderex.sharedcode.utils.analytics;

import android.os.Bundle;

/**
 * Facebook Event Bundle builder.
 */
public class FacebookEventBundleBuilder {
    public static final String TYPE_ARTICLE = "Article";
    public static final String TYPE_VIDEO = "Video";
    public static final String TYPE_SHOW = "Show";

    Bundle facebookEventBundle;

    public FacebookEventBundleBuilder() {
        facebookEventBundle = new Bundle();
    }

    public FacebookEventBundleBuilder setContentType(String contentType) {
        facebookEventBundle.putString("ContentType", contentType);
        return this;
    }

    public FacebookEventBundleBuilder setShowName(String showName){
        facebookEventBundle.putString("ShowName", showName);
        return this;
    }

    public FacebookEventBundleBuilder setChannelName(String channelName){
        facebookEventBundle.putString("ChannelName", channelName);
        return this;
    }

    /**
     * Returns the builder's own bundle, so setters called after build still change it.
     */
    public Bundle build() {
        return facebookEventBundle;
    }


}
