/*
 * Renders one feed row for a video, an article or a collection item that wraps a video, and
 * reports taps on that row. bindContent inflates a fresh data-binding layout, fills the public
 * fields through setInstanceData, hands the view itself to the binding as its content item, and
 * attaches a click listener that passes the parsed model to fireClickEvent. The tracker bundle
 * given to the constructor is shared state: setInstanceData rewrites its EXTRA_DATA entry, and
 * fireClickEvent adds the content id before posting a ListItemOnClickEvent. The locked flag
 * reaches the binding through the Observable methods and follows AdobePass events received while
 * the view is attached to a window.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.PropertyChangeRegistry;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.databinding.ContentLockupBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListClickEvent;
import com.torderex.sharedcode.utils.ErrorMessageFactory;
import com.torderex.sharedcode.utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.auth.IAuthDelegate;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ContentLockupItem extends RelativeLayout implements ContentBinder, Observable, ItemListClickEvent {
    /**
     * The public fields are read by the layout's binding expressions once bindContent passes this
     * view to setContentItem, so they must be filled before that call.
     */
    public String imageUrl;
    /**
     * Backs the bindable locked property; change it through setLocked so that registered callbacks
     * are notified.
     */
    public final ObservableBoolean locked = new ObservableBoolean();
    public Drawable imageDrawable;
    public int channelColor;
    public SpannableString title;

    public String showMetaString = "";
    public String episodeString = "";
    public String duration;
    public String deck = "";
    public String readTime;
    public String channelName;

    public String channelSlug;
    /**
     * Non-null only while the bound content resolves to a Video; onEvent uses it to restore the
     * lock state after a logout.
     */
    Video videoModel;
    ContentLockupBinding contentLockupBinding;
    Article articleModel;
    /**
     * Holds the caller's bundle by reference, not a copy, so every write made here is visible to
     * the code that supplied it.
     */
    Bundle mFeedContextBundle;
    String Thumbnail_10_4;
    String Thumbnail_16_9;

    /**
     * trackerExtras is kept as is and is written to later, when content is bound and when the row
     * is tapped.
     */
    public ContentLockupItem(Context context, Bundle trackerExtras) {
        super(context);

        init(context, trackerExtras);
    }

    public ContentLockupItem(Context context, AttributeSet attrs, Bundle trackerExtras) {
        super(context, attrs);

        init(context, trackerExtras);
    }

    private void init(Context context, Bundle trackerExtras) {
        mFeedContextBundle = trackerExtras;
    }

    @Override
    public void bindContent(int contentType, final Object content, Bundle extras, final int position) {
        // Each bind inflates a new layout and attaches it to this view, so the previous children
        // are removed first; without this, recycled rows would stack one layout on top of another.
        this.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        contentLockupBinding = ContentLockupBinding.inflate(inflater, this, true);

        // Adjust margins for the tablet layout
        if (ViewHelper.isTablet()) {
            // With contentMargins set, the image container gets 8dp side margins; otherwise it
            // runs edge to edge, with 10dp above and below in both cases.
            if (extras != null && extras.getBoolean("contentMargins")) {
                ((LayoutParams) contentLockupBinding.containerVideoImage.getLayoutParams())
                        .setMargins(ViewHelper.dpToPx(8), ViewHelper.dpToPx(10), ViewHelper.dpToPx(8), ViewHelper.dpToPx(10));
            } else {
                ((LayoutParams) contentLockupBinding.containerVideoImage.getLayoutParams())
                        .setMargins(0, ViewHelper.dpToPx(10), 0, ViewHelper.dpToPx(10));
            }
            contentLockupBinding.containerTitle.setPadding(0, ViewHelper.dpToPx(10), 0, ViewHelper.dpToPx(10));
        } else {
            ((LayoutParams) contentLockupBinding.containerTitle.getLayoutParams()).setMargins(0, 0, 0, ViewHelper.dpToPx(20));
        }

        // The content must be a BaseViceModel or this cast throws. The model that is returned,
        // such as the Video unwrapped from a CollectionItem, is the one the click listener later
        // reports.
        final BaseViceModel parsedModel = setInstanceData((BaseViceModel) content);
        if (contentLockupBinding != null) {
            // The binding reads the fields at this point, which is why setInstanceData runs first.
            contentLockupBinding.setContentItem(this);

            // showMetaString is empty for a collection item whose record is not a Video, and for
            // an article without a primary topic, so the episode line is hidden in those cases.
            contentLockupBinding.textviewEpisodeText.setVisibility((showMetaString.isEmpty()) ? GONE : VISIBLE);

            contentLockupBinding.textviewVideoDekText.setVisibility(deck != null && !deck.isEmpty() ? VISIBLE : GONE);

            // showDek enlarges the title to 18sp and shows the dek only when it has text. Without
            // the flag the dek is always hidden, and the channel and read-time frame loses its top
            // margin so that it closes the gap.
            if (extras != null && extras.getBoolean("showDek", false)) {
                contentLockupBinding.textviewVideoDekText.setVisibility(VISIBLE);
                contentLockupBinding.titleTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                contentLockupBinding.textviewVideoDekText.setVisibility((deck == null || deck.isEmpty()) ? GONE : VISIBLE);
            }else {
                contentLockupBinding.textviewVideoDekText.setVisibility(GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)contentLockupBinding.channelReadTimeFrame.getLayoutParams();
                layoutParams.topMargin = 0;
            }

            // setTransitionName needs API 21. The position suffix gives every row's hero image its
            // own name, so a shared-element transition can match the tapped row.
            if (Build.VERSION.SDK_INT >= 21) {
                contentLockupBinding.imageviewVideoHeroImage.setTransitionName("image_transition_" + position);
            }

            final View heroImage = contentLockupBinding.imageviewVideoHeroImage;
            // The width is still 0 until layout has run, so the height is set in a posted
            // runnable. 0.5625 is 9/16, which gives a 16:9 image: a width of 1080 yields (int)
            // 607.5, which is 607.
            heroImage.post(new Runnable() {
                @Override
                public void run() {
                    int width = heroImage.getWidth();
                    heroImage.getLayoutParams().height = (int) (width * 0.5625f);
                    heroImage.requestLayout();
                }
            });
        }

        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                fireClickEvent(parsedModel, contentLockupBinding.imageviewVideoHeroImage, position);
            }
        });
    }

    /**
     * Only videoModel, showMetaString and the lock are reset here. Other fields such as title,
     * deck, imageUrl and articleModel keep whatever an earlier bind set unless the new model
     * overwrites them.
     */
    private BaseViceModel setInstanceData(BaseViceModel model) {
        videoModel = null;
        showMetaString = "";
        setLocked(false);
        // A collection item is unwrapped only when its record is a Video. Otherwise videoModel
        // stays null and the collection item itself is returned with no fields filled.
        if (model instanceof CollectionItem) {
            CollectionItem contentItem = (CollectionItem) model;

            if (contentItem.getRecord() != null) {
                if (contentItem.getRecord() instanceof Video) {
                    videoModel = (Video) contentItem.getRecord();
                }
            }
        } else if (model instanceof Video) {
            videoModel = (Video) model;
        } else if (model instanceof Article) {
            Article article = (Article) model;
            articleModel = article;

            // A title of exactly EMPTY hides the image container and returns early, before any
            // text field is filled.
            if (articleModel.title != null && articleModel.title.equals("EMPTY")) {
                if (contentLockupBinding != null) {
                    contentLockupBinding.containerVideoImage.setVisibility(GONE);
                    return articleModel;
                }
            }

            if (articleModel.title != null) {
                title = new SpannableString(Html.fromHtml(articleModel.title));
            }

            if (articleModel.getPrimaryTopic() != null && articleModel.getPrimaryTopic().name != null) {
                showMetaString = Html.fromHtml(articleModel.getPrimaryTopic().name.toUpperCase()).toString();
            }

            if (articleModel.word_count != null) {
                int minuteToRead = ViewHelper.getReadTime(Double.valueOf(articleModel.word_count));

                // A read time of 0 minutes is shown as 1. Values below 2 use the singular
                // resource, so 0 or 1 gives minute_read and 3 gives minutes_read.
                if (minuteToRead == 0) {
                    minuteToRead = 1;
                }
                if (minuteToRead < 2) {
                    readTime = String.format(ViceApplication.getContext().getString(R.string.minute_read), minuteToRead);
                } else {
                    readTime = String.format(ViceApplication.getContext().getString(R.string.minutes_read), minuteToRead);
                }
            }

            if (articleModel.getChannel() != null && articleModel.getChannel().color != null) {
                channelColor = Color.parseColor(articleModel.getChannel().color);
            }
            if (articleModel.getChannel() != null) {
                channelName = ViewHelper.formatChannel(articleModel.getChannel().name);
                channelSlug=articleModel.getChannel().slug;
            }


            // Articles have no playable duration, so the play duration widget is hidden for them.
            // An empty or missing summary clears deck and drops the frame's top margin.
            if (contentLockupBinding != null) {
                if (articleModel.summary != null && !articleModel.summary.isEmpty()) {
                    contentLockupBinding.textviewVideoDekText.setVisibility(VISIBLE);
                    deck = Html.fromHtml(articleModel.summary).toString();
                } else {
                    deck = null;
                    contentLockupBinding.textviewVideoDekText.setVisibility(GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)contentLockupBinding.channelReadTimeFrame.getLayoutParams();
                    layoutParams.topMargin = 0;
                }

                contentLockupBinding.playDurationWidget.setVisibility(GONE);
            }

            // Each thumbnail field is only overwritten when the article has that crop, so a
            // missing crop leaves the value from an earlier bind in place. The displayed image is
            // always the 16:9 one.
            if (article.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9) != null) {
                Thumbnail_16_9 = article.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
            }

            if (article.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_10_4) != null) {
                Thumbnail_10_4 = article.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_10_4);
            }

            imageUrl = Thumbnail_16_9;
            if (article.getChannel() != null) {
                imageDrawable = ViewHelper.getChannelPlaceHolder(getContext(), article.getChannel().slug, true);
            }

            return articleModel;
        }

        if (videoModel != null) {
            // When the tracker bundle asks for it, the play and duration widget gets a 10dp inset
            // and is pinned to the bottom edge of the hero image frame.
            if(mFeedContextBundle.getBoolean("shouldInsetPlayWidget",false)) {
                insetPlayDurationWidget();
                LayoutParams param=(LayoutParams)contentLockupBinding.playDurationWidget.getLayoutParams();
                param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.imageview_video_hero_image_frame);
            }

            if (videoModel.getTitle() != null && videoModel.getTitle().equals("EMPTY")) {
                if (contentLockupBinding != null) {
                    contentLockupBinding.containerVideoImage.setVisibility(GONE);
                    return videoModel;
                }
            }

            // Videos show no read time, so both the label and its frame are hidden.
            if (contentLockupBinding != null) {
                contentLockupBinding.readTime.setVisibility(GONE);
                contentLockupBinding.channelReadTimeFrame.setVisibility(GONE);
            }

            IAuthDelegate authenticationDelegate = AdobePassDelegate.getInstance();
            // A signed-in AdobePass session unlocks every video; otherwise the video's own locked
            // flag decides.
            if (authenticationDelegate != null && authenticationDelegate.isInitiated() && authenticationDelegate.isAuthenticated()) {
                setLocked(false);
            } else {
                setLocked(videoModel.locked);
            }

            imageUrl = videoModel.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
            if (videoModel.getChannel() != null) {
                imageDrawable = ViewHelper.getChannelPlaceHolder(getContext(), videoModel.getChannel().slug, true);
            }

            duration = ViewHelper.getFormattedTime(videoModel.duration);

            // Full-length videos and parts show season and episode. %S uppercases the show title,
            // so season 0, episode 4 gives "TITLE / WEB EP4", and season 2, episode 4 gives "TITLE
            // / S2 EP4". Without an episode and season the string stays empty. Other video types
            // show the show title and the clip label.
            if (videoModel.video_type.equals("full_length") || videoModel.video_type.equals("part")) {

                if (videoModel.getEpisode() != null && videoModel.getEpisode().getSeason() != null) {
                    if (videoModel.episode.season.season_number == 0) {
                        if (videoModel.getShow() != null) {
                            showMetaString = String.format("%S / WEB EP%d", videoModel.getShow().getTitle(), videoModel.episode.episode_number);
                        }
                    } else {
                        if (videoModel.getShow() != null) {
                            showMetaString = String.format("%S / S%d EP%d", videoModel.getShow().getTitle(), videoModel.episode.season.season_number, videoModel.episode.episode_number);
                        }
                    }
                }
            } else {
                if (videoModel.getShow() != null && videoModel.getShow().getTitle() != null)
                    showMetaString = videoModel.getShow().getTitle() + " | " + ViceApplication.getContext().getString(R.string.clip);
            }

            // This is the uppercased episode resource, a space, and the episode number, or 0 when
            // the video has no episode.
            episodeString = ViceApplication.getContext().getString(R.string.episode).toUpperCase() + " "
                    + (videoModel.episode != null ? videoModel.episode.episode_number : 0);

            if (videoModel.getTitle() != null)
                title = new SpannableString(Html.fromHtml(videoModel.getTitle()).toString().toUpperCase());

            if (videoModel.getChannel() != null && videoModel.getChannel().color != null) {
                channelColor = Color.parseColor(videoModel.getChannel().color);
            }

            if (videoModel.getDek() != null) {
                deck = Html.fromHtml(videoModel.getDek()).toString();
            } else {
                deck = null;
            }

            if (contentLockupBinding != null) {
                // A dek that is null or empty hides the dek line and removes the frame's top
                // margin, which matches the article branch.
                if (videoModel.getDek() == null || videoModel.getDek().isEmpty()) {
                    contentLockupBinding.textviewVideoDekText.setVisibility(GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)contentLockupBinding.channelReadTimeFrame.getLayoutParams();
                    layoutParams.topMargin = 0;
                }

                if (videoModel.getEpisode() == null) {
                    contentLockupBinding.textviewEpisodeText.setVisibility(GONE);
                }
            }

            // "-1" stands in for a show or show id that is missing, so showId is always present in
            // EXTRA_DATA.
            String showId = videoModel.getShow() != null && videoModel.getShow().id != null ? videoModel.getShow().id : "-1";
            // This mutates the shared tracker bundle, so the change reaches later click events.
            // With EXTRA_DATA present, collection keys are cleared inside it. Otherwise EXTRA_DATA
            // is added holding the show id, and the collection keys are removed from the outer bundle.
            if (mFeedContextBundle.containsKey("EXTRA_DATA")) {
                Bundle extraDataBundle = mFeedContextBundle.getBundle("EXTRA_DATA");
                if (extraDataBundle != null) {
                    extraDataBundle.remove("collectionId");
                    extraDataBundle.remove("collectionSlug");
                    extraDataBundle.putString("showId", showId);
                }
            } else {
                Bundle extraDataBundle = new Bundle();
                mFeedContextBundle.putBundle("EXTRA_DATA", extraDataBundle);
                mFeedContextBundle.remove("collectionId");
                mFeedContextBundle.remove("collectionSlug");
                extraDataBundle.putString("showId", showId);
            }

            if (videoModel.getChannel() != null) {
                channelName =ViewHelper.formatChannel(videoModel.getChannel().getName());
            }

            // Returning the Video rather than the CollectionItem makes clicks report the playable
            // model.
            model = videoModel;
        }

        return model;
    }

    /**
     * Gives the play and duration widget a 10dp margin on each side and hides its borders;
     * setInstanceData then aligns it to the image's bottom edge.
     */
    public void insetPlayDurationWidget(){
        LayoutParams params=(LayoutParams)contentLockupBinding.playDurationWidget.getLayoutParams();
        params.setMargins(ViewHelper.dpToPx(10),ViewHelper.dpToPx(10),ViewHelper.dpToPx(10),ViewHelper.dpToPx(10));
        contentLockupBinding.playDurationWidget.hideBorders();
    }

    @Override
    public void fireClickEvent(BaseViceModel model, View view, int position) {
        if (mFeedContextBundle != null) {
            // contentId is written into the shared bundle before the event is built, so
            // subscribers receive it with the event.
            mFeedContextBundle.putString("contentId", model.id);
        }

        if (model instanceof Video) {
            // A video without a show refreshes showId in EXTRA_DATA when that entry exists and
            // then posts the event. A video without a show posts no event and shows an error
            // message with an empty string instead.
            if (((Video) model).getShow() != null) {
                Bundle extraDataBundle = mFeedContextBundle != null ? mFeedContextBundle.getBundle("EXTRA_DATA") : null;
                if (extraDataBundle != null) {
                    String showId = ((Video) model).getShow().id;
                    extraDataBundle.putString("showId", showId != null ? showId : "-1");
                }
                EventBus.getDefault().post(new ListItemOnClickEvent(model, mFeedContextBundle));
            } else {
                ErrorMessageFactory.getInstance().showErrorMessage(getContext(), "", null);
            }

        } else {
            // Other models post the richer event, which carries the hero view, the title text, the
            // image URL and the channel slug. Presumably the receiver needs these to animate into
            // the detail screen.
            EventBus.getDefault().post(new ListItemOnClickEvent(model, mFeedContextBundle, view, title != null ? title.toString() : "", imageUrl, channelSlug));
        }
    }

    /**
     * This is called by EventBus while the view is registered, which is only between attach and
     * detach. The lock is re-read from videoModel on logout, and does nothing when no video is
     * bound.
     */
    public void onEvent(AdobePassEvent adobePassEvent) {
        String eventType = adobePassEvent.eventType;
        Map<String, Object> eventData = adobePassEvent.eventData;

        switch (eventType) {
            case "Authenticated":
                setLocked(false);
                break;
            case "NotAuthenticated":
            case "Logout":
                if (videoModel != null) {
                    setLocked(videoModel.locked);
                }
                break;
            default:
                break;
        }
    }

    @Bindable
    public boolean getLocked() {
        return this.locked.get();
    }

    public void setLocked(boolean isLocked) {
        this.locked.set(isLocked);
        // Tells the binding that the locked property changed. The id passed must match the one the
        // generated binding uses for locked.
        notifyPropertyChanged(2);
    }

    /**
     * The registry is created lazily on the first callback; notifications before that do nothing.
     */
    private transient PropertyChangeRegistry mCallbacks;

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * Field id 0 is the data-binding code for all properties, so every bound expression is
     * re-evaluated.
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
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a rotation the new width is not known yet, so the 16:9 height is recomputed after
        // a 100ms delay rather than immediately.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contentLockupBinding != null) {
                    int width = contentLockupBinding.imageviewVideoHeroImage.getWidth();
                    contentLockupBinding.imageviewVideoHeroImage.getLayoutParams().height = (int) (width * 0.5625f);
                    contentLockupBinding.imageviewVideoHeroImage.requestLayout();
                }
            }
        }, 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching rows that are off screen and lets
        // detached views be collected.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach can happen several times for a recycled view, so the view is only registered when
        // it is not registered already.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }
}
