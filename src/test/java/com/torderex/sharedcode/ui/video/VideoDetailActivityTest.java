/*
 * Robolectric tests that open the phone and tablet video detail screens against the stub server
 * and check that playback starts, that locked episodes show the sign-in overlay, that seasons can
 * be picked, that the tablet's playlist and info panels open, and that a new intent, a collection
 * slug, a show id or an unknown id are each handled. setUp starts AppTestSupport and loads the
 * stub "videos" list. The helpers pick a record from that list, open a screen with its id, and
 * keep the ActivityController in a field so that tearDown can shut the screen down before
 * AppTestSupport.reset. Results that arrive later are read through
 * StubServerApplication.awaitValue with a supplier that returns null until they are ready, and an
 * assertNotNull follows.
 */
package com.torderex.sharedcode.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torderex.sharedcode.AppTestSupport;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.StubServerApplication;
import com.torderex.sharedcode.application.ViceApplication;
import com.torderex.sharedcode.networking.domain.ApiWrapper;
import com.torderex.sharedcode.utils.LocaleHelper;
import com.torderex.sharedcode.utils.PreferenceManager;
import com.torderex.sharedcode.utils.auth.ap.adobetemppass.TempPassManager;
import com.torderex.sharedcode.utils.auth.ap.delegates.AdobePassDelegate;

