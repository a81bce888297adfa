/*
 * Does the same table mapping as the adapter, but for a ModelContainer: a holder read with
 * getValue and written with put under column names, so a partly filled row can be saved or loaded
 * without a full model. Values pass as objects: text columns must hold String, and last_updated
 * and db_id must hold Long, or the casts throw ClassCastException. A null from getValue becomes
 * SQL NULL on write and is skipped by toModel. columnMap records each column's Java type, and
 * toModel turns a filled container into a BaseViceImageModel.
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

/**
 * Holds one piece of state, columnMap, which the constructor fills and the other methods only
 * read.
 */
public final class BaseViceImageModel$Container extends ModelContainerAdapter<BaseViceImageModel> {
  /**
   * Maps each of the 17 column names to the Java type of its value, with the two integer columns
   * as primitive long.class; getClassForColumn reads it.
   */
  private final Map<String, Class<?>> columnMap = new HashMap<String, Class<?>>();

  /**
   * Registration order does not matter because HashMap keeps no order. The keys must equal the
   * BaseViceImageModel$Table names that getValue and put use below.
   */
  public  BaseViceImageModel$Container (){
    columnMap.put("last_updated", long.class);
    columnMap.put("db_id", long.class);
    columnMap.put("id", String.class);
    columnMap.put("alt_text", String.class);
    columnMap.put("caption", String.class);
    columnMap.put("credit", String.class);
    columnMap.put("filename", String.class);
    columnMap.put("filesize", String.class);
    columnMap.put("cover_json", String.class);
    columnMap.put("thumbnail_url", String.class);
    columnMap.put("thumbnail_url_16_9", String.class);
    columnMap.put("thumbnail_url_1_1", String.class);
    columnMap.put("thumbnail_url_2_3", String.class);
    columnMap.put("thumbnail_url_10_4", String.class);
    columnMap.put("thumbnail_url_10_3", String.class);
    columnMap.put("thumbnail_url_7_10", String.class);
    columnMap.put("thumbnail_url_952_498", String.class);
  }

  /**
   * Returns null for a name not registered, such as a misspelled or upper-case column name,
   * because HashMap.get does.
   */
  public final Class<?> getClassForColumn(String column) {
    return columnMap.get(column);
  }

  public Class<BaseViceImageModel> getModelClass() {
    return BaseViceImageModel.class;
  }

  /**
   * Reads the table name from the same BaseViceImageModel$Table constant the adapter uses, so the
   * adapter and the container address the same table.
   */
  public String getTableName() {
    return BaseViceImageModel$Table.TABLE_NAME;
  }

