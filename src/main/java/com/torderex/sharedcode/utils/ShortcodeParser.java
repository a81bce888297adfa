/*
 * Rewrites bracketed shortcodes in an article body into HTML embeds. replaceShortcodesInBodyText
 * takes each regex from SingleEntityParser.patterns in turn and finds its matches in a
 * StringBuilder. trimAround strips the spaces around each match and reports the match's new
 * bounds, and the HTML template is chosen by comparing the regex text against known pattern
 * strings, using data from a matching SingleEntityParser parse method. When ApiHelper reports no
 * connection, each match instead becomes a grey placeholder block, and a final pass swaps any
 * remaining iframe for the same block.
 */
package com.torderex.sharedcode.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class ShortcodeParser {

    /**
     * Bounds returned by trimAround: start is inclusive and end is exclusive, the form that
     * substring and replace expect.
     */
    private static class SubstringPosition {

        public int start;
        public int end;

    }

    /**
     * Deletes the spaces just before the match in place, then shifts endIndex left by the number
     * removed, so the returned bounds still frame the same match text. Example: "ab  [x]" with
     * startIndex 4 and endIndex 7 loses both spaces and becomes "ab[x]", giving start 2 and end 5,
     * and substring(2, 5) is "[x]". Callers must use the returned bounds instead of the matcher's,
     * because the builder has changed.
     */
    public static SubstringPosition trimAround(StringBuilder mutableStringBuilder, int startIndex, int endIndex) {
        int chewIndex = startIndex - 1;
        // Walks backwards; chewIndex can simply decrement after each deletion because the
        // characters before it do not move.
        while (chewIndex >= 0 && mutableStringBuilder.charAt(chewIndex) == ' ') {
            mutableStringBuilder.deleteCharAt(chewIndex);
            chewIndex--;
        }

        SubstringPosition pos = new SubstringPosition();
        pos.start = chewIndex + 1;

        endIndex -= startIndex - pos.start;
        chewIndex = endIndex + 1;
        // chewIndex is not advanced here: each deletion pulls the next character into the same
        // index, so the loop keeps testing that position until it finds a non-space or reaches the
        // end.
        while (chewIndex < mutableStringBuilder.length() && mutableStringBuilder.charAt(chewIndex) == ' ') {
            mutableStringBuilder.deleteCharAt(chewIndex);
        }

        // chewIndex does not change inside the loop above, so this always equals the adjusted
        // endIndex.
        pos.end = chewIndex - 1;

        return pos;
    }

    public static String replaceShortcodesInBodyText(String originalBodyText) {
        // The keys are copied into an array so that the i-th key and its pattern can be fetched by
        // index; they are processed in the map's own iteration order.
        Object keys[] = SingleEntityParser.patterns.keySet().toArray();
        // Leading and trailing whitespace of the whole body is removed before any matching takes
        // place.
        StringBuilder mutableStringBuilder = new StringBuilder(originalBodyText.trim());

        for (int i = 0; i < SingleEntityParser.patterns.size(); i++) {
            // Each pattern is compiled afresh on every call.
            Pattern r = Pattern.compile(SingleEntityParser.patterns.get(keys[i]));

            Matcher m = r.matcher(mutableStringBuilder);
            while (m.find()) {
                SubstringPosition pos = trimAround(mutableStringBuilder, m.start(), m.end());
                // Stays empty when the pattern text equals none of the cases below, so the replace
                // at the end deletes the shortcode.
                String foundItem = "";

                HashMap<String, String> iFrameInfo = new HashMap<>();
                String shortcodeMatch = mutableStringBuilder.substring(pos.start, pos.end);

                // Checked once for each match. With a connection a template is chosen by pattern;
                // without one, the placeholder in the else branch is used.
                if (ApiHelper.isInternetAvailable()) {
                    SingleEntityParser.ArticleStandardData genericShortcodeData;
                    // A switch on String compares with equals, so a map value must match one of
                    // these literals character for character to get a template.
                    switch (SingleEntityParser.patterns.get(keys[i])) {
                        case "\\[ooyala([^\\]]+)\\]":
                            SingleEntityParser.ArticleOoyalaData ooyalaData = SingleEntityParser.parseArticleOoyalaData(shortcodeMatch);
                            // Builds a player script tag, a fixed 268 by 268 div whose id joins
                            // "ooyalaplayer_" and the content ID, and a script that creates the
                            // player inside that div.
                            foundItem = "<div class=\"shortcode-wrapper\"><script src=\"http://player.ooyala.com/v3/"
                                    + ooyalaData.mPlayerID
                                    + "?platform=html5\"></script>"
                                    + "<div id='ooyalaplayer_"
                                    + ooyalaData.mContentID
                                    + "' style='width:268px; height:268px;'></div>"
                                    + "<script>OO.Player.create('ooyalaplayer_"
                                    + ooyalaData.mContentID
                                    + "','"
                                    + ooyalaData.mContentID
                                    + "',{});</script></div>";
                            break;
                        case "\\[livestream([^\\]]+)\\]":
                        case "\\[vine([^\\]]+)\\]":
                        case "\\[liveleak([^\\]]+)\\]":
                        case "\\[daily_motion([^\\]]+)\\]":
                        case "\\[vimeo([^\\]]+)\\]":
                        case "\\[instagram([^\\]]+)\\]":
                        case "\\[soundcloud([^\\]]+)\\]":
                            // Only the livestream shortcode gets scrolling="auto"; the other
                            // embeds grouped here get an empty scrolling attribute and no extra
                            // iframe parameters.
                            if (SingleEntityParser.patterns.get(keys[i]).equals("\\[livestream([^\\]]+)\\]")) {
                                iFrameInfo.put("scrolling", "auto");
                                iFrameInfo.put("iframe_params", "");
                            } else if (SingleEntityParser.patterns.get(keys[i]).equals("\\[livestream([^\\]]+)\\]")) {
                                iFrameInfo.put("iframe_params", "allowtransparency=\"true\"");
                                iFrameInfo.put("scrolling", "");
                            } else {
                                iFrameInfo.put("scrolling", "");
                                iFrameInfo.put("iframe_params", "");
                            }
                            // The parsed width, height and URL are placed into the iframe
                            // attributes as they are, without escaping.
                            genericShortcodeData = SingleEntityParser.parseArticleGenericData(shortcodeMatch);
                            foundItem = "<div class=\"shortcode-wrapper\"><iframe width=\"" + genericShortcodeData.mWidth + "\" " +
                                    "height=\"" + genericShortcodeData.mHeight + "\"" +
                                    "src=\"" + genericShortcodeData.mURL + "\" " +
                                    "frameborder=\"0\" " +
                                    "scrolling=\"" + iFrameInfo.get("scrolling") + "\" " +
                                    iFrameInfo.get("iframe_params") + "></iframe></div>";
                            break;
                        case "\\[tweet([^\\]]+)\\]":
                            SingleEntityParser.ArticleTwitterData twitterData = SingleEntityParser.parseArticleTwitterData(shortcodeMatch);
                            // The tweet becomes a blockquote holding a link to the status URL,
                            // built from the parsed user and tweet IDs.
                            foundItem = "<blockquote class=\"twitter-tweet\" align=\"center\" lang=\"en\"><a href=\"http://twitter.com/" +
                                    twitterData.mUserID +
                                    "/statuses/" + twitterData.mTweetID +
                                    "\"></a></blockquote>";
                            break;
                        case "\\[youtube([^\\]]+)\\]":
                            // Same iframe shape as the grouped embeds, but "?rel=0" is appended to
                            // the URL and the frame allows full screen.
                            genericShortcodeData = SingleEntityParser.parseArticleYoutubeData(shortcodeMatch);
                            foundItem = "<div class=\"shortcode-wrapper\"><iframe width=\""
                                    + genericShortcodeData.mWidth
                                    + "\" height=\""
                                    + genericShortcodeData.mHeight
                                    + "\" "
                                    + "src=\""
                                    + genericShortcodeData.mURL + "?rel=0\""
                                    + " frameborder=\"0\" allowfullscreen></iframe></div>";
                            break;
                        case "\\[body_image([^\\]]+)\\]":
                            String imageUrl;
                            SingleEntityParser.ArticleStandardData articleStandardData;
                            Log.d("alDKFJG", "BODY_IMAGE_PATTERN: " + shortcodeMatch);
                            // The parse result may be null or have no URL. Either case gives an
                            // empty src, and null data also leaves both size attributes empty.
                            articleStandardData = SingleEntityParser.parseArticleBodyImageData(shortcodeMatch);
                            if (articleStandardData != null && articleStandardData.mURL != null) {
                                imageUrl = articleStandardData.mURL;
                                // A URL with no "http" in it, such as one starting with "//", gets
                                // an "https:" prefix; "?resize=640:*" is appended in either case.
                                if (!articleStandardData.mURL.contains("http")) {
                                    imageUrl = "https:" + imageUrl;
                                }
                            } else {
                                imageUrl = "";
                            }
                            foundItem = "<div class=\"shortcode-wrapper\">" +
                                    "<img width=\"100%\" src=\""
                                    + imageUrl
                                    + "?resize=640:*\""
                                    + " data-original-width=\""
                                    + (articleStandardData != null ? articleStandardData.mWidth : "")
                                    + "\" data-original-height=\""
                                    + (articleStandardData != null ? articleStandardData.mHeight : "")
                                    + "\" onClick=\"imageClick(this.src)\""
                                    + "/></div>";
                            break;
                        case "\\[caption([^\\]]+)\\]([^\\]]+)\\[/caption]":
                            SingleEntityParser.ArticleStandardData captionData = SingleEntityParser.parseArticleGenericData(shortcodeMatch);
                            Timber.d("CaptionPattern: " + shortcodeMatch);
                            // Same "https:" prefix rule as body_image. The image is followed by
                            // the caption in a centred photo-credit paragraph, all inside an outer
                            // p.
                            String modifiedImageURL = captionData.mURL;
                            if (!captionData.mURL.contains("http")) {
                                modifiedImageURL = "https:" + modifiedImageURL;
                            }
                            foundItem = "<p>" +
                                    "<div class=\"shortcode-wrapper\">" +
                                    "<img width=\"100%\" src=\""
                                    + modifiedImageURL
                                    + "?resize=640:*\""
                                    + " data-original-width=\""
                                    + captionData.mWidth
                                    + "\" data-original-height=\""
                                    + captionData.mHeight
                                    + "\" onClick=\"imageClick(this.src)\""
                                    + "/></div>";
                            foundItem += "<p style=\"margin-top:1em;" +
                                    "margin-left:auto;" +
                                    "margin-right:auto;\" class=\"photo-credit\">"
                                    + captionData.mCaption + "</p>";
                            foundItem += "</p>";
                            break;
                        case "\\[facebook_card([^\\]]+)\\]":
                            SingleEntityParser.ArticleFacebookCardData cardData = SingleEntityParser.parseArticleFacebookCardData(shortcodeMatch);
                            // The parsed post address is used twice, once as the embed's data-href
                            // and once as the byline link, alongside the parsed user link and
                            // byline text.
                            foundItem = "<div class=\"shortcode-wrapper\"><div class=\"fb-post\" data-href=\""
                                    + cardData.mHref
                                    + "\" data-width=\"268\"></div>" +
                                    "<div class=\"facebook-byline\"><p><a href=\""
                                    + cardData.mHref
                                    + "\">Facebook Post</a> by <a href=\""
                                    + cardData.mUserHref
                                    + "\">"
                                    + cardData.byline
                                    + "</a>.</p></div></div>";
                            break;
                        case "\\[pullquote]([^\\]]+)\\[/pullquote]":
                            SingleEntityParser.ArticleStandardData pullQuoteData = SingleEntityParser.parseArticleGenericData(shortcodeMatch);
                            // The parsed caption text becomes the whole content of the pullquote
                            // paragraph.
                            foundItem = "<p class=\"pullquote\">" + pullQuoteData.mCaption + "</p>";
                            Timber.d("Pullquote SingleEntity: " + foundItem);
                            break;
                    }
                } else {
                    // Offline placeholder: a full-width grey block 200 px tall, used for every
                    // shortcode type.
                    foundItem = "<div style=\"position:relative; width:100%; height:200px; background-color:#8e9399;\"></div>";
                }

                // pos comes from trimAround, so the spaces deleted around the match are gone and
                // the HTML sits directly against the neighbouring text.
                mutableStringBuilder.replace(pos.start, pos.end, foundItem);
            }
        }

        String retVal = mutableStringBuilder.toString();

        // Connectivity is checked again here, separately from the per-match checks above.
        if (!ApiHelper.isInternetAvailable()) {
            while (retVal.contains("<iframe")) {
                // Takes the text from the first "<iframe" through the first "</iframe>"; 9 is the
                // length of "</iframe>", so the closing tag is included.
                String firstIFrame = retVal.substring(retVal.indexOf("<iframe"), retVal.indexOf("</iframe>") + 9);
                // String.replace swaps every identical copy of that iframe at once, and the loop
                // ends when no "<iframe" remains.
                retVal = retVal.replace(firstIFrame, "<div style=\"position:relative; width:100%; height:200px; background-color:#8e9399;\"></div>");
            }
        }

        return retVal;
    }

}
