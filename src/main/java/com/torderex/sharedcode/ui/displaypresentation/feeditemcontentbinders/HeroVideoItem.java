/*
 * Renders one hero-sized video card in a feed and keeps its locked badge in step with sign-in
 * state. bindContent fills public display fields from the bound model through setInstanceData,
 * then hands the view to the generated binding. setInstanceData unwraps a CollectionItem to its
 * record, and the item's own title, label and thumbnails take precedence over the video's. Image
 * height and thumbnail crop follow screen orientation, both at bind time and in
 * onConfigurationChanged. While attached, the view is subscribed on the default EventBus so
 * authentication events change the locked flag, which reaches the layout through the Observable
 * callbacks, and a click posts a ListItemOnClickEvent with the bound model and the feed context
 * bundle.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.PropertyChangeRegistry;

import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.databinding.HeroVideoItemBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListClickEvent;
import com.torderex.sharedcode.utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;

import de.greenrobot.event.EventBus;

import java.util.Map;

import timber.log.Timber;

public class HeroVideoItem extends FrameLayout implements ContentBinder, Observable, ItemListClickEvent {


    /**
     * URLs of the two crops found for the current model; the portrait and landscape paths choose
     * between them, so both are kept for later orientation changes.
     */
    String Thumbnail_16_9;
    String Thumbnail_10_4;

    /**
     * Public fields read by the layout through setContentItem; setInstanceData resets and refills
     * them on every bind.
     */
    public String title = "";
    public String url = "";
    public String summary = "";
    public String thumbnailUrl = "";
    public String topicString = "";
    public String channelString;
    public String showString = "";
    public String duration = "";

    /**
     * The video reached after unwrapping; it is only replaced when the bound record is a video,
     * and the auth event handler reads its locked flag.
     */
    Video model;
    Bundle mFeedContextBundle;
    /**
     * Backing value for getLocked; setLocked changes it and notifies the binding.
     */
    public final ObservableBoolean locked = new ObservableBoolean();

    public Topic primary_topic;
    public Channel channel;
    public Contributor contributor;

    HeroVideoItemBinding videoItemBinding;

    public HeroVideoItem(Context context, Bundle mFeedContextBundle) {
        super(context);
        init(context,mFeedContextBundle);
    }

    public HeroVideoItem(Context context, AttributeSet attrs, Bundle mFeedContextBundle) {
        super(context, attrs);
        init(context,mFeedContextBundle);
    }

    private void init(Context context, Bundle mFeedContextBundle) {
        // Inflates the layout and attaches it to this frame once; later binds only refresh data on
        // the same binding.
        videoItemBinding = HeroVideoItemBinding.inflate(LayoutInflater.from(context), this, true);
        this.mFeedContextBundle  = mFeedContextBundle;

    }
    @Override
    public void bindContent(final int viewType, final Object model, Bundle mExploreFeedContextBundle, final int position) {

        // Fields are filled before setContentItem so the binding reads the new values when it is
        // given this view.
        setInstanceData((BaseViceModel) model);
        // The bundle passed at bind time replaces the one from construction and is the one click
        // events carry.
        this.mFeedContextBundle = mExploreFeedContextBundle;

        videoItemBinding.setContentItem(this);


        // On tablets the play button and the meta text are moved 30dp in from the left edge.
        if (ViewHelper.isTablet()) {
            FrameLayout.LayoutParams playButtonLayoutParams = (FrameLayout.LayoutParams) videoItemBinding.playButton.getLayoutParams();
            playButtonLayoutParams.leftMargin = ViewHelper.dpToPx(30.0F);
            FrameLayout.LayoutParams metaInfoLayoutParams = (FrameLayout.LayoutParams) videoItemBinding.metaInfoLayout.getLayoutParams();
            metaInfoLayoutParams.leftMargin = ViewHelper.dpToPx(30.0F);
        }

        // The listener captures this bind's model and position; a later bind replaces it with a
        // new one.
        videoItemBinding.containerVideoItemRipple.setOnClickListener
                (new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fireClickEvent((BaseViceModel) model,view,position);
                    }
                });
    }

    @Override
    public void fireClickEvent(BaseViceModel baseViceModel, View view,int position) {
        Timber.d("EventBusSend fireEvent");

        // Marks the video as coming from a hero module before posting, whether it was bound
        // directly or inside a CollectionItem whose record is a video; other models are posted
        // unchanged.
        if (baseViceModel instanceof Video) {
            ((Video)baseViceModel).module_type = "hero";
        } else if (baseViceModel instanceof CollectionItem && ((CollectionItem)baseViceModel).getRecord() instanceof Video) {
            ((Video)((CollectionItem)baseViceModel).getRecord()).module_type = "hero";
        }

        EventBus.getDefault().post(new ListItemOnClickEvent(baseViceModel, mFeedContextBundle));
    }

    private void  setInstanceData(BaseViceModel instanceData){

        // The view may be bound again with another item, so earlier values are cleared first.
        this.title = "";
        this.topicString = "";
        this.showString = "";
        this.channelString = null;
        this.thumbnailUrl = "";
        this.Thumbnail_16_9 = null;
        this.Thumbnail_10_4 = null;


        // A collection item's own title, label and crops are used first; the video branch below
        // only fills what is still empty.
        if ((instanceData instanceof CollectionItem)) {

            CollectionItem cItem = ((CollectionItem)instanceData);
            if (cItem.display_title != null) {
                this.title = Html.fromHtml(cItem.display_title).toString();
            }

            if (cItem.label != null) {
                this.topicString = Html.fromHtml(cItem.label).toString();
                // The same label text goes to both the topic and the show line; the show check
                // below then sets showString to empty because it is non-empty.
                this.showString = Html.fromHtml(cItem.label).toString();
            }

            if (cItem.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9) != null) {
                Thumbnail_16_9 = ((CollectionItem)instanceData).getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
            }

            if (cItem.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_10_4) != null) {
                Thumbnail_10_4 = ((CollectionItem)instanceData).getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_10_4);
            }

            // Portrait uses the 16:9 crop at a height of 0.5625 of screen width, e.g. 1080 px wide
            // gives 607 px; landscape uses the 10:4 crop at 0.40, e.g. 1920 px gives 768 px.
            int currentOrientation = getResources().getConfiguration().orientation;

            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                thumbnailUrl = Thumbnail_16_9;
                //set the image height
                int sizeHeight = (int) (0.5625f * ViewHelper.getScreenWidth());
                videoItemBinding.imageviewVideoHeroImage.getLayoutParams().height = sizeHeight;
            }
            else{
                thumbnailUrl = Thumbnail_10_4;
                int sizeHeight = (int) (0.40f * ViewHelper.getScreenWidth());
                videoItemBinding.imageviewVideoHeroImage.getLayoutParams().height = sizeHeight;

            }

            // From here on instanceData is the wrapped record, so a collection item around a video
            // also goes through the video branch.
            instanceData =  (((CollectionItem)instanceData).getRecord());
        }


        if ((instanceData instanceof Video) ) {

            Video video = (Video)instanceData;
            model = video;
            // The video title is used only when no collection title was set.
            if (title == null || (title.isEmpty() && video.getTitle() != null)) {
                this.title = Html.fromHtml(video.getTitle()).toString();
            }
            // An empty topic falls back to the video's primary topic name in upper case, e.g.
            // "music" becomes "MUSIC".
            if (topicString != null) {
                if(topicString.isEmpty()) {
                    primary_topic = (video.getPrimaryTopic());
                    if (primary_topic != null && primary_topic.name != null) {
                        topicString = Html.fromHtml(primary_topic.name.toUpperCase()).toString();
                    }
                }
            }
            else{
                topicString = Html.fromHtml(primary_topic.name.toUpperCase()).toString();
            }


            // showString ends up empty when it already held the label or the video has no show
            // title; only an empty showString with an available show title takes that title.
            if (showString != null && (!showString.isEmpty() || video.getShow() == null || video.getShow().getTitle() == null)) {
                showString = "";
            }else{
                showString = Html.fromHtml(video.getShow().getTitle()).toString();
            }

            channel = video.getChannel();
            if (channel != null && channel.getName() != null) {
                // channelString was reset to null above, so this takes the channel name whenever
                // the channel has one.
                if(channelString == null || channelString.isEmpty()) {
                    channelString = channel.getName();
                }
            }

            duration = String.valueOf(video.getFormattedDuration());

            // Video crops are consulted only when the collection item gave no URL for the current
            // orientation; a crop the video lacks leaves any earlier value in place.
            if (thumbnailUrl == null || thumbnailUrl.isEmpty()) {
                if (video.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9) != null) {
                    this.Thumbnail_16_9 = video.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
                }

                if (video.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_10_4) != null) {
                    this.Thumbnail_10_4 = video.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_10_4);
                }

                int currentOrientation = getResources().getConfiguration().orientation;

                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    thumbnailUrl = Thumbnail_16_9;
                    //set the image height
                    int sizeHeight = (int) (0.5625f * ViewHelper.getScreenWidth());
                    videoItemBinding.imageviewVideoHeroImage.getLayoutParams().height = sizeHeight;
                } else {
                    thumbnailUrl = Thumbnail_10_4;
                    int sizeHeight = (int) (0.40f * ViewHelper.getScreenWidth());
                    videoItemBinding.imageviewVideoHeroImage.getLayoutParams().height = sizeHeight;

                }
            }
          // A signed-in user sees nothing locked; otherwise the video's own flag decides.
          if(AdobePassDelegate.getInstance() !=null && AdobePassDelegate.getInstance().isAuthenticated()){
              setLocked(false);
          }else{
              setLocked(video.locked);
          }


        }
        else if((instanceData instanceof Article) ){
            Article article = (Article) instanceData;
            String title = article.title;
            String body = article.body;
            this.channel = article.getChannel();
            primary_topic = article.getPrimaryTopic();
            if(primary_topic != null) {
                String topic = primary_topic.name;
            }

        }


    }

    /**
     * Updates the locked state when the Adobe Pass authentication state changes.
     */
    @SuppressWarnings("unused")
    public void onEvent(AdobePassEvent event){
        final String eventType = event.eventType;
        final Map<String, Object> eventData = event.eventData;


        Timber.d("AdobeEvent: " + eventType);

        // Sign-out or a failed sign-in restores the bound video's own flag, false when no video is
        // bound; sign-in unlocks; other event types are ignored.
        switch (eventType) {
            case "Logout":
            case "NotAuthenticated":
                setLocked(model != null && model.locked);
                break;
            case "Authenticated":
                setLocked(false);
                break;
            default:
                break;
        }

    }



    @Bindable
    public boolean getLocked(){
        return this.locked.get();
    }

    /**
     * Writes the observable first, then notifies listeners of the locked property by its generated
     * id.
     */
    public void setLocked(boolean locked){
        this.locked.set(locked);
        // generated BR id
        notifyPropertyChanged(2);
    }



    /**
     * Created on the first listener registration and excluded from serialization; with no
     * listeners the notify methods do nothing.
     */
    private transient PropertyChangeRegistry mCallbacks;

    @Override
    public synchronized void addOnPropertyChangedCallback(
            OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(
            OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * Notifies listeners that all properties of this instance have changed.
     */
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, 0, null);
        }
    }

    /**
     * Notifies listeners that a specific property has changed. The getter for the
     * property that changes should be marked with {@link Bindable} to generate
     * a field in <code>BR</code> to be used as <code>fieldId</code>.
     *
     * @param fieldId The generated BR id for the Bindable field.
     */
    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait always reselects the 16:9 crop and height; landscape switches to the 10:4 crop
        // only on tablets, so a phone in landscape keeps the previous URL and height.
        int currentOrientation = getResources().getConfiguration().orientation;

        int sizeHeight;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            thumbnailUrl = Thumbnail_16_9;
            //set the image height
            sizeHeight = (int) (0.5625f * ViewHelper.getScreenWidth());
            videoItemBinding.imageviewVideoHeroImage.getLayoutParams().height = sizeHeight;
        }
        else{
            if (ViewHelper.isTablet()) {
                thumbnailUrl = Thumbnail_10_4;
                sizeHeight = (int) (0.40f * ViewHelper.getScreenWidth());
                videoItemBinding.imageviewVideoHeroImage.getLayoutParams().height = sizeHeight;
            }

        }

        // generated BR id of thumbnailUrl
        notifyPropertyChanged(3);
        // Redraws the image so the new height and URL show without a rebind.
        videoItemBinding.imageviewVideoHeroImage.invalidate();
    }

    /**
     * Bindable so the notification sent from onConfigurationChanged makes the layout read the new
     * URL.
     */
    @Bindable
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }


    @Override
    protected void onDetachedFromWindow() {

        // Unsubscribing on detach stops a removed or recycled card from reacting to auth events.
        EventBus.getDefault().unregister(this);

        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

        // The check avoids registering a second time when the view is attached again without a
        // detach in between.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

}
