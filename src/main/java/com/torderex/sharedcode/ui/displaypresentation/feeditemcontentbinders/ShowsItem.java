/*
 * Renders one show card in a feed list and lets the user flip an info overlay over it. bindContent
 * resolves the bound model to a Show, sizes the card from the screen width, fills the public text
 * fields the data binding reads, and wires touch and click handling. The info button fades the
 * overlay in or out and records the state in the show's displayData, so a rebound card restores
 * it. It also posts a ShowMetaEvent that makes other attached cards with a different show id close
 * their overlays. Cards listen on the EventBus only while attached to a window, and taps outside
 * the info corner post a ListItemOnClickEvent.
 */
package com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.database.models.CollectionItem;
import com.torderex.sharedcode.database.models.Contributor;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.databinding.HorizontalShowItemBinding;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListClickEvent;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.EventBus.ShowMetaEvent;
import com.torderex.sharedcode.utils.ViewHelper;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

/**
 * Show card with an info overlay that is toggled by the info button.
 */
public class ShowsItem extends FrameLayout implements ContentBinder, ItemListClickEvent {
    /**
     * Inflated once in init and attached to this layout; every view access in the class goes
     * through it.
     */
    HorizontalShowItemBinding showItemBinding;

    /**
     * Promotional text shown on the card; starts empty and is only overwritten when a show has
     * non-empty promotional text.
     */
    public String showTime = "";

    /**
     * The binding receives this object as its content item in bindContent, so these public fields
     * are the values it can display; setInstanceData fills them.
     */
    public String thumbnailUrl;
    public String channelString;
    public String episodesString;
    public Channel channel;
    public Drawable thumbnailDrawable;
    public Topic primary_topic;
    public String title;
    public String summary;
    public String topicString;
    public String url;
    public Contributor contributor;
    boolean showPromoText = false;
    /**
     * Replaced on each bindContent call and sent with every click event, so a click reports the
     * context of the latest binding.
     */
    Bundle mFeedContextBundle;
    String showId;
    /**
     * Set by the touch listener on every touch event and read by the click listener, which runs
     * after it for the same gesture.
     */
    boolean shouldFireClick = true;
    /**
     * Tracks whether the overlay is open or opening; it flips as soon as an animation is started,
     * not when it ends.
     */
    boolean showingMeta = false;
    boolean hasSetSize = false;


    /**
     * The Show resolved by the last binding, or null when the model held none; the overlay state
     * is kept in its displayData.
     */
    Show show;

    /**
     * Inflation and bundle reading happen here so the binding exists before any bindContent call.
     */
    public ShowsItem(Context context, Bundle mFeedContextBundle) {
        super(context);
        init(context, mFeedContextBundle);
    }