  /**
   * Binds by the same positions as the adapter's insert query, from 1 for last_updated to 16 for
   * thumbnail_url_952_498, leaving db_id out. Unlike the model path, last_updated is bound as NULL
   * when the container has no value for it.
   */
  public void bindToStatement(SQLiteStatement statement,
      ModelContainer<BaseViceImageModel, ?> container) {
    // The cast expects a Long; an Integer stored under last_updated would throw ClassCastException
    // here.
    final Long last_updated = (Long) container.getValue("last_updated");
    if(last_updated!=null){ statement.bindLong(1, last_updated); } else { statement.bindNull(1); }
    // A null id binds NULL. Since SQLite treats NULLs as distinct, such rows never trigger the
    // table's UNIQUE ON CONFLICT REPLACE rule on id.
    final String id = (String) container.getValue("id");
    if(id!=null){ statement.bindString(2, id); } else { statement.bindNull(2); }
    final String alt_text = (String) container.getValue("alt_text");
    if(alt_text!=null){ statement.bindString(3, alt_text); } else { statement.bindNull(3); }
    final String caption = (String) container.getValue("caption");
    if(caption!=null){ statement.bindString(4, caption); } else { statement.bindNull(4); }
    final String credit = (String) container.getValue("credit");
    if(credit!=null){ statement.bindString(5, credit); } else { statement.bindNull(5); }
    final String filename = (String) container.getValue("filename");
    if(filename!=null){ statement.bindString(6, filename); } else { statement.bindNull(6); }
    final String filesize = (String) container.getValue("filesize");
    if(filesize!=null){ statement.bindString(7, filesize); } else { statement.bindNull(7); }
    final String cover_json = (String) container.getValue("cover_json");
    if(cover_json!=null){ statement.bindString(8, cover_json); } else { statement.bindNull(8); }
    final String thumbnail_url = (String) container.getValue("thumbnail_url");
    if(thumbnail_url!=null){ statement.bindString(9, thumbnail_url); } else { statement.bindNull(9); }
    final String thumbnail_url_16_9 = (String) container.getValue("thumbnail_url_16_9");
    if(thumbnail_url_16_9!=null){ statement.bindString(10, thumbnail_url_16_9); } else { statement.bindNull(10); }
    // Read as Object and cast only at the bind; the outcome matches the String casts above, and a
    // non-String value still throws ClassCastException.
    final Object thumbnail_url_1_1 = container.getValue("thumbnail_url_1_1");
    if(thumbnail_url_1_1!=null){ statement.bindString(11, (String) thumbnail_url_1_1); } else { statement.bindNull(11); }
    final Object thumbnail_url_2_3 = container.getValue("thumbnail_url_2_3");
    if(thumbnail_url_2_3!=null){ statement.bindString(12, (String) thumbnail_url_2_3); } else { statement.bindNull(12); }
    final String thumbnail_url_10_4 = (String) container.getValue("thumbnail_url_10_4");
    if(thumbnail_url_10_4!=null){ statement.bindString(13, thumbnail_url_10_4); } else { statement.bindNull(13); }
    final String thumbnail_url_10_3 = (String) container.getValue("thumbnail_url_10_3");
    if(thumbnail_url_10_3!=null){ statement.bindString(14, thumbnail_url_10_3); } else { statement.bindNull(14); }
    final Object thumbnail_url_7_10 = container.getValue("thumbnail_url_7_10");
    if(thumbnail_url_7_10!=null){ statement.bindString(15, (String) thumbnail_url_7_10); } else { statement.bindNull(15); }
    final Object thumbnail_url_952_498 = container.getValue("thumbnail_url_952_498");
    if(thumbnail_url_952_498!=null){ statement.bindString(16, (String) thumbnail_url_952_498); } else { statement.bindNull(16); }
  }

