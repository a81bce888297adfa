/*
 * Shows one feed row for a Video or an Article. bindContent copies the model into public fields
 * and hands the view itself to the inflated VideoItemBinding as its content item. It then sizes
 * the hero image to a 16:9 box after layout and wires a row click that posts a
 * ListItemOnClickEvent on the default EventBus. The lock state lives in an ObservableBoolean and
 * is also reported through the view's own PropertyChangeRegistry. While attached to a window the
 * view is registered on EventBus, so AdobePassEvent posts can unlock or relock the row, and
 * detaching unregisters it.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.PropertyChangeRegistry;

import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.databinding.VideoItemBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListClickEvent;
import com.torderex.sharedcode.utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;

import de.greenrobot.event.EventBus;

import java.util.Map;

import timber.log.Timber;

public class VideoItem extends FrameLayout implements ContentBinder, Observable, ItemListClickEvent {
    public String title;
    public String duration;
    public String summary;
    public String thumbnailUrl;
    public String url;
    public int channelColor;
    public String showString;
    /**
     * Final so the binding keeps observing the same instance; setLocked changes its value rather
     * than replacing it.
     */
    final public ObservableBoolean locked = new ObservableBoolean();
    public Channel channel;
    public Contributor contributor;
    public Topic primary_topic;
    /**
     * Set once in init by both constructors; every later method assumes it is non-null.
     */
    VideoItemBinding videoItemBinding;
    /**
     * Bundle given at construction; click events carry this one, not the bundle passed to
     * bindContent.
     */
    Bundle mFeedContextBundle;
    /**
     * Holds the bound Video, or null after an Article bind; onEvent reads its locked flag to
     * restore the lock when authentication is lost.
     */
    Video model;
    /**
     * Created lazily when the first callback is added; transient so Java serialization leaves it
     * out.
     */
    transient private PropertyChangeRegistry mCallbacks;

    @Override
    public void bindContent(final int presentationType, final Object model, final Bundle feedContextBundle, final int position) {
        // Fields are filled before setContentItem so the binding reads this bind's values; a model
        // that is neither Video nor Article leaves every field as the previous bind set it.
        setInstanceData((BaseViceModel) model);
        // Passes the view itself as the layout's variable, so layout expressions read the public
        // fields and getLocked.
        videoItemBinding.setContentItem(this);
        // Handler() with no looper argument uses the calling thread's looper, so bindContent must
        // run on a thread that has one. The 100 ms delay lets the image be measured first; before
        // layout getWidth returns 0 and the height would be set to 0.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                int width = videoItemBinding.imageviewVideoHeroImage.getWidth();
                Timber.d("onConfigChange width: " + width);
                // 0.5625 is 9/16, giving a 16:9 box: a width of 1080 gives 607.5, which the int
                // cast truncates to 607.
                int heroHeight = (int) (width * 0.5625f);
                Timber.d("onConfigChange retrievedHeight: " + videoItemBinding.imageviewVideoHeroImage.getHeight());
                Timber.d("onConfigChange height: " + heroHeight);
                // Changing the params field alone does not trigger a relayout; requestLayout
                // applies the new height.
                videoItemBinding.imageviewVideoHeroImage.getLayoutParams().height = heroHeight;
                videoItemBinding.imageviewVideoHeroImage.requestLayout();
            }
        }, 100);
        // Replaced on every bind, so a recycled row reports the model and position of its latest
        // bind.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fireClickEvent((BaseViceModel) model, v, position);
            }
        });
    }

    @Override
    public void fireClickEvent(BaseViceModel model, View view, int position) {
        Timber.d("EventBusSend fireEvent");
        // The event carries the model and the construction bundle; subscribers on the default bus
        // receive it.
        EventBus.getDefault().post(new ListItemOnClickEvent(model, mFeedContextBundle));
    }

    private void setInstanceData(BaseViceModel model) {
        if (model instanceof Video) {
            Video vModel = (Video) model;
            this.model = vModel;

            // fromHtml turns entities and tags into plain text; a null title becomes an empty
            // string rather than throwing.
            this.title = Html.fromHtml(vModel.getTitle() != null ? vModel.getTitle() : "").toString();
            if (vModel.getShow() != null && vModel.getShow().getTitle() != null) {
                // The show title is upper-cased; if the show or its title is missing, the label is
                // blanked so a recycled row does not keep the old show.
                this.showString = Html.fromHtml(vModel.getShow().getTitle()).toString().toUpperCase();
            } else {
                this.showString = "";
            }
            this.duration = String.valueOf(vModel.getFormattedDuration());
            // The thumbnail from the previous bind is kept when this model has no 16:9 URL.
            if (vModel.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9) != null)
                this.thumbnailUrl = vModel.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
            // An authenticated session unlocks every video; otherwise the model's own locked flag
            // decides.
            if (AdobePassDelegate.getInstance() != null && AdobePassDelegate.getInstance().isAuthenticated()) {
                setLocked(false);
            } else {
                setLocked(vModel.locked);
            }
            // parseColor throws IllegalArgumentException on a string it cannot read; with no
            // channel color the previous channelColor stays.
            if (vModel.getChannel() != null && vModel.getChannel().color != null)
                this.channelColor = Color.parseColor(vModel.getChannel().color);


        } else if (model instanceof Article) {
            // An Article bind clears model and showString and leaves the row unlocked.
            Article aModel = (Article) model;
            this.model = null;
            this.showString = "";
            setLocked(false);
            if (aModel.title != null) {
                this.title = Html.fromHtml(aModel.title).toString();
            }
            // An article's duration is a read time that ViewHelper.getReadTime computes from the
            // word count; with no word count the previous duration stays.
            if (aModel.word_count != null) {
                this.duration = String.valueOf(ViewHelper.getReadTime(Double.valueOf(aModel.word_count)));
            }
            if (aModel.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9)  != null)
                this.thumbnailUrl = aModel.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9) ;
            if(aModel.getChannel() != null && aModel.getChannel().color != null)
                this.channelColor = Color.parseColor(aModel.getChannel().color);



        }
    }

    /**
     * Event Subscribers
     */

    public void onEvent(AdobePassEvent adobePassEvent) {
        // EventBus calls this for each posted AdobePassEvent while the view is registered, which
        // is only between attach and detach.
        String eventType = adobePassEvent.eventType;
        Map<String, Object> eventData = adobePassEvent.eventData;

        // A String switch compares with equals; event types other than the three below leave the
        // lock unchanged.
        switch (eventType) {
            case "Authenticated":
                setLocked(false);
                break;
            case "NotAuthenticated":
            case "Logout":
                // Losing authentication restores the video's own flag; after an Article bind model
                // is null and the row stays unlocked.
                if (model != null) {
                    setLocked(model.locked);
                }
                break;
        }
    }
