/*
 * Maps ShowStateEventModel objects to and from rows of the ShowStateEventModel SQLite table for
 * DBFlow's ModelAdapter machinery. The static Property fields name each column for queries. The
 * SQL string methods supply the create, insert, update and delete statements, and the bind methods
 * fill those statements' placeholders in matching column order, so each string and its binder must
 * change together. Rows are keyed by the auto-incremented db_id. The video, home_app_lede and
 * show_web_lede references are stored as db_id foreign keys and fetched with separate queries when
 * a row is loaded.
 */
package com.torderex.sharedcode.database.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ShowStateEventModel_Table extends ModelAdapter<ShowStateEventModel> {
  public static final Property<Long> last_updated =
      new Property<Long>(ShowStateEventModel.class, "last_updated");

  /**
   * Primary key. The plain insert leaves it out so SQLite assigns it, and updateAutoIncrement
   * copies the new value back into the model.
   */
  public static final Property<Long> db_id =
      new Property<Long>(ShowStateEventModel.class, "db_id");

  /**
   * Declared UNIQUE ON CONFLICT REPLACE, so inserting a second row with the same id makes SQLite
   * delete the older row first; the replacement row gets a fresh db_id.
   */
  public static final Property<String> id =
      new Property<String>(ShowStateEventModel.class, "id");

  public static final Property<String> event_id =
      new Property<String>(ShowStateEventModel.class, "event_id");

  public static final Property<String> locale_id =
      new Property<String>(ShowStateEventModel.class, "locale_id");

  public static final Property<String> site_id =
      new Property<String>(ShowStateEventModel.class, "site_id");

  public static final Property<Long> start_time =
      new Property<Long>(ShowStateEventModel.class, "start_time");

  public static final Property<Long> end_time =
      new Property<Long>(ShowStateEventModel.class, "end_time");

  public static final Property<String> event_type =
      new Property<String>(ShowStateEventModel.class, "event_type");

  /**
   * Stores only the referenced Video's db_id; loadFromCursor rebuilds the Video object with a
   * separate query.
   */
  public static final Property<Long> video_db_id =
      new Property<Long>(ShowStateEventModel.class, "video_db_id");

  public static final Property<String> title =
      new Property<String>(ShowStateEventModel.class, "title");

  public static final Property<String> dek =
      new Property<String>(ShowStateEventModel.class, "dek");

  public static final Property<String> promotional_text =
      new Property<String>(ShowStateEventModel.class, "promotional_text");

  public static final Property<String> cta_text =
      new Property<String>(ShowStateEventModel.class, "cta_text");

  public static final Property<String> cta_url =
      new Property<String>(ShowStateEventModel.class, "cta_url");

  /**
   * Both lede columns reference the same BaseViceImageModel table, and each holds one image's
   * db_id.
   */
  public static final Property<Long> home_app_lede_db_id =
      new Property<Long>(ShowStateEventModel.class, "home_app_lede_db_id");

  public static final Property<Long> show_web_lede_db_id =
      new Property<Long>(ShowStateEventModel.class, "show_web_lede_db_id");

  /**
   * Same order as the columns in getCreationQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {last_updated,db_id,id,event_id,locale_id,site_id,start_time,end_time,event_type,video_db_id,title,dek,promotional_text,cta_text,cta_url,home_app_lede_db_id,show_web_lede_db_id};

  public ShowStateEventModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ShowStateEventModel> getModelClass() {
    return ShowStateEventModel.class;
  }

  @Override
  public final ShowStateEventModel newInstance() {
    return new ShowStateEventModel();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps the name in backticks unless it is already quoted, so both title and
    // `title` reach the same case. Any other name, including a column of another table, throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`last_updated`": {
        return last_updated;
      }
      case "`db_id`": {
        return db_id;
      }
      case "`id`": {
        return id;
      }
      case "`event_id`": {
        return event_id;
      }
      case "`locale_id`": {
        return locale_id;
      }
      case "`site_id`": {
        return site_id;
      }
      case "`start_time`": {
        return start_time;
      }
      case "`end_time`": {
        return end_time;
      }
      case "`event_type`": {
        return event_type;
      }
      case "`video_db_id`": {
        return video_db_id;
      }
      case "`title`": {
        return title;
      }
      case "`dek`": {
        return dek;
      }
      case "`promotional_text`": {
        return promotional_text;
      }
      case "`cta_text`": {
        return cta_text;
      }
      case "`cta_url`": {
        return cta_url;
      }
      case "`home_app_lede_db_id`": {
        return home_app_lede_db_id;
      }
      case "`show_web_lede_db_id`": {
        return show_web_lede_db_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ShowStateEventModel model, Number id) {
    // Receives the key SQLite assigned after an insert; longValue converts whatever Number type
    // the saver passes.
    model.db_id= id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ShowStateEventModel model) {
    return model.db_id;
  }

  @Override
  public final ModelSaver<ShowStateEventModel> createSingleModelSaver() {
    // Works with getAutoIncrementingId and updateAutoIncrement, which read and write db_id for
    // this saver.
    return new AutoIncrementModelSaver<ShowStateEventModel>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ShowStateEventModel model) {
    // Keys keep the backtick quoting used in the SQL strings. db_id is left out so inserts let
    // SQLite choose it; bindToContentValues adds it when the key is already known.
    values.put("`last_updated`", model.last_updated);
    values.put("`id`", model.id);
    values.put("`event_id`", model.event_id);
    values.put("`locale_id`", model.locale_id);
    values.put("`site_id`", model.site_id);
    values.put("`start_time`", model.start_time);
    values.put("`end_time`", model.end_time);
    values.put("`event_type`", model.event_type);
    // A missing related object is stored as SQL NULL rather than 0, and loadFromCursor reads that
    // back as a null reference.
    if (model.video != null) {
        values.put("`video_db_id`", model.video.db_id);
      } else {
        values.putNull("`video_db_id`");
      }

    values.put("`title`", model.title);
    values.put("`dek`", model.dek);
    values.put("`promotional_text`", model.promotional_text);
    values.put("`cta_text`", model.cta_text);
    values.put("`cta_url`", model.cta_url);
    if (model.home_app_lede != null) {
        values.put("`home_app_lede_db_id`", model.home_app_lede.db_id);
      } else {
        values.putNull("`home_app_lede_db_id`");
      }

    if (model.show_web_lede != null) {
        values.put("`show_web_lede_db_id`", model.show_web_lede.db_id);
      } else {
        values.putNull("`show_web_lede_db_id`");
      }

  }

  @Override
  public final void bindToContentValues(ContentValues values, ShowStateEventModel model) {
    // Puts db_id in first, then reuses the insert binding for the remaining sixteen columns.
    values.put("`db_id`", model.db_id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ShowStateEventModel model,
      int start) {
    // With start 0, indexes 1 to 16 follow the column order of getInsertStatementQuery.
    // bindToStatement passes 1, so the same code fills positions 2 to 17 of
    // getCompiledStatementQuery after db_id. For example, cta_url lands at 14 in the plain insert
    // and at 15 in the compiled one.
    statement.bindLong(1 + start, model.last_updated);
    statement.bindStringOrNull(2 + start, model.id);
    statement.bindStringOrNull(3 + start, model.event_id);
    statement.bindStringOrNull(4 + start, model.locale_id);
    statement.bindStringOrNull(5 + start, model.site_id);
    statement.bindLong(6 + start, model.start_time);
    statement.bindLong(7 + start, model.end_time);
    statement.bindStringOrNull(8 + start, model.event_type);
    if (model.video != null) {
      statement.bindLong(9 + start, model.video.db_id);
    } else {
      statement.bindNull(9 + start);
    }
    statement.bindStringOrNull(10 + start, model.title);
    statement.bindStringOrNull(11 + start, model.dek);
    statement.bindStringOrNull(12 + start, model.promotional_text);
    statement.bindStringOrNull(13 + start, model.cta_text);
    statement.bindStringOrNull(14 + start, model.cta_url);
    if (model.home_app_lede != null) {
      statement.bindLong(15 + start, model.home_app_lede.db_id);
    } else {
      statement.bindNull(15 + start);
    }
    if (model.show_web_lede != null) {
      statement.bindLong(16 + start, model.show_web_lede.db_id);
    } else {
      statement.bindNull(16 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ShowStateEventModel model) {
    // db_id takes placeholder 1 because getCompiledStatementQuery lists it first.
    statement.bindLong(1 , model.db_id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ShowStateEventModel model) {
    // Positions 1 to 17 fill the SET list of getUpdateStatementQuery, which puts db_id second,
    // unlike the insert order. Reordering either side without the other writes values into the
    // wrong columns.
    statement.bindLong(1 , model.last_updated);
    statement.bindLong(2 , model.db_id);
    statement.bindStringOrNull(3 , model.id);
    statement.bindStringOrNull(4 , model.event_id);
    statement.bindStringOrNull(5 , model.locale_id);
    statement.bindStringOrNull(6 , model.site_id);
    statement.bindLong(7 , model.start_time);
    statement.bindLong(8 , model.end_time);
    statement.bindStringOrNull(9 , model.event_type);
    if (model.video != null) {
      statement.bindLong(10 , model.video.db_id);
    } else {
      statement.bindNull(10);
    }
    statement.bindStringOrNull(11 , model.title);
    statement.bindStringOrNull(12 , model.dek);
    statement.bindStringOrNull(13 , model.promotional_text);
    statement.bindStringOrNull(14 , model.cta_text);
    statement.bindStringOrNull(15 , model.cta_url);
    if (model.home_app_lede != null) {
      statement.bindLong(16 , model.home_app_lede.db_id);
    } else {
      statement.bindNull(16);
    }
    if (model.show_web_lede != null) {
      statement.bindLong(17 , model.show_web_lede.db_id);
    } else {
      statement.bindNull(17);
    }
    // Placeholder 18 is the WHERE key, so db_id is bound twice: once as a SET value and once to
    // find the row.
    statement.bindLong(18 , model.db_id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ShowStateEventModel model) {
    // The only placeholder in getDeleteStatementQuery.
    statement.bindLong(1 , model.db_id);
  }

  @Override
  public final String getCreationQuery() {
    // The referenced models' table names are looked up from FlowManager when this is called. NO
    // ACTION means deleting or re-keying a Video or image row does not cascade into this table.
    return "CREATE TABLE IF NOT EXISTS `ShowStateEventModel`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `event_id` TEXT, `locale_id` TEXT, `site_id` TEXT, `start_time` INTEGER, `end_time` INTEGER, `event_type` TEXT, `video_db_id` INTEGER, `title` TEXT, `dek` TEXT, `promotional_text` TEXT, `cta_text` TEXT, `cta_url` TEXT, `home_app_lede_db_id` INTEGER, `show_web_lede_db_id` INTEGER, FOREIGN KEY(`video_db_id`) REFERENCES " + FlowManager.getTableName(Video.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`home_app_lede_db_id`) REFERENCES " + FlowManager.getTableName(BaseViceImageModel.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`show_web_lede_db_id`) REFERENCES " + FlowManager.getTableName(BaseViceImageModel.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ShowStateEventModel model) {
    // The OrDefault getters fall back to a default (0 for longs, null for strings) when the column
    // is absent from the cursor or is NULL, so a partial projection still loads.
    model.last_updated = cursor.getLongOrDefault("last_updated");
    model.db_id = cursor.getLongOrDefault("db_id");
    model.id = cursor.getStringOrDefault("id");
    model.event_id = cursor.getStringOrDefault("event_id");
    model.locale_id = cursor.getStringOrDefault("locale_id");
    model.site_id = cursor.getStringOrDefault("site_id");
    model.start_time = cursor.getLongOrDefault("start_time");
    model.end_time = cursor.getLongOrDefault("end_time");
    model.event_type = cursor.getStringOrDefault("event_type");
    // Each foreign key is resolved with its own select, so loading one row can run up to three
    // extra queries. A NULL or absent column leaves the reference null without querying.
    int index_video_db_id = cursor.getColumnIndex("video_db_id");
    if (index_video_db_id != -1 && !cursor.isNull(index_video_db_id)) {
      // querySingle returns null when no Video has that db_id, so a key pointing at no row also
      // yields a null video.
      model.video = SQLite.select()
    .from(Video.class)
    .where(Video_Table.db_id.eq(cursor.getLong(index_video_db_id)))
    .querySingle();
    } else {
      model.video = null;
    }
    model.title = cursor.getStringOrDefault("title");
    model.dek = cursor.getStringOrDefault("dek");
    model.promotional_text = cursor.getStringOrDefault("promotional_text");
    model.cta_text = cursor.getStringOrDefault("cta_text");
    model.cta_url = cursor.getStringOrDefault("cta_url");
    int index_home_app_lede_db_id = cursor.getColumnIndex("home_app_lede_db_id");
    if (index_home_app_lede_db_id != -1 && !cursor.isNull(index_home_app_lede_db_id)) {
      model.home_app_lede = SQLite.select()
    .from(BaseViceImageModel.class)
    .where(BaseViceImageModel_Table.db_id.eq(cursor.getLong(index_home_app_lede_db_id)))
    .querySingle();
    } else {
      model.home_app_lede = null;
    }
    int index_show_web_lede_db_id = cursor.getColumnIndex("show_web_lede_db_id");
    if (index_show_web_lede_db_id != -1 && !cursor.isNull(index_show_web_lede_db_id)) {
      model.show_web_lede = SQLite.select()
    .from(BaseViceImageModel.class)
    .where(BaseViceImageModel_Table.db_id.eq(cursor.getLong(index_show_web_lede_db_id)))
    .querySingle();
    } else {
      model.show_web_lede = null;
    }
  }

  @Override
  public final boolean exists(ShowStateEventModel model, DatabaseWrapper wrapper) {
    // A db_id of 0 or less marks a model that was never saved, so the count query is skipped. For
    // example, a fresh model with db_id 0 returns false without touching the database.
    return model.db_id > 0 && SQLite.selectCountOf()
    .from(ShowStateEventModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ShowStateEventModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only db_id identifies a row here; the unique id column plays no part in update, delete or
    // exists matching.
    clause.and(db_id.eq(model.db_id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "db_id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes db_id, for saving a model whose key is already set; bindToStatement fills it.
    return "INSERT INTO `ShowStateEventModel`(`db_id`,`last_updated`,`id`,`event_id`,`locale_id`,`site_id`,`start_time`,`end_time`,`event_type`,`video_db_id`,`title`,`dek`,`promotional_text`,`cta_text`,`cta_url`,`home_app_lede_db_id`,`show_web_lede_db_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ShowStateEventModel` WHERE `db_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits db_id so SQLite's AUTOINCREMENT chooses it; bindToInsertStatement with start 0 fills
    // it.
    return "INSERT INTO `ShowStateEventModel`(`last_updated`,`id`,`event_id`,`locale_id`,`site_id`,`start_time`,`end_time`,`event_type`,`video_db_id`,`title`,`dek`,`promotional_text`,`cta_text`,`cta_url`,`home_app_lede_db_id`,`show_web_lede_db_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, matching the quoting used in every SQL string here.
    return "`ShowStateEventModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ShowStateEventModel` SET `last_updated`=?,`db_id`=?,`id`=?,`event_id`=?,`locale_id`=?,`site_id`=?,`start_time`=?,`end_time`=?,`event_type`=?,`video_db_id`=?,`title`=?,`dek`=?,`promotional_text`=?,`cta_text`=?,`cta_url`=?,`home_app_lede_db_id`=?,`show_web_lede_db_id`=? WHERE `db_id`=?";
  }
}
