/*
 * Does the same row mapping as the Contributor adapter, but for a ModelContainer, which holds
 * column values under their names, instead of a Contributor object. Every value is fetched by its
 * lowercase column name with getValue and cast to Long or String, and the columnMap built in the
 * constructor records which Java type each name is expected to hold. Writes bind these values to
 * the INSERT placeholders or to ContentValues, reads put cursor values into the container, and
 * toModel turns a filled container into a Contributor. db_id identifies the row:
 * updateAutoIncrement stores it, and exists, getPrimaryModelWhere and getAutoIncrementingId read
 * it back.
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
 * Its only state is columnMap, which is never changed after construction, so one instance can
 * serve any number of containers.
 */
public final class Contributor$Container extends ModelContainerAdapter<Contributor> {
  /**
   * Maps each of the 18 columns to a Java type. db_id and last_updated map to long.class and all
   * the others to String.class.
   */
  private final Map<String,Class<?>> columnMap = new HashMap();

  /**
   * Registers every column, including db_id, which the INSERT binders leave out, so
   * getClassForColumn gives an answer for any column of the table.
   */
  public Contributor$Container() {
    columnMap.put("last_updated", long.class);
    columnMap.put("db_id", long.class);
    columnMap.put("id", String.class);
    columnMap.put("first_name", String.class);
    columnMap.put("last_name", String.class);
    columnMap.put("full_name", String.class);
    columnMap.put("slug", String.class);
    columnMap.put("twitter_username", String.class);
    columnMap.put("public_url", String.class);
    columnMap.put("thumbnail_url", String.class);
    columnMap.put("thumbnail_url_2_3", String.class);
    columnMap.put("thumbnail_url_16_9", String.class);
    columnMap.put("thumbnail_url_10_4", String.class);
    columnMap.put("thumbnail_url_10_3", String.class);
    columnMap.put("thumbnail_url_7_10", String.class);
    columnMap.put("thumbnail_url_1_1", String.class);
    columnMap.put("total_articles", String.class);
    columnMap.put("total_videos", String.class);
  }

  /**
   * Returns null for a name not registered in the constructor, such as an uppercase or misspelt
   * column name, because HashMap lookups are exact and case-sensitive.
   */
  public final Class<?> getClassForColumn(String columnName) {
    return columnMap.get(columnName);
  }

  /**
   * Tells the base class the model type that toModel produces.
   */
  public Class<Contributor> getModelClass() {
    return Contributor.class;
  }

  /**
   * @return The name of the table that this ModelContainerAdapter represents
   */
  public String getTableName() {
    return "Contributor";
  }

