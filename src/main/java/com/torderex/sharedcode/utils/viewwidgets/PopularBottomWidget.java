/*
 * Shows a "caught up" footer with a latest-stories button and a list of latest articles. On phones
 * the list is vertical; on tablets it is a horizontal row of thumbnail cards. The constructor
 * inflates the child layout into this view, and onFinishInflate binds the children and wires the
 * button to the ChangePageInterface. setLatestArticles numbers the articles and installs a fresh
 * PopularAdapter for each list it is given. The adapter picks a cell layout from the tablet flag
 * it was built with, formats a relative publish time, and posts a ListItemOnClickEvent on the
 * default EventBus when a cell is tapped.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.BaseViceModel;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.EventBus.ListItemOnClickEvent;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.ViewHelper;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class PopularBottomWidget extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in onFinishInflate and null until then, so none of these may be
     * used from the constructor.
     */
    @BindView(R.id.header_text) ViceTextView headerText;
    @BindView(R.id.subheader_text) ViceTextView subheaderText;
    @BindView(R.id.latest_stories_button) ViceTextView latestStoriesButton;
    @BindView(R.id.latest_stories_button_frame) LinearLayout latestStoriesButtonFrame;
    @BindView(R.id.latest_stories_button_frame_tablet) LinearLayout latestStoriesButtonFrameTablet;
    @BindView(R.id.latest_stories_button_tablet) ViceTextView latestStoriesButtonTablet;
    @BindView(R.id.latest_articles_list) RecyclerView latestArticleList;
    /**
     * Receives the latest-stories button tap. It must be set through setChangePageInterface before
     * the user can tap, since both click listeners call it without a null check.
     */
    ChangePageInterface pageChanger;

    public PopularBottomWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this widget and already
        // exist when onFinishInflate binds them.
        inflater.inflate(R.layout.popular_bottom_widget_layout, this, true);
        Timber.d("Constructor");
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here rather than in the constructor so it runs after this widget has
        // finished inflating, and every field access below relies on it.
        ButterKnife.bind(this);

        headerText.setText(ViceApplication.getContext().getString(R.string.you_are_caught_up));
        subheaderText.setText(ViceApplication.getContext().getString(R.string.the_latest_from_vice_network));

        // Only one of the two button frames is wired. Tablets hide the phone frame and show the
        // tablet one, while phones leave both frames' visibility as the layout sets it.
        if (ViewHelper.isTablet()) {
            latestStoriesButtonFrame.setVisibility(GONE);
            latestStoriesButtonFrameTablet.setVisibility(VISIBLE);
            latestStoriesButtonTablet.setText(ViceApplication.getContext().getString(R.string.all_latest_stories));

            latestStoriesButtonFrameTablet.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    pageChanger.changePage();
                }
            });

        } else {
            latestStoriesButton.setText(ViceApplication.getContext().getString(R.string.all_latest_stories));

            latestStoriesButtonFrame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    pageChanger.changePage();
                }
            });
        }
    }

    /**
     * Replaced, not updated, on every call to setLatestArticles with a non-null list.
     */
    PopularAdapter mAdapter;
    public void setLatestArticles(ArrayList<Article> latestArticles) {


        // A null list is ignored, leaving any earlier adapter and items on screen.
        if (latestArticles != null) {

            // Stamps each article with its list index, 0 to size-1, and latestCounter always
            // equals i. The articles are changed in place, so the caller's list sees the new
            // values.
            int latestCounter = 0;
            for (int i = 0; i < latestArticles.size(); i++) {
                latestArticles.get(i).indexPosition = latestCounter;
                latestCounter+=1;
            }

            Timber.d("setLatestArticles: " + latestArticles.size());
            // The first list is attached with setAdapter. Later lists go through swapAdapter with
            // false, so existing item views are not removed and recycled before the new adapter
            // binds.
            if (mAdapter == null) {
                mAdapter = new PopularAdapter(latestArticles, ViewHelper.isTablet());
                latestArticleList.setAdapter(mAdapter);
            } else {
                mAdapter = new PopularAdapter(latestArticles, ViewHelper.isTablet());
                latestArticleList.swapAdapter(mAdapter, false);
            }
            // Stops touch events from being split across cells, so two cells cannot take separate
            // touches at the same time.
            latestArticleList.setMotionEventSplittingEnabled(false);
            // A new layout manager is set on each call: horizontal on tablets, where the cells
            // form a row, and vertical on phones.
            latestArticleList.setLayoutManager(new LinearLayoutManager(getContext(), ViewHelper.isTablet() ? HORIZONTAL : VERTICAL, false));
        }
    }

    public void setChangePageInterface(ChangePageInterface pageChanger) {
        this.pageChanger = pageChanger;
    }

    /**
     * Holds the caller's list by reference. getItemCount and every bind read it directly, and
     * onBindViewHolder may rewrite an article's publish_date.
     */
    class PopularAdapter extends RecyclerView.Adapter {

        ArrayList<Article> data;
        boolean tabletDisplay = false;

        public PopularAdapter(ArrayList<Article> myDataset, boolean tablet) {
            data = myDataset;
            tabletDisplay = tablet;
        }

        /**
         * Chooses the cell layout from tabletDisplay, not from viewType, so all cells of one
         * adapter share a layout. The phone cell's circle icon is tinted with SRC_ATOP, which
         * recolours its opaque pixels and keeps its shape.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder;
            if (tabletDisplay) {
                LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.popular_bottom_widget_cell_layout_tablet, parent, false);
                holder = new PopularViewHolderTablet(v);
            } else {
                LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.popular_bottom_widget_cell_layout_phone, parent, false);
                ImageView circle = (ImageView) v.findViewById(R.id.circle);
                circle.setColorFilter(Color.parseColor("#363636"), PorterDuff.Mode.SRC_ATOP);
                holder = new PopularViewHolder(v);
            }
            return holder;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderOriginal, final int position) {

            // A publish time at or after now is clamped to one minute ago by writing into the
            // shared Article, so the text never shows a zero or negative age. For example, a
            // future date becomes now-60000, diff is then at least 60000, and minutes is 1.
            if (data.get(position).publish_date >= System.currentTimeMillis())
                data.get(position).publish_date = System.currentTimeMillis() - 60000;

            if (holderOriginal instanceof PopularViewHolder) {

                PopularViewHolder holder = (PopularViewHolder) holderOriginal;

                holder.title.setText(Html.fromHtml(data.get(position).title));

                long currTime = System.currentTimeMillis();
                long diff = currTime - data.get(position).publish_date;

                String time;
                // Ages over one hour are shown in hours, while exactly 3600000 ms falls to the
                // minute branch and reads as 60 minutes. For example, diff 9000000 gives hours 2
                // and the plural string, and diff 5400000 gives hours 1 and the singular one.
                if (diff > 3600000) {
                    long hours = TimeUnit.MILLISECONDS.toHours(diff);

                    // Up to 24 whole hours stays relative; from 25 hours on, the absolute date is
                    // shown instead.
                    if (hours <= 24) {
                        
                        if (hours > 1) {
                            time = ViceApplication.getContext().getString(R.string.hours_ago, hours);
                        } else {
                            time = ViceApplication.getContext().getString(R.string.hour_ago, hours);
                        }

                    } else {

                        String dateFormat = "MMM dd, yyyy";
                        // French resources get day-first order with the full month name, and other
                        // languages put the abbreviated month first. SimpleDateFormat takes its
                        // month names from the default locale.
                        if (LocaleHelper.getInstance().getResourcesLanguage().toLowerCase().equals("fr")) {
                            dateFormat = "dd MMMM, yyyy";
                        }
                        SimpleDateFormat formattedDate = new SimpleDateFormat(dateFormat);
                        Date d = new Date(data.get(position).publish_date);
                        time = formattedDate.format(d);
                    }
                } else {
                    // Under a minute rounds down to 0 and shows the seconds string. Exactly 1
                    // minute uses the singular string, and 2 to 60 minutes the plural one.
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
                    if (minutes == 0) {
                        time = ViceApplication.getContext().getString(R.string.seconds_ago);
                    } else if (minutes > 1) {
                        time = ViceApplication.getContext().getString(R.string.minutes_ago, minutes);
                    } else {
                        time = ViceApplication.getContext().getString(R.string.minute_ago, minutes);
                    }
                }

                holder.time.setText(time);

                // Captures the position at bind time, and the bundle flag tells the receiver the
                // tap came from this widget. No view is passed, since phone cells have no image.
                holder.layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFromPopularBottomWidget", true);
                        EventBus.getDefault().post(new ListItemOnClickEvent(data.get(position), bundle, null, data.get(position).title, data.get(position).getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9), data.get(position).getChannel().slug));
                    }
                });

            } else if (holderOriginal instanceof PopularViewHolderTablet) {

                PopularViewHolderTablet holder = (PopularViewHolderTablet) holderOriginal;
                
                final ImageView image = holder.image;
                final LinearLayout layout = holder.layout;

                // Portrait fits three cards across and landscape four. The width subtracts a
                // multiple of 15 dp for the margins and divides by the card count, and the height
                // is 9/16 of the width to match the 16:9 thumbnail. For example, with a 1536 px
                // screen, 15 dp = 30 px and isTablet true: (1536 - 180) / 3 = 452 px wide, and
                // (int)(452 * 0.5625) = 254 px high.
                if (ViewHelper.isPortrait()) {
                    int cellWidth = (ViewHelper.getScreenWidth() - (ViewHelper.isTablet() ? 6 : 4) * ViewHelper.dpToPx(15)) / 3;
                    image.getLayoutParams().width = cellWidth;
                    image.getLayoutParams().height = (int) (cellWidth * .5625f);

                    // Outer cards get 15 dp on their screen edge, and the facing margins of
                    // neighbouring cards add to 15 dp (8+7 or 7+8). Positions past the last listed
                    // one keep whatever margins their view already has.
                    if (position == 0) {
                        ((RecyclerView.LayoutParams) layout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(15);
                        ((RecyclerView.LayoutParams) layout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(8);
                    } else if (position == 1) {
                        ((RecyclerView.LayoutParams) layout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(7);
                        ((RecyclerView.LayoutParams) layout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(7);
                    } else if (position == 2) {
                        ((RecyclerView.LayoutParams) layout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(8);
                        ((RecyclerView.LayoutParams) layout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(15);
                    }

                } else {

                    // Same rule as portrait but with four cards, so the fourth card carries the 15
                    // dp right edge.
                    int cellWidth = (ViewHelper.getScreenWidth() - (ViewHelper.isTablet() ? 7 : 5) * ViewHelper.dpToPx(15)) / 4;
                    image.getLayoutParams().width = cellWidth;
                    image.getLayoutParams().height = (int) (cellWidth * .5625f);

                    if (position == 0) {
                        ((RecyclerView.LayoutParams) layout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(15);
                        ((RecyclerView.LayoutParams) layout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(8);
                    } else if (position == 1) {
                        ((RecyclerView.LayoutParams) layout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(7);
                        ((RecyclerView.LayoutParams) layout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(7);
                    } else if (position == 2) {
                        ((RecyclerView.LayoutParams) layout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(8);
                        ((RecyclerView.LayoutParams) layout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(8);
                    } else if (position == 3) {
                        ((RecyclerView.LayoutParams) layout.getLayoutParams()).leftMargin = ViewHelper.dpToPx(7);
                        ((RecyclerView.LayoutParams) layout.getLayoutParams()).rightMargin = ViewHelper.dpToPx(15);
                    }
                }

                holder.title.setText(Html.fromHtml(data.get(position).title));

                long currTime = System.currentTimeMillis();
                long diff = currTime - data.get(position).publish_date;

                String time;
                // Unlike the phone cell, ages over an hour stay in hours with no switch to a date,
                // so a two-day-old article reads as 48 hours.
                if (diff > 3600000) {
                    long hours = TimeUnit.MILLISECONDS.toHours(diff);
                    time = (hours > 1 ?  ViceApplication.getContext().getString(R.string.hours_ago, hours) : ViceApplication.getContext().getString(R.string.hour_ago, hours));
                } else {
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
                    if (minutes == 0) {
                        time = ViceApplication.getContext().getString(R.string.seconds_ago);
                    } else if (minutes > 1) {
                        time = ViceApplication.getContext().getString(R.string.minutes_ago, minutes);
                    } else {
                        time = ViceApplication.getContext().getString(R.string.minute_ago, minutes);
                    }
                }

                holder.time.setText(time);

                // Transition names need API 21. A per-position name gives each card's image a
                // distinct name, and the same image view goes into the click event.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    image.setTransitionName("image_transition_latest_popular_" + position);
                }

                // Passes the card image as the event's view, unlike the phone cell, along with an
                // empty bundle.
                holder.layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ListItemOnClickEvent(data.get(position), new Bundle(), image, data.get(position).title, data.get(position).getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9), data.get(position).getChannel().slug));
                    }
                });

                // Glide loads the 16:9 thumbnail, center-cropped to the size set above, and ties
                // the request to the widget's context.
                Glide.with(getContext())
                        .load(data.get(position).getThumbnalUrl(BaseViceModel.ThumbnalCrop.THUMBNAIL_16_9))
                        .apply(new RequestOptions().centerCrop())
                        .into(holder.image);
            }
        }

        /**
         * Counts the list given to the constructor; setLatestArticles never builds an adapter from
         * a null list.
         */
        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Looks up the tablet card's views once per created view, so binding reuses the stored
         * references.
         */
        public class PopularViewHolderTablet extends RecyclerView.ViewHolder {

            public ViceTextView title;
            public ViceTextView time;
            public ImageView image;
            public LinearLayout layout;

            public PopularViewHolderTablet(View v) {
                super(v);
                title = (ViceTextView) v.findViewById(R.id.title);
                time = (ViceTextView) v.findViewById(R.id.time);
                image = (ImageView) v.findViewById(R.id.image);
                layout = (LinearLayout) v.findViewById(R.id.item_layout);
            }
        }

        /**
         * Phone cell holder, using the same ids as the tablet holder minus the image.
         */
        public class PopularViewHolder extends RecyclerView.ViewHolder {

            public ViceTextView title;
            public ViceTextView time;
            public LinearLayout layout;

            public PopularViewHolder(View v) {
                super(v);
                title = (ViceTextView) v.findViewById(R.id.title);
                time = (ViceTextView) v.findViewById(R.id.time);
                layout = (LinearLayout) v.findViewById(R.id.item_layout);
            }
        }
    }
}
