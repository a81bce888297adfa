/*
 * Maps Article objects to rows of the SQLite `Article` table and back, as a DBFlow model adapter.
 * Writes go through bindToStatement, which fills the compiled INSERT, or through
 * bindToContentValues and bindToInsertValues, which fill ContentValues. Reads go through
 * loadFromCursor, which turns each foreign key column into a full EmbedData, Channel or Topic
 * object by running its own query. The auto-incrementing `db_id` ties these together: exists, the
 * primary-key conditions and the auto-increment hooks all read or write it. The overridden save,
 * insert, update and delete pass the article's contributions through a transaction first, then act
 * on the article row.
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
 * Each persistence method takes the Article to act on as an argument, and the adapter holds no
 * per-article state of its own.
 */
public final class Article$Adapter extends ModelAdapter<Article> {
  public final Class<Article> getModelClass() {
    return Article.class;
  }

  /**
   * The table name must match the name used in getInsertStatementQuery and getCreationQuery, or
   * writes and table creation would target different tables.
   */
  public final String getTableName() {
    return "Article";
  }

  /**
   * `db_id` is left out of the column list, so SQLite assigns it through AUTOINCREMENT. The 28
   * placeholders are numbered from 1 in list order, and bindToStatement must bind them in exactly
   * this order. The upper-case column names still match the lower-case names in the CREATE
   * statement because SQLite compares identifiers without regard to case.
   */
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `Article` (`LAST_UPDATED`, `ID`, `TITLE`, `SLUG`, `LOCALE`, `BODY`, `SUMMARY`, `DEK`, `SUGGESTED_TWEET`, `WEB_ID`, `URL`, `THUMBNAIL_URL`, `THUMBNAIL_URL_2_3`, `THUMBNAIL_URL_16_9`, `THUMBNAIL_URL_10_4`, `THUMBNAIL_URL_10_3`, `THUMBNAIL_URL_7_10`, `THUMBNAIL_URL_1_1`, `NSFW`, `NSFB`, `PUBLISH_DATE`, `DISPLAY_TYPE`, `EMBED_CODE`, `FULL_PAGE_IFRAME_URL`, `embed_id`, `WORD_COUNT`, `channel_id`, `primary_topic_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Fills the 28 placeholders of the insert query by 1-based position. For example, position 2 is
   * `ID` and position 19 is `NSFW`, so moving a column in the query means renumbering every later
   * bind here.
   */
  public final void bindToStatement(SQLiteStatement sqLiteStatement, Article article) {
    // `last_updated` and `publish_date` are bound without a null check. The other text fields bind
    // NULL when the field is null, so a stale value from an earlier use of the compiled statement
    // cannot remain in that slot.
    sqLiteStatement.bindLong(1, article.last_updated);
    if (article.id != null) {
      sqLiteStatement.bindString(2, article.id);
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (article.title != null) {
      sqLiteStatement.bindString(3, article.title);
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (article.slug != null) {
      sqLiteStatement.bindString(4, article.slug);
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (article.locale != null) {
      sqLiteStatement.bindString(5, article.locale);
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (article.body != null) {
      sqLiteStatement.bindString(6, article.body);
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (article.summary != null) {
      sqLiteStatement.bindString(7, article.summary);
    } else {
      sqLiteStatement.bindNull(7);
    }
    if (article.dek != null) {
      sqLiteStatement.bindString(8, article.dek);
    } else {
      sqLiteStatement.bindNull(8);
    }
    if (article.suggested_tweet != null) {
      sqLiteStatement.bindString(9, article.suggested_tweet);
    } else {
      sqLiteStatement.bindNull(9);
    }
    if (article.web_id != null) {
      sqLiteStatement.bindString(10, article.web_id);
    } else {
      sqLiteStatement.bindNull(10);
    }
    if (article.url != null) {
      sqLiteStatement.bindString(11, article.url);
    } else {
      sqLiteStatement.bindNull(11);
    }
    if (article.thumbnail_url != null) {
      sqLiteStatement.bindString(12, article.thumbnail_url);
    } else {
      sqLiteStatement.bindNull(12);
    }
    if (article.thumbnail_url_2_3 != null) {
      sqLiteStatement.bindString(13, article.thumbnail_url_2_3);
    } else {
      sqLiteStatement.bindNull(13);
    }
    if (article.thumbnail_url_16_9 != null) {
      sqLiteStatement.bindString(14, article.thumbnail_url_16_9);
    } else {
      sqLiteStatement.bindNull(14);
    }
    if (article.thumbnail_url_10_4 != null) {
      sqLiteStatement.bindString(15, article.thumbnail_url_10_4);
    } else {
      sqLiteStatement.bindNull(15);
    }
    if (article.thumbnail_url_10_3 != null) {
      sqLiteStatement.bindString(16, article.thumbnail_url_10_3);
    } else {
      sqLiteStatement.bindNull(16);
    }
    if (article.thumbnail_url_7_10 != null) {
      sqLiteStatement.bindString(17, article.thumbnail_url_7_10);
    } else {
      sqLiteStatement.bindNull(17);
    }
    if (article.thumbnail_url_1_1 != null) {
      sqLiteStatement.bindString(18, article.thumbnail_url_1_1);
    } else {
      sqLiteStatement.bindNull(18);
    }
    // The Boolean type converter registered with FlowManager turns the flag into its stored form.
    // The cast that follows requires that form to be an Integer, and a null result binds SQL NULL.
    Object nsfwValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(article.nsfw);
    if (nsfwValue != null) {
      // The Integer is widened to long because SQLiteStatement only offers bindLong for integer
      // values.
      sqLiteStatement.bindLong(19, ((Integer) nsfwValue).intValue());
    } else {
      sqLiteStatement.bindNull(19);
    }
    Object nsfbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(article.nsfb);
    if (nsfbValue != null) {
      sqLiteStatement.bindLong(20, ((Integer) nsfbValue).intValue());
    } else {
      sqLiteStatement.bindNull(20);
    }
    // Position 21 is `PUBLISH_DATE`. It sits between the two flags and `DISPLAY_TYPE`, matching
    // its place in the insert query.
    sqLiteStatement.bindLong(21, article.publish_date);
    if (article.display_type != null) {
      sqLiteStatement.bindString(22, article.display_type);
    } else {
      sqLiteStatement.bindNull(22);
    }
    if (article.embed_code != null) {
      sqLiteStatement.bindString(23, article.embed_code);
    } else {
      sqLiteStatement.bindNull(23);
    }
    if (article.full_page_iframe_url != null) {
      sqLiteStatement.bindString(24, article.full_page_iframe_url);
    } else {
      sqLiteStatement.bindNull(24);
    }
    // A related object is stored only as its `db_id`, in the `embed_id` column. Both a missing
    // EmbedData and a null id give NULL. If that object has not been saved yet, whatever id it
    // holds is written as it is.
    if (article.embed_data != null) {
      if (((Long) article.embed_data.db_id) != null) {
        sqLiteStatement.bindLong(25, (Long) article.embed_data.db_id);
      } else {
        sqLiteStatement.bindNull(25);
      }
    } else {
      sqLiteStatement.bindNull(25);
    }
    if (article.word_count != null) {
      sqLiteStatement.bindString(26, article.word_count);
    } else {
      sqLiteStatement.bindNull(26);
    }
    // `channel_id` at position 27 follows the same pattern: the Channel's `db_id` or NULL.
    if (article.channel != null) {
      if (((Long) article.channel.db_id) != null) {
        sqLiteStatement.bindLong(27, (Long)article.channel.db_id);
      } else {
        sqLiteStatement.bindNull(27);
      }
    } else {
      sqLiteStatement.bindNull(27);
    }
    // `primary_topic_id` at position 28 stores the Topic's `db_id`, and a missing Topic gives
    // NULL.
    if (article.primary_topic != null) {
      if (((Long) article.primary_topic.db_id) != null) {
        sqLiteStatement.bindLong(28, (Long)article.primary_topic.db_id);
      } else {
        sqLiteStatement.bindNull(28);
      }
    } else {
      sqLiteStatement.bindNull(28);
    }
  }

  /**
   * Builds the full set of column values, keyed by the lower-case column names, for update-style
   * writes.
   */
  public final void bindToContentValues(ContentValues contentValues, Article article) {
    contentValues.put("last_updated", Long.valueOf(article.last_updated));
    // This map includes `db_id`, unlike bindToInsertValues, so the row's key travels with the
    // other values. For an unsaved article it carries the field's current value, for example 0.
    contentValues.put("db_id", Long.valueOf(article.db_id));
    if (article.id != null) {
      contentValues.put("id", article.id);
    } else {
      contentValues.putNull("id");
    }
    if (article.title != null) {
      contentValues.put("title", article.title);
    } else {
      contentValues.putNull("title");
    }
    if (article.slug != null) {
      contentValues.put("slug", article.slug);
    } else {
      contentValues.putNull("slug");
    }
    if (article.locale != null) {
      contentValues.put("locale", article.locale);
    } else {
      contentValues.putNull("locale");
    }
    if (article.body != null) {
      contentValues.put("body", article.body);
    } else {
      contentValues.putNull("body");
    }
    if (article.summary != null) {
      contentValues.put("summary", article.summary);
    } else {
      contentValues.putNull("summary");
    }
    if (article.dek != null) {
      contentValues.put("dek", article.dek);
    } else {
      contentValues.putNull("dek");
    }
    if (article.suggested_tweet != null) {
      contentValues.put("suggested_tweet", article.suggested_tweet);
    } else {
      contentValues.putNull("suggested_tweet");
    }
    if (article.web_id != null) {
      contentValues.put("web_id", article.web_id);
    } else {
      contentValues.putNull("web_id");
    }
    if (article.url != null) {
      contentValues.put("url", article.url);
    } else {
      contentValues.putNull("url");
    }
    if (article.thumbnail_url != null) {
      contentValues.put("thumbnail_url", article.thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }
    if (article.thumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", article.thumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }
    if (article.thumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", article.thumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }
    if (article.thumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", article.thumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }
    if (article.thumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", article.thumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }
    if (article.thumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", article.thumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }
    if (article.thumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", article.thumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }
    // The flags go through the same Boolean converter as in bindToStatement, so both write paths
    // store the same representation.
    Object nsfwValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(article.nsfw);
    if (nsfwValue != null) {
      contentValues.put("nsfw", (Integer) nsfwValue);
    } else {
      contentValues.putNull("nsfw");
    }
    Object nsfbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(article.nsfb);
    if (nsfbValue != null) {
      contentValues.put("nsfb", (Integer) nsfbValue);
    } else {
      contentValues.putNull("nsfb");
    }
    contentValues.put("publish_date", Long.valueOf(article.publish_date));
    if (article.display_type != null) {
      contentValues.put("display_type", article.display_type);
    } else {
      contentValues.putNull("display_type");
    }
    if (article.embed_code != null) {
      contentValues.put("embed_code", article.embed_code);
    } else {
      contentValues.putNull("embed_code");
    }
    if (article.full_page_iframe_url != null) {
      contentValues.put("full_page_iframe_url", article.full_page_iframe_url);
    } else {
      contentValues.putNull("full_page_iframe_url");
    }
    // Only the related object's `db_id` is stored under `embed_id`, never its other fields. Saving
    // the EmbedData itself is outside this method.
    if (article.embed_data != null) {
      if (((Long) article.embed_data.db_id) != null) {
        contentValues.put("embed_id", (Long) article.embed_data.db_id);
      } else {
        contentValues.putNull("embed_id");
      }
    } else {
      contentValues.putNull("embed_id");
    }
    if (article.word_count != null) {
      contentValues.put("word_count", article.word_count);
    } else {
      contentValues.putNull("word_count");
    }
    if (article.channel != null) {
      if (((Long) article.channel.db_id) != null) {
        contentValues.put("channel_id", (Long) article.channel.db_id);
      } else {
        contentValues.putNull("channel_id");
      }
    } else {
      contentValues.putNull("channel_id");
    }
    if (article.primary_topic != null) {
      if (((Long) article.primary_topic.db_id) != null) {
        contentValues.put("primary_topic_id", (Long) article.primary_topic.db_id);
      } else {
        contentValues.putNull("primary_topic_id");
      }
    } else {
      contentValues.putNull("primary_topic_id");
    }
  }

  /**
   * Matches bindToContentValues column for column except that `db_id` is omitted, so an insert
   * through this map lets SQLite assign the auto-increment key.
   */
  public final void bindToInsertValues(ContentValues contentValues, Article article) {
    contentValues.put("last_updated", Long.valueOf(article.last_updated));
    if (article.id != null) {
      contentValues.put("id", article.id);
    } else {
      contentValues.putNull("id");
    }
    if (article.title != null) {
      contentValues.put("title", article.title);
    } else {
      contentValues.putNull("title");
    }
    if (article.slug != null) {
      contentValues.put("slug", article.slug);
    } else {
      contentValues.putNull("slug");
    }
    if (article.locale != null) {
      contentValues.put("locale", article.locale);
    } else {
      contentValues.putNull("locale");
    }
    if (article.body != null) {
      contentValues.put("body", article.body);
    } else {
      contentValues.putNull("body");
    }
    if (article.summary != null) {
      contentValues.put("summary", article.summary);
    } else {
      contentValues.putNull("summary");
    }
    if (article.dek != null) {
      contentValues.put("dek", article.dek);
    } else {
      contentValues.putNull("dek");
    }
    if (article.suggested_tweet != null) {
      contentValues.put("suggested_tweet", article.suggested_tweet);
    } else {
      contentValues.putNull("suggested_tweet");
    }
    if (article.web_id != null) {
      contentValues.put("web_id", article.web_id);
    } else {
      contentValues.putNull("web_id");
    }
    if (article.url != null) {
      contentValues.put("url", article.url);
    } else {
      contentValues.putNull("url");
    }
    if (article.thumbnail_url != null) {
      contentValues.put("thumbnail_url", article.thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }
    if (article.thumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", article.thumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }
    if (article.thumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", article.thumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }
    if (article.thumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", article.thumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }
    if (article.thumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", article.thumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }
    if (article.thumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", article.thumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }
    if (article.thumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", article.thumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }
    // The Boolean is converted to its stored form the same way here, so inserted and updated rows
    // agree.
    Object nsfwValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(article.nsfw);
    if (nsfwValue != null) {
      contentValues.put("nsfw", (Integer) nsfwValue);
    } else {
      contentValues.putNull("nsfw");
    }
    Object nsfbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(article.nsfb);
    if (nsfbValue != null) {
      contentValues.put("nsfb", (Integer) nsfbValue);
    } else {
      contentValues.putNull("nsfb");
    }
    contentValues.put("publish_date", Long.valueOf(article.publish_date));
    if (article.display_type != null) {
      contentValues.put("display_type", article.display_type);
    } else {
      contentValues.putNull("display_type");
    }
    if (article.embed_code != null) {
      contentValues.put("embed_code", article.embed_code);
    } else {
      contentValues.putNull("embed_code");
    }
    if (article.full_page_iframe_url != null) {
      contentValues.put("full_page_iframe_url", article.full_page_iframe_url);
    } else {
      contentValues.putNull("full_page_iframe_url");
    }
    // This mirrors the other two write paths. `embed_id`, `channel_id` and `primary_topic_id` each
    // receive the related object's `db_id` or NULL.
    if (article.embed_data != null) {
      if (((Long) article.embed_data.db_id)!= null) {
        contentValues.put("embed_id", (Long)article.embed_data.db_id);
      } else {
        contentValues.putNull("embed_id");
      }
    } else {
      contentValues.putNull("embed_id");
    }
    if (article.word_count != null) {
      contentValues.put("word_count", article.word_count);
    } else {
      contentValues.putNull("word_count");
    }
    if (article.channel != null) {
      if (((Long) article.channel.db_id) != null) {
        contentValues.put("channel_id", (Long)article.channel.db_id);
      } else {
        contentValues.putNull("channel_id");
      }
    } else {
      contentValues.putNull("channel_id");
    }
    if (article.primary_topic != null) {
      if (((Long) article.primary_topic.db_id) != null) {
        contentValues.put("primary_topic_id", (Long)article.primary_topic.db_id);
      } else {
        contentValues.putNull("primary_topic_id");
      }
    } else {
      contentValues.putNull("primary_topic_id");
    }
  }

  /**
   * An article counts as stored only when its `db_id` is above zero. A new Article whose `db_id`
   * is still 0 is reported as not existing.
   */
  public final boolean exists(Article article) {
    return article.db_id > 0;
  }

  /**
   * Looks each column up by name and copies only the columns the cursor actually has. A projection
   * that selected, say, only `title` and `db_id` leaves every other field unchanged.
   */
  public final void loadFromCursor(Cursor cursor, Article article) {
    int index;
    // getColumnIndex returns -1 when the cursor has no such column, which is why every step below
    // is guarded by `index != -1`.
    index = cursor.getColumnIndex("last_updated");
    // `last_updated`, `db_id` and `publish_date` are read with getLong and no isNull check.
    if (index != -1) {
      article.last_updated = cursor.getLong(index);
    }
    index = cursor.getColumnIndex("db_id");
    if (index != -1) {
      article.db_id = cursor.getLong(index);
    }
    index = cursor.getColumnIndex("id");
    if (index != -1) {
      // For text columns, a SQL NULL sets the field to null explicitly rather than leaving an
      // older value in place.
      if (cursor.isNull(index)) {
        article.id = null;
      } else {
        article.id = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("title");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.title = null;
      } else {
        article.title = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("slug");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.slug = null;
      } else {
        article.slug = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("locale");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.locale = null;
      } else {
        article.locale = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("body");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.body = null;
      } else {
        article.body = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("summary");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.summary = null;
      } else {
        article.summary = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("dek");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.dek = null;
      } else {
        article.dek = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("suggested_tweet");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.suggested_tweet = null;
      } else {
        article.suggested_tweet = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("web_id");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.web_id = null;
      } else {
        article.web_id = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("url");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.url = null;
      } else {
        article.url = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("thumbnail_url");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.thumbnail_url = null;
      } else {
        article.thumbnail_url = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("thumbnail_url_2_3");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.thumbnail_url_2_3 = null;
      } else {
        article.thumbnail_url_2_3 = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("thumbnail_url_16_9");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.thumbnail_url_16_9 = null;
      } else {
        article.thumbnail_url_16_9 = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("thumbnail_url_10_4");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.thumbnail_url_10_4 = null;
      } else {
        article.thumbnail_url_10_4 = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("thumbnail_url_10_3");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.thumbnail_url_10_3 = null;
      } else {
        article.thumbnail_url_10_3 = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("thumbnail_url_7_10");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.thumbnail_url_7_10 = null;
      } else {
        article.thumbnail_url_7_10 = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("thumbnail_url_1_1");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.thumbnail_url_1_1 = null;
      } else {
        article.thumbnail_url_1_1 = cursor.getString(index);
      }
    }
    // The flags are read with getInt and turned back into Boolean by the registered type
    // converter, the reverse of the getDBValue calls in the write paths.
    index = cursor.getColumnIndex("nsfw");
    if (index != -1) {
      article.nsfw = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index));
    }
    index = cursor.getColumnIndex("nsfb");
    if (index != -1) {
      article.nsfb = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index));
    }
    // Read with getLong, mirroring the unchecked bindLong in bindToStatement.
    index = cursor.getColumnIndex("publish_date");
    if (index != -1) {
      article.publish_date = cursor.getLong(index);
    }
    index = cursor.getColumnIndex("display_type");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.display_type = null;
      } else {
        article.display_type = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("embed_code");
    if (index != -1) {
      if (cursor.isNull(index)){
        article.embed_code = null;
      } else {
        article.embed_code = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("full_page_iframe_url");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.full_page_iframe_url = null;
      } else {
        article.full_page_iframe_url = cursor.getString(index);
      }
    }
    // A non-null `embed_id` triggers a separate SELECT on EmbedData by `db_id`, so loading one
    // article can run up to three extra queries. When the column is NULL, the field keeps whatever
    // it held before this call.
    index = cursor.getColumnIndex("embed_id");
    if (index != -1) {
      if (!cursor.isNull(index)) {
        // querySingle yields at most one EmbedData, matched on its `db_id` equal to the stored
        // key.
        article.embed_data = (new Select()).from(EmbedData.class).where().and(
                Condition.column("db_id").is(Long.valueOf(cursor.getLong(index)))).querySingle();
      }
    }
    index = cursor.getColumnIndex("word_count");
    if (index != -1) {
      if (cursor.isNull(index)) {
        article.word_count = null;
      } else {
        article.word_count = cursor.getString(index);
      }
    }
    // Resolves `channel_id` to a Channel with its own query, in the same way as `embed_id`. A NULL
    // key leaves the field untouched.
    index = cursor.getColumnIndex("channel_id");
    if (index != -1) {
      if (!cursor.isNull(index)) {
        article.channel = (new Select()).from(Channel.class).where().and(
                Condition.column("db_id").is(Long.valueOf(cursor.getLong(index)))).querySingle();
      }
    }
    // Resolves `primary_topic_id` to a Topic by `db_id`. This is the last of the three lookups
    // done for each loaded row.
    index = cursor.getColumnIndex("primary_topic_id");
    if (index != -1) {
      if (!cursor.isNull(index)) {
        article.primary_topic = (new Select()).from(Topic.class).where().and(
                Condition.column("db_id").is(Long.valueOf(cursor.getLong(index)))).querySingle();
      }
    }
  }

  /**
   * Receives the row id SQLite assigned on insert and stores it in `db_id`. After that, exists
   * returns true for any positive id.
   */
  public final void updateAutoIncrement(Article article, long id) {
    article.db_id = id;
  }

  /**
   * Reports the current `db_id`, which is the value exists and getPrimaryModelWhere rely on.
   */
  public final long getAutoIncrementingId(Article article) {
    return article.db_id;
  }

  /**
   * Must name the column declared `INTEGER PRIMARY KEY AUTOINCREMENT` in getCreationQuery.
   */
  public final String getAutoIncrementingColumnName() {
    return "db_id";
  }

  /**
   * Selects this article's row by `db_id` alone. The text `id` column, although unique, plays no
   * part in locating a row here.
   */
  public final ConditionQueryBuilder<Article> getPrimaryModelWhere(Article article) {
    return new ConditionQueryBuilder<>(Article.class,Condition.column("db_id").is(article.db_id));
  }

  /**
   * Builds the same `db_id` condition as getPrimaryModelWhere but with "?" in place of a concrete
   * id, so no Article instance is needed.
   */
  public final ConditionQueryBuilder<Article> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<>(Article.class, Condition.column("db_id").is("?"));
  }

  /**
   * Builds the table definition. Inserting an article whose `id` matches an existing row makes
   * SQLite delete that row and insert the new one (ON CONFLICT REPLACE), so the new row gets a new
   * `db_id`. An insert with `id` "a1" when row `db_id` 5 already holds "a1" leaves a single "a1"
   * row with a fresh key.
   */
  public final String getCreationQuery() {
    // Each `%1s` takes the next format argument in turn, so the three foreign keys reference the
    // EmbedData, Channel and Topic tables in that order. NO ACTION means deleting those rows does
    // not cascade to articles.
    return String.format(
            "CREATE TABLE IF NOT EXISTS `Article`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `title` TEXT, `slug` TEXT, `locale` TEXT, `body` TEXT, `summary` TEXT, `dek` TEXT, `suggested_tweet` TEXT, `web_id` TEXT, `url` TEXT, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, `nsfw` INTEGER, `nsfb` INTEGER, `publish_date` INTEGER, `display_type` TEXT, `embed_code` TEXT, `full_page_iframe_url` TEXT,  `embed_id` INTEGER, `word_count` TEXT,  `channel_id` INTEGER,  `primary_topic_id` INTEGER, FOREIGN KEY(`embed_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`channel_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`primary_topic_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
            FlowManager.getTableName(EmbedData.class),
            FlowManager.getTableName(Channel.class),
            FlowManager.getTableName(Topic.class));
  }

  /**
   * Deletes whatever getContributions returns before deleting the article row itself.
   */
  public final void delete(Article article) {
    // onExecute runs the delete transaction directly on the calling thread's stack rather than
    // queuing it, so the contributions are processed before the next line runs.
    new DeleteModelListTransaction<>(ProcessModelInfo.withModels(article.getContributions())).onExecute();
    // Clearing `contributions` after their rows are deleted keeps the in-memory article from
    // pointing at deleted models.
    article.contributions = null;
    // The base delete removes the article's own row, located by the `db_id` condition from
    // getPrimaryModelWhere.
    super.delete(article);
  }

  /**
   * Saves the contributions first and then the article. These models are saved in their own
   * transaction, so a failure in the later article save does not undo them.
   */
  public final void save(Article article) {
    // The save transaction runs immediately through onExecute, just as in delete.
    new SaveModelTransaction<>(ProcessModelInfo.withModels(article.getContributions())).onExecute();
    super.save(article);
  }

  /**
   * Insert also saves contributions first. They are saved rather than inserted, so contributions
   * that are already stored are written again instead of added twice.
   */
  public final void insert(Article article) {
    new SaveModelTransaction<>(ProcessModelInfo.withModels(article.getContributions())).onExecute();
    super.insert(article);
  }

  /**
   * Update also saves contributions before updating the article row, so all three write paths keep
   * contributions in step with the article.
   */
  public final void update(Article article) {
    new SaveModelTransaction<>(ProcessModelInfo.withModels(article.getContributions())).onExecute();
    super.update(article);
  }

  /**
   * Supplies the empty Article that loadFromCursor fills. Fields whose columns are missing from
   * the cursor keep their default values.
   */
  public final Article newInstance() {
    return new Article();
  }
}
