/*
 * Shows one article as a numbered top-ten card. bindContent reads the feed position from the given
 * bundle, and setInstanceData fills the title, deck, thumbnail, topic, read time and color fields
 * from an Article and sets the read badge. The binding then receives this view. Image height is
 * first estimated from screen width and, 100 ms later, recomputed from the measured image width;
 * onConfigurationChanged repeats that recomputation. A tap posts a click event with the
 * constructor bundle and, one second later, shows the read mark.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.databinding.TopTenArticleItemBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.GlobalPreferences;
import com.torderex.sharedcode.utils.ViewHelper;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

public class TopTenArticleItem extends FrameLayout implements ContentBinder{

    TopTenArticleItemBinding articleBinding;
    /**
     * Bundle from the constructor. It travels with click events, and the bundle passed to
     * bindContent is only read for the position.
     */
    Bundle feedContextBundle;
    BaseViceModel model;

    public String title;
    public String deck;
    public String thumbnailUrl;
    public String topic;
    public int color;
    public String readTime;
    /**
     * Zero-based position, displayed plus one on the unread badge.
     */
    int positionInFeed;

    public TopTenArticleItem(Context context, AttributeSet attrs, Bundle feedContextBundle) {
        super(context, attrs);
        articleBinding = TopTenArticleItemBinding.inflate(LayoutInflater.from(context), this, true );
        this.feedContextBundle = feedContextBundle;
    }

    @Override
    public void bindContent(final int viewType, final Object model, Bundle feedContextBundle, int position) {
        // With a null bundle the previous position stays. A bundle without the key yields 0.
        if(feedContextBundle != null) {
            positionInFeed = feedContextBundle.getInt("positionInFeed");
        }
        // The cast requires a BaseViceModel. Other objects throw ClassCastException.
        setInstanceData((BaseViceModel)model);
        articleBinding.setContentItem(this);
        // new Handler() uses the calling thread's looper, so bindContent has to run on a looper
        // thread such as the main thread.
        Handler handler = new Handler();
        // The delay lets layout measure the image. Before layout getWidth returns 0, which would
        // set a height of 0. Example on a 1080 px phone: the height is 607 and the info frame's
        // top margin is 607 minus 80 dp.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                int imageHeight = 0;
                int width = articleBinding.topTenContentImage.getWidth();
                if(ViewHelper.isTablet()) {
                    imageHeight = (int) (width * .4f);
                    // The tablet side margins are set only here, not in onConfigurationChanged.
                    RelativeLayout.LayoutParams contentTablet = (RelativeLayout.LayoutParams) articleBinding.topTenInfoFrame.getLayoutParams();
                    contentTablet.leftMargin = ViewHelper.dpToPx(30);
                    contentTablet.rightMargin = ViewHelper.dpToPx(30);

                    LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams) articleBinding.title.getLayoutParams();
                    contentLp.leftMargin = ViewHelper.dpToPx(20);
                    contentLp.rightMargin = ViewHelper.dpToPx(20);
                } else {
                    imageHeight = (int) (width * .5625f);
                    articleBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                }
                articleBinding.topTenContentImage.getLayoutParams().height = imageHeight;
                articleBinding.topTenContentImage.requestLayout();
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) articleBinding.topTenInfoFrame.getLayoutParams();
                // The info frame's top sits 80 dp above the image's bottom edge, so the two
                // overlap by that much.
                rp.topMargin = imageHeight - ViewHelper.dpToPx(80);
                articleBinding.topTenInfoFrame.requestLayout();
            }
        }, 100);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                fireClickEvent((BaseViceModel)model);
            }
        });
    }

    public void fireClickEvent(BaseViceModel model) {
        Timber.d("EventBusSend fireEvent");
        // Writes the position into the constructor bundle, which must not be null, and that same
        // bundle object is posted.
        feedContextBundle.putInt("positionInFeed", positionInFeed);
        EventBus.getDefault().post(new ListItemOnClickEvent(model, feedContextBundle));
        Handler handler = new Handler();
        // The read mark appears after one second on a tap. This method writes nothing to the read
        // preferences.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                articleBinding.readCompleteImage.setVisibility(VISIBLE);
                articleBinding.unreadNumber.setVisibility(GONE);
            }
        }, 1000);
    }

    public void setInstanceData(final BaseViceModel model) {
        // Estimates from full screen width until the delayed pass in bindContent measures the
        // actual image width.
        if(ViewHelper.isTablet()) {
            articleBinding.topTenContentImage.getLayoutParams().height = (int) (ViewHelper.getScreenWidth() * .4f);
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) articleBinding.topTenInfoFrame.getLayoutParams();
            rp.topMargin = (int) (ViewHelper.getScreenWidth() * .4f) - ViewHelper.dpToPx(80);
        } else {
            articleBinding.topTenContentImage.getLayoutParams().height = (int) (ViewHelper.getScreenWidth() * .5625f);
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) articleBinding.topTenInfoFrame.getLayoutParams();
            rp.topMargin = (int) (ViewHelper.getScreenWidth() * .5625f) - ViewHelper.dpToPx(80);
        }
        this.model = model;
        // A non-Article model updates model but keeps the text fields and badge from the earlier
        // bind.
        if(model instanceof Article) {
            Article article = (Article) model;
            // The fields are never reset, so a null title or topic keeps the value from the
            // previous bind.
            if (article.title != null)
                title = Html.fromHtml(article.title).toString();
            if (ViewHelper.isTablet()) {
                this.thumbnailUrl = article.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_10_4);
            } else {
                this.thumbnailUrl = article.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
            }
            if (article.getPrimaryTopic() != null && article.getPrimaryTopic().name != null)
                topic = Html.fromHtml(article.getPrimaryTopic().name.toUpperCase()).toString();
            if (article.word_count != null) {
                readTime = String.format(ViceApplication.getContext().getString(R.string.minute_read), ViewHelper.getReadTime(Double.valueOf(article.word_count)));
                Timber.d("readTime: " + readTime);
            }
            if (article.summary == null)
                deck = "";
            else
                deck = Html.fromHtml(article.summary).toString();
            if (article.getChannel() != null) {
                // Color.parseColor throws IllegalArgumentException on a malformed color string. A
                // null channel keeps the earlier color.
                color = Color.parseColor(article.getChannel().color);
            }
            SharedPreferences readPreferences = getContext().getSharedPreferences(GlobalPreferences.READ_PREFERENCES, Context.MODE_PRIVATE);
            // Read state is looked up in the read preferences by the model's id and defaults to
            // unread.
            boolean isReadItem = readPreferences.getBoolean(this.model.id, false);
            if (isReadItem) {
                articleBinding.readCompleteImage.setVisibility(VISIBLE);
                articleBinding.unreadNumber.setVisibility(GONE);
            } else {
                articleBinding.readCompleteImage.setVisibility(GONE);
                articleBinding.unreadNumber.setVisibility(VISIBLE);
                // Position 0 shows "1".
                articleBinding.unreadNumber.setText(Integer.toString(positionInFeed + 1));
            }

        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the height and top margin are recomputed here. The tablet margins and phone text
        // size from bindContent are not reapplied.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                int imageHeight = 0;
                int width = articleBinding.topTenContentImage.getWidth();
                if(ViewHelper.isTablet()) {
                    imageHeight = (int) (width * .4f);
                } else {
                    imageHeight = (int) (width * .5625f);
                }
                articleBinding.topTenContentImage.getLayoutParams().height = imageHeight;
                articleBinding.topTenContentImage.requestLayout();
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) articleBinding.topTenInfoFrame.getLayoutParams();
                rp.topMargin = imageHeight - ViewHelper.dpToPx(80);
                articleBinding.topTenInfoFrame.requestLayout();
            }
        }, 100);
    }
}
