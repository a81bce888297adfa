/*
 * Shows one feed row for either an article or a video in a condensed layout, and turns a tap on it
 * into an event on the EventBus. bindContent calls setInstanceData, which resets the per-bind
 * text, fills the public fields that the data-binding layout reads, adjusts view visibility and
 * sizes, and returns the model the row's click listener later hands to fireClickEvent. For videos,
 * the lock state lives in an ObservableBoolean. It is first worked out from the stored TV
 * requestor ID and the AdobePass delegate, then updated by AdobePassEvent callbacks while the view
 * is attached, since the view registers on attach and unregisters on detach. The feed context
 * bundle is shared with the caller and is changed in place: EXTRA_DATA and its show id are written
 * during binding, and contentId is written on click.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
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
import com.torderex.sharedcode.databinding.ContentLockupCondensedBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListClickEvent;
import com.torderex.sharedcode.utils.ErrorMessageFactory;
import com.torderex.sharedcode.utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.auth.IAuthDelegate;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 *  Condensed Content Lockup Item
 */
public class ContentLockupItemCondensed extends RelativeLayout implements ContentBinder, Observable, ItemListClickEvent {

    /** contentLockupBinding for this Content Lockup Item */
    ContentLockupCondensedBinding contentLockupBinding;

    /** Content Item Video Model */
    Video videoModel;

    /** Content Item Article Model */
    Article articleModel;

    /** Whether the video is locked behind authentication */
    public final ObservableBoolean locked = new ObservableBoolean();

    /** Generated Show Meta String i.e. SHOW / S3 EP4 */
    public String showMetaString = "";

    /** Video Episode String i.e. EPISODE 4 */
    public String episodeString = "";

    /** Article Reading Duration String i.e. 4 Min Read */
    public String readTime;

    /** Formatted Video Duration String i.e. 5:15 */
    public String duration;

    /** Compiled Content Item Title with formatting */
    public SpannableString title;

    /** Compiled Deck String */
    public String deck = "";

    /** Video Image URL */
    public String imageUrl;

    /** Video Channel name */
    public String channelName;

    /** Channel slug */
    public String channelSlug;

    /** Generated Channel Color */
    public int channelColor;

    /** Generated Divider Color */
    public int dividerColor;

    /** Generated Text Color Color */
    public int textColor;

    /** Stored TV requestor ID */
    String tvRequestorId;

    /** Bundle of information need for this Content Item */
    Bundle mFeedContextBundle;

    /**
     * Read once in init; when true, setInstanceData hides the channel text on every bind, and a
     * null bundle or missing key leaves it false.
     */
    boolean isForContentFeed;

    /**
     *  Content Lockup Item Condensed Constructor
     *
     * @param context - Context
     * @param feedContextBundle - Bundle of information need for this Content Item
     */
    public ContentLockupItemCondensed(Context context, Bundle feedContextBundle) {
        super(context);
        // Both constructors delegate to init, so the binding exists before bindContent or any
        // other method touches it.
        init(context, feedContextBundle);
    }

    /**
     * Content Lockup Item Condensed Constructor
     * @param context - Context
     * @param attrs - Attribute Set reference
     * @param feedContextBundle - Bundle of information need for this Content Item
     */
    public ContentLockupItemCondensed(Context context, AttributeSet attrs, Bundle feedContextBundle) {
        super(context, attrs);
        // Same setup as the other constructor; attrs reach only the RelativeLayout superclass.
        init(context, feedContextBundle);
    }

    /**
     * Init
     *
     * @param context - Context
     * @param feedContextBundle - Bundle of information need for this Content Item
     */

    private void init(Context context, Bundle feedContextBundle) {
        // The layout is inflated with attachToParent true, so its views become children of this
        // RelativeLayout and the binding is non-null from here on.
        contentLockupBinding = ContentLockupCondensedBinding.inflate(LayoutInflater.from(context), this, true);
        mFeedContextBundle = feedContextBundle;
        // Read only at construction, so a requestor ID stored later is not seen by views that
        // already exist; setInstanceData treats null or empty as not signed in.
        tvRequestorId = PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().getString("tvRequestorId", null);
        if(mFeedContextBundle != null){
            isForContentFeed = mFeedContextBundle.getBoolean("isForContentFeed", false);
        }
    }

