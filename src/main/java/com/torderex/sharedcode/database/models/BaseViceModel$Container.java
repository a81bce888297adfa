/*
 * Does the same row mapping as the adapter, but for a ModelContainer, a keyed set of column
 * values, instead of a BaseViceModel object. Each value is read under its lowercase column name
 * and cast to Long or String. A missing key comes back as null and is bound or stored as SQL NULL.
 * toModel copies a container into a new BaseViceModel, and db_id again decides existence and the
 * primary-key where-clause.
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

public final class BaseViceModel$Container extends ModelContainerAdapter<BaseViceModel> {

  /**
   * Maps each column name to its Java type and is filled once in the constructor.
   * getClassForColumn returns null for any name other than these three.
   */
  private final Map<String, Class<?>> columnMap = new HashMap<>();

  public BaseViceModel$Container() {
    columnMap.put("last_updated", long.class);
    columnMap.put("db_id", long.class);
    columnMap.put("id", String.class);
  }

  @Override
  public final Class<?> getClassForColumn(String columnName) {
    return columnMap.get(columnName);
  }

  @Override
  public final Class<BaseViceModel> getModelClass() {
    return BaseViceModel.class;
  }

  @Override
  public final String getTableName() {
    return BaseViceModel$Table.TABLE_NAME;
  }

  @Override
  public final void bindToStatement(SQLiteStatement sqLiteStatement, ModelContainer<BaseViceModel, ?> baseViceModelModelContainer) {
    // The adapter always binds its primitive last_updated, but here a missing value binds NULL at
    // position 1.
    Long modellast_updated = (Long) baseViceModelModelContainer.getValue("last_updated");
    if (modellast_updated != null) {
      sqLiteStatement.bindLong(1, modellast_updated);
    } else {
      sqLiteStatement.bindNull(1);
    }
    String modelid = (String) baseViceModelModelContainer.getValue("id");
    if (modelid != null) {
      sqLiteStatement.bindString(2, modelid);
    } else {
      sqLiteStatement.bindNull(2);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ModelContainer<BaseViceModel, ?> baseViceModelModelContainer) {
    Long modellast_updated = (Long) baseViceModelModelContainer.getValue("last_updated");
    if (modellast_updated != null) {
      contentValues.put(BaseViceModel$Table.LAST_UPDATED, modellast_updated);
    } else {
      contentValues.putNull(BaseViceModel$Table.LAST_UPDATED);
    }
    // db_id is included here but not in bindToInsertValues, as in the adapter, because inserts
    // leave db_id to AUTOINCREMENT.
    Long modeldb_id = (Long) baseViceModelModelContainer.getValue("db_id");
    if (modeldb_id != null) {
      contentValues.put(BaseViceModel$Table.DB_ID, modeldb_id);
    } else {
      contentValues.putNull(BaseViceModel$Table.DB_ID);
    }
    String modelid = (String) baseViceModelModelContainer.getValue("id");
    if (modelid != null) {
      contentValues.put(BaseViceModel$Table.ID, modelid);
    } else {
      contentValues.putNull(BaseViceModel$Table.ID);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ModelContainer<BaseViceModel, ?> baseViceModelModelContainer) {
    Long modellast_updated = (Long) baseViceModelModelContainer.getValue("last_updated");
    if (modellast_updated != null) {
      contentValues.put(BaseViceModel$Table.LAST_UPDATED, modellast_updated);
    } else {
      contentValues.putNull(BaseViceModel$Table.LAST_UPDATED);
    }
    String modelid = (String) baseViceModelModelContainer.getValue("id");
    if (modelid != null) {
      contentValues.put(BaseViceModel$Table.ID, modelid);
    } else {
      contentValues.putNull(BaseViceModel$Table.ID);
    }
  }

  @Override
  public final boolean exists(ModelContainer<BaseViceModel, ?> baseViceModelModelContainer) {
    Long modeldb_id = (Long) baseViceModelModelContainer.getValue("db_id");
    // A missing db_id and a db_id of 0 or less both mean the row is not stored, the same rule the
    // adapter uses.
    return modeldb_id != null && modeldb_id > 0;
  }

  @Override
  public final ConditionQueryBuilder<BaseViceModel> getPrimaryModelWhere(ModelContainer<BaseViceModel, ?> baseViceModelModelContainer) {
    // The container's raw db_id value, possibly null, is passed to the condition as it is.
    return new ConditionQueryBuilder<BaseViceModel>(BaseViceModel.class, Condition.column("db_id")
        .is(baseViceModelModelContainer.getValue("db_id")));
  }

  @Override
  public final BaseViceModel toModel(ModelContainer<BaseViceModel, ?> baseViceModelModelContainer) {
    BaseViceModel model = new BaseViceModel();
    Long sampleLong = (Long) baseViceModelModelContainer.getValue("last_updated");
    // A null value leaves the new model's field as BaseViceModel's constructor set it, so an
    // absent column overwrites nothing.
    if (sampleLong != null) {
      model.last_updated = sampleLong;
    }
    Long sampleLong1 = (Long) baseViceModelModelContainer.getValue("db_id");
    if (sampleLong1 != null) {
      model.db_id = sampleLong1;
    }
    String sampleString = (String) baseViceModelModelContainer.getValue("id");
    if (sampleString != null) {
      model.id = sampleString;
    }
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<BaseViceModel, ?> baseViceModelModelContainer) {
    int index_LAST_UPDATED = cursor.getColumnIndex("last_updated");
    if(index_LAST_UPDATED != -1) {
      baseViceModelModelContainer.put("last_updated", cursor.getLong(index_LAST_UPDATED));
    }

    int index_DB_ID = cursor.getColumnIndex("db_id");
    if(index_DB_ID != -1) {
      baseViceModelModelContainer.put("db_id", cursor.getLong(index_DB_ID));
    }

    int index_ID = cursor.getColumnIndex("id");
    if(index_ID != -1) {
      if(cursor.isNull(index_ID)) {
        // An explicit null is put, so the key is present with a null value. toModel and the bind
        // methods then treat it like an absent id.
        baseViceModelModelContainer.put("id", null);
      } else {
        baseViceModelModelContainer.put("id", cursor.getString(index_ID));
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ModelContainer<BaseViceModel, ?> baseViceModelModelContainer,
      long id) {
    // The primitive long is stored boxed as a Long, which matches the (Long) casts in the other
    // methods.
    baseViceModelModelContainer.put("db_id", id);
  }

  @Override
  public final long getAutoIncrementingId(ModelContainer<BaseViceModel, ?> baseViceModelModelContainer) {
    Long modeldb_id = (Long) baseViceModelModelContainer.getValue("db_id");
    // Falls back to 0 when db_id is absent, the same value exists treats as not stored.
    return modeldb_id != null ? modeldb_id : 0;
  }
}
