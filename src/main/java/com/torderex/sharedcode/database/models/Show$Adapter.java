/*
 * Maps the Show model to and from a SQLite table named Show for the DBFlow library, which calls
 * these ModelAdapter hooks. Write hooks (save, insert, update, delete) handle the show's season
 * list first and then pass the show row to the base adapter. The three binding methods turn a Show
 * into values for a prepared statement or a ContentValues map. loadFromCursor fills a Show from a
 * row and loads the linked channel, topic and lede rows with separate queries. The numbered binds
 * in bindToStatement must follow the column order of getInsertStatementQuery, and the column names
 * must match getCreationQuery.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Holds no fields, so every method depends only on the Show it is given plus DBFlow's global
 * converters and table registry.
 */
public final class Show$Adapter
extends ModelAdapter<Show> {
    public Show$Adapter() {
    }

    // The show's seasons are deleted together with the show.
    @Override
    public final void delete(Show show) {
        // Calling onExecute directly runs the season deletes on the caller's thread, so they
        // finish before the show row is removed below.
        new DeleteModelListTransaction<>(ProcessModelInfo.withModels(show.getSeasons())).onExecute();
        // Drops the model's reference to the season objects that were just deleted, so the
        // in-memory show no longer points at rows that are gone.
        show.seasons = null;
        // The show row goes last. If the season transaction throws, this line is never reached and
        // the show row stays in the table.
        super.delete(show);
    }

    // The show's seasons are saved before the show itself.
    @Override
    public final void save(Show show) {
        new SaveModelTransaction<>(ProcessModelInfo.withModels(show.getSeasons())).onExecute();
        // Runs only after the season transaction has returned. An exception while saving seasons
        // leaves the show row unwritten.
        super.save(show);
    }

    /**
     * insert and update follow the same pattern as save. Each writes the whole season list before
     * the show row, so even a plain update rewrites every season.
     */
    @Override
    public final void insert(Show show) {
        new SaveModelTransaction<>(ProcessModelInfo.withModels(show.getSeasons())).onExecute();
        super.insert(show);
    }

    @Override
    public final void update(Show show) {
        new SaveModelTransaction<>(ProcessModelInfo.withModels(show.getSeasons())).onExecute();
        super.update(show);
    }

    /**
     * Fills the 26 placeholders of getInsertStatementQuery in column order, starting at index 1 as
     * SQLite binding requires. db_id is not bound because the table's AUTOINCREMENT supplies it on
     * insert. A null object field becomes SQL NULL, not an empty value.
     */
    @Override
    public final void bindToStatement(SQLiteStatement statement, Show show) {
        // last_updated is bound as a number with no null branch, unlike the string columns that
        // follow.
        statement.bindLong(1, show.last_updated);
        if (show.id != null) {
            statement.bindString(2, show.id);
        } else {
            statement.bindNull(2);
        }
        if (show.title != null) {
            statement.bindString(3, show.title);
        } else {
            statement.bindNull(3);
        }
        if (show.original_id != null) {
            statement.bindString(4, show.original_id);
        } else {
            statement.bindNull(4);
        }
        if (show.url != null) {
            statement.bindString(5, show.url);
        } else {
            statement.bindNull(5);
        }
        statement.bindLong(6, show.episode_count);
        if (show.summary != null) {
            statement.bindString(7, show.summary);
        } else {
            statement.bindNull(7);
        }
        if (show.dek != null) {
            statement.bindString(8, show.dek);
        } else {
            statement.bindNull(8);
        }
        if (show.slug != null) {
            statement.bindString(9, show.slug);
        } else {
            statement.bindNull(9);
        }
        if (show.fb_description != null) {
            statement.bindString(10, show.fb_description);
        } else {
            statement.bindNull(10);
        }
        if (show.fb_title != null) {
            statement.bindString(11, show.fb_title);
        } else {
            statement.bindNull(11);
        }
        // The Boolean converter's database value is cast to Integer and bound as a long. A null
        // result stores NULL, and a converter that returned any other type would raise a
        // ClassCastException here.
        Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(show.nsfw);
        if (dbValue != null) {
            statement.bindLong(12, ((Integer) dbValue).intValue());
        } else {
            statement.bindNull(12);
        }
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(show.nsfb);
        if (dbValue != null) {
            statement.bindLong(13, ((Integer) dbValue).intValue());
        } else {
            statement.bindNull(13);
        }
        if (show.suggested_tweet != null) {
            statement.bindString(14, show.suggested_tweet);
        } else {
            statement.bindNull(14);
        }
        if (show.thumbnail_url != null) {
            statement.bindString(15, show.thumbnail_url);
        } else {
            statement.bindNull(15);
        }
        if (show.thumbnail_url_2_3 != null) {
            statement.bindString(16, show.thumbnail_url_2_3);
        } else {
            statement.bindNull(16);
        }
        if (show.thumbnail_url_16_9 != null) {
            statement.bindString(17, show.thumbnail_url_16_9);
        } else {
            statement.bindNull(17);
        }
        if (show.thumbnail_url_10_4 != null) {
            statement.bindString(18, show.thumbnail_url_10_4);
        } else {
            statement.bindNull(18);
        }
        if (show.thumbnail_url_10_3 != null) {
            statement.bindString(19, show.thumbnail_url_10_3);
        } else {
            statement.bindNull(19);
        }
        if (show.thumbnail_url_7_10 != null) {
            statement.bindString(20, show.thumbnail_url_7_10);
        } else {
            statement.bindNull(20);
        }
        if (show.thumbnail_url_1_1 != null) {
            statement.bindString(21, show.thumbnail_url_1_1);
        } else {
            statement.bindNull(21);
        }
        if (show.latest_video_publish_date != null) {
            statement.bindString(22, show.latest_video_publish_date);
        } else {
            statement.bindNull(22);
        }
        if (show.promotional_text != null) {
            statement.bindString(23, show.promotional_text);
        } else {
            statement.bindNull(23);
        }
        // Two checks are needed here. A show with no channel and a channel whose Long db_id is
        // still null both store NULL in channel_id.
        if (show.channel != null) {
            Long channelId = show.channel.db_id;
            if (channelId != null) {
                statement.bindLong(24, channelId);
            } else {
                statement.bindNull(24);
            }
        } else {
            statement.bindNull(24);
        }
        // The topic's db_id is written as it stands whenever the topic object is present. The lede
        // below is handled the same way. Only a missing object leads to NULL.
        if (show.primary_topic != null) {
            statement.bindLong(25, show.primary_topic.db_id);
        } else {
            statement.bindNull(25);
        }
        if (show.lede != null) {
            statement.bindLong(26, show.lede.db_id);
        } else {
            statement.bindNull(26);
        }
    }

    /**
     * Unlike bindToInsertValues, this puts db_id into the map as well, so the row keeps its
     * existing key. Keys are lower-case while the INSERT text uses upper-case names; this works
     * because SQLite matches identifiers without regard to case.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, Show show) {
        contentValues.put("last_updated", show.last_updated);
        // db_id is written without a null branch, so the show's current id always goes into the
        // map, whatever its value.
        contentValues.put("db_id", show.db_id);
        if (show.id != null) {
            contentValues.put("id", show.id);
        } else {
            contentValues.putNull("id");
        }
        if (show.title != null) {
            contentValues.put("title", show.title);
        } else {
            contentValues.putNull("title");
        }
        if (show.original_id != null) {
            contentValues.put("original_id", show.original_id);
        } else {
            contentValues.putNull("original_id");
        }
        if (show.url != null) {
            contentValues.put("url", show.url);
        } else {
            contentValues.putNull("url");
        }
        contentValues.put("episode_count", show.episode_count);
        if (show.summary != null) {
            contentValues.put("summary", show.summary);
        } else {
            contentValues.putNull("summary");
        }
        if (show.dek != null) {
            contentValues.put("dek", show.dek);
        } else {
            contentValues.putNull("dek");
        }
        if (show.slug != null) {
            contentValues.put("slug", show.slug);
        } else {
            contentValues.putNull("slug");
        }
        if (show.fb_description != null) {
            contentValues.put("fb_description", show.fb_description);
        } else {
            contentValues.putNull("fb_description");
        }
        if (show.fb_title != null) {
            contentValues.put("fb_title", show.fb_title);
        } else {
            contentValues.putNull("fb_title");
        }
        Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(show.nsfw);
        if (dbValue != null) {
            contentValues.put("nsfw", (Integer) dbValue);
        } else {
            contentValues.putNull("nsfw");
        }
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(show.nsfb);
        if (dbValue != null) {
            contentValues.put("nsfb", (Integer) dbValue);
        } else {
            contentValues.putNull("nsfb");
        }
        if (show.suggested_tweet != null) {
            contentValues.put("suggested_tweet", show.suggested_tweet);
        } else {
            contentValues.putNull("suggested_tweet");
        }
        if (show.thumbnail_url != null) {
            contentValues.put("thumbnail_url", show.thumbnail_url);
        } else {
            contentValues.putNull("thumbnail_url");
        }
        if (show.thumbnail_url_2_3 != null) {
            contentValues.put("thumbnail_url_2_3", show.thumbnail_url_2_3);
        } else {
            contentValues.putNull("thumbnail_url_2_3");
        }
        if (show.thumbnail_url_16_9 != null) {
            contentValues.put("thumbnail_url_16_9", show.thumbnail_url_16_9);
        } else {
            contentValues.putNull("thumbnail_url_16_9");
        }
        if (show.thumbnail_url_10_4 != null) {
            contentValues.put("thumbnail_url_10_4", show.thumbnail_url_10_4);
        } else {
            contentValues.putNull("thumbnail_url_10_4");
        }
        if (show.thumbnail_url_10_3 != null) {
            contentValues.put("thumbnail_url_10_3", show.thumbnail_url_10_3);
        } else {
            contentValues.putNull("thumbnail_url_10_3");
        }
        if (show.thumbnail_url_7_10 != null) {
            contentValues.put("thumbnail_url_7_10", show.thumbnail_url_7_10);
        } else {
            contentValues.putNull("thumbnail_url_7_10");
        }
        if (show.thumbnail_url_1_1 != null) {
            contentValues.put("thumbnail_url_1_1", show.thumbnail_url_1_1);
        } else {
            contentValues.putNull("thumbnail_url_1_1");
        }
        if (show.latest_video_publish_date != null) {
            contentValues.put("latest_video_publish_date", show.latest_video_publish_date);
        } else {
            contentValues.putNull("latest_video_publish_date");
        }
        if (show.promotional_text != null) {
            contentValues.put("promotional_text", show.promotional_text);
        } else {
            contentValues.putNull("promotional_text");
        }
        if (show.channel != null) {
            Long channelId = show.channel.db_id;
            if (channelId != null) {
                contentValues.put("channel_id", channelId);
            } else {
                contentValues.putNull("channel_id");
            }
        } else {
            contentValues.putNull("channel_id");
        }
        if (show.primary_topic != null) {
            contentValues.put("primary_topic_id", Long.valueOf(show.primary_topic.db_id));
        } else {
            contentValues.putNull("primary_topic_id");
        }
        if (show.lede != null) {
            contentValues.put("show_lede_id", Long.valueOf(show.lede.db_id));
        } else {
            contentValues.putNull("show_lede_id");
        }
    }

    /**
     * Produces the same values as bindToContentValues except db_id, which is left out so SQLite
     * assigns a new autoincrement key on insert.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, Show show) {
        contentValues.put("last_updated", show.last_updated);
        if (show.id != null) {
            contentValues.put("id", show.id);
        } else {
            contentValues.putNull("id");
        }
        if (show.title != null) {
            contentValues.put("title", show.title);
        } else {
            contentValues.putNull("title");
        }
        if (show.original_id != null) {
            contentValues.put("original_id", show.original_id);
        } else {
            contentValues.putNull("original_id");
        }
        if (show.url != null) {
            contentValues.put("url", show.url);
        } else {
            contentValues.putNull("url");
        }
        contentValues.put("episode_count", show.episode_count);
        if (show.summary != null) {
            contentValues.put("summary", show.summary);
        } else {
            contentValues.putNull("summary");
        }
        if (show.dek != null) {
            contentValues.put("dek", show.dek);
        } else {
            contentValues.putNull("dek");
        }
        if (show.slug != null) {
            contentValues.put("slug", show.slug);
        } else {
            contentValues.putNull("slug");
        }
        if (show.fb_description != null) {
            contentValues.put("fb_description", show.fb_description);
        } else {
            contentValues.putNull("fb_description");
        }
        if (show.fb_title != null) {
            contentValues.put("fb_title", show.fb_title);
        } else {
            contentValues.putNull("fb_title");
        }
        Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(show.nsfw);
        if (dbValue != null) {
            contentValues.put("nsfw", (Integer) dbValue);
        } else {
            contentValues.putNull("nsfw");
        }
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(show.nsfb);
        if (dbValue != null) {
            contentValues.put("nsfb", (Integer) dbValue);
        } else {
            contentValues.putNull("nsfb");
        }
        if (show.suggested_tweet != null) {
            contentValues.put("suggested_tweet", show.suggested_tweet);
        } else {
            contentValues.putNull("suggested_tweet");
        }
        if (show.thumbnail_url != null) {
            contentValues.put("thumbnail_url", show.thumbnail_url);
        } else {
            contentValues.putNull("thumbnail_url");
        }
        if (show.thumbnail_url_2_3 != null) {
            contentValues.put("thumbnail_url_2_3", show.thumbnail_url_2_3);
        } else {
            contentValues.putNull("thumbnail_url_2_3");
        }
        if (show.thumbnail_url_16_9 != null) {
            contentValues.put("thumbnail_url_16_9", show.thumbnail_url_16_9);
        } else {
            contentValues.putNull("thumbnail_url_16_9");
        }
        if (show.thumbnail_url_10_4 != null) {
            contentValues.put("thumbnail_url_10_4", show.thumbnail_url_10_4);
        } else {
            contentValues.putNull("thumbnail_url_10_4");
        }
        if (show.thumbnail_url_10_3 != null) {
            contentValues.put("thumbnail_url_10_3", show.thumbnail_url_10_3);
        } else {
            contentValues.putNull("thumbnail_url_10_3");
        }
        if (show.thumbnail_url_7_10 != null) {
            contentValues.put("thumbnail_url_7_10", show.thumbnail_url_7_10);
        } else {
            contentValues.putNull("thumbnail_url_7_10");
        }
        if (show.thumbnail_url_1_1 != null) {
            contentValues.put("thumbnail_url_1_1", show.thumbnail_url_1_1);
        } else {
            contentValues.putNull("thumbnail_url_1_1");
        }
        if (show.latest_video_publish_date != null) {
            contentValues.put("latest_video_publish_date", show.latest_video_publish_date);
        } else {
            contentValues.putNull("latest_video_publish_date");
        }
        if (show.promotional_text != null) {
            contentValues.put("promotional_text", show.promotional_text);
        } else {
            contentValues.putNull("promotional_text");
        }
        if (show.channel != null) {
            Long channelId = show.channel.db_id;
            if (channelId != null) {
                contentValues.put("channel_id", channelId);
            } else {
                contentValues.putNull("channel_id");
            }
        } else {
            contentValues.putNull("channel_id");
        }
        if (show.primary_topic != null) {
            contentValues.put("primary_topic_id", Long.valueOf(show.primary_topic.db_id));
        } else {
            contentValues.putNull("primary_topic_id");
        }
        if (show.lede != null) {
            contentValues.put("show_lede_id", Long.valueOf(show.lede.db_id));
        } else {
            contentValues.putNull("show_lede_id");
        }
    }

    /**
     * Decides from the in-memory id alone and runs no query.
     */
    @Override
    public final boolean exists(Show show) {
        // For example, a show with db_id 0 or less counts as absent even if a row with its id
        // string is stored, while db_id 7 counts as present even if row 7 was deleted elsewhere.
        if (show.db_id > 0) {
            return true;
        }
        return false;
    }

    @Override
    public final void updateAutoIncrement(Show show, long id) {
        // Copies the key SQLite assigned on insert into the model. After this, exists returns true
        // for any positive key and getPrimaryModelWhere targets the new row.
        show.db_id = id;
    }

    @Override
    public final long getAutoIncrementingId(Show show) {
        return show.db_id;
    }

    /**
     * This must name the same column that getCreationQuery declares as INTEGER PRIMARY KEY
     * AUTOINCREMENT.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "db_id";
    }

    @Override
    public final Class<Show> getModelClass() {
        return Show.class;
    }

    @Override
    public final String getTableName() {
        // The bare name Show must match the backquoted table name in getCreationQuery and
        // getInsertStatementQuery.
        return "Show";
    }

    @Override
    public final Show newInstance() {
        // Returns a blank model that loadFromCursor then fills; fields whose columns the cursor
        // lacks keep the values set here.
        return new Show();
    }

    @Override
    public final ConditionQueryBuilder<Show> getPrimaryModelWhere(Show show) {
        // Finds the row by the model's current db_id. For example, a show with db_id 42 matches
        // the row with db_id 42.
        return new ConditionQueryBuilder<Show>(Show.class, Condition.column("db_id").is(show.db_id));
    }

    @Override
    public final ConditionQueryBuilder<Show> createPrimaryModelWhere() {
        // Uses a "?" placeholder in place of a concrete id, so the condition can be reused as a
        // prepared statement and the key bound later.
        return new ConditionQueryBuilder<Show>(Show.class, Condition.column("db_id").is("?"));
    }

    @Override
    protected final String getInsertStatementQuery() {
        // Lists 26 columns and 26 placeholders with db_id left out. Adding or reordering a column
        // means changing this string and the indices in bindToStatement together.
        return "INSERT INTO `Show` (`LAST_UPDATED`, `ID`, `TITLE`, `ORIGINAL_ID`, `URL`, `EPISODE_COUNT`, `SUMMARY`, `DEK`, `SLUG`, `FB_DESCRIPTION`, `FB_TITLE`, `NSFW`, `NSFB`, `SUGGESTED_TWEET`, `THUMBNAIL_URL`, `THUMBNAIL_URL_2_3`, `THUMBNAIL_URL_16_9`, `THUMBNAIL_URL_10_4`, `THUMBNAIL_URL_10_3`, `THUMBNAIL_URL_7_10`, `THUMBNAIL_URL_1_1`, `LATEST_VIDEO_PUBLISH_DATE`, `PROMOTIONAL_TEXT`, `channel_id`, `primary_topic_id`, `show_lede_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Each column is looked up by name, so a cursor holding only some columns still works. Fields
     * whose columns are missing keep their current values. Seasons are not read here.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, Show show) {
        int index = cursor.getColumnIndex("last_updated");
        // getColumnIndex returns -1 for a column not in the cursor, which skips the assignment and
        // leaves the field unchanged.
        if (index != -1) {
            show.last_updated = cursor.getLong(index);
        }
        if ((index = cursor.getColumnIndex("db_id")) != -1) {
            show.db_id = cursor.getLong(index);
        }
        if ((index = cursor.getColumnIndex("id")) != -1) {
            // String columns check isNull first, so a stored NULL becomes a Java null.
            show.id = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("title")) != -1) {
            show.title = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("original_id")) != -1) {
            show.original_id = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("url")) != -1) {
            show.url = cursor.isNull(index) ? null : cursor.getString(index);
        }
        // Numeric columns such as last_updated, db_id and episode_count are read with getLong or
        // getInt without an isNull check.
        if ((index = cursor.getColumnIndex("episode_count")) != -1) {
            show.episode_count = cursor.getInt(index);
        }
        if ((index = cursor.getColumnIndex("summary")) != -1) {
            show.summary = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("dek")) != -1) {
            show.dek = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("slug")) != -1) {
            show.slug = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("fb_description")) != -1) {
            show.fb_description = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("fb_title")) != -1) {
            show.fb_title = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("nsfw")) != -1) {
            // The raw int goes through the same Boolean converter that bindToStatement uses on the
            // way in, and its result is cast back to Boolean. There is no isNull check for this
            // column either.
            show.nsfw = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index));
        }
        if ((index = cursor.getColumnIndex("nsfb")) != -1) {
            show.nsfb = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index));
        }
        if ((index = cursor.getColumnIndex("suggested_tweet")) != -1) {
            show.suggested_tweet = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("thumbnail_url")) != -1) {
            show.thumbnail_url = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("thumbnail_url_2_3")) != -1) {
            show.thumbnail_url_2_3 = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("thumbnail_url_16_9")) != -1) {
            show.thumbnail_url_16_9 = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("thumbnail_url_10_4")) != -1) {
            show.thumbnail_url_10_4 = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("thumbnail_url_10_3")) != -1) {
            show.thumbnail_url_10_3 = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("thumbnail_url_7_10")) != -1) {
            show.thumbnail_url_7_10 = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("thumbnail_url_1_1")) != -1) {
            show.thumbnail_url_1_1 = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("latest_video_publish_date")) != -1) {
            show.latest_video_publish_date = cursor.isNull(index) ? null : cursor.getString(index);
        }
        if ((index = cursor.getColumnIndex("promotional_text")) != -1) {
            show.promotional_text = cursor.isNull(index) ? null : cursor.getString(index);
        }
        // Foreign keys are resolved by loading the referenced rows.
        if ((index = cursor.getColumnIndex("channel_id")) != -1 && !cursor.isNull(index)) {
            // A non-null channel_id runs one extra query against the Channel table, matching on
            // its db_id. Loading a list of N shows can therefore cost up to 3N extra queries
            // across the three links.
            show.channel = new Select().from(Channel.class).where().and(Condition.column("db_id").is(cursor.getLong(index))).querySingle();
        }
        if ((index = cursor.getColumnIndex("primary_topic_id")) != -1 && !cursor.isNull(index)) {
            show.primary_topic = new Select().from(Topic.class).where().and(Condition.column("db_id").is(cursor.getLong(index))).querySingle();
        }
        if ((index = cursor.getColumnIndex("show_lede_id")) != -1 && !cursor.isNull(index)) {
            // The lede is loaded from BaseViceImageModel's table, which is the same table the
            // show_lede_id foreign key in getCreationQuery references.
            show.lede = new Select().from(BaseViceImageModel.class).where().and(Condition.column("db_id").is(cursor.getLong(index))).querySingle();
        }
    }

    @Override
    public final String getCreationQuery() {
        // Each %1s is a plain %s with a minimum width of 1, not an argument index. The three
        // placeholders therefore take the Channel, Topic and BaseViceImageModel table names in
        // order. Because id is UNIQUE ON CONFLICT REPLACE, inserting a show whose id already
        // exists deletes the old row and inserts a new one. AUTOINCREMENT then gives it a fresh
        // db_id and never reuses the old one. The NO ACTION foreign keys cascade nothing to shows
        // when a linked row changes or is deleted.
        return String.format("CREATE TABLE IF NOT EXISTS `Show`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `title` TEXT, `original_id` TEXT, `url` TEXT, `episode_count` INTEGER, `summary` TEXT, `dek` TEXT, `slug` TEXT, `fb_description` TEXT, `fb_title` TEXT, `nsfw` INTEGER, `nsfb` INTEGER, `suggested_tweet` TEXT, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, `latest_video_publish_date` TEXT, `promotional_text` TEXT,  `channel_id` INTEGER,  `primary_topic_id` INTEGER,  `show_lede_id` INTEGER, FOREIGN KEY(`channel_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`primary_topic_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`show_lede_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Channel.class), FlowManager.getTableName(Topic.class), FlowManager.getTableName(BaseViceImageModel.class));
    }
}
