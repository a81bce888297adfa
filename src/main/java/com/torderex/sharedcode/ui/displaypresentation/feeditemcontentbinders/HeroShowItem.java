/*
 * Presents a hero card for a Video, Article or Show model. bindContent copies display strings and
 * a thumbnail from the model into the public fields the binding layout reads. It then passes this
 * view to the binding and sets a click listener on the whole card that shows a short toast.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.databinding.HeroShowItemBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.ViewHelper;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

/**
 * A Lightweight Wrapper class for Data Binding and View Helper Methods
 */

public class HeroShowItem extends FrameLayout implements ContentBinder {

    HeroShowItemBinding showItemBinding;
    public Channel channel;
    /**
     * These start as null and are only written when the bound model supplies a value, so a
     * recycled view can still show strings from an earlier item.
     */
    public String title, url, summary, thumbnailUrl, topicString, duration;
    public Contributor contributor;
    public Topic primary_topic;

    /**
     * Set only for Show models, from the channel placeholder; other model types leave it as it
     * was.
     */
    public Drawable thumbnailDrawable;
    /**
     * Saved only at construction; bindContent does not replace it.
     */
    Bundle mFeedContextBundle;

    public HeroShowItem(Context context, AttributeSet attrs, Bundle feedInfo) {
        super(context, attrs);
        init(context, feedInfo);
    }

    public HeroShowItem(Context context, Bundle feedInfo) {
        super(context);
        init(context, feedInfo);
    }

    private void init(Context context, Bundle feedInfo) {
        showItemBinding = HeroShowItemBinding.inflate(LayoutInflater.from(context), this, true);
        mFeedContextBundle = feedInfo;
    }

    //region Content Binder Implementation
    @Override
    public void bindContent(int viewType, Object contentObject, Bundle feedInfo, int itemPosition) {
        // Models of any other BaseViceModel type leave every field unchanged, and objects that are
        // not a BaseViceModel throw ClassCastException.
        final BaseViceModel model = (BaseViceModel) contentObject;
        setInstanceData(model);
        showItemBinding.setContentItem(this);

        // Each bind replaces the click listener on the card itself.
        this.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(v.getContext(), R.string.not_implemented_yet, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }
    //endregion

    public void fireClickEvent(BaseViceModel item) {
        Timber.d("EventBusSend fireEvent");
        EventBus.getDefault().post(new ListItemOnClickEvent(item, mFeedContextBundle));
    }

    private void setInstanceData(BaseViceModel contentObject) {

        // The checks run in the order Video, Article, Show, and only the first matching branch
        // runs.
        if (contentObject instanceof Video) {
            Video model = (Video) contentObject;

            if (model.getTitle() != null) {
                title = Html.fromHtml(model.getTitle()).toString();
            }
            primary_topic = model.getPrimaryTopic();
            if (model.getPrimaryTopic() != null && model.getPrimaryTopic().name != null) {
                topicString = Html.fromHtml(primary_topic.name.toUpperCase()).toString();
            }
            // For videos, duration and thumbnailUrl are written on every bind, while title and
            // topic are only written when present.
            duration = String.valueOf(model.getFormattedDuration());
            thumbnailUrl = model.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_DEFAULT);
        } else if (contentObject instanceof Article) {
            Article model = (Article) contentObject;
            if (model.title != null) {
                title = Html.fromHtml(model.title).toString();
            }
            // word_count is converted with Double.valueOf before ViewHelper.getReadTime computes
            // the read time; a null count leaves duration unchanged.
            if (model.word_count != null)
                duration = String.valueOf(ViewHelper.getReadTime(Double.valueOf(model.word_count)));

            // Articles here use only the default crop, whereas HeroArticleItem prefers the 16:9
            // crop.
            thumbnailUrl = model.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_DEFAULT);
            primary_topic = model.getPrimaryTopic();
            if (model.getPrimaryTopic() != null && model.getPrimaryTopic().name != null) {
                topicString = Html.fromHtml(primary_topic.name.toUpperCase()).toString();
            }

        } else if (contentObject instanceof Show) {

            Show model = (Show) contentObject;

            if (model.getTitle() != null) {
                title = Html.fromHtml(model.getTitle()).toString();
            }

            // A Show keeps the previous thumbnailUrl when no 16:9 URL exists; no other crop is
            // tried.
            if (model.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9) != null) {
                thumbnailUrl = model.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
            }

            // model.channel is dereferenced without a null check, so a bound Show must carry a
            // channel.
            thumbnailDrawable = ViewHelper.getChannelPlaceHolder(getContext(), model.channel.slug, false);

        }
    }
}
