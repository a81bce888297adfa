/*
 * Does the same row mapping as the EmbedData adapter, but for a DBFlow ModelContainer, which holds
 * column values by name as boxed objects instead of in EmbedData fields. Each binder looks a
 * column up with getValue, casts it to Long or String and binds SQL NULL when getValue gives null,
 * so here even last_updated and db_id can be written as NULL. columnMap records the Java type of
 * each column for getClassForColumn. loadFromCursor fills a container from a row, toModel copies a
 * container into a new EmbedData, and the db_id helpers read and write the same key that exists
 * checks.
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
 * This is generated code. Please do not modify
 */
public final class EmbedData$Container extends ModelContainerAdapter<EmbedData> {
  /**
   * Contains all columns of this {@link EmbedData}
   */
  private final Map<String, Class<?>> columnMap;

  /**
   * Fills columnMap with each column name of the table and its Java type; the keys match the
   * lower-case column names of the adapter's getCreationQuery, and long.class marks the two
   * integer columns.
   */
  public EmbedData$Container() {
    super();
    this.columnMap = new HashMap<String, Class<?>>();
    columnMap.put("last_updated", long.class);
    columnMap.put("db_id", long.class);
    columnMap.put("id", String.class);
    columnMap.put("thumbnail_url", String.class);
    columnMap.put("type", String.class);
    columnMap.put("url", String.class);
    columnMap.put("html", String.class);
  }

  /**
   * Returns null for a name not in columnMap, for example an upper-case name such as LAST_UPDATED,
   * since HashMap keys are matched exactly.
   */
  @Override
  public final Class<?> getClassForColumn(String s) {
    return columnMap.get(s);
  }

  @Override
  public Class<EmbedData> getModelClass() {
    return EmbedData.class;
  }

  @Override
  public String getTableName() {
    return "EmbedData";
  }

