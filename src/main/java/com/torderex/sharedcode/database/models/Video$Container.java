/*
 * Maps a Video between an SQLite table named Video and a ModelContainer, which is a holder of
 * values keyed by column name, for DBFlow. The write paths read each key from the container and
 * push it into a SQLiteStatement by position or into ContentValues by column name. The read path,
 * loadFromCursor, fills the container from a Cursor, and toModel then copies the container into a
 * new Video. Boolean columns pass through DBFlow's Boolean type converter in both directions.
 * Episode, Channel and Topic are each stored as one key column. db_id is the auto-increment key
 * that exists, getPrimaryModelWhere, updateAutoIncrement and getAutoIncrementingId read or write.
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
 * Adapter for Video containers whose only field is the column-type map, which is filled once and
 * not changed afterwards, so one instance can serve any number of containers.
 */
public final class Video$Container extends ModelContainerAdapter<Video> {

    /**
     * Maps each key a Video container can hold to its Java type. The three model-typed keys name
     * whole related objects rather than the stored key columns, so episode_id, channel_id and
     * primary_topic_id are not keys in this map.
     */
    private final Map<String, Class<?>> columnMap = new HashMap<String, Class<?>>();

    /**
     * Registers 34 keys. A column added to the table also needs an entry here, or
     * getClassForColumn returns null for it.
     */
    public Video$Container() {
        // last_updated and the other numeric values are typed as primitive long here, but the bind
        // methods read them back with a Long cast, so the container must hold them boxed as Long.
        columnMap.put("last_updated", long.class);
        // db_id is listed like any other column, although bindToStatement and bindToInsertValues
        // never write it.
        columnMap.put("db_id", long.class);
        columnMap.put("id", String.class);
        columnMap.put("vms_id", String.class);
        columnMap.put("original_id", String.class);
        columnMap.put("locale", String.class);
        columnMap.put("title", String.class);
        columnMap.put("dek", String.class);
        columnMap.put("slug", String.class);
        // locked, nsfw and nsfb are typed boolean here, but the bind methods store them as
        // integers through the type converter.
        columnMap.put("locked", boolean.class);
        columnMap.put("video_type", String.class);
        columnMap.put("body", String.class);
        columnMap.put("summary", String.class);
        columnMap.put("rating", String.class);
        columnMap.put("fb_title", String.class);
        columnMap.put("fb_description", String.class);
        columnMap.put("suggested_tweet", String.class);
        columnMap.put("url", String.class);
        columnMap.put("schedule_end_date", String.class);
        columnMap.put("nsfw", boolean.class);
        columnMap.put("nsfb", boolean.class);
        columnMap.put("thumbnail_url", String.class);
        columnMap.put("thumbnail_url_2_3", String.class);
        columnMap.put("thumbnail_url_16_9", String.class);
        columnMap.put("thumbnail_url_10_4", String.class);
        columnMap.put("thumbnail_url_10_3", String.class);
        columnMap.put("thumbnail_url_7_10", String.class);
        columnMap.put("thumbnail_url_1_1", String.class);
        // publish_date and air_date are numbers, while schedule_end_date, listed above, is a
        // String and is bound as text.
        columnMap.put("publish_date", long.class);
        columnMap.put("air_date", long.class);
        columnMap.put("duration", long.class);
        // These three keys hold nested related data rather than plain values. The bind methods
        // wrap each one with getInstance and store only its key: the Episode's String id, and the
        // long db_id of the Channel and of the Topic.
        columnMap.put("episode", Episode.class);
        columnMap.put("channel", Channel.class);
        columnMap.put("primary_topic", Topic.class);
    }

    /**
     * The lookup is a plain HashMap get, so an unknown name, including a stored foreign-key column
     * such as channel_id, returns null instead of throwing.
     */
    @Override
    public final Class<?> getClassForColumn(String column) {
        return columnMap.get(column);
    }

    @Override
    public Class<Video> getModelClass() {
        return Video.class;
    }

    /**
     * The table name is a fixed string that does not depend on the class or package, so renaming
     * the Video class does not change the table this adapter targets.
     */
    @Override
    public String getTableName() {
        return "Video";
    }

