/*
 * Renders the header of an article screen: title, primary topic, a byline with date, a summary and
 * a contributor list, with margins chosen by device type and orientation. When built from XML with
 * attributes, the two-argument constructor inflates the hero layout into this frame, and
 * onFinishInflate then binds the child views and sets the meta layout margins. setArticle must run
 * before setPublishDate, setContribution or any author byline, since those read the stored
 * article's channel. setContributorAndDate and setContribution rewrite the role strings of the
 * Contribution objects they are given, and ContributorArrayAdapter shows a row's role only when
 * that string is non-empty.
 */
package com.torderex.sharedcode.ui.article;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.Contribution;
import com.torderex.sharedcode.database.models.Topic;
import com.torderex.sharedcode.utils.CustomTypefaceSpan;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.TypefaceManager;
import com.torderex.sharedcode.utils.ViewHelper;
import com.torderex.sharedcode.utils.glide.GlideHelper;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ArticleDetailHeroView extends FrameLayout {
  @BindView(R.id.hero_title_text_view_portrait)
  ViceTextView titleViewPortrait;
  @BindView(R.id.hero_readtime_text_view_portrait)
  ViceTextView readTimeViewPortrait;
  @BindView(R.id.meta_layout_portrait)
  LinearLayout metaLayoutPortrait;
  @BindView(R.id.hero_detail_layout)
  LinearLayout heroDetailLayout;
  @BindView(R.id.contributor_list_portrait)
  ListView contributorListPortrait;
  @BindView(R.id.hero_summary_text_view_portrait)
  ViceTextView summaryViewPortrait;
  @BindView(R.id.hero_topic_portrait)
  ViceTextView topicPortrait;
  @BindView(R.id.hero_channel_badge)
  ImageView heroChannelBadge;
  /**
   * Stays null until setRequestManager is called; setChannelBadge does nothing while it is null.
   */
  private RequestManager requestManager;
  /**
   * Set by setArticle and read later for the channel name when role labels are filtered and when
   * the relative date line is built.
   */
  Article mArticle;
  public ArticleDetailHeroView(Context context) {
    super(context);
  }

  public ArticleDetailHeroView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Attaches the hero layout as children of this frame, so the bound ids exist when
    // onFinishInflate binds them; the other two constructors do not inflate it.
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.article_detail_hero_view, this, true);
  }

  public ArticleDetailHeroView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Must come before every use of the bound fields below, which stay null until bound.
    ButterKnife.bind(this);

    // Tablet margins depend on orientation and smallest width: portrait gets 100dp a side from
    // 720dp up and 15dp below it, landscape gets 230dp or 200dp. For example, a tablet with a
    // smallest width of 600dp held sideways gets 200dp on each side.
    if (ViewHelper.isTablet()) {
      ((LinearLayout.LayoutParams) heroDetailLayout.getLayoutParams()).topMargin = ViewHelper.dpToPx(10f);

      // Reads the display metrics from the window manager for the smallest-width checks below.
      DisplayMetrics displayMetrics = new DisplayMetrics();
      WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
      windowManager.getDefaultDisplay().getMetrics(displayMetrics);

      LinearLayout.LayoutParams layoutParamsPortrait = (LinearLayout.LayoutParams) metaLayoutPortrait.getLayoutParams();
      if (ViewHelper.isPortrait()) {
        if (ViewHelper.getScreenSmallestWidth(displayMetrics) >= 720f){
          layoutParamsPortrait.leftMargin = ViewHelper.dpToPx(100f);
          layoutParamsPortrait.rightMargin = ViewHelper.dpToPx(100f);
        } else {
          layoutParamsPortrait.leftMargin = ViewHelper.dpToPx(15f);
          layoutParamsPortrait.rightMargin = ViewHelper.dpToPx(15f);
        }

        metaLayoutPortrait.setLayoutParams(layoutParamsPortrait);
      } else {
        if (ViewHelper.getScreenSmallestWidth(displayMetrics) >= 720f){
          layoutParamsPortrait.leftMargin = ViewHelper.dpToPx(230f);
          layoutParamsPortrait.rightMargin = ViewHelper.dpToPx(230f);
        } else {
          layoutParamsPortrait.leftMargin = ViewHelper.dpToPx(200f);
          layoutParamsPortrait.rightMargin = ViewHelper.dpToPx(200f);
        }

        metaLayoutPortrait.setLayoutParams(layoutParamsPortrait);
      }

    } else {
      // Phones replace the layout params outright with full width, wrapped height and 15dp side
      // margins, and force the meta block visible.
      metaLayoutPortrait.setVisibility(View.VISIBLE);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.leftMargin = ViewHelper.dpToPx(15f);
      layoutParams.rightMargin = ViewHelper.dpToPx(15f);
      metaLayoutPortrait.setLayoutParams(layoutParams);
    }
  }

  /**
   * Fills every header field from one article and keeps the article for later channel lookups. The
   * cast needs getContributions to return an ArrayList at runtime, or it throws
   * ClassCastException.
   */
  public void setArticle(Article articleModel) {
    this.mArticle = articleModel;

    setTitle(mArticle.title);
    setTopic(mArticle.getPrimaryTopic());
    setContributorAndDate((ArrayList<Contribution>) mArticle.getContributions(), mArticle.publish_date);
    if (mArticle != null) {
      // Summary wins over dek, and both are parsed as HTML; the summary view is hidden when
      // neither has text.
      if (mArticle.summary != null && !mArticle.summary.isEmpty()) {
        summaryViewPortrait.setText(Html.fromHtml(mArticle.summary));
      } else if (mArticle.dek != null && !mArticle.dek.isEmpty()) {
        summaryViewPortrait.setText(Html.fromHtml(mArticle.dek));
      } else {
        summaryViewPortrait.setVisibility(GONE);
      }
    }
  }

  /**
   * Shows the badge and loads the icon URL with Glide, skipping the memory cache and caching the
   * decoded resource on disk; without a request manager the badge keeps its current visibility.
   */
  private void setChannelBadge(String icon){
    Timber.d("setChannelBadge: " + icon);
    if (requestManager != null) {
      heroChannelBadge.setVisibility(View.VISIBLE);
      GlideHelper.loadIntoImageView(requestManager,
          icon,
          heroChannelBadge,
          new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE),
          false);
    }
  }

  /**
   * A null topic leaves the topic view's existing text in place.
   */
  private void setTopic(Topic topic) {
    if (topic != null) {
      topicPortrait.setText(topic.name);
    }
  }

  /**
   * The title may carry HTML markup; a null title leaves the view unchanged.
   */
  public void setTitle(String title) {
    if (title != null) {
      titleViewPortrait.setText(Html.fromHtml(title));
    }
  }

  /**
   * Writes the byline into the read-time view: the by string with the author's name and the date,
   * or only the date when no contribution has the author role. Author roles on the caller's
   * objects are rewritten in place.
   */
  public void setContributorAndDate(ArrayList<Contribution> contributions, long publishTime) {
    Contribution authorName = null;
    Calendar cal = new GregorianCalendar();
    Date date = new Date(System.currentTimeMillis());
    cal.setTime(date);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);

    // Publish times at or after now are replaced by a value derived from one minute ago
    if (publishTime >= System.currentTimeMillis()) {
      publishTime = System.currentTimeMillis() - DateUtils.MINUTE_IN_MILLIS;
      // Truncates to whole seconds, so 1,000,000,999 ms becomes 1,000,000,000 ms.
      publishTime = publishTime / 1000 * 1000;
    }

    Date publishDate = new Date(publishTime);

    // Uses the default locale, while setPublishDate takes its locale and pattern from
    // LocaleHelper.
    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");

    for (int i = 0; i < contributions.size(); i++) {
      if (contributions.get(i).role.toLowerCase().equals("author")) {
        String contribution;
        if (contributions.get(i).contributor != null) {
          contribution = contributions.get(i).contributor.full_name;
        } else {
          contribution = "";
        }

        // A name containing the staff or team string, or the channel's own name, gets an empty
        // role; any other author role is capitalized.
        if (contribution.toLowerCase().contains(getContext().getString(R.string.staff))
            || contribution.toLowerCase().contains(getContext().getString(R.string.team))
            || contribution.toLowerCase().contains(mArticle.getChannel().name.toLowerCase())) {
          contributions.get(i).role = "";
        } else {
          contributions.get(i).role = ViewHelper.capitalize(contributions.get(i).role);
        }

        // The loop has no break, so with several authors the last one in the list wins.
        authorName = contributions.get(i);
      }
    }
    if (authorName != null ) {
      Typeface regularTypeface = TypefaceManager.obtaintTypefaceByName(getContext(), "fonts/FoundersGrotesk-Regular.otf");
      Typeface boldTypeface = TypefaceManager.obtaintTypefaceByName(getContext(), "fonts/FoundersGrotesk-Bold.otf");
      SpannableStringBuilder ssb = new SpannableStringBuilder(ViceApplication.getContext().getString(R.string.by, authorName.contributor.full_name, sdf.format(publishDate)));
      // Offsets assume the formatted string puts the name at index 3, after a lead whose first two
      // characters get the regular face; for a six-character name, characters 3 to 9 are bold and
      // the rest, including the date, are regular.
      ssb.setSpan(new CustomTypefaceSpan("", regularTypeface), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      ssb.setSpan(new CustomTypefaceSpan("", boldTypeface), 3, 3 + authorName.contributor.full_name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      ssb.setSpan(new CustomTypefaceSpan("", regularTypeface), 3 + authorName.contributor.full_name.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      readTimeViewPortrait.setText(ssb);
    } else {
      readTimeViewPortrait.setText(Html.fromHtml(sdf.format(publishDate)));
    }
  }


  /**
   * Shows a relative time for recent articles, otherwise a formatted date, followed by the
   * from-channel text and the channel name; it needs setArticle first because it reads the stored
   * article's channel.
   */
  public void setPublishDate(long timeInMillis) {

    if (timeInMillis >= System.currentTimeMillis()) {
      timeInMillis = System.currentTimeMillis() - DateUtils.MINUTE_IN_MILLIS;
      timeInMillis = timeInMillis / 1000 * 1000;
    }

    // French resources put the day before a full month name, while other languages put an
    // abbreviated month first; both formats use the API locale.
    String date = new SimpleDateFormat(LocaleHelper.getInstance().getResourcesLanguage().toLowerCase().equals("fr") ?
        "dd MMMM, yyyy" : "MMM dd, yyyy", LocaleHelper.getInstance().getApiLocale()).format(new Date(timeInMillis));
    long now = System.currentTimeMillis();
    long diff = now - timeInMillis;

    // Under one hour shows minutes, one to five hours inclusive shows whole hours, and anything
    // older keeps the date. A 90-minute diff gives toHours 1 and the singular hour string, while 3
    // hours gives the plural. Future times were pulled back a minute, so their minute count here
    // is at least 1.
    if (diff < DateUtils.HOUR_IN_MILLIS) {
      long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
      date = (diffMinutes > 1) ?
          ViceApplication.getContext().getString(R.string.minutes_ago, diffMinutes) :
          ViceApplication.getContext().getString(R.string.minute_ago, diffMinutes);
    } else if (diff >= DateUtils.HOUR_IN_MILLIS && diff <= 5 * DateUtils.HOUR_IN_MILLIS) {
      long diffHours = TimeUnit.MILLISECONDS.toHours(diff);
      date = (diffHours > 1) ?
          ViceApplication.getContext().getString(R.string.hours_ago, diffHours) :
          ViceApplication.getContext().getString(R.string.hour_ago, diffHours);
    }

    // The from_channel string is appended directly after the date, with a space before the
    // formatted channel name.
    date = date + ViceApplication.getContext().getString(R.string.from_channel) + " " + ViewHelper.formatChannel(mArticle.channel.name);


    readTimeViewPortrait.setText(date);
  }

  /**
   * Fills the contributor list from the given contributions, dropping editors and rewriting each
   * kept item's role on the caller's objects; a null list hides the list view instead.
   */
  public void setContribution(ArrayList<Contribution> contributions) {

    if (contributions != null) {

      Timber.d("contributions size: " + contributions.size());

      ArrayList<Contribution> array = new ArrayList<>();
      for (int i = 0; i < contributions.size(); i++) {
        String role;
        // Editor entries are skipped entirely, and a null role falls back to the generic
        // contributor label.
        if (contributions.get(i).role != null && contributions.get(i).role.toLowerCase().equals("editor")) {
          continue;
        } else {
          role = contributions.get(i).role;
          if (role == null){
            role = ViceApplication.getContext().getString(R.string.contributor);
          }
          String contributorName;
          if (contributions.get(i).contributor != null) {
            contributorName = contributions.get(i).contributor.full_name;
          } else {
            contributorName = "";
          }

          Timber.d("contribution name: " + contributorName + ", role: " + role);

          // Staff or team roles, or a name containing the channel name, get an empty role so the
          // adapter hides it; unlike the byline, the staff and team test here looks at the role
          // text.
          if (role.toLowerCase().contains(getContext().getString(R.string.staff))
              || role.toLowerCase().contains(getContext().getString(R.string.team))
              || contributorName.toLowerCase().contains(mArticle.getChannel().name.toLowerCase())) {
            contributions.get(i).role = "";
          } else {
            // Translator and author map to localized strings; any other role is kept as given and
            // then capitalized.
            switch (role.toLowerCase()) {
              default:
                break;
              case "translator":
                role = ViceApplication.getContext().getString(R.string.translator);
                break;
              case "author":
                role = ViceApplication.getContext().getString(R.string.author);
                break;
            }
            contributions.get(i).role = ViewHelper.capitalize(role);
          }
          array.add(contributions.get(i));
          Timber.d("AddContribution: " + contributions.get(i).role);
        }
      }

      // Passes false for isLandscape, so rows keep the layout's own orientation.
      ContributorArrayAdapter adapter = new ContributorArrayAdapter(getContext().getApplicationContext(), R.layout.contributor_layout, array, false);
      contributorListPortrait.setAdapter(adapter);

      // Runs after setAdapter so the helper can size the list from the adapter's rows.
      ViewHelper.setListViewHeightBasedOnChildren(contributorListPortrait);
    } else {
      contributorListPortrait.setVisibility(View.GONE);
    }

  }

  /**
   * Builds one contributor row per entry, showing the name and, when present, the role; landscape
   * mode stacks the row's children vertically.
   */
  private class ContributorArrayAdapter extends ArrayAdapter<Contribution> {

    ArrayList<Contribution> data;
    Context context;
    boolean isLandscape = false;

    public ContributorArrayAdapter(Context context, int resource, ArrayList<Contribution> data, boolean isLandscape) {
      super(context, resource, data);
      this.data = data;
      this.context = context;
      this.isLandscape = isLandscape;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      View row;
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      // Inflates a new row on every call; convertView is not reused.
      row = inflater.inflate(R.layout.contributor_layout, parent, false);
      if (isLandscape) {
        LinearLayout layout = (LinearLayout) row.findViewById(R.id.contributor_layout);
        layout.setOrientation(LinearLayout.VERTICAL);
      }
      ViceTextView nameView = (ViceTextView) row.findViewById(R.id.name);
      ViceTextView roleView = (ViceTextView) row.findViewById(R.id.role);
      Contribution contribution = data.get(position);
      // A missing contributor leaves the name view empty.
      if (contribution.contributor != null) {
        nameView.setText(contribution.contributor.full_name);
      }
      if (roleView != null) {
        // Empty roles, such as those blanked for staff or channel entries, hide the role view.
        if (contribution == null || contribution.role == null || contribution.role.isEmpty()) {
          roleView.setVisibility(GONE);
        } else {
          roleView.setText(contribution.role);
        }
      }

      return row;
    }
  }

  /**
   * Enables channel badge loading and must be set before setChannelBadge runs.
   */
  public void setRequestManager(RequestManager requestManager) {
    this.requestManager = requestManager;
  }
}
