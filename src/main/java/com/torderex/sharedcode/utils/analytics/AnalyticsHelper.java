/*
 * Turns scroll positions into one-time scroll-depth milestone events and maps tags to screen-name
 * strings for analytics. The three handleScrollDepthEvent overloads each reduce a scroll position
 * to a whole percentage: from a NestedScrollView, from a RecyclerView, or as a value the caller
 * has already computed. They pass it to getTrackingPercent together with the last reported depth.
 * When a milestone is newly reached, triggerScrollDepthEvent sends it through AnalyticsManager and
 * the new depth is returned; otherwise the old depth comes back. Callers must store that return
 * value and pass it in as currentScrollDepth next time, since it is the only record of which
 * milestones were sent.
 */
package com.torderex.sharedcode.utils.analytics;

import android.content.Intent;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;

public class AnalyticsHelper {

    /**
     * contentHeight is the farthest the view can scroll, the child's height minus the viewport's
     * height, and newScrollDepth is the current scroll Y. Example: a 3000px child in a 1000px view
     * gives 2000, and scrolling to 1000 gives 50%. The view needs at least one child.
     */
    public static int handleScrollDepthEvent(NestedScrollView nestedScrollView, int newScrollDepth, int currentScrollDepth, String eventName, AnalyticsDataBuilder builder) {

        float contentHeight = nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight();

        // Zero when the content fits the viewport; then no percentage is computed and the stored
        // depth is returned unchanged.
        if (contentHeight != 0) {

            // Percentage of the vertical scroll position
            double currentPercentScrollY = Math.round(((double) newScrollDepth / contentHeight) * 100);
            return getTrackingPercent(eventName, (int) currentPercentScrollY, currentScrollDepth, builder);

        }

        return currentScrollDepth;
    }


    /**
     * Uses offset / (range - extent). Example: offset 600, extent 800 and range 2000 give
     * 600*100/1200 = 50. If range equals extent, the float division gives NaN at offset 0, which
     * rounds to 0, or Infinity otherwise, which rounds to Integer.MAX_VALUE and is then cut to 1
     * below; neither sends an event.
     */
    public static int handleScrollDepthEvent(RecyclerView recyclerView, int currentScrollDepth, String eventName, AnalyticsDataBuilder builder) {

        int scrollY = recyclerView.computeVerticalScrollOffset();
        int scrollHeight = recyclerView.computeVerticalScrollExtent();
        int scrollRange = recyclerView.computeVerticalScrollRange();

        scrollRange = scrollRange - scrollHeight;
        float calculation = (scrollY * 100f) / scrollRange;

        return getTrackingPercent(eventName, Math.round(calculation), currentScrollDepth, builder);
    }


    public static int handleScrollDepthEvent(String eventName, int calculation, int currentScrollDepth, AnalyticsDataBuilder builder) {
        return getTrackingPercent(eventName, calculation, currentScrollDepth, builder);
    }


    /**
     * A milestone fires only while the percentage is inside its window (25–29, 50–54, 75–79, or 90
     * and above, reported as 100) and the stored depth is below it. Example: stored 25 and percent
     * 52 send 50 and return 50. Jumping from 20% to 60% in one call lands in no window and sends
     * nothing. Returning to 27% after 50 sends nothing either.
     */
    private static int getTrackingPercent(String eventName, int currentPercentScrollY, int currentScrollDepth, AnalyticsDataBuilder builder) {

        boolean sendEvent = true;
        // 100 is what the 90-and-above branch reports; the other branches either overwrite it or
        // clear sendEvent.
        int scrollDepth = 100;

        // Percentages above 100 are treated as the top of the content
        if (currentPercentScrollY > 100) {
            // 1 lies outside every window, so such a value never sends an event.
            currentPercentScrollY = 1;
        }

        if (currentPercentScrollY >= 25 && currentPercentScrollY < 30) {

            if (currentScrollDepth < 25) {
                scrollDepth = 25;
            } else {
                sendEvent = false;
                scrollDepth = 0;
            }

        } else if (currentPercentScrollY >= 50 && currentPercentScrollY < 55) {

            if (currentScrollDepth < 50) {
                scrollDepth = 50;
            } else {
                sendEvent = false; // we have already sent this
                scrollDepth = 0;
            }

        } else if (currentPercentScrollY >= 75 && currentPercentScrollY < 80) {

            if (currentScrollDepth < 75) {
                scrollDepth = 75;
            } else {
                sendEvent = false; // we have already sent this
                scrollDepth = 0;
            }

        } else if (currentPercentScrollY >= 90) {

            if (currentScrollDepth >= 90) {
                sendEvent = false; // we have already sent this
                scrollDepth = 0;
            }

        } else {
            sendEvent = false;
            scrollDepth = 0;
        }

        if (sendEvent) {
            triggerScrollDepthEvent(eventName, scrollDepth, builder);
            return scrollDepth;
        }

        return currentScrollDepth;

    }


