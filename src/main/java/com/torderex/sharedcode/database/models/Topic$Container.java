/*
 * Performs the same table mapping as Topic$Adapter, but for a ModelContainer, which holds column
 * values in a store keyed by column name instead of in Topic fields. Every value is read with
 * getValue and written with put under its lowercase column name, and columnMap records the Java
 * type expected for each name. loadFromCursor fills a container from a row, the three binders turn
 * a container into statement arguments or ContentValues, and toModel builds a Topic from it. As in
 * the adapter, bindToInsertValues leaves out db_id, and updateAutoIncrement stores it afterwards.
 * exists, getAutoIncrementingId and getPrimaryModelWhere then read it back.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

import java.util.HashMap;
import java.util.Map;

public final class Topic$Container extends ModelContainerAdapter<Topic> {
   /**
    * Maps each column name to its expected Java class: last_updated, db_id and is_featured use
    * primitive classes, and the other eleven use String. The instance initializer fills it once
    * per adapter, and nothing in this class changes it afterwards.
    */
   private final Map<String, Class<?>> columnMap = new HashMap();

    {
      // These keys must be spelled exactly like the names passed to getValue and put below, since
      // a name missing here has no class registered for it.
      this.columnMap.put("last_updated", Long.TYPE);
      this.columnMap.put("db_id", Long.TYPE);
      this.columnMap.put("id", String.class);
      this.columnMap.put("name", String.class);
      this.columnMap.put("slug", String.class);
      this.columnMap.put("thumbnail_url", String.class);
      this.columnMap.put("thumbnail_url_2_3", String.class);
      this.columnMap.put("thumbnail_url_16_9", String.class);
      this.columnMap.put("thumbnail_url_10_4", String.class);
      this.columnMap.put("thumbnail_url_10_3", String.class);
      this.columnMap.put("thumbnail_url_7_10", String.class);
      this.columnMap.put("thumbnail_url_1_1", String.class);
      this.columnMap.put("is_featured", Boolean.TYPE);
      this.columnMap.put("display_name", String.class);
   }

   /**
    * Returns null for any name not in columnMap, for example a misspelt column.
    */
   public final Class<?> getClassForColumn(String name) {
      return (Class)this.columnMap.get(name);
   }

   public Class<Topic> getModelClass() {
      return Topic.class;
   }

   public String getTableName() {
      return "Topic";
   }

   /**
    * Binds the same thirteen positions as Topic$Adapter.bindToStatement, in the column order of
    * that adapter's insert query. Every value comes from the container, so even last_updated can
    * be absent, and it is then bound as NULL. Each cast assumes the container holds that type
    * under the name: a Long for last_updated and a String for each text column, which is how
    * loadFromCursor stores them.
    */
   public void bindToStatement(SQLiteStatement sqLiteStatement, ModelContainer<Topic, ?> modelContainer) {
      Long lastUpdated = (Long)modelContainer.getValue("last_updated");
      if(lastUpdated != null) {
         sqLiteStatement.bindLong(1, lastUpdated.longValue());
      } else {
         sqLiteStatement.bindNull(1);
      }

      String id = (String)modelContainer.getValue("id");
      if(id != null) {
         sqLiteStatement.bindString(2, id);
      } else {
         sqLiteStatement.bindNull(2);
      }

      String name = (String)modelContainer.getValue("name");
      if(name != null) {
         sqLiteStatement.bindString(3, name);
      } else {
         sqLiteStatement.bindNull(3);
      }

      String slug = (String)modelContainer.getValue("slug");
      if(slug != null) {
         sqLiteStatement.bindString(4, slug);
      } else {
         sqLiteStatement.bindNull(4);
      }

      String thumbnailUrl = (String)modelContainer.getValue("thumbnail_url");
      if(thumbnailUrl != null) {
         sqLiteStatement.bindString(5, thumbnailUrl);
      } else {
         sqLiteStatement.bindNull(5);
      }

      String thumbnailUrl2x3 = (String)modelContainer.getValue("thumbnail_url_2_3");
      if(thumbnailUrl2x3 != null) {
         sqLiteStatement.bindString(6, thumbnailUrl2x3);
      } else {
         sqLiteStatement.bindNull(6);
      }

      String thumbnailUrl16x9 = (String)modelContainer.getValue("thumbnail_url_16_9");
      if(thumbnailUrl16x9 != null) {
         sqLiteStatement.bindString(7, thumbnailUrl16x9);
      } else {
         sqLiteStatement.bindNull(7);
      }

      String thumbnailUrl10x4 = (String)modelContainer.getValue("thumbnail_url_10_4");
      if(thumbnailUrl10x4 != null) {
         sqLiteStatement.bindString(8, thumbnailUrl10x4);
      } else {
         sqLiteStatement.bindNull(8);
      }

      String thumbnailUrl10x3 = (String)modelContainer.getValue("thumbnail_url_10_3");
      if(thumbnailUrl10x3 != null) {
         sqLiteStatement.bindString(9, thumbnailUrl10x3);
      } else {
         sqLiteStatement.bindNull(9);
      }

      // Read into an Object and cast again before binding. The result is the same as the plain
      // String reads above.
      Object thumbnailUrl7x10 = (String)modelContainer.getValue("thumbnail_url_7_10");
      if(thumbnailUrl7x10 != null) {
         String thumbnailUrl7x10String = (String)thumbnailUrl7x10;
         sqLiteStatement.bindString(10, thumbnailUrl7x10String);
      } else {
         sqLiteStatement.bindNull(10);
      }

      Object thumbnailUrl1x1 = (String)modelContainer.getValue("thumbnail_url_1_1");
      if(thumbnailUrl1x1 != null) {
         sqLiteStatement.bindString(11, (String)thumbnailUrl1x1);
      } else {
         sqLiteStatement.bindNull(11);
      }

      // getDBValue receives the raw value held for is_featured. A null converter result becomes
      // NULL, and any other result must be an Integer for the cast to succeed.
      TypeConverter booleanConverter = FlowManager.getTypeConverterForClass(Boolean.class);
      Object isFeatured = booleanConverter.getDBValue(modelContainer.getValue("is_featured"));
      if(isFeatured != null) {
         sqLiteStatement.bindLong(12, ((Integer)isFeatured).intValue());
      } else {
         sqLiteStatement.bindNull(12);
      }

      Object displayName = (String)modelContainer.getValue("display_name");
      if(displayName != null) {
         sqLiteStatement.bindString(13, (String)displayName);
      } else {
         sqLiteStatement.bindNull(13);
      }

   }

   /**
    * Works like bindToStatement but is keyed by column name and includes db_id. Any column whose
    * value is null, db_id included, is written with putNull.
    */
   public void bindToContentValues(ContentValues contentValues, ModelContainer<Topic, ?> modelContainer) {
      Long lastUpdated = (Long)modelContainer.getValue("last_updated");
      if(lastUpdated != null) {
         contentValues.put("last_updated",lastUpdated);
      } else {
         contentValues.putNull("last_updated");
      }

      Long dbId = (Long)modelContainer.getValue("db_id");
      if(dbId != null) {
         contentValues.put("db_id", dbId);
      } else {
         contentValues.putNull("db_id");
      }

      String id = (String)modelContainer.getValue("id");
      if(id != null) {
         contentValues.put("id",id);
      } else {
         contentValues.putNull("id");
      }

      String name = (String)modelContainer.getValue("name");
      if(name != null) {
         contentValues.put("name",name);
      } else {
         contentValues.putNull("name");
      }

      String slug = (String)modelContainer.getValue("slug");
      if(slug != null) {
         contentValues.put("slug",slug);
      } else {
         contentValues.putNull("slug");
      }

      String thumbnailUrl = (String)modelContainer.getValue("thumbnail_url");
      if(thumbnailUrl != null) {
         contentValues.put("thumbnail_url",thumbnailUrl);
      } else {
         contentValues.putNull("thumbnail_url");
      }

      String thumbnailUrl2x3 = (String)modelContainer.getValue("thumbnail_url_2_3");
      if(thumbnailUrl2x3 != null) {
         contentValues.put("thumbnail_url_2_3",thumbnailUrl2x3);
      } else {
         contentValues.putNull("thumbnail_url_2_3");
      }

      String thumbnailUrl16x9 = (String)modelContainer.getValue("thumbnail_url_16_9");
      if(thumbnailUrl16x9 != null) {
         contentValues.put("thumbnail_url_16_9",thumbnailUrl16x9);
      } else {
         contentValues.putNull("thumbnail_url_16_9");
      }

      String thumbnailUrl10x4 = (String)modelContainer.getValue("thumbnail_url_10_4");
      if(thumbnailUrl10x4 != null) {
         contentValues.put("thumbnail_url_10_4",thumbnailUrl10x4);
      } else {
         contentValues.putNull("thumbnail_url_10_4");
      }

      String thumbnailUrl10x3 = (String)modelContainer.getValue("thumbnail_url_10_3");
      if(thumbnailUrl10x3 != null) {
         contentValues.put("thumbnail_url_10_3",thumbnailUrl10x3);
      } else {
         contentValues.putNull("thumbnail_url_10_3");
      }

      String thumbnailUrl7x10 = (String)modelContainer.getValue("thumbnail_url_7_10");
      if(thumbnailUrl7x10 != null) {
         contentValues.put("thumbnail_url_7_10",thumbnailUrl7x10);
      } else {
         contentValues.putNull("thumbnail_url_7_10");
      }

      String thumbnailUrl1x1 = (String)modelContainer.getValue("thumbnail_url_1_1");
      if(thumbnailUrl1x1 != null) {
         contentValues.put("thumbnail_url_1_1",thumbnailUrl1x1);
      } else {
         contentValues.putNull("thumbnail_url_1_1");
      }

      TypeConverter booleanConverter = FlowManager.getTypeConverterForClass(Boolean.class);
      Object isFeatured = booleanConverter.getDBValue(modelContainer.getValue("is_featured"));
      if(isFeatured != null) {
         contentValues.put("is_featured",(Integer)isFeatured);
      } else {
         contentValues.putNull("is_featured");
      }

      Object displayName = (String)modelContainer.getValue("display_name");
      if(displayName != null) {
         contentValues.put("display_name",(String)displayName);
      } else {
         contentValues.putNull("display_name");
      }

   }

   /**
    * Same as bindToContentValues without db_id, so inserting these values leaves the key for
    * SQLite to assign.
    */
   public void bindToInsertValues(ContentValues contentValues, ModelContainer<Topic, ?> modelContainer) {
      Long lastUpdated = (Long)modelContainer.getValue("last_updated");
      if(lastUpdated != null) {
         contentValues.put("last_updated", lastUpdated);
      } else {
         contentValues.putNull("last_updated");
      }

      String id = (String)modelContainer.getValue("id");
      if(id != null) {
         contentValues.put("id",id);
      } else {
         contentValues.putNull("id");
      }

      String name = (String)modelContainer.getValue("name");
      if(name != null) {
         contentValues.put("name", name);
      } else {
         contentValues.putNull("name");
      }

      String slug = (String)modelContainer.getValue("slug");
      if(slug != null) {
         contentValues.put("slug", slug);
      } else {
         contentValues.putNull("slug");
      }

      String thumbnailUrl = (String)modelContainer.getValue("thumbnail_url");
      if(thumbnailUrl != null) {
         contentValues.put("thumbnail_url", thumbnailUrl);
      } else {
         contentValues.putNull("thumbnail_url");
      }

      String thumbnailUrl2x3 = (String)modelContainer.getValue("thumbnail_url_2_3");
      if(thumbnailUrl2x3 != null) {
         contentValues.put("thumbnail_url_2_3",thumbnailUrl2x3);
      } else {
         contentValues.putNull("thumbnail_url_2_3");
      }

      String thumbnailUrl16x9 = (String)modelContainer.getValue("thumbnail_url_16_9");
      if(thumbnailUrl16x9 != null) {
         contentValues.put("thumbnail_url_16_9",thumbnailUrl16x9);
      } else {
         contentValues.putNull("thumbnail_url_16_9");
      }

      String thumbnailUrl10x4 = (String)modelContainer.getValue("thumbnail_url_10_4");
      if(thumbnailUrl10x4 != null) {
         contentValues.put("thumbnail_url_10_4",thumbnailUrl10x4);
      } else {
         contentValues.putNull("thumbnail_url_10_4");
      }

      String thumbnailUrl10x3 = (String)modelContainer.getValue("thumbnail_url_10_3");
      if(thumbnailUrl10x3 != null) {
         contentValues.put("thumbnail_url_10_3",thumbnailUrl10x3);
      } else {
         contentValues.putNull("thumbnail_url_10_3");
      }

      String thumbnailUrl7x10 = (String)modelContainer.getValue("thumbnail_url_7_10");
      if(thumbnailUrl7x10 != null) {
         contentValues.put("thumbnail_url_7_10",thumbnailUrl7x10);
      } else {
         contentValues.putNull("thumbnail_url_7_10");
      }

      String thumbnailUrl1x1 = (String)modelContainer.getValue("thumbnail_url_1_1");
      if(thumbnailUrl1x1 != null) {
         contentValues.put("thumbnail_url_1_1",thumbnailUrl1x1);
      } else {
         contentValues.putNull("thumbnail_url_1_1");
      }

      TypeConverter booleanConverter = FlowManager.getTypeConverterForClass(Boolean.class);
      Object isFeatured = booleanConverter.getDBValue(modelContainer.getValue("is_featured"));
      if(isFeatured != null) {
         contentValues.put("is_featured",(Integer)isFeatured);
      } else {
         contentValues.putNull("is_featured");
      }

      Object displayName = (String)modelContainer.getValue("display_name");
      if(displayName != null) {
         contentValues.put("display_name",(String)displayName);
      } else {
         contentValues.putNull("display_name");
      }

   }

   /**
    * A container with no db_id reports false. Only a positive key counts as stored.
    */
   public boolean exists(ModelContainer<Topic, ?> modelContainer) {
      // getValue is checked for null before the cast, so a container without db_id never unboxes a
      // null Long. A present value must be a Long, which is what updateAutoIncrement and
      // loadFromCursor store. For example, a held key of 0 returns false and a key of 4 returns
      // true.
      return modelContainer.getValue("db_id") != null && ((Long)modelContainer.getValue("db_id")).longValue() > 0L;
   }

   public ConditionQueryBuilder<Topic> getPrimaryModelWhere(ModelContainer<Topic, ?> modelContainer) {
      // Passes the container's db_id straight into the condition; for a container holding 12 this
      // gives db_id = 12.
      return new ConditionQueryBuilder(Topic.class, new Condition[]{Condition.column("db_id").is(modelContainer.getValue("db_id"))});
   }

   /**
    * Starts from a new Topic and copies only non-null values. A column that is missing or null
    * therefore keeps the Topic constructor's value instead of being set to null. So an explicit
    * null that loadFromCursor put for a SQL NULL does not reach the model.
    */
   public Topic toModel(ModelContainer<Topic, ?> modelContainer) {
      Topic model = new Topic();
      // The numeric casts need Long objects. A container holding last_updated as the Long 1500
      // sets model.last_updated to 1500.
      Object lastUpdated = modelContainer.getValue("last_updated");
      if(lastUpdated != null) {
         model.last_updated = ((Long)lastUpdated).longValue();
      }

      Object dbId = modelContainer.getValue("db_id");
      if(dbId != null) {
         model.db_id = ((Long)dbId).longValue();
      }

      Object id = modelContainer.getValue("id");
      if(id != null) {
         model.id = (String)id;
      }

      Object name = modelContainer.getValue("name");
      if(name != null) {
         model.name = (String)name;
      }

      Object slug = modelContainer.getValue("slug");
      if(slug != null) {
         model.slug = (String)slug;
      }

      Object thumbnailUrl = modelContainer.getValue("thumbnail_url");
      if(thumbnailUrl != null) {
         model.thumbnail_url = (String)thumbnailUrl;
      }

      Object thumbnailUrl2x3 = modelContainer.getValue("thumbnail_url_2_3");
      if(thumbnailUrl2x3 != null) {
         model.thumbnail_url_2_3 = (String)thumbnailUrl2x3;
      }

      Object thumbnailUrl16x9 = modelContainer.getValue("thumbnail_url_16_9");
      if(thumbnailUrl16x9 != null) {
         model.thumbnail_url_16_9 = (String)thumbnailUrl16x9;
      }

      Object thumbnailUrl10x4 = modelContainer.getValue("thumbnail_url_10_4");
      if(thumbnailUrl10x4 != null) {
         model.thumbnail_url_10_4 = (String)thumbnailUrl10x4;
      }

      Object thumbnailUrl10x3 = modelContainer.getValue("thumbnail_url_10_3");
      if(thumbnailUrl10x3 != null) {
         model.thumbnail_url_10_3 = (String)thumbnailUrl10x3;
      }

      Object thumbnailUrl7x10 = modelContainer.getValue("thumbnail_url_7_10");
      if(thumbnailUrl7x10 != null) {
         Object thumbnailUrl7x10String = (String)thumbnailUrl7x10;
         model.thumbnail_url_7_10 = (String)thumbnailUrl7x10String;
      }

      Object thumbnailUrl1x1 = modelContainer.getValue("thumbnail_url_1_1");
      if(thumbnailUrl1x1 != null) {
         model.thumbnail_url_1_1 = (String)thumbnailUrl1x1;
      }

      Object isFeatured = modelContainer.getValue("is_featured");
      if(isFeatured != null) {
         // The container must hold a Boolean here. That is what loadFromCursor puts after running
         // the converter.
         model.is_featured = ((Boolean)isFeatured).booleanValue();
      }

      Object displayName = modelContainer.getValue("display_name");
      if(displayName != null) {
         model.display_name = (String)displayName;
      }

      return model;
   }

   /**
    * Mirrors Topic$Adapter.loadFromCursor. A column missing from the cursor is skipped and leaves
    * any earlier entry for that name unchanged, while a SQL NULL in a present text column is
    * stored as an explicit null entry.
    */
   public void loadFromCursor(Cursor cursor, ModelContainer<Topic, ?> modelContainer) {
      int indexLastUpdated = cursor.getColumnIndex("last_updated");
      if(indexLastUpdated != -1) {
         // The long from getLong is boxed to a Long on put, which matches the (Long) casts in the
         // binders, exists and toModel.
         modelContainer.put("last_updated", cursor.getLong(indexLastUpdated));
      }

      int indexDbId = cursor.getColumnIndex("db_id");
      if(indexDbId != -1) {
         modelContainer.put("db_id", cursor.getLong(indexDbId));
      }

      int indexId = cursor.getColumnIndex("id");
      if(indexId != -1) {
         if(cursor.isNull(indexId)) {
            modelContainer.put("id", null);
         } else {
            modelContainer.put("id", cursor.getString(indexId));
         }
      }

      int indexName = cursor.getColumnIndex("name");
      if(indexName != -1) {
         if(cursor.isNull(indexName)) {
            modelContainer.put("name", null);
         } else {
            modelContainer.put("name", cursor.getString(indexName));
         }
      }

      int indexSlug = cursor.getColumnIndex("slug");
      if(indexSlug != -1) {
         if(cursor.isNull(indexSlug)) {
            modelContainer.put("slug", null);
         } else {
            modelContainer.put("slug", cursor.getString(indexSlug));
         }
      }

      int indexThumbnailUrl = cursor.getColumnIndex("thumbnail_url");
      if(indexThumbnailUrl != -1) {
         if(cursor.isNull(indexThumbnailUrl)) {
            modelContainer.put("thumbnail_url", null);
         } else {
            modelContainer.put("thumbnail_url", cursor.getString(indexThumbnailUrl));
         }
      }

      int indexThumbnailUrl2x3 = cursor.getColumnIndex("thumbnail_url_2_3");
      if(indexThumbnailUrl2x3 != -1) {
         if(cursor.isNull(indexThumbnailUrl2x3)) {
            modelContainer.put("thumbnail_url_2_3", null);
         } else {
            modelContainer.put("thumbnail_url_2_3", cursor.getString(indexThumbnailUrl2x3));
         }
      }

      int indexThumbnailUrl16x9 = cursor.getColumnIndex("thumbnail_url_16_9");
      if(indexThumbnailUrl16x9 != -1) {
         if(cursor.isNull(indexThumbnailUrl16x9)) {
            modelContainer.put("thumbnail_url_16_9", null);
         } else {
            modelContainer.put("thumbnail_url_16_9", cursor.getString(indexThumbnailUrl16x9));
         }
      }

      int indexThumbnailUrl10x4 = cursor.getColumnIndex("thumbnail_url_10_4");
      if(indexThumbnailUrl10x4 != -1) {
         if(cursor.isNull(indexThumbnailUrl10x4)) {
            modelContainer.put("thumbnail_url_10_4", null);
         } else {
            modelContainer.put("thumbnail_url_10_4", cursor.getString(indexThumbnailUrl10x4));
         }
      }

      int indexThumbnailUrl10x3 = cursor.getColumnIndex("thumbnail_url_10_3");
      if(indexThumbnailUrl10x3 != -1) {
         if(cursor.isNull(indexThumbnailUrl10x3)) {
            modelContainer.put("thumbnail_url_10_3", null);
         } else {
            modelContainer.put("thumbnail_url_10_3", cursor.getString(indexThumbnailUrl10x3));
         }
      }

      int indexThumbnailUrl7x10 = cursor.getColumnIndex("thumbnail_url_7_10");
      if(indexThumbnailUrl7x10 != -1) {
         if(cursor.isNull(indexThumbnailUrl7x10)) {
            modelContainer.put("thumbnail_url_7_10", null);
         } else {
            modelContainer.put("thumbnail_url_7_10", cursor.getString(indexThumbnailUrl7x10));
         }
      }

      int indexThumbnailUrl1x1 = cursor.getColumnIndex("thumbnail_url_1_1");
      if(indexThumbnailUrl1x1 != -1) {
         if(cursor.isNull(indexThumbnailUrl1x1)) {
            modelContainer.put("thumbnail_url_1_1", null);
         } else {
            modelContainer.put("thumbnail_url_1_1", cursor.getString(indexThumbnailUrl1x1));
         }
      }

      int indexIsFeatured = cursor.getColumnIndex("is_featured");
      if(indexIsFeatured != -1) {
         // Stored as a Boolean, not as the raw integer, so that toModel can cast it back. As in
         // the adapter, the column is read with getInt and has no isNull check.
         modelContainer.put("is_featured", (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexIsFeatured)));
      }

      int indexDisplayName = cursor.getColumnIndex("display_name");
      if(indexDisplayName != -1) {
         if(cursor.isNull(indexDisplayName)) {
            modelContainer.put("display_name", null);
         } else {
            modelContainer.put("display_name", cursor.getString(indexDisplayName));
         }
      }

   }

   /**
    * Stores the key as a Long so that the (Long) casts in exists, getAutoIncrementingId and
    * bindToContentValues accept it.
    */
   public void updateAutoIncrement(ModelContainer<Topic, ?> modelContainer, long id) {
      modelContainer.put("db_id", Long.valueOf(id));
   }

   /**
    * Returns 0 if db_id has not been put.
    */
   public long getAutoIncrementingId(ModelContainer<Topic, ?> modelContainer) {
      // Uses the same null-before-cast order as exists; a held key of 9 returns 9.
      return modelContainer.getValue("db_id") != null ? ((Long)modelContainer.getValue("db_id")).longValue() : 0L;
   }
}
