/*
 * Presents a hero article card in a feed and posts a click event when the card is tapped.
 * bindContent copies display strings from an Article model into public fields, stores the feed
 * bundle, hands this view to the data binding and wires the ripple container to fireClickEvent.
 * fireClickEvent posts a ListItemOnClickEvent on the default EventBus with the model, the feed
 * bundle, the hero image view and the cached title, thumbnail URL and channel slug. The class
 * implements Observable by hand through a lazily created PropertyChangeRegistry, so data binding
 * can register for property changes.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.databinding.HeroArticleItemBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListClickEvent;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

/**
 * A Lightweight Wrapper class for Data Binding and View Helper Methods
 */

public class HeroArticleItem extends FrameLayout implements ContentBinder, Observable, ItemListClickEvent {

    HeroArticleItemBinding articleItemBinding;
    public Channel channel;
    /**
     * Empty-string defaults give the binding and the click event non-null text before any Article
     * is bound; channelSlug starts as null.
     */
    public String title = "", url = "", summary = "", thumbnailUrl = "", topicString = "",
            channelSlug, showString = "", duration = "";
    public Contributor contributor;
    public Topic primary_topic;
    Video model;
    /**
     * Replaced on every bindContent, so click events carry the bundle from the latest bind.
     */
    Bundle mFeedContextBundle;

    public HeroArticleItem(Context context, AttributeSet attrs, Bundle feedInfo) {
        super(context, attrs);
        init(context, feedInfo);
    }

    public HeroArticleItem(Context context, Bundle feedInfo) {
        super(context);
        init(context, feedInfo);
    }

    private void init(Context context, Bundle feedInfo) {
        articleItemBinding = HeroArticleItemBinding.inflate(LayoutInflater.from(context), this, true);
        mFeedContextBundle = feedInfo;

    }

    //region Content Binder Implementation
    @Override
    public void bindContent(int viewType, Object contentObject, Bundle feedInfo, final int itemPosition) {
        // Objects that are not a BaseViceModel throw ClassCastException here; non-Article models
        // pass the cast but leave every field as the previous bind set it.
        final BaseViceModel model = (BaseViceModel) contentObject;
        setInstanceData(model);

        mFeedContextBundle = feedInfo;
        articleItemBinding.setContentItem(this);

        // The listener captures this bind's model and position, and each bind replaces the
        // previous listener, so a recycled view reports the item it now shows.
        articleItemBinding.containerVideoItemRipple.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fireClickEvent(model, articleItemBinding.imageviewVideoHeroImage, itemPosition);
            }
        });
    }
    //endregion

    @Override
    public void fireClickEvent(BaseViceModel item, View sharedImageView, int mPositionInList) {
        Timber.d("EventBusSend fireEvent");
        // Title, thumbnail URL and slug are read from the fields at click time, so they match the
        // most recent bind.
        EventBus.getDefault().post(new ListItemOnClickEvent(item, mFeedContextBundle,
                sharedImageView, this.title.toString(), this.thumbnailUrl, channelSlug));

    }

    private void setInstanceData(BaseViceModel contentObject) {
        // Fields are only overwritten when the model has a value, so a null title, channel or slug
        // keeps the value from an earlier bind.
        if (contentObject instanceof Article) {
            Article model = (Article) contentObject;
            if (model.title != null) {
                // fromHtml strips markup and decodes entities, e.g. "A &amp; B" becomes "A & B".
                title = Html.fromHtml(model.title).toString();
            }
            if (model.channel != null) {
                if (model.channel.slug != null) {
                    channelSlug = model.channel.slug;
                }
            }

            thumbnailUrl = getArticleThumbnail(model);
            primary_topic = model.getPrimaryTopic();
            // primary_topic is assigned even when it is null, but topicString only changes when
            // the topic has a name; for example, "news" becomes "NEWS".
            if (model.getPrimaryTopic() != null && model.getPrimaryTopic().name != null) {
                topicString = Html.fromHtml(primary_topic.name.toUpperCase()).toString();
            }
        }
    }
    /**
     * Prefers the 16:9 crop and falls back to the default crop when the 16:9 URL is null.
     */
    public String getArticleThumbnail(Article article){
        if(article.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9) != null){
            return article.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
        }

        return article.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_DEFAULT);
    }

    //region DataBinding Additional Override Methods
    private transient PropertyChangeRegistry mCallbacks;

    /**
     * Synchronized like removal and notifyChange, so registry creation and changes do not
     * interleave across threads.
     */
    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * Field id 0 tells data binding listeners that every property changed.
     */
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, 0, null);
        }
    }

    /**
     * Notifies listeners for a single property id generated by data binding.
     */
    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }
    //endregion

    // On Configuration Changed
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forces the hero image to redraw after a configuration change such as rotation.
        articleItemBinding.imageviewVideoHeroImage.invalidate();
    }

    @Bindable
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

}
