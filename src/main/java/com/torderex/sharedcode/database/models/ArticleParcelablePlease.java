/*
 * Copies Article fields through a Parcel in one fixed sequence. writeToParcel and readFromParcel
 * are a matched pair: each value must be read at the same position and with the same type it was
 * written. Adding, removing or reordering a field in one method needs the same change in the
 * other. Booleans travel as single bytes and nested models as Parcelables. Each list sits behind a
 * presence byte, so null survives the round trip.
 */
package com.torderex.sharedcode.database.models;

import android.os.Parcel;

import com.torderex.sharedcode.database.jointables.Article_Topic;

import java.util.ArrayList;
import java.util.List;

public class ArticleParcelablePlease {
    /**
     * Writes the base-model fields first, then the article's own fields and nested parcelables,
     * and last the three optional lists.
     */
    public static void writeToParcel(Article model, Parcel dest, int flags) {
        dest.writeLong(model.last_updated);
        dest.writeLong(model.db_id);
        dest.writeString(model.id);
        dest.writeInt(model.indexPosition);
        dest.writeString(model.module_type);
        dest.writeString(model.title);
        dest.writeString(model.slug);
        dest.writeString(model.locale);
        dest.writeString(model.body);
        dest.writeString(model.summary);
        dest.writeString(model.dek);
        dest.writeString(model.suggested_tweet);
        dest.writeString(model.web_id);
        dest.writeString(model.url);
        dest.writeString(model.thumbnail_url);
        dest.writeString(model.thumbnail_url_2_3);
        dest.writeString(model.thumbnail_url_16_9);
        dest.writeString(model.thumbnail_url_10_4);
        dest.writeString(model.thumbnail_url_10_3);
        dest.writeString(model.thumbnail_url_7_10);
        dest.writeString(model.thumbnail_url_1_1);
        // A boolean is written as 1 for true and 0 for false; nsfw comes before nsfb here and in
        // readFromParcel.
        dest.writeByte((byte) (model.nsfw ? 1 : 0));
        dest.writeByte((byte) (model.nsfb ? 1 : 0));
        dest.writeLong(model.publish_date);
        dest.writeString(model.display_type);
        dest.writeString(model.embed_code);
        dest.writeString(model.full_page_iframe_url);
        dest.writeParcelable(model.embed_data, flags);
        dest.writeString(model.word_count);
        dest.writeParcelable(model.channel, flags);
        dest.writeParcelable(model.primary_topic, flags);

        // Each list is preceded by a flag byte. A 1 means the list follows, and a 0 means null,
        // with nothing more written for that list. An empty list still writes 1 followed by an
        // empty list.
        dest.writeByte((byte) ((model.topics != null) ? 1 : 0));
        if (model.topics != null) dest.writeList(model.topics);
        dest.writeByte((byte) ((model.topicRelations != null) ? 1 : 0));
        if (model.topicRelations != null) dest.writeList(model.topicRelations);
        dest.writeByte((byte) ((model.contributions != null) ? 1 : 0));
        if (model.contributions != null) dest.writeList(model.contributions);
    }

    /**
     * Restores fields in exactly the order writeToParcel wrote them, and each nested parcelable is
     * read with its own class's loader.
     */
    public static void readFromParcel(Article model, Parcel source) {
        model.last_updated = source.readLong();
        model.db_id = source.readLong();
        model.id = source.readString();
        model.indexPosition = source.readInt();
        model.module_type = source.readString();
        model.title = source.readString();
        model.slug = source.readString();
        model.locale = source.readString();
        model.body = source.readString();
        model.summary = source.readString();
        model.dek = source.readString();
        model.suggested_tweet = source.readString();
        model.web_id = source.readString();
        model.url = source.readString();
        model.thumbnail_url = source.readString();
        model.thumbnail_url_2_3 = source.readString();
        model.thumbnail_url_16_9 = source.readString();
        model.thumbnail_url_10_4 = source.readString();
        model.thumbnail_url_10_3 = source.readString();
        model.thumbnail_url_7_10 = source.readString();
        model.thumbnail_url_1_1 = source.readString();
        // Any byte other than 1 reads as false.
        model.nsfw = source.readByte() == 1;
        model.nsfb = source.readByte() == 1;
        model.publish_date = source.readLong();
        model.display_type = source.readString();
        model.embed_code = source.readString();
        model.full_page_iframe_url = source.readString();
        model.embed_data = source.readParcelable(EmbedData.class.getClassLoader());
        model.word_count = source.readString();
        model.channel = source.readParcelable(Channel.class.getClassLoader());
        model.primary_topic = source.readParcelable(Topic.class.getClassLoader());

        // Each list is reset to null and replaced only when its flag byte is 1, so a list written
        // as null comes back null, not empty. For example, an article parceled with null
        // contributions reads back with null contributions. getContributions will then query the
        // database for them.
        model.topics = null;
        if (source.readByte() == 1) {
            List<Topic> list = new ArrayList<>();
            source.readList(list, Topic.class.getClassLoader());
            model.topics = list;
        }

        model.topicRelations = null;
        if (source.readByte() == 1) {
            List<Article_Topic> list = new ArrayList<>();
            source.readList(list, Article_Topic.class.getClassLoader());
            model.topicRelations = list;
        }

        model.contributions = null;
        if (source.readByte() == 1) {
            List<Contribution> list = new ArrayList<>();
            source.readList(list, Contribution.class.getClassLoader());
            model.contributions = list;
        }
    }
}
