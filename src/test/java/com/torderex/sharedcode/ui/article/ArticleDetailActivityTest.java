/*
 * Drives the article detail screen against the stub content API. The tests cover opening by id or
 * slug, the HTML loaded into the web view, the hero title and image, and the image viewer. They
 * also cover a video lede that leads to a preplay request, related articles, shortcode rendering,
 * the channel badge and an unknown slug. Each test starts the stub with AppTestSupport.start and
 * reads fixtures with stubList, so the expectations follow the served data. open builds the screen
 * from a single intent extra and keeps its controller for tearDown to destroy.
 */
package com.torderex.sharedcode.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.database.models.Article;
import com.torderex.sharedcode.database.models.Article_Table;
import com.torderex.sharedcode.database.models.Channel;
import com.torderex.sharedcode.ui.displaypresentation.ContentFeedAdapter;
import com.torderex.sharedcode.ui.feed.ContentFeedsActivity;
import com.torderex.sharedcode.utils.viewwidgets.FullScreenImageActivity;
import com.torderex.stubserver.ContentApiServer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    /**
     * Set by open and destroyed by tearDown when not null; a test that must skip that teardown
     * sets it to null.
     */
    private ActivityController<ArticleDetailActivity> controller;

    @After
    public void tearDown() {
        // finally makes the reset run even if destroying the screen throws.
        try {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        } finally {
            AppTestSupport.reset();
        }
    }


    private ArticleDetailActivity open(String extra, String value) {
        // Exactly one extra is sent, contentId or articleSlug, and it decides how the screen finds
        // the article.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra(extra, value);
        controller = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup();
        return controller.get();
    }

    private static String loadedHtml(ArticleDetailActivity activity) {
        WebView webView = activity.findViewById(R.id.article_detail_content_webview);
        // The page arrives asynchronously: awaitValue waits until the web view's shadow has
        // recorded a loadDataWithBaseURL call, whose data is the article HTML.
        ShadowWebView.LoadDataWithBaseURL loaded = StubServerApplication.awaitValue(() -> shadowOf(webView).getLastLoadDataWithBaseURL());
        return loaded.data;
    }

    @Test
    public void articleByIdShowsTitleAndBodyAndImageTapOpensViewer() throws Exception {
        AppTestSupport.start();
        JsonObject article = AppTestSupport.stubList("articles").get(0);
        String title = article.get("title").getAsString();
        ArticleDetailActivity activity = open("contentId", article.get("id").getAsString());

        String html = loadedHtml(activity);
        // The served body must contain the title followed by ", part 2.", and the page must
        // reference the content_vicenews.css stylesheet.
        assertTrue(html, html.contains(title + ", part 2."));
        assertTrue(html.contains("content_vicenews.css"));
        TextView hero = activity.findViewById(R.id.hero_title_text_view_portrait);
        assertEquals(title, hero.getText().toString());

        // The last ArticleDetailFragment among the fragments is used, and imageClick is called on
        // it directly rather than through the web view.
        ArticleDetailFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleDetailFragment) {
                fragment = (ArticleDetailFragment) f;
            }
        }
        fragment.imageClick("https://images.example/one.jpg");
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://images.example/one.jpg", viewer.getStringExtra("full_screen_image_url"));
        // The viewer is built from the started intent to check that its close button finishes it.
        ActivityController<FullScreenImageActivity> image = Robolectric.buildActivity(FullScreenImageActivity.class, viewer).setup();
        image.get().findViewById(R.id.close).performClick();
        assertTrue(image.get().isFinishing());
        image.pause().stop().destroy();
    }

    private static void assertHeroImageLoads(ArticleDetailActivity activity) {
        loadedHtml(activity);
        // Glide keeps its request on the view under this tag, so a non-null tag shows that an
        // image load was started for the hero view.
        assertNotNull(activity.findViewById(R.id.hero_image_view).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void heroImageLoadsForADeepLinkAndAgainFromTheDatabase() throws Exception {
        AppTestSupport.start();
        JsonObject article = AppTestSupport.stubList("articles").get(0);
        String id = article.get("id").getAsString();
        // First opened by slug, which is expected to store the article in the database.
        assertHeroImageLoads(open("articleSlug", article.get("slug").getAsString()));
        controller.pause().stop().destroy();

        // Waits until the article can be queried by id, so the second open by contentId can read
        // it from the database.
        assertNotNull(StubServerApplication.awaitValue(() -> SQLite.select().from(Article.class).where(Article_Table.id.is(id)).querySingle()));
        assertHeroImageLoads(open("contentId", id));
    }

    @Test
    public void videoLedeOfADeepLinkedArticlePlaysItsVideo() throws Exception {
        ContentApiServer server = AppTestSupport.start();
        JsonObject article = AppTestSupport.stubList("articles").get(2);
        // Fixture index 2 must be the video-lede article, or the rest of this test means nothing.
        assertEquals("video-lede", article.get("display_type").getAsString());
        ArticleDetailActivity activity = open("articleSlug", article.get("slug").getAsString());
        loadedHtml(activity);

        View thumbnail = activity.findViewById(R.id.video_thumbnail);
        assertTrue(activity.findViewById(R.id.video_thumbnail_container).isShown());
        thumbnail.performClick();
        String url = article.getAsJsonObject("embed_data").get("url").getAsString();
        // The video id is the last 24 characters of the embed URL; it is looked up in the videos
        // fixture to find the matching vms_id.
        String videoId = url.substring(url.length() - 24);
        String vmsId = AppTestSupport.stubList("videos").stream().filter(v -> v.get("id").getAsString().equals(videoId))
                .findFirst().get().get("vms_id").getAsString();
        // Passes once the stub server has logged a preplay request for that vms_id, the request
        // the thumbnail tap causes.
        assertNotNull(StubServerApplication.awaitValue(() -> server.requests().stream()
                .filter(r -> r.contains("/v1.1/preplay/" + vmsId)).findFirst().orElse(null)));
    }

    @Test
    public void relatedArticleOfTheSameTopicShowsAndTapOpensIt() throws Exception {
        ContentApiServer server = AppTestSupport.start();
        JsonObject article = AppTestSupport.stubList("articles").get(0);
        ArticleDetailActivity activity = open("contentId", article.get("id").getAsString());

        RecyclerView related = activity.findViewById(R.id.related_content_list);
        // Waits for the adapter to be set, which happens only after the related request has been
        // answered.
        RecyclerView.Adapter<?> adapter = StubServerApplication.awaitValue(related::getAdapter);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/v1/related/articles/" + article.get("id").getAsString())));
        // The stub serves two related articles for this one.
        assertEquals(2, adapter.getItemCount());
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its first child
        // so it can be inspected and clicked.
        related.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        related.layout(0, 0, 1080, 1920);
        View first = related.getChildAt(0);
        Article shown = (Article) ((ContentFeedAdapter) adapter).getDataSet().get(0);
        // The first related item must share the opened article's primary topic.
        assertEquals(article.getAsJsonObject("primary_topic").get("id").getAsString(), shown.primary_topic.id);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> titled = new ArrayList<>();
        first.findViewsWithText(titled, shown.title, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(titled.isEmpty());
        first.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shown.id, next.getStringExtra("contentId"));
        // An article opened from the related list gets navigation_depth 2 along with its id and
        // title.
        assertEquals(2, next.getIntExtra("navigation_depth", 0));
        assertEquals(shown.title, next.getStringExtra("articleTitle"));
    }

    @Test
    public void articleBySlugRendersItsShortcodesIntoTheBody() throws Exception {
        AppTestSupport.start();
        // The last fixture article is opened by slug.
        List<JsonObject> all = AppTestSupport.stubList("articles");
        // tearDown pauses the screen, which reads the article the slug load handed on
        ArticleDetailActivity activity = open("articleSlug", all.get(all.size() - 1).get("slug").getAsString());

        String html = loadedHtml(activity);
        // Shortcodes must come out as HTML: a pullquote paragraph, a YouTube embed src with rel=0
        // and a photo-credit paragraph.
        assertTrue(html, html.contains("<p class=\"pullquote\">Smell them, then stop.</p>"));
        assertTrue(html, html.contains("src=\"https://www.youtube.com/embed/sp1ce5?rel=0\""));
        assertTrue(html, html.contains("class=\"photo-credit\"> Seeds in a dry pan.</p>"));
        // No raw [youtube or [pullquote] markers may remain in the rendered body.
        assertFalse(html, html.contains("[youtube") || html.contains("[pullquote]"));
    }

    @Test
    public void channelBadgeOpensTheChannelFeed() throws Exception {
        AppTestSupport.start();
        JsonObject article = AppTestSupport.stubList("articles").get(1);
        ArticleDetailActivity activity = open("contentId", article.get("id").getAsString());
        loadedHtml(activity);

        // The badge must open the channel feed with fromChannelBadge set and the article's channel
        // passed as a Parcelable.
        activity.findViewById(R.id.fab_channel_badge).performClick();
        Intent feed = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentFeedsActivity.class.getName(), feed.getComponent().getClassName());
        assertTrue(feed.getBooleanExtra("fromChannelBadge", false));
        assertEquals(article.getAsJsonObject("channel").get("id").getAsString(), ((Channel) feed.getParcelableExtra("channel")).id);
    }

    @Test
    public void unknownSlugShowsNotFoundAndLeaves() {
        AppTestSupport.start();
        // A slug the stub does not serve.
        ArticleDetailActivity activity = open("articleSlug", "no-such-article");

        // the cast set-up may show its own dialog first
        String message = activity.getString(R.string.shit_sorry_message);
        // Searches every shown dialog, not just the latest, and waits until a showing AlertDialog
        // carrying the sorry message appears.
        AlertDialog dialog = (AlertDialog) StubServerApplication.awaitValue(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && d.isShowing()
                        && message.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString()))
                .findFirst().orElse(null));
        // The neutral button closes the dialog and, once the looper is idled, finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // onPause reads the article's channel, and no article was found: the screen is left as it is,
        // only taken off the event bus that onStart put it on
        EventBus.getDefault().unregister(activity);
        // Null, so tearDown does not pause and destroy this screen.
        controller = null;
    }
}