/**
 * Bindable getter for the lock, read by the layout through setContentItem(this).
 */
@Bindable
    public boolean getLocked() {
        return locked.get();
    }

    public void setLocked(boolean locked) {
        // Setting the ObservableBoolean notifies its own observers; notifyPropertyChanged also
        // tells callbacks registered on this view, using field id 2.
        this.locked.set(locked);
        notifyPropertyChanged(2);
    }

    public VideoItem(Context context, Bundle feedContextBundle) {
        super(context);
        init(context, feedContextBundle);
    }

    public VideoItem(Context context, AttributeSet attrs, Bundle feedContextBundle) {
        super(context, attrs);
        init(context, feedContextBundle);
    }

    /**
     * Inflates the layout as a child of this FrameLayout and keeps the binding for later binds.
     */
    private void init(Context context, Bundle feedContextBundle) {
        videoItemBinding = VideoItemBinding.inflate(LayoutInflater.from(context), this, true);
        this.mFeedContextBundle = feedContextBundle;
    }

    /**
     * Synchronized together with removal and notifyChange, so the registry is created only once
     * even if callbacks are added from several threads.
     */
    public synchronized void addOnPropertyChangedCallback(
            OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    public synchronized void removeOnPropertyChangedCallback(
            OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * Field id 0 is the data binding id for all properties, so every bound expression is
     * refreshed.
     */
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, 0, null);
        }
    }

    /**
     * Does nothing until a callback has been added.
     */
    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    /*
             * Resize with a delay; it takes time for the view bounds to be adjusted
             * during a configuration change.
             */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Applies the same 16:9 height rule as bindContent, but waits 500 ms instead of 100 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                int width = videoItemBinding.imageviewVideoHeroImage.getWidth();
                Timber.d("onConfigChange width: " + width);
                int heroHeight = (int) (width * 0.5625f);
                Timber.d("onConfigChange retrievedHeight: " + videoItemBinding.imageviewVideoHeroImage.getHeight());
                Timber.d("onConfigChange height: " + heroHeight);
                videoItemBinding.imageviewVideoHeroImage.getLayoutParams().height = heroHeight;
                videoItemBinding.imageviewVideoHeroImage.requestLayout();
            }
        }, 500);
    }
    @Override
    protected void onDetachedFromWindow() {
        // After unregistering, off-screen rows no longer receive auth events and the bus drops its
        // reference to the view.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checked first because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } /* TODO => So we unregister listeners when we go off screen and register when on view. Is this how we want this to work? Seems heavy handed but it does get triggered */

    }
}
