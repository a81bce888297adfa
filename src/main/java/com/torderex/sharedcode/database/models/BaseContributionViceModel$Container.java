/*
 * Maps the same table as the model adapter, but for a ModelContainer, which holds column values
 * looked up by column name instead of in model fields. Any value may be absent, so each bind
 * checks for null and writes SQL NULL, and exists and getAutoIncrementingId treat a missing db_id
 * as unsaved or 0. loadFromCursor fills a container from a query row, toModel copies a container's
 * values into a new model, and columnMap tells callers the Java type held for each column.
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

public final class BaseContributionViceModel$Container extends ModelContainerAdapter<BaseContributionViceModel> {

  /**
   * Column name to the Java type of its value; a name not in the table gives null from
   * getClassForColumn.
   */
  private final Map<String, Class<?>> columnMap = new HashMap<>();

  public BaseContributionViceModel$Container() {
    columnMap.put("last_updated", long.class);
    columnMap.put("db_id", long.class);
    columnMap.put("contribution_id", String.class);
  }

  @Override
  public final Class<?> getClassForColumn(String column) {
    return columnMap.get(column);
  }

  @Override
  public Class<BaseContributionViceModel> getModelClass() {
    return BaseContributionViceModel.class;
  }

  @Override
  public String getTableName() {
    return "BaseContributionViceModel";
  }

  /**
   * Unlike the model adapter, a missing last_updated is bound here as NULL rather than as a
   * number, because the container holds it as a Long that may be absent. The two positions follow
   * the insert query's placeholders in order.
   */
  @Override
  public void bindToStatement(SQLiteStatement statement,
      ModelContainer<BaseContributionViceModel, ?> container) {
    Long model_last_updated = (Long)container.getValue("last_updated");
    if (model_last_updated != null) {
      statement.bindLong(1, (Long)model_last_updated);
    } else {
      statement.bindNull(1);
    }

    String model_contribution_id = (String)container.getValue("contribution_id");
    if (model_contribution_id != null) {
      statement.bindString(2, (String)model_contribution_id);
    } else {
      statement.bindNull(2);
    }

  }

  /**
   * Full-row values, db_id included; each absent value is put as an explicit NULL so the column is
   * still written.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues,
      ModelContainer<BaseContributionViceModel, ?> container) {
    Long model_last_updated = (Long)container.getValue("last_updated");
    if (model_last_updated != null) {
      contentValues.put("last_updated", (Long)model_last_updated);
    } else {
      contentValues.putNull("last_updated");
    }

    Long model_db_id = (Long)container.getValue("db_id");
    if (model_db_id != null) {
      contentValues.put("db_id", (Long)model_db_id);
    } else {
      contentValues.putNull("db_id");
    }

    String model_contribution_id = (String)container.getValue("contribution_id");
    if (model_contribution_id != null) {
      contentValues.put("contribution_id", (String)model_contribution_id);
    } else {
      contentValues.putNull("contribution_id");
    }

  }

  @Override
  public void bindToInsertValues(ContentValues contentValues,
      ModelContainer<BaseContributionViceModel, ?> container) {
    Long model_last_updated = (Long)container.getValue("last_updated");
    if (model_last_updated != null) {
      contentValues.put("last_updated", (Long)model_last_updated);
    } else {
      contentValues.putNull("last_updated");
    }

    String model_contribution_id = (String)container.getValue("contribution_id");
    if (model_contribution_id != null) {
      contentValues.put("contribution_id", (String)model_contribution_id);
    } else {
      contentValues.putNull("contribution_id");
    }

  }

  /**
   * The null check comes first because the Long is unboxed for the comparison; for example a db_id
   * of 5 exists, while a missing id or 0 does not.
   */
  @Override
  public boolean exists(ModelContainer<BaseContributionViceModel, ?> container) {
    return container.getValue("db_id") != null && (Long)container.getValue("db_id") > 0;
  }

  @Override
  public ConditionQueryBuilder<BaseContributionViceModel> getPrimaryModelWhere(
      ModelContainer<BaseContributionViceModel, ?> container) {
    // Passes the stored object as it is, which is null when the container has no id.
    return new ConditionQueryBuilder<BaseContributionViceModel>(BaseContributionViceModel.class,
      Condition.column("db_id").is(container.getValue("db_id"))
     );
  }

  /**
   * Values absent from the container leave the new model's fields at their defaults. Casting an
   * Object to long requires it to be a Long, so a value stored as another type such as Integer
   * fails the cast.
   */
  @Override
  public BaseContributionViceModel toModel(
      ModelContainer<BaseContributionViceModel, ?> container) {
    BaseContributionViceModel model = new BaseContributionViceModel();
    Object last_updated_ref = container.getValue("last_updated");
    if (last_updated_ref != null) {
      model.last_updated = (long)last_updated_ref;
    }
    Object db_id_ref = container.getValue("db_id");
    if (db_id_ref != null) {
      model.db_id = (long)db_id_ref;
    }
    Object contribution_id_ref = container.getValue("contribution_id");
    if (contribution_id_ref != null) {
      model.contribution_id = (String)contribution_id_ref;
    }
    return model;
  }

  /**
   * Only columns present in the cursor are put, and a NULL contribution_id is stored as an
   * explicit null entry instead of being skipped.
   */
  @Override
  public void loadFromCursor(Cursor cursor,
      ModelContainer<BaseContributionViceModel, ?> container) {
    int index_last_updated = cursor.getColumnIndex("last_updated");
    if(index_last_updated != -1) {
      container.put("last_updated",cursor.getLong(index_last_updated));
    }
    int index_db_id = cursor.getColumnIndex("db_id");
    if(index_db_id != -1) {
      container.put("db_id",cursor.getLong(index_db_id));
    }
    int index_contribution_id = cursor.getColumnIndex("contribution_id");
    if(index_contribution_id != -1) {
      if(cursor.isNull(index_contribution_id)) {
        container.put("contribution_id",null);
      } else {
        container.put("contribution_id",cursor.getString(index_contribution_id));
      }
    }
  }

  /**
   * The id is stored boxed as a Long, which matches the Long casts in exists and
   * getAutoIncrementingId.
   */
  @Override
  public void updateAutoIncrement(
      ModelContainer<BaseContributionViceModel, ?> container, long id) {
    container.put("db_id", id);
  }

  /**
   * Returns 0 when no id is stored, the same value exists treats as not saved.
   */
  @Override
  public long getAutoIncrementingId(
      ModelContainer<BaseContributionViceModel, ?> container) {
    return container.getValue("db_id") != null ? (Long)container.getValue("db_id") : 0;
  }
}
