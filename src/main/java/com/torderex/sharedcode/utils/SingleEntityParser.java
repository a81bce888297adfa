/*
 * Turns the attribute text of bracketed embed shortcodes in article bodies (tweets, videos,
 * images, Facebook cards, captions and pull quotes) into small public data holders. Callers use
 * the regex constants and the patterns map to find each kind of tag, then pass the matched text to
 * the parse method for that kind. Each parse method follows the same path: optionally rewrite
 * quotes, run Shortcake.parse, request named attributes with addElement, and copy the resulting
 * map into a new holder. When toHashMap yields null, the holder comes back with default fields
 * rather than null. No state is kept between calls beyond the static pattern constants and map.
 */
package com.torderex.sharedcode.utils;

import com.carrotcreative.shortcake.Shortcake;

import java.util.HashMap;

import timber.log.Timber;

public class SingleEntityParser {

    /**
     * Each embed pattern matches '[', the tag name, then one or more characters other than ']'
     * captured as group 1, then ']'. For [youtube src="x" width="5"], group 1 is ` src="x"
     * width="5"`. A bare [youtube] does not match, because the group needs at least one character.
     */
    public static final String YOUTUBE_PATTERN = "\\[youtube([^\\]]+)\\]";
    public static final String VIMEO_PATTERN = "\\[vimeo([^\\]]+)\\]";
    public static final String LIVELEAK_PATTERN = "\\[liveleak([^\\]]+)\\]";
    public static final String FACEBOOK_CARD_PATTERN = "\\[facebook_card([^\\]]+)\\]";
    public static final String DAILYMOTION_PATTERN = "\\[daily_motion([^\\]]+)\\]";
    public static final String LIVESTREAM_PATTERN = "\\[livestream([^\\]]+)\\]";
    public static final String INSTAGRAM_PATTERN = "\\[instagram([^\\]]+)\\]";
    public static final String BODY_IMAGE_PATTERN = "\\[body_image([^\\]]+)\\]";
    public static final String OOYALA_PATTERN = "\\[ooyala([^\\]]+)\\]";
    public static final String TWEET_PATTERN = "\\[tweet([^\\]]+)\\]";
    public static final String VINE_PATTERN = "\\[vine([^\\]]+)\\]";
    public static final String SOUNDCLOUD_PATTERN = "\\[soundcloud([^\\]]+)\\]";

    /**
     * The pull quote body is captured as group 1 and cannot contain ']'. For
     * [pullquote]Hi[/pullquote], the group is "Hi".
     */
    public static final String PULLQUOTE_PATTERN = "\\[pullquote]([^\\]]+)\\[/pullquote]";
    /**
     * Group 1 holds the caption tag's attributes and group 2 the text between the tags. Neither
     * may contain ']', so a caption body holding another shortcode does not match.
     */
    public static final String CAPTION_PATTERN = "\\[caption([^\\]]+)\\]([^\\]]+)\\[/caption]";

    /**
     * Matches any bracketed tag. The lazy .*? gives up as much as it can, so group 1 takes
     * everything after '['. For [vine src="a"], group 1 is `vine src="a"`.
     */
    public static final String META_PATTERN = "\\[.*?([^\\]]+)\\]";

    public static final String IFRAME_PATTERN = "<iframe>([^\\]]+)\\]</iframe>";


    /**
     * Maps each constant's name to its regex for the fourteen tag kinds added below. The map is
     * public and mutable and is filled once, when the class loads.
     */
    public static final HashMap<String, String> patterns = new HashMap<>();

    static {
        // Attach all patterns to parse
        patterns.put("YOUTUBE_PATTERN", YOUTUBE_PATTERN);
        patterns.put("VIMEO_PATTERN", VIMEO_PATTERN);
        patterns.put("LIVELEAK_PATTERN", LIVELEAK_PATTERN);
        patterns.put("FACEBOOK_CARD_PATTERN", FACEBOOK_CARD_PATTERN);
        patterns.put("DAILYMOTION_PATTERN", DAILYMOTION_PATTERN);
        patterns.put("LIVESTREAM_PATTERN", LIVESTREAM_PATTERN);
        patterns.put("INSTAGRAM_PATTERN", INSTAGRAM_PATTERN);
        patterns.put("BODY_IMAGE_PATTERN", BODY_IMAGE_PATTERN);
        patterns.put("OOYALA_PATTERN", OOYALA_PATTERN);
        patterns.put("TWEET_PATTERN", TWEET_PATTERN);
        patterns.put("VINE_PATTERN", VINE_PATTERN);
        patterns.put("SOUNDCLOUD_PATTERN", SOUNDCLOUD_PATTERN);
        patterns.put("PULLQUOTE_PATTERN", PULLQUOTE_PATTERN);
        patterns.put("CAPTION_PATTERN", CAPTION_PATTERN);
    }

