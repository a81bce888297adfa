/*
 * Tablet header view for a video detail screen: it inflates its own layout, binds its child text
 * views and fills them from a Video and an optional Show. onFinishInflate binds the fields through
 * ButterKnife and moves the hero frame clear of the system bars, and setVideo then writes to those
 * bound views, so it must not run before binding. setVideo keeps the video in mVideo, and any view
 * whose source value is missing keeps the text the layout gave it.
 */
package com.torderex.sharedcode.ui.video.heroview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.database.models.Contribution;
import com.torderex.sharedcode.database.models.Episode;
import com.torderex.sharedcode.database.models.Show;
import com.torderex.sharedcode.database.models.Video;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import java.util.ArrayList;

public class TabletHero extends FrameLayout implements VideoHeroInterface {
    @BindView(R.id.layout_frame)
    LinearLayout layoutFrame;
    @BindView(R.id.hero_show_title_text_view)
    ViceTextView showTitle;
    @BindView(R.id.hero_title_text_view)
    ViceTextView title;
    @BindView(R.id.description_content)
    ViceTextView descriptionContent;
    @BindView(R.id.host_name)
    ViceTextView hostName;
    @BindView(R.id.host_role)
    ViceTextView hostRole;
    @BindView(R.id.rating_content)
    ViceTextView ratingContent;
    @BindView(R.id.channel_head)
    ViceTextView channelHead;
    @BindView(R.id.channel_name)
    ViceTextView channelName;
    @BindView(R.id.hero_frame)
    FrameLayout heroFrame;
    @BindView(R.id.channel_host_divider)
    View channelHostDivider;
    Context context;
    boolean isCollapsed = true;
    Video mVideo;

    public TabletHero(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor inflates the hero layout into the view, attaching it directly as
     * children of this FrameLayout.
     */
    public TabletHero(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.video_detail_tablet_hero_view, this, true);
        this.context = context;
    }

    public TabletHero(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before the margin changes, because heroFrame is null until ButterKnife
        // assigns it; the top margin uses += so the layout's own top margin is kept, while the
        // bottom margin is replaced outright.
        ButterKnife.bind(this);
        // Set top and bottom margins, taking into account the status bar and the bottom navigation bar
        ((LayoutParams) heroFrame.getLayoutParams()).topMargin += ViewHelper.getStatusBarHeight();
        ((FrameLayout.LayoutParams) heroFrame.getLayoutParams()).bottomMargin = ViewHelper.getNavigationBarHeight();

        isCollapsed = true;
    }

    @Override
    public void setVideo(Video video, Show show) {
        mVideo = video;

        // A null show falls back to the video's own show, so callers may pass null when they have
        // no separate Show object.
        if (show == null) {
            show = video.getShow();
        }

        Episode episode = mVideo.getEpisode();

        // get contributions list
        ArrayList<Contribution> contributions = (ArrayList<Contribution>) mVideo.getContributions();

        String seasonEpisode = null;

        // The header line needs a show, its title and an episode, or showTitle keeps its layout
        // text. Example: show title "Night Shift", episode_number 3 and an episode string "Ep "
        // give "NIGHT SHIFT | EP 3"; any space before the number must come from the string
        // resource.
        if (show != null && show.getTitle() != null && episode != null) {
            String episodeNumber = getResources().getString(R.string.episode);
            String episodeNumberValue = String.valueOf(episode.episode_number);
            seasonEpisode = show.getTitle().toUpperCase() + " | " + episodeNumber.toUpperCase() + episodeNumberValue;
            showTitle.setText(Html.fromHtml(seasonEpisode).toString());
        }

        if (mVideo.getTitle() != null) {
            // Html.fromHtml(...).toString() turns entities such as &amp; into characters and drops
            // tags, leaving plain text for the view.
            title.setText(Html.fromHtml(mVideo.getTitle()).toString());
        }
        if (mVideo.getDek() != null) {
            descriptionContent.setText(Html.fromHtml(mVideo.getDek()).toString());
        }

        if (mVideo.getChannel() != null) {
            // The name and its "on" label are written together, so both are set only when the
            // video has a channel.
            channelName.setText(mVideo.getChannel().getName().toUpperCase());
            channelHead.setText(R.string.on);
        }

        // Only the first contribution whose role equals the host string counts; if it has no
        // contributor or no full name the loop still stops and hosted stays false. Example: roles
        // [writer, host without name, host with name] hide the host row.
        boolean hosted = false;
        for (int i = 0; i < contributions.size(); i++) {
            if (contributions.get(i).role.equals(getResources().getString(R.string.host))) {
                if (contributions.get(i).getContributor() != null && contributions.get(i).getContributor().full_name != null) {
                    hostRole.setText(R.string.hosted_by);
                    hostName.setText(Html.fromHtml(contributions.get(i).getContributor().full_name).toString());
                    hosted = true;
                }
                break;
            }
        }

        // The divider is hidden with the host views so no separator is left standing beside the
        // channel name alone.
        if (!hosted) {
            hostRole.setVisibility(View.GONE);
            hostName.setVisibility(GONE);
            channelHostDivider.setVisibility(View.GONE);
        }

        ratingContent.setText(mVideo.rating);
    }

}
