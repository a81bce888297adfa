/*
 * Shows a related article or video as a card with title, thumbnail, channel name and colour, and
 * for videos a duration and lock state. bindContent fills the public fields in setInstanceData,
 * which branches on whether the model is an Article or a Video, then hands this object to the
 * single inflated layout. The layout reads those fields and the bindable locked property. Only a
 * Video bind stores the model and sets the lock, and onEvent recomputes the lock from auth event
 * types. A click posts a list-item event with the model and the feed bundle.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.databinding.RelatedContentItemBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.utils.EventBus.AdobePassEvent;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.ViceBindingAdapter;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class RelatedContentItem extends FrameLayout implements ContentBinder, Observable {
	public Drawable channelColorDrawable;
	public String thumbnailUrl;
	public String title;
	public String channelName;
	public String playDuration;
	public int channelColor;
	Bundle feedContextBundle;
	/**
	 * Set only when a Video is bound; onEvent reads its locked flag.
	 */
	Video model;
	public final ObservableBoolean locked = new ObservableBoolean();

	public RelatedContentItem(Context context, AttributeSet attrs, Bundle feedContext) {
		super(context, attrs);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		contentItemBinding = RelatedContentItemBinding.inflate(layoutInflater, this, true);
		this.feedContextBundle = feedContext;
	}

	RelatedContentItemBinding contentItemBinding;

	/**
	 * Fields are filled before setContentItem so the layout sees the new values. A model that is
	 * neither an Article nor a Video sets no fields and changes no widget visibility.
	 */
	@Override public void bindContent(final int contentTypeId, final Object model, final Bundle displayContext, final int itemPosition) {
		setInstanceData((BaseViceModel) model);
		contentItemBinding.setContentItem(this);
		setOnClickListener(new OnClickListener() {
			@Override public void onClick(final View v) {
				fireClickEvent((BaseViceModel) model);
			}
		});
	}

	public void fireClickEvent(BaseViceModel model){
		EventBus.getDefault().post(new ListItemOnClickEvent(model, feedContextBundle));
	}

	private void setInstanceData(final BaseViceModel model) {
		// Article cards hide the duration widget and leave the lock state as it was.
		if (model instanceof Article) {
			final Article article = (Article) model;
			if (article.title != null) {
				title = Html.fromHtml(article.title).toString();
			}
			if (article.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9) != null) {
				thumbnailUrl = article.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
			}

			if (article.getChannel() != null) {
				if(article.getChannel() != null && article.getChannel().name != null){
					// Example: "The Creators Project", in any letter case, shows as "Creators
					// Project"; any other name is uppercased, so "news" becomes "NEWS".
					if(article.getChannel().name.toLowerCase().equals("the creators project")){
						channelName = "Creators Project";
					}else{
						channelName = article.getChannel().name.toUpperCase();
					}
				}
				if (article.getChannel().color != null) {
					// Color.parseColor throws IllegalArgumentException for a colour string it
					// cannot parse.
					channelColor = Color.parseColor(article.getChannel().color);
					channelColorDrawable = new ColorDrawable(Color.parseColor(article.getChannel().color));
				}
			}

			contentItemBinding.playDurationWidget.setVisibility(GONE);

		} else if (model instanceof Video) {
			final Video video = (Video) model;
			this.model = video;

			if (video.getTitle() != null) {
				title = Html.fromHtml(video.getTitle()).toString();
			}

			// A null URL keeps the value from any earlier bind.
			if (video.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9) != null) {
				thumbnailUrl = video.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9);
			}

			if (video.getShow() != null && video.getShow().getTitle() != null) {
				channelName = video.getShow().getTitle().toUpperCase();
			}

			// For videos the channel colour sets only the drawable; channelColor is fixed to grey
			// below.
			if (video.getChannel() != null && video.getChannel().color != null) {
				channelColorDrawable = new ColorDrawable(Color.parseColor(video.getChannel().color));
			}

			channelColor = getResources().getColor(R.color.sub_header_grey);

			playDuration = ViewHelper.getFormattedTime(video.duration);
			contentItemBinding.playDurationWidget.setVisibility(VISIBLE);

			// A signed-in user sees the video unlocked; otherwise the model's own flag applies.
			if (AdobePassDelegate.getInstance() != null && AdobePassDelegate.getInstance().isAuthenticated()) {
				setLocked(false);
			} else {
				setLocked(video.locked);
			}
		}
	}

	/**
	 * "NotAuthenticated" or "Logout" restores the lock of the last bound Video, and
	 * "Authenticated" unlocks. Other types are ignored.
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
	 * Created on the first registration; notifications before that do nothing.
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
			// Id 0 signals that every bindable property changed.
			mCallbacks.notifyCallbacks(this, 0, null);
		}
	}

	public void notifyPropertyChanged(int fieldId) {
		if (mCallbacks != null) {
			mCallbacks.notifyCallbacks(this, fieldId, null);
		}
	}

	/**
	 * Releases the thumbnail while the view is off screen; onAttachedToWindow reloads it from the
	 * stored URL.
	 */
	@Override protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(contentItemBinding != null && contentItemBinding.contentImage != null) {
			ViewHelper.clearImage(getContext(), contentItemBinding.contentImage);
		}
	}

	/**
	 * thumbnailUrl is null until a bind supplies one.
	 */
	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(contentItemBinding != null && contentItemBinding.contentImage != null){
			ViceBindingAdapter.loadImage(contentItemBinding.contentImage, thumbnailUrl);
		}
	}
}
