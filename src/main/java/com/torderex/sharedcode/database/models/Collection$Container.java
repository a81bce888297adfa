/*
 * Performs the same table mapping as the model adapter, but for ModelContainer objects, which hold
 * column values under lower-case column names instead of in Collection fields. Each read goes
 * through getValue with a cast to Long or String, so a container must hold exactly those types
 * under those keys, and columnMap records the type for each name. bindToStatement,
 * bindToContentValues and bindToInsertValues write values out, loadFromCursor reads a row in, and
 * toModel turns the container into a new Collection. The db_id entry is the row key: the insert
 * values leave it out, updateAutoIncrement sets it, and exists and getAutoIncrementingId read it.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

import java.util.HashMap;
import java.util.Map;

public final class Collection$Container extends ModelContainerAdapter<Collection> {
  /**
   * Maps each of the 18 column names to the Java type of its values. The constructor fills it
   * once, and afterwards the class only reads it, through getClassForColumn.
   */
  private final Map<String, Class<?>> columnMap = new HashMap<>();

  /**
   * Registers every column under the same lower-case names that the getValue and put calls below
   * use. A column added to the table needs an entry here as well as in each binding method.
   */
  public Collection$Container() {
    // The two integer columns are registered as primitive long.class, while the values this class
    // puts and casts for them are boxed Long.
    columnMap.put("last_updated", long.class);
    columnMap.put("db_id", long.class);
    columnMap.put("id", String.class);
    columnMap.put("title", String.class);
    columnMap.put("original_id", String.class);
    columnMap.put("slug", String.class);
    columnMap.put("publish_date", String.class);
    columnMap.put("schedule_end_date", String.class);
    columnMap.put("url", String.class);
    columnMap.put("dek", String.class);
    columnMap.put("summary", String.class);
    columnMap.put("thumbnail_url", String.class);
    columnMap.put("thumbnail_url_2_3", String.class);
    columnMap.put("thumbnail_url_16_9", String.class);
    columnMap.put("thumbnail_url_10_4", String.class);
    columnMap.put("thumbnail_url_10_3", String.class);
    columnMap.put("thumbnail_url_7_10", String.class);
    columnMap.put("thumbnail_url_1_1", String.class);
  }

  @Override
  public final Class<?> getClassForColumn(String name) {
    return columnMap.get(name);
  }

  @Override
  public Class<Collection> getModelClass() {
    return Collection.class;
  }

  @Override
  public String getTableName() {
    return "Collection";
  }

  /**
   * Binds values to positions 1 to 17 in the same order as the model adapter's INSERT column list,
   * which starts with last_updated and leaves out db_id.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement,
      ModelContainer<Collection, ?> modelContainer) {
    // Unlike the model adapter, last_updated may be missing here, and a null value then binds NULL
    // instead of failing on unboxing. A value held as Integer rather than Long makes this cast
    // throw ClassCastException.
    Long value_last_updated = (Long) modelContainer.getValue("last_updated");
    if (value_last_updated != null) {
      sqLiteStatement.bindLong(1, value_last_updated);
    } else {
      sqLiteStatement.bindNull(1);
    }

    // Any null from getValue binds NULL, because bindString itself rejects null. Each following
    // column repeats this pattern at the next position.
    String value_id = (String) modelContainer.getValue("id");
    if (value_id != null) {
      sqLiteStatement.bindString(2, value_id);
    } else {
      sqLiteStatement.bindNull(2);
    }

    String value_title = (String) modelContainer.getValue("title");
    if (value_title != null) {
      sqLiteStatement.bindString(3, value_title);
    } else {
      sqLiteStatement.bindNull(3);
    }

    String value_original_id = (String) modelContainer.getValue("original_id");
    if (value_original_id != null) {
      sqLiteStatement.bindString(4, value_original_id);
    } else {
      sqLiteStatement.bindNull(4);
    }

    String value_slug = (String) modelContainer.getValue("slug");
    if (value_slug != null) {
      sqLiteStatement.bindString(5, value_slug);
    } else {
      sqLiteStatement.bindNull(5);
    }

    String value_publish_date = (String) modelContainer.getValue("publish_date");
    if (value_publish_date != null) {
      sqLiteStatement.bindString(6, value_publish_date);
    } else {
      sqLiteStatement.bindNull(6);
    }

    String value_schedule_end_date = (String) modelContainer.getValue("schedule_end_date");
    if (value_schedule_end_date != null) {
      sqLiteStatement.bindString(7, value_schedule_end_date);
    } else {
      sqLiteStatement.bindNull(7);
    }

    String value_url = (String) modelContainer.getValue("url");
    if (value_url != null) {
      sqLiteStatement.bindString(8, value_url);
    } else {
      sqLiteStatement.bindNull(8);
    }

    String value_dek = (String) modelContainer.getValue("dek");
    if (value_dek != null) {
      sqLiteStatement.bindString(9, value_dek);
    } else {
      sqLiteStatement.bindNull(9);
    }

    String value_summary = (String) modelContainer.getValue("summary");
    if (value_summary != null) {
      sqLiteStatement.bindString(10, value_summary);
    } else {
      sqLiteStatement.bindNull(10);
    }

    String value_thumbnail_url = (String) modelContainer.getValue("thumbnail_url");
    if (value_thumbnail_url != null) {
      sqLiteStatement.bindString(11, value_thumbnail_url);
    } else {
      sqLiteStatement.bindNull(11);
    }

    String value_thumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
    if (value_thumbnail_url_2_3 != null) {
      sqLiteStatement.bindString(12, value_thumbnail_url_2_3);
    } else {
      sqLiteStatement.bindNull(12);
    }

    String value_thumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
    if (value_thumbnail_url_16_9 != null) {
      sqLiteStatement.bindString(13, value_thumbnail_url_16_9);
    } else {
      sqLiteStatement.bindNull(13);
    }

    String value_thumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
    if (value_thumbnail_url_10_4 != null) {
      sqLiteStatement.bindString(14, value_thumbnail_url_10_4);
    } else {
      sqLiteStatement.bindNull(14);
    }

    String value_thumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
    if (value_thumbnail_url_10_3 != null) {
      sqLiteStatement.bindString(15, value_thumbnail_url_10_3);
    } else {
      sqLiteStatement.bindNull(15);
    }

    String value_thumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
    if (value_thumbnail_url_7_10 != null) {
      sqLiteStatement.bindString(16, value_thumbnail_url_7_10);
    } else {
      sqLiteStatement.bindNull(16);
    }

    String value_thumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
    if (value_thumbnail_url_1_1 != null) {
      sqLiteStatement.bindString(17, value_thumbnail_url_1_1);
    } else {
      sqLiteStatement.bindNull(17);
    }

  }

  @Override
  public void bindToContentValues(ContentValues contentValues,
      ModelContainer<Collection, ?> modelContainer) {
    // last_updated is written as NULL when the container lacks it, whereas the model adapter
    // always puts the field's value.
    Long value_last_updated = (Long) modelContainer.getValue("last_updated");
    if (value_last_updated != null) {
      contentValues.put("last_updated", value_last_updated);
    } else {
      contentValues.putNull("last_updated");
    }

    // db_id is included here, which is the one difference from bindToInsertValues.
    Long value_db_id = (Long) modelContainer.getValue("db_id");
    if (value_db_id != null) {
      contentValues.put("db_id", value_db_id);
    } else {
      contentValues.putNull("db_id");
    }

    String value_id = (String) modelContainer.getValue("id");
    if (value_id != null) {
      contentValues.put("id", value_id);
    } else {
      contentValues.putNull("id");
    }

    String value_title = (String) modelContainer.getValue("title");
    if (value_title != null) {
      contentValues.put("title", value_title);
    } else {
      contentValues.putNull("title");
    }

    String value_original_id = (String) modelContainer.getValue("original_id");
    if (value_original_id != null) {
      contentValues.put("original_id", value_original_id);
    } else {
      contentValues.putNull("original_id");
    }

    String value_slug = (String) modelContainer.getValue("slug");
    if (value_slug != null) {
      contentValues.put("slug", value_slug);
    } else {
      contentValues.putNull("slug");
    }

    String value_publish_date = (String) modelContainer.getValue("publish_date");
    if (value_publish_date != null) {
      contentValues.put("publish_date", value_publish_date);
    } else {
      contentValues.putNull("publish_date");
    }

    String value_schedule_end_date = (String) modelContainer.getValue("schedule_end_date");
    if (value_schedule_end_date != null) {
      contentValues.put("schedule_end_date", value_schedule_end_date);
    } else {
      contentValues.putNull("schedule_end_date");
    }

    String value_url = (String) modelContainer.getValue("url");
    if (value_url != null) {
      contentValues.put("url", value_url);
    } else {
      contentValues.putNull("url");
    }

    String value_dek = (String) modelContainer.getValue("dek");
    if (value_dek != null) {
      contentValues.put("dek", value_dek);
    } else {
      contentValues.putNull("dek");
    }

    String value_summary = (String) modelContainer.getValue("summary");
    if (value_summary != null) {
      contentValues.put("summary", value_summary);
    } else {
      contentValues.putNull("summary");
    }

    String value_thumbnail_url = (String) modelContainer.getValue("thumbnail_url");
    if (value_thumbnail_url != null) {
      contentValues.put("thumbnail_url", value_thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }

    String value_thumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
    if (value_thumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", value_thumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }

    String value_thumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
    if (value_thumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", value_thumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }

    String value_thumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
    if (value_thumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", value_thumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }

    String value_thumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
    if (value_thumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", value_thumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }

    String value_thumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
    if (value_thumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", value_thumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }

    String value_thumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
    if (value_thumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", value_thumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }

  }

  @Override
  public void bindToInsertValues(ContentValues contentValues,
      ModelContainer<Collection, ?> modelContainer) {
    // Every column is put even when null, so the result always has the 17 keys of the insert
    // column list.
    Long value_last_updated = (Long) modelContainer.getValue("last_updated");
    if (value_last_updated != null) {
      contentValues.put("last_updated", value_last_updated);
    } else {
      contentValues.putNull("last_updated");
    }

    String value_id = (String) modelContainer.getValue("id");
    if (value_id != null) {
      contentValues.put("id", value_id);
    } else {
      contentValues.putNull("id");
    }

    String value_title = (String) modelContainer.getValue("title");
    if (value_title != null) {
      contentValues.put("title", value_title);
    } else {
      contentValues.putNull("title");
    }

    String value_original_id = (String) modelContainer.getValue("original_id");
    if (value_original_id != null) {
      contentValues.put("original_id", value_original_id);
    } else {
      contentValues.putNull("original_id");
    }

    String value_slug = (String) modelContainer.getValue("slug");
    if (value_slug != null) {
      contentValues.put("slug", value_slug);
    } else {
      contentValues.putNull("slug");
    }

    String value_publish_date = (String) modelContainer.getValue("publish_date");
    if (value_publish_date != null) {
      contentValues.put("publish_date", value_publish_date);
    } else {
      contentValues.putNull("publish_date");
    }

    String value_schedule_end_date = (String) modelContainer.getValue("schedule_end_date");
    if (value_schedule_end_date != null) {
      contentValues.put("schedule_end_date", value_schedule_end_date);
    } else {
      contentValues.putNull("schedule_end_date");
    }

    String value_url = (String) modelContainer.getValue("url");
    if (value_url != null) {
      contentValues.put("url", value_url);
    } else {
      contentValues.putNull("url");
    }

    String value_dek = (String) modelContainer.getValue("dek");
    if (value_dek != null) {
      contentValues.put("dek", value_dek);
    } else {
      contentValues.putNull("dek");
    }

    String value_summary = (String) modelContainer.getValue("summary");
    if (value_summary != null) {
      contentValues.put("summary", value_summary);
    } else {
      contentValues.putNull("summary");
    }

    String value_thumbnail_url = (String) modelContainer.getValue("thumbnail_url");
    if (value_thumbnail_url != null) {
      contentValues.put("thumbnail_url", value_thumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }

    String value_thumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
    if (value_thumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", value_thumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }

    String value_thumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
    if (value_thumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", value_thumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }

    String value_thumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
    if (value_thumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", value_thumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }

    String value_thumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
    if (value_thumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", value_thumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }

    String value_thumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
    if (value_thumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", value_thumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }

    String value_thumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
    if (value_thumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", value_thumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }

  }

  @Override
  public boolean exists(ModelContainer<Collection, ?> modelContainer) {
    return modelContainer.getValue("db_id") != null && (Long) modelContainer.getValue("db_id") > 0;
  }

  @Override
  public ConditionQueryBuilder<Collection> getPrimaryModelWhere(
      ModelContainer<Collection, ?> modelContainer) {
    // The db_id value is passed on without a cast, so the condition compares the column with
    // whatever object the container holds under that key.
    return new ConditionQueryBuilder<Collection>(Collection.class,
      Condition.column("db_id").is(modelContainer.getValue("db_id"))
    );
  }

  @Override
  public Collection toModel(ModelContainer<Collection, ?> modelContainer) {
    Collection model = new Collection();
    Long value_last_updated = (Long) modelContainer.getValue("last_updated");
    if (value_last_updated != null) {
      // The null check above keeps this unboxing from throwing; db_id below follows the same
      // pattern.
      model.last_updated = value_last_updated;
    }

    // A container without db_id yields a model whose db_id is whatever the Collection constructor
    // gave it, and the model adapter's exists then judges that value.
    Long value_db_id = (Long) modelContainer.getValue("db_id");
    if (value_db_id != null) {
      model.db_id = value_db_id;
    }

    String value_id = (String) modelContainer.getValue("id");
    if (value_id != null) {
      model.id = value_id;
    }

    String value_title = (String) modelContainer.getValue("title");
    if (value_title != null) {
      model.title = value_title;
    }

    String value_original_id = (String) modelContainer.getValue("original_id");
    if (value_original_id != null) {
      model.original_id = value_original_id;
    }

    String value_slug = (String) modelContainer.getValue("slug");
    if (value_slug != null) {
      model.slug = value_slug;
    }

    String value_publish_date = (String) modelContainer.getValue("publish_date");
    if (value_publish_date != null) {
      model.publish_date = value_publish_date;
    }

    String value_schedule_end_date = (String) modelContainer.getValue("schedule_end_date");
    if (value_schedule_end_date != null) {
      model.schedule_end_date = value_schedule_end_date;
    }

    String value_url = (String) modelContainer.getValue("url");
    if (value_url != null) {
      model.url = value_url;
    }

    String value_dek = (String) modelContainer.getValue("dek");
    if (value_dek != null) {
      model.dek = value_dek;
    }

    String value_summary = (String) modelContainer.getValue("summary");
    if (value_summary != null) {
      model.summary = value_summary;
    }

    String value_thumbnail_url = (String) modelContainer.getValue("thumbnail_url");
    if (value_thumbnail_url != null) {
      model.thumbnail_url = value_thumbnail_url;
    }

    String value_thumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
    if (value_thumbnail_url_2_3 != null) {
      model.thumbnail_url_2_3 = value_thumbnail_url_2_3;
    }

    String value_thumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
    if (value_thumbnail_url_16_9 != null) {
      model.thumbnail_url_16_9 = value_thumbnail_url_16_9;
    }

    String value_thumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
    if (value_thumbnail_url_10_4 != null) {
      model.thumbnail_url_10_4 = value_thumbnail_url_10_4;
    }

    String value_thumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
    if (value_thumbnail_url_10_3 != null) {
      model.thumbnail_url_10_3 = value_thumbnail_url_10_3;
    }

    String value_thumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
    if (value_thumbnail_url_7_10 != null) {
      model.thumbnail_url_7_10 = value_thumbnail_url_7_10;
    }

    String value_thumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
    if (value_thumbnail_url_1_1 != null) {
      model.thumbnail_url_1_1 = value_thumbnail_url_1_1;
    }

    return model;
  }

  @Override
  public void loadFromCursor(Cursor cursor, ModelContainer<Collection, ?> modelContainer) {
    int index_last_updated = cursor.getColumnIndex("last_updated");
    if (index_last_updated != -1) {
      // getLong returns a primitive that is boxed to Long on put, which matches the (Long) casts
      // used when the value is read back.
      modelContainer.put("last_updated", cursor.getLong(index_last_updated));
    }

    // db_id, like last_updated, is read without an isNull check.
    int index_db_id = cursor.getColumnIndex("db_id");
    if (index_db_id != -1) {
      modelContainer.put("db_id", cursor.getLong(index_db_id));
    }

    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1) {
      if (cursor.isNull(index_id)) {
        // Putting null, rather than skipping the key, replaces any earlier id value the container
        // held.
        modelContainer.put("id", null);
      } else {
        modelContainer.put("id", cursor.getString(index_id));
      }
    }

    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1) {
      if (cursor.isNull(index_title)) {
        modelContainer.put("title", null);
      } else {
        modelContainer.put("title", cursor.getString(index_title));
      }
    }

    int index_original_id = cursor.getColumnIndex("original_id");
    if (index_original_id != -1) {
      if (cursor.isNull(index_original_id)) {
        modelContainer.put("original_id", null);
      } else {
        modelContainer.put("original_id", cursor.getString(index_original_id));
      }
    }

    int index_slug = cursor.getColumnIndex("slug");
    if (index_slug != -1) {
      if (cursor.isNull(index_slug)) {
        modelContainer.put("slug", null);
      } else {
        modelContainer.put("slug", cursor.getString(index_slug));
      }
    }

    int index_publish_date = cursor.getColumnIndex("publish_date");
    if (index_publish_date != -1) {
      if (cursor.isNull(index_publish_date)) {
        modelContainer.put("publish_date", null);
      } else {
        modelContainer.put("publish_date", cursor.getString(index_publish_date));
      }
    }

    int index_schedule_end_date = cursor.getColumnIndex("schedule_end_date");
    if (index_schedule_end_date != -1) {
      if (cursor.isNull(index_schedule_end_date)) {
        modelContainer.put("schedule_end_date", null);
      } else {
        modelContainer.put("schedule_end_date", cursor.getString(index_schedule_end_date));
      }
    }

    int index_url = cursor.getColumnIndex("url");
    if (index_url != -1) {
      if (cursor.isNull(index_url)) {
        modelContainer.put("url", null);
      } else {
        modelContainer.put("url", cursor.getString(index_url));
      }
    }

    int index_dek = cursor.getColumnIndex("dek");
    if (index_dek != -1) {
      if (cursor.isNull(index_dek)) {
        modelContainer.put("dek", null);
      } else {
        modelContainer.put("dek", cursor.getString(index_dek));
      }
    }

    int index_summary = cursor.getColumnIndex("summary");
    if (index_summary != -1) {
      if (cursor.isNull(index_summary)) {
        modelContainer.put("summary", null);
      } else {
        modelContainer.put("summary", cursor.getString(index_summary));
      }
    }

    int index_thumbnail_url = cursor.getColumnIndex("thumbnail_url");
    if (index_thumbnail_url != -1) {
      if (cursor.isNull(index_thumbnail_url)) {
        modelContainer.put("thumbnail_url", null);
      } else {
        modelContainer.put("thumbnail_url", cursor.getString(index_thumbnail_url));
      }
    }

    int index_thumbnail_url_2_3 = cursor.getColumnIndex("thumbnail_url_2_3");
    if (index_thumbnail_url_2_3 != -1) {
      if (cursor.isNull(index_thumbnail_url_2_3)) {
        modelContainer.put("thumbnail_url_2_3", null);
      } else {
        modelContainer.put("thumbnail_url_2_3", cursor.getString(index_thumbnail_url_2_3));
      }
    }

    int index_thumbnail_url_16_9 = cursor.getColumnIndex("thumbnail_url_16_9");
    if (index_thumbnail_url_16_9 != -1) {
      if (cursor.isNull(index_thumbnail_url_16_9)) {
        modelContainer.put("thumbnail_url_16_9", null);
      } else {
        modelContainer.put("thumbnail_url_16_9", cursor.getString(index_thumbnail_url_16_9));
      }
    }

    int index_thumbnail_url_10_4 = cursor.getColumnIndex("thumbnail_url_10_4");
    if (index_thumbnail_url_10_4 != -1) {
      if (cursor.isNull(index_thumbnail_url_10_4)) {
        modelContainer.put("thumbnail_url_10_4", null);
      } else {
        modelContainer.put("thumbnail_url_10_4", cursor.getString(index_thumbnail_url_10_4));
      }
    }

    int index_thumbnail_url_10_3 = cursor.getColumnIndex("thumbnail_url_10_3");
    if (index_thumbnail_url_10_3 != -1) {
      if (cursor.isNull(index_thumbnail_url_10_3)) {
        modelContainer.put("thumbnail_url_10_3", null);
      } else {
        modelContainer.put("thumbnail_url_10_3", cursor.getString(index_thumbnail_url_10_3));
      }
    }

    int index_thumbnail_url_7_10 = cursor.getColumnIndex("thumbnail_url_7_10");
    if (index_thumbnail_url_7_10 != -1) {
      if (cursor.isNull(index_thumbnail_url_7_10)) {
        modelContainer.put("thumbnail_url_7_10", null);
      } else {
        modelContainer.put("thumbnail_url_7_10", cursor.getString(index_thumbnail_url_7_10));
      }
    }

    int index_thumbnail_url_1_1 = cursor.getColumnIndex("thumbnail_url_1_1");
    if (index_thumbnail_url_1_1 != -1) {
      if (cursor.isNull(index_thumbnail_url_1_1)) {
        modelContainer.put("thumbnail_url_1_1", null);
      } else {
        modelContainer.put("thumbnail_url_1_1", cursor.getString(index_thumbnail_url_1_1));
      }
    }

  }

  @Override
  public void updateAutoIncrement(ModelContainer<Collection, ?> modelContainer, long id) {
    modelContainer.put("db_id", id);
  }

  @Override
  public long getAutoIncrementingId(ModelContainer<Collection, ?> modelContainer) {
    // Returns 0 when db_id is absent, the same value exists treats as not stored. An empty
    // container yields 0 here, and exists returns false for it.
    return modelContainer.getValue("db_id") != null ? (Long) modelContainer.getValue("db_id") : 0;
  }
}
