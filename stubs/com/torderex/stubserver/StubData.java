// Stand-in for the content API's data: the small data set that ContentApiServer answers from (topics,
// channels, shows with seasons and episodes, videos with clips, articles, contributors, collections,
// screens, carousel items, features, scheduled segments, TV providers). Built in code so that nested
// copies (a video's episode, season and show) agree with the top-level records. JSON field names are
// those of the app's Gson models.
package com.torderex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.torderex.sharedcode.networking.domain.ApiWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StubData {
    static final long DAY = 24L * 3600 * 1000;

    final String base;
    final long now;
    final List<JsonObject> channels = new ArrayList<>();
    final List<JsonObject> topics = new ArrayList<>();
    final List<JsonObject> contributors = new ArrayList<>();
    final List<JsonObject> shows = new ArrayList<>();
    final List<JsonObject> seasons = new ArrayList<>();
    final List<JsonObject> videos = new ArrayList<>();
    final List<JsonObject> articles = new ArrayList<>();
    final List<JsonObject> collections = new ArrayList<>();
    final List<JsonObject> features = new ArrayList<>();
    final List<JsonObject> carousel = new ArrayList<>();
    final List<JsonObject> screens = new ArrayList<>();
    /** Times of scheduled segments are offsets from the request time (ms): start, end. */
    final List<JsonObject> segments = new ArrayList<>();
    final Map<String, long[]> segmentTimes = new HashMap<>();
    /** Views per video or article id: popular and trending are ranked by them. */
    final Map<String, Integer> views = new HashMap<>();
    /** Country code to {tier-1 ids, custom provider ids, blocked ids}. */
    final Map<String, String[][]> providers = new HashMap<>();
    /** Network address prefix to {country, region}, for the geo lookup. */
    final Map<String, String[]> geo = new HashMap<>();
    /** Field names a stream-concurrency session request carries (the concurrency metadata). */
    final List<String> sessionMetadata = new ArrayList<>(List.of("hba_status"));
    final JsonObject configuration;

    private int serial;

    StubData(String base, long now) {
        this.base = base;
        this.now = now;

        JsonObject tv = channel("57a204098cb727dec794c6a3", "SharedCode TV", "sharedcode-tv", "#f5c400");
        JsonObject news = channel(null, "News", "news", "#d32f2f");
        JsonObject food = channel(null, "Food", "food", "#388e3c");

        JsonObject doc = topic("57a204be8cb727dec79528cb", "Documentary", true);
        JsonObject music = topic(null, "Music", true);
        JsonObject cooking = topic(null, "Cooking", false);
        JsonObject science = topic(null, "Science", false);

        JsonObject ada = contributor("Ada", "Reyes");
        JsonObject sam = contributor("Sam", "Okafor");
        JsonObject lena = contributor("Lena", "Holm");

        // show: channel, topic, host, episodes per season; episodes after the first of the main channel are locked
        JsonObject nightShift = show("Night Shift", "Night workers across one city, from dusk to dawn.", tv, doc, ada, new int[]{2, 2}, 40);
        JsonObject soundCheck = show("Sound Check", "Bands on the road, before the doors open.", tv, music, sam, new int[]{3}, 20);
        JsonObject fieldReport = show("Field Report", "Reporters follow one story each week.", news, science, lena, new int[]{2}, 12);
        JsonObject streetFood = show("Street Food", "Cooks who feed a city from the curb.", food, cooking, sam, new int[]{2}, 6);

        article("How a night market feeds ten thousand people", food, cooking, sam, 2, false, "en_us", 900);
        article("The lab that listens to glaciers", news, science, lena, 3, false, "en_us", 700);
        article("Behind the soundboard on a ten-city tour", tv, music, sam, 4, true, "en_us", 1500);
        article("What the night shift sees", tv, doc, ada, 5, false, "en_us", 1200);
        article("Five spices every kitchen needs", food, cooking, ada, 8, false, "en_us", 300);
        article("Le marché de nuit", food, cooking, sam, 9, false, "fr_ca", 50);

        JsonObject free = collection("Free Episodes", "free-episodes");
        for (JsonObject v : videos) {
            if (!v.get("locked").getAsBoolean() && isEpisode(v)) {
                addItem(free, "video", v, v.get("title").getAsString());
            }
        }
        JsonObject picks = collection("Staff Picks", "staff-picks");
        addItem(picks, "show", shallow(fieldReport), "Watch the series");
        addItem(picks, "show", shallow(streetFood), "Watch the series");
        addItem(picks, "article", articles.get(1), "Read");
        addItem(picks, "video", videos.get(videos.size() - 1), "Watch");

        features.add(obj("id", id(9), "title", "Free to watch", "position", 0,
                "collection_items", arr(new JsonPrimitive(free.get("id").getAsString()))));
        features.add(obj("id", id(9), "title", "Our picks", "position", 1,
                "collection_items", arr(new JsonPrimitive(picks.get("id").getAsString()))));

        carousel(nightShift, null, "New season");
        carousel(null, firstEpisode(soundCheck), "Watch now");
        carousel(streetFood, null, "Free to watch");

        segment("live", nightShift, "Live now", -10 * 60000L, 50 * 60000L);
        segment("upcoming", soundCheck, "Up next", 50 * 60000L, 110 * 60000L);
        segment("upcoming", fieldReport, "Later tonight", 110 * 60000L, 170 * 60000L);

        // A screen's layout is chosen by a keyword of the slug asked for ("" matches every slug).
        screen("latest", "Latest", module("hero", "", "/homepage_carousel_items", 0),
                module("grid", "The latest", "/latest?locked=false", 2));
        screen("popular", "Popular", module("hero", "", "/popular", 0));
        screen("", "Watch", module("hero", "", "/homepage_carousel_items", 0),
                module("carousel", "Featured shows", "/shows_featured", 1),
                module("carousel", "Free episodes", "/collections/" + free.get("id").getAsString(), 2),
                module("grid", "Watch free", "/latest?locked=false", 3),
                module("carousel", "Popular", "/popular", 4),
                module("carousel", "Trending", "/trending", 5),
                module("carousel", "Documentaries", "/shows?topic_id=" + doc.get("id").getAsString(), 6),
                module("carousel", "Playlists", "/features", 7));

        providers.put("us", new String[][]{{"cableco", "fibernet", "metrotv"}, {"hometown"}, {"oldcable"}});
        providers.put("ca", new String[][]{{"northcable", "prairienet"}, {}, {}});
        geo.put("127.", new String[]{"US", "NY"});
        geo.put("0:0:0:0:0:0:0:1", new String[]{"US", "NY"});
        geo.put("10.", new String[]{"CA", "QC"});

        // The players run their lock and region checks only for the channel whose slug is the site the
        // API client names; this show's second-season episode is locked. The channel is left out of
        // the channel list, so the lists other screens show keep their entries.
        JsonObject gated = channel(null, "Late Night", ApiWrapper.VICELAND_SITE, "#7b1fa2");
        channels.remove(gated);
        show("Night Owls", "Callers to a late radio show.", gated, music, lena, new int[]{1, 1}, 4);
        videos.get(videos.size() - 1).addProperty("locked", true);

        configuration = obj("tv_requestor_id", "", "tv_section_visible", true, "featured_section_visible", true,
                "query_parameters", obj("platform", "android"));

        // added last so the ids above stay as they were: a third cooking article (related lists need
        // two besides the one shown) whose body holds shortcodes
        article("Toast your spices first", food, cooking, ada, 12, false, "en_us", 100);
        articles.get(articles.size() - 1).addProperty("body", "<p>Whole seeds, a dry pan, two minutes.</p>"
                + "[pullquote]Smell them, then stop.[/pullquote]"
                + "[caption id='attachment_1' width='640']<img src='" + base + "images/spices/default.png' width='640' height='360' /> Seeds in a dry pan.[/caption]"
                + "<p>[youtube src='https://www.youtube.com/embed/sp1ce5' width='640' height='360']</p>");
        // A show of the main channel without episodes, added last: its shows' fetch order is not A-Z.
        show("Late Call", "Callers who phone in after midnight.", tv, music, ada, new int[]{}, 5);
    }

    // region builders

    private String id(int kind) {
        return String.format("5e%02x%020x", kind, ++serial);
    }

    private JsonObject images(JsonObject o) {
        String stem = base + "images/" + o.get("id").getAsString() + "/";
        for (String crop : new String[]{"", "_1_1", "_2_3", "_16_9", "_10_3", "_10_4", "_7_10"}) {
            o.addProperty("thumbnail_url" + crop, stem + (crop.isEmpty() ? "default" : crop.substring(1)) + ".png");
        }
        return o;
    }

    private JsonObject channel(String id, String name, String slug, String color) {
        JsonObject c = images(obj("id", id != null ? id : id(1), "name", name, "slug", slug, "color", color,
                "url", "https://sharedcode.example/" + slug, "summary_text", name + " from SharedCode."));
        c.addProperty("badge_url", base + "images/" + c.get("id").getAsString() + "/badge.png");
        c.addProperty("light_logo_url", base + "images/" + c.get("id").getAsString() + "/light.png");
        c.addProperty("dark_logo_url", base + "images/" + c.get("id").getAsString() + "/dark.png");
        channels.add(c);
        return c;
    }

    private JsonObject topic(String id, String name, boolean featured) {
        String slug = name.toLowerCase();
        JsonObject t = images(obj("id", id != null ? id : id(2), "name", name, "slug", slug, "display_name", name));
        t.addProperty("is_featured", featured);
        topics.add(t);
        return t;
    }

    private JsonObject contributor(String first, String last) {
        String slug = (first + "-" + last).toLowerCase();
        JsonObject c = images(obj("id", id(3), "first_name", first, "last_name", last, "full_name", first + " " + last,
                "slug", slug, "twitter_username", slug, "public_url", "https://sharedcode.example/contributor/" + slug));
        contributors.add(c);
        return c;
    }

    private JsonObject show(String title, String dek, JsonObject channel, JsonObject topic, JsonObject host,
                            int[] episodesPerSeason, int baseViews) {
        String slug = title.toLowerCase().replace(' ', '-');
        JsonObject s = images(obj("id", id(4), "title", title, "slug", slug, "dek", dek, "summary", dek,
                "url", "https://sharedcode.example/show/" + slug, "promotional_text", "New episodes weekly",
                "nsfw", false, "nsfb", false, "channel", shallow(channel), "primary_topic", shallow(topic),
                "topics", arr(shallow(topic)), "contributors", arr(shallow(host))));
        s.add("lede", images(obj("id", id(4), "alt_text", title, "caption", dek, "credit", "SharedCode")));
        shows.add(s);
        boolean locking = channel == channels.get(0);
        int count = 0;
        long latest = 0;
        JsonArray seasonList = new JsonArray();
        for (int n = 0; n < episodesPerSeason.length; n++) {
            JsonObject season = obj("id", id(5), "season_number", n + 1, "show", shallow(s));
            seasons.add(season);
            seasonList.add(shallow(season));
            for (int e = 1; e <= episodesPerSeason[n]; e++) {
                JsonObject episode = obj("id", id(6), "episode_number", e, "season", season.deepCopy());
                long published = now - (long) (10 * (episodesPerSeason.length - n) - e) * DAY;
                latest = Math.max(latest, published);
                boolean locked = locking && count > 0;
                count++;
                video(title + " S" + (n + 1) + " E" + e, "full_length", locked, episode, channel, topic, host,
                        published, 1320, baseViews + e);
                if (n == 0 && e == 1) {
                    video(title + ": trailer", "trailer", false, episode, channel, topic, host, published, 95, baseViews * 2);
                    video(title + ": behind the scenes", "extra_scene", false, episode, channel, topic, host,
                            published + DAY, 240, baseViews / 2);
                }
            }
        }
        s.addProperty("episode_count", count);
        s.addProperty("latest_video_publish_date", Long.toString(latest));
        s.add("seasons", seasonList);
        return s;
    }

    private void video(String title, String type, boolean locked, JsonObject episode, JsonObject channel,
                       JsonObject topic, JsonObject host, long published, int duration, int viewCount) {
        String slug = title.toLowerCase().replaceAll("[^a-z0-9]+", "-");
        JsonObject v = images(obj("id", id(7), "title", title, "slug", slug, "dek", "From " + episode.getAsJsonObject("season")
                        .getAsJsonObject("show").get("title").getAsString() + ".", "locked", locked, "video_type", type,
                "body", "<p>" + title + ".</p>", "summary", title, "rating", "TV-14", "locale", "en_us",
                "url", "https://sharedcode.example/video/" + slug, "nsfw", false, "nsfb", false,
                "publish_date", published, "air_date", published, "duration", duration, "vms_id", id(8),
                "channel", shallow(channel), "episode", episode, "primary_topic", shallow(topic), "topics", arr(shallow(topic)),
                "contributions", arr(obj("role", "Host", "contributor", shallow(host)))));
        v.addProperty("original_id", v.get("id").getAsString());
        videos.add(v);
        views.put(v.get("id").getAsString(), viewCount);
    }

    private void article(String title, JsonObject channel, JsonObject topic, JsonObject author, int daysAgo,
                         boolean videoLede, String locale, int viewCount) {
        String slug = title.toLowerCase().replaceAll("[^a-z0-9]+", "-");
        StringBuilder body = new StringBuilder();
        for (int p = 1; p <= 3; p++) {
            body.append("<p>").append(title).append(", part ").append(p).append(". Reported by ")
                    .append(author.get("full_name").getAsString()).append(".</p>");
        }
        JsonObject a = images(obj("id", id(10), "title", title, "slug", slug, "dek", "A story from " + channel.get("name").getAsString() + ".",
                "summary", title + ".", "body", body.toString(), "locale", locale, "display_type", videoLede ? "video-lede" : "standard",
                "word_count", Integer.toString(body.toString().split(" ").length), "nsfw", false, "nsfb", false,
                "publish_date", now - daysAgo * DAY, "url", "https://sharedcode.example/article/" + slug,
                "suggested_tweet", title, "channel", shallow(channel), "primary_topic", shallow(topic),
                "topics", arr(shallow(topic)), "contributions", arr(obj("role", "Writer", "contributor", shallow(author)))));
        a.addProperty("web_id", a.get("id").getAsString());
        if (videoLede) {
            JsonObject lede = videos.get(0);
            // the player takes the video id from the last 24 characters of the embed URL
            a.add("embed_data", obj("id", id(10), "type", "video", "url", "https://video.torderex.com/en_us/video/"
                    + lede.get("id").getAsString(), "thumbnail_url", lede.get("thumbnail_url").getAsString(), "html", ""));
        }
        articles.add(a);
        views.put(a.get("id").getAsString(), viewCount);
    }

    private JsonObject collection(String title, String slug) {
        JsonObject c = images(obj("id", id(11), "title", title, "slug", slug, "dek", title, "summary", title,
                "url", "https://sharedcode.example/collection/" + slug, "publish_date", Long.toString(now - DAY)));
        c.addProperty("original_id", id(11));
        c.add("collection_items", new JsonArray());
        collections.add(c);
        return c;
    }

    private void addItem(JsonObject collection, String kind, JsonObject content, String button) {
        JsonArray items = collection.getAsJsonArray("collection_items");
        JsonObject item = obj("id", id(12), "position", items.size(), "display_title", content.has("title")
                ? content.get("title").getAsString() : content.get("name").getAsString(), "label", kind, "button_text", button);
        for (String crop : new String[]{"", "_1_1", "_2_3", "_16_9", "_10_3", "_10_4", "_7_10"}) {
            item.add("thumbnail_url" + crop, content.get("thumbnail_url" + crop));
        }
        item.add(kind, content.deepCopy());
        items.add(item);
    }

    private void carousel(JsonObject show, JsonObject video, String label) {
        JsonObject content = show != null ? show : video;
        JsonObject c = images(obj("id", id(13), "title", content.get("title").getAsString(), "label", label,
                "locale_scope", "en_us", "distribution_scope", "app"));
        c.add(show != null ? "show" : "video", show != null ? shallow(show) : video.deepCopy());
        c.add("mobile_hero", images(obj("id", id(13), "alt_text", label, "caption", c.get("title").getAsString(), "credit", "SharedCode")));
        carousel.add(c);
    }

    private void segment(String type, JsonObject show, String cta, long startOffset, long endOffset) {
        JsonObject s = obj("id", id(14), "event_id", id(14), "locale_id", "en_us", "event_type", type,
                "title", show.get("title").getAsString(), "dek", show.get("dek").getAsString(),
                "promotional_text", "Tonight on SharedCode TV", "cta_text", cta,
                "cta_url", "https://sharedcode.example/show/" + show.get("slug").getAsString(), "video", firstEpisode(show));
        s.add("home_app_lede", show.get("lede"));
        s.add("show_web_lede", show.get("lede"));
        segments.add(s);
        segmentTimes.put(s.get("id").getAsString(), new long[]{startOffset, endOffset});
    }

    private JsonObject module(String type, String title, String path, int position) {
        return obj("module_id", id(15), "module_type", type, "title", title, "position", Integer.toString(position),
                "api_items_path", path, "api_items_url", base + "v1" + path);
    }

    private void screen(String keyword, String name, JsonObject... modules) {
        JsonArray items = new JsonArray();
        for (JsonObject m : modules) {
            items.add(m);
        }
        screens.add(obj("id", id(16), "slug", keyword, "name", name, "platform_scope", "app", "items", items));
    }

    // endregion

    JsonObject firstEpisode(JsonObject show) {
        for (JsonObject v : videos) {
            if (isEpisode(v) && show.get("id").getAsString().equals(Query.text(v, "episode.season.show.id"))) {
                return v;
            }
        }
        return null;
    }

    static boolean isEpisode(JsonObject v) {
        String type = v.get("video_type").getAsString();
        return type.equals("full_length") || type.equals("part");
    }

    /** A copy without the lists that would nest records in each other. */
    static JsonObject shallow(JsonObject o) {
        JsonObject c = o.deepCopy();
        for (String key : new String[]{"seasons", "contributors", "topics", "collection_items"}) {
            c.remove(key);
        }
        return c;
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonArray arr(JsonElement... elements) {
        JsonArray a = new JsonArray();
        for (JsonElement e : elements) {
            a.add(e);
        }
        return a;
    }

    static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(value.toString());
    }
}
