/*
 * Shows a video's hero header: an episode or clip label, title, show artwork, a description cut to
 * fit a condensed area, and an expandable block with runtime, rating, channel, contributor roles
 * and an optional playlist. setVideo fills the views, then waits for a layout pass to measure how
 * much of the description fits, and stores the short and full versions in shared fields.
 * toggleCollapseExpand later swaps between those stored versions and posts an analytics event. The
 * phone and tablet paths differ: tablets stay expanded and show the text in two parts, while
 * phones start collapsed with a "more" icon at the end of the text. Views are bound in
 * onFinishInflate, so setRequestManager and the fields it feeds must be set before setVideo or
 * setPlaylist.
 */
package com.torderex.sharedcode.ui.video.heroview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.database.models.Contribution;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.utils.EventBus.AnalyticsEvent;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.glide.GlideHelper;
import com.torderex.sharedcode.utils.viewwidgets.PlaylistBlock;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

@SuppressWarnings("unchecked")
public class PhoneHero extends FrameLayout implements VideoHeroInterface {

	/**
	 * Must be an Activity whenever setVideo or fillContributionsList run, because both cast it.
	 * clear sets it to null.
	 */
	Context context;

	/**
	 * Built anew each time fillContributionsList finds contributions. clear empties it.
	 */
	ContributionsArrayAdapter contributorsListAdapter;
	@BindView(R.id.layout_frame) LinearLayout layoutFrame;
	@BindView(R.id.condensed_frame) FrameLayout condensedFrame;
	@BindView(R.id.hero_show_title_text_view) ViceTextView showTitle;
	@BindView(R.id.hero_title_text_view) ViceTextView title;
	@BindView(R.id.show_image) ImageView showImage;
	@BindView(R.id.condensed_meta_layout) LinearLayout condensedMetaLayout;

	@BindView(R.id.expandable_metadata) LinearLayout expandableMetadata;
	@BindView(R.id.description_content) ViceTextView descriptionContent;
	@BindView(R.id.description_content_expand) ViceTextView descriptionContentExpand;
	@BindView(R.id.runtime_content) ViceTextView runtimeContent;
	@BindView(R.id.runtime_title) ViceTextView runtimeTitle;
	@BindView(R.id.channel_layout) LinearLayout channel_layout;
	@BindView(R.id.channel_content) ViceTextView channelContent;
	@BindView(R.id.channel_title) ViceTextView channelTitle;
	@BindView(R.id.contributions_title) ViceTextView contributionsTitle;
	@BindView(R.id.contributions_content) ListView contributionsList;
	@BindView(R.id.contributions_frame) LinearLayout contributionsFrame;
	@BindView(R.id.rating_title) ViceTextView ratingTitle;
	@BindView(R.id.rating_content) ViceTextView ratingContent;
	@BindView(R.id.playlist_block) PlaylistBlock playlistBlock;

	@BindView(R.id.hide_content_layout) LinearLayout hideContentLayout;
	@BindView(R.id.hide_content_button) ViceTextView hideContentButton;

	/**
	 * Last thumbnail URL requested for the show artwork.
	 */
	String imageUrl;
	/**
	 * The video currently shown. setVideo compares against it to skip rebinding the same id, and
	 * fillContributionsList reads its contributions.
	 */
	Video mVideo;
	RequestManager requestManager;
	/**
	 * True while the phone layout hides the expandable metadata. The click listeners pass it to
	 * toggleCollapseExpand, which flips it.
	 */
	boolean isCollapsed = true;
	/**
	 * Set through setTabletView and drives setVideo and toggleCollapseExpand, while
	 * onFinishInflate checks ViewHelper.isTablet on its own.
	 */
	boolean isTablet = false;
	String description;
	/**
	 * Condensed description with the "more" icon span, built in the layout listener and restored
	 * when the view collapses.
	 */
	SpannableStringBuilder ssb;
	/**
	 * Description text up to the end of the last line that fit the text view, shown on expand.
	 */
	String visibleText = "";
	/**
	 * visibleText shortened and followed by an ellipsis and ten placeholder characters that carry
	 * the icon span.
	 */
	String visibleTextCondensed = "";