    /**
     * Binds 33 values by position, 1 through 33, and leaves db_id out. Each index must match the
     * column order of the statement passed in, so inserting or reordering a column means
     * renumbering every bind after it. A null value is bound as SQL NULL instead of being passed
     * to bindString or bindLong, because Android's bind methods reject a null argument.
     */
    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement, ModelContainer<Video, ?> modelContainer) {
        // last_updated takes position 1 even though db_id comes before it in the column map,
        // because db_id is not bound here. A value held as Integer instead of Long would fail this
        // cast with ClassCastException.
        Long last_updated = (Long) modelContainer.getValue("last_updated");
        if (last_updated != null) {
            sqLiteStatement.bindLong(1, last_updated);
        } else {
            // An explicit NULL keeps every later position at its index. It also replaces any value
            // still bound at this position from an earlier use of the same statement.
            sqLiteStatement.bindNull(1);
        }
        // Because db_id is missing, positions are one less than a count over the column map. For
        // example, id is at 2 and thumbnail_url_1_1 is at 27.
        String id = (String) modelContainer.getValue("id");
        if (id != null) {
            sqLiteStatement.bindString(2, id);
        } else {
            sqLiteStatement.bindNull(2);
        }
        String vms_id = (String) modelContainer.getValue("vms_id");
        if (vms_id != null) {
            sqLiteStatement.bindString(3, vms_id);
        } else {
            sqLiteStatement.bindNull(3);
        }
        String original_id = (String) modelContainer.getValue("original_id");
        if (original_id != null) {
            sqLiteStatement.bindString(4, original_id);
        } else {
            sqLiteStatement.bindNull(4);
        }
        String locale = (String) modelContainer.getValue("locale");
        if (locale != null) {
            sqLiteStatement.bindString(5, locale);
        } else {
            sqLiteStatement.bindNull(5);
        }
        String title = (String) modelContainer.getValue("title");
        if (title != null) {
            sqLiteStatement.bindString(6, title);
        } else {
            sqLiteStatement.bindNull(6);
        }
        String dek = (String) modelContainer.getValue("dek");
        if (dek != null) {
            sqLiteStatement.bindString(7, dek);
        } else {
            sqLiteStatement.bindNull(7);
        }
        String slug = (String) modelContainer.getValue("slug");
        if (slug != null) {
            sqLiteStatement.bindString(8, slug);
        } else {
            sqLiteStatement.bindNull(8);
        }
        // getDBValue turns the held Boolean into the Integer that the column stores, and bindLong
        // widens it to long. The null check is made on the converted value, not on the raw value
        // from the container.
        Integer locked = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("locked"));
        if (locked != null) {
            sqLiteStatement.bindLong(9, locked);
        } else {
            sqLiteStatement.bindNull(9);
        }
        // The key is video_type while the local variable is named type. The key is what must match
        // the column.
        String type = (String) modelContainer.getValue("video_type");
        if (type != null) {
            sqLiteStatement.bindString(10, type);
        } else {
            sqLiteStatement.bindNull(10);
        }
        String body = (String) modelContainer.getValue("body");
        if (body != null) {
            sqLiteStatement.bindString(11, body);
        } else {
            sqLiteStatement.bindNull(11);
        }
        String summary = (String) modelContainer.getValue("summary");
        if (summary != null) {
            sqLiteStatement.bindString(12, summary);
        } else {
            sqLiteStatement.bindNull(12);
        }
        String rating = (String) modelContainer.getValue("rating");
        if (rating != null) {
            sqLiteStatement.bindString(13, rating);
        } else {
            sqLiteStatement.bindNull(13);
        }
        String fb_title = (String) modelContainer.getValue("fb_title");
        if (fb_title != null) {
            sqLiteStatement.bindString(14, fb_title);
        } else {
            sqLiteStatement.bindNull(14);
        }
        String fb_description = (String) modelContainer.getValue("fb_description");
        if (fb_description != null) {
            sqLiteStatement.bindString(15, fb_description);
        } else {
            sqLiteStatement.bindNull(15);
        }
        String suggested_tweet = (String) modelContainer.getValue("suggested_tweet");
        if (suggested_tweet != null) {
            sqLiteStatement.bindString(16, suggested_tweet);
        } else {
            sqLiteStatement.bindNull(16);
        }
        String url = (String) modelContainer.getValue("url");
        if (url != null) {
            sqLiteStatement.bindString(17, url);
        } else {
            sqLiteStatement.bindNull(17);
        }
        // schedule_end_date is held and bound as a String, unlike the long date values at
        // positions 28 and 29.
        String schedule_end_date = (String) modelContainer.getValue("schedule_end_date");
        if (schedule_end_date != null) {
            sqLiteStatement.bindString(18, schedule_end_date);
        } else {
            sqLiteStatement.bindNull(18);
        }
        // nsfw and nsfb, at positions 19 and 20, go through the same converter as locked at
        // position 9.
        Integer nsfw = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("nsfw"));
        if (nsfw != null) {
            sqLiteStatement.bindLong(19, nsfw);
        } else {
            sqLiteStatement.bindNull(19);
        }
        Integer nsfb = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("nsfb"));
        if (nsfb != null) {
            sqLiteStatement.bindLong(20, nsfb);
        } else {
            sqLiteStatement.bindNull(20);
        }
        // The seven thumbnail URL columns fill positions 21 to 27, in the same order as in the
        // column map.
        String thumbnail_url = (String) modelContainer.getValue("thumbnail_url");
        if (thumbnail_url != null) {
            sqLiteStatement.bindString(21, thumbnail_url);
        } else {
            sqLiteStatement.bindNull(21);
        }
        String thumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
        if (thumbnail_url_2_3 != null) {
            sqLiteStatement.bindString(22, thumbnail_url_2_3);
        } else {
            sqLiteStatement.bindNull(22);
        }
        String thumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
        if (thumbnail_url_16_9 != null) {
            sqLiteStatement.bindString(23, thumbnail_url_16_9);
        } else {
            sqLiteStatement.bindNull(23);
        }
        String thumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
        if (thumbnail_url_10_4 != null) {
            sqLiteStatement.bindString(24, thumbnail_url_10_4);
        } else {
            sqLiteStatement.bindNull(24);
        }
        String thumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
        if (thumbnail_url_10_3 != null) {
            sqLiteStatement.bindString(25, thumbnail_url_10_3);
        } else {
            sqLiteStatement.bindNull(25);
        }
        String thumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
        if (thumbnail_url_7_10 != null) {
            sqLiteStatement.bindString(26, thumbnail_url_7_10);
        } else {
            sqLiteStatement.bindNull(26);
        }
        String thumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
        if (thumbnail_url_1_1 != null) {
            sqLiteStatement.bindString(27, thumbnail_url_1_1);
        } else {
            sqLiteStatement.bindNull(27);
        }
        // publish_date, air_date and duration fill positions 28 to 30 with bindLong, as
        // last_updated does at position 1.
        Long publish_date = (Long) modelContainer.getValue("publish_date");
        if (publish_date != null) {
            sqLiteStatement.bindLong(28, publish_date);
        } else {
            sqLiteStatement.bindNull(28);
        }
        Long air_date = (Long) modelContainer.getValue("air_date");
        if (air_date != null) {
            sqLiteStatement.bindLong(29, air_date);
        } else {
            sqLiteStatement.bindNull(29);
        }
        Long duration = (Long) modelContainer.getValue("duration");
        if (duration != null) {
            sqLiteStatement.bindLong(30, duration);
        } else {
            sqLiteStatement.bindNull(30);
        }
        // getInstance wraps the stored episode data in an Episode container so that its keys can
        // be read. Only the Episode's String id reaches position 31, so the Video row stores a
        // reference, not the episode's own fields.
        ModelContainer<Episode, ?> episode = modelContainer.getInstance(modelContainer.getValue("episode"), Episode.class);
        if (episode.getValue("id") != null) {
            sqLiteStatement.bindString(31, (String) episode.getValue("id"));
        } else {
            sqLiteStatement.bindNull(31);
        }
        // Channel is referenced by its numeric db_id at position 32, not by a string id as Episode
        // is. The Long cast requires the nested container to hold that key as a Long.
        ModelContainer<Channel, ?> channel = modelContainer.getInstance(modelContainer.getValue("channel"), Channel.class);
        if (channel.getValue("db_id") != null) {
            sqLiteStatement.bindLong(32, (Long) channel.getValue("db_id"));
        } else {
            sqLiteStatement.bindNull(32);
        }
        // Topic is linked through db_id as Channel is, and it fills the last position, 33, so the
        // statement passed in must have 33 parameters.
        ModelContainer<Topic, ?> primary_topic = modelContainer.getInstance(modelContainer.getValue("primary_topic"), Topic.class);
        if (primary_topic.getValue("db_id") != null) {
            sqLiteStatement.bindLong(33, (Long) primary_topic.getValue("db_id"));
        } else {
            sqLiteStatement.bindNull(33);
        }
    }

    /**
     * Writes the same values by column name instead of by position, so order does not matter here.
     * Unlike the other two bind methods it includes db_id, so the filled ContentValues carry the
     * row key too. The related models appear under their stored column names episode_id,
     * channel_id and primary_topic_id.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, ModelContainer<Video, ?> modelContainer) {
        Long last_updated = (Long) modelContainer.getValue("last_updated");
        if (last_updated != null) {
            contentValues.put("last_updated", last_updated);
        } else {
            contentValues.putNull("last_updated");
        }
        // A null db_id is put as an explicit NULL entry instead of being left out, so the key is
        // present in the ContentValues in both cases.
        Long db_id = (Long) modelContainer.getValue("db_id");
        if (db_id != null) {
            contentValues.put("db_id", db_id);
        } else {
            contentValues.putNull("db_id");
        }
        String id = (String) modelContainer.getValue("id");
        if (id != null) {
            contentValues.put("id", id);
        } else {
            contentValues.putNull("id");
        }
        String vms_id = (String) modelContainer.getValue("vms_id");
        if (vms_id != null) {
            contentValues.put("vms_id", vms_id);
        } else {
            contentValues.putNull("vms_id");
        }
        String original_id = (String) modelContainer.getValue("original_id");
        if (original_id != null) {
            contentValues.put("original_id", original_id);
        } else {
            contentValues.putNull("original_id");
        }
        String locale = (String) modelContainer.getValue("locale");
        if (locale != null) {
            contentValues.put("locale", locale);
        } else {
            contentValues.putNull("locale");
        }
        String title = (String) modelContainer.getValue("title");
        if (title != null) {
            contentValues.put("title", title);
        } else {
            contentValues.putNull("title");
        }
        String dek = (String) modelContainer.getValue("dek");
        if (dek != null) {
            contentValues.put("dek", dek);
        } else {
            contentValues.putNull("dek");
        }
        String slug = (String) modelContainer.getValue("slug");
        if (slug != null) {
            contentValues.put("slug", slug);
        } else {
            contentValues.putNull("slug");
        }
        // put with an Integer keeps the converted flag as an integer value, the same form that
        // bindToStatement binds.
        Integer locked = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("locked"));
        if (locked != null) {
            contentValues.put("locked", locked);
        } else {
            contentValues.putNull("locked");
        }
        String type = (String) modelContainer.getValue("video_type");
        if (type != null) {
            contentValues.put("video_type", type);
        } else {
            contentValues.putNull("video_type");
        }
        String body = (String) modelContainer.getValue("body");
        if (body != null) {
            contentValues.put("body", body);
        } else {
            contentValues.putNull("body");
        }
        String summary = (String) modelContainer.getValue("summary");
        if (summary != null) {
            contentValues.put("summary", summary);
        } else {
            contentValues.putNull("summary");
        }
        String rating = (String) modelContainer.getValue("rating");
        if (rating != null) {
            contentValues.put("rating", rating);
        } else {
            contentValues.putNull("rating");
        }
        String fb_title = (String) modelContainer.getValue("fb_title");
        if (fb_title != null) {
            contentValues.put("fb_title", fb_title);
        } else {
            contentValues.putNull("fb_title");
        }
        String fb_description = (String) modelContainer.getValue("fb_description");
        if (fb_description != null) {
            contentValues.put("fb_description", fb_description);
        } else {
            contentValues.putNull("fb_description");
        }
        String suggested_tweet = (String) modelContainer.getValue("suggested_tweet");
        if (suggested_tweet != null) {
            contentValues.put("suggested_tweet", suggested_tweet);
        } else {
            contentValues.putNull("suggested_tweet");
        }
        String url = (String) modelContainer.getValue("url");
        if (url != null) {
            contentValues.put("url", url);
        } else {
            contentValues.putNull("url");
        }
        String schedule_end_date = (String) modelContainer.getValue("schedule_end_date");
        if (schedule_end_date != null) {
            contentValues.put("schedule_end_date", schedule_end_date);
        } else {
            contentValues.putNull("schedule_end_date");
        }
        Integer nsfw = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("nsfw"));
        if (nsfw != null) {
            contentValues.put("nsfw", nsfw);
        } else {
            contentValues.putNull("nsfw");
        }
        Integer nsfb = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("nsfb"));
        if (nsfb != null) {
            contentValues.put("nsfb", nsfb);
        } else {
            contentValues.putNull("nsfb");
        }
        String thumbnail_url = (String) modelContainer.getValue("thumbnail_url");
        if (thumbnail_url != null) {
            contentValues.put("thumbnail_url", thumbnail_url);
        } else {
            contentValues.putNull("thumbnail_url");
        }
        String thumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
        if (thumbnail_url_2_3 != null) {
            contentValues.put("thumbnail_url_2_3", thumbnail_url_2_3);
        } else {
            contentValues.putNull("thumbnail_url_2_3");
        }
        String thumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
        if (thumbnail_url_16_9 != null) {
            contentValues.put("thumbnail_url_16_9", thumbnail_url_16_9);
        } else {
            contentValues.putNull("thumbnail_url_16_9");
        }
        String thumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
        if (thumbnail_url_10_4 != null) {
            contentValues.put("thumbnail_url_10_4", thumbnail_url_10_4);
        } else {
            contentValues.putNull("thumbnail_url_10_4");
        }
        String thumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
        if (thumbnail_url_10_3 != null) {
            contentValues.put("thumbnail_url_10_3", thumbnail_url_10_3);
        } else {
            contentValues.putNull("thumbnail_url_10_3");
        }
        String thumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
        if (thumbnail_url_7_10 != null) {
            contentValues.put("thumbnail_url_7_10", thumbnail_url_7_10);
        } else {
            contentValues.putNull("thumbnail_url_7_10");
        }
        String thumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
        if (thumbnail_url_1_1 != null) {
            contentValues.put("thumbnail_url_1_1", thumbnail_url_1_1);
        } else {
            contentValues.putNull("thumbnail_url_1_1");
        }
        Long publish_date = (Long) modelContainer.getValue("publish_date");
        if (publish_date != null) {
            contentValues.put("publish_date", publish_date);
        } else {
            contentValues.putNull("publish_date");
        }
        Long air_date = (Long) modelContainer.getValue("air_date");
        if (air_date != null) {
            contentValues.put("air_date", air_date);
        } else {
            contentValues.putNull("air_date");
        }
        Long duration = (Long) modelContainer.getValue("duration");
        if (duration != null) {
            contentValues.put("duration", duration);
        } else {
            contentValues.putNull("duration");
        }
        // The nested Episode's id is written under the column name episode_id, not under the
        // container key episode. loadFromCursor reads it back under that same column name.
        ModelContainer<Episode, ?> episode = modelContainer.getInstance(modelContainer.getValue("episode"), Episode.class);
        if (episode.getValue("id") != null) {
            contentValues.put("episode_id", (String) episode.getValue("id"));
        } else {
            contentValues.putNull("episode_id");
        }
        // channel_id takes the nested Channel's db_id, and it is NULL when that nested container
        // holds no db_id.
        ModelContainer<Channel, ?> channel = modelContainer.getInstance(modelContainer.getValue("channel"), Channel.class);
        if (channel.getValue("db_id") != null) {
            contentValues.put("channel_id", (Long) channel.getValue("db_id"));
        } else {
            contentValues.putNull("channel_id");
        }
        ModelContainer<Topic, ?> primary_topic = modelContainer.getInstance(modelContainer.getValue("primary_topic"), Topic.class);
        if (primary_topic.getValue("db_id") != null) {
            contentValues.put("primary_topic_id", (Long) primary_topic.getValue("db_id"));
        } else {
            contentValues.putNull("primary_topic_id");
        }
    }

    /**
     * Same as bindToContentValues except that db_id is left out. The ContentValues for an insert
     * therefore carry no key column, and the row's id comes from the database. updateAutoIncrement
     * writes that id back into the container.
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, ModelContainer<Video, ?> modelContainer) {
        // Starts at last_updated because db_id has been dropped. The remaining keys use the same
        // order and column names as bindToContentValues.
        Long last_updated = (Long) modelContainer.getValue("last_updated");
        if (last_updated != null) {
            contentValues.put("last_updated", last_updated);
        } else {
            contentValues.putNull("last_updated");
        }
        String id = (String) modelContainer.getValue("id");
        if (id != null) {
            contentValues.put("id", id);
        } else {
            contentValues.putNull("id");
        }
        String vms_id = (String) modelContainer.getValue("vms_id");
        if (vms_id != null) {
            contentValues.put("vms_id", vms_id);
        } else {
            contentValues.putNull("vms_id");
        }
        String original_id = (String) modelContainer.getValue("original_id");
        if (original_id != null) {
            contentValues.put("original_id", original_id);
        } else {
            contentValues.putNull("original_id");
        }
        String locale = (String) modelContainer.getValue("locale");
        if (locale != null) {
            contentValues.put("locale", locale);
        } else {
            contentValues.putNull("locale");
        }
        String title = (String) modelContainer.getValue("title");
        if (title != null) {
            contentValues.put("title", title);
        } else {
            contentValues.putNull("title");
        }
        String dek = (String) modelContainer.getValue("dek");
        if (dek != null) {
            contentValues.put("dek", dek);
        } else {
            contentValues.putNull("dek");
        }
        String slug = (String) modelContainer.getValue("slug");
        if (slug != null) {
            contentValues.put("slug", slug);
        } else {
            contentValues.putNull("slug");
        }
        // The three flags are converted to integers here too, so an inserted row and an updated
        // row store them in the same form.
        Integer locked = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("locked"));
        if (locked != null) {
            contentValues.put("locked", locked);
        } else {
            contentValues.putNull("locked");
        }
        String type = (String) modelContainer.getValue("video_type");
        if (type != null) {
            contentValues.put("video_type", type);
        } else {
            contentValues.putNull("video_type");
        }
        String body = (String) modelContainer.getValue("body");
        if (body != null) {
            contentValues.put("body", body);
        } else {
            contentValues.putNull("body");
        }
        String summary = (String) modelContainer.getValue("summary");
        if (summary != null) {
            contentValues.put("summary", summary);
        } else {
            contentValues.putNull("summary");
        }
        String rating = (String) modelContainer.getValue("rating");
        if (rating != null) {
            contentValues.put("rating", rating);
        } else {
            contentValues.putNull("rating");
        }
        String fb_title = (String) modelContainer.getValue("fb_title");
        if (fb_title != null) {
            contentValues.put("fb_title", fb_title);
        } else {
            contentValues.putNull("fb_title");
        }
        String fb_description = (String) modelContainer.getValue("fb_description");
        if (fb_description != null) {
            contentValues.put("fb_description", fb_description);
        } else {
            contentValues.putNull("fb_description");
        }
        String suggested_tweet = (String) modelContainer.getValue("suggested_tweet");
        if (suggested_tweet != null) {
            contentValues.put("suggested_tweet", suggested_tweet);
        } else {
            contentValues.putNull("suggested_tweet");
        }
        String url = (String) modelContainer.getValue("url");
        if (url != null) {
            contentValues.put("url", url);
        } else {
            contentValues.putNull("url");
        }
        String schedule_end_date = (String) modelContainer.getValue("schedule_end_date");
        if (schedule_end_date != null) {
            contentValues.put("schedule_end_date", schedule_end_date);
        } else {
            contentValues.putNull("schedule_end_date");
        }
        Integer nsfw = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("nsfw"));
        if (nsfw != null) {
            contentValues.put("nsfw", nsfw);
        } else {
            contentValues.putNull("nsfw");
        }
        Integer nsfb = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("nsfb"));
        if (nsfb != null) {
            contentValues.put("nsfb", nsfb);
        } else {
            contentValues.putNull("nsfb");
        }
        String thumbnail_url = (String) modelContainer.getValue("thumbnail_url");
        if (thumbnail_url != null) {
            contentValues.put("thumbnail_url", thumbnail_url);
        } else {
            contentValues.putNull("thumbnail_url");
        }
        String thumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
        if (thumbnail_url_2_3 != null) {
            contentValues.put("thumbnail_url_2_3", thumbnail_url_2_3);
        } else {
            contentValues.putNull("thumbnail_url_2_3");
        }
        String thumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
        if (thumbnail_url_16_9 != null) {
            contentValues.put("thumbnail_url_16_9", thumbnail_url_16_9);
        } else {
            contentValues.putNull("thumbnail_url_16_9");
        }
        String thumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
        if (thumbnail_url_10_4 != null) {
            contentValues.put("thumbnail_url_10_4", thumbnail_url_10_4);
        } else {
            contentValues.putNull("thumbnail_url_10_4");
        }
        String thumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
        if (thumbnail_url_10_3 != null) {
            contentValues.put("thumbnail_url_10_3", thumbnail_url_10_3);
        } else {
            contentValues.putNull("thumbnail_url_10_3");
        }
        String thumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
        if (thumbnail_url_7_10 != null) {
            contentValues.put("thumbnail_url_7_10", thumbnail_url_7_10);
        } else {
            contentValues.putNull("thumbnail_url_7_10");
        }
        String thumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
        if (thumbnail_url_1_1 != null) {
            contentValues.put("thumbnail_url_1_1", thumbnail_url_1_1);
        } else {
            contentValues.putNull("thumbnail_url_1_1");
        }
        Long publish_date = (Long) modelContainer.getValue("publish_date");
        if (publish_date != null) {
            contentValues.put("publish_date", publish_date);
        } else {
            contentValues.putNull("publish_date");
        }
        Long air_date = (Long) modelContainer.getValue("air_date");
        if (air_date != null) {
            contentValues.put("air_date", air_date);
        } else {
            contentValues.putNull("air_date");
        }
        Long duration = (Long) modelContainer.getValue("duration");
        if (duration != null) {
            contentValues.put("duration", duration);
        } else {
            contentValues.putNull("duration");
        }
        // Foreign keys are written as in bindToContentValues: one key column per related model,
        // and NULL when the nested container has no key value.
        ModelContainer<Episode, ?> episode = modelContainer.getInstance(modelContainer.getValue("episode"), Episode.class);
        if (episode.getValue("id") != null) {
            contentValues.put("episode_id", (String) episode.getValue("id"));
        } else {
            contentValues.putNull("episode_id");
        }
        ModelContainer<Channel, ?> channel = modelContainer.getInstance(modelContainer.getValue("channel"), Channel.class);
        if (channel.getValue("db_id") != null) {
            contentValues.put("channel_id", (Long) channel.getValue("db_id"));
        } else {
            contentValues.putNull("channel_id");
        }
        ModelContainer<Topic, ?> primary_topic = modelContainer.getInstance(modelContainer.getValue("primary_topic"), Topic.class);
        if (primary_topic.getValue("db_id") != null) {
            contentValues.put("primary_topic_id", (Long) primary_topic.getValue("db_id"));
        } else {
            contentValues.putNull("primary_topic_id");
        }
    }

    /**
     * The Long cast runs only after the null check because && short-circuits, so a missing db_id
     * never reaches the cast. For example, db_id 42 gives true and db_id 0 gives false.
     */
    @Override
    public boolean exists(ModelContainer<Video, ?> modelContainer) {
        // A value above 0 counts as already stored. A missing db_id or a value of 0 or below
        // counts as not yet inserted.
        return modelContainer.getValue("db_id") != null && (Long) modelContainer.getValue("db_id") > 0L;
    }

    /**
     * Builds the condition db_id equals the container's value, so the row is matched on the
     * auto-increment key alone. The other columns, including id, play no part in the match.
     */
    @Override
    public ConditionQueryBuilder<Video> getPrimaryModelWhere(ModelContainer<Video, ?> modelContainer) {
        // The raw value from the container goes into the condition as it is, so its type must suit
        // a comparison against the db_id column.
        return new ConditionQueryBuilder<Video>(Video.class, Condition.column("db_id").is(modelContainer.getValue("db_id")));
    }

    /**
     * Copies container values into a new Video. A null value skips the assignment, so that field
     * keeps the default set by the Video constructor or field initialiser instead of becoming
     * null. For example, a NULL title read by loadFromCursor leaves video.title at its default.
     */
    @Override
    public Video toModel(ModelContainer<Video, ?> modelContainer) {
        // Uses the no-argument constructor, so Video must keep one that is accessible from this
        // package.
        Video video = new Video();
        Long last_updated = (Long) modelContainer.getValue("last_updated");
        if (last_updated != null) {
            video.last_updated = last_updated;
        }
        Long db_id = (Long) modelContainer.getValue("db_id");
        if (db_id != null) {
            video.db_id = db_id;
        }
        String id = (String) modelContainer.getValue("id");
        if (id != null) {
            video.id = id;
        }
        String vms_id = (String) modelContainer.getValue("vms_id");
        if (vms_id != null) {
            video.vms_id = vms_id;
        }
        String original_id = (String) modelContainer.getValue("original_id");
        if (original_id != null) {
            video.original_id = original_id;
        }
        String locale = (String) modelContainer.getValue("locale");
        if (locale != null) {
            video.locale = locale;
        }
        String title = (String) modelContainer.getValue("title");
        if (title != null) {
            video.title = title;
        }
        String dek = (String) modelContainer.getValue("dek");
        if (dek != null) {
            video.dek = dek;
        }
        String slug = (String) modelContainer.getValue("slug");
        if (slug != null) {
            video.slug = slug;
        }
        // locked is read directly as a Boolean with no converter call, because loadFromCursor
        // already stored the converted model value. A container holding the integer form would
        // fail this cast.
        Boolean locked = (Boolean) modelContainer.getValue("locked");
        if (locked != null) {
            video.locked = locked;
        }
        // Here the local variable shares the key's name, video_type, and is assigned to
        // video.video_type.
        String video_type = (String) modelContainer.getValue("video_type");
        if (video_type != null) {
            video.video_type = video_type;
        }
        String body = (String) modelContainer.getValue("body");
        if (body != null) {
            video.body = body;
        }
        String summary = (String) modelContainer.getValue("summary");
        if (summary != null) {
            video.summary = summary;
        }
        String rating = (String) modelContainer.getValue("rating");
        if (rating != null) {
            video.rating = rating;
        }
        String fb_title = (String) modelContainer.getValue("fb_title");
        if (fb_title != null) {
            video.fb_title = fb_title;
        }
        String fb_description = (String) modelContainer.getValue("fb_description");
        if (fb_description != null) {
            video.fb_description = fb_description;
        }
        String suggested_tweet = (String) modelContainer.getValue("suggested_tweet");
        if (suggested_tweet != null) {
            video.suggested_tweet = suggested_tweet;
        }
        String url = (String) modelContainer.getValue("url");
        if (url != null) {
            video.url = url;
        }
        String schedule_end_date = (String) modelContainer.getValue("schedule_end_date");
        if (schedule_end_date != null) {
            video.schedule_end_date = schedule_end_date;
        }
        // nsfw and nsfb are cast to Boolean in the same way as locked.
        Boolean nsfw = (Boolean) modelContainer.getValue("nsfw");
        if (nsfw != null) {
            video.nsfw = nsfw;
        }
        Boolean nsfb = (Boolean) modelContainer.getValue("nsfb");
        if (nsfb != null) {
            video.nsfb = nsfb;
        }
        String thumbnail_url = (String) modelContainer.getValue("thumbnail_url");
        if (thumbnail_url != null) {
            video.thumbnail_url = thumbnail_url;
        }
        String thumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
        if (thumbnail_url_2_3 != null) {
            video.thumbnail_url_2_3 = thumbnail_url_2_3;
        }
        String thumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
        if (thumbnail_url_16_9 != null) {
            video.thumbnail_url_16_9 = thumbnail_url_16_9;
        }
        String thumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
        if (thumbnail_url_10_4 != null) {
            video.thumbnail_url_10_4 = thumbnail_url_10_4;
        }
        String thumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
        if (thumbnail_url_10_3 != null) {
            video.thumbnail_url_10_3 = thumbnail_url_10_3;
        }
        String thumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
        if (thumbnail_url_7_10 != null) {
            video.thumbnail_url_7_10 = thumbnail_url_7_10;
        }
        String thumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
        if (thumbnail_url_1_1 != null) {
            video.thumbnail_url_1_1 = thumbnail_url_1_1;
        }
        Long publish_date = (Long) modelContainer.getValue("publish_date");
        if (publish_date != null) {
            video.publish_date = publish_date;
        }
        Long air_date = (Long) modelContainer.getValue("air_date");
        if (air_date != null) {
            video.air_date = air_date;
        }
        Long duration = (Long) modelContainer.getValue("duration");
        if (duration != null) {
            video.duration = duration;
        }
        // The related models are assigned without the null check used for plain fields, using
        // whatever toModel returns for each nested container. After loadFromCursor, that nested
        // data holds only its key column, so the Episode, Channel and Topic built here carry just
        // their id or db_id.
        ModelContainer<Episode, ?> episode = modelContainer.getInstance(modelContainer.getValue("episode"), Episode.class);
        video.episode = episode.toModel();
        ModelContainer<Channel, ?> channel = modelContainer.getInstance(modelContainer.getValue("channel"), Channel.class);
        video.channel = channel.toModel();
        ModelContainer<Topic, ?> primary_topic = modelContainer.getInstance(modelContainer.getValue("primary_topic"), Topic.class);
        video.primary_topic = primary_topic.toModel();
        return video;
    }

    /**
     * Fills the container from the cursor's current row, so the cursor must already be positioned
     * on a row. Each column is looked up by name, and a column the cursor lacks (index -1) leaves
     * that key as it was, so a partial projection still works. Text columns check isNull and store
     * null. The long and flag columns are not checked, so they store whatever getLong or getInt
     * returns for a NULL cell.
     */
    @Override
    public void loadFromCursor(Cursor cursor, ModelContainer<Video, ?> modelContainer) {
        // Column indexes are looked up on every call, so this method does not depend on the column
        // order of the query.
        int index_last_updated = cursor.getColumnIndex("last_updated");
        if(index_last_updated != -1) {
            modelContainer.put("last_updated", cursor.getLong(index_last_updated));
        }
        int index_db_id = cursor.getColumnIndex("db_id");
        if(index_db_id != -1) {
            modelContainer.put("db_id", cursor.getLong(index_db_id));
        }
        // A text column put as an explicit null overwrites any earlier value under that key
        // instead of keeping it.
        int index_id = cursor.getColumnIndex("id");
        if(index_id != -1) {
            if(cursor.isNull(index_id)) {
                modelContainer.put("id", null);
            } else {
                modelContainer.put("id", cursor.getString(index_id));
            }
        }
        int index_vms_id = cursor.getColumnIndex("vms_id");
        if(index_vms_id != -1) {
            if(cursor.isNull(index_vms_id)) {
                modelContainer.put("vms_id", null);
            } else {
                modelContainer.put("vms_id", cursor.getString(index_vms_id));
            }
        }
        int index_original_id = cursor.getColumnIndex("original_id");
        if(index_original_id != -1) {
            if(cursor.isNull(index_original_id)) {
                modelContainer.put("original_id", null);
            } else {
                modelContainer.put("original_id", cursor.getString(index_original_id));
            }
        }
        int index_locale = cursor.getColumnIndex("locale");
        if(index_locale != -1) {
            if(cursor.isNull(index_locale)) {
                modelContainer.put("locale", null);
            } else {
                modelContainer.put("locale", cursor.getString(index_locale));
            }
        }
        int index_title = cursor.getColumnIndex("title");
        if(index_title != -1) {
            if(cursor.isNull(index_title)) {
                modelContainer.put("title", null);
            } else {
                modelContainer.put("title", cursor.getString(index_title));
            }
        }
        int index_dek = cursor.getColumnIndex("dek");
        if(index_dek != -1) {
            if(cursor.isNull(index_dek)) {
                modelContainer.put("dek", null);
            } else {
                modelContainer.put("dek", cursor.getString(index_dek));
            }
        }
        int index_slug = cursor.getColumnIndex("slug");
        if(index_slug != -1) {
            if(cursor.isNull(index_slug)) {
                modelContainer.put("slug", null);
            } else {
                modelContainer.put("slug", cursor.getString(index_slug));
            }
        }
        // The same converter that bindToStatement used turns the stored integer back into a
        // Boolean, so toModel can cast it directly.
        int index_locked = cursor.getColumnIndex("locked");
        if(index_locked != -1) {
            modelContainer.put("locked", FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_locked)));
        }
        int index_video_type = cursor.getColumnIndex("video_type");
        if(index_video_type != -1) {
            if(cursor.isNull(index_video_type)) {
                modelContainer.put("video_type", null);
            } else {
                modelContainer.put("video_type", cursor.getString(index_video_type));
            }
        }
        int index_body = cursor.getColumnIndex("body");
        if(index_body != -1) {
            if(cursor.isNull(index_body)) {
                modelContainer.put("body", null);
            } else {
                modelContainer.put("body", cursor.getString(index_body));
            }
        }
        int index_summary = cursor.getColumnIndex("summary");
        if(index_summary != -1) {
            if(cursor.isNull(index_summary)) {
                modelContainer.put("summary", null);
            } else {
                modelContainer.put("summary", cursor.getString(index_summary));
            }
        }
        int index_rating = cursor.getColumnIndex("rating");
        if(index_rating != -1) {
            if(cursor.isNull(index_rating)) {
                modelContainer.put("rating", null);
            } else {
                modelContainer.put("rating", cursor.getString(index_rating));
            }
        }
        int index_fb_title = cursor.getColumnIndex("fb_title");
        if(index_fb_title != -1) {
            if(cursor.isNull(index_fb_title)) {
                modelContainer.put("fb_title", null);
            } else {
                modelContainer.put("fb_title", cursor.getString(index_fb_title));
            }
        }
        int index_fb_description = cursor.getColumnIndex("fb_description");
        if(index_fb_description != -1) {
            if(cursor.isNull(index_fb_description)) {
                modelContainer.put("fb_description", null);
            } else {
                modelContainer.put("fb_description", cursor.getString(index_fb_description));
            }
        }
        int index_suggested_tweet = cursor.getColumnIndex("suggested_tweet");
        if(index_suggested_tweet != -1) {
            if(cursor.isNull(index_suggested_tweet)) {
                modelContainer.put("suggested_tweet", null);
            } else {
                modelContainer.put("suggested_tweet", cursor.getString(index_suggested_tweet));
            }
        }
        int index_url = cursor.getColumnIndex("url");
        if(index_url != -1) {
            if(cursor.isNull(index_url)) {
                modelContainer.put("url", null);
            } else {
                modelContainer.put("url", cursor.getString(index_url));
            }
        }
        int index_schedule_end_date = cursor.getColumnIndex("schedule_end_date");
        if(index_schedule_end_date != -1) {
            if(cursor.isNull(index_schedule_end_date)) {
                modelContainer.put("schedule_end_date", null);
            } else {
                modelContainer.put("schedule_end_date", cursor.getString(index_schedule_end_date));
            }
        }
        int index_nsfw = cursor.getColumnIndex("nsfw");
        if(index_nsfw != -1) {
            modelContainer.put("nsfw", FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_nsfw)));
        }
        int index_nsfb = cursor.getColumnIndex("nsfb");
        if(index_nsfb != -1) {
            modelContainer.put("nsfb", FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_nsfb)));
        }
        int index_thumbnail_url = cursor.getColumnIndex("thumbnail_url");
        if(index_thumbnail_url != -1) {
            if(cursor.isNull(index_thumbnail_url)) {
                modelContainer.put("thumbnail_url", null);
            } else {
                modelContainer.put("thumbnail_url", cursor.getString(index_thumbnail_url));
            }
        }
        int index_thumbnail_url_2_3 = cursor.getColumnIndex("thumbnail_url_2_3");
        if(index_thumbnail_url_2_3 != -1) {
            if(cursor.isNull(index_thumbnail_url_2_3)) {
                modelContainer.put("thumbnail_url_2_3", null);
            } else {
                modelContainer.put("thumbnail_url_2_3", cursor.getString(index_thumbnail_url_2_3));
            }
        }
        int index_thumbnail_url_16_9 = cursor.getColumnIndex("thumbnail_url_16_9");
        if(index_thumbnail_url_16_9 != -1) {
            if(cursor.isNull(index_thumbnail_url_16_9)) {
                modelContainer.put("thumbnail_url_16_9", null);
            } else {
                modelContainer.put("thumbnail_url_16_9", cursor.getString(index_thumbnail_url_16_9));
            }
        }
        int index_thumbnail_url_10_4 = cursor.getColumnIndex("thumbnail_url_10_4");
        if(index_thumbnail_url_10_4 != -1) {
            if(cursor.isNull(index_thumbnail_url_10_4)) {
                modelContainer.put("thumbnail_url_10_4", null);
            } else {
                modelContainer.put("thumbnail_url_10_4", cursor.getString(index_thumbnail_url_10_4));
            }
        }
        int index_thumbnail_url_10_3 = cursor.getColumnIndex("thumbnail_url_10_3");
        if(index_thumbnail_url_10_3 != -1) {
            if(cursor.isNull(index_thumbnail_url_10_3)) {
                modelContainer.put("thumbnail_url_10_3", null);
            } else {
                modelContainer.put("thumbnail_url_10_3", cursor.getString(index_thumbnail_url_10_3));
            }
        }
        int index_thumbnail_url_7_10 = cursor.getColumnIndex("thumbnail_url_7_10");
        if(index_thumbnail_url_7_10 != -1) {
            if(cursor.isNull(index_thumbnail_url_7_10)) {
                modelContainer.put("thumbnail_url_7_10", null);
            } else {
                modelContainer.put("thumbnail_url_7_10", cursor.getString(index_thumbnail_url_7_10));
            }
        }
        int index_thumbnail_url_1_1 = cursor.getColumnIndex("thumbnail_url_1_1");
        if(index_thumbnail_url_1_1 != -1) {
            if(cursor.isNull(index_thumbnail_url_1_1)) {
                modelContainer.put("thumbnail_url_1_1", null);
            } else {
                modelContainer.put("thumbnail_url_1_1", cursor.getString(index_thumbnail_url_1_1));
            }
        }
        // publish_date, air_date and duration store cursor.getLong with no isNull check, as
        // last_updated and db_id do.
        int index_publish_date = cursor.getColumnIndex("publish_date");
        if(index_publish_date != -1) {
            modelContainer.put("publish_date", cursor.getLong(index_publish_date));
        }
        int index_air_date = cursor.getColumnIndex("air_date");
        if(index_air_date != -1) {
            modelContainer.put("air_date", cursor.getLong(index_air_date));
        }
        int index_duration = cursor.getColumnIndex("duration");
        if(index_duration != -1) {
            modelContainer.put("duration", cursor.getLong(index_duration));
        }
        // A foreign-key column that is missing and one whose cell is NULL are treated alike, and
        // both put null under episode. Plain columns differ: a missing plain column leaves its key
        // untouched.
        int index_episode_id = cursor.getColumnIndex("episode_id");
        if(index_episode_id != -1 && !cursor.isNull(index_episode_id)) {
            // newDataInstance gives an empty data holder, which getInstance wraps as an Episode
            // container. Only its id key is set, so the nested data holds the reference and
            // nothing else.
            ModelContainer<Episode, ?> fkContainer = modelContainer.getInstance(modelContainer.newDataInstance(), Episode.class);
            fkContainer.put("id", cursor.getString(index_episode_id));
            // The raw nested holder from getData is stored under episode, not the wrapper around
            // it. The bind methods and toModel wrap it again with getInstance when they need it.
            modelContainer.put("episode", fkContainer.getData());
        } else {
            modelContainer.put("episode", null);
        }
        // Channel's nested data is rebuilt from the long channel_id and stored under the db_id
        // key. bindToStatement later reads that key back with a Long cast.
        int index_channel_id = cursor.getColumnIndex("channel_id");
        if(index_channel_id != -1 && !cursor.isNull(index_channel_id)) {
            ModelContainer<Channel, ?> fkContainer = modelContainer.getInstance(modelContainer.newDataInstance(), Channel.class);
            fkContainer.put("db_id", cursor.getLong(index_channel_id));
            modelContainer.put("channel", fkContainer.getData());
        } else {
            modelContainer.put("channel", null);
        }
        // Topic is rebuilt the same way from primary_topic_id. After this method, each of the
        // three related keys holds either data containing only its key or null, never a value from
        // before the call.
        int index_primary_topic_id = cursor.getColumnIndex("primary_topic_id");
        if(index_primary_topic_id != -1 && !cursor.isNull(index_primary_topic_id)) {
            ModelContainer<Topic, ?> fkContainer = modelContainer.getInstance(modelContainer.newDataInstance(), Topic.class);
            fkContainer.put("db_id", cursor.getLong(index_primary_topic_id));
            modelContainer.put("primary_topic", fkContainer.getData());
        } else {
            modelContainer.put("primary_topic", null);
        }
    }

    /**
     * Puts the id produced by the insert under db_id, boxed as a Long to match the Long casts
     * elsewhere. For example, an insert that yields 17 leaves db_id at 17, so exists returns true
     * and getAutoIncrementingId returns 17.
     */
    @Override
    public void updateAutoIncrement(ModelContainer<Video, ?> modelContainer, long id) {
        modelContainer.put("db_id", id);
    }

    /**
     * A held db_id of 17 is unboxed and returned as 17. Because a missing db_id also gives 0, this
     * result cannot tell a missing db_id from one stored as 0.
     */
    @Override
    public long getAutoIncrementingId(ModelContainer<Video, ?> modelContainer) {
        // As in exists, a missing db_id is not an error here: it gives 0.
        return modelContainer.getValue("db_id") != null ? (Long) modelContainer.getValue("db_id") : 0;
    }
}