  /**
   * Binds the 17 INSERT placeholders in the adapter's column order, from last_updated at 1 to
   * total_videos at 17, with no db_id. last_updated is a Long that may be missing from the
   * container, so unlike the adapter's version it also gets bindNull. Each value must already be a
   * Long or String as columnMap lists; any other type makes the cast throw ClassCastException.
   */
  public void bindToStatement(SQLiteStatement _statement, ModelContainer<Contributor,?> modelContainer) {
    // Each value is fetched once and kept in a local, so the null test and the bind see the same
    // object.
    Long modellast_updated = (Long) modelContainer.getValue("last_updated");
    if (modellast_updated != null) {
      _statement.bindLong(1, modellast_updated);
    } else {
      _statement.bindNull(1);
    }
    // Each String column from here on repeats the fetch, cast and bind-or-NULL steps at the next
    // index.
    String modelid = (String) modelContainer.getValue("id");
    if (modelid != null) {
      _statement.bindString(2, modelid);
    } else {
      _statement.bindNull(2);
    }
    String modelfirst_name = (String) modelContainer.getValue("first_name");
    if (modelfirst_name != null) {
      _statement.bindString(3, modelfirst_name);
    } else {
      _statement.bindNull(3);
    }
    String modellast_name = (String) modelContainer.getValue("last_name");
    if (modellast_name != null) {
      _statement.bindString(4, modellast_name);
    } else {
      _statement.bindNull(4);
    }
    String modelfull_name = (String) modelContainer.getValue("full_name");
    if (modelfull_name != null) {
      _statement.bindString(5, modelfull_name);
    } else {
      _statement.bindNull(5);
    }
    String modelslug = (String) modelContainer.getValue("slug");
    if (modelslug != null) {
      _statement.bindString(6, modelslug);
    } else {
      _statement.bindNull(6);
    }
    String modeltwitter_username = (String) modelContainer.getValue("twitter_username");
    if (modeltwitter_username != null) {
      _statement.bindString(7, modeltwitter_username);
    } else {
      _statement.bindNull(7);
    }
    String modelpublic_url = (String) modelContainer.getValue("public_url");
    if (modelpublic_url != null) {
      _statement.bindString(8, modelpublic_url);
    } else {
      _statement.bindNull(8);
    }
    String modelthumbnail_url = (String) modelContainer.getValue("thumbnail_url");
    if (modelthumbnail_url != null) {
      _statement.bindString(9, modelthumbnail_url);
    } else {
      _statement.bindNull(9);
    }
    // The thumbnail variants take indexes 10 through 15, right after thumbnail_url at 9. Because
    // every one is TEXT, a swapped index would silently store a URL in the wrong column.
    String modelthumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
    if (modelthumbnail_url_2_3 != null) {
      _statement.bindString(10, modelthumbnail_url_2_3);
    } else {
      _statement.bindNull(10);
    }
    String modelthumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
    if (modelthumbnail_url_16_9 != null) {
      _statement.bindString(11, modelthumbnail_url_16_9);
    } else {
      _statement.bindNull(11);
    }
    String modelthumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
    if (modelthumbnail_url_10_4 != null) {
      _statement.bindString(12, modelthumbnail_url_10_4);
    } else {
      _statement.bindNull(12);
    }
    String modelthumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
    if (modelthumbnail_url_10_3 != null) {
      _statement.bindString(13, modelthumbnail_url_10_3);
    } else {
      _statement.bindNull(13);
    }
    String modelthumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
    if (modelthumbnail_url_7_10 != null) {
      _statement.bindString(14, modelthumbnail_url_7_10);
    } else {
      _statement.bindNull(14);
    }
    String modelthumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
    if (modelthumbnail_url_1_1 != null) {
      _statement.bindString(15, modelthumbnail_url_1_1);
    } else {
      _statement.bindNull(15);
    }
    String modeltotal_articles = (String) modelContainer.getValue("total_articles");
    if (modeltotal_articles != null) {
      _statement.bindString(16, modeltotal_articles);
    } else {
      _statement.bindNull(16);
    }
    String modeltotal_videos = (String) modelContainer.getValue("total_videos");
    if (modeltotal_videos != null) {
      _statement.bindString(17, modeltotal_videos);
    } else {
      _statement.bindNull(17);
    }
  }

