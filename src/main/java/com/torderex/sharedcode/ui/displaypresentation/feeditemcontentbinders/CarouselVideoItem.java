/*
 * A feed carousel card that inflates its data-bound layout, fills public text fields from a Video,
 * an Article or a CollectionItem wrapping one, and reports taps by posting a ListItemOnClickEvent
 * with the feed context bundle to the default EventBus. bindContent runs setInstanceData first and
 * only then sets this view as the binding's content item, so binding expressions read the fresh
 * values. The locked state lives in an ObservableBoolean and is also pushed to registered
 * data-binding callbacks by setLocked. It follows AdobePass events only while the view is
 * attached, because the view registers on the bus in onAttachedToWindow and unregisters in
 * onDetachedFromWindow.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.PropertyChangeRegistry;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.databinding.CarouselVideoItemBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListClickEvent;
import com.torderex.sharedcode.ui.video.TabletVideoDetailActivity;
import com.torderex.sharedcode.ui.video.VideoDetailActivity;
import com.torderex.sharedcode.utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;

import de.greenrobot.event.EventBus;

import java.util.Map;

import timber.log.Timber;

/**
 * Acts as its own data-binding source: the layout reads the public fields below and the bindable
 * locked property from this instance.
 */
public class CarouselVideoItem extends FrameLayout implements ContentBinder, Observable, ItemListClickEvent {
    public String       duration;
    public Channel      channel;
    public Contributor  contributor;
    public String       title;
    public String       url;
    public String       summary, thumbnailUrl, videoType;
    public Topic        primary_topic;

    /**
     * Holds the last bound Video; it is set to null when an Article is bound, so AdobePass events
     * then leave the lock state alone.
     */
    Video               model;
    /**
     * Taken from the constructor and attached to every click event this card posts.
     */
    Bundle              mFeedContextBundle;
    CarouselVideoItemBinding videoItemBinding;
    public final ObservableBoolean locked = new ObservableBoolean();

    public CarouselVideoItem(Context context, Bundle bundle) {
        super(context);
        init(context, bundle);
    }

    public CarouselVideoItem(Context context, AttributeSet attrs, Bundle bundle) {
        super(context, attrs);
        init(context, bundle);
    }

    private void init(Context context, Bundle bundle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        videoItemBinding = CarouselVideoItemBinding.inflate(inflater, this, true);
        mFeedContextBundle = bundle;
        if (!ViewHelper.isTablet()) {
            // On phones each carousel item takes three quarters of the screen width
            videoItemBinding.containerVideoItemRipple.getLayoutParams().width = (int) (ViewHelper.getScreenWidth() * 0.75);
            videoItemBinding.containerVideoItemRipple.invalidate();
        }
        videoItemBinding.textviewTitleTopic.setAllCaps(true);
        videoItemBinding.playDurationWidgetView.setPadding(ViewHelper.dpToPx(10), 0, 0, ViewHelper.dpToPx(10));
        videoItemBinding.textviewTitleTopic.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        // The topic label is detached from its BELOW anchor and the title is anchored under it, so
        // the topic line sits above the title in this card.
        RelativeLayout.LayoutParams topicViewLayoutParams = (RelativeLayout.LayoutParams) videoItemBinding.textviewTitleTopic.getLayoutParams();
        topicViewLayoutParams.removeRule(RelativeLayout.BELOW);
        RelativeLayout.LayoutParams titleViewLayoutParams = (RelativeLayout.LayoutParams) videoItemBinding.titleTv.getLayoutParams();
        titleViewLayoutParams.addRule(RelativeLayout.BELOW, R.id.textview_title_topic);
    }

