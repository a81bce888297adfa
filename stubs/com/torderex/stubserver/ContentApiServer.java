// Stand-in for the content API and its servers, which can't be reached from here: one HTTP server
// (JDK com.sun.net.httpserver) on 127.0.0.1 that answers every endpoint the app calls from the data
// set in StubData: the /v1 content endpoints (bearer token required), POST /v1/token (client
// credentials and refresh grants, tokens that expire), the video service's /v1.1/preplay/{id}
// (signed requests) with the playlists and captions it points at, the geo lookup (/geoip), the TV
// provider lists (/tve/providers/{country}), the temp-pass reset and the stream-concurrency sessions
// (/v2/...). The start, the runs and the tests start it and point the app's base-URL preferences at it.
package com.torderex.stubserver;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Serves requests on a cached pool of daemon threads: handle logs each one and routes it by method
 * and path segments, and each branch answers through send, which writes JSON unless a type is
 * given. An uncaught exception becomes a 500, and the exchange is closed in every case. Content
 * answers come from the fixed StubData records, which Query filters, sorts and pages. /v1 needs a
 * bearer token from the map that token fills and that setTokenLifetime and revokeAccessTokens
 * change. pointPreferences stores the signing key that preplay checks signatures against.
 */
public final class ContentApiServer {
    /** Preferences that hold the base URLs of the content API and its servers. */
    public static final String[] BASE_URL_PREFERENCES = {"viceApiEnvironment", "vmsApiEnvironment",
            "geoLookupEnvironment", "tempPassApiEnvironment", "concurrencyApiEnvironment"};
    /** Preference that holds the key the app signs video-service requests with. */
    public static final String SIGNING_KEY_PREFERENCE = "vmsApiKey";