import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    /**
     * The stub server's video records, reloaded for each test. The helpers select from them by
     * field values, so each test needs the stub data to hold a matching record.
     */
    private List<JsonObject> videos;

    @Before
    public void setUp() {
        AppTestSupport.start();
        videos = AppTestSupport.stubList("videos");
    }

    /**
     * Every test sets this, through open or by building the activity itself, because tearDown
     * calls pause on it without a null check.
     */
    private ActivityController<?> controller;

    /**
     * Returns the first record that is locked and whose channel slug equals
     * ApiWrapper.VICELAND_SITE. If there is none it throws an AssertionError, so the test fails
     * with a message instead of a NullPointerException.
     */
    private JsonObject lockedEpisode() {
        for (JsonObject v : videos) {
            if (v.get("locked").getAsBoolean() && v.getAsJsonObject("channel").get("slug").getAsString().equals(ApiWrapper.VICELAND_SITE)) {
                return v;
            }
        }
        throw new AssertionError("no locked episode on the checked channel");
    }

    /**
     * The screen is destroyed before AppTestSupport.reset runs, so the player work it posted does
     * not run against state that has been reset.
     */
    @After
    public void tearDown() {
        // The player's threads post to the main looper; the screen is closed so nothing of it runs on.
        controller.pause().stop().destroy();
        AppTestSupport.reset();
    }

    /**
     * Returns the first record whose video_type and locked flag both match. The AssertionError
     * message is the type that was asked for.
     */
    private JsonObject video(String type, boolean locked) {
        for (JsonObject v : videos) {
            if (v.get("video_type").getAsString().equals(type) && v.get("locked").getAsBoolean() == locked) {
                return v;
            }
        }
        throw new AssertionError(type);
    }

    /**
     * Only "contentId" goes into the intent. setup drives the activity through create, start and
     * resume, and the controller is stored so that tearDown and newIntent can reach it.
     */
    private <T extends Activity> T open(Class<T> screen, JsonObject video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("contentId", video.get("id").getAsString());
        controller = Robolectric.buildActivity(screen, intent).setup();
        return screen.cast(controller.get());
    }

    /**
     * Waits until the supplier yields a player, then requires at least one recorded request path
     * to contain "/v1.1/preplay/". It does not check which video id that request carries.
     */
    private void assertPlays(JsonObject clip, java.util.function.Supplier<Object> player) {
        assertNotNull(StubServerApplication.awaitValue(player::get));
        assertTrue(StubServerApplication.server.requests().stream().anyMatch(r -> r.contains("/v1.1/preplay/")));
    }

    @Test
    public void unlockedClipPlaysFromItsId() {
        // A trailer that is not locked, so playback needs no sign-in.
        JsonObject clip = video("trailer", false);
        VideoDetailActivity activity = open(VideoDetailActivity.class, clip);
        assertPlays(clip, () -> activity.playerManager != null ? activity.playerManager.getPlayer() : null);
        // the playlist and info buttons are the tablet's
        assertEquals(View.GONE, activity.playerManager.getPlayerView().getController().findViewById(R.id.player_control_playlist).getVisibility());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletPlaysClipFromItsId() {
        JsonObject clip = video("trailer", false);
        TabletVideoDetailActivity activity = open(TabletVideoDetailActivity.class, clip);
        assertPlays(clip, () -> activity.playerManager != null ? activity.playerManager.getPlayer() : null);
    }

    /** A US viewer with a TV-provider requestor set up (the setting itself is hidden, so the test sets the requestor). */
    private void usViewerWithRequestor() {
        // The steps run in this order: the stored requestor, the physical locale "us", the
        // committed US API locale, the cleared temp-pass trigger flag and the access enabler's
        // requestor. The main looper is then idled so that work these calls posted has run before
        // a screen opens.
        PreferenceManager.getInstance(ViceApplication.getContext()).getPrefs().edit().putString("tvRequestorId", "test-requestor").commit();
        LocaleHelper.getInstance().setUserPhysicalLocale("us");
        LocaleHelper.getInstance().setApiLocale(Locale.US).commitLocale();
        TempPassManager.getInstance().isTempPassActivateTriggered = false;
        AdobePassDelegate.getInstance().getAccessEnabler().setRequestor("test-requestor");
        ShadowLooper.idleMainLooper();
    }

    /**
     * The overlay only counts once the frame exists and has a parent, which means it has been
     * added to the layout. After that the tag and both sign-in buttons, with their exact labels,
     * are checked.
     */
    private void assertNoAuthOverlay(java.util.function.Supplier<FrameLayout> frame) {
        FrameLayout overlay = StubServerApplication.awaitValue(() -> frame.get() != null && frame.get().getParent() != null ? frame.get() : null);
        assertNotNull(overlay);
        assertEquals("no_auth", overlay.getTag());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.signin_with_temppass).getVisibility());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.signin_with_provider).getVisibility());
        assertEquals("USE A TEMP PASS", ((TextView) overlay.findViewById(R.id.signin_with_temppass)).getText().toString());
        assertEquals("SIGN IN WITH A TV PROVIDER", ((TextView) overlay.findViewById(R.id.signin_with_provider)).getText().toString());
    }

    @Test
    public void lockedEpisodeShowsTheNoAuthOverlay() {
        usViewerWithRequestor();
        VideoDetailActivity activity = open(VideoDetailActivity.class, lockedEpisode());
        assertNoAuthOverlay(() -> activity.noAuthFrame);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletLockedEpisodeShowsTheNoAuthOverlay() {
        usViewerWithRequestor();
        TabletVideoDetailActivity activity = open(TabletVideoDetailActivity.class, lockedEpisode());
        assertNoAuthOverlay(() -> activity.noAuthFrame);
    }

    /**
     * Builds a depth-first string of every TextView's text, each in brackets. For example, a group
     * holding TextViews "A" and a group with "B" gives "[A][B]". For a view that is not a
     * ViewGroup, the loop condition is false at once.
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder(view instanceof TextView ? "[" + ((TextView) view).getText() + "]" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void episodePlaylistPicksEitherSeasonOfTheShow() {
        // Episode titles in the pager have the form "<SHOW> S<season> E<episode>" in upper case,
        // so the show title is upper-cased to match.
        JsonObject first = videos.get(0); // the first episode of the first show, which has two seasons
        String show = first.getAsJsonObject("episode").getAsJsonObject("season").getAsJsonObject("show").get("title").getAsString().toUpperCase();
        VideoDetailActivity activity = open(VideoDetailActivity.class, first);
        // The picker appears in the pager only once the show's seasons have loaded, so the test
        // waits for it.
        View picker = StubServerApplication.awaitValue(() -> activity.viewPager.findViewById(R.id.season_picker_frame));
        assertNotNull(picker);
        assertTrue(texts(activity.viewPager).contains("[" + show + " S1 E2]"));

        picker.performClick();
        // The click opens a dialog, and its list has one row per season. Row 1 is the second
        // season.
        ListView seasons = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals(2, seasons.getAdapter().getCount());
        assertEquals("SEASON 2", seasons.getAdapter().getItem(1).toString());
        // Clicking position 1 selects season 2. The looper is then idled so that the pager
        // rebuilds before its texts are read again.
        seasons.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        String shown = texts(activity.viewPager);
        assertTrue(shown, shown.contains("[" + show + " S2 E1]") && shown.contains("[" + show + " S2 E2]"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletPlaylistPanelListsTheShowsEpisodes() {
        JsonObject first = videos.get(0); // the first episode of the first show, which has two seasons
        String show = first.getAsJsonObject("episode").getAsJsonObject("season").getAsJsonObject("show").get("title").getAsString().toUpperCase();
        TabletVideoDetailActivity activity = open(TabletVideoDetailActivity.class, first);
        // The supplier returns the pager's full text once "S1 E2" appears, so the same snapshot
        // can then be checked for "S1 E1".
        String shown = StubServerApplication.awaitValue(() -> texts(activity.viewPager).contains("[" + show + " S1 E2]") ? texts(activity.viewPager) : null);
        assertNotNull(shown);
        assertTrue(shown, shown.contains("[" + show + " S1 E1]"));
    }

    /** The tablet's control bar over a playing video opens the playlist panel and the info window. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletControlBarOpensThePlaylistAndInfoPanels() {
        JsonObject first = videos.get(0);
        String show = first.getAsJsonObject("episode").getAsJsonObject("season").getAsJsonObject("show").get("title").getAsString();
        // This is the record titled "<show> S1 E2" without upper-casing. Its vms_id is what the
        // preplay request must carry after the entry is tapped. The get() throws if the stub data
        // has no such record.
        JsonObject next = videos.stream().filter(v -> v.get("title").getAsString().equals(show + " S1 E2")).findFirst().get();
        TabletVideoDetailActivity activity = open(TabletVideoDetailActivity.class, first);
        assertNotNull(StubServerApplication.awaitValue(() -> activity.playerManager != null ? activity.playerManager.getPlayer() : null));
        // Waits until the playlist shows the next episode's upper-cased title.
        View entry = StubServerApplication.awaitValue(() -> AppTestSupport.findText(activity.viewPager, show.toUpperCase() + " S1 E2", false));

        View controls = activity.playerManager.getPlayerView().getController();
        View playlistButton = controls.findViewById(R.id.player_control_playlist);
        assertEquals(View.VISIBLE, playlistButton.getVisibility());
        playlistButton.performClick();
        assertTrue(activity.playlistIsShowing);
        // The matched view may be a child text view, so the loop climbs its parents until it
        // reaches the view that handles the click.
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        // The preplay path uses vms_id, not the record's id.
        String preplay = "/v1.1/preplay/" + next.get("vms_id").getAsString();
        assertNotNull(StubServerApplication.awaitValue(() -> StubServerApplication.server.requests().stream()
                .filter(r -> r.contains(preplay)).findFirst().orElse(null)));

        // After the switch, the test waits for a player again before it uses the control bar.
        assertNotNull(StubServerApplication.awaitValue(() -> activity.playerManager != null ? activity.playerManager.getPlayer() : null));
        activity.playerManager.getPlayerView().getController().findViewById(R.id.player_control_info).performClick();
        assertTrue(activity.infoIsShowing);
    }

    /** A reused screen loads the video of the intent it is handed. */
    @Test
    public void newIntentLoadsItsOwnVideo() {
        // The screen first loads a trailer. The same activity is then handed a new intent for an
        // extra_scene record.
        open(VideoDetailActivity.class, video("trailer", false));
        String other = video("extra_scene", false).get("id").getAsString();
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("contentId", other));
        // Passes only if a request for the new id's "/videos/" path is seen, which shows the
        // screen loaded the video from the new intent.
        assertNotNull(StubServerApplication.awaitValue(() -> StubServerApplication.server.requests().stream()
                .filter(r -> r.contains("/videos/" + other)).findFirst().orElse(null)));
    }

    @Test
    public void slugInACollectionPlays() {
        // Finds the "free-episodes" collection and takes the video of its first item. The intent
        // carries that video's slug and the collection id, but no contentId.
        JsonObject free = AppTestSupport.stubList("collections").stream().filter(c -> c.get("slug").getAsString().equals("free-episodes")).findFirst().get();
        JsonObject episode = free.getAsJsonArray("collection_items").get(0).getAsJsonObject().getAsJsonObject("video");
        Bundle context = new Bundle();
        context.putString("collectionId", free.get("id").getAsString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("contentSlug", episode.get("slug").getAsString()).putExtra("feedContextBundle", context);
        controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        VideoDetailActivity activity = (VideoDetailActivity) controller.get();
        assertNotNull(StubServerApplication.awaitValue(() -> activity.playerManager != null ? activity.playerManager.getPlayer() : null));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletOpenedFromAShowIdPlays() {
        Bundle context = new Bundle();
        // The intent holds only the first video's show id inside feedContextBundle, so the screen
        // has to pick a video from the show on its own.
        context.putString("showId", videos.get(0).getAsJsonObject("episode").getAsJsonObject("season").getAsJsonObject("show").get("id").getAsString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabletVideoDetailActivity.class).putExtra("feedContextBundle", context);
        controller = Robolectric.buildActivity(TabletVideoDetailActivity.class, intent).setup();
        TabletVideoDetailActivity activity = (TabletVideoDetailActivity) controller.get();
        assertNotNull(StubServerApplication.awaitValue(() -> activity.playerManager != null ? activity.playerManager.getPlayer() : null));
    }

    @Test
    public void unknownIdShowsNotFound() throws Exception {
        // A record carrying only an id, which is all that open reads from it. The test relies on
        // this id not being in the stub data.
        JsonObject missing = new JsonObject();
        missing.addProperty("id", "5e07ffffffffffffffffffff");
        VideoDetailActivity activity = open(VideoDetailActivity.class, missing);
        // Waits until the latest dialog exists and is showing, then compares its message with the
        // app's not-found string.
        Dialog dialog = StubServerApplication.awaitValue(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.shit_sorry_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