    @Override
    public void bindContent(int contentType, Object data, Bundle feedContextBundle, int position) {
        // Any data that is not a BaseViceModel fails here with a ClassCastException before any
        // field is touched.
        final BaseViceModel model = (BaseViceModel) data;
        setInstanceData((BaseViceModel) model);
        // Must follow setInstanceData, otherwise the binding would render the previous item's
        // values.
        videoItemBinding.setContentItem(this);
        videoItemBinding.containerVideoItemRipple.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                fireClickEvent(model, view, position);
            }
        });
    }

    @Override
    public void fireClickEvent(BaseViceModel model, View view, int position) {
        // Posts the object given to bindContent, so a CollectionItem reaches subscribers still
        // wrapped and not unwrapped to its record.
        EventBus.getDefault().post(new ListItemOnClickEvent(model, mFeedContextBundle));
    }

    /**
     * Chooses the tablet or phone detail screen and passes the item id under the "contentId"
     * extra.
     */
    private void openDetailActivity(Context context, BaseViceModel viceModel) {
        Intent videoDetailIntent = new Intent(context, ViewHelper.isTablet() ? TabletVideoDetailActivity.class : VideoDetailActivity.class);
        videoDetailIntent.putExtra("contentId", viceModel.id);
        context.startActivity(videoDetailIntent);
    }

    /**
     * Fills the bindable fields from the given model. Collection items are unwrapped to their record first.
     * @param item
     */
    private void setInstanceData(BaseViceModel item) {
        // Cleared so that a reused card never shows the previous item's title, label or image when
        // the new item lacks them.
        title = null;
        videoType = null;
        thumbnailUrl = null;
        // An exact class match, so subclasses of CollectionItem are not unwrapped; items that are
        // neither Video nor Article leave the cleared fields null.
        if (item.getClass().equals(CollectionItem.class)) {
            item = ((CollectionItem) item).getRecord();
        }
        if (item instanceof Video) {
            Video res = (Video) item;
            // Html.fromHtml strips markup and decodes entities, so "A &amp; B" becomes "A & B".
            title = (res.getTitle() != null) ? Html.fromHtml(res.getTitle()).toString() : "";
            model = res;
            // %S upper-cases the show title, so show "Abc" with season 2, episode 5 gives "ABC |
            // S2 EP5", and season 0 gives "ABC | WEB EP5"; other video types get "Show title |
            // clip" only when both the show and its title are present.
            if (res.video_type.equals("full_length") || res.video_type.equals("part")) {
                if (res.getEpisode() != null && res.getEpisode().getSeason() != null) {
                    if (res.getEpisode().getSeason().season_number == 0) {
                        //if season number is zero, then the episode type is WEB.
                        videoType = String.format("%S | WEB EP%d", res.getShow().getTitle(), res.episode.episode_number);
                    } else {
                        videoType = String.format("%S | S%d EP%d", res.getShow().getTitle(), res.episode.season.season_number, res.episode.episode_number);
                    }
                }
            } else if (res.getShow() != null && res.getShow().getTitle() != null) {
                videoType = res.getShow().getTitle() + " | " + getContext().getString(R.string.clip);
            }
            // After the duration, the lock step runs: an authenticated AdobePass session unlocks
            // every video, otherwise the video's own locked flag decides.
            duration = String.valueOf(res.getFormattedDuration());
            //If record is locked
            if(AdobePassDelegate.getInstance() != null && AdobePassDelegate.getInstance().isAuthenticated())
                setLocked(false);
            else
                setLocked(res.locked);

            Timber.d("videoType: " + videoType);
            // Only a 16:9 thumbnail is used; without one thumbnailUrl stays null from the reset
            // above.
            if (res.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9) != null)
                thumbnailUrl = res.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);

        } else if (item instanceof Article) {
            Article res = (Article) item;
            // Articles are never locked, and clearing model keeps later NotAuthenticated or Logout
            // events from locking them again.
            model = null;
            setLocked(false);
            if (res.title != null)
                title = Html.fromHtml(res.title).toString();
            if (res.word_count != null)
                duration = String.valueOf(ViewHelper.getReadTime(Double.valueOf(res.word_count)));
            if (res.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9) != null)
                thumbnailUrl = res.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);

            primary_topic = res.getPrimaryTopic();
            // For articles the label slot shows the upper-cased primary topic name, HTML-decoded,
            // in place of a show line.
            if (primary_topic != null && primary_topic.name != null)
                videoType = Html.fromHtml(primary_topic.name.toUpperCase()).toString();

        }
    }


    /**
     * This EventBus delivers posted AdobePassEvents to the method named onEvent while the view is
     * registered.
     */
    public void onEvent (AdobePassEvent event) {
        String evtType = event.eventType;
        Map<String, Object> evtData = event.eventData;

        switch (evtType) {
            case "Authenticated":
                setLocked(false);
                break;
            case "NotAuthenticated":
                // Losing authentication restores the bound video's own lock flag; with no video
                // bound nothing changes.
                if(model != null)
                    setLocked(model.locked);
                break;
            case "Logout":
                if(model != null)
                    setLocked(model.locked);
                break;
            default:
                //Don't care about any other events
                break;
        }
    }

    @Bindable
    public boolean getLocked() {return locked.get(); }

    /**
     * Updates the ObservableBoolean, which alerts its own observers, and this view's registry, so
     * bindings on either locked or getLocked refresh.
     */
    public void setLocked (boolean lockedStatus) {
        locked.set(lockedStatus);
        // generated binding id of the "locked" property
        notifyPropertyChanged(2);
    }



    /**
     * Created lazily on the first callback registration; before that, every notify call is a
     * no-op.
     */
    private transient PropertyChangeRegistry mCallbacks;

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(onPropertyChangedCallback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        if (mCallbacks != null) {
            mCallbacks.remove(onPropertyChangedCallback);
        }
    }

    /**
     * Field id 0 is the data-binding id meaning all properties changed.
     */
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, 0, null);
        }
    }

    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the bus from keeping a detached card reachable and
        // updating it.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded because this EventBus throws when the same subscriber registers twice, which
        // repeated attach calls would otherwise cause.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
}
