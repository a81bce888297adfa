/*
 * Maps ShowStateEventModel objects to rows of the ShowStateEventModel SQLite table and back, for
 * DBFlow. Writes go through three methods: bindToStatement fills the prepared INSERT,
 * bindToContentValues fills a full row, and bindToInsertValues fills an insert built from
 * ContentValues. All three write the same sixteen non-key columns, and only bindToContentValues
 * adds db_id. loadFromCursor does the reverse: it fills a model from a cursor row and fetches the
 * Video and BaseViceImageModel rows its foreign keys point at. db_id is the auto-increment key
 * shared by exists, the primary where clause and updateAutoIncrement, which stores the key SQLite
 * assigns after an insert.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class ShowStateEventModel$Adapter extends ModelAdapter<ShowStateEventModel> {
  @Override
  public Class<ShowStateEventModel> getModelClass() {
    return ShowStateEventModel.class;
  }

  @Override
  public String getTableName() {
    return "ShowStateEventModel";
  }

  @Override
  protected final String getInsertStatementQuery() {
    // db_id is left out so SQLite assigns it through AUTOINCREMENT. The placeholder order here is
    // the binding order used in bindToStatement, so adding a column means changing both together.
    // The upper-case names match the lower-case columns of getCreationQuery because SQLite column
    // names are case-insensitive.
    return "INSERT INTO `ShowStateEventModel` (`LAST_UPDATED`, `ID`, `EVENT_ID`, `LOCALE_ID`, `SITE_ID`, `START_TIME`, `END_TIME`, `EVENT_TYPE`, `video_id`, `TITLE`, `DEK`, `PROMOTIONAL_TEXT`, `CTA_TEXT`, `CTA_URL`, `live_app_lede_id`, `show_web_lede_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public void bindToStatement(final SQLiteStatement statement, final ShowStateEventModel model) {
    // last_updated, start_time and end_time are bound with bindLong and have no NULL branch. Slots
    // 2 to 16 follow the column list of getInsertStatementQuery one to one.
    statement.bindLong(1,model.last_updated);
    if (model.id != null) {
      statement.bindString(2,model.id);
    } else {
      statement.bindNull(2);
    }
    if (model.event_id != null) {
      statement.bindString(3,model.event_id);
    } else {
      statement.bindNull(3);
    }
    if (model.locale_id != null) {
      statement.bindString(4,model.locale_id);
    } else {
      statement.bindNull(4);
    }
    if (model.site_id != null) {
      statement.bindString(5,model.site_id);
    } else {
      statement.bindNull(5);
    }
    statement.bindLong(6,model.start_time);
    statement.bindLong(7,model.end_time);
    if (model.event_type != null) {
      statement.bindString(8,model.event_type);
    } else {
      statement.bindNull(8);
    }
    // Only the related object's db_id is written, as the video_id key. The Video itself is not
    // saved by this method, and a missing video binds NULL.
    if (model.video != null) {
      if (Long.valueOf(model.video.db_id) != null) {
        statement.bindLong(9,Long.valueOf(model.video.db_id));
      } else {
        statement.bindNull(9);
      }
    } else {
      statement.bindNull(9);
    }
    if (model.title != null) {
      statement.bindString(10,model.title);
    } else {
      statement.bindNull(10);
    }
    if (model.dek != null) {
      statement.bindString(11,model.dek);
    } else {
      statement.bindNull(11);
    }
    if (model.promotional_text != null) {
      statement.bindString(12,model.promotional_text);
    } else {
      statement.bindNull(12);
    }
    if (model.cta_text != null) {
      statement.bindString(13,model.cta_text);
    } else {
      statement.bindNull(13);
    }
    if (model.cta_url != null) {
      statement.bindString(14,model.cta_url);
    } else {
      statement.bindNull(14);
    }
    // The home_app_lede field is written to the live_app_lede_id column, so the field and column
    // names differ here. loadFromCursor reads it back under the same pairing.
    if (model.home_app_lede != null) {
      if (Long.valueOf(model.home_app_lede.db_id) != null) {
        statement.bindLong(15,Long.valueOf(model.home_app_lede.db_id));
      } else {
        statement.bindNull(15);
      }
    } else {
      statement.bindNull(15);
    }
    if (model.show_web_lede != null) {
      if (Long.valueOf(model.show_web_lede.db_id) != null) {
        statement.bindLong(16,Long.valueOf(model.show_web_lede.db_id));
      } else {
        statement.bindNull(16);
      }
    } else {
      statement.bindNull(16);
    }
  }

  @Override
  public void bindToContentValues(final ContentValues contentValues, final ShowStateEventModel model) {
    // Unlike the two insert bindings, this one includes db_id, so the values carry the row's key.
    // The keys are the lower-case column names from getCreationQuery.
    contentValues.put("last_updated",model.last_updated);
    contentValues.put("db_id",model.db_id);
    if (model.id != null) {
      contentValues.put("id",model.id);
    } else {
      contentValues.putNull("id");
    }
    if (model.event_id != null) {
      contentValues.put("event_id",model.event_id);
    } else {
      contentValues.putNull("event_id");
    }
    if (model.locale_id != null) {
      contentValues.put("locale_id",model.locale_id);
    } else {
      contentValues.putNull("locale_id");
    }
    if (model.site_id != null) {
      contentValues.put("site_id",model.site_id);
    } else {
      contentValues.putNull("site_id");
    }
    contentValues.put("start_time",model.start_time);
    contentValues.put("end_time",model.end_time);
    if (model.event_type != null) {
      contentValues.put("event_type",model.event_type);
    } else {
      contentValues.putNull("event_type");
    }
    if (model.video != null) {
      if (Long.valueOf(model.video.db_id) != null) {
        contentValues.put("video_id",Long.valueOf(model.video.db_id));
      } else {
        contentValues.putNull("video_id");
      }
    } else {
      contentValues.putNull("video_id");
    }
    if (model.title != null) {
      contentValues.put("title",model.title);
    } else {
      contentValues.putNull("title");
    }
    if (model.dek != null) {
      contentValues.put("dek",model.dek);
    } else {
      contentValues.putNull("dek");
    }
    if (model.promotional_text != null) {
      contentValues.put("promotional_text",model.promotional_text);
    } else {
      contentValues.putNull("promotional_text");
    }
    if (model.cta_text != null) {
      contentValues.put("cta_text",model.cta_text);
    } else {
      contentValues.putNull("cta_text");
    }
    if (model.cta_url != null) {
      contentValues.put("cta_url",model.cta_url);
    } else {
      contentValues.putNull("cta_url");
    }
    if (model.home_app_lede != null) {
      if (Long.valueOf(model.home_app_lede.db_id) != null) {
        contentValues.put("live_app_lede_id",Long.valueOf(model.home_app_lede.db_id));
      } else {
        contentValues.putNull("live_app_lede_id");
      }
    } else {
      contentValues.putNull("live_app_lede_id");
    }
    if (model.show_web_lede != null) {
      if (Long.valueOf(model.show_web_lede.db_id) != null) {
        contentValues.put("show_web_lede_id",Long.valueOf(model.show_web_lede.db_id));
      } else {
        contentValues.putNull("show_web_lede_id");
      }
    } else {
      contentValues.putNull("show_web_lede_id");
    }
  }

  @Override
  public void bindToInsertValues(ContentValues values, ShowStateEventModel model) {
    // Same values as bindToContentValues minus db_id, so SQLite assigns the key when the row is
    // inserted.
    values.put("last_updated",model.last_updated);
    if (model.id != null) {
      values.put("id",model.id);
    } else {
      values.putNull("id");
    }
    if (model.event_id != null) {
      values.put("event_id",model.event_id);
    } else {
      values.putNull("event_id");
    }
    if (model.locale_id != null) {
      values.put("locale_id",model.locale_id);
    } else {
      values.putNull("locale_id");
    }
    if (model.site_id != null) {
      values.put("site_id",model.site_id);
    } else {
      values.putNull("site_id");
    }
    values.put("start_time",model.start_time);
    values.put("end_time",model.end_time);
    if (model.event_type != null) {
      values.put("event_type",model.event_type);
    } else {
      values.putNull("event_type");
    }
    if (model.video != null) {
      if (Long.valueOf(model.video.db_id) != null) {
        values.put("video_id",Long.valueOf(model.video.db_id));
      } else {
        values.putNull("video_id");
      }
    } else {
      values.putNull("video_id");
    }
    if (model.title != null) {
      values.put("title",model.title);
    } else {
      values.putNull("title");
    }
    if (model.dek != null) {
      values.put("dek",model.dek);
    } else {
      values.putNull("dek");
    }
    if (model.promotional_text != null) {
      values.put("promotional_text",model.promotional_text);
    } else {
      values.putNull("promotional_text");
    }
    if (model.cta_text != null) {
      values.put("cta_text",model.cta_text);
    } else {
      values.putNull("cta_text");
    }
    if (model.cta_url != null) {
      values.put("cta_url",model.cta_url);
    } else {
      values.putNull("cta_url");
    }
    if (model.home_app_lede != null) {
      if (Long.valueOf(model.home_app_lede.db_id) != null) {
        values.put("live_app_lede_id",Long.valueOf(model.home_app_lede.db_id));
      } else {
        values.putNull("live_app_lede_id");
      }
    } else {
      values.putNull("live_app_lede_id");
    }
    if (model.show_web_lede != null) {
      if (Long.valueOf(model.show_web_lede.db_id) != null) {
        values.put("show_web_lede_id",Long.valueOf(model.show_web_lede.db_id));
      } else {
        values.putNull("show_web_lede_id");
      }
    } else {
      values.putNull("show_web_lede_id");
    }
  }

  @Override
  public boolean exists(ShowStateEventModel model) {
     // A model counts as stored only once db_id is positive. A fresh model with db_id 0 is treated
     // as new, while one with db_id 7 is treated as already in the table.
     return model.db_id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, ShowStateEventModel model) {
    // getColumnIndex returns -1 when the cursor lacks a column. A query that selects only some
    // columns therefore leaves the model's other fields unchanged.
    int index_LAST_UPDATED = cursor.getColumnIndex("last_updated");
    if(index_LAST_UPDATED != -1) {
      model.last_updated = cursor.getLong(index_LAST_UPDATED) ;
    }
    int index_DB_ID = cursor.getColumnIndex("db_id");
    if(index_DB_ID != -1) {
      model.db_id = cursor.getLong(index_DB_ID) ;
    }
    int index_ID = cursor.getColumnIndex("id");
    if(index_ID != -1) {
      // String columns check isNull first, so a stored NULL becomes a null field rather than a
      // string.
      if(cursor.isNull(index_ID)) {
        model.id = null;
      } else {
        model.id = cursor.getString(index_ID) ;
      }
    }
    int index_EVENT_ID = cursor.getColumnIndex("event_id");
    if(index_EVENT_ID != -1) {
      if(cursor.isNull(index_EVENT_ID)) {
        model.event_id = null;
      } else {
        model.event_id = cursor.getString(index_EVENT_ID) ;
      }
    }
    int index_LOCALE_ID = cursor.getColumnIndex("locale_id");
    if(index_LOCALE_ID != -1) {
      if(cursor.isNull(index_LOCALE_ID)) {
        model.locale_id = null;
      } else {
        model.locale_id = cursor.getString(index_LOCALE_ID) ;
      }
    }
    int index_SITE_ID = cursor.getColumnIndex("site_id");
    if(index_SITE_ID != -1) {
      if(cursor.isNull(index_SITE_ID)) {
        model.site_id = null;
      } else {
        model.site_id = cursor.getString(index_SITE_ID) ;
      }
    }
    int index_START_TIME = cursor.getColumnIndex("start_time");
    if(index_START_TIME != -1) {
      model.start_time = cursor.getLong(index_START_TIME) ;
    }
    int index_END_TIME = cursor.getColumnIndex("end_time");
    if(index_END_TIME != -1) {
      model.end_time = cursor.getLong(index_END_TIME) ;
    }
    int index_EVENT_TYPE = cursor.getColumnIndex("event_type");
    if(index_EVENT_TYPE != -1) {
      if(cursor.isNull(index_EVENT_TYPE)) {
        model.event_type = null;
      } else {
        model.event_type = cursor.getString(index_EVENT_TYPE) ;
      }
    }
    int index_video_id = cursor.getColumnIndex("video_id");
    // A NULL or absent video_id leaves model.video as it was rather than clearing it. Otherwise a
    // separate query fetches the Video whose db_id matches. Loading one row can therefore cost up
    // to three extra queries, one per foreign key.
    if(index_video_id != -1 && !cursor.isNull(index_video_id)) {

      model.video = (Video) new Select().from(Video.class).where().and(Condition.column("db_id").is(cursor.getLong(index_video_id))).querySingle();
    }
    int index_TITLE = cursor.getColumnIndex("title");
    if(index_TITLE != -1) {
      if(cursor.isNull(index_TITLE)) {
        model.title = null;
      } else {
        model.title = cursor.getString(index_TITLE) ;
      }
    }
    int index_DEK = cursor.getColumnIndex("dek");
    if(index_DEK != -1) {
      if(cursor.isNull(index_DEK)) {
        model.dek = null;
      } else {
        model.dek = cursor.getString(index_DEK) ;
      }
    }
    int index_PROMOTIONAL_TEXT = cursor.getColumnIndex("promotional_text");
    if(index_PROMOTIONAL_TEXT != -1) {
      if(cursor.isNull(index_PROMOTIONAL_TEXT)) {
        model.promotional_text = null;
      } else {
        model.promotional_text = cursor.getString(index_PROMOTIONAL_TEXT) ;
      }
    }
    int index_CTA_TEXT = cursor.getColumnIndex("cta_text");
    if(index_CTA_TEXT != -1) {
      if(cursor.isNull(index_CTA_TEXT)) {
        model.cta_text = null;
      } else {
        model.cta_text = cursor.getString(index_CTA_TEXT) ;
      }
    }
    int index_CTA_URL = cursor.getColumnIndex("cta_url");
    if(index_CTA_URL != -1) {
      if(cursor.isNull(index_CTA_URL)) {
        model.cta_url = null;
      } else {
        model.cta_url = cursor.getString(index_CTA_URL) ;
      }
    }
    int index_live_app_lede_id = cursor.getColumnIndex("live_app_lede_id");
    if(index_live_app_lede_id != -1 && !cursor.isNull(index_live_app_lede_id)) {

      // The live_app_lede_id column fills the home_app_lede field. Both lede keys look up rows of
      // the same BaseViceImageModel table.
      model.home_app_lede = (BaseViceImageModel) new Select().from(BaseViceImageModel.class).where().and(Condition.column("db_id").is(cursor.getLong(index_live_app_lede_id))).querySingle();
    }
    int index_show_web_lede_id = cursor.getColumnIndex("show_web_lede_id");
    if(index_show_web_lede_id != -1 && !cursor.isNull(index_show_web_lede_id)) {

      model.show_web_lede = (BaseViceImageModel) new Select().from(BaseViceImageModel.class).where().and(Condition.column("db_id").is(cursor.getLong(index_show_web_lede_id))).querySingle();
    }
  }

  @Override
  public void updateAutoIncrement(ShowStateEventModel model, long id) {
    // Called with the row id SQLite returned after an insert. Storing it makes exists true for the
    // model from then on when the id is positive.
    model.db_id = id;
  }

  @Override
  public  long getAutoIncrementingId(ShowStateEventModel model) {
    return model.db_id;
  }

  @Override
  public  String getAutoIncrementingColumnName() {
    return "db_id";
  }

  @Override
  public  ConditionQueryBuilder<ShowStateEventModel> getPrimaryModelWhere(ShowStateEventModel model) {
    // Matches the single row whose db_id equals the model's. With db_id 0 it matches no row
    // written through AUTOINCREMENT, since those keys start at 1.
    return new ConditionQueryBuilder<>(ShowStateEventModel.class, Condition.column("db_id").is(model.db_id));
  }

  @Override
  public  ConditionQueryBuilder<ShowStateEventModel> createPrimaryModelWhere() {
    // Builds the same db_id condition without a model, passing the text ? as the value.
    return new ConditionQueryBuilder<>(ShowStateEventModel.class, Condition.column("db_id").is("?"));
  }

  @Override
  public String getCreationQuery() {
    // The three %1s slots take, in order, the Video table name and then the BaseViceImageModel
    // table name twice, one per foreign key. id is UNIQUE ON CONFLICT REPLACE: inserting a model
    // whose id is already stored deletes the old row and inserts a new one with a new db_id.
    // References to the old db_id then match no row.
    return String.format("CREATE TABLE IF NOT EXISTS `ShowStateEventModel`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `event_id` TEXT, `locale_id` TEXT, `site_id` TEXT, `start_time` INTEGER, `end_time` INTEGER, `event_type` TEXT,  `video_id` INTEGER, `title` TEXT, `dek` TEXT, `promotional_text` TEXT, `cta_text` TEXT, `cta_url` TEXT,  `live_app_lede_id` INTEGER,  `show_web_lede_id` INTEGER, FOREIGN KEY(`video_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`live_app_lede_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`show_web_lede_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );",FlowManager.getTableName(Video.class),
      FlowManager.getTableName(BaseViceImageModel.class),
      FlowManager.getTableName(BaseViceImageModel.class));
  }

  @Override
  public final ShowStateEventModel newInstance() {
    return new ShowStateEventModel();
  }
}
