/*
 * A full-height banner that shows a carousel item's image, its upper-cased title and label, and a
 * play button. bindContent stores the caller's bundle and fills the view from a DisplayModule via
 * setInstanceData. It then wires the button to post a CtaBannerOnClickEvent on the default
 * EventBus. The image height is display height minus action bar and tab heights, set at inflation
 * and set again after configuration changes.
 */
package com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.DisplayModule;
import com.torderex.sharedcode.databinding.VicelandBannerBinding;
import com.torderex.sharedcode.networking.models.HomepageCarouselItem;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.utils.EventBus.CtaBannerOnClickEvent;
import com.torderex.sharedcode.utils.LiveStateManager;
import com.torderex.sharedcode.utils.TypefaceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.glide.GlideHelper;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

public class VicelandBanner extends RelativeLayout implements ContentBinder {

    /**
     * Public fields the binding can read, since setInstanceData hands this view to it as the
     * content item. The click listener also reads tuneInTitle.
     */
    public String showDescription;
    public String promotional;
    public String tuneInTitle;
    public String counter;
    public String title;
    public String imageUrl;

    /**
     * The same Bundle object the caller passed to bindContent. The click listener adds a key to
     * it, so the caller's bundle changes too.
     */
    Bundle bundle;

    VicelandBannerBinding ctaBannerBinding;

    private boolean isCachedData = false;
    private CountDownTimer countDownTimer;

    public VicelandBanner(Context context) {
        super(context);
        init(context);
    }

    public VicelandBanner(Context context, Bundle bundle) {
        super(context);
        init(context);
    }

    public VicelandBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VicelandBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // Inflates with attachToParent true, so the layout's views become children of this banner.
        ctaBannerBinding = VicelandBannerBinding.inflate(LayoutInflater.from(context), this, true);

        // Fixes the image height at construction; onConfigurationChanged applies it again later.
        ctaBannerBinding.imageviewVicelandBanner.getLayoutParams().height = getBannerHeight();
        ctaBannerBinding.imageviewVicelandBanner.requestLayout();
        ctaBannerBinding.imageviewVicelandBanner.setCropYCenterOffsetPct(0);
    }

    @Override
    public void bindContent(int viewType, final Object data, Bundle bundle, int position) {
        // data must be non-null and a DisplayModule, because setInstanceData casts it; otherwise
        // this line or the cast throws.
        Timber.d("ModelClass: " + data.getClass());
        this.bundle = bundle;
        setInstanceData((BaseViceModel) data);
        // Each bind replaces the previous listener with one that captures this bind's data. The
        // stored bundle must be non-null when the button is clicked.
        ctaBannerBinding.tuneInButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                VicelandBanner.this.bundle.putString("buttonName", tuneInTitle);
                EventBus.getDefault().post(
                        new CtaBannerOnClickEvent((BaseViceModel) data, VicelandBanner.this.bundle));
            }
        });
    }

    public void setInstanceData(BaseViceModel item) {
        ctaBannerBinding.setContentItem(this);

        Timber.d("setInstanceData - state: " + LiveStateManager.getInstance().getCurrentShowState());

        LiveStateManager.getInstance().getCurrentStateEvent();
        HomepageCarouselItem item1 = ((DisplayModule) item).getHomepageCarouselItem();

        // Both views are hidden on every bind, and nothing here shows them again.
        ctaBannerBinding.imageviewChannel.setVisibility(GONE);
        ctaBannerBinding.promotionalTv.setVisibility(GONE);

        // When there is no carousel item, title and showDescription are cleared so nothing from
        // an earlier bind is shown.
        if (item1 != null) {
            if(item1.mobile_hero != null) {
                setBannerImage(item1.mobile_hero.getThumbnalUrl(
                        BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3));
            } else {
                setBannerImage("");
            }
            // title and label must be non-null whenever the item exists, since both are
            // upper-cased directly.
            title = item1.title.toUpperCase();


            showDescription = item1.label.toUpperCase();

        } else {
            setBannerImage("");
            title = "";
            showDescription = "";
        }

        ctaBannerBinding.showDesc.setTypeface(TypefaceManager.obtaintTypeface(getContext(),
                TypefaceManager.HELVETICA_NEUE_BOLD));

        ctaBannerBinding.tuneInIv.setImageDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.ic_play_white));
        // Recomputed on each bind from the localized play string, so the buttonName sent on click
        // follows the current locale.
        tuneInTitle = getContext().getString(R.string.play).toUpperCase();
        ctaBannerBinding.tuneInIv.setVisibility(VISIBLE);
    }

    /**
     * Requests the image at screen width by display height, overridden to screen width by banner
     * height. The decoded resource is cached on disk, and a black placeholder shows until the
     * image arrives.
     */
    private void setBannerImage(String thumbnailUrl) {

        GlideHelper.loadIntoImageView(Glide.with(getContext()), thumbnailUrl,
                ctaBannerBinding.imageviewVicelandBanner, ViewHelper.getScreenWidth(),
                ViewHelper.getDisplayDimensions(getContext()).y, "FORMAT_IMAGE_URL_WITH_MATRIX_CROP_TYPE",
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .override(ViewHelper.getScreenWidth(), getBannerHeight())
                        .placeholder(new ColorDrawable(
                                ContextCompat.getColor(getContext(), R.color.black))),
                true);

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The height update runs 100 ms later on this thread's looper, and the height is
        // recomputed from the display dimensions at that moment.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ctaBannerBinding.imageviewVicelandBanner.getLayoutParams().height = getBannerHeight();
                ctaBannerBinding.imageviewVicelandBanner.requestLayout();
            }
        }, 100);
    }

    /**
     * Display height minus action bar and tab bar heights; for example, 1920 − 168 − 144 gives
     * 1608 pixels. The result is zero or negative if the bars together reach the display height.
     */
    public int getBannerHeight() {
        int displayHeight = ViewHelper.getDisplayDimensions(getContext()).y;
        int actionBarHeight = ViewHelper.getActionBarHeight();
        int tabHeight = (int) getResources().getDimension(R.dimen.tabbed_container_height_size);
        return displayHeight - actionBarHeight - tabHeight;
    }

}
