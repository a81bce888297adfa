/*
 * Maps Article rows to and from DBFlow model containers, which hold column values in a map keyed
 * by name instead of in an Article object. Writes take one of three paths: bindToStatement
 * (positional SQLite binding), bindToContentValues (every column, db_id included) or
 * bindToInsertValues (the same columns without db_id). Reads go through loadFromCursor into the
 * container and then toModel to build an Article. Three related records (embed data, channel and
 * primary topic) are stored only as their db_id, in the embed_id, channel_id and primary_topic_id
 * columns, and are carried in the container as nested data. Booleans pass through DBFlow's Boolean
 * type converter in both directions, and db_id is the key that exists, getPrimaryModelWhere,
 * getAutoIncrementingId and updateAutoIncrement read or write.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Its only state is columnMap, which is filled once and then only read, so one instance can serve
 * any number of containers; every method reads or writes only the container, statement, values or
 * cursor passed to it.
 */
public final class Article$Container extends ModelContainerAdapter<Article> {

    /**
     * Java type for each container key. The keys are field names, so the three relations appear as
     * embed_data, channel and primary_topic with their model classes, not as the embed_id,
     * channel_id and primary_topic_id column names used when binding.
     */
    private final Map<String, Class<?>> columnMap = new HashMap<>();

    {
        // Number and boolean keys are registered with primitive classes, even though the methods
        // below read and cast boxed Long and Boolean values from the container.
        columnMap.put("last_updated", long.class);
        columnMap.put("db_id", long.class);
        columnMap.put("id", String.class);
        columnMap.put("title", String.class);
        columnMap.put("slug", String.class);
        columnMap.put("locale", String.class);
        columnMap.put("body", String.class);
        columnMap.put("summary", String.class);
        columnMap.put("dek", String.class);
        columnMap.put("suggested_tweet", String.class);
        columnMap.put("web_id", String.class);
        columnMap.put("url", String.class);
        columnMap.put("thumbnail_url", String.class);
        columnMap.put("thumbnail_url_2_3", String.class);
        columnMap.put("thumbnail_url_16_9", String.class);
        columnMap.put("thumbnail_url_10_4", String.class);
        columnMap.put("thumbnail_url_10_3", String.class);
        columnMap.put("thumbnail_url_7_10", String.class);
        columnMap.put("thumbnail_url_1_1", String.class);
        columnMap.put("nsfw", boolean.class);
        columnMap.put("nsfb", boolean.class);
        columnMap.put("publish_date", long.class);
        columnMap.put("display_type", String.class);
        columnMap.put("embed_code", String.class);
        columnMap.put("full_page_iframe_url", String.class);
        // These three keys map to model classes rather than column types; the values stored under
        // them are handed to getInstance in the bind methods and in toModel.
        columnMap.put("embed_data", EmbedData.class);
        columnMap.put("word_count", String.class);
        columnMap.put("channel", Channel.class);
        columnMap.put("primary_topic", Topic.class);
    }

    /**
     * Returns null for any name not put in columnMap, including the column names embed_id,
     * channel_id and primary_topic_id.
     */
    @Override
    public final Class<?> getClassForColumn(String column) {
        return columnMap.get(column);
    }

    @Override
    public Class<Article> getModelClass() {
        return Article.class;
    }

    /**
     * Must name the table whose columns the statement positions and ContentValues keys below refer
     * to.
     */
    @Override
    public String getTableName() {
        return "Article";
    }

