/*
 * Does the work of the Episode adapter on ModelContainer data, a key-value view of an Episode
 * keyed by field name, instead of on Episode objects. Values are read and written by name with
 * casts to boxed types, and a missing value becomes SQL NULL. The season sits under the key
 * "season" as nested container data, and its "id" becomes season_id. Loading from a cursor puts
 * only that id there, without querying Season. toModel turns the data into an Episode and builds
 * the Season from the nested data.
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

public final class Episode$Container extends ModelContainerAdapter<Episode>{
    /**
     * Maps keys to Java types for getClassForColumn. The season entry is keyed "season", not by
     * the column name "season_id", and it names the Season model type.
     */
    private final Map<String, Class<?>> columnMap = new HashMap<>();

    public Episode$Container() {
	columnMap.put("last_updated", long.class);
	columnMap.put("db_id", long.class);
	columnMap.put("id", String.class);
	columnMap.put("episode_number", int.class);
    columnMap.put("season", Season.class);
    }

    @Override
    public final Class<?> getClassForColumn(String columnName) {
        return columnMap.get(columnName);
    }

    @Override
    public Class<Episode> getModelClass() {
        return Episode.class;
    }

    @Override
    public String getTableName() {
        return "Episode";
    }

    @Override
    public void bindToStatement(SQLiteStatement databaseStatement, ModelContainer<Episode, ?> data) {
		// The casts require each key to hold its field's boxed type, here Long, String and
		// Integer; any other type throws ClassCastException.
		Long valueLAST_UPDATED__ = (Long) data.getValue("last_updated");
	if (valueLAST_UPDATED__!= null) {
		databaseStatement.bindLong(1, valueLAST_UPDATED__);
		} else {
    		databaseStatement.bindNull(1);
		}
		 String valueID__ = (String) data.getValue("id");
	if (valueID__!= null) {
		databaseStatement.bindString(2, valueID__);
		} else {
    		databaseStatement.bindNull(2);
		}
		 Integer valueEPISODE_NUMBER__ = (Integer) data.getValue("episode_number");
	if (valueEPISODE_NUMBER__!= null) {
		// The Integer is widened to long, since bindLong takes a 64-bit value.
		databaseStatement.bindLong(3, valueEPISODE_NUMBER__.intValue());
		} else {
    		databaseStatement.bindNull(3);
		}
		// The season value is wrapped as a Season container, and its "id" is bound at position 4,
		// the same order as the adapter's insert query.
		ModelContainer season = data.getInstance(data.getValue("season"),Season.class);
		if (season.getValue("id")!= null) {
		databaseStatement.bindString(4,(String) season.getValue("id"));
		} else {
    		databaseStatement.bindNull(4);
		}
		
    }

    @Override
    public void bindToContentValues(ContentValues contentValues, ModelContainer<Episode, ?> data) {
		Long valueLAST_UPDATED__ = (Long) data.getValue("last_updated");
	if (valueLAST_UPDATED__!= null) {
		contentValues.put ("last_updated", valueLAST_UPDATED__);
		} else {
    			contentValues.putNull("last_updated");
	}
		 // db_id is written here but not in bindToInsertValues, so an insert leaves db_id for
		 // SQLite to assign.
		 Long valueDB_ID__ = (Long) data.getValue("db_id");
	if (valueDB_ID__!= null) {
		contentValues.put ("db_id", valueDB_ID__);
		} else {
    			contentValues.putNull("db_id");
	}
		 String valueID__ = (String) data.getValue("id");
	if (valueID__!= null) {
		contentValues.put("id", valueID__);
		} else {
    			contentValues.putNull("id");
	}
		 Integer valueEPISODE_NUMBER__ = (Integer) data.getValue("episode_number");
	if (valueEPISODE_NUMBER__!= null) {
		contentValues.put ("episode_number", valueEPISODE_NUMBER__);
		} else {
    			contentValues.putNull("episode_number");
	}
		ModelContainer season = data.getInstance(data.getValue("season"),Season.class);
		if (season.getValue("id")!= null) {
		contentValues.put("season_id",(String) season.getValue("id"));
		} else {
    			contentValues.putNull("season_id");
	}
		
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, ModelContainer<Episode, ?> data) {
		Long valueLAST_UPDATED__ = (Long) data.getValue("last_updated");
	if (valueLAST_UPDATED__!= null) {
		contentValues.put ("last_updated", valueLAST_UPDATED__);
		} else {
    			contentValues.putNull("last_updated");
	}
		 String valueID__ = (String) data.getValue("id");
	if (valueID__!= null) {
		contentValues.put("id", valueID__);
		} else {
    			contentValues.putNull("id");
	}
		 Integer valueEPISODE_NUMBER__ = (Integer) data.getValue("episode_number");
	if (valueEPISODE_NUMBER__!= null) {
		contentValues.put ("episode_number", valueEPISODE_NUMBER__);
		} else {
    			contentValues.putNull("episode_number");
	}
		ModelContainer season = data.getInstance(data.getValue("season"),Season.class);
		if (season.getValue("id")!= null) {
		contentValues.put("season_id",(String) season.getValue("id"));
		} else {
    			contentValues.putNull("season_id");
	}
		
    }

    @Override
    public boolean exists(ModelContainer<Episode, ?> data) {
        // A missing "db_id" counts as not stored.
        return data.getValue("db_id") != null && (Long) data.getValue("db_id") > 0;
    }

    @Override
    public ConditionQueryBuilder<Episode> getPrimaryModelWhere(ModelContainer<Episode, ?> data) {
        // The row is matched by db_id, the key that exists checks.
        return new ConditionQueryBuilder<>(Episode.class,
		Condition.column("db_id").is(data.getValue("db_id"))
		);
	        }

    @Override
    public Episode toModel(final ModelContainer<Episode, ?> data) {
        final Episode model = new Episode();
		// A field is set only when its key holds a non-null value, so absent keys leave the
		// Episode's own initial values.
		Object valueLAST_UPDATED_ = data.getValue("last_updated");
	if (valueLAST_UPDATED_!= null) {
			model.last_updated = (Long) valueLAST_UPDATED_;
		 }
		Object valueDB_ID_ = data.getValue("db_id");
	if (valueDB_ID_!= null) {
			model.db_id = (Long) valueDB_ID_;
		 }
		Object valueID_ = data.getValue("id");
	if (valueID_!= null) {
			model.id = (String) valueID_;
		 }
		Object valueEPISODE_NUMBER_ = data.getValue("episode_number");
	if (valueEPISODE_NUMBER_!= null) {
			model.episode_number = (Integer) valueEPISODE_NUMBER_;
		 }
		// The season is built through a Season container's toModel. After loadFromCursor this
		// nested data holds only the id.
		model.season = (Season)data.getInstance(data.getValue("season"),Season.class).toModel();
		 
		return model;
    }

    @Override
    public void loadFromCursor(Cursor cursor, ModelContainer<Episode, ?> data) {
        int index0 = cursor.getColumnIndex("last_updated");
        if(index0 != -1)
		 {
            // Columns missing from the cursor leave their keys unset.
            data.put("last_updated", cursor.getLong(index0));
        }
        int index1 = cursor.getColumnIndex("db_id");
        if(index1 != -1)
		 {
            data.put("db_id", cursor.getLong(index1));
        }
        int index2 = cursor.getColumnIndex("id");
        if(index2 != -1)
		 {
            // A NULL id is stored as an explicit null under "id", while the numeric columns take
            // whatever value the cursor reads.
            if (cursor.isNull(index2)) {
                data.put("id", null);
            } else {
			data.put("id", cursor.getString(index2));
			}
        }
        int index3 = cursor.getColumnIndex("episode_number");
        if(index3 != -1)
		 {
            data.put("episode_number", cursor.getInt(index3));
        }
        int index4 = cursor.getColumnIndex("season_id");
        if(index4 != -1 && !cursor.isNull(index4))
		 {
            // Only the id is filled in, so this season data is a stub and not a full Season row;
            // the adapter instead queries Season.
            ModelContainer season = data.getInstance(data.newDataInstance(), Season.class);
            season.put("id", cursor.getString(index4));
            data.put("season", season.getData());
        } else {
            // A NULL or missing season_id sets "season" to null, whereas the adapter leaves its
            // field unchanged in that case.
            data.put("season", null);
        }

    }

    @Override
    public void updateAutoIncrement(ModelContainer<Episode, ?> data, long value) {
        // The new row id is stored as a boxed long, which is the type the Long casts elsewhere
        // expect.
        data.put("db_id", value);
    }

    @Override
    public long getAutoIncrementingId(ModelContainer<Episode, ?> data) {
        // A missing "db_id" gives 0, as it counts as not stored in exists.
        return data.getValue("db_id") != null ? (Long) data.getValue("db_id") : 0;
    }
}