    /**
     * Parses a tweet shortcode. "tweet text" is rewritten to "tweet_text" first, so the attribute
     * name is one token matching the addElement name below. tweet_id goes through Long.parseLong,
     * so a missing or non-numeric id throws NumberFormatException.
     */
    public static ArticleTwitterData parseArticleTwitterData(String text) {
        String tempText = text.replace("tweet text", "tweet_text");
        Shortcake shortcode = Shortcake.parse(tempText);

        HashMap<String, String> elements = shortcode.addElement("tweet_text").addElement("byline")
            .addElement("user_id").addElement("tweet_id").addElement("tweet_visual_time")
            .toHashMap();

        ArticleTwitterData data = new ArticleTwitterData();
        if (elements != null) {
            data.mTweetText = elements.get("tweet_text");
            // Strips the first em dash followed by a space, then everything from the first " (" to
            // the last ")", because the .* is greedy. For example, "— Name (@handle)" becomes
            // "Name".
            data.mUserName = elements.get("byline").replaceFirst("\\u2014 ", "")
                .replaceFirst(" \\(.*\\)", "");
            data.mUserID = elements.get("user_id");
            data.mTweetID = Long.parseLong(elements.get("tweet_id"));
            data.mTweetVisualTime = elements.get("tweet_visual_time");
        }

        return data;
    }

    /**
     * Single quotes become double quotes before parsing, so attributes quoted either way reach
     * Shortcake in one form. The URL is passed through ApiHelper.getURLFromApiURL, but the ID is
     * cut from the raw src.
     */
    public static ArticleStandardData parseArticleYoutubeData(String text) {
        String tempText = text.replace("'", "\"");
        Shortcake shortcode = Shortcake.parse(tempText);

        HashMap<String, String> elements = shortcode.addElement("src").addElement("width")
            .addElement("height").toHashMap();

        ArticleStandardData data = new ArticleStandardData();
        if (elements != null) {
            data.mURL = ApiHelper.getURLFromApiURL(elements.get("src"));
            data.mID = getYoutubeIDFromURL(elements.get("src"));
            data.mWidth = elements.get("width");
            data.mHeight = elements.get("height");
        }

        return data;
    }

    public static String getYoutubeIDFromURL(String url) {
        // Drops everything up to the last "embed/" (the .* is greedy), then the query string:
        // ".../embed/abc123?rel=0" gives "abc123". A URL without "embed/" keeps its prefix.
        return url.replaceFirst(".*embed/", "").replaceFirst("\\?.*", "");
    }

    public static String getSrcFromIFrame(String iframe) {
        // Keeps the text between src=" and " width, so src must be double quoted and followed
        // directly by a width attribute. `<iframe src="X" width="5">` gives "X"; any other
        // attribute order leaves the tail in place.
        return iframe.replaceFirst(".*src=\"", "").replaceFirst("\" width.*", "");
    }

    public static ArticleStandardData parseArticleBodyImageData(String text) {
        // The Java literal "\\\"" is a backslash-escaped quote, which replaceAll emits as a plain
        // double quote, so this matches the replace calls in the sibling methods. Here src is kept
        // as is, with no ApiHelper conversion and no ID.
        String tempText = text.replaceAll("'", "\\\"");
        Shortcake shortcode = Shortcake.parse(tempText);

        HashMap<String, String> elements = shortcode.addElement("src").addElement("width")
            .addElement("height").toHashMap();

        ArticleStandardData data = new ArticleStandardData();
        if (elements != null) {
            data.mURL = elements.get("src");
            data.mWidth = elements.get("width");
            data.mHeight = elements.get("height");
        }

        return data;
    }

    /**
     * Uses the same quote rewriting as the YouTube path. The ID is taken from the raw src, while
     * the URL is converted.
     */
    public static ArticleStandardData parseArticleInstagramData(String text) {
        String tempText = text.replace("'", "\"");
        tempText = tempText.replace("tweet text", "tweet_text");
        Shortcake shortcode = Shortcake.parse(tempText);

        HashMap<String, String> elements = shortcode.addElement("src").addElement("width")
            .addElement("height").toHashMap();

        ArticleStandardData data = new ArticleStandardData();
        if (elements != null) {
            data.mID = getInstagramIDFromUrl(elements.get("src"));
            data.mURL = ApiHelper.getURLFromApiURL(elements.get("src"));
            data.mWidth = elements.get("width");
            data.mHeight = elements.get("height");
        }

        return data;
    }

