/*
 * Maps Episode objects to rows of the Episode SQLite table and back, for DBFlow's ModelAdapter
 * base. Writes go through a prepared insert statement or through ContentValues. Reads copy cursor
 * columns into the fields and fetch the linked Season by its id with one extra query. The
 * auto-increment db_id is the row key that exists and the primary where clause use, and it is
 * written back to the model after an insert. Delete, save, insert and update first run the same
 * operation on the episode's video list, then on the episode itself.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Episode$Adapter extends ModelAdapter<Episode> {
    @Override
    public Class<Episode> getModelClass() {
        return Episode.class;
    }

    @Override
    public String getTableName() {
        return "Episode";
    }

    @Override
    protected final String getInsertStatementQuery() {
        // db_id is left out because SQLite assigns it. The four placeholders match the positions
        // bound in bindToStatement. The upper-case names still match the lower-case columns
        // created below, since SQLite compares identifiers without regard to case.
        return "INSERT INTO `Episode` (`LAST_UPDATED`, `ID`, `EPISODE_NUMBER`, `season_id`) VALUES (?, ?, ?, ?)";
    }

    @Override
    public void bindToStatement(SQLiteStatement databaseStatement, Episode model)
    {
        // Positions follow the insert query: 1 is last_updated, 2 is id, 3 is episode_number and 4
        // is season_id.
        databaseStatement.bindLong(1, model.last_updated);

        if (model.id!= null) {
            databaseStatement.bindString(2,model.id);
        } else {
            databaseStatement.bindNull(2);
        }

        databaseStatement.bindLong(3, model.episode_number);

        // season_id is NULL both when there is no season and when the season has no id, so the row
        // then has no season link.
        if (model.season!= null) {
            if (model.season.id!= null) {
                databaseStatement.bindString(4,model.season.id);
            } else {
                databaseStatement.bindNull(4);
            }
        } else {
            databaseStatement.bindNull(4);
        }
    }

    @Override
    public void bindToContentValues(ContentValues contentValues, Episode model)
    {
        contentValues.put ("last_updated", model.last_updated);
        // Unlike bindToInsertValues, these values also carry db_id, the row key.
        contentValues.put ("db_id", model.db_id);
        if (model.id!= null) {
            contentValues.put("id", model.id);
        } else {
                contentValues.putNull("id");
                	 }
        contentValues.put ("episode_number", model.episode_number);
        if (model.season!= null) {
            if (model.season.id!= null) {
                contentValues.put("season_id", model.season.id);
            } else {
                contentValues.putNull("season_id");
            }
        } else {
                contentValues.putNull("season_id");
                	 }
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Episode model)
    {
	// db_id is omitted so that SQLite assigns it on insert.
	contentValues.put ("last_updated", model.last_updated);
	            if (model.id!= null) {
                contentValues.put("id", model.id);
            } else {
                contentValues.putNull("id");
                	 }
	contentValues.put ("episode_number", model.episode_number);
	    if (model.season!= null) {
            if (model.season.id!= null) {
                contentValues.put("season_id", model.season.id);
            } else {
                contentValues.putNull("season_id");
            }
        } else {
                contentValues.putNull("season_id");
                	 }
    }

    @Override
    public boolean exists(Episode model) {
        // A db_id of 0 or below counts as not yet stored.
        return model.db_id > 0;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Episode model)
    {
        int index0 = cursor.getColumnIndex("last_updated");
        // A column missing from the cursor gives index -1 and leaves the field as it was, so a
        // query selecting only some columns fills only those fields.
        if(index0 != -1) 
		 {
            model.last_updated =
                    cursor.getLong(index0);
        }
        int index1 = cursor.getColumnIndex("db_id");
        if(index1 != -1) 
		 {
            model.db_id =
                    cursor.getLong(index1);
        }
        int index2 = cursor.getColumnIndex("id");
        if(index2 != -1) 
		 {
            if (cursor.isNull(index2)) {
                model.id = null;
            } else {
			model.id =
                   cursor.getString(index2);
			}
        }
        int index3 = cursor.getColumnIndex("episode_number");
        if(index3 != -1) 
		 {
            model.episode_number =
                    cursor.getInt(index3);
        }
        int index4 = cursor.getColumnIndex("season_id");
        // A NULL season_id leaves model.season as it was rather than clearing it.
        if(index4 != -1 && !cursor.isNull(index4)) 
		 {
            // This runs one Season query for each loaded row, matching Season.id to the stored
            // season_id; querySingle gives null when no Season matches.
            model.season = (Season) new Select().from(Season.class).where()
            .and(Condition.column("id").is(cursor.getString(index4))).querySingle();
        }
    }

    @Override
    public void updateAutoIncrement(Episode model, long id) 
    {
        // Receives the row id from the insert, so exists returns true afterwards whenever that id
        // is positive.
        model.db_id =  id;
    }

    @Override
    public long getAutoIncrementingId(Episode model) {
        return model.db_id;
    }

    @Override
    public String getAutoIncrementingColumnName() {
        return "db_id";
    }

    @Override
    public ConditionQueryBuilder<Episode> getPrimaryModelWhere(Episode model) {
        return new ConditionQueryBuilder<>(Episode.class,
		Condition.column("db_id").is(model.db_id)
		);
    }

    @Override
    public ConditionQueryBuilder<Episode> createPrimaryModelWhere() {
        // The "?" stands for a db_id bound later, which makes this one reusable where clause.
        return new ConditionQueryBuilder<>(Episode.class,Condition.column("db_id").is("?"));
    }

    @Override
    public String getCreationQuery() {
        // id is UNIQUE ON CONFLICT REPLACE: inserting an episode whose id is already stored
        // deletes the old row and adds a new one with a fresh db_id. The %1s slot takes the Season
        // table name from FlowManager.
        return String.format("CREATE TABLE IF NOT EXISTS `Episode`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `episode_number` INTEGER,  `season_id` TEXT, FOREIGN KEY(`season_id`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
        FlowManager.getTableName(Season.class));
    }


    @Override
    public final void delete(Episode model) {

        // The videos are deleted before the episode row, in their own transaction that onExecute
        // runs inline.
        new DeleteModelListTransaction<>(ProcessModelInfo.withModels(model.getVideos()))
                .onExecute();

        // Clearing the list after the delete stops the model from holding the removed video
        // objects.
        model.videos = null;
        super.delete(model);
    }

    @Override
    public final void save(Episode model) {

        // The videos are written first; super.save then handles the episode row itself.
        new SaveModelTransaction<>(ProcessModelInfo.withModels(model.getVideos()))
                .onExecute();
        super.save(model);
    }

    @Override
    public final void insert(Episode model) {

        // The videos are saved before the episode row is inserted.
        new SaveModelTransaction<>(ProcessModelInfo.withModels(model.getVideos()))
                .onExecute();
        super.insert(model);
    }

    @Override
    public final void update(Episode model) {

        // The videos are saved before the episode row is updated.
        new SaveModelTransaction<>(ProcessModelInfo.withModels(model.getVideos()))
                .onExecute();
        super.update(model);
    }

    @Override
    public final Episode newInstance(){
        return new Episode();
    }

}
