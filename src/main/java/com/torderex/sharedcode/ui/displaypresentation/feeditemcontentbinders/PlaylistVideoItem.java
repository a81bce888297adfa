/*
 * Shows one playlist video as a phone or tablet card and tracks whether it is shown locked. The
 * constructor picks one of two bound layouts from the feed bundle's "forTablet" flag. bindContent
 * then fills the display strings (title, header, dek, duration, thumbnail) in setInstanceData and
 * hands this object to the layout, which reads those public fields and the bindable locked
 * property. Lock state is set from the auth delegate at bind time and changed again by auth events
 * from the shared EventBus, which the view subscribes to while attached. A click posts a playlist
 * message with the model and the feed bundle.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.PropertyChangeRegistry;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.databinding.PlaylistVideoItemBinding;
import com.torderex.sharedcode.databinding.PlaylistVideoItemBindingTablet;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.utils.EventBus.PlaylistMessageEvent;
import com.torderex.sharedcode.utils.ViceBindingAdapter;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class PlaylistVideoItem extends FrameLayout implements ContentBinder, Observable {
	public String thumbnailUrl;
	public String title;
	public String playDuration;
	public String header;
	public String dek;
	public Video model;
	Bundle feedContextBundle;
	/**
	 * The layout reads this flag through getLocked, so change it only via setLocked, which also
	 * notifies bound callbacks.
	 */
	public final ObservableBoolean locked = new ObservableBoolean();

	public PlaylistVideoItem(Context context, AttributeSet attrs, Bundle feedContext) {
		super(context, attrs);
		// The guard is needed because onAttachedToWindow also registers, and EventBus rejects a
		// subscriber that is registered twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Only one of the two binding fields is ever set. Later methods choose which layout to
		// touch by checking that field for null or by reading this same flag.
		if(feedContext.getBoolean("forTablet")) {
			videoItemBindingTablet = PlaylistVideoItemBindingTablet.inflate(layoutInflater, this, true);
		} else {
			videoItemBinding = PlaylistVideoItemBinding.inflate(layoutInflater, this, true);
		}
		// setInstanceData, the click event and detach all read this bundle later.
		this.feedContextBundle = feedContext;
	}

	/**
	 * This constructor does not subscribe to the EventBus itself; the subscription happens in
	 * onAttachedToWindow.
	 */
	public PlaylistVideoItem(Context context, Bundle feedContext) {
		super(context);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		if(feedContext.getBoolean("forTablet")) {
			videoItemBindingTablet = PlaylistVideoItemBindingTablet.inflate(layoutInflater, this, true);
		} else {
			videoItemBinding = PlaylistVideoItemBinding.inflate(layoutInflater, this, true);
		}
		this.feedContextBundle = feedContext;
	}

	PlaylistVideoItemBinding videoItemBinding;
	PlaylistVideoItemBindingTablet videoItemBindingTablet;
	/**
	 * Holds the phone layout's top margin from the first bind, so a view bound again at a later
	 * position can restore it.
	 */
	private Integer defaultTopMargin;

	/**
	 * model must be a Video or the cast throws. setInstanceData runs before setContentItem, so the
	 * layout reads fields that are already filled.
	 */
	@Override public void bindContent(final int contentTypeId, final Object model, final Bundle displayContext, final int itemPosition) {
		this.model = (Video) model;
		setInstanceData((BaseViceModel) model);

		if(videoItemBinding != null) {
			videoItemBinding.setContentItem(this);
			final FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) videoItemBinding.containerPlaylistVideoItem.getLayoutParams();
			if (defaultTopMargin == null) {
				defaultTopMargin = containerParams.topMargin;
			}
			// Example: the item at feed position 0 gets a 16dp top margin, converted to px. Any
			// other position gets the saved default back, which undoes the 16dp if this view
			// showed position 0 before.
			if(displayContext.getInt("positionInFeed") == 0){
				containerParams.topMargin = ViewHelper.dpToPx(16.0F);
			} else {
				containerParams.topMargin = defaultTopMargin;
			}
		}else if(videoItemBindingTablet != null) {
			videoItemBindingTablet.setContentItem(this);
		}
		// The listener captures the model for this bind, and each rebind replaces it.
		setOnClickListener(new OnClickListener() {
			@Override public void onClick(final View v) {
				fireClickEvent((BaseViceModel) model);
			}
		});
	}

	public void fireClickEvent(BaseViceModel model){
		EventBus.getDefault().post(new PlaylistMessageEvent(model, feedContextBundle));
	}

	private void setInstanceData(final BaseViceModel model) {
		final Video videoModel = (Video) model;
		this.model = videoModel;
		// A null title leaves whatever value an earlier bind set.
		if (videoModel.getTitle() != null) {
			title = Html.fromHtml(videoModel.getTitle()).toString();
		}

		// Phone cards are stretched to the full screen width, and onConfigurationChanged repeats
		// this after rotation.
		if (!feedContextBundle.getBoolean("forTablet")) {
			ViewGroup.LayoutParams lp = videoItemBinding.containerPlaylistVideoItem.getLayoutParams();
			lp.width = ViewHelper.getScreenWidth();
		} else {
			videoItemBindingTablet.contentTitle.setTextColor(getResources().getColor(R.color.white));
		}

		thumbnailUrl = videoModel.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
		playDuration = ViewHelper.getFormattedTime(videoModel.duration);
		// Header rules: the uppercased show title, if "displayShowTitles" is set and a show
		// exists. Otherwise any type but "full_length" gets the uppercased clip string. A
		// full-length video with a season gets an episode tag: season 2, episode 5 gives "S2 EP5",
		// and season 0, episode 3 gives "WEB EP3". Last, a "part" video replaces the header with
		// the show title, not uppercased.
		if (feedContextBundle.getBoolean("displayShowTitles", false) && videoModel.getShow() != null) {
			header = videoModel.getShow().getTitle().toUpperCase();
		} else {
			if (!videoModel.video_type.equals("full_length")) {
				header = ViceApplication.getContext().getString(R.string.clip).toUpperCase();
			} else if (videoModel.getEpisode() != null && videoModel.getEpisode().getSeason() != null) {
				if (videoModel.getEpisode().getSeason().season_number == 0) {
					header = "WEB EP" + videoModel.getEpisode().episode_number;
				} else {
					header = "S" + videoModel.getEpisode().getSeason().season_number + " EP" + videoModel.getEpisode().episode_number;
				}
			}
			if (videoModel.video_type.equals("part")) {
				header = videoModel.getShow().getTitle();
			}
		}

		// The first non-empty value among dek, summary and body is used. If all three are empty,
		// the earlier value stays.
		if(videoModel.getDek() != null && !videoModel.getDek().isEmpty()) {
			dek = videoModel.getDek();
		}else if(videoModel.getSummary() != null && !videoModel.getSummary().isEmpty()) {
			dek = videoModel.getSummary();
		}else if(videoModel.getBody() != null && !videoModel.getBody().isEmpty()) {
			dek = videoModel.getBody();
		}

		// This uses the device check rather than the bundle flag; the dek stays visible only on
		// tablets.
		if(!ViewHelper.isTablet()) {
			videoItemBinding.contentDek.setVisibility(GONE);
		}

		// A signed-in user sees the video unlocked; otherwise the model's own locked flag applies.
		if (AdobePassDelegate.getInstance() != null && AdobePassDelegate.getInstance().isAuthenticated()) {
			setLocked(false);
		} else {
			setLocked(videoModel.locked);
		}

		// displayData must be present. A missing "nowPlaying" key counts as false.
		setNowPlaying(videoModel.displayData.getBoolean("nowPlaying", false));
	}

	/**
	 * The context must be an Activity. Changes are posted to the UI thread, so callers on any
	 * thread can use this. While the video plays, the now-playing label replaces the duration
	 * widget; otherwise the duration shows.
	 */
	public void setNowPlaying(final boolean nowPlaying) {
		((Activity) getContext()).runOnUiThread(new Runnable() {
			@Override public void run() {
				if(videoItemBinding != null) {
					if (nowPlaying) {
						videoItemBinding.nowPlayingText.setText(ViceApplication.getContext().getString(R.string.now_playing));
					}
					videoItemBinding.nowPlayingText.setVisibility(nowPlaying ? VISIBLE : GONE);
					videoItemBinding.playDurationWidget.setVisibility(nowPlaying ? GONE : VISIBLE);
				}
				else if(videoItemBindingTablet != null) {
					if (nowPlaying) {
						videoItemBindingTablet.nowPlayingText.setText(ViceApplication.getContext().getString(R.string.now_playing));
					}
					videoItemBindingTablet.nowPlayingText.setVisibility(nowPlaying ? VISIBLE : GONE);
					videoItemBindingTablet.playDurationWidget.setVisibility(nowPlaying ? GONE : VISIBLE);
				}
			}
		});
	}

	/**
	 * "NotAuthenticated" or "Logout" restores the bound model's own lock, and "Authenticated"
	 * unlocks. Other event types are ignored.
	 */
	public void onEvent(AdobePassEvent apEvent){
		final String eventType = apEvent.eventType;
		final Map<String, Object> eventData = apEvent.eventData;
		switch (eventType) {
			case "NotAuthenticated":
			case "Logout":
				setLocked(model.locked);
				break;
			case "Authenticated":
				setLocked(false);
				break;
		}
	}

	@Bindable public boolean getLocked() {
		return locked.get();
	}

	public void setLocked(final boolean locked) {
		this.locked.set(locked);
		// data-binding id of the "locked" property
		notifyPropertyChanged(2);
	}

	/**
	 * Created on the first callback registration; until then the notify methods do nothing.
	 */
	private transient PropertyChangeRegistry mCallbacks;

	@Override public synchronized void addOnPropertyChangedCallback(final OnPropertyChangedCallback callback) {
		if (mCallbacks == null) {
			mCallbacks = new PropertyChangeRegistry();
		}
		mCallbacks.add(callback);
	}

	@Override public synchronized void removeOnPropertyChangedCallback(final OnPropertyChangedCallback callback) {
		if (mCallbacks != null) {
			mCallbacks.remove(callback);
		}
	}

	public synchronized void notifyChange() {
		if (mCallbacks != null) {
			// Field id 0 tells data binding that every property changed.
			mCallbacks.notifyCallbacks(this, 0, null);
		}
	}

	public void notifyPropertyChanged(int fieldId) {
		if (mCallbacks != null) {
			mCallbacks.notifyCallbacks(this, fieldId, null);
		}
	}

	@Override protected void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(videoItemBinding != null) {
			final ViewGroup.LayoutParams lp = this.videoItemBinding.containerPlaylistVideoItem.getLayoutParams();
			lp.width = ViewHelper.getScreenWidth();
		}
	}

	/**
	 * Unregisters so auth events stop reaching the detached view, then releases the thumbnail;
	 * onAttachedToWindow loads it again from thumbnailUrl.
	 */
	@Override protected void onDetachedFromWindow() {
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
		if(feedContextBundle.getBoolean("forTablet")) {
			if(videoItemBindingTablet != null && videoItemBindingTablet.contentImage != null) {
				ViewHelper.clearImage(getContext(), videoItemBindingTablet.contentImage);
			}
		} else {
			if(videoItemBinding != null && videoItemBinding.contentImage != null) {
				ViewHelper.clearImage(getContext(), videoItemBinding.contentImage);
			}
		}
	}

	/**
	 * Registers again, because detach unregistered, and reloads the thumbnail cleared at detach.
	 * thumbnailUrl is null until the first bind.
	 */
	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		if(videoItemBinding != null && videoItemBinding.contentImage != null) {
			ViceBindingAdapter.loadImage(videoItemBinding.contentImage, thumbnailUrl);
		}
		if(videoItemBindingTablet != null && videoItemBindingTablet.contentImage != null) {
			ViceBindingAdapter.loadImage(videoItemBindingTablet.contentImage, thumbnailUrl);
		}
	}
}