  /**
   * Writes all 17 columns including db_id. Any column whose value is null gets putNull, so the
   * ContentValues holds NULL for every column the container lacks, and a write with it sets those
   * columns to NULL rather than leaving them out.
   */
  public void bindToContentValues(ContentValues contentValues,
      ModelContainer<BaseViceImageModel, ?> container) {
    // Unlike the adapter, which always writes last_updated as a number, a container without this
    // value puts NULL.
    final Long last_updated = (Long) container.getValue("last_updated");
    if(last_updated!=null){ contentValues.put(BaseViceImageModel$Table.LAST_UPDATED, last_updated); } else { contentValues.putNull(BaseViceImageModel$Table.LAST_UPDATED); }
    // db_id is included here, unlike in bindToInsertValues, so a container without a key carries
    // NULL for it.
    final Long db_id = (Long) container.getValue("db_id");
    if(db_id!=null){ contentValues.put(BaseViceImageModel$Table.DB_ID, db_id); } else { contentValues.putNull(BaseViceImageModel$Table.DB_ID); }
    final String id = (String) container.getValue("id");
    if(id!=null){ contentValues.put(BaseViceImageModel$Table.ID, id); } else { contentValues.putNull(BaseViceImageModel$Table.ID); }
    final String alt_text = (String) container.getValue("alt_text");
    if(alt_text!=null){ contentValues.put(BaseViceImageModel$Table.ALT_TEXT, alt_text); } else { contentValues.putNull(BaseViceImageModel$Table.ALT_TEXT); }
    final String caption = (String) container.getValue("caption");
    if(caption!=null){ contentValues.put(BaseViceImageModel$Table.CAPTION, caption); } else { contentValues.putNull(BaseViceImageModel$Table.CAPTION); }
    final String credit = (String) container.getValue("credit");
    if(credit!=null){ contentValues.put(BaseViceImageModel$Table.CREDIT, credit); } else { contentValues.putNull(BaseViceImageModel$Table.CREDIT); }
    final String filename = (String) container.getValue("filename");
    if(filename!=null){ contentValues.put(BaseViceImageModel$Table.FILENAME, filename); } else { contentValues.putNull(BaseViceImageModel$Table.FILENAME); }
    final String filesize = (String) container.getValue("filesize");
    if(filesize!=null){ contentValues.put(BaseViceImageModel$Table.FILESIZE, filesize); } else { contentValues.putNull(BaseViceImageModel$Table.FILESIZE); }
    final String cover_json = (String) container.getValue("cover_json");
    if(cover_json!=null){ contentValues.put(BaseViceImageModel$Table.COVER_JSON, cover_json); } else { contentValues.putNull(BaseViceImageModel$Table.COVER_JSON); }
    final String thumbnail_url = (String) container.getValue("thumbnail_url");
    if(thumbnail_url!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL, thumbnail_url); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL); }
    final String thumbnail_url_16_9 = (String) container.getValue("thumbnail_url_16_9");
    if(thumbnail_url_16_9!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_16_9, thumbnail_url_16_9); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_16_9); }
    final Object thumbnail_url_1_1 = container.getValue("thumbnail_url_1_1");
    if(thumbnail_url_1_1!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_1_1, (String) thumbnail_url_1_1); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_1_1); }
    final Object thumbnail_url_2_3 = container.getValue("thumbnail_url_2_3");
    if(thumbnail_url_2_3!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_2_3, (String) thumbnail_url_2_3); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_2_3); }
    final String thumbnail_url_10_4 = (String) container.getValue("thumbnail_url_10_4");
    if(thumbnail_url_10_4!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_10_4, thumbnail_url_10_4); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_10_4); }
    final String thumbnail_url_10_3 = (String) container.getValue("thumbnail_url_10_3");
    if(thumbnail_url_10_3!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_10_3, thumbnail_url_10_3); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_10_3); }
    final Object thumbnail_url_7_10 = container.getValue("thumbnail_url_7_10");
    if(thumbnail_url_7_10!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_7_10, (String) thumbnail_url_7_10); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_7_10); }
    final Object thumbnail_url_952_498 = container.getValue("thumbnail_url_952_498");
    if(thumbnail_url_952_498!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_952_498, (String) thumbnail_url_952_498); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_952_498); }
  }

  /**
   * Same as bindToContentValues without db_id, so inserting through these values leaves the choice
   * of key to SQLite.
   */
  public void bindToInsertValues(ContentValues contentValues,
      ModelContainer<BaseViceImageModel, ?> container) {
    final Long last_updated = (Long) container.getValue("last_updated");
    if(last_updated!=null){ contentValues.put(BaseViceImageModel$Table.LAST_UPDATED, last_updated); } else { contentValues.putNull(BaseViceImageModel$Table.LAST_UPDATED); }
    // If a non-null id already exists in the table, an insert using these values replaces that row
    // under the table's UNIQUE ON CONFLICT REPLACE rule.
    final String id = (String) container.getValue("id");
    if(id!=null){ contentValues.put(BaseViceImageModel$Table.ID, id); } else { contentValues.putNull(BaseViceImageModel$Table.ID); }
    final String alt_text = (String) container.getValue("alt_text");
    if(alt_text!=null){ contentValues.put(BaseViceImageModel$Table.ALT_TEXT, alt_text); } else { contentValues.putNull(BaseViceImageModel$Table.ALT_TEXT); }
    final String caption = (String) container.getValue("caption");
    if(caption!=null){ contentValues.put(BaseViceImageModel$Table.CAPTION, caption); } else { contentValues.putNull(BaseViceImageModel$Table.CAPTION); }
    final String credit = (String) container.getValue("credit");
    if(credit!=null){ contentValues.put(BaseViceImageModel$Table.CREDIT, credit); } else { contentValues.putNull(BaseViceImageModel$Table.CREDIT); }
    final String filename = (String) container.getValue("filename");
    if(filename!=null){ contentValues.put(BaseViceImageModel$Table.FILENAME, filename); } else { contentValues.putNull(BaseViceImageModel$Table.FILENAME); }
    final String filesize = (String) container.getValue("filesize");
    if(filesize!=null){ contentValues.put(BaseViceImageModel$Table.FILESIZE, filesize); } else { contentValues.putNull(BaseViceImageModel$Table.FILESIZE); }
    final String cover_json = (String) container.getValue("cover_json");
    if(cover_json!=null){ contentValues.put(BaseViceImageModel$Table.COVER_JSON, cover_json); } else { contentValues.putNull(BaseViceImageModel$Table.COVER_JSON); }
    final String thumbnail_url = (String) container.getValue("thumbnail_url");
    if(thumbnail_url!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL, thumbnail_url); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL); }
    final String thumbnail_url_16_9 = (String) container.getValue("thumbnail_url_16_9");
    if(thumbnail_url_16_9!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_16_9, thumbnail_url_16_9); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_16_9); }
    final String thumbnail_url_1_1 = (String) container.getValue("thumbnail_url_1_1");
    if(thumbnail_url_1_1!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_1_1, thumbnail_url_1_1); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_1_1); }
    final Object thumbnail_url_2_3 = container.getValue("thumbnail_url_2_3");
    if(thumbnail_url_2_3!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_2_3, (String) thumbnail_url_2_3); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_2_3); }
    final String thumbnail_url_10_4 = (String) container.getValue("thumbnail_url_10_4");
    if(thumbnail_url_10_4!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_10_4, thumbnail_url_10_4); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_10_4); }
    final String thumbnail_url_10_3 = (String) container.getValue("thumbnail_url_10_3");
    if(thumbnail_url_10_3!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_10_3, thumbnail_url_10_3); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_10_3); }
    final Object thumbnail_url_7_10 = container.getValue("thumbnail_url_7_10");
    if(thumbnail_url_7_10!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_7_10, (String) thumbnail_url_7_10); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_7_10); }
    final Object thumbnail_url_952_498 = container.getValue("thumbnail_url_952_498");
    if(thumbnail_url_952_498!=null){ contentValues.put(BaseViceImageModel$Table.THUMBNAIL_URL_952_498, (String) thumbnail_url_952_498); } else { contentValues.putNull(BaseViceImageModel$Table.THUMBNAIL_URL_952_498); }
  }

  /**
   * Reads db_id twice; a container that never had db_id put, as for a row not yet inserted,
   * reports false.
   */
  public boolean exists(ModelContainer<BaseViceImageModel, ?> container) {
    // Expects db_id to hold a Long, if present; only a value above 0 means the row is stored.
    return container.getValue("db_id") != null && (Long) container.getValue("db_id") > 0;
  }

  /**
   * Autoboxes the new key to Long, the type that exists, getAutoIncrementingId and toModel all
   * cast db_id to.
   */
  public void updateAutoIncrement(ModelContainer<BaseViceImageModel, ?> container, long id) {
    container.put("db_id", id);
  }

  /**
   * Gives 0 when db_id is null, the same value exists treats as unsaved, so callers need no null
   * check. For example, a missing db_id gives 0 and a stored Long 12 gives 12.
   */
  public long getAutoIncrementingId(ModelContainer<BaseViceImageModel, ?> container) {
    return container.getValue("db_id") != null ? (Long) container.getValue("db_id") : 0;
  }

  /**
   * Passes the raw db_id object, unconverted, to the condition; the key must already be set for
   * the clause to match the stored row.
   */
  public ConditionQueryBuilder<BaseViceImageModel> getPrimaryModelWhere(
      ModelContainer<BaseViceImageModel, ?> container) {
    return new ConditionQueryBuilder<BaseViceImageModel>(BaseViceImageModel.class,
    Condition.column("db_id").is(container.getValue("db_id"))
    );
  }

  /**
   * Starts from a new model and copies only non-null values. For example, a container holding only
   * id and caption gives a model with just those two fields set and the rest as the constructor
   * left them.
   */
  public BaseViceImageModel toModel(ModelContainer<BaseViceImageModel, ?> container) {
    BaseViceImageModel model = new BaseViceImageModel();
    Object obj;
    obj = container.getValue("last_updated");
    if (obj != null) {
      // Casts to Long; a value of another numeric type, such as Integer, throws ClassCastException
      // instead of converting.
      model.last_updated = (Long) obj;
    }
    // db_id is copied too, so a container loaded from a cursor yields a model that exists and
    // getPrimaryModelWhere treat as the stored row.
    obj = container.getValue("db_id");
    if (obj != null) {
      model.db_id = (Long) obj;
    }
    // Text fields are cast to String; any other type here throws ClassCastException rather than
    // being converted.
    obj = container.getValue("id");
    if (obj != null) {
      model.id = (String) obj;
    }
    obj = container.getValue("alt_text");
    if (obj != null) {
      model.alt_text = (String) obj;
    }
    obj = container.getValue("caption");
    if (obj != null) {
      model.caption = (String) obj;
    }
    obj = container.getValue("credit");
    if (obj != null) {
      model.credit = (String) obj;
    }
    obj = container.getValue("filename");
    if (obj != null) {
      model.filename = (String) obj;
    }
    obj = container.getValue("filesize");
    if (obj != null) {
      model.filesize = (String) obj;
    }
    obj = container.getValue("cover_json");
    if (obj != null) {
      model.cover_json = (String) obj;
    }
    obj = container.getValue("thumbnail_url");
    if (obj != null) {
      model.thumbnail_url = (String) obj;
    }
    obj = container.getValue("thumbnail_url_16_9");
    if (obj != null) {
      model.thumbnail_url_16_9 = (String) obj;
    }
    obj = container.getValue("thumbnail_url_1_1");
    if (obj != null) {
      model.thumbnail_url_1_1 = (String) obj;
    }
    obj = container.getValue("thumbnail_url_2_3");
    if (obj != null) {
      model.thumbnail_url_2_3 = (String) obj;
    }
    obj = container.getValue("thumbnail_url_10_4");
    if (obj != null) {
      model.thumbnail_url_10_4 = (String) obj;
    }
    obj = container.getValue("thumbnail_url_10_3");
    if (obj != null) {
      model.thumbnail_url_10_3 = (String) obj;
    }
    obj = container.getValue("thumbnail_url_7_10");
    if (obj != null) {
      model.thumbnail_url_7_10 = (String) obj;
    }
    obj = container.getValue("thumbnail_url_952_498");
    if (obj != null) {
      model.thumbnail_url_952_498 = (String) obj;
    }
    // The model is a separate object built from copied values, so later puts on the container do
    // not change it, and changes to the model do not reach the container.
    return model;
  }

  /**
   * Puts each column present in the cursor into the container; a column missing from the result
   * set (index -1) adds no key at all. Keys are the $Table constants, which equal the literal
   * names read back by getValue above.
   */
  public void loadFromCursor(Cursor cursor, ModelContainer<BaseViceImageModel, ?> container) {
    int index_last_updated = cursor.getColumnIndex(BaseViceImageModel$Table.LAST_UPDATED);
    // last_updated and db_id are put as Long values from getLong with no isNull check, so these
    // two keys are set whenever their columns are in the cursor.
    if(index_last_updated != -1) { container.put(BaseViceImageModel$Table.LAST_UPDATED, cursor.getLong(index_last_updated)); }
    int index_db_id = cursor.getColumnIndex(BaseViceImageModel$Table.DB_ID);
    if(index_db_id != -1) { container.put(BaseViceImageModel$Table.DB_ID, cursor.getLong(index_db_id)); }
    int index_id = cursor.getColumnIndex(BaseViceImageModel$Table.ID);
    if(index_id != -1) {
      // SQL NULL is stored as an explicit null entry, so getValue returns null for it, which is
      // what bindToStatement and toModel test for.
      if(cursor.isNull(index_id)) {
        container.put(BaseViceImageModel$Table.ID, null);
      } else {
        container.put(BaseViceImageModel$Table.ID, cursor.getString(index_id));
      }
    }
    int index_alt_text = cursor.getColumnIndex(BaseViceImageModel$Table.ALT_TEXT);
    if(index_alt_text != -1) {
      if(cursor.isNull(index_alt_text)) {
        container.put(BaseViceImageModel$Table.ALT_TEXT, null);
      } else {
        container.put(BaseViceImageModel$Table.ALT_TEXT, cursor.getString(index_alt_text));
      }
    }
    int index_caption = cursor.getColumnIndex(BaseViceImageModel$Table.CAPTION);
    if(index_caption != -1) {
      if(cursor.isNull(index_caption)) {
        container.put(BaseViceImageModel$Table.CAPTION, null);
      } else {
        container.put(BaseViceImageModel$Table.CAPTION, cursor.getString(index_caption));
      }
    }
    int index_credit = cursor.getColumnIndex(BaseViceImageModel$Table.CREDIT);
    if(index_credit != -1) {
      if(cursor.isNull(index_credit)) {
        container.put(BaseViceImageModel$Table.CREDIT, null);
      } else {
        container.put(BaseViceImageModel$Table.CREDIT, cursor.getString(index_credit));
      }
    }
    int index_filename = cursor.getColumnIndex(BaseViceImageModel$Table.FILENAME);
    if(index_filename != -1) {
      if(cursor.isNull(index_filename)) {
        container.put(BaseViceImageModel$Table.FILENAME, null);
      } else {
        container.put(BaseViceImageModel$Table.FILENAME, cursor.getString(index_filename));
      }
    }
    int index_filesize = cursor.getColumnIndex(BaseViceImageModel$Table.FILESIZE);
    if(index_filesize != -1) {
      if(cursor.isNull(index_filesize)) {
        container.put(BaseViceImageModel$Table.FILESIZE, null);
      } else {
        container.put(BaseViceImageModel$Table.FILESIZE, cursor.getString(index_filesize));
      }
    }
    int index_cover_json = cursor.getColumnIndex(BaseViceImageModel$Table.COVER_JSON);
    if(index_cover_json != -1) {
      if(cursor.isNull(index_cover_json)) {
        container.put(BaseViceImageModel$Table.COVER_JSON, null);
      } else {
        container.put(BaseViceImageModel$Table.COVER_JSON, cursor.getString(index_cover_json));
      }
    }
    int index_thumbnail_url = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL);
    if(index_thumbnail_url != -1) {
      if(cursor.isNull(index_thumbnail_url)) {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL, null);
      } else {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL, cursor.getString(index_thumbnail_url));
      }
    }
    int index_thumbnail_url_16_9 = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL_16_9);
    if(index_thumbnail_url_16_9 != -1) {
      if(cursor.isNull(index_thumbnail_url_16_9)) {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL_16_9, null);
      } else {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL_16_9, cursor.getString(index_thumbnail_url_16_9));
      }
    }
    int index_thumbnail_url_1_1 = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL_1_1);
    if(index_thumbnail_url_1_1 != -1) {
      if(cursor.isNull(index_thumbnail_url_1_1)) {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL_1_1, null);
      } else {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL_1_1, cursor.getString(index_thumbnail_url_1_1));
      }
    }
    int index_thumbnail_url_2_3 = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL_2_3);
    if(index_thumbnail_url_2_3 != -1) {
      if(cursor.isNull(index_thumbnail_url_2_3)) {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL_2_3, null);
      } else {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL_2_3, cursor.getString(index_thumbnail_url_2_3));
      }
    }
    int index_thumbnail_url_10_4 = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL_10_4);
    if(index_thumbnail_url_10_4 != -1) {
      if(cursor.isNull(index_thumbnail_url_10_4)) {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL_10_4, null);
      } else {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL_10_4, cursor.getString(index_thumbnail_url_10_4));
      }
    }
    int index_thumbnail_url_10_3 = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL_10_3);
    if(index_thumbnail_url_10_3 != -1) {
      if(cursor.isNull(index_thumbnail_url_10_3)) {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL_10_3, null);
      } else {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL_10_3, cursor.getString(index_thumbnail_url_10_3));
      }
    }
    int index_thumbnail_url_7_10 = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL_7_10);
    if(index_thumbnail_url_7_10 != -1) {
      if(cursor.isNull(index_thumbnail_url_7_10)) {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL_7_10, null);
      } else {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL_7_10, cursor.getString(index_thumbnail_url_7_10));
      }
    }
    // Last column of the pass. The container keeps any keys it held before for columns this cursor
    // did not return, since nothing here removes them.
    int index_thumbnail_url_952_498 = cursor.getColumnIndex(BaseViceImageModel$Table.THUMBNAIL_URL_952_498);
    if(index_thumbnail_url_952_498 != -1) {
      if(cursor.isNull(index_thumbnail_url_952_498)) {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL_952_498, null);
      } else {
        container.put(BaseViceImageModel$Table.THUMBNAIL_URL_952_498, cursor.getString(index_thumbnail_url_952_498));
      }
    }
  }
}