  /**
   * Puts all 18 columns, db_id included, keyed by lowercase name. A value that is missing from the
   * container or stored as null becomes an explicit NULL, so the ContentValues hold every column
   * whatever the container contains. Example: a container holding only id "x" yields id = "x" and
   * NULL for the other 17 entries.
   */
  public void bindToContentValues(ContentValues contentValues,
      ModelContainer<Contributor,?> modelContainer) {
    Long modellast_updated = (Long) modelContainer.getValue("last_updated");
    if (modellast_updated != null) {
      contentValues.put("last_updated", modellast_updated);
    } else {
      contentValues.putNull("last_updated");
    }
    // db_id is the entry that bindToInsertValues leaves out; a container that has never been given
    // a key yields NULL here.
    Long modeldb_id = (Long) modelContainer.getValue("db_id");
    if (modeldb_id != null) {
      contentValues.put("db_id", modeldb_id);
    } else {
      contentValues.putNull("db_id");
    }
    String modelid = (String) modelContainer.getValue("id");
    if (modelid != null) {
      contentValues.put("id", modelid);
    } else {
      contentValues.putNull("id");
    }
    String modelfirst_name = (String) modelContainer.getValue("first_name");
    if (modelfirst_name != null) {
      contentValues.put("first_name", modelfirst_name);
    } else {
      contentValues.putNull("first_name");
    }
    String modellast_name = (String) modelContainer.getValue("last_name");
    if (modellast_name != null) {
      contentValues.put("last_name", modellast_name);
    } else {
      contentValues.putNull("last_name");
    }
    String modelfull_name = (String) modelContainer.getValue("full_name");
    if (modelfull_name != null) {
      contentValues.put("full_name", modelfull_name);
    } else {
      contentValues.putNull("full_name");
    }
    String modelslug = (String) modelContainer.getValue("slug");
    if (modelslug != null) {
      contentValues.put("slug", modelslug);
    } else {
      contentValues.putNull("slug");
    }
    String modeltwitter_username = (String) modelContainer.getValue("twitter_username");
    if (modeltwitter_username != null) {
      contentValues.put("twitter_username", modeltwitter_username);
    } else {
      contentValues.putNull("twitter_username");
    }
    String modelpublic_url = (String) modelContainer.getValue("public_url");
    if (modelpublic_url != null) {
      contentValues.put("public_url", modelpublic_url);
    } else {
      contentValues.putNull("public_url");
    }
    String modelthumbnail_url = (String) modelContainer.getValue("thumbnail_url");
    if (modelthumbnail_url != null) {
      contentValues.put("thumbnail_url", modelthumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }
    String modelthumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
    if (modelthumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", modelthumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }
    String modelthumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
    if (modelthumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", modelthumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }
    String modelthumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
    if (modelthumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", modelthumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }
    String modelthumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
    if (modelthumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", modelthumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }
    String modelthumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
    if (modelthumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", modelthumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }
    String modelthumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
    if (modelthumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", modelthumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }
    String modeltotal_articles = (String) modelContainer.getValue("total_articles");
    if (modeltotal_articles != null) {
      contentValues.put("total_articles", modeltotal_articles);
    } else {
      contentValues.putNull("total_articles");
    }
    String modeltotal_videos = (String) modelContainer.getValue("total_videos");
    if (modeltotal_videos != null) {
      contentValues.put("total_videos", modeltotal_videos);
    } else {
      contentValues.putNull("total_videos");
    }
  }

  /**
   * Puts the same 17 columns as bindToStatement and leaves out db_id, so SQLite generates it on
   * insert.
   */
  public void bindToInsertValues(ContentValues contentValues,
      ModelContainer<Contributor,?> modelContainer) {
    Long modellast_updated = (Long) modelContainer.getValue("last_updated");
    if (modellast_updated != null) {
      contentValues.put("last_updated", modellast_updated);
    } else {
      contentValues.putNull("last_updated");
    }
    String modelid = (String) modelContainer.getValue("id");
    if (modelid != null) {
      contentValues.put("id", modelid);
    } else {
      contentValues.putNull("id");
    }
    String modelfirst_name = (String) modelContainer.getValue("first_name");
    if (modelfirst_name != null) {
      contentValues.put("first_name", modelfirst_name);
    } else {
      contentValues.putNull("first_name");
    }
    String modellast_name = (String) modelContainer.getValue("last_name");
    if (modellast_name != null) {
      contentValues.put("last_name", modellast_name);
    } else {
      contentValues.putNull("last_name");
    }
    String modelfull_name = (String) modelContainer.getValue("full_name");
    if (modelfull_name != null) {
      contentValues.put("full_name", modelfull_name);
    } else {
      contentValues.putNull("full_name");
    }
    String modelslug = (String) modelContainer.getValue("slug");
    if (modelslug != null) {
      contentValues.put("slug", modelslug);
    } else {
      contentValues.putNull("slug");
    }
    String modeltwitter_username = (String) modelContainer.getValue("twitter_username");
    if (modeltwitter_username != null) {
      contentValues.put("twitter_username", modeltwitter_username);
    } else {
      contentValues.putNull("twitter_username");
    }
    String modelpublic_url = (String) modelContainer.getValue("public_url");
    if (modelpublic_url != null) {
      contentValues.put("public_url", modelpublic_url);
    } else {
      contentValues.putNull("public_url");
    }
    String modelthumbnail_url = (String) modelContainer.getValue("thumbnail_url");
    if (modelthumbnail_url != null) {
      contentValues.put("thumbnail_url", modelthumbnail_url);
    } else {
      contentValues.putNull("thumbnail_url");
    }
    String modelthumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
    if (modelthumbnail_url_2_3 != null) {
      contentValues.put("thumbnail_url_2_3", modelthumbnail_url_2_3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }
    String modelthumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
    if (modelthumbnail_url_16_9 != null) {
      contentValues.put("thumbnail_url_16_9", modelthumbnail_url_16_9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }
    String modelthumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
    if (modelthumbnail_url_10_4 != null) {
      contentValues.put("thumbnail_url_10_4", modelthumbnail_url_10_4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }
    String modelthumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
    if (modelthumbnail_url_10_3 != null) {
      contentValues.put("thumbnail_url_10_3", modelthumbnail_url_10_3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }
    String modelthumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
    if (modelthumbnail_url_7_10 != null) {
      contentValues.put("thumbnail_url_7_10", modelthumbnail_url_7_10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }
    String modelthumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
    if (modelthumbnail_url_1_1 != null) {
      contentValues.put("thumbnail_url_1_1", modelthumbnail_url_1_1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }
    String modeltotal_articles = (String) modelContainer.getValue("total_articles");
    if (modeltotal_articles != null) {
      contentValues.put("total_articles", modeltotal_articles);
    } else {
      contentValues.putNull("total_articles");
    }
    String modeltotal_videos = (String) modelContainer.getValue("total_videos");
    if (modeltotal_videos != null) {
      contentValues.put("total_videos", modeltotal_videos);
    } else {
      contentValues.putNull("total_videos");
    }
  }

  /**
   * A container without db_id counts as not stored, so this returns false.
   */
  public boolean exists(ModelContainer<Contributor,?> modelContainer) {
    // The null test comes first, and && stops there, because unboxing a null Long for the
    // comparison would throw NullPointerException. The stored value must be a Long, as columnMap
    // lists.
    return modelContainer.getValue("db_id") != null && ((Long) modelContainer.getValue("db_id")) > 0;
  }

  /**
   * Passes the raw container value into the condition, giving db_id = the stored key. If the
   * container has no db_id, the value passed is null.
   */
  public ConditionQueryBuilder<Contributor> getPrimaryModelWhere(
      ModelContainer<Contributor,?> modelContainer) {
    return new ConditionQueryBuilder<Contributor>(Contributor.class, Condition.column("db_id").is(modelContainer.getValue("db_id")));
  }

  /**
   * Builds a new Contributor and copies only the non-null container values into it; a field whose
   * key is missing or null keeps the value the Contributor constructor gave it. So a null id and
   * an absent id give the same result. Example: a container with id "x" and full_name null yields
   * a model whose id is "x" and whose full_name is left at its default.
   */
  public Contributor toModel(ModelContainer<Contributor,?> modelContainer) {
    Contributor model = new Contributor();
    Object valuelast_updated = modelContainer.getValue("last_updated");
    if (valuelast_updated != null) {
      model.last_updated=(Long) valuelast_updated;
    }
    // A positive db_id is copied like any other value, so the resulting model counts as stored to
    // the adapter's exists.
    Object valuedb_id = modelContainer.getValue("db_id");
    if (valuedb_id != null) {
      model.db_id=(Long) valuedb_id;
    }
    Object valueid = modelContainer.getValue("id");
    if (valueid != null) {
      model.id=(String) valueid;
    }
    Object valuefirst_name = modelContainer.getValue("first_name");
    if (valuefirst_name != null) {
      model.first_name=(String) valuefirst_name;
    }
    Object valuelast_name = modelContainer.getValue("last_name");
    if (valuelast_name != null) {
      model.last_name=(String) valuelast_name;
    }
    Object valuefull_name = modelContainer.getValue("full_name");
    if (valuefull_name != null) {
      model.full_name=(String) valuefull_name;
    }
    Object valueslug = modelContainer.getValue("slug");
    if (valueslug != null) {
      model.slug=(String) valueslug;
    }
    Object valuetwitter_username = modelContainer.getValue("twitter_username");
    if (valuetwitter_username != null) {
      model.twitter_username=(String) valuetwitter_username;
    }
    Object valuepublic_url = modelContainer.getValue("public_url");
    if (valuepublic_url != null) {
      model.public_url=(String) valuepublic_url;
    }
    Object valuethumbnail_url = modelContainer.getValue("thumbnail_url");
    if (valuethumbnail_url != null) {
      model.thumbnail_url=(String) valuethumbnail_url;
    }
    Object valuethumbnail_url_2_3 = modelContainer.getValue("thumbnail_url_2_3");
    if (valuethumbnail_url_2_3 != null) {
      model.thumbnail_url_2_3=(String) valuethumbnail_url_2_3;
    }
    Object valuethumbnail_url_16_9 = modelContainer.getValue("thumbnail_url_16_9");
    if (valuethumbnail_url_16_9 != null) {
      model.thumbnail_url_16_9=(String) valuethumbnail_url_16_9;
    }
    Object valuethumbnail_url_10_4 = modelContainer.getValue("thumbnail_url_10_4");
    if (valuethumbnail_url_10_4 != null) {
      model.thumbnail_url_10_4=(String) valuethumbnail_url_10_4;
    }
    Object valuethumbnail_url_10_3 = modelContainer.getValue("thumbnail_url_10_3");
    if (valuethumbnail_url_10_3 != null) {
      model.thumbnail_url_10_3=(String) valuethumbnail_url_10_3;
    }
    Object valuethumbnail_url_7_10 = modelContainer.getValue("thumbnail_url_7_10");
    if (valuethumbnail_url_7_10 != null) {
      model.thumbnail_url_7_10=(String) valuethumbnail_url_7_10;
    }
    Object valuethumbnail_url_1_1 = modelContainer.getValue("thumbnail_url_1_1");
    if (valuethumbnail_url_1_1 != null) {
      model.thumbnail_url_1_1=(String) valuethumbnail_url_1_1;
    }
    Object valuetotal_articles = modelContainer.getValue("total_articles");
    if (valuetotal_articles != null) {
      model.total_articles=(String) valuetotal_articles;
    }
    Object valuetotal_videos = modelContainer.getValue("total_videos");
    if (valuetotal_videos != null) {
      model.total_videos=(String) valuetotal_videos;
    }
    return model;
  }

  /**
   * Copies each column the cursor has into the container under the same lowercase key. A column
   * absent from the cursor, shown by index -1, leaves any existing entry as it was. last_updated
   * and db_id are read with getLong without an isNull test.
   */
  public void loadFromCursor(Cursor cursor, ModelContainer<Contributor,?> modelContainer) {
    int index_last_updated = cursor.getColumnIndex("last_updated");
    if((index_last_updated != -1)) {
      modelContainer.put("last_updated",cursor.getLong(index_last_updated));
    }
    int index_db_id = cursor.getColumnIndex("db_id");
    if((index_db_id != -1)) {
      modelContainer.put("db_id",cursor.getLong(index_db_id));
    }
    // For TEXT columns isNull is tested first, so a SQL NULL is put as a null value under the key
    // instead of the key being skipped. toModel and the binders then treat it exactly like a
    // missing value.
    int index_id = cursor.getColumnIndex("id");
    if((index_id != -1)) {
      if(cursor.isNull(index_id)) {
        modelContainer.put("id",null);
      } else {
        modelContainer.put("id",cursor.getString(index_id));
      }
    }
    int index_first_name = cursor.getColumnIndex("first_name");
    if((index_first_name != -1)) {
      if(cursor.isNull(index_first_name)) {
        modelContainer.put("first_name",null);
      } else {
        modelContainer.put("first_name",cursor.getString(index_first_name));
      }
    }
    int index_last_name = cursor.getColumnIndex("last_name");
    if((index_last_name != -1)) {
      if(cursor.isNull(index_last_name)) {
        modelContainer.put("last_name",null);
      } else {
        modelContainer.put("last_name",cursor.getString(index_last_name));
      }
    }
    int index_full_name = cursor.getColumnIndex("full_name");
    if((index_full_name != -1)) {
      if(cursor.isNull(index_full_name)) {
        modelContainer.put("full_name",null);
      } else {
        modelContainer.put("full_name",cursor.getString(index_full_name));
      }
    }
    int index_slug = cursor.getColumnIndex("slug");
    if((index_slug != -1)) {
      if(cursor.isNull(index_slug)) {
        modelContainer.put("slug",null);
      } else {
        modelContainer.put("slug",cursor.getString(index_slug));
      }
    }
    int index_twitter_username = cursor.getColumnIndex("twitter_username");
    if((index_twitter_username != -1)) {
      if(cursor.isNull(index_twitter_username)) {
        modelContainer.put("twitter_username",null);
      } else {
        modelContainer.put("twitter_username",cursor.getString(index_twitter_username));
      }
    }
    int index_public_url = cursor.getColumnIndex("public_url");
    if((index_public_url != -1)) {
      if(cursor.isNull(index_public_url)) {
        modelContainer.put("public_url",null);
      } else {
        modelContainer.put("public_url",cursor.getString(index_public_url));
      }
    }
    int index_thumbnail_url = cursor.getColumnIndex("thumbnail_url");
    if((index_thumbnail_url != -1)) {
      if(cursor.isNull(index_thumbnail_url)) {
        modelContainer.put("thumbnail_url",null);
      } else {
        modelContainer.put("thumbnail_url",cursor.getString(index_thumbnail_url));
      }
    }
    int index_thumbnail_url_2_3 = cursor.getColumnIndex("thumbnail_url_2_3");
    if((index_thumbnail_url_2_3 != -1)) {
      if(cursor.isNull(index_thumbnail_url_2_3)) {
        modelContainer.put("thumbnail_url_2_3",null);
      } else {
        modelContainer.put("thumbnail_url_2_3",cursor.getString(index_thumbnail_url_2_3));
      }
    }
    int index_thumbnail_url_16_9 = cursor.getColumnIndex("thumbnail_url_16_9");
    if((index_thumbnail_url_16_9 != -1)) {
      if(cursor.isNull(index_thumbnail_url_16_9)) {
        modelContainer.put("thumbnail_url_16_9",null);
      } else {
        modelContainer.put("thumbnail_url_16_9",cursor.getString(index_thumbnail_url_16_9));
      }
    }
    int index_thumbnail_url_10_4 = cursor.getColumnIndex("thumbnail_url_10_4");
    if((index_thumbnail_url_10_4 != -1)) {
      if(cursor.isNull(index_thumbnail_url_10_4)) {
        modelContainer.put("thumbnail_url_10_4",null);
      } else {
        modelContainer.put("thumbnail_url_10_4",cursor.getString(index_thumbnail_url_10_4));
      }
    }
    int index_thumbnail_url_10_3 = cursor.getColumnIndex("thumbnail_url_10_3");
    if((index_thumbnail_url_10_3 != -1)) {
      if(cursor.isNull(index_thumbnail_url_10_3)) {
        modelContainer.put("thumbnail_url_10_3",null);
      } else {
        modelContainer.put("thumbnail_url_10_3",cursor.getString(index_thumbnail_url_10_3));
      }
    }
    int index_thumbnail_url_7_10 = cursor.getColumnIndex("thumbnail_url_7_10");
    if((index_thumbnail_url_7_10 != -1)) {
      if(cursor.isNull(index_thumbnail_url_7_10)) {
        modelContainer.put("thumbnail_url_7_10",null);
      } else {
        modelContainer.put("thumbnail_url_7_10",cursor.getString(index_thumbnail_url_7_10));
      }
    }
    int index_thumbnail_url_1_1 = cursor.getColumnIndex("thumbnail_url_1_1");
    if((index_thumbnail_url_1_1 != -1)) {
      if(cursor.isNull(index_thumbnail_url_1_1)) {
        modelContainer.put("thumbnail_url_1_1",null);
      } else {
        modelContainer.put("thumbnail_url_1_1",cursor.getString(index_thumbnail_url_1_1));
      }
    }
    int index_total_articles = cursor.getColumnIndex("total_articles");
    if((index_total_articles != -1)) {
      if(cursor.isNull(index_total_articles)) {
        modelContainer.put("total_articles",null);
      } else {
        modelContainer.put("total_articles",cursor.getString(index_total_articles));
      }
    }
    int index_total_videos = cursor.getColumnIndex("total_videos");
    if((index_total_videos != -1)) {
      if(cursor.isNull(index_total_videos)) {
        modelContainer.put("total_videos",null);
      } else {
        modelContainer.put("total_videos",cursor.getString(index_total_videos));
      }
    }
  }

  /**
   * Stores the key under db_id. After a positive id is stored, exists returns true and
   * getAutoIncrementingId returns that id instead of 0.
   */
  public void updateAutoIncrement(ModelContainer<Contributor,?> modelContainer, long id) {
    modelContainer.put("db_id", id);
  }

  /**
   * Returns 0 if the container has never been given a db_id.
   */
  public long getAutoIncrementingId(ModelContainer<Contributor,?> model) {
    // Reads the value twice, once for the null test and once for the cast. The cast requires a
    // Long, so a key stored as another number type throws ClassCastException. Example: a container
    // holding db_id 7L returns 7.
    return model.getValue("db_id") != null ? (Long) model.getValue("db_id") : 0;
  }
}