    // Another show opened its info overlay, so close this one
    public void onEvent(ShowMetaEvent event) {


        // The posting card is registered too and receives its own event; matching ids are skipped
        // so it stays open, and so do other cards bound to the same show id.
        if (!event.showId.equals(showId)) {
            // Fades over 200 ms; the icon switches back at the start, while GONE is applied only
            // at the end so the fade stays visible.
            showItemBinding.infoLayout.animate().alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    showItemBinding.infoButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.open_info));
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    showItemBinding.infoLayout.setAlpha(0f);
                    showItemBinding.infoLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            // State is cleared at once rather than in onAnimationEnd, and the flag in displayData
            // is reset too so a card later bound to this show starts closed.
            showingMeta = false;
            if (show != null) {
                show.displayData.putBoolean("isShowingMeta", false);
            }
        }
    }

    /**
     * Reads showPromoText from the EXTRA_DATA sub-bundle; a missing bundle at either level leaves
     * it false.
     */
    private void init(Context context, Bundle bundle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        showItemBinding = HorizontalShowItemBinding.inflate(inflater, this, true);
        mFeedContextBundle = bundle;
        if (bundle != null) {
            Bundle dataBundle = bundle.getBundle("EXTRA_DATA");
            if (dataBundle != null) {
                showPromoText = dataBundle.getBoolean("showPromoText", false);
            }
        }
    }

    @Override
    public void bindContent(int contentType, Object object, Bundle feedContextBundle, final int position) {
        final BaseViceModel model;
        mFeedContextBundle = feedContextBundle;

        // model is the Show resolved from object, or null when object is neither a Show nor a
        // CollectionItem whose record is a Show; that value, not the original object, is what a
        // click posts.
        model = setInstanceData((BaseViceModel) object);
        showItemBinding.setContentItem(this);

        // Touches in the info button corner toggle the overlay instead of opening the item
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The corner is the bottom-right area as large as infoButtonFrame, measured
                // against cardView's size. A touch there clears shouldFireClick so the coming
                // click is ignored, and on ACTION_UP the info button is clicked directly instead.
                if (event.getX() > showItemBinding.cardView.getWidth() - showItemBinding.infoButtonFrame.getWidth()
                        && event.getY() > showItemBinding.cardView.getHeight() - showItemBinding.infoButtonFrame.getHeight()) {
                    shouldFireClick = false;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showItemBinding.infoButtonFrame.performClick();
                    }

                } else {
                    shouldFireClick = true;
                }
                // Returning false lets the view's own touch handling continue, which is what
                // delivers the click to the listener below.
                return false;
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (shouldFireClick) {
                    fireClickEvent(model, view, position);
                }
            }
        });
    }

    /**
     * Compares getBottom and getTop, each of which is relative to its view's own parent.
     */
    private boolean isViewOverlapping(View firstView, View secondView) {
        return (firstView.getBottom() > secondView.getTop());
    }

    @Override
    public void fireClickEvent(BaseViceModel model, View view, int position) {
        Timber.d("EventBusSend fireEvent");
        // The model is whatever setInstanceData returned, so it can be null; view and position are
        // not sent.
        EventBus.getDefault().post(new ListItemOnClickEvent(model, mFeedContextBundle));
    }

    // Set content information
    private BaseViceModel setInstanceData(BaseViceModel owner) {

        float itemsPerScreen;

        // Phones fit 2 cards, tablets 4 in portrait and 6 in landscape.
        if (!ViewHelper.isTablet()) {
            itemsPerScreen = 2;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            itemsPerScreen = 4;
        } else {
            itemsPerScreen = 6;
        }

        // Carousel mode divides by a count 0.2 larger, so each card is narrower and part of a
        // further card fits on screen.
        if (mFeedContextBundle.getBoolean("showItemCarouselDisplay", false)) {
            itemsPerScreen += 0.2f;
        }


        // For a 1080-pixel phone screen in carousel mode, itemsPerScreen is 2.2, so 1080 / 2.2
        // truncates to 490, minus the pixel value of 22 dp; the height is then 1.5 times that
        // width, truncated.
        int videoThumbWidth = (int) (ViewHelper.getScreenWidth() / itemsPerScreen) - ViewHelper.dpToPx(itemsPerScreen * 10);
        int videoThumbHeight = (int) (videoThumbWidth * 1.5f); //Everything is relative to the main card item width.


        // Every size-bearing view gets the same numbers; the image view only gets a width.
        showItemBinding.containerShowsImage.getLayoutParams().width = videoThumbWidth;
        showItemBinding.containerShowsImage.getLayoutParams().height = videoThumbHeight;
        showItemBinding.imageviewShowsImage.getLayoutParams().width = videoThumbWidth;
        showItemBinding.cardView.getLayoutParams().width = videoThumbWidth;
        showItemBinding.cardView.getLayoutParams().height = videoThumbHeight;
        showItemBinding.containerCard.getLayoutParams().width = videoThumbWidth;
        showItemBinding.containerCard.getLayoutParams().height = videoThumbHeight;
        showItemBinding.infoLayout.getLayoutParams().width = videoThumbWidth;
        showItemBinding.infoLayout.getLayoutParams().height = videoThumbHeight;

        hasSetSize = true;

        // Reset first so a card rebound to a non-show model does not keep the previous show.
        show = null;
        if (owner instanceof CollectionItem) {
            CollectionItem collectionItem = (CollectionItem) owner;
            if (collectionItem.getRecord() != null) {
                if (collectionItem.getRecord() instanceof Show) {
                    show = (Show) collectionItem.getRecord();
                }
            }
        } else if (owner instanceof Show) {
            show = (Show) owner;
        }

        // The open state comes from the show's displayData rather than from this view, and is
        // applied without animation.
        if (show != null && show.displayData.getBoolean("isShowingMeta", false)) {
            showItemBinding.infoButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.close_info));
            showItemBinding.infoLayout.setVisibility(VISIBLE);
            showItemBinding.infoLayout.setAlpha(1f);
            showingMeta = true;
        } else {
            showItemBinding.infoButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.open_info));
            showItemBinding.infoLayout.setVisibility(View.GONE);
            showItemBinding.infoLayout.setAlpha(0f);
            showingMeta = false;
        }
        if (show != null) {

            // onEvent compares against this to tell this card's own ShowMetaEvent from others'.
            showId = show.id;

            if (show.getTitle() != null) {
                title = Html.fromHtml(show.getTitle()).toString();
            }

            // Precedence is dek, then promotional text, then summary; Html.fromHtml turns markup
            // into plain text.
            if (show.getDek() != null) {
                summary = Html.fromHtml(show.getDek()).toString();
            } else if (show.promotional_text != null) {
                summary = Html.fromHtml(show.promotional_text).toString();
            } else if (show.getSummary() != null) {
                summary = Html.fromHtml(show.getSummary()).toString();
            }

            // The 2:3 crop matches the 1.5 height-to-width ratio set for the card above.
            if (show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3) != null) {
                thumbnailUrl = show.getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_2_3);
            }
            if (show.channel != null && show.channel.slug != null) {
                // Placeholder drawable chosen from the channel slug.
                thumbnailDrawable = ViewHelper.getChannelPlaceHolder(getContext(), show.channel.slug, false);
            }

            if (show.promotional_text != null && !show.promotional_text.isEmpty()) {
                showTime = show.promotional_text;
                showItemBinding.vicetextviewShowTime.setVisibility(VISIBLE);
            } else {
                showItemBinding.vicetextviewShowTime.setVisibility(GONE);
            }

            // The channel logo is hidden for shows; dummyView stays visible because
            // setDescriptionMaxLines measures against its top.
            showItemBinding.showChannelLogo.setVisibility(GONE);
            showItemBinding.dummyView.setVisibility(VISIBLE);

            if (show.channel != null && show.getChannel().name != null) {
                channelString = "FROM: " + show.getChannel().getName().toUpperCase();
            }

            int episodeCount = (show.episode_count);

            // getQuantityString picks the plural form for episodeCount and also passes it as the
            // format argument, so 1 yields the singular form with the number filled in.
            episodesString = ViceApplication.getContext().getResources().getQuantityString(R.plurals.episodes_plural, episodeCount, episodeCount);
        }

        // Set again on each bind; it reads the show and showId fields at click time, so it acts on
        // the current binding.
        showItemBinding.infoButtonFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cards without a show have no overlay data, so the button does nothing.
                if (show == null) {
                    return;
                }

                if (!showingMeta) {
                    // Posted before opening so other cards close; with the default posting-thread
                    // delivery their onEvent runs during this post.
                    EventBus.getDefault().post(new ShowMetaEvent(showId));
                    // Registers a one-shot layout listener that trims the description once the
                    // overlay has been laid out.
                    setDescriptionMaxLines();
                    showItemBinding.infoLayout.animate().alpha(1f).setDuration(200).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // VISIBLE is set at the start of the fade-in, since a GONE view would
                            // hide the alpha change.
                            showItemBinding.infoLayout.setVisibility(VISIBLE);
                            showItemBinding.infoButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.close_info));
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            showItemBinding.infoLayout.setAlpha(1f);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    showingMeta = true;
                    // Stored on the model so rebinding the same show restores the open state.
                    show.displayData.putBoolean("isShowingMeta", true);
                } else {

                    // Closing runs the same fade-out as onEvent.
                    showItemBinding.infoLayout.animate().alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            showItemBinding.infoButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.open_info));
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            showItemBinding.infoLayout.setAlpha(0f);
                            showItemBinding.infoLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    showingMeta = false;
                    show.displayData.putBoolean("isShowingMeta", false);
                }
            }
        });

        return show;
    }

    // Limits the description so it ends above the dummy view
    private void setDescriptionMaxLines() {
        // The listener fires after the next layout pass, when the description and dummyView have
        // real positions, and removes itself after its first call.
        showItemBinding.showDescription.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        if (isViewOverlapping(showItemBinding.showDescription, showItemBinding.dummyView)) {

                            // The description is clipped to the dummyView top, then
                            // getLineForVertical finds the line at the new visible bottom; if that
                            // is line index 3, maxLines becomes 4, keeping the partly covered
                            // line.
                            showItemBinding.showDescription.setBottom(showItemBinding.dummyView.getTop());
                            int endOfLastLine = showItemBinding.showDescription.getLayout().getLineForVertical(showItemBinding.showDescription.getScrollY() + showItemBinding.showDescription.getHeight());
                            showItemBinding.showDescription.setMaxLines(endOfLastLine + 1);
                        }

                        showItemBinding.showDescription.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }

    /**
     * Clears the image view through ViewHelper and drops the URL so the old thumbnail address is
     * not kept.
     */
    public void clearImage() {
        if (showItemBinding != null && showItemBinding.imageviewShowsImage != null) {
            ViewHelper.clearImage(getContext(), showItemBinding.imageviewShowsImage);
        }
        thumbnailUrl = null;
    }



    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops off-screen cards from receiving ShowMetaEvents;
        // onAttachedToWindow registers again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The isRegistered check prevents registering the same card twice when it is attached
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