  /**
   * Binds positions 1 to 6 in the order last_updated, id, thumbnail_url, type, url, html, leaving
   * out db_id, the same order as the adapter's insert query; each value is fetched from the
   * container by column name.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement,
      ModelContainer<EmbedData, ?> modelContainer) {
    // The cast expects a Long; a value of another boxed type such as Integer throws
    // ClassCastException here rather than being converted.
    Long modellast_updated = (Long) modelContainer.getValue("last_updated");
    if(modellast_updated != null) {
      sqLiteStatement.bindLong(1, (Long) modellast_updated);
    } else {
      sqLiteStatement.bindNull(1);
    }

    String modelid = (String) modelContainer.getValue("id");
    if(modelid != null) {
      sqLiteStatement.bindString(2, (String) modelid);
    } else {
      sqLiteStatement.bindNull(2);
    }

    String modelthumbnail_url = (String) modelContainer.getValue("thumbnail_url");
    if(modelthumbnail_url != null) {
      sqLiteStatement.bindString(3, (String) modelthumbnail_url);
    } else {
      sqLiteStatement.bindNull(3);
    }

    String modeltype = (String) modelContainer.getValue("type");
    if(modeltype != null) {
      sqLiteStatement.bindString(4, (String) modeltype);
    } else {
      sqLiteStatement.bindNull(4);
    }

    String modelurl = (String) modelContainer.getValue("url");
    if(modelurl != null) {
      sqLiteStatement.bindString(5, (String) modelurl);
    } else {
      sqLiteStatement.bindNull(5);
    }

    String modelhtml = (String) modelContainer.getValue("html");
    if(modelhtml != null) {
      sqLiteStatement.bindString(6, (String) modelhtml);
    } else {
      sqLiteStatement.bindNull(6);
    }
  }

  /**
   * Writes every column including db_id, so a null db_id goes in as SQL NULL.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues,
      ModelContainer<EmbedData, ?> modelContainer) {
    Long modellast_updated = (Long) modelContainer.getValue("last_updated");
    if(modellast_updated != null) {
      contentValues.put("last_updated", (Long) modellast_updated);
    } else {
      contentValues.putNull("last_updated");
    }

    Long modeldb_id = (Long) modelContainer.getValue("db_id");
    if(modeldb_id != null) {
      contentValues.put("db_id", (Long) modeldb_id);
    } else {
      contentValues.putNull("db_id");
    }

    String modelid = (String) modelContainer.getValue("id");
    if(modelid != null) {
      contentValues.put("id", (String) modelid);
    } else {
      contentValues.putNull("id");
    }

    String modelthumbnail_url = (String) modelContainer.getValue("thumbnail_url");
    if(modelthumbnail_url != null) {
      contentValues.put("thumbnail_url", (String) modelthumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }

    String modeltype = (String) modelContainer.getValue("type");
    if(modeltype != null) {
      contentValues.put("type", (String) modeltype);
    } else {
      contentValues.putNull("type");
    }

    String modelurl = (String) modelContainer.getValue("url");
    if(modelurl != null) {
      contentValues.put("url", (String) modelurl);
    } else {
      contentValues.putNull("url");
    }

    String modelhtml = (String) modelContainer.getValue("html");
    if(modelhtml != null) {
      contentValues.put("html", (String) modelhtml);
    } else {
      contentValues.putNull("html");
    }
  }

  /**
   * Same as bindToContentValues without db_id, leaving the key to SQLite on insert.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues,
      ModelContainer<EmbedData, ?> modelContainer) {
    Long modellast_updated = (Long) modelContainer.getValue("last_updated");
    if(modellast_updated != null) {
      contentValues.put("last_updated", (Long) modellast_updated);
    } else {
      contentValues.putNull("last_updated");
    }

    String modelid = (String) modelContainer.getValue("id");
    if(modelid != null) {
      contentValues.put("id", (String) modelid);
    } else {
      contentValues.putNull("id");
    }

    String modelthumbnail_url = (String) modelContainer.getValue("thumbnail_url");
    if(modelthumbnail_url != null) {
      contentValues.put("thumbnail_url", (String) modelthumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }

    String modeltype = (String) modelContainer.getValue("type");
    if(modeltype != null) {
      contentValues.put("type", (String) modeltype);
    } else {
      contentValues.putNull("type");
    }

    String modelurl = (String) modelContainer.getValue("url");
    if(modelurl != null) {
      contentValues.put("url", (String) modelurl);
    } else {
      contentValues.putNull("url");
    }

    String modelhtml = (String) modelContainer.getValue("html");
    if(modelhtml != null) {
      contentValues.put("html", (String) modelhtml);
    } else {
      contentValues.putNull("html");
    }
  }

  /**
   * Checks only the container's key, never the database: a db_id of 5 counts as saved even if row
   * 5 is gone.
   */
  @Override
  public boolean exists(ModelContainer<EmbedData, ?> modelContainer) {
    // A missing db_id, like a value of 0, means not yet saved.
    return modelContainer.getValue("db_id") != null && (Long) modelContainer.getValue("db_id") > 0;
  }

  /**
   * Uses whatever object the container holds under db_id, a boxed Long or null, as the value to
   * match.
   */
  @Override
  public ConditionQueryBuilder<EmbedData> getPrimaryModelWhere(
      ModelContainer<EmbedData, ?> modelContainer) {
    return new ConditionQueryBuilder<EmbedData>(EmbedData.class,
     Condition.column("db_id").is(modelContainer.getValue("db_id"))
    );
  }

