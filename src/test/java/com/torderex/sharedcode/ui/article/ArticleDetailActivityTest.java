package com.torderex.sharedcode.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.utils.viewwidgets.FullScreenImageActivity;
import com.torderex.stubserver.ContentApiServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void articleByIdShowsTitleAndBodyAndImageTapOpensViewer() throws Exception {
        ContentApiServer server = AppTestSupport.start();
        // the stub server's data set (fields of the stand-in, read as they are)
        Field data = ContentApiServer.class.getDeclaredField("data");
        data.setAccessible(true);
        Object stubData = data.get(server);
        Field articles = stubData.getClass().getDeclaredField("articles");
        articles.setAccessible(true);
        JsonObject article = ((List<JsonObject>) articles.get(stubData)).get(0);
        String title = article.get("title").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("contentId", article.get("id").getAsString());
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.article_detail_content_webview);
        ShadowWebView.LoadDataWithBaseURL loaded = StubServerApplication.awaitValue(() -> shadowOf(webView).getLastLoadDataWithBaseURL());
        assertTrue(loaded.data, loaded.data.contains(title + ", part 2."));
        assertTrue(loaded.data.contains("content_vicenews.css"));
        TextView hero = activity.findViewById(R.id.hero_title_text_view_portrait);
        assertEquals(title, hero.getText().toString());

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
    }
}