    /**
     * Fills the "{scroll_depth}" placeholder in the event name and writes the depth as label and
     * value on the caller's builder. That builder keeps these values for any later build().
     */
    private static void triggerScrollDepthEvent(String eventName, int scrollDepth, AnalyticsDataBuilder builder) {

        AnalyticsManager.getInstance().trackEvent(
                eventName.replace("{scroll_depth}", String.valueOf(scrollDepth)),
                builder
                        .setLabel(String.valueOf(scrollDepth))
                        .setValue(String.valueOf(scrollDepth))
                        .build());

    }


    /**
     * Matching ignores case because of toUpperCase, and a null tag throws. Any unmatched tag or
     * section yields "". Example: tag "latest", section 1, isTopic false gives "Read Section -
     * Latest", while "popular" with section 0 gives "". For topics, WATCH and READ use the channel
     * name only when it is non-empty.
     */
    public static String getScreenNameFromTag(final String tag, final int section, final boolean isTopic, String channelName) {

        String screenName = "";

        if (isTopic) {

            switch (tag.toUpperCase()) {
                case "WATCH":
                    screenName = channelName != null && !channelName.isEmpty() ? "Channel - {channel_name} - Watch".replace("{channel_name}", channelName) : "Topic - Watch";
                    break;
                case "READ":
                    screenName = channelName != null && !channelName.isEmpty() ? "Channel - {channel_name} - Read".replace("{channel_name}", channelName) : "Topic - Read";
                    break;
                case "VICE TV":
                    screenName = "Channel - VICE TV";
                    break;
            }

        } else {

            switch (tag.toUpperCase()) {
                case "POPULAR":
                case "POPULARREAD":
                    if (section == 1) {
                        screenName = "Read Section - Popular";
                    } else if (section == 2) {
                        screenName = "Watch Section - Popular";
                    }
                    break;
                case "LATEST":
                    if (section == 0) {
                        screenName = "VICE TV - Latest Screen";
                    } else if (section == 1) {
                        screenName = "Read Section - Latest";
                    } else if (section == 2) {
                        screenName = "Watch Section - Latest";
                    }
                    break;
                case "SHOWS":
                    screenName = "VICE TV - All Shows";
                    break;
                case "VICE TV":
                    screenName = "Watch Section - VICE TV";
                    break;
            }

        }

        return screenName;

    }


    /**
     * Returns "none" unless the delegate exists, is initiated and has a provider; otherwise it
     * returns that provider's name.
     */
    public static String getProvider() {
        return (AdobePassDelegate.getInstance() != null
                && AdobePassDelegate.getInstance().isInitiated()
                && AdobePassDelegate.getInstance().getProvider() != null) ?
                AdobePassDelegate.getInstance().getProvider().getName() : "none";
    }


    /**
     * For non-topic WATCH and READ the channel and its name must be non-null, because
     * String.replace throws on a null replacement. VICE TV and unmatched tags do not read channel.
     */
    public static String getScreenNameFromTag(String tag, boolean isTopic, Channel channel) {

        String screenName = "";

        if (isTopic) {
            switch (tag.toUpperCase()) {
                case "WATCH":
                    screenName = "Topic - Watch";
                    break;
                case "READ":
                    screenName = "Topic - Read";
                    break;
                case "VICE TV":
                    screenName = "Channel - VICE TV";
                    break;
            }
        } else {
            switch (tag.toUpperCase()) {
                case "WATCH":
                    screenName = "Channel - {channel_name} - Watch".replace("{channel_name}", channel.name);
                    break;
                case "READ":
                    screenName = "Channel - {channel_name} - Read".replace("{channel_name}", channel.name);
                    break;
                case "VICE TV":
                    screenName = "Channel - VICE TV";
                    break;
            }

        }

        return screenName;

    }

    /**
     * Returns "none" when there is no intent or no "deepLinkUrl" extra.
     */
    public static String getDeepLinkUrl(Intent intent) {
        return (intent != null && intent.getStringExtra("deepLinkUrl") != null) ? intent.getStringExtra("deepLinkUrl") : "none";
    }

    public static String getPreShowTimeLeft() {
        return "";
    }
}
