/*
 * Does the same table mapping as the adapter, but for DBFlow model containers, which hold a
 * ShowStateEventModel's values under string keys instead of in fields. The map built in the
 * constructor tells callers which Java type each key holds. The bind methods read those keys to
 * fill a prepared statement or ContentValues in the adapter's column order. loadFromCursor goes
 * the other way, putting cursor values into the container, and toModel turns a filled container
 * into a ShowStateEventModel. Related objects live under the keys video, home_app_lede and
 * show_web_lede, and are reached through nested containers whose db_id supplies the foreign key.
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

public final class ShowStateEventModel$Container extends ModelContainerAdapter<ShowStateEventModel> {
  /**
   * Keyed by field name, not column name. The foreign keys appear as video, home_app_lede and
   * show_web_lede, the names the bind methods read, not as video_id or the lede _id columns.
   */
  private final Map<String, Class<?>> columnMap = new HashMap<>();

  /**
   * Fills columnMap once per instance. Numeric columns are registered as the primitive long.class,
   * even though the bind methods cast the stored values to the boxed Long.
   */
  public ShowStateEventModel$Container() {
    columnMap.put("last_updated", long.class);
    columnMap.put("db_id", long.class);
    columnMap.put("id", String.class);
    columnMap.put("event_id", String.class);
    columnMap.put("locale_id", String.class);
    columnMap.put("site_id", String.class);
    columnMap.put("start_time", long.class);
    columnMap.put("end_time", long.class);
    columnMap.put("event_type", String.class);
    columnMap.put("video", Video.class);
    columnMap.put("title", String.class);
    columnMap.put("dek", String.class);
    columnMap.put("promotional_text", String.class);
    columnMap.put("cta_text", String.class);
    columnMap.put("cta_url", String.class);
    columnMap.put("home_app_lede", BaseViceImageModel.class);
    columnMap.put("show_web_lede", BaseViceImageModel.class);
  }

  @Override
  public final Class<?> getClassForColumn(String columnName) {
    // Returns null for any name not registered in the constructor, such as the column name
    // video_id.
    return columnMap.get(columnName);
  }

  @Override
  public Class<ShowStateEventModel> getModelClass() {
    return ShowStateEventModel.class;
  }

  @Override
  public String getTableName() {
    return "ShowStateEventModel";
  }

  /**
   * Fills the sixteen INSERT placeholders from the container's keys, in the order of the adapter's
   * insert query.
   */
  @Override
  public void bindToStatement(final SQLiteStatement statement, final ModelContainer<ShowStateEventModel, ?> modelContainer) {
    // Every value comes back as an Object and is cast, so a numeric key must hold a Long; an
    // Integer stored under last_updated would throw ClassCastException here. Unlike the adapter, a
    // missing numeric value binds NULL, because the container can lack the key.
    Long modellast_updated = (Long) modelContainer.getValue("last_updated");
    if (modellast_updated != null) {
      statement.bindLong(1,(Long)modellast_updated);
    } else {
      statement.bindNull(1);
    }
    String modelid = (String) modelContainer.getValue("id");
    if (modelid != null) {
      statement.bindString(2,(String)modelid);
    } else {
      statement.bindNull(2);
    }
    String modelevent_id = (String) modelContainer.getValue("event_id");
    if (modelevent_id != null) {
      statement.bindString(3,(String)modelevent_id);
    } else {
      statement.bindNull(3);
    }
    String modellocale_id = (String) modelContainer.getValue("locale_id");
    if (modellocale_id != null) {
      statement.bindString(4,(String)modellocale_id);
    } else {
      statement.bindNull(4);
    }
    String modelsite_id = (String) modelContainer.getValue("site_id");
    if (modelsite_id != null) {
      statement.bindString(5,(String)modelsite_id);
    } else {
      statement.bindNull(5);
    }
    // start_time and end_time follow the same rule: a container without start_time stores NULL in
    // slot 6.
    Long modelstart_time = (Long) modelContainer.getValue("start_time");
    if (modelstart_time != null) {
      statement.bindLong(6,(Long)modelstart_time);
    } else {
      statement.bindNull(6);
    }
    Long modelend_time = (Long) modelContainer.getValue("end_time");
    if (modelend_time != null) {
      statement.bindLong(7,(Long)modelend_time);
    } else {
      statement.bindNull(7);
    }
    String modelevent_type = (String) modelContainer.getValue("event_type");
    if (modelevent_type != null) {
      statement.bindString(8,(String)modelevent_type);
    } else {
      statement.bindNull(8);
    }
    // getInstance wraps whatever is stored under video in a container for Video so its db_id can
    // be read. That Long goes into slot 9 as video_id, and a nested container without db_id binds
    // NULL.
    ModelContainer modelContainervideo = modelContainer.getInstance(modelContainer.getValue("video"), Video.class);
    if (modelContainervideo.getValue("db_id") != null) {
      // The nested db_id must be a Long for this cast to succeed.
      statement.bindLong(9,(Long)modelContainervideo.getValue("db_id"));
    } else {
      statement.bindNull(9);
    }
    String modeltitle = (String) modelContainer.getValue("title");
    if (modeltitle != null) {
      statement.bindString(10,(String)modeltitle);
    } else {
      statement.bindNull(10);
    }
    String modeldek = (String) modelContainer.getValue("dek");
    if (modeldek != null) {
      statement.bindString(11,(String)modeldek);
    } else {
      statement.bindNull(11);
    }
    String modelpromotional_text = (String) modelContainer.getValue("promotional_text");
    if (modelpromotional_text != null) {
      statement.bindString(12,(String)modelpromotional_text);
    } else {
      statement.bindNull(12);
    }
    String modelcta_text = (String) modelContainer.getValue("cta_text");
    if (modelcta_text != null) {
      statement.bindString(13,(String)modelcta_text);
    } else {
      statement.bindNull(13);
    }
    String modelcta_url = (String) modelContainer.getValue("cta_url");
    if (modelcta_url != null) {
      statement.bindString(14,(String)modelcta_url);
    } else {
      statement.bindNull(14);
    }
    // The home_app_lede value supplies live_app_lede_id in slot 15, matching the adapter's
    // pairing.
    ModelContainer modelContainerhome_app_lede = modelContainer.getInstance(modelContainer.getValue("home_app_lede"), BaseViceImageModel.class);
    if (modelContainerhome_app_lede.getValue("db_id") != null) {
      statement.bindLong(15,(Long)modelContainerhome_app_lede.getValue("db_id"));
    } else {
      statement.bindNull(15);
    }
    ModelContainer modelContainershow_web_lede = modelContainer.getInstance(modelContainer.getValue("show_web_lede"), BaseViceImageModel.class);
    if (modelContainershow_web_lede.getValue("db_id") != null) {
      statement.bindLong(16,(Long)modelContainershow_web_lede.getValue("db_id"));
    } else {
      statement.bindNull(16);
    }
  }

  /**
   * Fills values for a whole row, keyed by lower-case column name, including the db_id key.
   */
  @Override
  public void bindToContentValues(final ContentValues contentValues, final ModelContainer<ShowStateEventModel, ?> modelContainer) {
    Long modellast_updated = (Long) modelContainer.getValue("last_updated");
    if (modellast_updated != null) {
      contentValues.put("last_updated",(Long)modellast_updated);
    } else {
      contentValues.putNull("last_updated");
    }
    // Writing db_id lets the values target an existing row. A container that never received a key
    // puts NULL here.
    Long modeldb_id = (Long) modelContainer.getValue("db_id");
    if (modeldb_id != null) {
      contentValues.put("db_id",(Long)modeldb_id);
    } else {
      contentValues.putNull("db_id");
    }
    String modelid = (String) modelContainer.getValue("id");
    if (modelid != null) {
      contentValues.put("id",(String)modelid);
    } else {
      contentValues.putNull("id");
    }
    String modelevent_id = (String) modelContainer.getValue("event_id");
    if (modelevent_id != null) {
      contentValues.put("event_id",(String)modelevent_id);
    } else {
      contentValues.putNull("event_id");
    }
    String modellocale_id = (String) modelContainer.getValue("locale_id");
    if (modellocale_id != null) {
      contentValues.put("locale_id",(String)modellocale_id);
    } else {
      contentValues.putNull("locale_id");
    }
    String modelsite_id = (String) modelContainer.getValue("site_id");
    if (modelsite_id != null) {
      contentValues.put("site_id",(String)modelsite_id);
    } else {
      contentValues.putNull("site_id");
    }
    Long modelstart_time = (Long) modelContainer.getValue("start_time");
    if (modelstart_time != null) {
      contentValues.put("start_time",(Long)modelstart_time);
    } else {
      contentValues.putNull("start_time");
    }
    Long modelend_time = (Long) modelContainer.getValue("end_time");
    if (modelend_time != null) {
      contentValues.put("end_time",(Long)modelend_time);
    } else {
      contentValues.putNull("end_time");
    }
    String modelevent_type = (String) modelContainer.getValue("event_type");
    if (modelevent_type != null) {
      contentValues.put("event_type",(String)modelevent_type);
    } else {
      contentValues.putNull("event_type");
    }
    ModelContainer modelContainervideo = modelContainer.getInstance(modelContainer.getValue("video"), Video.class);
    if (modelContainervideo.getValue("db_id") != null) {
      contentValues.put("video_id",(Long)modelContainervideo.getValue("db_id"));
    } else {
      contentValues.putNull("video_id");
    }
    String modeltitle = (String) modelContainer.getValue("title");
    if (modeltitle != null) {
      contentValues.put("title",(String)modeltitle);
    } else {
      contentValues.putNull("title");
    }
    String modeldek = (String) modelContainer.getValue("dek");
    if (modeldek != null) {
      contentValues.put("dek",(String)modeldek);
    } else {
      contentValues.putNull("dek");
    }
    String modelpromotional_text = (String) modelContainer.getValue("promotional_text");
    if (modelpromotional_text != null) {
      contentValues.put("promotional_text",(String)modelpromotional_text);
    } else {
      contentValues.putNull("promotional_text");
    }
    String modelcta_text = (String) modelContainer.getValue("cta_text");
    if (modelcta_text != null) {
      contentValues.put("cta_text",(String)modelcta_text);
    } else {
      contentValues.putNull("cta_text");
    }
    String modelcta_url = (String) modelContainer.getValue("cta_url");
    if (modelcta_url != null) {
      contentValues.put("cta_url",(String)modelcta_url);
    } else {
      contentValues.putNull("cta_url");
    }
    // home_app_lede supplies live_app_lede_id here too, as in each of the three bind methods of
    // this class.
    ModelContainer modelContainerhome_app_lede = modelContainer.getInstance(modelContainer.getValue("home_app_lede"), BaseViceImageModel.class);
    if (modelContainerhome_app_lede.getValue("db_id") != null) {
      contentValues.put("live_app_lede_id",(Long)modelContainerhome_app_lede.getValue("db_id"));
    } else {
      contentValues.putNull("live_app_lede_id");
    }
    ModelContainer modelContainershow_web_lede = modelContainer.getInstance(modelContainer.getValue("show_web_lede"), BaseViceImageModel.class);
    if (modelContainershow_web_lede.getValue("db_id") != null) {
      contentValues.put("show_web_lede_id",(Long)modelContainershow_web_lede.getValue("db_id"));
    } else {
      contentValues.putNull("show_web_lede_id");
    }
  }

  /**
   * Builds the ContentValues used for an insert from the container.
   */
  @Override
  public void bindToInsertValues(ContentValues values, ModelContainer<ShowStateEventModel, ?> modelContainer) {
    // db_id is left out so the insert receives a key from AUTOINCREMENT, which updateAutoIncrement
    // later puts back into the container.
    Long modellast_updated = (Long) modelContainer.getValue("last_updated");
    if (modellast_updated != null) {
      values.put("last_updated",(Long)modellast_updated);
    } else {
      values.putNull("last_updated");
    }
    String modelid = (String) modelContainer.getValue("id");
    if (modelid != null) {
      values.put("id",(String)modelid);
    } else {
      values.putNull("id");
    }
    String modelevent_id = (String) modelContainer.getValue("event_id");
    if (modelevent_id != null) {
      values.put("event_id",(String)modelevent_id);
    } else {
      values.putNull("event_id");
    }
    String modellocale_id = (String) modelContainer.getValue("locale_id");
    if (modellocale_id != null) {
      values.put("locale_id",(String)modellocale_id);
    } else {
      values.putNull("locale_id");
    }
    String modelsite_id = (String) modelContainer.getValue("site_id");
    if (modelsite_id != null) {
      values.put("site_id",(String)modelsite_id);
    } else {
      values.putNull("site_id");
    }
    Long modelstart_time = (Long) modelContainer.getValue("start_time");
    if (modelstart_time != null) {
      values.put("start_time",(Long)modelstart_time);
    } else {
      values.putNull("start_time");
    }
    Long modelend_time = (Long) modelContainer.getValue("end_time");
    if (modelend_time != null) {
      values.put("end_time",(Long)modelend_time);
    } else {
      values.putNull("end_time");
    }
    String modelevent_type = (String) modelContainer.getValue("event_type");
    if (modelevent_type != null) {
      values.put("event_type",(String)modelevent_type);
    } else {
      values.putNull("event_type");
    }
    // The three foreign keys are read from nested containers exactly as in bindToStatement.
    ModelContainer modelContainervideo = modelContainer.getInstance(modelContainer.getValue("video"), Video.class);
    if (modelContainervideo.getValue("db_id") != null) {
      values.put("video_id",(Long)modelContainervideo.getValue("db_id"));
    } else {
      values.putNull("video_id");
    }
    String modeltitle = (String) modelContainer.getValue("title");
    if (modeltitle != null) {
      values.put("title",(String)modeltitle);
    } else {
      values.putNull("title");
    }
    String modeldek = (String) modelContainer.getValue("dek");
    if (modeldek != null) {
      values.put("dek",(String)modeldek);
    } else {
      values.putNull("dek");
    }
    String modelpromotional_text = (String) modelContainer.getValue("promotional_text");
    if (modelpromotional_text != null) {
      values.put("promotional_text",(String)modelpromotional_text);
    } else {
      values.putNull("promotional_text");
    }
    String modelcta_text = (String) modelContainer.getValue("cta_text");
    if (modelcta_text != null) {
      values.put("cta_text",(String)modelcta_text);
    } else {
      values.putNull("cta_text");
    }
    String modelcta_url = (String) modelContainer.getValue("cta_url");
    if (modelcta_url != null) {
      values.put("cta_url",(String)modelcta_url);
    } else {
      values.putNull("cta_url");
    }
    ModelContainer modelContainerhome_app_lede = modelContainer.getInstance(modelContainer.getValue("home_app_lede"), BaseViceImageModel.class);
    if (modelContainerhome_app_lede.getValue("db_id") != null) {
      values.put("live_app_lede_id",(Long)modelContainerhome_app_lede.getValue("db_id"));
    } else {
      values.putNull("live_app_lede_id");
    }
    ModelContainer modelContainershow_web_lede = modelContainer.getInstance(modelContainer.getValue("show_web_lede"), BaseViceImageModel.class);
    if (modelContainershow_web_lede.getValue("db_id") != null) {
      values.put("show_web_lede_id",(Long)modelContainershow_web_lede.getValue("db_id"));
    } else {
      values.putNull("show_web_lede_id");
    }
  }

  @Override
  public boolean exists(ModelContainer<ShowStateEventModel, ?> modelContainer) {
     // A missing db_id means the row is not saved. A positive value means the row is saved.
     return modelContainer.getValue("db_id") != null && ((Long)modelContainer.getValue("db_id")) > 0;
  }

  @Override
  public  ConditionQueryBuilder<ShowStateEventModel> getPrimaryModelWhere(ModelContainer<ShowStateEventModel, ?> modelContainer) {
    // The condition uses whatever object is stored under db_id. It matches the saved row only
    // after db_id has been set, either by loadFromCursor or by updateAutoIncrement.
    return new ConditionQueryBuilder<>(ShowStateEventModel.class, Condition.column("db_id").is(modelContainer.getValue("db_id")));
  }

  /**
   * Copies each present value from the container into a new ShowStateEventModel.
   */
  @Override
  public ShowStateEventModel toModel(ModelContainer<ShowStateEventModel, ?> modelContainer) {
    // Starts from a fresh instance, so a key that is absent or null leaves that field as the new
    // instance sets it. For example, a container without end_time yields a model whose end_time is
    // whatever the constructor gives.
    ShowStateEventModel model = new ShowStateEventModel();
    Object valuelast_updated = modelContainer.getValue("last_updated");
    if (valuelast_updated != null) {
      // The value must be a Long; any other type throws ClassCastException at the cast.
      model.last_updated = (Long) valuelast_updated;
    }
    Object valuedb_id = modelContainer.getValue("db_id");
    if (valuedb_id != null) {
      model.db_id = (Long) valuedb_id;
    }
    Object valueid = modelContainer.getValue("id");
    if (valueid != null) {
      model.id = (String) valueid;
    }
    Object valueevent_id = modelContainer.getValue("event_id");
    if (valueevent_id != null) {
      model.event_id = (String) valueevent_id;
    }
    Object valuelocale_id = modelContainer.getValue("locale_id");
    if (valuelocale_id != null) {
      model.locale_id = (String) valuelocale_id;
    }
    Object valuesite_id = modelContainer.getValue("site_id");
    if (valuesite_id != null) {
      model.site_id = (String) valuesite_id;
    }
    Object valuestart_time = modelContainer.getValue("start_time");
    if (valuestart_time != null) {
      model.start_time = (Long) valuestart_time;
    }
    Object valueend_time = modelContainer.getValue("end_time");
    if (valueend_time != null) {
      model.end_time = (Long) valueend_time;
    }
    Object valueevent_type = modelContainer.getValue("event_type");
    if (valueevent_type != null) {
      model.event_type = (String) valueevent_type;
    }
    // Related objects go through a nested container and its toModel rather than a direct cast.
    // This is because loadFromCursor stores them as container data holding only db_id.
    model.video = (Video) modelContainer.getInstance(modelContainer.getValue("video"), Video.class).toModel();
    Object valuetitle = modelContainer.getValue("title");
    if (valuetitle != null) {
      model.title = (String) valuetitle;
    }
    Object valuedek = modelContainer.getValue("dek");
    if (valuedek != null) {
      model.dek = (String) valuedek;
    }
    Object valuepromotional_text = modelContainer.getValue("promotional_text");
    if (valuepromotional_text != null) {
      model.promotional_text = (String) valuepromotional_text;
    }
    Object valuecta_text = modelContainer.getValue("cta_text");
    if (valuecta_text != null) {
      model.cta_text = (String) valuecta_text;
    }
    Object valuecta_url = modelContainer.getValue("cta_url");
    if (valuecta_url != null) {
      model.cta_url = (String) valuecta_url;
    }
    // Both lede fields are built from BaseViceImageModel containers in the same way as video.
    model.home_app_lede = (BaseViceImageModel) modelContainer.getInstance(modelContainer.getValue("home_app_lede"), BaseViceImageModel.class).toModel();
    model.show_web_lede = (BaseViceImageModel) modelContainer.getInstance(modelContainer.getValue("show_web_lede"), BaseViceImageModel.class).toModel();
    return model;
  }

  /**
   * Fills the container from the cursor's current row, so the cursor must already be positioned on
   * a row.
   */
  @Override
  public void loadFromCursor(Cursor cursor, ModelContainer<ShowStateEventModel, ?> modelContainer) {
    // A column missing from the cursor leaves the matching key untouched. A container loaded from
    // a partial projection therefore keeps its earlier values for those keys.
    int index_LAST_UPDATED = cursor.getColumnIndex("last_updated");
    if(index_LAST_UPDATED != -1) {
      modelContainer.put("last_updated", cursor.getLong(index_LAST_UPDATED));
    }
    int index_DB_ID = cursor.getColumnIndex("db_id");
    // Reading db_id back is what later lets exists and getPrimaryModelWhere identify this row.
    if(index_DB_ID != -1) {
      modelContainer.put("db_id", cursor.getLong(index_DB_ID));
    }
    int index_ID = cursor.getColumnIndex("id");
    if(index_ID != -1) {
      // A stored NULL is put as an explicit null, so the key exists with a null value and the bind
      // methods then write NULL.
      if(cursor.isNull(index_ID)) {
        modelContainer.put("id", null);
      } else {
        modelContainer.put("id", cursor.getString(index_ID));
      }
    }
    int index_EVENT_ID = cursor.getColumnIndex("event_id");
    if(index_EVENT_ID != -1) {
      if(cursor.isNull(index_EVENT_ID)) {
        modelContainer.put("event_id", null);
      } else {
        modelContainer.put("event_id", cursor.getString(index_EVENT_ID));
      }
    }
    int index_LOCALE_ID = cursor.getColumnIndex("locale_id");
    if(index_LOCALE_ID != -1) {
      if(cursor.isNull(index_LOCALE_ID)) {
        modelContainer.put("locale_id", null);
      } else {
        modelContainer.put("locale_id", cursor.getString(index_LOCALE_ID));
      }
    }
    int index_SITE_ID = cursor.getColumnIndex("site_id");
    if(index_SITE_ID != -1) {
      if(cursor.isNull(index_SITE_ID)) {
        modelContainer.put("site_id", null);
      } else {
        modelContainer.put("site_id", cursor.getString(index_SITE_ID));
      }
    }
    int index_START_TIME = cursor.getColumnIndex("start_time");
    if(index_START_TIME != -1) {
      modelContainer.put("start_time", cursor.getLong(index_START_TIME));
    }
    int index_END_TIME = cursor.getColumnIndex("end_time");
    if(index_END_TIME != -1) {
      modelContainer.put("end_time", cursor.getLong(index_END_TIME));
    }
    int index_EVENT_TYPE = cursor.getColumnIndex("event_type");
    if(index_EVENT_TYPE != -1) {
      if(cursor.isNull(index_EVENT_TYPE)) {
        modelContainer.put("event_type", null);
      } else {
        modelContainer.put("event_type", cursor.getString(index_EVENT_TYPE));
      }
    }
    int index_video_id = cursor.getColumnIndex("video_id");
    // Unlike the adapter, no query runs here. A new data instance is created, only its db_id is
    // set from video_id, and that data is stored under video. If video_id is 42, the key video
    // holds a data object whose db_id is 42, which bindToStatement turns back into 42 in slot 9.
    if(index_video_id != -1 && !cursor.isNull(index_video_id)) {
      ModelContainer modelContainervideo = modelContainer.getInstance(modelContainer.newDataInstance(), Video.class);
      modelContainervideo.put("db_id", cursor.getLong(index_video_id));
      modelContainer.put("video", modelContainervideo.getData());
    } else {
      // A NULL key, and also a cursor without video_id, sets video to null. The scalar keys above
      // are instead left alone when their column is absent.
      modelContainer.put("video", null);
    }
    int index_TITLE = cursor.getColumnIndex("title");
    if(index_TITLE != -1) {
      if(cursor.isNull(index_TITLE)) {
        modelContainer.put("title", null);
      } else {
        modelContainer.put("title", cursor.getString(index_TITLE));
      }
    }
    int index_DEK = cursor.getColumnIndex("dek");
    if(index_DEK != -1) {
      if(cursor.isNull(index_DEK)) {
        modelContainer.put("dek", null);
      } else {
        modelContainer.put("dek", cursor.getString(index_DEK));
      }
    }
    int index_PROMOTIONAL_TEXT = cursor.getColumnIndex("promotional_text");
    if(index_PROMOTIONAL_TEXT != -1) {
      if(cursor.isNull(index_PROMOTIONAL_TEXT)) {
        modelContainer.put("promotional_text", null);
      } else {
        modelContainer.put("promotional_text", cursor.getString(index_PROMOTIONAL_TEXT));
      }
    }
    int index_CTA_TEXT = cursor.getColumnIndex("cta_text");
    if(index_CTA_TEXT != -1) {
      if(cursor.isNull(index_CTA_TEXT)) {
        modelContainer.put("cta_text", null);
      } else {
        modelContainer.put("cta_text", cursor.getString(index_CTA_TEXT));
      }
    }
    int index_CTA_URL = cursor.getColumnIndex("cta_url");
    if(index_CTA_URL != -1) {
      if(cursor.isNull(index_CTA_URL)) {
        modelContainer.put("cta_url", null);
      } else {
        modelContainer.put("cta_url", cursor.getString(index_CTA_URL));
      }
    }
    int index_live_app_lede_id = cursor.getColumnIndex("live_app_lede_id");
    if(index_live_app_lede_id != -1 && !cursor.isNull(index_live_app_lede_id)) {
      // live_app_lede_id becomes the home_app_lede key, and show_web_lede_id below becomes
      // show_web_lede; each holds only the referenced db_id.
      ModelContainer modelContainerhome_app_lede = modelContainer.getInstance(modelContainer.newDataInstance(), BaseViceImageModel.class);
      modelContainerhome_app_lede.put("db_id", cursor.getLong(index_live_app_lede_id));
      modelContainer.put("home_app_lede", modelContainerhome_app_lede.getData());
    } else {
      modelContainer.put("home_app_lede", null);
    }
    int index_show_web_lede_id = cursor.getColumnIndex("show_web_lede_id");
    if(index_show_web_lede_id != -1 && !cursor.isNull(index_show_web_lede_id)) {
      ModelContainer modelContainershow_web_lede = modelContainer.getInstance(modelContainer.newDataInstance(), BaseViceImageModel.class);
      modelContainershow_web_lede.put("db_id", cursor.getLong(index_show_web_lede_id));
      modelContainer.put("show_web_lede", modelContainershow_web_lede.getData());
    } else {
      modelContainer.put("show_web_lede", null);
    }
  }

  @Override
  public void updateAutoIncrement(ModelContainer<ShowStateEventModel, ?> modelContainer, long id) {
    // The new row id is stored under db_id as a boxed Long, which is the type exists and
    // getAutoIncrementingId cast to. After this call, exists is true for any positive id.
    modelContainer.put("db_id", id);
  }

  @Override
  public  long getAutoIncrementingId(ModelContainer<ShowStateEventModel, ?> modelContainer) {
    // Returns 0 if db_id was never put into the container.
    return modelContainer.getValue("db_id") != null ? (Long)modelContainer.getValue("db_id") : 0;
  }
}