    private static String getInstagramIDFromUrl(String url) {
        // For example, ".../p/AbC/embed/" becomes "AbC".
        return url.replaceFirst(".*instagram.com/p/", "").replaceFirst("/embed/.*", "");
    }

    /**
     * Ooyala text is parsed without quote rewriting. Boolean.parseBoolean is true only for a
     * case-insensitive "true", so a missing auto_play or skip_ads becomes false.
     */
    public static ArticleOoyalaData parseArticleOoyalaData(String text) {
        Shortcake shortcode = Shortcake.parse(text);

        HashMap<String, String> elements = shortcode.addElement("player_id").addElement("content_id")
            .addElement("auto_play").addElement("skip_ads").toHashMap();

        ArticleOoyalaData data = new ArticleOoyalaData();
        if (elements != null) {
            data.mPlayerID = elements.get("player_id");
            data.mContentID = elements.get("content_id");
            data.mAutoPlay = Boolean.parseBoolean(elements.get("auto_play"));
            data.mSkipAds = Boolean.parseBoolean(elements.get("skip_ads"));
        }

        return data;
    }

    /**
     * Parsed without quote rewriting, and src is kept unchanged as the URL.
     */
    public static ArticleStandardData parseArticleLiveLeakData(String text) {
        Shortcake shortcode = Shortcake.parse(text);

        HashMap<String, String> elements = shortcode.addElement("src").addElement("width")
            .addElement("height").toHashMap();

        ArticleStandardData data = new ArticleStandardData();
        if (elements != null) {
            data.mURL = elements.get("src");
            data.mID = getLiveLeakIDFromURL(elements.get("src"));
            data.mWidth = elements.get("width");
            data.mHeight = elements.get("height");
        }

        return data;
    }

    private static String getLiveLeakIDFromURL(String src) {
        // Keeps what follows the last '=': ".../ll_embed?f=abc" gives "abc".
        return src.replaceFirst(".*=", "");
    }

    public static ArticleStandardData parseArticleVimeoData(String text) {
        Shortcake shortcode = Shortcake.parse(text);

        HashMap<String, String> elements = shortcode.addElement("src").addElement("width")
            .addElement("height").toHashMap();

        ArticleStandardData data = new ArticleStandardData();
        if (elements != null) {
            data.mURL = elements.get("src");
            data.mID = getVimeoIDFromURL(elements.get("src"));
            data.mWidth = elements.get("width");
            data.mHeight = elements.get("height");
        }

        return data;
    }

    private static String getVimeoIDFromURL(String src) {
        // ".../video/123" gives "123". Any query string after the ID is kept.
        return src.replaceFirst(".*/video/", "");
    }

    /**
     * Follows the same flow as the YouTube parser: the URL is converted and the ID is cut from the
     * raw src with the same rule as Vimeo.
     */
    public static ArticleStandardData parseArticleDailyMotionData(String text) {
        String tempText = text.replace("'", "\"");
        Shortcake shortcode = Shortcake.parse(tempText);

        HashMap<String, String> elements = shortcode.addElement("src").addElement("width")
            .addElement("height").toHashMap();

        ArticleStandardData data = new ArticleStandardData();
        if (elements != null) {
            data.mURL = ApiHelper.getURLFromApiURL(elements.get("src"));
            data.mID = getDailyMotionIDFromURL(elements.get("src"));
            data.mWidth = elements.get("width");
            data.mHeight = elements.get("height");
        }

        return data;
    }

    private static String getDailyMotionIDFromURL(String src) {
        return src.replaceFirst(".*/video/", "");
    }

    /**
     * Requests href, width, user_href and byline, with no height. The text is parsed as given,
     * with no quote rewriting.
     */
    public static ArticleFacebookCardData parseArticleFacebookCardData(String text) {
        Shortcake shortcode = Shortcake.parse(text);

        HashMap<String, String> elements = shortcode.addElement("href").addElement("width")
            .addElement("user_href").addElement("byline").toHashMap();

        ArticleFacebookCardData data = new ArticleFacebookCardData();
        if (elements != null) {
            data.mHref = elements.get("href");
            data.mUserHref = elements.get("user_href");
            data.mWidth = elements.get("width");
            data.byline = elements.get("byline");
        }

        return data;
    }