    /**
     * Bind the singe item with the contentLockupBinding
     *
     * @param contentTypeID - ContentTypeID associated with this item
     * @param contentItem - Model to display
     * @param feedContextBundle - Bundle of information need for this Content Item
     */
    @Override
    public void bindContent(int contentTypeID, Object contentItem, Bundle feedContextBundle, int itemPosition) {
        // Returns null when the item is neither an Article nor a Video and not a CollectionItem
        // wrapping a Video. videoModel is reset on each bind, so a recycled view does not keep
        // the previous video.
        final BaseViceModel parsedModel = setInstanceData((BaseViceModel)contentItem);

        // Set after setInstanceData has filled the public fields, so the layout's expressions read
        // values for the current model.
        contentLockupBinding.setContentItem(this);
        // Because this runs after setInstanceData, it decides the final visibility: any GONE set
        // there (for example when a clip has no episode) becomes VISIBLE whenever showMetaString
        // is non-empty, such as "FOO / CLIP".
        contentLockupBinding.textviewEpisodeText.setVisibility(showMetaString.isEmpty() ? GONE : VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Combining the image view's hash with the position gives each row a distinct
            // shared-element name; position 3 yields "image_transition_condensed_<hash>_3".
            // Transition names exist only from API 21.
            contentLockupBinding.imageviewVideoHeroImage.setTransitionName("image_transition_condensed_" + contentLockupBinding.imageviewVideoHeroImage.hashCode() + "_" + itemPosition);
        }
        // The anonymous listener can only capture a final local, hence the copy of the parameter.
        final int fItemPosition = itemPosition;
        // Replaces the listener from any earlier bind, so a tap anywhere on the row always sends
        // the model from the latest bind.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hero image is looked up from the clicked row and passed on for a
                // shared-element transition; parsedModel may be null, and fireClickEvent ignores
                // that case.
                fireClickEvent(parsedModel, v.findViewById(R.id.imageview_video_hero_image), fItemPosition);
            }
        });
    }


    /**
     * Set Intantance Data for Video or Article
     * @param contentItem - BaseViceModel to be displayed
     */
    private BaseViceModel setInstanceData (BaseViceModel contentItem) {

        // Reset so a recycled row does not show the previous item's meta line when the new item
        // sets none.
        showMetaString = "";
        videoModel = null;
        if(isForContentFeed){
            // Only hides the channel text; no branch in this method makes it visible again.
            contentLockupBinding.channelText.setVisibility(GONE);
        }
        // A collection entry counts as a video only when its record is a Video; any other record
        // falls through and the method returns null.
        if(contentItem instanceof CollectionItem) {
            CollectionItem collection = (CollectionItem) contentItem;
            // Records of any other type leave videoModel null.
            if(collection.getRecord() != null && collection.getRecord() instanceof Video) {
                videoModel = (Video) collection.getRecord();
            }
        }else if(contentItem instanceof Video) {
            videoModel = (Video) contentItem;
        } else if (contentItem instanceof Article) {
            // The article branch returns early, so none of the video layout, lock or EXTRA_DATA
            // logic runs for articles.
            articleModel = (Article) contentItem;
            if (articleModel.title != null) {
                // Html.fromHtml strips tags and decodes entities while keeping styling spans; a
                // null title becomes empty so fireClickEvent can call title.toString().
                title = new SpannableString(Html.fromHtml(articleModel.title));
            } else {
                title = new SpannableString("");
            }
            // Articles use a square thumbnail; videos use the 16:9 crop.
            imageUrl = articleModel.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_1_1);
            if (articleModel.getPrimaryTopic() != null && articleModel.getPrimaryTopic().name != null) {
                // The topic name is uppercased before HTML decoding, so topic "news" becomes the
                // meta line "NEWS".
                showMetaString = Html.fromHtml(articleModel.getPrimaryTopic().name.toUpperCase()).toString();
            }
            if (articleModel.word_count != null) {
                // The read time is clamped to at least one minute: a result of 0 becomes 1 and
                // uses the singular minute_read resource, while 3 uses minutes_read formatted with
                // 3.
                int rTime =  ViewHelper.getReadTime(Double.valueOf(articleModel.word_count));
                if (rTime == 0) {
                    rTime = 1;
                }
                if ( rTime < 2) {
                    readTime = String.format(ViceApplication.getContext().getString(R.string.minute_read), rTime);
                } else {
                    readTime =  String.format(ViceApplication.getContext().getString(R.string.minutes_read), rTime);
                }
            }

            if (articleModel.getChannel() != null) {
                // Color.parseColor expects strings such as "#RRGGBB"; with a null color,
                // channelColor keeps whatever value it already had.
                if (articleModel.getChannel().color != null)
                    channelColor = Color.parseColor(articleModel.getChannel().color);
                channelName = ViewHelper.formatChannel(articleModel.getChannel().name);
                // The slug is only set on this path, and fireClickEvent forwards it in the event
                // for non-video items.
                channelSlug = articleModel.getChannel().slug;

            }

            // Articles hide the deck and the play/duration widget and show the read time; the
            // video branch reverses the last two.
            contentLockupBinding.dekTextview.setVisibility(GONE);
            contentLockupBinding.playDurationWidget.setVisibility(GONE);
            contentLockupBinding.readTime.setVisibility(VISIBLE);

            // Articles always get the light scheme: black text with the light divider color.
            textColor = Color.BLACK;
            dividerColor = ContextCompat.getColor(getContext(), R.color.video_divider_color_light);
            return articleModel;
        }

        // Reached for a plain Video or for a CollectionItem wrapping a Video.
        if(videoModel != null) {

            // The cast assumes the info layout sits inside a LinearLayout; weight 1 lets it take
            // the width left over beside the image.
            LinearLayout.LayoutParams parmas = (LinearLayout.LayoutParams)contentLockupBinding.infoLayout.getLayoutParams();

            parmas.weight = 1;
            contentLockupBinding.readTime.setVisibility(GONE);
            contentLockupBinding.playDurationWidget.setVisibility(VISIBLE);

            //Larger thumbnail on tablets, except in the video detail playlist
            if(ViewHelper.isTablet() && mFeedContextBundle != null && !mFeedContextBundle.getBoolean("isVideoDetailPlaylist")){
                // Both sizes are close to 16:9 to match the 16:9 thumbnail: 225 × 9/16 ≈ 127 dp on
                // tablets and 175 × 9/16 ≈ 98 dp elsewhere.
                contentLockupBinding.imageviewVideoHeroImage.getLayoutParams().width = ViewHelper.dpToPx(225);
                contentLockupBinding.imageviewVideoHeroImage.getLayoutParams().height = ViewHelper.dpToPx(127);
            } else {
                contentLockupBinding.imageviewVideoHeroImage.getLayoutParams().width = ViewHelper.dpToPx(175);
                contentLockupBinding.imageviewVideoHeroImage.getLayoutParams().height = ViewHelper.dpToPx(98);
            }

            // In picker mode the container is padded by 15 dp on each side, and the image frame is
            // set to wrap its content with weight 0, pinned top-left.
            if(mFeedContextBundle != null && mFeedContextBundle.getBoolean("condensePicker", false)) {
                //Move the whole info layout next to image for video picker
                int sidePadding = ViewHelper.dpToPx(15);
                contentLockupBinding.containerVideoImage.setPadding(sidePadding, 0, sidePadding, 0);
                //Space for divider
                parmas = (LinearLayout.LayoutParams)contentLockupBinding.divider.getLayoutParams();
                // Leaves room so the divider starts 30 dp in.
                parmas.leftMargin = ViewHelper.dpToPx(30);
                parmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                parmas.gravity = Gravity.TOP | Gravity.LEFT;
                contentLockupBinding.imageFrame.setLayoutParams(parmas);
                FrameLayout info = contentLockupBinding.infoLayout;
                // Removing and re-adding appends the info layout as the last child, after the
                // image frame; repeating this on a later bind leaves it in the same place.
                contentLockupBinding.containerVideoImage.removeView(info);
                contentLockupBinding.containerVideoImage.addView(info);
            }

            // True only for a non-empty stored requestor ID; otherwise the model's own locked flag
            // decides.
            boolean authenticated = tvRequestorId == null || tvRequestorId.isEmpty() || tvRequestorId.equals("") ? false : true;
            if (authenticated) {
                boolean isAuthed = true;
                IAuthDelegate authDelegate = AdobePassDelegate.getInstance();
                // A requestor ID alone does not unlock the video: the delegate must also exist, be
                // initiated and report authenticated.
                if (authDelegate == null || !authDelegate.isInitiated() || !authDelegate.isAuthenticated()) {
                    isAuthed = false;
                }
                if (isAuthed == true) {
                    setLocked(false);
                } else {
                    setLocked(videoModel.locked);
                }
            } else {
                setLocked(videoModel.locked);
            }


            // Defaults to false when displayData has no "nowPlaying" entry.
            boolean nowPlaying = videoModel.displayData.getBoolean("nowPlaying", false);
            // Goes through setNowPlaying, which casts the context to an Activity to reach the UI
            // thread.
            setNowPlaying(nowPlaying);
            imageUrl = videoModel.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);

            duration = ViewHelper.getFormattedTime(videoModel.duration);
            // Full-length and part videos are series episodes; their meta line is built only when
            // both episode and season are present.
            if(videoModel.video_type.equals("full_length") || videoModel.video_type.equals("part")) { //Series

                if (videoModel.getEpisode() != null && videoModel.getEpisode().getSeason() != null) {
                    // hideShowTitle drops the show prefix. Season 0 is shown as WEB, so episode 4
                    // of season 0 gives "WEB EP4", and season 3 episode 4 gives "S3 EP4".
                    if (mFeedContextBundle != null && mFeedContextBundle.getBoolean("hideShowTitle", false)) {
                        if (videoModel.episode.season.season_number == 0) {
                            showMetaString = String.format("WEB EP%d", videoModel.episode.episode_number);
                        } else {
                            showMetaString = String.format("S%d EP%d", videoModel.episode.season.season_number, videoModel.episode.episode_number);
                        }
                    } else {
                        if (videoModel.episode.season.season_number == 0) {
                            if (videoModel.getShow() != null) {
                                // The %S specifier uppercases the show title, so show "Foo",
                                // season 0, episode 2 gives "FOO / WEB EP2".
                                showMetaString = String.format("%S / WEB EP%d", videoModel.getShow().getTitle(), videoModel.episode.episode_number);
                            } else {
                                showMetaString = String.format("WEB EP%d", videoModel.episode.episode_number);
                            }
                        } else {
                            if (videoModel != null) {
                                if (videoModel.getShow() != null) {
                                    showMetaString = String.format("%S / S%d EP%d", videoModel.getShow().getTitle(), videoModel.episode.season.season_number, videoModel.episode.episode_number);
                                } else {
                                    showMetaString = String.format("S%d EP%d", videoModel.episode.season.season_number, videoModel.episode.episode_number);
                                }
                            }
                        }
                    }
                }

            } else if(videoModel.getShow() != null && videoModel.getShow().getTitle() != null) {
                // Non-series videos that have a show title are clips: hideShowTitle hides the
                // episode text, otherwise show "Foo" becomes "FOO / " followed by the uppercased
                // clip string.
                if(mFeedContextBundle != null && mFeedContextBundle.getBoolean("hideShowTitle", false)) {
                    contentLockupBinding.textviewEpisodeText.setVisibility(GONE);
                } else {
                    showMetaString = String.format("%S / " + ViceApplication.getContext().getString(R.string.clip).toUpperCase(), videoModel.getShow().getTitle());
                }
            }

            // Falls back to episode number 0 when the video has no episode, giving the uppercased
            // episode label followed by " 0".
            episodeString = String.format(ViceApplication.getContext().getString(R.string.episode).toUpperCase() + " %s", videoModel.episode != null ? videoModel.episode.episode_number : 0);

            if(videoModel.getTitle() != null) {

                // Unlike article titles, video titles are converted to plain text and uppercased,
                // so any HTML styling spans are dropped.
                title = new SpannableString(Html.fromHtml(videoModel.getTitle()).toString().toUpperCase());
            }

            if(videoModel.getChannel() != null) {
                if(videoModel.getChannel().color != null)
                    channelColor = Color.parseColor(videoModel.getChannel().color);
                // Unlike the article branch, channelSlug is not touched here.
                channelName = ViewHelper.formatChannel(videoModel.getChannel().getName());
            }

            // The deck is shown only in the playlist widget on tablets; a null dek stores null,
            // otherwise the decoded text.
            if(mFeedContextBundle != null && mFeedContextBundle.getBoolean("isPlaylistWidget") && ViewHelper.isTablet()) {

                if (videoModel.getDek() != null) {
                    deck = Html.fromHtml(videoModel.getDek()).toString();
                } else {
                    deck = null;
                }
            } else {
                contentLockupBinding.dekTextview.setVisibility(GONE);
            }

            boolean hasNoDek = videoModel.getDek() == null || videoModel.getDek().isEmpty() ? true :false;

            boolean hasEpisode = videoModel.getEpisode() == null ? false : true;
            if (!hasEpisode) {
                contentLockupBinding.textviewEpisodeText.setVisibility(GONE);
            }

            //Generate Reference to this Video's Show ID
            String showId = "-1";
            // "-1" marks a video with no show or no show id.
            if(videoModel.getShow() != null && videoModel.getShow().id != null) {
                showId = videoModel.getShow().id;
            }

            // EXTRA_DATA is shared through the feed bundle, so removing the collection keys and
            // writing showId here changes it for every row and event that uses this bundle.
            if(mFeedContextBundle != null && mFeedContextBundle.containsKey("EXTRA_DATA")) {
                Bundle extraDataBundle = mFeedContextBundle.getBundle("EXTRA_DATA");
                if(extraDataBundle != null) {
                    extraDataBundle.remove("collectionId");
                    extraDataBundle.remove("collectionSlug");
                    extraDataBundle.putString("showId", showId);
                }
            } else {
                // The new bundle is stored only when a feed bundle exists; otherwise it is
                // discarded.
                Bundle extraDataBundle = new Bundle();
                if(mFeedContextBundle != null) {
                    // On first use EXTRA_DATA is added holding the show id, and the collection keys
                    // are removed from the outer bundle.
                    mFeedContextBundle.putBundle("EXTRA_DATA", extraDataBundle);
                    mFeedContextBundle.remove("collectionId");
                    mFeedContextBundle.remove("collectionSlug");
                    extraDataBundle.putString("showId", showId);
                }
            }

            // The detail playlist uses a dark scheme with white text, the dark divider and
            // borderless play widget; all other videos use black text and the light divider.
            if(mFeedContextBundle != null && mFeedContextBundle.getBoolean("isVideoDetailPlaylist")) {
                textColor = Color.WHITE;
                dividerColor = ContextCompat.getColor(getContext(), R.color.video_divider_color_dark);
                contentLockupBinding.playDurationWidget.hideBorders();

            } else {
                textColor = Color.BLACK;
                dividerColor = ContextCompat.getColor(getContext(), R.color.video_divider_color_light);
            }

            // Returned to bindContent, which captures it for the click listener.
            return videoModel;
        } else {
            return null;
        }
    }

    /**
     * Fire Click Event
     * @param videoModel - Object associated with this position in the Adapter
     * @param position - Position of the fired Item
     */
    @Override
    public void fireClickEvent(BaseViceModel videoModel, View view, int position) {
        // A row whose bind produced no model (null from setInstanceData) ignores taps.
        if(videoModel == null) {
            return;
        }
        if(mFeedContextBundle != null){
            // Written into the shared bundle, so it holds the id of the most recently clicked
            // item.
            mFeedContextBundle.putString("contentId", videoModel.id);
        }
        // A video is opened only if it has a show. Its show id is first refreshed in EXTRA_DATA,
        // defaulting to "-1"; without a show, an error message is shown and no event is posted.
        if(videoModel instanceof Video) {
            if(((Video) videoModel).getShow() != null) {
                Bundle extraDataBundle = mFeedContextBundle != null ? mFeedContextBundle.getBundle("EXTRA_DATA") : null;
                if(extraDataBundle != null) {
                    String showId = ((Video) videoModel).getShow().id;
                    extraDataBundle.putString("showId", showId != null ? showId : "-1");
                }
                EventBus.getDefault().post(new ListItemOnClickEvent(videoModel, mFeedContextBundle));
            } else {
                ErrorMessageFactory.getInstance().showErrorMessage(getContext(), "", null);
            }
        } else {
            // Non-video items, in practice articles, send the clicked image view, title text,
            // image URL and channel slug for a shared-element transition; title is non-null
            // because the article branch always sets it.
            EventBus.getDefault().post(new ListItemOnClickEvent(videoModel, mFeedContextBundle, view, title.toString(), imageUrl, channelSlug));
        }
    }

    /**
     * AdobePassDelegate Authetication Callback
     * @param event - Authetication AdobePassEvent
     */
    public void onEvent(AdobePassEvent event) {

        String eventType = event.eventType;
        final Map<String, Object> eventDictionary = event.eventData;
        // Authenticated unlocks the row, NotAuthenticated and Logout restore the model's own flag,
        // and any other event type is ignored.
        switch (eventType) {
            case "Authenticated":
                setLocked(false);
                break;
            case "NotAuthenticated":
            case "Logout":
                // Article rows have no video model, so their lock state stays as it was.
                if(videoModel != null){
                    setLocked(videoModel.locked);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Get Locked Property Status
     */
    @Bindable
    public boolean getLocked() {
        // The value lives in the ObservableBoolean, so this getter and the public field always
        // agree.
        return locked.get();
    }

    /**
     * Set Locked Properrty and notify
     * @param value - Locked Status
     */
    public void setLocked(boolean value) {
        // Setting the ObservableBoolean notifies its own listeners, while notifyPropertyChanged
        // notifies callbacks registered on this view.
        locked.set(value);
        // Data binding field id of the locked property
        notifyPropertyChanged(2);
    }

    /**
     * Subscribe to Property change
     * @param callback - Call Back for proerty change notify
     */
    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // The registry is created on the first subscription; synchronization keeps two concurrent
        // subscribers from each creating one.
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    /**
     * UnSubscribe to Property change
     * @param callback - Call Back for proerty change notify
     */
    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Removing before any callback was added is a no-op.
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * Property Change Notify Registry
     */
    private transient PropertyChangeRegistry mCallbacks;

    /***
     * Notify Property Changes (of All)
     */
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            // Field id 0 is the data-binding id for all properties, so every bound expression
            // refreshes.
            mCallbacks.notifyCallbacks(this, 0, null);
        }
    }

    /*
     * Notify Property Changes (of Property)
     */
    public void notifyPropertyChanged(int fieldId) {
        // A no-op until a callback has been added, so setLocked before binding changes only the
        // stored value.
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    /**
     * Handle Config Changes
     * @param newConfig - Updated Config Changes
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The 100 ms delay gives the image view time to be measured at its new width after the
        // configuration change before the height is derived from it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                float ratio = 0.5625f;

                // 0.5625 is 9/16, so a width of 400 px gives a height of 225 px, keeping the image
                // at 16:9.
                int widthHeight = (int) (contentLockupBinding.imageviewVideoHeroImage.getWidth() * ratio);
                contentLockupBinding.imageviewVideoHeroImage.getLayoutParams().height = widthHeight;
                contentLockupBinding.imageviewVideoHeroImage.requestLayout();
            }
        }, 100);
    }


    /**
     * Set Weither in this Item Represents the Video that is NowPlaying
     * @param nowPlaying - Now Playing Status
     */
    public void setNowPlaying(final boolean nowPlaying) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread runs the update at once when already on the UI thread, otherwise
                // it posts it.
                contentLockupBinding.playDurationWidget.setNowPlaying(nowPlaying);
            }
        });

    }

    /**
     * Clear Image
     */
    public void clearImage () {
        if (contentLockupBinding != null && contentLockupBinding.imageviewVideoHeroImage != null) {
            // imageUrl is cleared along with the image, so stale data is not kept once the image
            // is released.
            ViewHelper.clearImage(getContext(), contentLockupBinding.imageviewVideoHeroImage);
            imageUrl = null;
        }
    }

    /**
     * Subscription Lifecycle Management
     */

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering here stops detached rows from receiving AdobePassEvent callbacks.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // greenrobot EventBus throws when an object is registered twice, so the check guards
        // against repeated attach calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
