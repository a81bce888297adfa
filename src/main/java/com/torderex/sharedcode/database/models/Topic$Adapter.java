/*
 * Maps Topic objects to and from rows of the SQLite table Topic for the DBFlow framework. Data
 * goes into the table through bindToStatement, which serves the prepared insert query, or through
 * the two ContentValues binders. Data comes back out through loadFromCursor. The auto-increment
 * key db_id connects these steps: it is left out of the insert query and of bindToInsertValues,
 * and updateAutoIncrement copies it onto the Topic afterwards. After that, exists and
 * getPrimaryModelWhere use it to find the row again. is_featured is the only value that passes
 * through the type converter DBFlow registers for Boolean.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Topic$Adapter extends ModelAdapter<Topic> {
   public Class<Topic> getModelClass() {
      return Topic.class;
   }

   public String getTableName() {
      return "Topic";
   }

   /**
    * db_id is not in this column list, so SQLite assigns it through AUTOINCREMENT. bindToStatement
    * fills the thirteen placeholders by position in exactly this order, so adding or moving a
    * column means changing both places together. SQLite matches column names case-insensitively,
    * so these uppercase names address the lowercase columns in getCreationQuery.
    */
   protected final String getInsertStatementQuery() {
      return "INSERT INTO `Topic` (`LAST_UPDATED`, `ID`, `NAME`, `SLUG`, `THUMBNAIL_URL`, `THUMBNAIL_URL_2_3`, `THUMBNAIL_URL_16_9`, `THUMBNAIL_URL_10_4`, `THUMBNAIL_URL_10_3`, `THUMBNAIL_URL_7_10`, `THUMBNAIL_URL_1_1`, `IS_FEATURED`, `DISPLAY_NAME`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
   }

   /**
    * Fills the placeholders by position, not by name: 1 is last_updated, 2 is id, and so on up to
    * 13 for display_name. bindString is only ever called with a non-null value; a null field is
    * written as SQL NULL through bindNull instead.
    */
   public void bindToStatement(SQLiteStatement sqLiteStatement, Topic topic) {
      // last_updated is bound with no null check, so this position always receives a number.
      sqLiteStatement.bindLong(1, topic.last_updated);
      if(topic.id != null) {
         sqLiteStatement.bindString(2, topic.id);
      } else {
         sqLiteStatement.bindNull(2);
      }

      if(topic.name != null) {
         sqLiteStatement.bindString(3, topic.name);
      } else {
         sqLiteStatement.bindNull(3);
      }

      if(topic.slug != null) {
         sqLiteStatement.bindString(4, topic.slug);
      } else {
         sqLiteStatement.bindNull(4);
      }

      if(topic.thumbnail_url != null) {
         sqLiteStatement.bindString(5, topic.thumbnail_url);
      } else {
         sqLiteStatement.bindNull(5);
      }

      if(topic.thumbnail_url_2_3 != null) {
         sqLiteStatement.bindString(6, topic.thumbnail_url_2_3);
      } else {
         sqLiteStatement.bindNull(6);
      }

      if(topic.thumbnail_url_16_9 != null) {
         sqLiteStatement.bindString(7, topic.thumbnail_url_16_9);
      } else {
         sqLiteStatement.bindNull(7);
      }

      if(topic.thumbnail_url_10_4 != null) {
         sqLiteStatement.bindString(8, topic.thumbnail_url_10_4);
      } else {
         sqLiteStatement.bindNull(8);
      }

      if(topic.thumbnail_url_10_3 != null) {
         sqLiteStatement.bindString(9, topic.thumbnail_url_10_3);
      } else {
         sqLiteStatement.bindNull(9);
      }

      if(topic.thumbnail_url_7_10 != null) {
         sqLiteStatement.bindString(10, topic.thumbnail_url_7_10);
      } else {
         sqLiteStatement.bindNull(10);
      }

      if(topic.thumbnail_url_1_1 != null) {
         sqLiteStatement.bindString(11, topic.thumbnail_url_1_1);
      } else {
         sqLiteStatement.bindNull(11);
      }

      // is_featured goes through the converter registered for Boolean. The cast to Integer
      // requires that converter to return an Integer, and a null result is stored as NULL.
      // loadFromCursor uses the same converter to turn the stored integer back into a boolean.
      TypeConverter booleanConverter = FlowManager.getTypeConverterForClass(Boolean.class);
      Object isFeatured = booleanConverter.getDBValue(topic.is_featured);
      if(isFeatured != null) {
         sqLiteStatement.bindLong(12, ((Integer)isFeatured).intValue());
      } else {
         sqLiteStatement.bindNull(12);
      }

      if(topic.display_name != null) {
         sqLiteStatement.bindString(13, topic.display_name);
      } else {
         sqLiteStatement.bindNull(13);
      }

   }

   /**
    * Puts every column under its lowercase name, including db_id. bindToInsertValues is the same
    * apart from leaving db_id out.
    */
   public void bindToContentValues(ContentValues contentValues, Topic topic) {
      contentValues.put("last_updated", Long.valueOf(topic.last_updated));
      // db_id is copied as it currently stands, so a Topic whose key was never set carries that
      // unset value into the map.
      contentValues.put("db_id", Long.valueOf(topic.db_id));
      if(topic.id != null) {
         contentValues.put("id", topic.id);
      } else {
         contentValues.putNull("id");
      }

      if(topic.name != null) {
         contentValues.put("name", topic.name);
      } else {
         contentValues.putNull("name");
      }

      if(topic.slug != null) {
         contentValues.put("slug", topic.slug);
      } else {
         contentValues.putNull("slug");
      }

      if(topic.thumbnail_url != null) {
         contentValues.put("thumbnail_url", topic.thumbnail_url);
      } else {
         contentValues.putNull("thumbnail_url");
      }

      if(topic.thumbnail_url_2_3 != null) {
         contentValues.put("thumbnail_url_2_3", topic.thumbnail_url_2_3);
      } else {
         contentValues.putNull("thumbnail_url_2_3");
      }

      if(topic.thumbnail_url_16_9 != null) {
         contentValues.put("thumbnail_url_16_9", topic.thumbnail_url_16_9);
      } else {
         contentValues.putNull("thumbnail_url_16_9");
      }

      if(topic.thumbnail_url_10_4 != null) {
         contentValues.put("thumbnail_url_10_4", topic.thumbnail_url_10_4);
      } else {
         contentValues.putNull("thumbnail_url_10_4");
      }

      if(topic.thumbnail_url_10_3 != null) {
         contentValues.put("thumbnail_url_10_3", topic.thumbnail_url_10_3);
      } else {
         contentValues.putNull("thumbnail_url_10_3");
      }

      if(topic.thumbnail_url_7_10 != null) {
         contentValues.put("thumbnail_url_7_10", topic.thumbnail_url_7_10);
      } else {
         contentValues.putNull("thumbnail_url_7_10");
      }

      if(topic.thumbnail_url_1_1 != null) {
         contentValues.put("thumbnail_url_1_1", topic.thumbnail_url_1_1);
      } else {
         contentValues.putNull("thumbnail_url_1_1");
      }

      TypeConverter booleanConverter = FlowManager.getTypeConverterForClass(Boolean.class);
      Object isFeatured = booleanConverter.getDBValue(topic.is_featured);
      if(isFeatured != null) {
         contentValues.put("is_featured", (Integer)isFeatured);
      } else {
         contentValues.putNull("is_featured");
      }

      if(topic.display_name != null) {
         contentValues.put("display_name", topic.display_name);
      } else {
         contentValues.putNull("display_name");
      }

   }

   /**
    * Same values as bindToContentValues minus db_id, so an insert made from these values lets
    * SQLite choose the key. The key can then be copied back with updateAutoIncrement.
    */
   public void bindToInsertValues(ContentValues contentValues, Topic topic) {
      contentValues.put("last_updated", Long.valueOf(topic.last_updated));
      if(topic.id != null) {
         contentValues.put("id", topic.id);
      } else {
         contentValues.putNull("id");
      }

      if(topic.name != null) {
         contentValues.put("name", topic.name);
      } else {
         contentValues.putNull("name");
      }

      if(topic.slug != null) {
         contentValues.put("slug", topic.slug);
      } else {
         contentValues.putNull("slug");
      }

      if(topic.thumbnail_url != null) {
         contentValues.put("thumbnail_url", topic.thumbnail_url);
      } else {
         contentValues.putNull("thumbnail_url");
      }

      if(topic.thumbnail_url_2_3 != null) {
         contentValues.put("thumbnail_url_2_3", topic.thumbnail_url_2_3);
      } else {
         contentValues.putNull("thumbnail_url_2_3");
      }

      if(topic.thumbnail_url_16_9 != null) {
         contentValues.put("thumbnail_url_16_9", topic.thumbnail_url_16_9);
      } else {
         contentValues.putNull("thumbnail_url_16_9");
      }

      if(topic.thumbnail_url_10_4 != null) {
         contentValues.put("thumbnail_url_10_4", topic.thumbnail_url_10_4);
      } else {
         contentValues.putNull("thumbnail_url_10_4");
      }

      if(topic.thumbnail_url_10_3 != null) {
         contentValues.put("thumbnail_url_10_3", topic.thumbnail_url_10_3);
      } else {
         contentValues.putNull("thumbnail_url_10_3");
      }

      if(topic.thumbnail_url_7_10 != null) {
         contentValues.put("thumbnail_url_7_10", topic.thumbnail_url_7_10);
      } else {
         contentValues.putNull("thumbnail_url_7_10");
      }

      if(topic.thumbnail_url_1_1 != null) {
         contentValues.put("thumbnail_url_1_1", topic.thumbnail_url_1_1);
      } else {
         contentValues.putNull("thumbnail_url_1_1");
      }

      TypeConverter booleanConverter = FlowManager.getTypeConverterForClass(Boolean.class);
      Object isFeatured = booleanConverter.getDBValue(topic.is_featured);
      if(isFeatured != null) {
         contentValues.put("is_featured", (Integer)isFeatured);
      } else {
         contentValues.putNull("is_featured");
      }

      if(topic.display_name != null) {
         contentValues.put("display_name", topic.display_name);
      } else {
         contentValues.putNull("display_name");
      }

   }

   /**
    * Rowids that SQLite assigns are positive, so a key of 0 or below means the Topic was never
    * stored or its key was never copied back. For example, a Topic whose db_id is 0 returns false,
    * and after updateAutoIncrement(topic, 7) it returns true.
    */
   public boolean exists(Topic topic) {
      return topic.db_id > 0L;
   }

   /**
    * Looks up each column by name, so the cursor's column order does not matter. A column missing
    * from the cursor (index -1) leaves that field of topic untouched. A query selecting only db_id
    * and name therefore changes just those two fields and keeps whatever the Topic held before in
    * the rest.
    */
   public void loadFromCursor(Cursor cursor, Topic topic) {
      int index_LAST_UPDATED = cursor.getColumnIndex("last_updated");
      if(index_LAST_UPDATED != -1) {
         topic.last_updated = cursor.getLong(index_LAST_UPDATED);
      }

      int index_DB_ID = cursor.getColumnIndex("db_id");
      if(index_DB_ID != -1) {
         topic.db_id = cursor.getLong(index_DB_ID);
      }

      int index_ID = cursor.getColumnIndex("id");
      if(index_ID != -1) {
         // Text columns check isNull first, so a SQL NULL becomes a Java null instead of going
         // through getString.
         if(cursor.isNull(index_ID)) {
            topic.id = null;
         } else {
            topic.id = cursor.getString(index_ID);
         }
      }

      int index_NAME = cursor.getColumnIndex("name");
      if(index_NAME != -1) {
         if(cursor.isNull(index_NAME)) {
            topic.name = null;
         } else {
            topic.name = cursor.getString(index_NAME);
         }
      }

      int index_SLUG = cursor.getColumnIndex("slug");
      if(index_SLUG != -1) {
         if(cursor.isNull(index_SLUG)) {
            topic.slug = null;
         } else {
            topic.slug = cursor.getString(index_SLUG);
         }
      }

      int index_THUMBNAIL_URL = cursor.getColumnIndex("thumbnail_url");
      if(index_THUMBNAIL_URL != -1) {
         if(cursor.isNull(index_THUMBNAIL_URL)) {
            topic.thumbnail_url = null;
         } else {
            topic.thumbnail_url = cursor.getString(index_THUMBNAIL_URL);
         }
      }

      int index_THUMBNAIL_URL_2_3 = cursor.getColumnIndex("thumbnail_url_2_3");
      if(index_THUMBNAIL_URL_2_3 != -1) {
         if(cursor.isNull(index_THUMBNAIL_URL_2_3)) {
            topic.thumbnail_url_2_3 = null;
         } else {
            topic.thumbnail_url_2_3 = cursor.getString(index_THUMBNAIL_URL_2_3);
         }
      }

      int index_THUMBNAIL_URL_16_9 = cursor.getColumnIndex("thumbnail_url_16_9");
      if(index_THUMBNAIL_URL_16_9 != -1) {
         if(cursor.isNull(index_THUMBNAIL_URL_16_9)) {
            topic.thumbnail_url_16_9 = null;
         } else {
            topic.thumbnail_url_16_9 = cursor.getString(index_THUMBNAIL_URL_16_9);
         }
      }

      int index_THUMBNAIL_URL_10_4 = cursor.getColumnIndex("thumbnail_url_10_4");
      if(index_THUMBNAIL_URL_10_4 != -1) {
         if(cursor.isNull(index_THUMBNAIL_URL_10_4)) {
            topic.thumbnail_url_10_4 = null;
         } else {
            topic.thumbnail_url_10_4 = cursor.getString(index_THUMBNAIL_URL_10_4);
         }
      }

      int index_THUMBNAIL_URL_10_3 = cursor.getColumnIndex("thumbnail_url_10_3");
      if(index_THUMBNAIL_URL_10_3 != -1) {
         if(cursor.isNull(index_THUMBNAIL_URL_10_3)) {
            topic.thumbnail_url_10_3 = null;
         } else {
            topic.thumbnail_url_10_3 = cursor.getString(index_THUMBNAIL_URL_10_3);
         }
      }

      int index_THUMBNAIL_URL_7_10 = cursor.getColumnIndex("thumbnail_url_7_10");
      if(index_THUMBNAIL_URL_7_10 != -1) {
         if(cursor.isNull(index_THUMBNAIL_URL_7_10)) {
            topic.thumbnail_url_7_10 = null;
         } else {
            topic.thumbnail_url_7_10 = cursor.getString(index_THUMBNAIL_URL_7_10);
         }
      }

      int index_THUMBNAIL_URL_1_1 = cursor.getColumnIndex("thumbnail_url_1_1");
      if(index_THUMBNAIL_URL_1_1 != -1) {
         if(cursor.isNull(index_THUMBNAIL_URL_1_1)) {
            topic.thumbnail_url_1_1 = null;
         } else {
            topic.thumbnail_url_1_1 = cursor.getString(index_THUMBNAIL_URL_1_1);
         }
      }

      int index_IS_FEATURED = cursor.getColumnIndex("is_featured");
      if(index_IS_FEATURED != -1) {
         // This column has no isNull check. It is read with getInt, and the Boolean converter
         // turns the integer back into a boolean, mirroring the conversion done when writing.
         topic.is_featured = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_IS_FEATURED))).booleanValue();
      }

      int index_DISPLAY_NAME = cursor.getColumnIndex("display_name");
      if(index_DISPLAY_NAME != -1) {
         if(cursor.isNull(index_DISPLAY_NAME)) {
            topic.display_name = null;
         } else {
            topic.display_name = cursor.getString(index_DISPLAY_NAME);
         }
      }

   }

   /**
    * Copies an assigned row id into db_id. exists, getAutoIncrementingId and getPrimaryModelWhere
    * all read that field, so until this runs they see the value the Topic had before the insert.
    */
   public void updateAutoIncrement(Topic topic, long id) {
      topic.db_id = id;
   }

   public long getAutoIncrementingId(Topic topic) {
      return topic.db_id;
   }

   /**
    * Must match the AUTOINCREMENT column declared in getCreationQuery and the field that
    * updateAutoIncrement writes.
    */
   public String getAutoIncrementingColumnName() {
      return "db_id";
   }

   /**
    * Builds the condition db_id equals the model's current key; for a Topic with db_id 7 this
    * gives db_id = 7.
    */
   public ConditionQueryBuilder<Topic> getPrimaryModelWhere(Topic topic) {
      return new ConditionQueryBuilder(Topic.class, new Condition[]{Condition.column("db_id").is(topic.db_id)});
   }

   /**
    * Same condition, but with the string "?" as its value instead of a key taken from a model.
    */
   public ConditionQueryBuilder<Topic> createPrimaryModelWhere() {
      return new ConditionQueryBuilder(Topic.class, new Condition[]{Condition.column("db_id").is("?")});
   }

   /**
    * id is UNIQUE ON CONFLICT REPLACE. Inserting a Topic whose id matches an existing row makes
    * SQLite delete that row and insert the new one, and the new row receives a new db_id. Rows
    * whose id is NULL do not conflict with each other. IF NOT EXISTS turns the statement into a
    * no-op when the table already exists, so editing columns here does not alter a table created
    * earlier.
    */
   public String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `Topic`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `name` TEXT, `slug` TEXT, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, `is_featured` INTEGER, `display_name` TEXT);";
   }

   /**
    * Supplies an empty Topic. Any field that a later loadFromCursor finds no column for keeps
    * whatever the Topic constructor set.
    */
   public final Topic newInstance() {
      return new Topic();
   }
}