    public static ArticleStandardData parseArticleLiveStreamVideoData(String text) {
        String tempText = text.replace("'", "\"");
        Shortcake shortcode = Shortcake.parse(tempText);

        HashMap<String, String> elements = shortcode.addElement("src").addElement("width")
            .addElement("height").toHashMap();

        ArticleStandardData data = new ArticleStandardData();
        if (elements != null) {
            data.mURL = ApiHelper.getURLFromApiURL(elements.get("src"));
            data.mID = getLiveStreamVideoIDFromURL(elements.get("src"));
            data.mWidth = elements.get("width");
            data.mHeight = elements.get("height");
        }

        return data;
    }

    private static String getLiveStreamVideoIDFromURL(String src) {
        // ".../videos/456/player?x=1" gives "456".
        return src.replaceFirst(".*/videos/", "").replaceFirst("/player.*", "");
    }

    public static ArticleStandardData parseArticleVineData(String text) {
        String tempText = text.replace("'", "\"");
        Shortcake shortcode = Shortcake.parse(tempText);

        HashMap<String, String> elements = shortcode.addElement("src").addElement("width")
            .addElement("height").toHashMap();

        ArticleStandardData data = new ArticleStandardData();
        if (elements != null) {
            data.mURL = ApiHelper.getURLFromApiURL(elements.get("src"));
            data.mID = getVineIDFromURL(elements.get("src"));
            data.mWidth = elements.get("width");
            data.mHeight = elements.get("height");
        }

        return data;
    }

    private static String getVineIDFromURL(String src) {
        // ".../v/abc/embed/simple" gives "abc".
        return src.replaceFirst(".*/v/", "").replaceFirst("/embed.*", "");
    }

    /**
     * Fallback parser that also extracts caption or pull-quote text. Unlike the others, it copies
     * an attribute only when present, so a missing src leaves mURL null instead of calling
     * ApiHelper with null.
     */
    public static ArticleStandardData parseArticleGenericData(String text) {
        String tempText = text.replace("'", "\"");
        Shortcake shortcode = Shortcake.parse(tempText);

        HashMap<String, String> elements = shortcode.addElement("src").addElement("width")
            .addElement("height").toHashMap();

        ArticleStandardData data = new ArticleStandardData();
        // [/caption] is checked first, so text holding both closing tags is treated as a caption.
        if (tempText.contains("[/caption]")) {
            // Removes each opening caption tag, each <img ...> tag and the closing tag, leaving
            // only the words: [caption id="a"]<img src="x">A dog[/caption] becomes "A dog". Quotes
            // were rewritten above, so any ' in the caption comes out as ".
            String caption = tempText.replaceAll("\\[caption.*?\\]", "").replaceAll("<img.*?>", "")
                .replace("[/caption]", "");
            Timber.d("CaptionPattern caption: " + caption);
            data.mCaption = caption;
        } else if (tempText.contains("[/pullquote]")) {
            // Only the literal tags are removed; any text outside them stays in the caption.
            String caption = tempText.replace("[pullquote]", "").replace("[/pullquote]", "");
            Timber.d("PullquotePattern caption: " + caption);
            if (caption != null) {
                data.mCaption = caption;
            }

        }

        if (elements != null) {
            // Extract the URL
            if (elements.get("src") != null) {
                data.mURL = ApiHelper.getURLFromApiURL(elements.get("src"));
            }
            if (elements.get("width") != null) {
                data.mWidth = elements.get("width");
            }

            if (elements.get("height") != null) {
                data.mHeight = elements.get("height");
            }
            Timber.d("genericData.mCaption: " + data.mCaption);
        }

        return data;
    }

    /**
     * The holders are plain public fields filled by the parse methods. Fields that are never set
     * stay null, 0 or false.
     */
    static public class ArticleTwitterData {
        public String mUserID;
        public String mTweetVisualTime;
        public String mTweetText;
        public String mUserName;
        public long mTweetID;
    }

    static public class ArticleStandardData {
        public String mURL;
        public String mID;
        public String mWidth;
        public String mHeight;
        public String mCaption;
    }

    static public class ArticleOoyalaData {
        public String mPlayerID;
        public String mContentID;
        public boolean mAutoPlay;
        public boolean mSkipAds;
    }

    static public class ArticleFacebookCardData {
        public String mHref;
        public String mUserHref;
        public String mWidth;
        public String byline;
    }
}
