/*
 * A banner view that inflates its data-binding layout into itself when built. For a Show, it
 * records the show's 16:9 thumbnail URL in imageUrl, hands itself to the binding as content item
 * and posts a click event carrying the show id. All three constructors run init, so the binding
 * exists before bindData or a configuration change.
 */
package com.torderex.sharedcode.ui.show;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.databinding.ShowDetailHeroBinding;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.ViewHelper;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

public class ShowDetailHeroView extends RelativeLayout {
    ShowDetailHeroBinding detailHeroBinding;

    public String imageUrl;

    public ShowDetailHeroView(Context context) {
        super(context);
        init(context);
    }

    public ShowDetailHeroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShowDetailHeroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        detailHeroBinding = ShowDetailHeroBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindData(BaseViceModel data, Bundle bundle) {
        // Data that is not a Show is ignored, leaving imageUrl, the binding and the click listener
        // as they were.
        if (data instanceof Show) {
            final Show show = (Show) data;
            imageUrl = show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
            // imageUrl is filled before the view is handed to the binding as its content item.
            detailHeroBinding.setContentItem(this);

            View.OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Receivers get no item, only a fresh bundle holding the show id under
                    // "showId"; the bundle passed to bindData is not forwarded.
                    Bundle newBundle = new Bundle();
                    newBundle.putString("showId", show.id);
                    EventBus.getDefault().post(new ListItemOnClickEvent(null, newBundle));
                }
            };
            detailHeroBinding.containerShowsBanner.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Timber.d("onConfigChanged");

        // Keeps the banner at 16:9 of the screen width. Multiplying before dividing avoids early
        // truncation: a width of 1080 gives 9720 / 16 = 607, with integer division dropping the
        // .5.
        int height = ViewHelper.getScreenWidth() * 9 / 16;

        detailHeroBinding.imageviewShowBanner.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                height
        ));
    }
}
