/*
 * Banner that shows a lede image above a call-to-action button, which posts the free-episodes
 * collection on the EventBus. init fixes the image height from the screen width and orientation.
 * bindContent fills the text fields read by the layout binding, reads the collection from the
 * bundle and starts fetchLedeImage. That fetch takes the first homepage carousel item and hands
 * its thumbnail URL, or null, to handleLedeImage for Glide. A configuration change resizes the
 * image, then reloads the stored item or fetches again.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.databinding.VicelandCtaBannerBinding;
import com.torderex.sharedcode.networking.domain.DataFetcher;
import com.torderex.sharedcode.networking.models.HomepageCarouselItem;
import com.torderex.sharedcode.networking.utils.AuthHelper;
import com.torderex.sharedcode.networking.utils.ViceCallback;
import com.torderex.sharedcode.networking.utils.ViceResponse;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.utils.ApiHelper;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.glide.GlideHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Response;

import timber.log.Timber;

public class VicelandCtaBanner extends RelativeLayout implements ContentBinder {
    /**
     * Public text fields read by the layout binding once bindContent calls setContentItem(this).
     */
    public String imageUrl;
    public String shortHeader;
    public String channelName;
    public String ctaText;
    Bundle bundle;
    private Bundle mFeedContextBundle;
    private Collection collection;
    RequestManager requestManager;
    /**
     * First carousel item from the last usable response; it is kept so a configuration change can
     * reload its thumbnail with the new crop instead of fetching again.
     */
    private HomepageCarouselItem ledeHomePageCarouselItem;
    private boolean isCachedData = false;
    VicelandCtaBannerBinding ctaBannerBinding;

    public VicelandCtaBanner(Context context) {
        super(context);
        init(context);
    }

    public VicelandCtaBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VicelandCtaBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public VicelandCtaBanner(Context context, Bundle mFeedContextBundle) {
        super(context);
        this.mFeedContextBundle = mFeedContextBundle;
        init(context);
    }

    private void init(Context context) {
        requestManager = Glide.with(context);
        int screenWidth = ViewHelper.getScreenWidth();
        int height;
        // Tablet landscape uses a 10:3 box and everything else 16:9. A 1080-pixel-wide phone gets
        // (int)(1080 * 0.5625) = 607, and a 2560-pixel-wide landscape tablet gets 768.
        if (ViewHelper.isTablet() && !ViewHelper.isPortrait()) {
            height = (int) (screenWidth * .3f);
        } else {
            height = (int) (screenWidth * .5625f);
        }

        // The layout is inflated and attached first, so the image view exists before its height is
        // overwritten and laid out again.
        ctaBannerBinding = VicelandCtaBannerBinding.inflate(LayoutInflater.from(context), this, true);
        ctaBannerBinding.imageviewVicelandBanner.getLayoutParams().height = height;
        ctaBannerBinding.imageviewVicelandBanner.requestLayout();
    }

    @Override
    public void bindContent(int viewType, Object model, Bundle bundle, int position) {
        // model must not be null, or this logging throws.
        Timber.d("ModelClass: " + model.getClass());
        // bundle must be non-null, or the getParcelable call below throws. The collection is read
        // under "freeEpisodes" and is null when that key is absent.
        this.bundle = bundle;
        shortHeader = ViceApplication.getContext().getString(R.string.its_a_tv_channel);
        channelName = ViceApplication.getContext().getString(R.string.vice_tv).toUpperCase();
        // A Collection model supplies the button text from its title; any other model gets the
        // generic watch-free-episodes string.
        if (model instanceof Collection) {
            ctaText = ((Collection) model).title;
        } else {
            ctaText = ViceApplication.getContext().getString(R.string.watch_free_episodes);
        }
        collection = this.bundle.getParcelable("freeEpisodes");
        ctaBannerBinding.setContentItem(this);
        // The listener reads the collection field at click time, so a later bindContent changes
        // what the click sends.
        ctaBannerBinding.buttonCta.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fireClickEvent(collection);
            }
        });
        fetchLedeImage();
    }

    private void fetchLedeImage() {
        DataFetcher.getInstance().getRecordListAtPage(HomepageCarouselItem.class, 1, 3, true, true, new ViceCallback<Response<ArrayList<HomepageCarouselItem>>>() {
            @Override
            public void failure(ViceResponse error) {
                // Acts only on a cache failure while offline or a network failure while online;
                // any other failure leaves the image as it is. Each unauthorized error starts the
                // same fetch again, and other handled failures pass a null URL.
                if (error.getUrl().equals("cache-fail") && !ApiHelper.isInternetAvailable() ||
                        error.getUrl().equals("network-fail") && ApiHelper.isInternetAvailable()) {
                    if (AuthHelper.isUnauthorized(error)) {
                        fetchLedeImage();
                    } else {
                        handleLedeImage(null);
                    }
                }
            }

            @Override
            public void success(Response<ArrayList<HomepageCarouselItem>> generalList, ViceResponse response) {
                // While online, cached data is dropped and isCachedData cleared, so only a
                // non-cache response reaches the image code. Offline, cached data is used and
                // flagged.
                if (ApiHelper.isInternetAvailable()) {
                    if (response.getUrl().equals("cache-data")) {
                        isCachedData = false;
                        return;
                    }
                }
                if (response.getUrl().equals("cache-data")) {
                    isCachedData = true;
                }
                ArrayList<HomepageCarouselItem> list = generalList.body();
                // An empty list, a null list or a null first item passes a null URL to
                // handleLedeImage.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    ledeHomePageCarouselItem = list.get(0);
                    // The thumbnail crop uses the same tablet-landscape test as the banner height,
                    // 10:3 or 16:9, so the image matches its box.
                    handleLedeImage(ledeHomePageCarouselItem.getThumbnalUrl(ViewHelper.isTablet() && !ViewHelper.isPortrait() ? BaseViceModel.ThumbnalCrop.THUMBNAIL_10_3 : BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9));
                } else {
                    handleLedeImage(null);
                }
            }
        });
    }

    private void handleLedeImage(String url) {
        // Skips the memory cache but keeps decoded resources on disk, shows the loading color
        // while fetching and centre-crops into the fixed-height box. The fallback drawable follows
        // the same aspect choice as the crop.
        RequestOptions glideDefaultOptions = new RequestOptions().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(new ColorDrawable(getResources().getColor(R.color.image_loading_background)))
                .fallback(ViewHelper.isTablet() && !ViewHelper.isPortrait() ? R.drawable.general3_lede_10_3 : R.drawable.general3_lede_16_9)
                .centerCrop();
        GlideHelper.loadIntoImageView(requestManager, url, ctaBannerBinding.imageviewVicelandBanner,
                glideDefaultOptions, false);
    }

    public void fireClickEvent(Collection collection) {
        Timber.d("EventBusSend fireEvent");
        Bundle extra  = new Bundle();
        // Receivers get the collection, which may be null if the bind bundle lacked it, plus
        // extras with "freeEpisodes" set to true.
        extra.putBoolean("freeEpisodes", true);
        EventBus.getDefault().post(new ListItemOnClickEvent(collection, extra));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A Handler built with no arguments posts to the current thread's looper, here the thread
        // that delivers the configuration change.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            int maxWidth;
            int height;

            @Override
            public void run() {
                // Recomputes the height with init's ratios from the screen width measured 100 ms
                // after the change.
                int screenWidth = ViewHelper.getScreenWidth();
                if (ViewHelper.isTablet() && !ViewHelper.isPortrait()) {
                    maxWidth = screenWidth;
                    height = (int) (maxWidth * .3f);
                } else {
                    maxWidth = screenWidth;
                    height = (int) (screenWidth * .5625f);
                }
                Timber.d("ChangeImageSize: " + height);
                ctaBannerBinding.imageviewVicelandBanner.getLayoutParams().height = height;
                ctaBannerBinding.imageviewVicelandBanner.requestLayout();
                // Reuses the stored item with the crop for the new orientation; if no item has
                // arrived yet, the whole fetch runs again.
                if (ledeHomePageCarouselItem != null) {
                    handleLedeImage(ledeHomePageCarouselItem.getThumbnalUrl(ViewHelper.isTablet() && !ViewHelper.isPortrait() ? BaseViceModel.ThumbnalCrop.THUMBNAIL_10_3 : BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9));
                }else {
                    fetchLedeImage();
                }
            }
        }, 100);
    }
}
