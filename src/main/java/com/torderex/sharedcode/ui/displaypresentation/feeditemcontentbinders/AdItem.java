/*
 * A feed cell that hosts one Google Ad Manager banner. The constructor inflates the layout and
 * adjusts the dividers for phone or tablet. bindContent reads targeting values from the bundle
 * and, when the frame has no view for this position, builds an ad view through AdsManager. 500 ms
 * later it attaches a listener and sends a request with topic, brand and position targeting. The
 * listener shows or hides the container and reports impressions and clicks to AnalyticsManager,
 * split into read and watch sections by readWatch. adLoaded keeps one view from being requested
 * twice.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.databinding.AdItemBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.utils.AdsManager;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsDataBuilder;
import com.torderex.sharedcode.utils.analytics.AnalyticsHelper;
import com.torderex.sharedcode.utils.analytics.AnalyticsManager;
import com.torderex.sharedcode.utils.consent.ConsentManager;
import com.torderex.sharedcode.ui.feed.feedscreenfragments.FeedFragment;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class AdItem extends FrameLayout implements ContentBinder {

    /**
     * These values are copied from the bundle only when a new ad view is built, so a later bind
     * with the same position keeps the earlier values.
     */
    int readWatch;
    String topic;
    String tag;
    Channel channel;
    /**
     * The current ad view; it is destroyed before being replaced.
     */
    AdManagerAdView adView;
    AdItemBinding adBinding;


    boolean isFromContentFeeds = false;

    /**
     * Set when a load is scheduled, not when an ad arrives, and reset only when a new view is
     * built.
     */
    boolean adLoaded = false;


    /**
     * The bundle here is used only for divider layout and is not kept. A null bundle on a phone
     * leaves the top divider visible.
     */
    public AdItem(Context context, AttributeSet attrs, Bundle bundle) {
        super(context, attrs);
        Timber.d("AdItem");


        adBinding = AdItemBinding.inflate(LayoutInflater.from(context), this, true);

        // These casts need both dividers to sit in a LinearLayout. Phones hide the top divider
        // unless showAdTopDivider is true and indent the bottom one 15 dp. Tablets add 20 dp above
        // both dividers and 23 dp below the bottom one.
        if (!ViewHelper.isTablet()) {
            if (bundle != null && !bundle.getBoolean("showAdTopDivider", false)) {
                adBinding.topDivider.setVisibility(GONE);
            }
            ((LinearLayout.LayoutParams) adBinding.bottomDivider.getLayoutParams())
                    .leftMargin = ViewHelper.dpToPx(15);
        } else {
            ((LinearLayout.LayoutParams) adBinding.bottomDivider.getLayoutParams())
                    .bottomMargin = ViewHelper.dpToPx(23);
            ((LinearLayout.LayoutParams) adBinding.bottomDivider.getLayoutParams())
                    .topMargin = ViewHelper.dpToPx(20);
            ((LinearLayout.LayoutParams) adBinding.topDivider.getLayoutParams())
                    .topMargin = ViewHelper.dpToPx(20);
        }
    }

    @Override
    public void bindContent(int viewType, Object data, Bundle bundle, int position) {
        // Stretches the ad area to the full screen width on each bind.
        adBinding.adLayout.getLayoutParams().width = ViewHelper.getScreenWidth();
        // A final copy so the delayed runnable and the listener can read this bind's bundle.
        final Bundle feedContextBundle = bundle;

        adBinding.setContentItem(this);

        adBinding.adHeader.setText(ViceApplication.getContext()
                .getString(R.string.advertisement));
        // A new ad view is built only when adFrame holds no view tagged "PublisherAdView" + position.
        // Rebinding with the same position reuses the existing view and its load state.
        if (adBinding.adFrame.findViewWithTag("PublisherAdView" + position) == null) {


            if (bundle != null) {
                // tag defaults to "", so whenever this branch runs with a bundle, the later
                // tag.toUpperCase() calls get a non-null value.
                readWatch = bundle.getInt("readWatch");
                topic = bundle.getString("topic", null);
                channel = bundle.getParcelable("channel");
                tag = bundle.getString("tag_name", "");
                isFromContentFeeds = bundle.getBoolean("isForContentFeed", false);
            }
            // Releases the previous ad view before a new one takes its place in the frame.
            if (adView != null) {
                adView.destroy();
            }
            AdsManager.AdViewBuilder builder = new AdsManager.AdViewBuilder();
            // The context must be an Activity or this cast throws; the view itself is built with
            // the application context.
            adView = builder.requestAd(((Activity) getContext()).getApplicationContext(), tag,
                    channel != null ? channel.name : "", readWatch, false, 0, position).build();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // Clears any earlier view so the frame holds exactly one ad view.
            adBinding.adFrame.removeAllViews();
            adBinding.adFrame.addView(adView, params);

            // The new view has not been requested yet, so the check below lets a load be
            // scheduled.
            adLoaded = false;
        }

        // Schedules a request only if the view is idle and none was scheduled. adLoaded is set at
        // once below, so a rebind within the 500 ms delay does not schedule a second request.
        if (!adView.isLoading() && !adLoaded) {


            // The runnable reads adView, topic, channel, tag and readWatch from fields when it
            // runs, not when it is posted.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    String brandName = "";
                    String topicTargeting = "";

                    // pos is "m" for the first ad in a feed and "scroll" otherwise. With no
                    // bundle, topic and brand targeting stay empty strings.
                    String pos = "scroll";

                    if (feedContextBundle != null) {

                        if (feedContextBundle.getBoolean("isFirstAdInFeed", false)) {
                            pos = "m";
                        }

                        if (topic != null) {
                            topicTargeting = topic;
                        }

                        if (channel != null) {
                            brandName = ApiHelper.getChannelNameForAdTargeting(channel.name);
                        }
                    }


                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load hides the whole container.
                            adBinding.adContainer.setVisibility(GONE);
                            super.onAdFailedToLoad(loadAdError);
                        }

                        public void onAdLoaded() {
                            adBinding.adContainer.setVisibility(VISIBLE);

                            // Fades the view to full opacity over 300 ms, but only if it is partly
                            // transparent.
                            if (adView.getAlpha() < 1) {
                                adView.animate()
                                        .alpha(1)
                                        .setDuration(300)
                                        .setListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animator) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animator) {

                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animator) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animator) {

                                            }
                                        });
                            }

                            // Impressions are reported only when bindContent received a bundle.
                            // readWatch equal to FeedFragment.READ picks the ReadSection names;
                            // any other value picks WatchSection.
                            if (feedContextBundle != null) {

                                String screeName = AnalyticsHelper.getScreenNameFromTag(tag.toUpperCase(),
                                        readWatch, isFromContentFeeds, channel != null ? channel.name : null);
                                String eventName = "";
                                String category = "";

                                if (readWatch == FeedFragment.READ) {
                                    category = "ReadSection";
                                    eventName = "ReadSection | Ad Impression | Ad";
                                } else {
                                    category = "WatchSection";
                                    eventName = "WatchSection | Ad Impression | Ad";
                                }

                                if (!eventName.isEmpty()) {

                                    // Sends one display-ad impression with the screen name,
                                    // provider, lower-cased API locale, channel name or "", topic
                                    // and category.
                                    AnalyticsManager.getInstance().
                                            trackEvent(eventName, new AnalyticsDataBuilder()
                                                    .setScreeName(screeName)
                                                    .setMvpd(AnalyticsHelper.getProvider())
                                                    .setLocale(LocaleHelper.getInstance().getApiLocale()
                                                            .toString().toLowerCase())
                                                    .setChannel((channel != null ? channel.name : ""))
                                                    .setTopics(topic)
                                                    .setLabel("Ad")
                                                    .setValue("")
                                                    .setCategory(category)
                                                    .setDisplayAdImpressions(String.valueOf(1))
                                                    .build());
                                }
                            }

                            super.onAdLoaded();
                        }

                        public void onAdClicked() {


                            super.onAdClicked();

                            // Clicks are reported the same way as impressions, with the click
                            // event names and a display-ad click count of 1.
                            if (feedContextBundle != null) {

                                String screeName = AnalyticsHelper.getScreenNameFromTag(tag.toUpperCase(),
                                        readWatch, isFromContentFeeds, channel != null ? channel.name : null);
                                String eventName = "";
                                String category = "";

                                if (readWatch == FeedFragment.READ) {
                                    category = "ReadSection";
                                    eventName = "ReadSection | Click | Ad";
                                } else {
                                    category = "WatchSection";
                                    eventName = "WatchSection | Click | Ad";
                                }


                                if (!eventName.isEmpty()) {


                                    AnalyticsManager.getInstance().
                                            trackEvent(eventName, new AnalyticsDataBuilder()
                                                    .setScreeName(screeName)
                                                    .setMvpd(AnalyticsHelper.getProvider())
                                                    .setLocale(LocaleHelper.getInstance().getApiLocale()
                                                            .toString().toLowerCase())
                                                    .setChannel((channel != null ? channel.name : ""))
                                                    .setTopics(topic)
                                                    .setLabel("Ad")
                                                    .setValue("")
                                                    .setCategory(category)
                                                    .setDisplayAdClick(String.valueOf(1))
                                                    .build());
                                }
                            }

                        }
                    });

                    // Empty topic or brand strings are still sent as targeting values.
                    AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder()
                            .addCustomTargeting("topic", topicTargeting)
                            .addCustomTargeting("brand_name", brandName)
                            .addCustomTargeting("pos", pos);

                    List<String> testDeviceIds = Arrays.asList("608EB7C290551B9E33E7448D3A69B7AF", "05249CAEC5585C843EB777D9DA0DC090");
                    // The test device list is applied process-wide through MobileAds before every
                    // request.
                    RequestConfiguration configuration =
                            new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                    MobileAds.setRequestConfiguration(configuration);
                    // Without consent for this category, request non-personalized ads
                    if (!ConsentManager.INSTANCE.checkConsentById("C0004")) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    }
                    // Sends the request on the view built for this cell; the listener set above
                    // receives the result.
                    adView.loadAd(adRequestBuilder.build());

                }
            }, 500);

            adLoaded = true;
        }
    }
}