  /**
   * Builds a fresh EmbedData and copies only non-null values into it, so a key missing from the
   * container leaves that field as new EmbedData() set it; for example a container holding only id
   * and url yields a model with just those two assigned.
   */
  @Override
  public EmbedData toModel(ModelContainer<EmbedData, ?> modelContainer) {
    EmbedData model = new EmbedData();
    Object valuelast_updated =  modelContainer.getValue("last_updated");
    if (valuelast_updated != null) {
      model.last_updated = (Long) valuelast_updated;
    }

    // db_id is copied too, so the resulting model keeps the container's key and the adapter's
    // exists gives the same answer as exists here.
    Object valuedb_id =  modelContainer.getValue("db_id");
    if (valuedb_id != null) {
      model.db_id = (Long) valuedb_id;
    }

    Object valueid =  modelContainer.getValue("id");
    if (valueid != null) {
      model.id = (String) valueid;
    }

    Object valuethumbnail_url =  modelContainer.getValue("thumbnail_url");
    if (valuethumbnail_url != null) {
      model.thumbnail_url = (String) valuethumbnail_url;
    }

    Object valuetype =  modelContainer.getValue("type");
    if (valuetype != null) {
      model.type = (String) valuetype;
    }

    Object valueurl =  modelContainer.getValue("url");
    if (valueurl != null) {
      model.url = (String) valueurl;
    }

    Object valuehtml =  modelContainer.getValue("html");
    if (valuehtml != null) {
      model.html = (String) valuehtml;
    }
    return model;
  }

  /**
   * Reads a row into the container by column name, skipping columns the cursor lacks (index -1);
   * for text columns a SQL NULL is put as a null value, so the key is present with null, while the
   * two long columns are read with getLong without a NULL test.
   */
  @Override
  public void loadFromCursor(Cursor cursor, ModelContainer<EmbedData, ?> modelContainer) {
    int fieldIndex;
    fieldIndex = cursor.getColumnIndex("last_updated");

    if(fieldIndex != -1) {
      modelContainer.put("last_updated", cursor.getLong(fieldIndex));
    }

    fieldIndex = cursor.getColumnIndex("db_id");

    if(fieldIndex != -1) {
      modelContainer.put("db_id", cursor.getLong(fieldIndex));
    }

    fieldIndex = cursor.getColumnIndex("id");

    if(fieldIndex != -1) {
      if(cursor.isNull(fieldIndex)) {
        modelContainer.put("id", null);
      } else {
        modelContainer.put("id", cursor.getString(fieldIndex));
      }
    }

    fieldIndex = cursor.getColumnIndex("thumbnail_url");

    if(fieldIndex != -1) {
      if(cursor.isNull(fieldIndex)) {
        modelContainer.put("thumbnail_url", null);
      } else {
        modelContainer.put("thumbnail_url", cursor.getString(fieldIndex));
      }
    }

    fieldIndex = cursor.getColumnIndex("type");

    if(fieldIndex != -1) {
      if(cursor.isNull(fieldIndex)) {
        modelContainer.put("type", null);
      } else {
        modelContainer.put("type", cursor.getString(fieldIndex));
      }
    }

    fieldIndex = cursor.getColumnIndex("url");

    if(fieldIndex != -1) {
      if(cursor.isNull(fieldIndex)) {
        modelContainer.put("url", null);
      } else {
        modelContainer.put("url", cursor.getString(fieldIndex));
      }
    }

    fieldIndex = cursor.getColumnIndex("html");

    if(fieldIndex != -1) {
      if(cursor.isNull(fieldIndex)) {
        modelContainer.put("html", null);
      } else {
        modelContainer.put("html", cursor.getString(fieldIndex));
      }
    }
  }

  /**
   * Stores the key SQLite assigned under db_id, which exists, getAutoIncrementingId and
   * getPrimaryModelWhere read back.
   */
  @Override
  public void updateAutoIncrement(ModelContainer<EmbedData, ?> modelContainer, long id) {
    modelContainer.put("db_id", id);
  }

  @Override
  public long getAutoIncrementingId(ModelContainer<EmbedData, ?> modelContainer) {
    // Like exists(), this treats a db_id absent from the container as 0.
    return modelContainer.getValue("db_id") != null ? (Long) modelContainer.getValue("db_id") : 0;
  }
}