	public PhoneHero(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Only this constructor inflates video_detail_hero_view into the view, so it is the one that
	 * gives ButterKnife children to bind.
	 */
	public PhoneHero(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.video_detail_hero_view, this, true);
		this.context = context;

	}

	public PhoneHero(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setTabletView(boolean isTablet) {
		this.isTablet = isTablet;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding has to come before any of the view fields below are touched.
		ButterKnife.bind(this);
		isCollapsed = true;
		channel_layout.setVisibility(GONE);

		if (ViewHelper.isTablet()) {
			runtimeTitle.getLayoutParams().width = ViewHelper.dpToPx(80.0F);
			contributionsTitle.getLayoutParams().width = ViewHelper.dpToPx(80.0F);
			ratingTitle.getLayoutParams().width = ViewHelper.dpToPx(80.0F);
		}

		channelTitle.setText(ViceApplication.getContext().getString(R.string.channel_caps));
		// Measures the channel label at its natural size so that its width can be copied to the
		// roles and rating labels, keeping the label column aligned.
		channelTitle.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

		contributionsTitle.setText(ViceApplication.getContext().getString(R.string.roles));
		contributionsTitle.setWidth(channelTitle.getMeasuredWidth());

		runtimeTitle.setText(ViceApplication.getContext().getString(R.string.runtime).toUpperCase());

		hideContentButton.setText(ViceApplication.getContext().getString(R.string.hide_details).toUpperCase());
		hideContentLayout.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				Timber.d("Hide Content clicked");
				// Passes the current field, so a collapsed view expands and an expanded one
				// collapses.
				toggleCollapseExpand(isCollapsed);
			}
		});

		ratingTitle.setText(ViceApplication.getContext().getString(R.string.rating));
		ratingTitle.setWidth(channelTitle.getMeasuredWidth());
	}

	@Override
	public void setVideo(Video video, Show show) {
		if (video == null) {
			return;
		}
		// Binding the same video id again does nothing, which keeps the measured description and
		// the collapse state intact.
		if (mVideo != null && mVideo.id.equals(video.id))
			return;
		// Tablets drop the top margins, size the frame to 450dp wide and start expanded with the
		// metadata visible.
		if (isTablet) {
			layoutFrame.getLayoutParams().width = ViewHelper.dpToPx(450.0F);
			condensedFrame.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) showImage.getLayoutParams();
			params.topMargin =0;
			FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) condensedMetaLayout.getLayoutParams();
			mParams.topMargin =0;
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) condensedFrame.getLayoutParams();
			linearParams.topMargin =0;
			FrameLayout.LayoutParams expandedParams = (FrameLayout.LayoutParams) layoutFrame.getLayoutParams();
			expandedParams.bottomMargin = ViewHelper.dpToPx(40.0F);
			isCollapsed = false;
			expandableMetadata.setVisibility(VISIBLE);
			Timber.d("ExpandableMetadataVisible");
		}

		String episodeLabel = "";

		// Full-length episodes and parts get a season/episode label. Season 0 with episode 3 gives
		// "WEB EP3", and season 2 with episode 5 gives "S2 EP5". Other videos use the show title,
		// uppercased by %S, followed by the uppercased clip word.
		if (video.video_type != null && (video.video_type.equals("full_length") || video.video_type.equals("part"))) {
			if (video.getEpisode() != null && video.getEpisode().getSeason() != null) {
				episodeLabel = (video.episode.season.season_number == 0) ? String.format("WEB EP%d", video.episode.episode_number) : String.format("S%d EP%d", video.episode.season.season_number, video.episode.episode_number);
			}
		} else if (video.getShow() != null && video.getShow().getTitle() != null) {
			episodeLabel = String.format("%S / " + ViceApplication.getContext().getString(R.string.clip).toUpperCase(), video.getShow().getTitle());
		}

		showTitle.setText(episodeLabel);

		if (video.getTitle() != null)
			title.setText(Html.fromHtml(video.getTitle()).toString());

		// Hidden until the layout listener has replaced the full text with the version that fits,
		// so the uncut text never shows.
		descriptionContent.setVisibility(INVISIBLE);

		// Body is preferred, then dek, then summary. If all three are empty, description is set to
		// an empty string.
		if (video.getBody() != null && !video.getBody().isEmpty()) {
			description = Html.fromHtml(video.getBody()).toString();
		} else if (video.getDek() != null && !video.getDek().isEmpty()) {
			description = Html.fromHtml(video.getDek()).toString();
		} else if (video.getSummary() != null && !video.getSummary().isEmpty()) {
			description = Html.fromHtml(video.getSummary()).toString();
		} else {
			description = "";
		}

		descriptionContent.setText(description);
		descriptionContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleCollapseExpand(isCollapsed);
			}
		});


		// Starting height of the condensed area. The layout listener may enlarge it.
		condensedMetaLayout.getLayoutParams().height = ViewHelper.dpToPx(130.0F);

		descriptionContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed at once so the measuring and truncation happen only once for each bind.
				descriptionContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				int textViewHeight = descriptionContent.getHeight();
				int scrollAmount = descriptionContent.getScrollY();

				Layout layout = descriptionContent.getLayout();
				// The text layout may not have been created yet.
				if (layout == null) {
					return;
				}

				int firstVisibleLineNumber = layout.getLineForVertical(scrollAmount);
				// The line at the bottom edge of the view is the last one that will be kept.
				int astVisibleLineNumber = layout.getLineForVertical(scrollAmount + textViewHeight);
				Timber.d("firstVisibleLineNumber: " + firstVisibleLineNumber);
				Timber.d("astVisibleLineNumber: " + astVisibleLineNumber);

				// Height needed to show every line through the last visible one. For example, with
				// a line height of 40 px and a last line index of 3, 160 px is needed. If the view
				// is 150 px tall, the condensed area grows by 10 + 10 = 20 px.
				int getLineHeightCalculated = (astVisibleLineNumber + 1) * descriptionContent.getLineHeight();
				Timber.d("getLineHeight: " + descriptionContent.getLineHeight());
				Timber.d("getLineHeightCalculated: " + getLineHeightCalculated);

				Timber.d("getHeight: " + descriptionContent.getHeight());
				if (getLineHeightCalculated > (descriptionContent.getHeight())) {
					int addToHeight = getLineHeightCalculated - descriptionContent.getHeight();
					condensedMetaLayout.getLayoutParams().height = condensedMetaLayout.getLayoutParams().height + (addToHeight + 10);
				}

				final String fullText = description;

				// Character offset just past the last kept line. Text from this offset onward goes
				// to descriptionContentExpand.
				int endOfLastLine = descriptionContent.getLayout().getLineEnd(astVisibleLineNumber);
				visibleText = descriptionContent.getText().subSequence(0, endOfLastLine).toString();

				// Longer texts lose their last ten visible characters to make room for "...  " and
				// the ten placeholders. With endOfLastLine 120, that keeps 110 characters. Texts
				// of 15 characters or fewer keep everything.
				if (visibleText.length() > 15) {
					visibleTextCondensed = descriptionContent.getText().subSequence(0, endOfLastLine - 10).toString() + "...  xxxxxxxxxx";
				} else {
					visibleTextCondensed = descriptionContent.getText().subSequence(0, endOfLastLine).toString() + "...  xxxxxxxxxx";
				}

				if (isTablet) {

					// Tablets show the text in two pieces, with the fitted part here and the
					// remainder in the expand view, and no icon.
					PhoneHero.this.descriptionContent.setText(visibleText);
					PhoneHero.this.descriptionContentExpand.setText(fullText.subSequence(endOfLastLine, fullText.length()));
				} else {
					PhoneHero.this.expandableMetadata.setVisibility(GONE);
					Timber.d("expandableMetadata gone");
					ssb = new SpannableStringBuilder(visibleTextCondensed);
					Drawable d = getResources().getDrawable(R.drawable.more_icon);
					// The bounds are fixed pixel sizes for the icon that replaces the
					// placeholders.
					d.setBounds(0, 0, (51), (38));
					// The trailing placeholder characters are replaced by the "more" icon
					ssb.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), visibleTextCondensed.length() - 10, visibleTextCondensed.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					Timber.d("visibleTExt: " + visibleTextCondensed);

					PhoneHero.this.descriptionContent.setText(ssb, TextView.BufferType.SPANNABLE);
					// When the whole description already fit, the expand view is hidden instead of
					// showing an empty remainder.
					if (fullText.subSequence(endOfLastLine, fullText.length()).toString().isEmpty()) {
						PhoneHero.this.descriptionContentExpand.setVisibility(View.GONE);
					} else {
						PhoneHero.this.descriptionContentExpand.setVisibility(View.VISIBLE);
						PhoneHero.this.descriptionContentExpand.setText(fullText.subSequence(endOfLastLine, fullText.length()));
					}
				}
				PhoneHero.this.descriptionContent.setVisibility(VISIBLE);
			}
		});

		// The channel row itself stays hidden from onFinishInflate.
		channelContent.setText(video.getChannel().getName().toUpperCase());
		runtimeContent.setText(video.getFormattedDuration());
		ratingContent.setText(video.rating);


		// Skips the image request once the Activity is finishing. The load uses the image view's
		// current width and height.
		if (!((Activity) context).isFinishing() && video.getShow() != null) {
			imageUrl = video.getShow().getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3);
			GlideHelper.loadIntoImageView(requestManager, imageUrl, showImage, showImage.getWidth(),
					showImage.getHeight(), "FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG",
					new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter().placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.black))), false);
		}

		mVideo = video;
		// Must follow the assignment to mVideo, because the contribution list is read from that
		// field.
		fillContributionsList();

			// On phones every newly bound video ends collapsed, with the details and the hide button hidden.
			if (!isCollapsed && !isTablet) {
				isCollapsed = true;
				this.expandableMetadata.setVisibility(GONE);
				hideContentLayout.setVisibility(GONE);
			}
	}

	/**
	 * Tablets never toggle. On phones, expanding swaps in visibleText without the icon and shows
	 * the metadata and hide button, and collapsing puts back the icon version. Both cases post a
	 * "Video Description" click event whose itemName records which way the toggle went.
	 */
	public void toggleCollapseExpand(boolean isCollapsed) {
		if (isTablet) {
			return;
		}
		Timber.d("toggleCollapseExpand: " + isTablet);
		String moduleContext = "";
		if (isCollapsed) {
			moduleContext = "Show Details";
			this.isCollapsed = false;
			descriptionContent.setText(visibleText);
			expandableMetadata.setVisibility(VISIBLE);
			hideContentLayout.setVisibility(VISIBLE);

		} else {
			moduleContext = "Hide Details";
			this.isCollapsed = true;
			Timber.d("expandableMetadata gone");
			this.expandableMetadata.setVisibility(GONE);
			descriptionContent.setText(ssb);
			hideContentLayout.setVisibility(GONE);
		}

		HashMap<String, String> hm = new HashMap<>();
		hm.put("pageModuleName", "Video Description");
		hm.put("pageModuleIndex", "0");
		hm.put("itemIndex", "0");
		hm.put("itemName", moduleContext);
		hm.put("linkType", "Video");
		hm.put("category", "VideoScreen");
		EventBus.getDefault().post(new AnalyticsEvent("Video Description", "click", hm));
	}

	public void fillContributionsList() {
		if (mVideo != null) {
			final List<Contribution> contributions = mVideo.getContributions();
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (contributions.size() == 0) {
						contributionsTitle.setVisibility(GONE);
						if (contributionsList != null)
							contributionsList.setVisibility(View.GONE);
						contributionsFrame.setVisibility(GONE);

						return;
					}

					ArrayList contributorsList = new ArrayList();
					for (int i = 0; i < contributions.size(); i++) {
						// Each row is a (role, contributor full name) pair.
						contributorsList.add(new Pair(contributions.get(i).role, contributions.get(i).getContributor().full_name));
					}

					Timber.d("contributorListSize: " + contributorsList.size());
					contributorsListAdapter = new ContributionsArrayAdapter(((Activity) context).getApplicationContext(), R.layout.contributor_layout_video, contributorsList);

					if (contributionsList != null) {
						contributionsList.setAdapter(contributorsListAdapter);
						// After the adapter is set, the list's height is adjusted through
						// ViewHelper.
						ViewHelper.setListViewHeightBasedOnChildren(contributionsList);
					}
				}
			});

		}
	}

	public void clear() {
		if (contributorsListAdapter != null) {
			contributorsListAdapter.clear();
		}

		// After this, setVideo and fillContributionsList fail on the Activity cast unless
		// setContext supplies a new context.
		context = null;

		ViewHelper.unbindDrawables(this.findViewById(R.id.layout_frame));
	}

	public void setRequestManager(RequestManager requestManager) {
		this.requestManager = requestManager;
	}

	/**
	 * A null playlist leaves the block as it is. Otherwise the block is shown and loads through
	 * requestManager, which must be set first.
	 */
	public void setPlaylist(Collection playlist) {
		if (playlist == null) {
			return;
		}

		playlistBlock.setVisibility(VISIBLE);
		playlistBlock.setPlaylist(playlist, requestManager);
	}

	public void setCompanionAd(){
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public class ContributionsArrayAdapter extends ArrayAdapter<Pair<String, String>> {
		ArrayList<Pair<String, String>> objects;
		public ContributionsArrayAdapter(Context context, int layoutResourceId, ArrayList<Pair<String, String>> data) {
			super(context, layoutResourceId, data);
			objects = data;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;

			// Reuses the recycled row when one is given. Otherwise a new row is inflated.
			if (v == null) {
				LayoutInflater vi;
				vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.contributor_layout_video, null);

			}

			if ((ViceTextView) v.findViewById(R.id.role) != null) {
				StringBuilder roleString = new StringBuilder();
				// The role is lowercased and matched against five known roles, which are replaced
				// by localized strings. Any other role stays lowercase. The first character is
				// then uppercased, so "Camera" becomes "camera" and then "Camera".
				String role = objects.get(position).first.toLowerCase();
				String roleToLowercase = role.toLowerCase();
				switch (roleToLowercase) {
					case "producer":
						role = ViceApplication.getContext().getString(R.string.producer);
						break;
					case "author":
						role = ViceApplication.getContext().getString(R.string.author);
						break;
					case "host":
						role = ViceApplication.getContext().getString(R.string.host);
						break;
					case "editor":
						role = ViceApplication.getContext().getString(R.string.editor);
						break;
					case "director":
						role = ViceApplication.getContext().getString(R.string.director);
						break;
				}
				roleString.append(role);

				roleString.setCharAt(0, Character.toUpperCase(roleString.charAt(0)));
				role = roleString.toString();
				((ViceTextView) v.findViewById(R.id.role)).setText(role);
			}

			if ((ViceTextView) v.findViewById(R.id.name) != null) {
				((ViceTextView) v.findViewById(R.id.name)).setText(objects.get(position).second);
			}

			return v;
		}
	}

}