    /**
     * Binds 28 values to 1-based positions in a fixed order: last_updated, the string columns id
     * through thumbnail_url_1_1, nsfw, nsfb, publish_date, display_type, embed_code,
     * full_page_iframe_url, embed_id, word_count, channel_id and primary_topic_id. db_id gets no
     * position, so this order must stay in step with the column list of the statement being bound;
     * inserting a column in the middle shifts every later index. A null value is bound as SQL NULL
     * instead of being skipped, so a reused statement never keeps the previous row's value at that
     * position.
     */
    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement, ModelContainer<Article, ?> modelContainer) {
        // The casts require the container to hold a boxed Long or a String under each key; a value
        // of any other type throws ClassCastException here.
        Long _last_updated = (Long) modelContainer.getValue("last_updated");
        if (_last_updated != null) {
            sqLiteStatement.bindLong( 1, _last_updated);
        } else {
            sqLiteStatement.bindNull(1);
        }
        // Position 2 comes right after last_updated, because db_id, which is second in columnMap,
        // has no position in this statement.
        String _id = (String) modelContainer.getValue("id");
        if (_id != null) {
            sqLiteStatement.bindString( 2, _id);
        } else {
            sqLiteStatement.bindNull(2);
        }
        String _title = (String) modelContainer.getValue("title");
        if (_title != null) {
            sqLiteStatement.bindString( 3, _title);
        } else {
            sqLiteStatement.bindNull(3);
        }
        String _slug = (String) modelContainer.getValue("slug");
        if (_slug != null) {
            sqLiteStatement.bindString( 4, _slug);
        } else {
            sqLiteStatement.bindNull(4);
        }
        String _locale = (String) modelContainer.getValue("locale");
        if (_locale != null) {
            sqLiteStatement.bindString( 5, _locale);
        } else {
            sqLiteStatement.bindNull(5);
        }
        String _body = (String) modelContainer.getValue("body");
        if (_body != null) {
            sqLiteStatement.bindString( 6, _body);
        } else {
            sqLiteStatement.bindNull(6);
        }
        String _summary = (String) modelContainer.getValue("summary");
        if (_summary != null) {
            sqLiteStatement.bindString( 7, _summary);
        } else {
            sqLiteStatement.bindNull(7);
        }
        String _dek = (String) modelContainer.getValue("dek");
        if (_dek != null) {
            sqLiteStatement.bindString( 8, _dek);
        } else {
            sqLiteStatement.bindNull(8);
        }
        String _suggested_tweet = (String) modelContainer.getValue("suggested_tweet");
        if (_suggested_tweet != null) {
            sqLiteStatement.bindString(9,_suggested_tweet);
        } else {
            sqLiteStatement.bindNull(9);
        }
        String _web_id = (String) modelContainer.getValue("web_id");
        if (_web_id != null) {
            sqLiteStatement.bindString(10,_web_id);
        } else {
            sqLiteStatement.bindNull(10);
        }
        String _url = (String) modelContainer.getValue("url");
        if (_url != null) {
            sqLiteStatement.bindString(11,_url);
        } else {
            sqLiteStatement.bindNull(11);
        }
        String _thumbnail_url = (String) modelContainer.getValue("thumbnail_url");
        if (_thumbnail_url != null) {
            sqLiteStatement.bindString(12,_thumbnail_url);
        } else {
            sqLiteStatement.bindNull(12);
        }
        String _thumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
        if (_thumbnail_url_2_3 != null) {
            sqLiteStatement.bindString(13,_thumbnail_url_2_3);
        } else {
            sqLiteStatement.bindNull(13);
        }
        String _thumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
        if (_thumbnail_url_16_9 != null) {
            sqLiteStatement.bindString(14,_thumbnail_url_16_9);
        } else {
            sqLiteStatement.bindNull(14);
        }
        String _thumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
        if (_thumbnail_url_10_4 != null) {
            sqLiteStatement.bindString(15,_thumbnail_url_10_4);
        } else {
            sqLiteStatement.bindNull(15);
        }
        String _thumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
        if (_thumbnail_url_10_3 != null) {
            sqLiteStatement.bindString(16,_thumbnail_url_10_3);
        } else {
            sqLiteStatement.bindNull(16);
        }
        String _thumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
        if (_thumbnail_url_7_10 != null) {
            sqLiteStatement.bindString(17,_thumbnail_url_7_10);
        } else {
            sqLiteStatement.bindNull(17);
        }
        String _thumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
        if (_thumbnail_url_1_1 != null) {
            sqLiteStatement.bindString(18,_thumbnail_url_1_1);
        } else {
            sqLiteStatement.bindNull(18);
        }
        Object refnsfw = modelContainer.getValue("nsfw");
        // The Boolean converter turns the stored Boolean into its database form, and the cast
        // below requires that form to be an Integer. With DBFlow's Boolean converter, true becomes
        // 1 and false becomes 0, and bindLong widens that value to a long.
        refnsfw = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(refnsfw);
        if (refnsfw != null) {
            sqLiteStatement.bindLong( 19, (Integer) refnsfw);
        } else {
            sqLiteStatement.bindNull(19);
        }
        Object refnsfb = modelContainer.getValue("nsfb");
        refnsfb = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(refnsfb);
        if (refnsfb != null) {
            sqLiteStatement.bindLong( 20, (Integer) refnsfb);
        } else {
            sqLiteStatement.bindNull(20);
        }
        // publish_date is bound as a long directly, with no converter, unlike the two booleans
        // above it.
        Long _publish_date = (Long) modelContainer.getValue("publish_date");
        if (_publish_date != null) {
            sqLiteStatement.bindLong( 21, _publish_date);
        } else {
            sqLiteStatement.bindNull(21);
        }
        String _display_type = (String) modelContainer.getValue("display_type");
        if (_display_type != null) {
            sqLiteStatement.bindString( 22, _display_type);
        } else {
            sqLiteStatement.bindNull(22);
        }
        String _embed_code = (String) modelContainer.getValue("embed_code");
        if (_embed_code != null) {
            sqLiteStatement.bindString( 23, _embed_code);
        } else {
            sqLiteStatement.bindNull(23);
        }
        String _full_page_iframe_url = (String) modelContainer.getValue("full_page_iframe_url");
        if (_full_page_iframe_url != null) {
            sqLiteStatement.bindString( 24, _full_page_iframe_url);
        } else {
            sqLiteStatement.bindNull(24);
        }
        // getInstance wraps the stored embed_data value in an EmbedData container so that its
        // db_id can be read by key. Only that id is written, at position 25, as the foreign key;
        // the related record itself is not written by this method.
        ModelContainer<EmbedData,?> EmbedDatarefembed_data = modelContainer.getInstance(modelContainer.getValue("embed_data"), EmbedData.class);
        if (EmbedDatarefembed_data.getValue("db_id") != null) {
            sqLiteStatement.bindLong( 25, (Long) EmbedDatarefembed_data.getValue("db_id"));
        } else {
            sqLiteStatement.bindNull(25);
        }
        String _word_count = (String) modelContainer.getValue("word_count");
        if (_word_count != null) {
            sqLiteStatement.bindString(26,_word_count);
        } else {
            sqLiteStatement.bindNull(26);
        }
        // Same foreign-key pattern as embed_data: only the channel's db_id is bound, at position
        // 27, and a channel that has no db_id yet is stored as NULL.
        ModelContainer<Channel,?> Channelrefchannel = modelContainer.getInstance(modelContainer.getValue("channel"), Channel.class);
        if (Channelrefchannel.getValue("db_id") != null) {
            sqLiteStatement.bindLong( 27, (Long) Channelrefchannel.getValue("db_id"));
        } else {
            sqLiteStatement.bindNull(27);
        }
        // The primary topic's db_id goes to the last position, 28.
        ModelContainer<Topic,?> Topicrefprimary_topic = modelContainer.getInstance(modelContainer.getValue("primary_topic"), Topic.class);
        if (Topicrefprimary_topic.getValue("db_id") != null) {
            sqLiteStatement.bindLong( 28, (Long) Topicrefprimary_topic.getValue("db_id"));
        } else {
            sqLiteStatement.bindNull(28);
        }
    }

    /**
     * Same values as bindToInsertValues plus db_id, keyed by column name instead of by position.
     * Order does not matter here, but each key string must match a column of the table exactly.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, ModelContainer<Article, ?> modelContainer) {
        // Where bindToStatement calls bindNull, this calls putNull(key), so every column key is
        // present in the ContentValues whether or not it has a value.
        Long _last_updated = (Long) modelContainer.getValue("last_updated");
        if (_last_updated != null) {
            contentValues.put("last_updated", _last_updated);
        } else {
            contentValues.putNull("last_updated");
        }
        // db_id is written only by this bind method; a null db_id becomes an explicit NULL entry,
        // not a missing key.
        Long _db_id = (Long) modelContainer.getValue("db_id");
        if (_db_id != null) {
            contentValues.put("db_id", _db_id);
        } else {
            contentValues.putNull("db_id");
        }
        String _id = (String) modelContainer.getValue("id");
        if (_id != null) {
            contentValues.put("id", _id);
        } else {
            contentValues.putNull("id");
        }
        String _title = (String) modelContainer.getValue("title");
        if (_title != null) {
            contentValues.put("title", _title);
        } else {
            contentValues.putNull("title");
        }
        String _slug = (String) modelContainer.getValue("slug");
        if (_slug != null) {
            contentValues.put("slug", _slug);
        } else {
            contentValues.putNull("slug");
        }
        String _locale = (String) modelContainer.getValue("locale");
        if (_locale != null) {
            contentValues.put("locale", _locale);
        } else {
            contentValues.putNull("locale");
        }
        String _body = (String) modelContainer.getValue("body");
        if (_body != null) {
            contentValues.put("body", _body);
        } else {
            contentValues.putNull("body");
        }
        String _summary = (String) modelContainer.getValue("summary");
        if (_summary != null) {
            contentValues.put("summary", _summary);
        } else {
            contentValues.putNull("summary");
        }
        String _dek = (String) modelContainer.getValue("dek");
        if (_dek != null) {
            contentValues.put("dek", _dek);
        } else {
            contentValues.putNull("dek");
        }
        String _suggested_tweet = (String) modelContainer.getValue("suggested_tweet");
        if (_suggested_tweet != null) {
            contentValues.put("suggested_tweet",_suggested_tweet);
        } else {
            contentValues.putNull("suggested_tweet");
        }
        String _web_id = (String) modelContainer.getValue("web_id");
        if (_web_id != null) {
            contentValues.put("web_id",_web_id);
        } else {
            contentValues.putNull("web_id");
        }
        String _url = (String) modelContainer.getValue("url");
        if (_url != null) {
            contentValues.put("url",_url);
        } else {
            contentValues.putNull("url");
        }
        String _thumbnail_url = (String) modelContainer.getValue("thumbnail_url");
        if (_thumbnail_url != null) {
            contentValues.put("thumbnail_url",_thumbnail_url);
        } else {
            contentValues.putNull("thumbnail_url");
        }
        String _thumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
        if (_thumbnail_url_2_3 != null) {
            contentValues.put("thumbnail_url_2_3",_thumbnail_url_2_3);
        } else {
            contentValues.putNull("thumbnail_url_2_3");
        }
        String _thumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
        if (_thumbnail_url_16_9 != null) {
            contentValues.put("thumbnail_url_16_9",_thumbnail_url_16_9);
        } else {
            contentValues.putNull("thumbnail_url_16_9");
        }
        String _thumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
        if (_thumbnail_url_10_4 != null) {
            contentValues.put("thumbnail_url_10_4",_thumbnail_url_10_4);
        } else {
            contentValues.putNull("thumbnail_url_10_4");
        }
        String _thumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
        if (_thumbnail_url_10_3 != null) {
            contentValues.put("thumbnail_url_10_3",_thumbnail_url_10_3);
        } else {
            contentValues.putNull("thumbnail_url_10_3");
        }
        String _thumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
        if (_thumbnail_url_7_10 != null) {
            contentValues.put("thumbnail_url_7_10",_thumbnail_url_7_10);
        } else {
            contentValues.putNull("thumbnail_url_7_10");
        }
        String _thumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
        if (_thumbnail_url_1_1 != null) {
            contentValues.put("thumbnail_url_1_1",_thumbnail_url_1_1);
        } else {
            contentValues.putNull("thumbnail_url_1_1");
        }
        Object refnsfw = modelContainer.getValue("nsfw");
        // Same conversion as in bindToStatement; put(String, Integer) stores the converted 1 or 0.
        refnsfw = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(refnsfw);
        if (refnsfw != null) {
            contentValues.put("nsfw", (Integer) refnsfw);
        } else {
            contentValues.putNull("nsfw");
        }
        Object refnsfb = modelContainer.getValue("nsfb");
        refnsfb = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(refnsfb);
        if (refnsfb != null) {
            contentValues.put("nsfb", (Integer) refnsfb);
        } else {
            contentValues.putNull("nsfb");
        }
        Long _publish_date = (Long) modelContainer.getValue("publish_date");
        if (_publish_date != null) {
            contentValues.put("publish_date", _publish_date);
        } else {
            contentValues.putNull("publish_date");
        }
        String _display_type = (String) modelContainer.getValue("display_type");
        if (_display_type != null) {
            contentValues.put("display_type", _display_type);
        } else {
            contentValues.putNull("display_type");
        }
        String _embed_code = (String) modelContainer.getValue("embed_code");
        if (_embed_code != null) {
            contentValues.put("embed_code", _embed_code);
        } else {
            contentValues.putNull("embed_code");
        }
        String _full_page_iframe_url = (String) modelContainer.getValue("full_page_iframe_url");
        if (_full_page_iframe_url != null) {
            contentValues.put("full_page_iframe_url", _full_page_iframe_url);
        } else {
            contentValues.putNull("full_page_iframe_url");
        }
        // The relation is written under embed_id, not under the embed_data key that the container
        // and columnMap use.
        ModelContainer<EmbedData,?> EmbedDatarefembed_data = modelContainer.getInstance(modelContainer.getValue("embed_data"), EmbedData.class);
        if (EmbedDatarefembed_data.getValue("db_id") != null) {
            contentValues.put("embed_id", (Long) EmbedDatarefembed_data.getValue("db_id"));
        } else {
            contentValues.putNull("embed_id");
        }
        String _word_count = (String) modelContainer.getValue("word_count");
        if (_word_count != null) {
            contentValues.put("word_count",_word_count);
        } else {
            contentValues.putNull("word_count");
        }
        // channel_id and primary_topic_id follow the same rule as embed_id: each holds the nested
        // container's db_id, or NULL when that id is not set.
        ModelContainer<Channel,?> Channelrefchannel = modelContainer.getInstance(modelContainer.getValue("channel"), Channel.class);
        if (Channelrefchannel.getValue("db_id") != null) {
            contentValues.put("channel_id", (Long) Channelrefchannel.getValue("db_id"));
        } else {
            contentValues.putNull("channel_id");
        }
        ModelContainer<Topic,?> Topicrefprimary_topic = modelContainer.getInstance(modelContainer.getValue("primary_topic"), Topic.class);
        if (Topicrefprimary_topic.getValue("db_id") != null) {
            contentValues.put("primary_topic_id", (Long) Topicrefprimary_topic.getValue("db_id"));
        } else {
            contentValues.putNull("primary_topic_id");
        }
    }

    /**
     * Identical to bindToContentValues except that db_id is left out, so an insert built from
     * these values does not supply db_id; updateAutoIncrement is where an id can be stored back
     * into the container afterward.
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, ModelContainer<Article, ?> modelContainer) {
        // Column for column, this repeats bindToContentValues without db_id. A column added to one
        // bind method also has to be added to the other two, and given the right position in
        // bindToStatement.
        Long _last_updated = (Long) modelContainer.getValue("last_updated");
        if (_last_updated != null) {
            contentValues.put("last_updated", _last_updated);
        } else {
            contentValues.putNull("last_updated");
        }
        String _id = (String) modelContainer.getValue("id");
        if (_id != null) {
            contentValues.put("id", _id);
        } else {
            contentValues.putNull("id");
        }
        String _title = (String) modelContainer.getValue("title");
        if (_title != null) {
            contentValues.put("title", _title);
        } else {
            contentValues.putNull("title");
        }
        String _slug = (String) modelContainer.getValue("slug");
        if (_slug != null) {
            contentValues.put("slug", _slug);
        } else {
            contentValues.putNull("slug");
        }
        String _locale = (String) modelContainer.getValue("locale");
        if (_locale != null) {
            contentValues.put("locale", _locale);
        } else {
            contentValues.putNull("locale");
        }
        String _body = (String) modelContainer.getValue("body");
        if (_body != null) {
            contentValues.put("body", _body);
        } else {
            contentValues.putNull("body");
        }
        String _summary = (String) modelContainer.getValue("summary");
        if (_summary != null) {
            contentValues.put("summary", _summary);
        } else {
            contentValues.putNull("summary");
        }
        String _dek = (String) modelContainer.getValue("dek");
        if (_dek != null) {
            contentValues.put("dek", _dek);
        } else {
            contentValues.putNull("dek");
        }
        String _suggested_tweet = (String) modelContainer.getValue("suggested_tweet");
        if (_suggested_tweet != null) {
            contentValues.put("suggested_tweet",_suggested_tweet);
        } else {
            contentValues.putNull("suggested_tweet");
        }
        String _web_id = (String) modelContainer.getValue("web_id");
        if (_web_id != null) {
            contentValues.put("web_id",_web_id);
        } else {
            contentValues.putNull("web_id");
        }
        String _url = (String) modelContainer.getValue("url");
        if (_url != null) {
            contentValues.put("url",_url);
        } else {
            contentValues.putNull("url");
        }
        String _thumbnail_url = (String) modelContainer.getValue("thumbnail_url");
        if (_thumbnail_url != null) {
            contentValues.put("thumbnail_url",_thumbnail_url);
        } else {
            contentValues.putNull("thumbnail_url");
        }
        String _thumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
        if (_thumbnail_url_2_3 != null) {
            contentValues.put("thumbnail_url_2_3",_thumbnail_url_2_3);
        } else {
            contentValues.putNull("thumbnail_url_2_3");
        }
        String _thumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
        if (_thumbnail_url_16_9 != null) {
            contentValues.put("thumbnail_url_16_9",_thumbnail_url_16_9);
        } else {
            contentValues.putNull("thumbnail_url_16_9");
        }
        String _thumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
        if (_thumbnail_url_10_4 != null) {
            contentValues.put("thumbnail_url_10_4",_thumbnail_url_10_4);
        } else {
            contentValues.putNull("thumbnail_url_10_4");
        }
        String _thumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
        if (_thumbnail_url_10_3 != null) {
            contentValues.put("thumbnail_url_10_3",_thumbnail_url_10_3);
        } else {
            contentValues.putNull("thumbnail_url_10_3");
        }
        String _thumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
        if (_thumbnail_url_7_10 != null) {
            contentValues.put("thumbnail_url_7_10",_thumbnail_url_7_10);
        } else {
            contentValues.putNull("thumbnail_url_7_10");
        }
        String _thumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
        if (_thumbnail_url_1_1 != null) {
            contentValues.put("thumbnail_url_1_1",_thumbnail_url_1_1);
        } else {
            contentValues.putNull("thumbnail_url_1_1");
        }
        // Booleans are converted to Integer before put, exactly as in bindToContentValues, so both
        // paths store nsfw and nsfb in the same form.
        Object refnsfw = modelContainer.getValue("nsfw");
        refnsfw = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(refnsfw);
        if (refnsfw != null) {
            contentValues.put("nsfw", (Integer) refnsfw);
        } else {
            contentValues.putNull("nsfw");
        }
        Object refnsfb = modelContainer.getValue("nsfb");
        refnsfb = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(refnsfb);
        if (refnsfb != null) {
            contentValues.put("nsfb", (Integer) refnsfb);
        } else {
            contentValues.putNull("nsfb");
        }
        Long _publish_date = (Long) modelContainer.getValue("publish_date");
        if (_publish_date != null) {
            contentValues.put("publish_date", _publish_date);
        } else {
            contentValues.putNull("publish_date");
        }
        String _display_type = (String) modelContainer.getValue("display_type");
        if (_display_type != null) {
            contentValues.put("display_type", _display_type);
        } else {
            contentValues.putNull("display_type");
        }
        String _embed_code = (String) modelContainer.getValue("embed_code");
        if (_embed_code != null) {
            contentValues.put("embed_code", _embed_code);
        } else {
            contentValues.putNull("embed_code");
        }
        String _full_page_iframe_url = (String) modelContainer.getValue("full_page_iframe_url");
        if (_full_page_iframe_url != null) {
            contentValues.put("full_page_iframe_url", _full_page_iframe_url);
        } else {
            contentValues.putNull("full_page_iframe_url");
        }
        // Foreign keys come from the nested containers' db_id, so a related record that has no
        // db_id yet is written with a NULL embed_id. A related record only has an id to store here
        // once its db_id is set.
        ModelContainer<EmbedData,?> EmbedDatarefembed_data = modelContainer.getInstance(modelContainer.getValue("embed_data"), EmbedData.class);
        if (EmbedDatarefembed_data.getValue("db_id") != null) {
            contentValues.put("embed_id", (Long) EmbedDatarefembed_data.getValue("db_id"));
        } else {
            contentValues.putNull("embed_id");
        }
        String _word_count = (String) modelContainer.getValue("word_count");
        if (_word_count != null) {
            contentValues.put("word_count",_word_count);
        } else {
            contentValues.putNull("word_count");
        }
        ModelContainer<Channel,?> Channelrefchannel = modelContainer.getInstance(modelContainer.getValue("channel"), Channel.class);
        if (Channelrefchannel.getValue("db_id") != null) {
            contentValues.put("channel_id", (Long) Channelrefchannel.getValue("db_id"));
        } else {
            contentValues.putNull("channel_id");
        }
        ModelContainer<Topic,?> Topicrefprimary_topic = modelContainer.getInstance(modelContainer.getValue("primary_topic"), Topic.class);
        if (Topicrefprimary_topic.getValue("db_id") != null) {
            contentValues.put("primary_topic_id", (Long) Topicrefprimary_topic.getValue("db_id"));
        } else {
            contentValues.putNull("primary_topic_id");
        }
    }

    /**
     * A row counts as saved only when db_id is above 0. A db_id of 0 or negative is treated as not
     * yet inserted, as is a missing db_id.
     */
    @Override
    public boolean exists(ModelContainer<Article, ?> modelContainer) {
            // Example: a row read back with a NULL db_id gets 0 from the getLong call in
            // loadFromCursor, so this reports false for it.
            return (modelContainer.getValue("db_id") != null && (Long) modelContainer.getValue("db_id") > 0);
        }

    /**
     * The condition carries whatever db_id the container holds at call time, null included, so it
     * points at a stored row only after loadFromCursor or updateAutoIncrement has set the id.
     */
    @Override
    public ConditionQueryBuilder<Article> getPrimaryModelWhere(ModelContainer<Article, ?> modelContainer) {
        return new ConditionQueryBuilder<>(Article.class,Condition.column("db_id").is(modelContainer.getValue("db_id")));
    }

    /**
     * Builds a new Article from the container. Plain values are copied only when present, so a key
     * that is missing or null leaves that field as a new Article has it. The three relations are
     * handled differently: each one is wrapped with getInstance and converted with its own
     * toModel, with no presence test before either call.
     */
    @Override
    public Article toModel(ModelContainer<Article, ?> modelContainer) {
        Article model = new Article();
        // ref0 is reused for every key, and each value is cast to the field's boxed type. This
        // requires the container to hold exactly that type, as loadFromCursor stores it.
        Object ref0 = modelContainer.getValue("last_updated");
        if (ref0 != null) {
            model.last_updated = (Long) ref0;
        }
        // db_id is copied like any other value, so the Article keeps the id held by the container.
        ref0 = modelContainer.getValue("db_id");
        if (ref0 != null) {
            model.db_id = (Long) ref0;
        }
        ref0 = modelContainer.getValue("id");
        if (ref0 != null) {
            model.id = (String) ref0;
        }
        ref0 = modelContainer.getValue("title");
        if (ref0 != null) {
            model.title = (String) ref0;
        }
        ref0 = modelContainer.getValue("slug");
        if (ref0 != null) {
            model.slug = (String) ref0;
        }
        ref0 = modelContainer.getValue("locale");
        if (ref0 != null) {
            model.locale = (String) ref0;
        }
        ref0 = modelContainer.getValue("body");
        if (ref0 != null) {
            model.body = (String) ref0;
        }
        ref0 = modelContainer.getValue("summary");
        if (ref0 != null) {
            model.summary = (String) ref0;
        }
        ref0 = modelContainer.getValue("dek");
        if (ref0 != null) {
            model.dek = (String) ref0;
        }
        ref0 = modelContainer.getValue("suggested_tweet");
        if (ref0 != null) {
            model.suggested_tweet = (String) ref0;
        }
        ref0 = modelContainer.getValue("web_id");
        if (ref0 != null) {
            model.web_id = (String) ref0;
        }
        ref0 = modelContainer.getValue("url");
        if (ref0 != null) {
            model.url = (String) ref0;
        }
        ref0 = modelContainer.getValue("thumbnail_url");
        if (ref0 != null) {
            model.thumbnail_url = (String) ref0;
        }
        ref0 = modelContainer.getValue("thumbnail_url_2_3");
        if (ref0 != null) {
            model.thumbnail_url_2_3 = (String) ref0;
        }
        ref0 = modelContainer.getValue("thumbnail_url_16_9");
        if (ref0 != null) {
            model.thumbnail_url_16_9 = (String) ref0;
        }
        ref0 = modelContainer.getValue("thumbnail_url_10_4");
        if (ref0 != null) {
            model.thumbnail_url_10_4 = (String) ref0;
        }
        ref0 = modelContainer.getValue("thumbnail_url_10_3");
        if (ref0 != null) {
            model.thumbnail_url_10_3 = (String) ref0;
        }
        ref0 = modelContainer.getValue("thumbnail_url_7_10");
        if (ref0 != null) {
            model.thumbnail_url_7_10 = (String) ref0;
        }
        ref0 = modelContainer.getValue("thumbnail_url_1_1");
        if (ref0 != null) {
            model.thumbnail_url_1_1 = (String) ref0;
        }
        // When the container was filled by loadFromCursor, nsfw and nsfb already hold Booleans,
        // because the integer was converted before it was put; no converter is needed here.
        ref0 = modelContainer.getValue("nsfw");
        if (ref0 != null) {
            model.nsfw = (Boolean) ref0;
        }
        ref0 = modelContainer.getValue("nsfb");
        if (ref0 != null) {
            model.nsfb = (Boolean) ref0;
        }
        ref0 = modelContainer.getValue("publish_date");
        if (ref0 != null) {
            model.publish_date = (Long) ref0;
        }
        ref0 = modelContainer.getValue("display_type");
        if (ref0 != null) {
            model.display_type = (String) ref0;
        }
        ref0 = modelContainer.getValue("embed_code");
        if (ref0 != null) {
            model.embed_code = (String) ref0;
        }
        ref0 = modelContainer.getValue("full_page_iframe_url");
        if (ref0 != null) {
            model.full_page_iframe_url = (String) ref0;
        }
        ref0 = modelContainer.getValue("embed_data");
        // After loadFromCursor, embed_data holds either null or nested data whose only value is
        // db_id, so this step has no more than that id to build the EmbedData from.
        ModelContainer<EmbedData,?> EmbedDatarefembed_data = modelContainer.getInstance(ref0, EmbedData.class);
        model.embed_data = EmbedDatarefembed_data.toModel();
        ref0 = modelContainer.getValue("word_count");
        if (ref0 != null) {
            model.word_count = (String) ref0;
        }
        ref0 = modelContainer.getValue("channel");
        // Same as embed_data: after a cursor load, the nested channel data holds only the
        // channel_id value, stored as db_id.
        ModelContainer<Channel,?> Channelrefchannel = modelContainer.getInstance(ref0, Channel.class);
        model.channel = Channelrefchannel.toModel();
        ref0 = modelContainer.getValue("primary_topic");
        // The primary topic is built the same way, from nested data holding the primary_topic_id
        // value as db_id.
        ModelContainer<Topic,?> Topicrefprimary_topic = modelContainer.getInstance(ref0, Topic.class);
        model.primary_topic = Topicrefprimary_topic.toModel();
        return model;
    }

    /**
     * Copies one cursor row into the container by column name. A column missing from the cursor
     * (getColumnIndex returns -1) is skipped, so any earlier value for that key stays in place.
     * The three foreign keys are the exception: they are set to null when their column is absent
     * or NULL. String columns keep SQL NULL as null, but long and boolean columns are read without
     * an isNull check.
     */
    @Override
    public void loadFromCursor(Cursor cursor, ModelContainer<Article, ?> modelContainer) {
        int index_last_updated = cursor.getColumnIndex("last_updated");
        if (index_last_updated != -1) {
            // SQLite returns 0 from getLong on a NULL column, so a NULL last_updated is stored as
            // 0L, not as null.
            long ref0 = cursor.getLong(index_last_updated);
            modelContainer.put("last_updated", ref0);
        }
        int index_db_id = cursor.getColumnIndex("db_id");
        if (index_db_id != -1) {
            long ref0 = cursor.getLong(index_db_id);
            // The primitive long is stored boxed as a Long, which matches the (Long) casts in
            // exists, getAutoIncrementingId and toModel.
            modelContainer.put("db_id", ref0);
        }
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1) {
            String ref0;
            // isNull is checked first so that NULL is stored as null explicitly. The same pattern
            // repeats for every string column below.
            if (cursor.isNull(index_id)) {
                ref0 = null;
                modelContainer.put("id", ref0);
            } else {
                ref0 = cursor.getString(index_id);
                modelContainer.put("id", ref0);
            }
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1) {
            String ref0;
            if (cursor.isNull(index_title)) {
                ref0 = null;
                modelContainer.put("title", ref0);
            } else {
                ref0 = cursor.getString(index_title);
                modelContainer.put("title", ref0);
            }
        }
        int index_slug = cursor.getColumnIndex("slug");
        if (index_slug != -1) {
            String ref0;
            if (cursor.isNull(index_slug)) {
                ref0 = null;
                modelContainer.put("slug", ref0);
            } else {
                ref0 = cursor.getString(index_slug);
                modelContainer.put("slug", ref0);
            }
        }
        int index_locale = cursor.getColumnIndex("locale");
        if (index_locale != -1) {
            String ref0;
            if (cursor.isNull(index_locale)) {
                ref0 = null;
                modelContainer.put("locale", ref0);
            } else {
                ref0 = cursor.getString(index_locale);
                modelContainer.put("locale", ref0);
            }
        }
        int index_body = cursor.getColumnIndex("body");
        if (index_body != -1) {
            String ref0;
            if (cursor.isNull(index_body)) {
                ref0 = null;
                modelContainer.put("body", ref0);
            } else {
                ref0 = cursor.getString(index_body);
                modelContainer.put("body", ref0);
            }
        }
        int index_summary = cursor.getColumnIndex("summary");
        if (index_summary != -1) {
            String ref0;
            if (cursor.isNull(index_summary)) {
                ref0 = null;
                modelContainer.put("summary", ref0);
            } else {
                ref0 = cursor.getString(index_summary);
                modelContainer.put("summary", ref0);
            }
        }
        int index_dek = cursor.getColumnIndex("dek");
        if (index_dek != -1) {
            String ref0;
            if (cursor.isNull(index_dek)) {
                ref0 = null;
                modelContainer.put("dek", ref0);
            } else {
                ref0 = cursor.getString(index_dek);
                modelContainer.put("dek", ref0);
            }
        }
        int index_suggested_tweet = cursor.getColumnIndex("suggested_tweet");
        if (index_suggested_tweet != -1) {
            String ref0;
            if (cursor.isNull(index_suggested_tweet)) {
                ref0 = null;
                modelContainer.put("suggested_tweet", ref0);
            } else {
                ref0 = cursor.getString(index_suggested_tweet);
                modelContainer.put("suggested_tweet", ref0);
            }
        }
        int index_web_id = cursor.getColumnIndex("web_id");
        if (index_web_id != -1) {
            String ref0;
            if (cursor.isNull(index_web_id)) {
                ref0 = null;
                modelContainer.put("web_id", ref0);
            } else {
                ref0 = cursor.getString(index_web_id);
                modelContainer.put("web_id", ref0);
            }
        }
        int index_url = cursor.getColumnIndex("url");
        if (index_url != -1) {
            String ref0;
            if (cursor.isNull(index_url)) {
                ref0 = null;
                modelContainer.put("url", ref0);
            } else {
                ref0 = cursor.getString(index_url);
                modelContainer.put("url", ref0);
            }
        }
        int index_thumbnail_url = cursor.getColumnIndex("thumbnail_url");
        if (index_thumbnail_url != -1) {
            String ref0;
            if (cursor.isNull(index_thumbnail_url)) {
                ref0 = null;
                modelContainer.put("thumbnail_url", ref0);
            } else {
                ref0 = cursor.getString(index_thumbnail_url);
                modelContainer.put("thumbnail_url", ref0);
            }
        }
        int index_thumbnail_url_2_3 = cursor.getColumnIndex("thumbnail_url_2_3");
        if (index_thumbnail_url_2_3 != -1) {
            String ref0;
            if (cursor.isNull(index_thumbnail_url_2_3)) {
                ref0 = null;
                modelContainer.put("thumbnail_url_2_3", ref0);
            } else {
                ref0 = cursor.getString(index_thumbnail_url_2_3);
                modelContainer.put("thumbnail_url_2_3", ref0);
            }
        }
        int index_thumbnail_url_16_9 = cursor.getColumnIndex("thumbnail_url_16_9");
        if (index_thumbnail_url_16_9 != -1) {
            String ref0;
            if (cursor.isNull(index_thumbnail_url_16_9)) {
                ref0 = null;
                modelContainer.put("thumbnail_url_16_9", ref0);
            } else {
                ref0 = cursor.getString(index_thumbnail_url_16_9);
                modelContainer.put("thumbnail_url_16_9", ref0);
            }
        }
        int index_thumbnail_url_10_4 = cursor.getColumnIndex("thumbnail_url_10_4");
        if (index_thumbnail_url_10_4 != -1) {
            String ref0;
            if (cursor.isNull(index_thumbnail_url_10_4)) {
                ref0 = null;
                modelContainer.put("thumbnail_url_10_4", ref0);
            } else {
                ref0 = cursor.getString(index_thumbnail_url_10_4);
                modelContainer.put("thumbnail_url_10_4", ref0);
            }
        }
        int index_thumbnail_url_10_3 = cursor.getColumnIndex("thumbnail_url_10_3");
        if (index_thumbnail_url_10_3 != -1) {
            String ref0;
            if (cursor.isNull(index_thumbnail_url_10_3)) {
                ref0 = null;
                modelContainer.put("thumbnail_url_10_3", ref0);
            } else {
                ref0 = cursor.getString(index_thumbnail_url_10_3);
                modelContainer.put("thumbnail_url_10_3", ref0);
            }
        }
        int index_thumbnail_url_7_10 = cursor.getColumnIndex("thumbnail_url_7_10");
        if (index_thumbnail_url_7_10 != -1) {
            String ref0;
            if (cursor.isNull(index_thumbnail_url_7_10)) {
                ref0 = null;
                modelContainer.put("thumbnail_url_7_10", ref0);
            } else {
                ref0 = cursor.getString(index_thumbnail_url_7_10);
                modelContainer.put("thumbnail_url_7_10", ref0);
            }
        }
        int index_thumbnail_url_1_1 = cursor.getColumnIndex("thumbnail_url_1_1");
        if (index_thumbnail_url_1_1 != -1) {
            String ref0;
            if (cursor.isNull(index_thumbnail_url_1_1)) {
                ref0 = null;
                modelContainer.put("thumbnail_url_1_1", ref0);
            } else {
                ref0 = cursor.getString(index_thumbnail_url_1_1);
                modelContainer.put("thumbnail_url_1_1", ref0);
            }
        }
        int index_nsfw = cursor.getColumnIndex("nsfw");
        if (index_nsfw != -1) {
            // The integer is converted back to Boolean by the same converter the bind methods use,
            // so 1 gives true and 0 gives false. getInt reads a NULL column as 0, so a NULL flag
            // becomes false, not null.
            Object ref0 = cursor.getInt(index_nsfw);
            ref0 = FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(ref0);
            modelContainer.put("nsfw", (Boolean) ref0);
        }
        int index_nsfb = cursor.getColumnIndex("nsfb");
        if (index_nsfb != -1) {
            Object ref0 = cursor.getInt(index_nsfb);
            ref0 = FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(ref0);
            modelContainer.put("nsfb", (Boolean) ref0);
        }
        int index_publish_date = cursor.getColumnIndex("publish_date");
        if (index_publish_date != -1) {
            // Like last_updated, a NULL publish_date arrives here as 0.
            long ref0 = cursor.getLong(index_publish_date);
            modelContainer.put("publish_date", ref0);
        }
        int index_display_type = cursor.getColumnIndex("display_type");
        if (index_display_type != -1) {
            String ref0;
            if (cursor.isNull(index_display_type)) {
                ref0 = null;
                modelContainer.put("display_type", ref0);
            } else {
                ref0 = cursor.getString(index_display_type);
                modelContainer.put("display_type", ref0);
            }
        }
        int index_embed_code = cursor.getColumnIndex("embed_code");
        if (index_embed_code != -1) {
            String ref0;
            if (cursor.isNull(index_embed_code)) {
                ref0 = null;
                modelContainer.put("embed_code", ref0);
            } else {
                ref0 = cursor.getString(index_embed_code);
                modelContainer.put("embed_code", ref0);
            }
        }
        int index_full_page_iframe_url = cursor.getColumnIndex("full_page_iframe_url");
        if (index_full_page_iframe_url != -1) {
            String ref0;
            if (cursor.isNull(index_full_page_iframe_url)) {
                ref0 = null;
                modelContainer.put("full_page_iframe_url", ref0);
            } else {
                ref0 = cursor.getString(index_full_page_iframe_url);
                modelContainer.put("full_page_iframe_url", ref0);
            }
        }
        int index_embed_id = cursor.getColumnIndex("embed_id");
        // A nested container is created only when the column is present and its value is non-NULL.
        // Otherwise embed_data is stored as null, which also clears any value an earlier load left
        // in the container.
        if (index_embed_id != -1 && !cursor.isNull(index_embed_id)) {
            // newDataInstance supplies empty data that getInstance wraps as an EmbedData
            // container. Only db_id is put into it, and getData returns that data to be stored
            // under embed_data. Example: embed_id 42 in the row leaves embed_data holding data
            // with just db_id 42.
            ModelContainer<EmbedData,?> EmbedDatarefembed_data = modelContainer.getInstance(modelContainer.newDataInstance(),EmbedData.class);
            long ref0 = cursor.getLong(index_embed_id);
            EmbedDatarefembed_data.put("db_id", ref0);
            modelContainer.put("embed_data", EmbedDatarefembed_data.getData());
        } else {
            Object ref0 = null;
            modelContainer.put("embed_data", ref0);
        }
        // word_count is read between embed_id and channel_id, but the reading order does not
        // matter here because every lookup is by column name.
        int index_word_count = cursor.getColumnIndex("word_count");
        if (index_word_count != -1) {
            String ref0;
            if (cursor.isNull(index_word_count)) {
                ref0 = null;
                modelContainer.put("word_count", ref0);
            } else {
                ref0 = cursor.getString(index_word_count);
                modelContainer.put("word_count", ref0);
            }
        }
        // channel_id gets the same presence and NULL test as embed_id. Example: a row with
        // channel_id 7 leaves channel holding nested data whose only value is db_id 7.
        int index_channel_id = cursor.getColumnIndex("channel_id");
        if (index_channel_id != -1 && !cursor.isNull(index_channel_id)) {
            ModelContainer<Channel,?> Channelrefchannel = modelContainer.getInstance(modelContainer.newDataInstance(),Channel.class);
            long ref0 = cursor.getLong(index_channel_id);
            Channelrefchannel.put("db_id", ref0);
            modelContainer.put("channel", Channelrefchannel.getData());
        } else {
            Object ref0 = null;
            modelContainer.put("channel", ref0);
        }
        // The primary topic follows the same stub pattern, keyed by primary_topic_id; an absent or
        // NULL column stores null under primary_topic.
        int index_primary_topic_id = cursor.getColumnIndex("primary_topic_id");
        if (index_primary_topic_id != -1 && !cursor.isNull(index_primary_topic_id)) {
            ModelContainer<Topic,?> Topicrefprimary_topic = modelContainer.getInstance(modelContainer.newDataInstance(),Topic.class);
            long ref0 = cursor.getLong(index_primary_topic_id);
            Topicrefprimary_topic.put("db_id", ref0);
            modelContainer.put("primary_topic", Topicrefprimary_topic.getData());
        } else {
            Object ref0 = null;
            modelContainer.put("primary_topic", ref0);
        }
    }

    /**
     * Returns the db_id held in the container, or 0 if db_id is not set.
     */
    @Override
    public long getAutoIncrementingId(ModelContainer<Article, ?> modelContainer) {
        // Example: after updateAutoIncrement(container, 15), this returns 15.
        return modelContainer.getValue("db_id") != null ? (Long) modelContainer.getValue("db_id") : 0;
    }

    @Override
    public void updateAutoIncrement(ModelContainer<Article, ?> modelContainer, long id) {
        // Boxing with Long.valueOf keeps db_id a Long, which the (Long) casts in exists,
        // getAutoIncrementingId and toModel need. After this call, exists reports true for any id
        // above 0.
        modelContainer.put("db_id", Long.valueOf(id));
    }
}
