/*
 * Does the same Season table mapping as the adapter, but against a ModelContainer, a key-value
 * holder that may lack any field. Values are read by key and cast to boxed types, so a missing key
 * binds NULL or leaves a model field at its default. The show link is kept as nested data wrapped
 * as a Show container. Binding reads its id, toModel turns it into a Show, and loadFromCursor
 * fills it with the id only. columnMap gives the Java type expected for each key.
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

public final class Season$Container extends ModelContainerAdapter<Season> {

  /**
   * The keys are container keys rather than table columns: "show" holds the nested Show data where
   * the table has show_id.
   */
  private final Map<String, Class<?>> columnMap = new HashMap<>();

  public Season$Container() {
    columnMap.put("last_updated", long.class);
    columnMap.put("db_id", long.class);
    columnMap.put("id", String.class);
    columnMap.put("season_number", int.class);
    columnMap.put("show", Show.class);
  }

  @Override
  public final Class<?> getClassForColumn(String column) {
    // Returns null for any key not put in the constructor, e.g. "show_id".
    return columnMap.get(column);
  }

  @Override
  public Class<Season> getModelClass() {
    return Season.class;
  }

  @Override
  public java.lang.String getTableName() {
    return "Season";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement,
   final ModelContainer<Season, ?> container) {
    // Bind indexes 1 to 4 match the adapter's insert column order. Each value is null-checked
    // because the container may not hold the key.
    final Long last_updated = (Long) container.getValue("last_updated");
    if (last_updated != null) { 
      statement.bindLong(1, last_updated);
    } else {
      statement.bindNull(1);
    }
    final String id = (String) container.getValue("id");
    if (id != null) { 
      statement.bindString(2, id);
    } else {
      statement.bindNull(2);
    }
    final Integer season_number = (Integer) container.getValue("season_number");
    if (season_number != null) { 
      statement.bindLong(3, season_number);
    } else {
      statement.bindNull(3);
    }
    // Wraps the stored show data as a Show container and reads its id. A null id binds NULL at
    // index 4.
    ModelContainer show = container.getInstance(
    container.getValue("show"), Show.class);
    final String show_id = (String) show.getValue("id");
    if (show_id != null) {
      statement.bindString(4, show_id);
    } else {
      statement.bindNull(4);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues,
   final ModelContainer<Season, ?> container) {
    final Long last_updated = (Long) container.getValue("last_updated");
    if (last_updated != null) { 
      contentValues.put("last_updated", last_updated);
    } else {
      contentValues.putNull("last_updated");
    }
    // As in the adapter, only this method writes db_id; bindToInsertValues leaves it to the
    // autoincrement.
    final Long db_id = (Long) container.getValue("db_id");
    if (db_id != null) { 
      contentValues.put("db_id", db_id);
    } else {
      contentValues.putNull("db_id");
    }
    final String id = (String) container.getValue("id");
    if (id != null) { 
      contentValues.put("id", id);
    } else {
      contentValues.putNull("id");
    }
    final Integer season_number = (Integer) container.getValue("season_number");
    if (season_number != null) { 
      contentValues.put("season_number", season_number);
    } else {
      contentValues.putNull("season_number");
    }
    ModelContainer show = container.getInstance(
    container.getValue("show"), Show.class);
    final String show_id = (String) show.getValue("id");
    if (show_id != null) {
      contentValues.put("show_id", show_id);
    } else {
      contentValues.putNull("show_id");
    }
  }

  @Override
  public void bindToInsertValues(ContentValues values, final ModelContainer<Season, ?> container) {
    final Long last_updated = (Long) container.getValue("last_updated");
    if (last_updated != null) { 
      values.put("last_updated", last_updated);
    } else {
      values.putNull("last_updated");
    }
    final String id = (String) container.getValue("id");
    if (id != null) { 
      values.put("id", id);
    } else {
      values.putNull("id");
    }
    final Integer season_number = (Integer) container.getValue("season_number");
    if (season_number != null) { 
      values.put("season_number", season_number);
    } else {
      values.putNull("season_number");
    }
    ModelContainer show = container.getInstance(
    container.getValue("show"), Show.class);
    final String show_id = (String) show.getValue("id");
    if (show_id != null) {
      values.put("show_id", show_id);
    } else {
      values.putNull("show_id");
    }
  }

  @Override
  public boolean exists(final ModelContainer<Season, ?> container) {
    // Default model exists method.
    final Long db_id = (Long) container.getValue("db_id");
    // A null db_id (key absent) and 0 both count as not stored, while a value such as 42 counts as
    // stored.
    return db_id != null && db_id > 0;
  }

  @Override
  public ConditionQueryBuilder<Season> getPrimaryModelWhere(final ModelContainer<Season, ?> container) {
    // Matches on db_id alone, using whatever value the container holds.
    return new ConditionQueryBuilder<Season>(Season.class, 
    Condition.column("db_id").is(container.getValue("db_id")));
  }

  @Override
  public Season toModel(final ModelContainer<Season, ?> container) {
    // Starts from a fresh Season, so any field missing from the container keeps the default that
    // Season gives it.
    final Season model = new Season();
    final Object last_updated = container.getValue("last_updated");
    if(last_updated!= null) { 
      model.last_updated = (Long) last_updated;
    }
    final Object db_id = container.getValue("db_id");
    if(db_id!= null) { 
      model.db_id = (Long) db_id;
    }
    final Object id = container.getValue("id");
    if(id!= null) { 
      model.id = (String) id;
    }
    final Object season_number = container.getValue("season_number");
    if(season_number!= null) { 
      model.season_number = (Integer) season_number;
    }
    // show is always converted through a Show container built from the stored "show" value, even
    // when that value is null.
    model.show = (Show) container.getInstance(
    container.getValue("show"), Show.class).toModel();
    return model;
  }

  @Override
  public void loadFromCursor(Cursor cursor, final ModelContainer<Season, ?> container) {
    // A missing cursor column leaves its key untouched in the container.
    final int last_updatedIndex = cursor.getColumnIndex("last_updated");
    if (last_updatedIndex != -1) {
      container.put("last_updated", cursor.getLong(last_updatedIndex));
    }
    final int db_idIndex = cursor.getColumnIndex("db_id");
    if (db_idIndex != -1) {
      container.put("db_id", cursor.getLong(db_idIndex));
    }
    final int idIndex = cursor.getColumnIndex("id");
    if (idIndex != -1) {
      if (cursor.isNull(idIndex)) {
        container.put("id", null);
      } else {
        container.put("id", cursor.getString(idIndex));
      }
    }
    final int season_numberIndex = cursor.getColumnIndex("season_number");
    if (season_numberIndex != -1) {
      container.put("season_number", cursor.getInt(season_numberIndex));
    }
    final int show_idIndex = cursor.getColumnIndex("show_id");
    if (show_idIndex != -1 && !cursor.isNull(show_idIndex)) {
      // Builds a nested data instance that holds only the Show id. No Show row is read, unlike the
      // adapter, which queries Show.
      ModelContainer show = container.getInstance(container.newDataInstance(), Show.class);
      show.put("id", cursor.getString(show_idIndex));
      container.put("show", show.getData());
    } else {
      // An absent or NULL show_id stores an explicit null under "show".
      container.put("show", null);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void updateAutoIncrement(ModelContainer<Season, ?> model, long id) {
    // Set the auto increment column to our newly created key (row id)
    model.put("db_id", id);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long getAutoIncrementingId(ModelContainer<Season, ?> model) {
    // A missing db_id yields 0, which exists treats as not stored.
    return model.getValue("db_id") != null ? (Long) model.getValue("db_id") : 0;
  }
}
