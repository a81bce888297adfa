/*
 * Collects analytics attributes through chainable setters and turns them into one key/value map.
 * Each setter stores a string (setLocked turns a boolean into "yes" or "no") and returns the same
 * builder. build() then copies each non-null, non-empty field into the data map under a fixed key,
 * and adds custom dimensions last. The returned map is the builder's own field and is kept between
 * calls. A key written by an earlier build() stays even if its field is later set to null or "",
 * and changes a caller makes to the returned map are seen by the builder.
 */
package com.torderex.sharedcode.utils.analytics;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsDataBuilder {

    /**
     * Null and "" both mean "not set" to build(). Several map keys differ from the field names,
     * for example screeName is written as "screenName", mvpd as "MVPD" and displayAdImpressions as
     * "displayAdImpression", so search by key when matching reports to fields.
     */
    private String screeName,
            mvpd,
            locale,
            channel,
            show,
            topics,
            articleUID,
            title,
            contributors,
            displayType,
            deepLinkUrl,
            episode,
            season,
            locked,
            contentType,
            VMSID,
            category,
            label,
            value,
            itemIndex,
            displayAdImpressions,
            displayAdClick;

    /**
     * Output map filled by build(); entries are only ever added or overwritten here, never
     * removed, so it grows across repeated builds.
     */
    private HashMap<String, Object> data = new HashMap<>();

    /**
     * Extra key/value pairs gathered by setCustomDimension and setCustomDimensions; a repeated key
     * keeps only the latest value.
     */
    private HashMap<String, Object> customDimensions = new HashMap<>();


    /**
     * Adds the set fields, then the custom dimensions, and returns the same map instance each time
     * rather than a new one.
     */
    public HashMap<String, Object> build() {

        // The same null-and-empty check guards each field, so setting "" cannot clear a key that
        // an earlier build() already put in data.
        if (this.screeName != null && !this.screeName.isEmpty()) {
            data.put("screenName", this.screeName);
        }

        if (this.mvpd != null && !this.mvpd.isEmpty()) {
            data.put("MVPD", this.mvpd);
        }

        if (this.locale != null && !this.locale.isEmpty()) {
            data.put("locale", this.locale);
        }

        if (this.channel != null && !this.channel.isEmpty()) {
            data.put("Channel", this.channel);
        }

        if (this.show != null && !this.show.isEmpty()) {
            data.put("Show", this.show);
        }

        if (this.topics != null && !this.topics.isEmpty()) {
            data.put("Topics", this.topics);
        }

        if (this.articleUID != null && !this.articleUID.isEmpty()) {
            data.put("ArticleUID", this.articleUID);
        }

        if (this.title != null && !this.title.isEmpty()) {
            data.put("Title", this.title);
        }

        if (this.contributors != null && !this.contributors.isEmpty()) {
            data.put("Contributors", this.contributors);
        }

        if (this.displayType != null && !this.displayType.isEmpty()) {
            data.put("DisplayType", this.displayType);
        }

        if (this.deepLinkUrl != null && !this.deepLinkUrl.isEmpty()) {
            data.put("DeepLinkUrl", this.deepLinkUrl);
        }

        if (this.VMSID != null && !this.VMSID.isEmpty()) {
            data.put("VMSID", this.VMSID);
        }

        if (this.episode != null && !this.episode.isEmpty()) {
            data.put("Episode", this.episode);
        }

        if (this.season != null && !this.season.isEmpty()) {
            data.put("Season", this.season);
        }

        if (this.locked != null && !this.locked.isEmpty()) {
            data.put("Locked", this.locked);
        }

        if (this.contentType != null && !this.contentType.isEmpty()) {
            data.put("ContentType", this.contentType);
        }

        if (this.category != null && !this.category.isEmpty()) {
            data.put("category", this.category);
        }

        if (this.label != null && !this.label.isEmpty()) {
            data.put("label", this.label);
        }

        if (this.value != null && !this.value.isEmpty()) {
            data.put("value", this.value);
        }

        if (this.displayAdImpressions != null && !this.displayAdImpressions.isEmpty()) {
            data.put("displayAdImpression", this.displayAdImpressions);
        }

        if (this.displayAdClick != null && !this.displayAdClick.isEmpty()) {
            data.put("displayAdClick", this.displayAdClick);
        }

        if (this.itemIndex != null && !this.itemIndex.isEmpty()) {
            data.put("itemIndex", this.itemIndex);
        }

        // Custom dimensions are written after the fixed keys, so a custom entry such as "Title"
        // replaces the Title field's value. The size check only skips an empty loop.
        if (customDimensions.size() != 0) {

            for (Map.Entry<String, Object> entry : customDimensions.entrySet()) {
                data.put(entry.getKey(), entry.getValue());
            }

        }

        return data;

    }

    public AnalyticsDataBuilder setScreeName(String screeName) {
        this.screeName = screeName;
        return this;
    }

    public AnalyticsDataBuilder setMvpd(String mvpd) {
        this.mvpd = mvpd;
        return this;
    }

    public AnalyticsDataBuilder setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public AnalyticsDataBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public AnalyticsDataBuilder setShow(String show) {
        this.show = show;
        return this;
    }

    public AnalyticsDataBuilder setTopics(String topics) {
        this.topics = topics;
        return this;
    }

    public AnalyticsDataBuilder setArticleUID(String articleUID) {
        this.articleUID = articleUID;
        return this;
    }

    public AnalyticsDataBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AnalyticsDataBuilder setContributors(String contributors) {
        this.contributors = contributors;
        return this;
    }

    public AnalyticsDataBuilder setDisplayType(String displayType) {
        this.displayType = displayType;
        return this;
    }

    public AnalyticsDataBuilder setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
        return this;
    }

    public AnalyticsDataBuilder setVMSID(String VMSID) {
        this.VMSID = VMSID;
        return this;
    }

    public AnalyticsDataBuilder setEpisode(String episode) {
        this.episode = episode;
        return this;
    }

    public AnalyticsDataBuilder setSeason(String season) {
        this.season = season;
        return this;
    }

    /**
     * Once this has been called, Locked is never empty, so build() includes it from then on.
     */
    public AnalyticsDataBuilder setLocked(boolean locked) {
        this.locked = locked ? "yes" : "no";
        return this;
    }

    public AnalyticsDataBuilder setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public AnalyticsDataBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public AnalyticsDataBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public AnalyticsDataBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    public AnalyticsDataBuilder setDisplayAdImpressions(String displayAdImpressions) {
        this.displayAdImpressions = displayAdImpressions;
        return this;
    }

    public AnalyticsDataBuilder setDisplayAdClick(String displayAdClick) {
        this.displayAdClick = displayAdClick;
        return this;
    }

    /**
     * A null pair is ignored. A pair whose key is already present replaces the earlier value,
     * since HashMap.put overwrites.
     */
    public AnalyticsDataBuilder setCustomDimension(Pair<String, Object> data) {
        if (data != null) {
            customDimensions.put(data.first, data.second);
        }
        return this;
    }

    /**
     * Null or empty maps are ignored; otherwise all entries are copied in, overriding any equal
     * keys set earlier.
     */
    public AnalyticsDataBuilder setCustomDimensions(HashMap<String, Object> data) {
        if (data != null && data.size() >= 1) {
            customDimensions.putAll(data);
        }
        return this;
    }

    public AnalyticsDataBuilder setItemIndex(String index) {
        this.itemIndex = index;
        return this;
    }


}