    private static final DateTimeFormatter HTTP_DATE = DateTimeFormatter
            .ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneOffset.UTC);
    private static final Map<String, String> SORT_FIELDS = Collections.singletonMap("episode_number", "episode.episode_number");

    private final HttpServer http;
    private final StubData data;
    private final Gson gson = new Gson();
    private final String signingKey = UUID.randomUUID().toString();
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Boolean> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, long[]> sessions = new LinkedHashMap<>();
    private final Map<String, Integer> tempPassResets = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile int tokenLifetimeSeconds = 3600;
    private volatile int streamLimit = 2;
    private volatile long sessionLifetimeMillis = 10 * 60 * 1000L;
    private final java.util.Set<String> emptyLists = ConcurrentHashMap.newKeySet();

    private ContentApiServer(HttpServer http) {
        this.http = http;
        this.data = new StubData(baseUrl(), System.currentTimeMillis());
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, error("server_error", String.valueOf(e)), null);
            } finally {
                exchange.close();
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-api-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts on 127.0.0.1 at a free port. */
    public static ContentApiServer start() throws IOException {
        return new ContentApiServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Points every base-URL preference at this server and stores the signing key. */
    public void pointPreferences(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : BASE_URL_PREFERENCES) {
            editor.putString(key, baseUrl());
        }
        editor.putString(SIGNING_KEY_PREFERENCE, signingKey).commit();
    }

    public void stop() {
        http.stop(0);
    }

    /** Requests received so far, "METHOD /path?query" (token requests add their grant type). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Access tokens issued from now on expire after this many seconds. */
    public void setTokenLifetime(int seconds) {
        tokenLifetimeSeconds = seconds;
    }

    /** Every access token issued so far stops being accepted; refresh tokens stay valid. */
    public void revokeAccessTokens() {
        accessTokens.clear();
    }

    /** The country and region the geo lookup gives for this machine. */
    public void setGeo(String country, String region) {
        data.geo.put("127.", new String[]{country, region});
        data.geo.put("0:0:0:0:0:0:0:1", new String[]{country, region});
    }

    /** While set, the list of /v1/{kind} (e.g. "screens") comes back empty, as from a server without such records. */
    public void setEmptyList(String kind, boolean empty) {
        if (empty) {
            emptyLists.add(kind);
        } else {
            emptyLists.remove(kind);
        }
    }

    public int tempPassResets(String deviceId) {
        return tempPassResets.getOrDefault(deviceId, 0);
    }

    // region dispatch

    private void handle(HttpExchange ex) throws IOException, GeneralSecurityException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        // empty segments are merged away, as web servers do with "//"
        String[] seg = Arrays.stream(path.split("/")).filter(p -> !p.isEmpty()).toArray(String[]::new);
        String entry = method + " " + ex.getRequestURI();

        if (method.equals("POST") && path.equals("/v1/token")) {
            Map<String, String> form = params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            requests.add(entry + " grant_type=" + form.get("grant_type"));
            token(ex, form);
            return;
        }
        requests.add(entry);
        if (seg.length == 0) {
            send(ex, 404, error("not_found", path), null);
        } else if (seg[0].equals("v1.1") && seg.length == 3 && seg[1].equals("preplay")) {
            preplay(ex, seg[2], q);
        } else if (path.equals("/geoip")) {
            String address = ex.getRemoteAddress().getAddress().getHostAddress();
            for (Map.Entry<String, String[]> e : data.geo.entrySet()) {
                if (address.startsWith(e.getKey())) {
                    send(ex, 200, StubData.obj("data", StubData.obj("country", StubData.obj("code", e.getValue()[0]),
                            "region", StubData.obj("code", e.getValue()[1]))), null);
                    return;
                }
            }
            send(ex, 404, error("not_found", "no location for " + address), null);
        } else if (seg[0].equals("tve") && seg.length == 3 && seg[1].equals("providers")) {
            providers(ex, seg[2]);
        } else if (seg[0].equals("reset-tempass") && method.equals("DELETE")) {
            tempPassReset(ex, q);
        } else if (seg[0].equals("v2")) {
            concurrency(ex, method, seg);
        } else if (seg[0].equals("images") && seg.length == 3) {
            image(ex, seg[1], seg[2]);
        } else if (seg[0].equals("media") && seg.length == 3) {
            media(ex, seg[1], seg[2]);
        } else if (seg[0].equals("ads")) {
            send(ex, 200, "<VAST version=\"3.0\"/>", "application/xml");
        } else if (seg[0].equals("v1") && seg.length >= 2) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Long expiry = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7)) : null;
            if (expiry == null || expiry < System.currentTimeMillis()) {
                send(ex, 401, error("invalid_token", "missing, unknown or expired access token"), null);
                return;
            }
            JsonElement result = content(seg, q, ex);
            if (result != null && result.isJsonArray() && !ex.getResponseHeaders().containsKey("X-Total-Count")) {
                ex.getResponseHeaders().set("X-Total-Count", Integer.toString(result.getAsJsonArray().size()));
            }
            send(ex, result == null ? 404 : 200, result == null ? error("not_found", path) : result, null);
        } else {
            send(ex, 404, error("not_found", path), null);
        }
    }

    // endregion

    // region content API (/v1)

    private JsonElement content(String[] seg, Map<String, String> q, HttpExchange ex) {
        String kind = seg[1];
        String id = seg.length > 2 ? seg[2] : null;
        String sub = seg.length > 3 ? seg[3] : null;
        if (id == null && emptyLists.contains(kind)) {
            return new JsonArray();
        }
        switch (kind) {
            case "configuration":
                return data.configuration;
            case "features":
                return list(ex, q, "topics".equals(id) ? featuredTopics() : data.features);
            case "scheduled_segments":
                List<JsonObject> states = new ArrayList<>();
                long now = System.currentTimeMillis();
                for (JsonObject s : data.segments) {
                    long[] t = data.segmentTimes.get(s.get("id").getAsString());
                    if (t[1] > 0) {
                        JsonObject copy = s.deepCopy();
                        copy.addProperty("start_time", now + t[0]);
                        copy.addProperty("end_time", now + t[1]);
                        states.add(copy);
                    }
                }
                return list(ex, q, Query.sort(states, "start_time", SORT_FIELDS));
            case "homepage_carousel_items":
                return list(ex, q, data.carousel);
            case "articles":
                if (id != null) {
                    return find(data.articles, id);
                }
                return list(ex, q, articles(q));
            case "topics":
                if (id == null) {
                    return list(ex, q, Query.filter(data.topics, q.get("slug"), "slug"));
                }
                if ("articles".equals(sub)) {
                    q.put("topic_id", id);
                    return list(ex, q, articles(q));
                }
                return find(data.topics, id);
            case "contributors":
                if (id == null) {
                    return list(ex, q, Query.filter(data.contributors, q.get("slug"), "slug"));
                }
                if (sub == null) {
                    return find(data.contributors, id);
                }
                return list(ex, q, Query.filter(byKind(sub, q), id, "contributions.contributor.id", "contributors.id"));
            case "channels":
                if (id == null) {
                    return list(ex, q, Query.filter(data.channels, q.get("slug"), "slug"));
                }
                if ("shows".equals(sub)) {
                    return list(ex, q, Query.filter(data.shows, id, "channel.id"));
                }
                return find(data.channels, id);
            case "collections":
                if (id == null) {
                    List<JsonObject> found = Query.filter(data.collections, q.get("slug"), "slug");
                    return list(ex, q, Query.filter(found, q.get("original_id"), "original_id"));
                }
                JsonObject collection = find(data.collections, id);
                if (collection != null && "collection_items".equals(sub)) {
                    return collection.get("collection_items");
                }
                return collection;
            case "modules":
                JsonObject screen = screenFor(q.get("slug"));
                List<JsonObject> modules = new ArrayList<>();
                for (JsonElement item : screen.getAsJsonArray("items")) {
                    JsonObject m = item.getAsJsonObject();
                    modules.add(StubData.obj("id", m.get("module_id"), "slug", q.get("slug"), "module_type", m.get("module_type"),
                            "title", m.get("title"), "position", Integer.parseInt(m.get("position").getAsString())));
                }
                return list(ex, q, modules);
            case "latest":
                boolean videos = "videos".equals(q.get("type"));
                List<JsonObject> latest = videos ? videos(q) : articles(q);
                return list(ex, q, wrap(Query.sort(latest, "-publish_date", SORT_FIELDS), videos ? "video" : "article", "data"));
            case "must_read":
                return list(ex, q, wrap(Query.sort(articles(q), "-publish_date", SORT_FIELDS), "article", "article"));
            case "popular":
            case "trending":
                boolean ofVideos = "videos".equals(q.get("type")) || kind.equals("trending");
                List<JsonObject> ranked = ofVideos ? videos(q) : articles(q);
                if (kind.equals("trending")) {
                    ranked.removeIf(r -> r.get("publish_date").getAsLong() < data.now - 30 * StubData.DAY);
                }
                ranked.sort((a, b) -> data.views.get(b.get("id").getAsString()) - data.views.get(a.get("id").getAsString()));
                return list(ex, q, wrap(ranked, ofVideos ? "video" : "article", "data"));
            case "related":
                JsonObject article = "articles".equals(id) && sub != null ? find(data.articles, sub) : null;
                if (article == null) {
                    return null;
                }
                q.put("topic_id", String.join(",", Query.values(article, "topics.id")));
                List<JsonObject> related = articles(q);
                related.removeIf(r -> r.get("id").getAsString().equals(sub));
                return list(ex, q, related);
            case "screens":
                if (id != null) {
                    return find(data.screens, id);
                }
                JsonObject matched = screenFor(q.get("slug")).deepCopy();
                matched.addProperty("slug", q.get("slug"));
                return StubData.arr(matched);
            case "seasons":
                return list(ex, q, Query.filter(data.seasons, q.get("show_id"), "show.id"));
            case "shows":
                if (id != null) {
                    return find(data.shows, id);
                }
                List<JsonObject> shows = Query.filter(data.shows, q.get("slug"), "slug");
                shows = Query.filter(shows, q.get("topic_id"), "primary_topic.id", "topics.id");
                shows = Query.filter(shows, q.get("channel_id"), "channel.id");
                return list(ex, q, Query.sort(shows, q.get("sort"), SORT_FIELDS));
            case "shows_featured":
                return list(ex, q, Query.sort(data.shows, "-latest_video_publish_date", SORT_FIELDS));
            case "videos":
                if (id == null) {
                    return list(ex, q, Query.sort(videos(q), q.get("sort"), SORT_FIELDS));
                }
                JsonObject video = find(data.videos, id);
                if (video != null && "related".equals(sub)) {
                    q.put("show_id", Query.text(video, "episode.season.show.id"));
                    List<JsonObject> others = videos(q);
                    others.removeIf(r -> r.get("id").getAsString().equals(id));
                    return list(ex, q, others);
                }
                return video;
            default:
                return null;
        }
    }

    private List<JsonObject> articles(Map<String, String> q) {
        List<JsonObject> out = Query.locale(data.articles, q.get("locale"));
        out = Query.filter(out, q.get("slug"), "slug");
        out = Query.filter(out, q.get("channel_id"), "channel.id");
        out = Query.filter(out, q.get("section_id"), "section.id");
        return Query.filter(out, q.get("topic_id"), "primary_topic.id", "topics.id");
    }

    private List<JsonObject> videos(Map<String, String> q) {
        List<JsonObject> out = Query.locale(data.videos, q.get("locale"));
        out = Query.filter(out, q.get("slug"), "slug");
        out = Query.filter(out, q.get("episode_id"), "episode.id");
        out = Query.filter(out, q.get("season_id"), "episode.season.id");
        out = Query.filter(out, q.get("show_id"), "episode.season.show.id");
        out = Query.filter(out, q.get("channel_id"), "channel.id");
        out = Query.filter(out, q.get("section_id"), "section.id");
        out = Query.filter(out, q.get("topic_id"), "primary_topic.id", "topics.id");
        out = Query.filter(out, q.get("locked"), "locked");
        // types the data set doesn't know (e.g. a display mode) don't narrow the list
        String types = q.get("video_type");
        if (types != null && !Query.filter(data.videos, types, "video_type").isEmpty()) {
            out = Query.filter(out, types, "video_type");
        }
        return out;
    }

    private List<JsonObject> byKind(String kind, Map<String, String> q) {
        return kind.equals("articles") ? articles(q) : kind.equals("videos") ? videos(q) : new ArrayList<>(data.shows);
    }

    private List<JsonObject> featuredTopics() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : data.topics) {
            if (t.get("is_featured").getAsBoolean()) {
                out.add(t);
            }
        }
        return out;
    }

    private JsonObject screenFor(String slug) {
        for (JsonObject s : data.screens) {
            if (slug != null && slug.contains(s.get("slug").getAsString())) {
                return s;
            }
        }
        return data.screens.get(data.screens.size() - 1);
    }

    private static List<JsonObject> wrap(List<JsonObject> records, String type, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            out.add(StubData.obj("id", r.get("id"), "type", type, field, r));
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> records, String id) {
        for (JsonObject r : records) {
            if (r.get("id").getAsString().equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** One page of the records; X-Total-Count is the number before paging. */
    private static JsonArray list(HttpExchange ex, Map<String, String> q, List<JsonObject> records) {
        ex.getResponseHeaders().set("X-Total-Count", Integer.toString(records.size()));
        return Query.page(records, intParam(q, "page", 1), intParam(q, "per_page", 25));
    }

    // endregion

    // region token, video service, providers, temp pass, concurrency

    private void token(HttpExchange ex, Map<String, String> form) {
        String grant = form.get("grant_type");
        if (!form.containsKey("client_id") || !form.containsKey("client_secret") || grant == null) {
            send(ex, 400, error("invalid_request", "client_id, client_secret and grant_type are required"), null);
            return;
        }
        if (grant.equals("refresh_token")) {
            if (form.get("token") == null || refreshTokens.remove(form.get("token")) == null) {
                send(ex, 401, error("invalid_token", "unknown refresh token"), null);
                return;
            }
        } else if (!grant.equals("client_credentials")) {
            send(ex, 400, error("unsupported_grant_type", grant), null);
            return;
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, System.currentTimeMillis() + tokenLifetimeSeconds * 1000L);
        refreshTokens.put(refresh, true);
        send(ex, 200, StubData.obj("access_token", access, "token_type", "bearer", "expires_in", tokenLifetimeSeconds,
                "refresh_token", refresh), null);
    }

    private void preplay(HttpExchange ex, String vmsId, Map<String, String> q) throws GeneralSecurityException {
        String signature = q.get("signature");
        String expires = q.get("expires");
        if (signature == null || expires == null || q.get("rn") == null) {
            send(ex, 403, error("forbidden", "signature, expires and rn are required"), null);
            return;
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(signingKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder expected = new StringBuilder();
        for (byte b : mac.doFinal(("/v1.1/preplay/" + vmsId + "?expires=" + expires + "&rn=" + q.get("rn")).getBytes(StandardCharsets.UTF_8))) {
            expected.append(String.format("%02x", b));
        }
        if (!expected.toString().equals(signature) || Long.parseLong(expires) * 1000 < System.currentTimeMillis()) {
            send(ex, 403, error("forbidden", "bad or expired signature"), null);
            return;
        }
        JsonObject video = videoByVmsId(vmsId);
        if (video == null) {
            send(ex, 404, error("not_found", vmsId), null);
            return;
        }
        String media = baseUrl() + "media/" + vmsId + "/";
        JsonArray subtitles = new JsonArray();
        if (StubData.isEpisode(video)) {
            String created = Instant.ofEpochMilli(video.get("publish_date").getAsLong()).toString();
            subtitles.add(StubData.obj("_id", vmsId + "-en", "created", created, "updated", created, "path", "en.vtt",
                    "url", media + "en.vtt", "languages", StubData.arr(StubData.obj("_id", "en", "created", created,
                            "updated", created, "language_code", "en", "name", "English"))));
        }
        send(ex, 200, StubData.obj("playURL", media + "master.m3u8", "imaURL", baseUrl() + "ads/" + vmsId + ".xml",
                "subtitleURLs", subtitles), null);
    }

    private JsonObject videoByVmsId(String vmsId) {
        for (JsonObject v : data.videos) {
            if (v.get("vms_id").getAsString().equals(vmsId) || v.get("id").getAsString().equals(vmsId)) {
                return v;
            }
        }
        return null;
    }

    private void media(HttpExchange ex, String vmsId, String file) {
        JsonObject video = videoByVmsId(vmsId);
        long seconds = video == null ? 0 : video.get("duration").getAsLong();
        String type = "application/vnd.apple.mpegurl";
        String body;
        if (video == null) {
            send(ex, 404, error("not_found", vmsId), null);
            return;
        } else if (file.equals("master.m3u8")) {
            body = "#EXTM3U\n" + (StubData.isEpisode(video) ? "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"English\","
                    + "LANGUAGE=\"en\",AUTOSELECT=YES,URI=\"subs_en.m3u8\"\n#EXT-X-STREAM-INF:BANDWIDTH=800000,"
                    + "RESOLUTION=640x360,SUBTITLES=\"subs\"\n" : "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\n")
                    + "video.m3u8\n";
        } else if (file.equals("video.m3u8") || file.equals("subs_en.m3u8")) {
            body = "#EXTM3U\n#EXT-X-TARGETDURATION:" + seconds + "\n#EXT-X-PLAYLIST-TYPE:VOD\n"
                    + "#EXTINF:" + seconds + ",\n" + (file.startsWith("subs") ? "en.vtt" : "video.ts") + "\n#EXT-X-ENDLIST\n";
        } else if (file.equals("video.ts")) {
            // the one segment: no picture or sound is served, so it holds no packets
            type = "video/mp2t";
            body = "";
        } else if (file.equals("en.vtt")) {
            type = "text/vtt";
            body = String.format("WEBVTT\n\n00:00:00.000 --> %02d:%02d:%02d.000\n%s\n", seconds / 3600, seconds / 60 % 60,
                    seconds % 60, video.get("title").getAsString());
        } else {
            send(ex, 404, error("not_found", file), null);
            return;
        }
        send(ex, 200, body, type);
    }

    private void providers(HttpExchange ex, String country) {
        String[][] lists = data.providers.get(country.toLowerCase());
        if (lists == null) {
            send(ex, 404, error("not_found", country), null);
            return;
        }
        JsonArray custom = new JsonArray();
        for (String id : lists[1]) {
            custom.add(StubData.obj("id", StubData.obj("visible", true, "value", id),
                    "displayName", StubData.obj("visible", true, "value", id.substring(0, 1).toUpperCase() + id.substring(1)),
                    "iFrameRequired", StubData.obj("visible", false, "value", false)));
        }
        send(ex, 200, StubData.obj("tier-1", gson.toJsonTree(lists[0]), "custom-providers", custom,
                "blocked", gson.toJsonTree(lists[2])), null);
    }

    private void tempPassReset(HttpExchange ex, Map<String, String> q) {
        if (ex.getRequestHeaders().getFirst("Authorization") == null) {
            send(ex, 401, error("unauthorized", "bearer token required"), null);
        } else if (q.get("device_id") == null || q.get("mvpd_id") == null) {
            send(ex, 400, error("invalid_request", "device_id and mvpd_id are required"), null);
        } else {
            tempPassResets.merge(q.get("device_id"), 1, Integer::sum);
            send(ex, 204, null, null);
        }
    }

    private void concurrency(HttpExchange ex, String method, String[] seg) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            send(ex, 401, error("unauthorized", "basic authentication required"), null);
            return;
        }
        if (seg.length == 2 && seg[1].equals("metadata")) {
            send(ex, 200, gson.toJsonTree(data.sessionMetadata), null);
            return;
        }
        if (seg.length < 4 || !seg[1].equals("sessions")) {
            send(ex, 404, error("not_found", String.join("/", seg)), null);
            return;
        }
        readAll(ex.getRequestBody());
        String owner = seg[2] + "/" + seg[3];
        long now = System.currentTimeMillis();
        synchronized (sessions) {
            for (Iterator<long[]> it = sessions.values().iterator(); it.hasNext(); ) {
                if (it.next()[0] < now) {
                    it.remove();
                }
            }
            String key = seg.length > 4 ? owner + "/" + seg[4] : null;
            if (key == null && method.equals("POST")) {
                long open = sessions.keySet().stream().filter(k -> k.startsWith(owner + "/")).count();
                if (open >= streamLimit) {
                    send(ex, 409, StubData.obj("errors", StubData.arr(StubData.obj("code", "MAX_CONCURRENCY_REACHED",
                            "message", "at most " + streamLimit + " streams at a time"))), null);
                    return;
                }
                String sessionId = UUID.randomUUID().toString();
                sessions.put(owner + "/" + sessionId, new long[]{now + sessionLifetimeMillis});
                ex.getResponseHeaders().set("Location", sessionId);
                sessionHeaders(ex, now);
                send(ex, 201, null, null);
            } else if (key != null && sessions.containsKey(key) && method.equals("POST")) {
                sessions.put(key, new long[]{now + sessionLifetimeMillis});
                sessionHeaders(ex, now);
                send(ex, 200, null, null);
            } else if (key != null && sessions.containsKey(key) && method.equals("DELETE")) {
                sessions.remove(key);
                send(ex, 204, null, null);
            } else {
                send(ex, 404, error("not_found", "no such session"), null);
            }
        }
    }

    private void sessionHeaders(HttpExchange ex, long now) {
        ex.getResponseHeaders().set("Date", HTTP_DATE.format(Instant.ofEpochMilli(now)));
        ex.getResponseHeaders().set("Expires", HTTP_DATE.format(Instant.ofEpochMilli(now + sessionLifetimeMillis)));
    }

    // endregion

    // region plumbing

    private void image(HttpExchange ex, String id, String file) throws IOException {
        String crop = file.replace(".png", "");
        int[] size = crop.equals("1_1") || !crop.contains("_") && !crop.equals("default") ? new int[]{64, 64}
                : crop.equals("2_3") ? new int[]{48, 72} : crop.equals("7_10") ? new int[]{70, 100}
                : crop.equals("10_3") ? new int[]{100, 30} : crop.equals("10_4") ? new int[]{100, 40} : new int[]{96, 54};
        BufferedImage image = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < size[0]; x++) {
            for (int y = 0; y < size[1]; y++) {
                image.setRGB(x, y, y < size[1] * 3 / 4 ? rgb : rgb & 0x7f7f7f);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        ex.getResponseBody().write(png.toByteArray());
    }

    private void send(HttpExchange ex, int code, Object body, String type) {
        try {
            byte[] bytes = body == null ? new byte[0] : (body instanceof JsonElement ? gson.toJson((JsonElement) body)
                    : body.toString()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", (type != null ? type : "application/json") + "; charset=utf-8");
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(bytes);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static JsonObject error(String code, String message) {
        return StubData.obj("code", code, "message", message);
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        try {
            return Integer.parseInt(q.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    // endregion
}
