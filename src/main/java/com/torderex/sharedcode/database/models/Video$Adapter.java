/*
 * Maps the Video model to and from the SQLite table Video through DBFlow's ModelAdapter hooks.
 * Writing binds each field either to a compiled INSERT statement or to ContentValues, and reading
 * copies cursor columns back into the fields. Null strings become SQL NULL, Boolean flags pass
 * through the Boolean type converter, and the episode, channel and primary topic references are
 * stored as key columns that extra queries resolve on load. Row identity rests on the
 * auto-incremented db_id column, which exists, the primary-where builders and the auto-increment
 * hooks all read or write. The save, insert, update and delete overrides first process the model's
 * contributions and only then hand the Video to the base adapter.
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
 * The class has no fields, so one adapter instance can serve every Video without shared mutable
 * state.
 */
public final class Video$Adapter extends ModelAdapter<Video> {

  @Override
  public final Class<Video> getModelClass() { return Video.class; }

  @Override
  public final String getTableName() { return "Video"; }

  /**
   * Lists 33 columns, every table column except db_id, so SQLite assigns db_id itself on insert.
   * bindToStatement must fill the placeholders in exactly this order. The upper-case names still
   * match the lower-case ones in getCreationQuery because SQLite compares identifiers
   * case-insensitively.
   */
  @Override
  protected final String getInsertStatementQuery() { return "INSERT INTO `Video` (`LAST_UPDATED`, `ID`, `VMS_ID`, `ORIGINAL_ID`, `LOCALE`, `TITLE`, `DEK`, `SLUG`, `LOCKED`, `VIDEO_TYPE`, `BODY`, `SUMMARY`, `RATING`, `FB_TITLE`, `FB_DESCRIPTION`, `SUGGESTED_TWEET`, `URL`, `SCHEDULE_END_DATE`, `NSFW`, `NSFB`, `THUMBNAIL_URL`, `THUMBNAIL_URL_2_3`, `THUMBNAIL_URL_16_9`, `THUMBNAIL_URL_10_4`, `THUMBNAIL_URL_10_3`, `THUMBNAIL_URL_7_10`, `THUMBNAIL_URL_1_1`, `PUBLISH_DATE`, `AIR_DATE`, `DURATION`, `episode_id`, `channel_id`, `primary_topic_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }

  @Override
  public final void bindToStatement(SQLiteStatement statement, Video model) {
    // last_updated is bound directly with no null check, as are the three numeric fields at
    // indexes 28 to 30.
    statement.bindLong(1, model.last_updated);
    // id is the text key behind the UNIQUE ON CONFLICT REPLACE constraint in getCreationQuery; a
    // row stored with NULL here never replaces another row.
    if (model.id != null) {
      statement.bindString(2, model.id);
    } else {
      statement.bindNull(2);
    }
    if (model.vms_id != null) {
      statement.bindString(3, model.vms_id);
    } else {
      statement.bindNull(3);
    }
    if (model.original_id != null) {
      statement.bindString(4, model.original_id);
    } else {
      statement.bindNull(4);
    }
    if (model.locale != null) {
      statement.bindString(5, model.locale);
    } else {
      statement.bindNull(5);
    }
    if (model.title != null) {
      statement.bindString(6, model.title);
    } else {
      statement.bindNull(6);
    }
    if (model.dek != null) {
      statement.bindString(7, model.dek);
    } else {
      statement.bindNull(7);
    }
    if (model.slug != null) {
      statement.bindString(8, model.slug);
    } else {
      statement.bindNull(8);
    }
    // The Boolean converter turns locked into its database form, which is cast to Integer and
    // bound as a long at index 9. A null converter result binds NULL instead. nsfw at 19 and nsfb
    // at 20 follow the same pattern.
    final Object modellocked = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.locked);
    if (modellocked != null) {
      statement.bindLong(9, ((Integer) modellocked).intValue());
    } else {
      statement.bindNull(9);
    }
    if (model.video_type != null) {
      statement.bindString(10, model.video_type);
    } else {
      statement.bindNull(10);
    }
    if (model.body != null) {
      statement.bindString(11, model.body);
    } else {
      statement.bindNull(11);
    }
    if (model.summary != null) {
      statement.bindString(12, model.summary);
    } else {
      statement.bindNull(12);
    }
    if (model.rating != null) {
      statement.bindString(13, model.rating);
    } else {
      statement.bindNull(13);
    }
    if (model.fb_title != null) {
      statement.bindString(14, model.fb_title);
    } else {
      statement.bindNull(14);
    }
    if (model.fb_description != null) {
      statement.bindString(15, model.fb_description);
    } else {
      statement.bindNull(15);
    }
    if (model.suggested_tweet != null) {
      statement.bindString(16, model.suggested_tweet);
    } else {
      statement.bindNull(16);
    }
    if (model.url != null) {
      statement.bindString(17, model.url);
    } else {
      statement.bindNull(17);
    }
    if (model.schedule_end_date != null) {
      statement.bindString(18, model.schedule_end_date);
    } else {
      statement.bindNull(18);
    }
    final Object modelnsfw = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.nsfw);
    if (modelnsfw != null) {
      statement.bindLong(19, ((Integer) modelnsfw).intValue());
    } else {
      statement.bindNull(19);
    }
    final Object modelnsfb = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.nsfb);
    if (modelnsfb != null) {
      statement.bindLong(20, ((Integer) modelnsfb).intValue());
    } else {
      statement.bindNull(20);
    }
    if (model.thumbnail_url != null) {
      statement.bindString(21, model.thumbnail_url);
    } else {
      statement.bindNull(21);
    }
    if (model.thumbnail_url_2_3 != null) {
      statement.bindString(22, model.thumbnail_url_2_3);
    } else {
      statement.bindNull(22);
    }
    if (model.thumbnail_url_16_9 != null) {
      statement.bindString(23, model.thumbnail_url_16_9);
    } else {
      statement.bindNull(23);
    }
    if (model.thumbnail_url_10_4 != null) {
      statement.bindString(24, model.thumbnail_url_10_4);
    } else {
      statement.bindNull(24);
    }
    if (model.thumbnail_url_10_3 != null) {
      statement.bindString(25, model.thumbnail_url_10_3);
    } else {
      statement.bindNull(25);
    }
    if (model.thumbnail_url_7_10 != null) {
      statement.bindString(26, model.thumbnail_url_7_10);
    } else {
      statement.bindNull(26);
    }
    if (model.thumbnail_url_1_1 != null) {
      statement.bindString(27, model.thumbnail_url_1_1);
    } else {
      statement.bindNull(27);
    }
    // publish_date, air_date and duration fill indexes 28 to 30 and land in INTEGER columns.
    statement.bindLong(28, model.publish_date);
    statement.bindLong(29, model.air_date);
    statement.bindLong(30, model.duration);
    // Only the episode's text id is written, not the Episode itself. A missing episode and an
    // episode without an id both leave episode_id NULL. loadFromCursor can rebuild the reference
    // only if an Episode row with that id is stored.
    if ((model.episode) != null) {
      if (model.episode.id != null) {
        statement.bindString(31, model.episode.id);
      } else {
        statement.bindNull(31);
      }
    } else {
      statement.bindNull(31);
    }
    // Channel is linked by its db_id rather than a text id, matching the channel_id foreign key in
    // getCreationQuery. The value is boxed to Long so it can be tested against null.
    if ((model.channel) != null) {
      if (((Long)model.channel.db_id) != null) {
        statement.bindLong(32, ((Long)model.channel.db_id));
      } else {
        statement.bindNull(32);
      }
    } else {
      statement.bindNull(32);
    }
    // The primary topic follows the channel pattern and binds the Topic's db_id at index 33.
    if ((model.primary_topic) != null) {
      if (((Long)model.primary_topic.db_id) != null) {
        statement.bindLong(33, ((Long)model.primary_topic.db_id));
      } else {
        statement.bindNull(33);
      }
    } else {
      statement.bindNull(33);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Video model) {
    contentValues.put("last_updated", model.last_updated);
    // db_id appears here but not in bindToInsertValues or in the insert statement.
    contentValues.put("db_id", model.db_id);
    if (model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }
    if (model.vms_id != null) {
      contentValues.put("vms_id", model.vms_id);
    } else {
      contentValues.putNull("vms_id");
    }
    if (model.original_id != null) {
      contentValues.put("original_id", model.original_id);
    } else {
      contentValues.putNull("original_id");
    }
    if (model.locale != null) {
      contentValues.put("locale", model.locale);
    } else {
      contentValues.putNull("locale");
    }
    if (model.title != null) {
      contentValues.put("title", model.title);
    } else {
      contentValues.putNull("title");
    }
    if (model.dek != null) {
      contentValues.put("dek", model.dek);
    } else {
      contentValues.putNull("dek");
    }
    if (model.slug != null) {
      contentValues.put("slug", model.slug);
    } else {
      contentValues.putNull("slug");
    }
    // Boolean flags go through the same converter as in bindToStatement and are put as Integer, so
    // the INTEGER columns hold the converted value.
    final Object modellocked = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.locked);
    if (modellocked != null) {
      contentValues.put("locked", (Integer) modellocked);
    } else {
      contentValues.putNull("locked");
    }
    if (model.video_type != null) {
      contentValues.put("video_type", model.video_type);
    } else {
      contentValues.putNull("video_type");
    }
    if (model.body != null) {
      contentValues.put("body", model.body);
    } else {
      contentValues.putNull("body");
    }
    if (model.summary != null) {
      contentValues.put("summary", model.summary);
    } else {
      contentValues.putNull("summary");
    }
    if (model.rating != null) {
      contentValues.put("rating", model.rating);
    } else {
      contentValues.putNull("rating");
    }
    if (model.fb_title != null) {
      contentValues.put("fb_title", model.fb_title);
    } else {
      contentValues.putNull("fb_title");
    }
    if (model.fb_description != null) {
      contentValues.put("fb_description", model.fb_description);
    } else {
      contentValues.putNull("fb_description");
    }
    if (model.suggested_tweet != null) {
      contentValues.put("suggested_tweet", model.suggested_tweet);
    } else {
      contentValues.putNull("suggested_tweet");
    }
    if (model.url != null) {
      contentValues.put("url", model.url);
    } else {
      contentValues.putNull("url");
    }
    if (model.schedule_end_date != null) {
      contentValues.put("schedule_end_date", model.schedule_end_date);
    } else {
      contentValues.putNull("schedule_end_date");
    }
    final Object modelnsfw = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.nsfw);
    if (modelnsfw != null) {
      contentValues.put("nsfw", (Integer) modelnsfw);
    } else {
      contentValues.putNull("nsfw");
    }
    final Object modelnsfb = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.nsfb);
    if (modelnsfb != null) {
      contentValues.put("nsfb", (Integer) modelnsfb);
    } else {
      contentValues.putNull("nsfb");
    }
    if (model.thumbnail_url != null) {
      contentValues.put("thumbnail_url", model.thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }
    if (model.thumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", model.thumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }
    if (model.thumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", model.thumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }
    if (model.thumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", model.thumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }
    if (model.thumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", model.thumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }
    if (model.thumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", model.thumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }
    if (model.thumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", model.thumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }
    contentValues.put("publish_date", model.publish_date);
    contentValues.put("air_date", model.air_date);
    contentValues.put("duration", model.duration);
    // Foreign keys are flattened as in bindToStatement: the referenced object's key is written, or
    // NULL when either the object or its key is absent.
    if ((model.episode) != null) {
      if (model.episode.id != null) {
        contentValues.put("episode_id", model.episode.id);
      } else {
        contentValues.putNull("episode_id");
      }
    } else {
      contentValues.putNull("episode_id");
    }
    if ((model.channel) != null) {
      if (((Long)model.channel.db_id) != null) {
        contentValues.put("channel_id", ((Long)model.channel.db_id));
      } else {
        contentValues.putNull("channel_id");
      }
    } else {
      contentValues.putNull("channel_id");
    }
    if ((model.primary_topic) != null) {
      if (((Long)model.primary_topic.db_id) != null) {
        contentValues.put("primary_topic_id", ((Long)model.primary_topic.db_id));
      } else {
        contentValues.putNull("primary_topic_id");
      }
    } else {
      contentValues.putNull("primary_topic_id");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Video model) {
    contentValues.put("last_updated", model.last_updated);
    if (model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }
    if (model.vms_id != null) {
      contentValues.put("vms_id", model.vms_id);
    } else {
      contentValues.putNull("vms_id");
    }
    if (model.original_id != null) {
      contentValues.put("original_id", model.original_id);
    } else {
      contentValues.putNull("original_id");
    }
    if (model.locale != null) {
      contentValues.put("locale", model.locale);
    } else {
      contentValues.putNull("locale");
    }
    if (model.title != null) {
      contentValues.put("title", model.title);
    } else {
      contentValues.putNull("title");
    }
    if (model.dek != null) {
      contentValues.put("dek", model.dek);
    } else {
      contentValues.putNull("dek");
    }
    if (model.slug != null) {
      contentValues.put("slug", model.slug);
    } else {
      contentValues.putNull("slug");
    }
    final Object modellocked = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.locked);
    if (modellocked != null) {
      contentValues.put("locked", (Integer) modellocked);
    } else {
      contentValues.putNull("locked");
    }
    if (model.video_type != null) {
      contentValues.put("video_type", model.video_type);
    } else {
      contentValues.putNull("video_type");
    }
    if (model.body != null) {
      contentValues.put("body", model.body);
    } else {
      contentValues.putNull("body");
    }
    if (model.summary != null) {
      contentValues.put("summary", model.summary);
    } else {
      contentValues.putNull("summary");
    }
    if (model.rating != null) {
      contentValues.put("rating", model.rating);
    } else {
      contentValues.putNull("rating");
    }
    if (model.fb_title != null) {
      contentValues.put("fb_title", model.fb_title);
    } else {
      contentValues.putNull("fb_title");
    }
    if (model.fb_description != null) {
      contentValues.put("fb_description", model.fb_description);
    } else {
      contentValues.putNull("fb_description");
    }
    if (model.suggested_tweet != null) {
      contentValues.put("suggested_tweet", model.suggested_tweet);
    } else {
      contentValues.putNull("suggested_tweet");
    }
    if (model.url != null) {
      contentValues.put("url", model.url);
    } else {
      contentValues.putNull("url");
    }
    if (model.schedule_end_date != null) {
      contentValues.put("schedule_end_date", model.schedule_end_date);
    } else {
      contentValues.putNull("schedule_end_date");
    }
    final Object modelnsfw = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.nsfw);
    if (modelnsfw != null) {
      contentValues.put("nsfw", (Integer) modelnsfw);
    } else {
      contentValues.putNull("nsfw");
    }
    final Object modelnsfb = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.nsfb);
    if (modelnsfb != null) {
      contentValues.put("nsfb", (Integer) modelnsfb);
    } else {
      contentValues.putNull("nsfb");
    }
    if (model.thumbnail_url != null) {
      contentValues.put("thumbnail_url", model.thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }
    if (model.thumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", model.thumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }
    if (model.thumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", model.thumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }
    if (model.thumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", model.thumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }
    if (model.thumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", model.thumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }
    if (model.thumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", model.thumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }
    if (model.thumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", model.thumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }
    contentValues.put("publish_date", model.publish_date);
    contentValues.put("air_date", model.air_date);
    contentValues.put("duration", model.duration);
    // The three references are written the same way as in bindToContentValues, by key or as NULL.
    if ((model.episode) != null) {
      if (model.episode.id != null) {
        contentValues.put("episode_id", model.episode.id);
      } else {
        contentValues.putNull("episode_id");
      }
    } else {
      contentValues.putNull("episode_id");
    }
    if ((model.channel) != null) {
      if (((Long)model.channel.db_id) != null) {
        contentValues.put("channel_id", ((Long)model.channel.db_id));
      } else {
        contentValues.putNull("channel_id");
      }
    } else {
      contentValues.putNull("channel_id");
    }
    if ((model.primary_topic) != null) {
      if (((Long)model.primary_topic.db_id) != null) {
        contentValues.put("primary_topic_id", ((Long)model.primary_topic.db_id));
      } else {
        contentValues.putNull("primary_topic_id");
      }
    } else {
      contentValues.putNull("primary_topic_id");
    }
  }

  @Override
  public final boolean exists(Video model) {
    return model.db_id > 0;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Video model) {
    int index_last_updated = cursor.getColumnIndex("last_updated");
    if(index_last_updated != -1) {
      model.last_updated = cursor.getLong(index_last_updated);
    }
    int index_db_id = cursor.getColumnIndex("db_id");
    if(index_db_id != -1) {
      model.db_id = cursor.getLong(index_db_id);
    }
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
      // A NULL column clears the field to null, so text left over from an earlier load of the same
      // instance does not survive.
      if(cursor.isNull(index_id)) {
        model.id = null;
      } else {
        model.id = cursor.getString(index_id);
      }
    }
    int index_vms_id = cursor.getColumnIndex("vms_id");
    if(index_vms_id != -1) {
      if(cursor.isNull(index_vms_id)) {
        model.vms_id = null;
      } else {
        model.vms_id = cursor.getString(index_vms_id);
      }
    }
    int index_original_id = cursor.getColumnIndex("original_id");
    if(index_original_id != -1) {
      if(cursor.isNull(index_original_id)) {
        model.original_id = null;
      } else {
        model.original_id = cursor.getString(index_original_id);
      }
    }
    int index_locale = cursor.getColumnIndex("locale");
    if(index_locale != -1) {
      if(cursor.isNull(index_locale)) {
        model.locale = null;
      } else {
        model.locale = cursor.getString(index_locale);
      }
    }
    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1) {
      if(cursor.isNull(index_title)) {
        model.title = null;
      } else {
        model.title = cursor.getString(index_title);
      }
    }
    int index_dek = cursor.getColumnIndex("dek");
    if(index_dek != -1) {
      if(cursor.isNull(index_dek)) {
        model.dek = null;
      } else {
        model.dek = cursor.getString(index_dek);
      }
    }
    int index_slug = cursor.getColumnIndex("slug");
    if(index_slug != -1) {
      if(cursor.isNull(index_slug)) {
        model.slug = null;
      } else {
        model.slug = cursor.getString(index_slug);
      }
    }
    int index_locked = cursor.getColumnIndex("locked");
    if(index_locked != -1) {
      // The flag is read as an int and mapped back through the Boolean converter, the reverse of
      // the getDBValue call in the bind methods.
      model.locked = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_locked));
    }
    int index_video_type = cursor.getColumnIndex("video_type");
    if(index_video_type != -1) {
      if(cursor.isNull(index_video_type)) {
        model.video_type = null;
      } else {
        model.video_type = cursor.getString(index_video_type);
      }
    }
    int index_body = cursor.getColumnIndex("body");
    if(index_body != -1) {
      if(cursor.isNull(index_body)) {
        model.body = null;
      } else {
        model.body = cursor.getString(index_body);
      }
    }
    int index_summary = cursor.getColumnIndex("summary");
    if(index_summary != -1) {
      if(cursor.isNull(index_summary)) {
        model.summary = null;
      } else {
        model.summary = cursor.getString(index_summary);
      }
    }
    int index_rating = cursor.getColumnIndex("rating");
    if(index_rating != -1) {
      if(cursor.isNull(index_rating)) {
        model.rating = null;
      } else {
        model.rating = cursor.getString(index_rating);
      }
    }
    int index_fb_title = cursor.getColumnIndex("fb_title");
    if(index_fb_title != -1) {
      if(cursor.isNull(index_fb_title)) {
        model.fb_title = null;
      } else {
        model.fb_title = cursor.getString(index_fb_title);
      }
    }
    int index_fb_description = cursor.getColumnIndex("fb_description");
    if(index_fb_description != -1) {
      if(cursor.isNull(index_fb_description)) {
        model.fb_description = null;
      } else {
        model.fb_description = cursor.getString(index_fb_description);
      }
    }
    int index_suggested_tweet = cursor.getColumnIndex("suggested_tweet");
    if(index_suggested_tweet != -1) {
      if(cursor.isNull(index_suggested_tweet)) {
        model.suggested_tweet = null;
      } else {
        model.suggested_tweet = cursor.getString(index_suggested_tweet);
      }
    }
    int index_url = cursor.getColumnIndex("url");
    if(index_url != -1) {
      if(cursor.isNull(index_url)) {
        model.url = null;
      } else {
        model.url = cursor.getString(index_url);
      }
    }
    int index_schedule_end_date = cursor.getColumnIndex("schedule_end_date");
    if(index_schedule_end_date != -1) {
      if(cursor.isNull(index_schedule_end_date)) {
        model.schedule_end_date = null;
      } else {
        model.schedule_end_date = cursor.getString(index_schedule_end_date);
      }
    }
    int index_nsfw = cursor.getColumnIndex("nsfw");
    if(index_nsfw != -1) {
      model.nsfw = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_nsfw));
    }
    int index_nsfb = cursor.getColumnIndex("nsfb");
    if(index_nsfb != -1) {
      model.nsfb = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_nsfb));
    }
    int index_thumbnail_url = cursor.getColumnIndex("thumbnail_url");
    if(index_thumbnail_url != -1) {
      if(cursor.isNull(index_thumbnail_url)) {
        model.thumbnail_url = null;
      } else {
        model.thumbnail_url = cursor.getString(index_thumbnail_url);
      }
    }
    int index_thumbnail_url_2_3 = cursor.getColumnIndex("thumbnail_url_2_3");
    if(index_thumbnail_url_2_3 != -1) {
      if(cursor.isNull(index_thumbnail_url_2_3)) {
        model.thumbnail_url_2_3 = null;
      } else {
        model.thumbnail_url_2_3 = cursor.getString(index_thumbnail_url_2_3);
      }
    }
    int index_thumbnail_url_16_9 = cursor.getColumnIndex("thumbnail_url_16_9");
    if(index_thumbnail_url_16_9 != -1) {
      if(cursor.isNull(index_thumbnail_url_16_9)) {
        model.thumbnail_url_16_9 = null;
      } else {
        model.thumbnail_url_16_9 = cursor.getString(index_thumbnail_url_16_9);
      }
    }
    int index_thumbnail_url_10_4 = cursor.getColumnIndex("thumbnail_url_10_4");
    if(index_thumbnail_url_10_4 != -1) {
      if(cursor.isNull(index_thumbnail_url_10_4)) {
        model.thumbnail_url_10_4 = null;
      } else {
        model.thumbnail_url_10_4 = cursor.getString(index_thumbnail_url_10_4);
      }
    }
    int index_thumbnail_url_10_3 = cursor.getColumnIndex("thumbnail_url_10_3");
    if(index_thumbnail_url_10_3 != -1) {
      if(cursor.isNull(index_thumbnail_url_10_3)) {
        model.thumbnail_url_10_3 = null;
      } else {
        model.thumbnail_url_10_3 = cursor.getString(index_thumbnail_url_10_3);
      }
    }
    int index_thumbnail_url_7_10 = cursor.getColumnIndex("thumbnail_url_7_10");
    if(index_thumbnail_url_7_10 != -1) {
      if(cursor.isNull(index_thumbnail_url_7_10)) {
        model.thumbnail_url_7_10 = null;
      } else {
        model.thumbnail_url_7_10 = cursor.getString(index_thumbnail_url_7_10);
      }
    }
    int index_thumbnail_url_1_1 = cursor.getColumnIndex("thumbnail_url_1_1");
    if(index_thumbnail_url_1_1 != -1) {
      if(cursor.isNull(index_thumbnail_url_1_1)) {
        model.thumbnail_url_1_1 = null;
      } else {
        model.thumbnail_url_1_1 = cursor.getString(index_thumbnail_url_1_1);
      }
    }
    // Numeric columns are read with getLong, matching the INTEGER storage in getCreationQuery.
    int index_publish_date = cursor.getColumnIndex("publish_date");
    if(index_publish_date != -1) {
      model.publish_date = cursor.getLong(index_publish_date);
    }
    int index_air_date = cursor.getColumnIndex("air_date");
    if(index_air_date != -1) {
      model.air_date = cursor.getLong(index_air_date);
    }
    int index_duration = cursor.getColumnIndex("duration");
    if(index_duration != -1) {
      model.duration = cursor.getLong(index_duration);
    }
    // Each foreign key triggers its own SELECT, so loading one Video can issue up to three extra
    // queries and loading N rows up to 3N. When a key column is absent or NULL, the reference
    // field is left unchanged rather than cleared, unlike the text columns above.
    int index_episode_id = cursor.getColumnIndex("episode_id");
    if(index_episode_id != -1 && !cursor.isNull(index_episode_id)) {
      // The Episode is looked up by its text id column, the same key that the bind methods write
      // into episode_id.
      model.episode = new Select().from(Episode.class).where().and(Condition.column("id").is(cursor.getString(index_episode_id))).querySingle();
    }
    int index_channel_id = cursor.getColumnIndex("channel_id");
    if(index_channel_id != -1 && !cursor.isNull(index_channel_id)) {
      // Channel and Topic rows are matched on db_id, so the stored channel_id and primary_topic_id
      // must equal those rows' auto-increment keys.
      model.channel = new Select().from(Channel.class).where().and(Condition.column("db_id").is(cursor.getLong(index_channel_id))).querySingle();
    }
    int index_primary_topic_id = cursor.getColumnIndex("primary_topic_id");
    if(index_primary_topic_id != -1 && !cursor.isNull(index_primary_topic_id)) {
      model.primary_topic = new Select().from(Topic.class).where().and(Condition.column("db_id").is(cursor.getLong(index_primary_topic_id))).querySingle();
    }
  }

  @Override
  public final void updateAutoIncrement(Video model, long id) {
    model.db_id = id;
  }

  @Override
  public final long getAutoIncrementingId(Video model) {
    return model.db_id;
  }

  @Override
  public final String getAutoIncrementingColumnName() { return "db_id"; }

  @Override
  public final ConditionQueryBuilder<Video> getPrimaryModelWhere(Video model) {
    return new ConditionQueryBuilder<Video>(Video.class, Condition.column("db_id").is(model.db_id));
  }

  @Override
  public final ConditionQueryBuilder<Video> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Video>(Video.class, Condition.column("db_id").is("?"));
  }

  @Override
  public final String getCreationQuery() { return String.format("CREATE TABLE IF NOT EXISTS `Video`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `vms_id` TEXT, `original_id` TEXT, `locale` TEXT, `title` TEXT, `dek` TEXT, `slug` TEXT, `locked` INTEGER, `video_type` TEXT, `body` TEXT, `summary` TEXT, `rating` TEXT, `fb_title` TEXT, `fb_description` TEXT, `suggested_tweet` TEXT, `url` TEXT, `schedule_end_date` TEXT, `nsfw` INTEGER, `nsfb` INTEGER, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, `publish_date` INTEGER, `air_date` INTEGER, `duration` INTEGER,  `episode_id` TEXT,  `channel_id` INTEGER,  `primary_topic_id` INTEGER, FOREIGN KEY(`episode_id`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`channel_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`primary_topic_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Episode.class), FlowManager.getTableName(Channel.class), FlowManager.getTableName(Topic.class)); }

  @Override
  public final void delete(Video model) {
    new DeleteModelListTransaction<>(ProcessModelInfo.withModels(model.getContributions())).onExecute();
    model.contributions = null;
    super.delete(model);
  }

  @Override
  public final void save(Video model) {
    new SaveModelTransaction<>(ProcessModelInfo.withModels(model.getContributions())).onExecute();
    super.save(model);
  }

  @Override
  public final void insert(Video model) {
    new SaveModelTransaction<>(ProcessModelInfo.withModels(model.getContributions())).onExecute();
    super.insert(model);
  }

  @Override
  public final void update(Video model) {
    new SaveModelTransaction<>(ProcessModelInfo.withModels(model.getContributions())).onExecute();
    super.update(model);
  }

  @Override
  public final Video newInstance(){ return new Video(); }
}
