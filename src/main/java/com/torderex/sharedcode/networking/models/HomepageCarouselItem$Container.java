/*
 * Maps HomepageCarouselItem data held in a DBFlow ModelContainer, a keyed bag of values, to and
 * from the same table the adapter serves, without building the model object first. Plain fields
 * are keyed by their column names. The three relations are keyed by the field names show, video
 * and mobile_hero, and each holds nested data whose own db_id is the link. The binders read these
 * keys and write the columns and statement positions used by the adapter's INSERT and table
 * definition. loadFromCursor fills a container from a row, and toModel turns a container into a
 * HomepageCarouselItem by converting each nested relation through a container of its own type. The
 * only state is the column-type map, which the constructor builds and nothing changes afterwards.
 */
package com.torderex.sharedcode.Networking.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.torderex.sharedcode.Database.Models.BaseViceImageModel;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Video;

import java.util.HashMap;
import java.util.Map;

public final class HomepageCarouselItem$Container extends ModelContainerAdapter<HomepageCarouselItem> {
  /**
   * Maps each container key to the Java type of its value: long keys are registered as Long.TYPE,
   * strings as String, and relations as the related model class.
   */
  private final Map<String, Class<?>> columnMap;

  /**
   * The map is filled once here and only read afterwards, through getClassForColumn.
   */
  public HomepageCarouselItem$Container() {
    Map<String, Class<?>> columns = new HashMap<>();
    columns.put("last_updated", Long.TYPE);
    columns.put("db_id", Long.TYPE);
    columns.put("id", String.class);
    columns.put("title", String.class);
    columns.put("label", String.class);
    columns.put("show", Show.class);
    columns.put("locale_scope", String.class);
    columns.put("site_scope", String.class);
    columns.put("distribution_scope", String.class);
    columns.put("video", Video.class);
    columns.put("mobile_hero", BaseViceImageModel.class);
    columns.put("thumbnail_url", String.class);
    columns.put("thumbnail_url_2_3", String.class);
    columns.put("thumbnail_url_16_9", String.class);
    columns.put("thumbnail_url_10_4", String.class);
    columns.put("thumbnail_url_10_3", String.class);
    columns.put("thumbnail_url_7_10", String.class);
    columns.put("thumbnail_url_1_1", String.class);
    columnMap = columns;
  }

  @Override
  public final Class<?> getClassForColumn(String column) {
    // Returns null for any key that is not registered, including the column names show_id,
    // channel_id and mobile_hero_id, because relations are keyed by field name.
    return columnMap.get(column);
  }

  @Override
  public Class<HomepageCarouselItem> getModelClass() {
    return HomepageCarouselItem.class;
  }

  @Override
  public String getTableName() {
    // This must equal the adapter's table name so that both classes address the same rows.
    return "HomepageCarouselItem";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, ModelContainer<HomepageCarouselItem, ?> modelContainer) {
    // Values are cast to their expected types, so last_updated and every db_id must be held as
    // Long, which is how loadFromCursor and updateAutoIncrement store them; a value of another
    // type fails with ClassCastException. Unlike the adapter, a missing last_updated binds NULL
    // here rather than a number.
    Long lastUpdated = (Long) modelContainer.getValue("last_updated");
    if (lastUpdated != null) {
      sqLiteStatement.bindLong(1, lastUpdated);
    } else {
      sqLiteStatement.bindNull(1);
    }

    // The positions follow the adapter's INSERT column order: 2 id, 3 title, 4 label, 5 show_id, 6
    // to 8 the three scopes, 9 channel_id, 10 mobile_hero_id, and 11 to 17 the thumbnails.
    String id = (String) modelContainer.getValue("id");
    if (id != null) {
      sqLiteStatement.bindString(2, id);
    } else {
      sqLiteStatement.bindNull(2);
    }

    String title = (String) modelContainer.getValue("title");
    if (title != null) {
      sqLiteStatement.bindString(3, title);
    } else {
      sqLiteStatement.bindNull(3);
    }

    String label = (String) modelContainer.getValue("label");
    if (label != null) {
      sqLiteStatement.bindString(4, label);
    } else {
      sqLiteStatement.bindNull(4);
    }

    // The value under show is wrapped in a container of type Show so that its db_id can be read.
    // That db_id becomes show_id at position 5, and nested data without a db_id gives NULL.
    ModelContainer showContainer = modelContainer.getInstance(modelContainer.getValue("show"), Show.class);
    if (showContainer.getValue("db_id") != null) {
      sqLiteStatement.bindLong(5, (Long) showContainer.getValue("db_id"));
    } else {
      sqLiteStatement.bindNull(5);
    }

    String localeScope = (String) modelContainer.getValue("locale_scope");
    if (localeScope != null) {
      sqLiteStatement.bindString(6, localeScope);
    } else {
      sqLiteStatement.bindNull(6);
    }

    String siteScope = (String) modelContainer.getValue("site_scope");
    if (siteScope != null) {
      sqLiteStatement.bindString(7, siteScope);
    } else {
      sqLiteStatement.bindNull(7);
    }

    String distributionScope = (String) modelContainer.getValue("distribution_scope");
    if (distributionScope != null) {
      sqLiteStatement.bindString(8, distributionScope);
    } else {
      sqLiteStatement.bindNull(8);
    }

    // The nested data under video supplies channel_id at position 9.
    ModelContainer videoContainer = modelContainer.getInstance(modelContainer.getValue("video"), Video.class);
    if (videoContainer.getValue("db_id") != null) {
      sqLiteStatement.bindLong(9, (Long) videoContainer.getValue("db_id"));
    } else {
      sqLiteStatement.bindNull(9);
    }

    // The nested data under mobile_hero supplies mobile_hero_id at position 10 in the same way.
    ModelContainer mobileHeroContainer = modelContainer.getInstance(modelContainer.getValue("mobile_hero"),
        BaseViceImageModel.class);
    if (mobileHeroContainer.getValue("db_id") != null) {
      sqLiteStatement.bindLong(10, (Long) mobileHeroContainer.getValue("db_id"));
    } else {
      sqLiteStatement.bindNull(10);
    }

    // The seven thumbnail keys bind their text when present and NULL otherwise, at positions 11 to
    // 17.
    String thumbnailUrl = (String) modelContainer.getValue("thumbnail_url");
    if (thumbnailUrl != null) {
      sqLiteStatement.bindString(11, thumbnailUrl);
    } else {
      sqLiteStatement.bindNull(11);
    }

    String thumbnailUrl2x3 = (String) modelContainer.getValue("thumbnail_url_2_3");
    if (thumbnailUrl2x3 != null) {
      sqLiteStatement.bindString(12, thumbnailUrl2x3);
    } else {
      sqLiteStatement.bindNull(12);
    }

    String thumbnailUrl16x9 = (String) modelContainer.getValue("thumbnail_url_16_9");
    if (thumbnailUrl16x9 != null) {
      sqLiteStatement.bindString(13, thumbnailUrl16x9);
    } else {
      sqLiteStatement.bindNull(13);
    }

    String thumbnailUrl10x4 = (String) modelContainer.getValue("thumbnail_url_10_4");
    if (thumbnailUrl10x4 != null) {
      sqLiteStatement.bindString(14, thumbnailUrl10x4);
    } else {
      sqLiteStatement.bindNull(14);
    }

    String thumbnailUrl10x3 = (String) modelContainer.getValue("thumbnail_url_10_3");
    if (thumbnailUrl10x3 != null) {
      sqLiteStatement.bindString(15, thumbnailUrl10x3);
    } else {
      sqLiteStatement.bindNull(15);
    }

    String thumbnailUrl7x10 = (String) modelContainer.getValue("thumbnail_url_7_10");
    if (thumbnailUrl7x10 != null) {
      sqLiteStatement.bindString(16, thumbnailUrl7x10);
    } else {
      sqLiteStatement.bindNull(16);
    }

    String thumbnailUrl1x1 = (String) modelContainer.getValue("thumbnail_url_1_1");
    if (thumbnailUrl1x1 != null) {
      sqLiteStatement.bindString(17, thumbnailUrl1x1);
    } else {
      sqLiteStatement.bindNull(17);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, ModelContainer<HomepageCarouselItem, ?> modelContainer) {
    // Like the adapter's version, this writes db_id as well, and a container with no db_id gives
    // an explicit NULL for it.
    Long lastUpdated = (Long) modelContainer.getValue("last_updated");
    if (lastUpdated != null) {
      contentValues.put("last_updated", lastUpdated);
    } else {
      contentValues.putNull("last_updated");
    }

    Long dbId = (Long) modelContainer.getValue("db_id");
    if (dbId != null) {
      contentValues.put("db_id", dbId);
    } else {
      contentValues.putNull("db_id");
    }

    String id = (String) modelContainer.getValue("id");
    if (id != null) {
      contentValues.put("id", id);
    } else {
      contentValues.putNull("id");
    }

    String title = (String) modelContainer.getValue("title");
    if (title != null) {
      contentValues.put("title", title);
    } else {
      contentValues.putNull("title");
    }

    String label = (String) modelContainer.getValue("label");
    if (label != null) {
      contentValues.put("label", label);
    } else {
      contentValues.putNull("label");
    }

    // Each relation is written as its nested db_id under the column name, with the key mapping
    // show to show_id, video to channel_id and mobile_hero to mobile_hero_id.
    ModelContainer showContainer = modelContainer.getInstance(modelContainer.getValue("show"), Show.class);
    if (showContainer.getValue("db_id") != null) {
      contentValues.put("show_id", (Long) showContainer.getValue("db_id"));
    } else {
      contentValues.putNull("show_id");
    }

    String localeScope = (String) modelContainer.getValue("locale_scope");
    if (localeScope != null) {
      contentValues.put("locale_scope", localeScope);
    } else {
      contentValues.putNull("locale_scope");
    }

    String siteScope = (String) modelContainer.getValue("site_scope");
    if (siteScope != null) {
      contentValues.put("site_scope", siteScope);
    } else {
      contentValues.putNull("site_scope");
    }

    String distributionScope = (String) modelContainer.getValue("distribution_scope");
    if (distributionScope != null) {
      contentValues.put("distribution_scope", distributionScope);
    } else {
      contentValues.putNull("distribution_scope");
    }

    // video maps to channel_id here, just as it does in the statement binding.
    ModelContainer videoContainer = modelContainer.getInstance(modelContainer.getValue("video"), Video.class);
    if (videoContainer.getValue("db_id") != null) {
      contentValues.put("channel_id", (Long) videoContainer.getValue("db_id"));
    } else {
      contentValues.putNull("channel_id");
    }

    ModelContainer mobileHeroContainer = modelContainer.getInstance(modelContainer.getValue("mobile_hero"),
        BaseViceImageModel.class);
    if (mobileHeroContainer.getValue("db_id") != null) {
      contentValues.put("mobile_hero_id", (Long) mobileHeroContainer.getValue("db_id"));
    } else {
      contentValues.putNull("mobile_hero_id");
    }

    // Thumbnail keys are copied under the same names, and an absent value becomes NULL.
    String thumbnailUrl = (String) modelContainer.getValue("thumbnail_url");
    if (thumbnailUrl != null) {
      contentValues.put("thumbnail_url", thumbnailUrl);
    } else {
      contentValues.putNull("thumbnail_url");
    }

    String thumbnailUrl2x3 = (String) modelContainer.getValue("thumbnail_url_2_3");
    if (thumbnailUrl2x3 != null) {
      contentValues.put("thumbnail_url_2_3", thumbnailUrl2x3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }

    String thumbnailUrl16x9 = (String) modelContainer.getValue("thumbnail_url_16_9");
    if (thumbnailUrl16x9 != null) {
      contentValues.put("thumbnail_url_16_9", thumbnailUrl16x9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }

    String thumbnailUrl10x4 = (String) modelContainer.getValue("thumbnail_url_10_4");
    if (thumbnailUrl10x4 != null) {
      contentValues.put("thumbnail_url_10_4", thumbnailUrl10x4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }

    String thumbnailUrl10x3 = (String) modelContainer.getValue("thumbnail_url_10_3");
    if (thumbnailUrl10x3 != null) {
      contentValues.put("thumbnail_url_10_3", thumbnailUrl10x3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }

    String thumbnailUrl7x10 = (String) modelContainer.getValue("thumbnail_url_7_10");
    if (thumbnailUrl7x10 != null) {
      contentValues.put("thumbnail_url_7_10", thumbnailUrl7x10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }

    String thumbnailUrl1x1 = (String) modelContainer.getValue("thumbnail_url_1_1");
    if (thumbnailUrl1x1 != null) {
      contentValues.put("thumbnail_url_1_1", thumbnailUrl1x1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, ModelContainer<HomepageCarouselItem, ?> modelContainer) {
    // This is the same as bindToContentValues but without db_id, so an insert built from it leaves
    // the key for SQLite to assign.
    Long lastUpdated = (Long) modelContainer.getValue("last_updated");
    if (lastUpdated != null) {
      contentValues.put("last_updated", lastUpdated);
    } else {
      contentValues.putNull("last_updated");
    }

    String id = (String) modelContainer.getValue("id");
    if (id != null) {
      contentValues.put("id", id);
    } else {
      contentValues.putNull("id");
    }

    String title = (String) modelContainer.getValue("title");
    if (title != null) {
      contentValues.put("title", title);
    } else {
      contentValues.putNull("title");
    }

    String label = (String) modelContainer.getValue("label");
    if (label != null) {
      contentValues.put("label", label);
    } else {
      contentValues.putNull("label");
    }

    // The relations are converted exactly as in bindToContentValues.
    ModelContainer showContainer = modelContainer.getInstance(modelContainer.getValue("show"), Show.class);
    if (showContainer.getValue("db_id") != null) {
      contentValues.put("show_id", (Long) showContainer.getValue("db_id"));
    } else {
      contentValues.putNull("show_id");
    }

    String localeScope = (String) modelContainer.getValue("locale_scope");
    if (localeScope != null) {
      contentValues.put("locale_scope", localeScope);
    } else {
      contentValues.putNull("locale_scope");
    }

    String siteScope = (String) modelContainer.getValue("site_scope");
    if (siteScope != null) {
      contentValues.put("site_scope", siteScope);
    } else {
      contentValues.putNull("site_scope");
    }

    String distributionScope = (String) modelContainer.getValue("distribution_scope");
    if (distributionScope != null) {
      contentValues.put("distribution_scope", distributionScope);
    } else {
      contentValues.putNull("distribution_scope");
    }

    ModelContainer videoContainer = modelContainer.getInstance(modelContainer.getValue("video"), Video.class);
    if (videoContainer.getValue("db_id") != null) {
      contentValues.put("channel_id", (Long) videoContainer.getValue("db_id"));
    } else {
      contentValues.putNull("channel_id");
    }

    ModelContainer mobileHeroContainer = modelContainer.getInstance(modelContainer.getValue("mobile_hero"),
        BaseViceImageModel.class);
    if (mobileHeroContainer.getValue("db_id") != null) {
      contentValues.put("mobile_hero_id", (Long) mobileHeroContainer.getValue("db_id"));
    } else {
      contentValues.putNull("mobile_hero_id");
    }

    // The thumbnail keys are copied as in the other binders.
    String thumbnailUrl = (String) modelContainer.getValue("thumbnail_url");
    if (thumbnailUrl != null) {
      contentValues.put("thumbnail_url", thumbnailUrl);
    } else {
      contentValues.putNull("thumbnail_url");
    }

    String thumbnailUrl2x3 = (String) modelContainer.getValue("thumbnail_url_2_3");
    if (thumbnailUrl2x3 != null) {
      contentValues.put("thumbnail_url_2_3", thumbnailUrl2x3);
    } else {
      contentValues.putNull("thumbnail_url_2_3");
    }

    String thumbnailUrl16x9 = (String) modelContainer.getValue("thumbnail_url_16_9");
    if (thumbnailUrl16x9 != null) {
      contentValues.put("thumbnail_url_16_9", thumbnailUrl16x9);
    } else {
      contentValues.putNull("thumbnail_url_16_9");
    }

    String thumbnailUrl10x4 = (String) modelContainer.getValue("thumbnail_url_10_4");
    if (thumbnailUrl10x4 != null) {
      contentValues.put("thumbnail_url_10_4", thumbnailUrl10x4);
    } else {
      contentValues.putNull("thumbnail_url_10_4");
    }

    String thumbnailUrl10x3 = (String) modelContainer.getValue("thumbnail_url_10_3");
    if (thumbnailUrl10x3 != null) {
      contentValues.put("thumbnail_url_10_3", thumbnailUrl10x3);
    } else {
      contentValues.putNull("thumbnail_url_10_3");
    }

    String thumbnailUrl7x10 = (String) modelContainer.getValue("thumbnail_url_7_10");
    if (thumbnailUrl7x10 != null) {
      contentValues.put("thumbnail_url_7_10", thumbnailUrl7x10);
    } else {
      contentValues.putNull("thumbnail_url_7_10");
    }

    String thumbnailUrl1x1 = (String) modelContainer.getValue("thumbnail_url_1_1");
    if (thumbnailUrl1x1 != null) {
      contentValues.put("thumbnail_url_1_1", thumbnailUrl1x1);
    } else {
      contentValues.putNull("thumbnail_url_1_1");
    }
  }

  @Override
  public boolean exists(ModelContainer<HomepageCarouselItem, ?> modelContainer) {
    // A missing db_id, or a value of 0 or less, counts as not yet stored.
    return modelContainer.getValue("db_id") != null && ((Long) modelContainer.getValue("db_id")) > 0L;
  }

  @Override
  public ConditionQueryBuilder<HomepageCarouselItem> getPrimaryModelWhere(ModelContainer<HomepageCarouselItem, ?> modelContainer) {
    // Targets the row whose db_id equals the value currently held in the container under db_id.
    return new ConditionQueryBuilder<>(HomepageCarouselItem.class, Condition.column("db_id").is(modelContainer.getValue("db_id")));
  }

  @Override
  public HomepageCarouselItem toModel(ModelContainer<HomepageCarouselItem, ?> modelContainer) {
    // Each plain value is copied only when the container holds a non-null value for it, so absent
    // keys leave the new model's defaults in place.
    HomepageCarouselItem model = new HomepageCarouselItem();
    Object lastUpdated = modelContainer.getValue("last_updated");
    if (lastUpdated != null) {
      // The value is cast to Long and unboxed into the field, so a value stored as any other type
      // fails with ClassCastException.
      model.last_updated = (Long) lastUpdated;
    }

    Object dbId = modelContainer.getValue("db_id");
    if (dbId != null) {
      model.db_id = (Long) dbId;
    }

    Object id = modelContainer.getValue("id");
    if (id != null) {
      model.id = (String) id;
    }

    Object title = modelContainer.getValue("title");
    if (title != null) {
      model.title = (String) title;
    }

    Object label = modelContainer.getValue("label");
    if (label != null) {
      model.label = (String) label;
    }

    // Each relation is converted by wrapping its nested value in a container of the related type
    // and calling that container's toModel. The related object is built from the nested data
    // alone, with no database query, unlike the adapter's loadFromCursor.
    model.show = (Show) modelContainer.getInstance(modelContainer.getValue("show"), Show.class).toModel();
    Object localeScope = modelContainer.getValue("locale_scope");
    if (localeScope != null) {
      model.locale_scope = (String) localeScope;
    }

    Object siteScope = modelContainer.getValue("site_scope");
    if (siteScope != null) {
      model.site_scope = (String) siteScope;
    }

    Object distributionScope = modelContainer.getValue("distribution_scope");
    if (distributionScope != null) {
      model.distribution_scope = (String) distributionScope;
    }

    // video and mobile_hero are converted the same way, through Video and BaseViceImageModel
    // containers.
    model.video = (Video) modelContainer.getInstance(modelContainer.getValue("video"), Video.class).toModel();
    model.mobile_hero = (BaseViceImageModel) modelContainer.getInstance(modelContainer.getValue("mobile_hero"), BaseViceImageModel.class).toModel();
    // The thumbnail strings are copied only when present, as with the other plain fields.
    Object thumbnailUrl = modelContainer.getValue("thumbnail_url");
    if (thumbnailUrl != null) {
      model.thumbnail_url = (String) thumbnailUrl;
    }

    Object thumbnailUrl2x3 = modelContainer.getValue("thumbnail_url_2_3");
    if (thumbnailUrl2x3 != null) {
      model.thumbnail_url_2_3 = (String) thumbnailUrl2x3;
    }

    Object thumbnailUrl16x9 = modelContainer.getValue("thumbnail_url_16_9");
    if (thumbnailUrl16x9 != null) {
      model.thumbnail_url_16_9 = (String) thumbnailUrl16x9;
    }

    Object thumbnailUrl10x4 = modelContainer.getValue("thumbnail_url_10_4");
    if (thumbnailUrl10x4 != null) {
      model.thumbnail_url_10_4 = (String) thumbnailUrl10x4;
    }

    Object thumbnailUrl10x3 = modelContainer.getValue("thumbnail_url_10_3");
    if (thumbnailUrl10x3 != null) {
      model.thumbnail_url_10_3 = (String) thumbnailUrl10x3;
    }

    Object thumbnailUrl7x10 = modelContainer.getValue("thumbnail_url_7_10");
    if (thumbnailUrl7x10 != null) {
      model.thumbnail_url_7_10 = (String) thumbnailUrl7x10;
    }

    Object thumbnailUrl1x1 = modelContainer.getValue("thumbnail_url_1_1");
    if (thumbnailUrl1x1 != null) {
      model.thumbnail_url_1_1 = (String) thumbnailUrl1x1;
    }

    return model;
  }

  @Override
  public void loadFromCursor(Cursor cursor, ModelContainer<HomepageCarouselItem, ?> modelContainer) {
    // An absent column (index -1) leaves its key unset, while a NULL string cell stores an
    // explicit null under the key.
    int lastUpdatedIndex = cursor.getColumnIndex("last_updated");
    if (lastUpdatedIndex != -1) {
      // The long from getLong is boxed to Long here, which matches the Long casts in the binders,
      // exists and toModel.
      modelContainer.put("last_updated", cursor.getLong(lastUpdatedIndex));
    }

    int dbIdIndex = cursor.getColumnIndex("db_id");
    if (dbIdIndex != -1) {
      modelContainer.put("db_id", cursor.getLong(dbIdIndex));
    }

    int idIndex = cursor.getColumnIndex("id");
    if (idIndex != -1) {
      if (cursor.isNull(idIndex)) {
        modelContainer.put("id", null);
      } else {
        modelContainer.put("id", cursor.getString(idIndex));
      }
    }

    int titleIndex = cursor.getColumnIndex("title");
    if (titleIndex != -1) {
      if (cursor.isNull(titleIndex)) {
        modelContainer.put("title", null);
      } else {
        modelContainer.put("title", cursor.getString(titleIndex));
      }
    }

    int labelIndex = cursor.getColumnIndex("label");
    if (labelIndex != -1) {
      if (cursor.isNull(labelIndex)) {
        modelContainer.put("label", null);
      } else {
        modelContainer.put("label", cursor.getString(labelIndex));
      }
    }

    // Relations are not fetched here. A non-NULL show_id becomes a fresh nested data object that
    // holds only db_id, stored under the show key, so none of the related row's other fields are
    // loaded. A NULL or missing show_id puts null under show.
    int showIdIndex = cursor.getColumnIndex("show_id");
    if (showIdIndex != -1 && !cursor.isNull(showIdIndex)) {
      ModelContainer showContainer = modelContainer.getInstance(modelContainer.newDataInstance(), Show.class);
      showContainer.put("db_id", cursor.getLong(showIdIndex));
      modelContainer.put("show", showContainer.getData());
    } else {
      modelContainer.put("show", null);
    }

    int localeScopeIndex = cursor.getColumnIndex("locale_scope");
    if (localeScopeIndex != -1) {
      if (cursor.isNull(localeScopeIndex)) {
        modelContainer.put("locale_scope", null);
      } else {
        modelContainer.put("locale_scope", cursor.getString(localeScopeIndex));
      }
    }

    int siteScopeIndex = cursor.getColumnIndex("site_scope");
    if (siteScopeIndex != -1) {
      if (cursor.isNull(siteScopeIndex)) {
        modelContainer.put("site_scope", null);
      } else {
        modelContainer.put("site_scope", cursor.getString(siteScopeIndex));
      }
    }

    int distributionScopeIndex = cursor.getColumnIndex("distribution_scope");
    if (distributionScopeIndex != -1) {
      if (cursor.isNull(distributionScopeIndex)) {
        modelContainer.put("distribution_scope", null);
      } else {
        modelContainer.put("distribution_scope", cursor.getString(distributionScopeIndex));
      }
    }

    // A non-NULL channel_id is stored as nested data under the video key, and otherwise video is
    // set to null.
    int channelIdIndex = cursor.getColumnIndex("channel_id");
    if (channelIdIndex != -1 && !cursor.isNull(channelIdIndex)) {
      ModelContainer videoContainer = modelContainer.getInstance(modelContainer.newDataInstance(), Video.class);
      videoContainer.put("db_id", cursor.getLong(channelIdIndex));
      modelContainer.put("video", videoContainer.getData());
    } else {
      modelContainer.put("video", null);
    }

    // mobile_hero_id is stored under mobile_hero by the same rule.
    int mobileHeroIdIndex = cursor.getColumnIndex("mobile_hero_id");
    if (mobileHeroIdIndex != -1 && !cursor.isNull(mobileHeroIdIndex)) {
      ModelContainer mobileHeroContainer = modelContainer.getInstance(modelContainer.newDataInstance(),
          BaseViceImageModel.class);
      mobileHeroContainer.put("db_id", cursor.getLong(mobileHeroIdIndex));
      modelContainer.put("mobile_hero", mobileHeroContainer.getData());
    } else {
      modelContainer.put("mobile_hero", null);
    }

    // The thumbnail columns follow the same absent, NULL or value rule as the other strings.
    int thumbnailUrlIndex = cursor.getColumnIndex("thumbnail_url");
    if (thumbnailUrlIndex != -1) {
      if (cursor.isNull(thumbnailUrlIndex)) {
        modelContainer.put("thumbnail_url", null);
      } else {
        modelContainer.put("thumbnail_url", cursor.getString(thumbnailUrlIndex));
      }
    }

    int thumbnailUrl2x3Index = cursor.getColumnIndex("thumbnail_url_2_3");
    if (thumbnailUrl2x3Index != -1) {
      if (cursor.isNull(thumbnailUrl2x3Index)) {
        modelContainer.put("thumbnail_url_2_3", null);
      } else {
        modelContainer.put("thumbnail_url_2_3", cursor.getString(thumbnailUrl2x3Index));
      }
    }

    int thumbnailUrl16x9Index = cursor.getColumnIndex("thumbnail_url_16_9");
    if (thumbnailUrl16x9Index != -1) {
      if (cursor.isNull(thumbnailUrl16x9Index)) {
        modelContainer.put("thumbnail_url_16_9", null);
      } else {
        modelContainer.put("thumbnail_url_16_9", cursor.getString(thumbnailUrl16x9Index));
      }
    }

    int thumbnailUrl10x4Index = cursor.getColumnIndex("thumbnail_url_10_4");
    if (thumbnailUrl10x4Index != -1) {
      if (cursor.isNull(thumbnailUrl10x4Index)) {
        modelContainer.put("thumbnail_url_10_4", null);
      } else {
        modelContainer.put("thumbnail_url_10_4", cursor.getString(thumbnailUrl10x4Index));
      }
    }

    int thumbnailUrl10x3Index = cursor.getColumnIndex("thumbnail_url_10_3");
    if (thumbnailUrl10x3Index != -1) {
      if (cursor.isNull(thumbnailUrl10x3Index)) {
        modelContainer.put("thumbnail_url_10_3", null);
      } else {
        modelContainer.put("thumbnail_url_10_3", cursor.getString(thumbnailUrl10x3Index));
      }
    }

    int thumbnailUrl7x10Index = cursor.getColumnIndex("thumbnail_url_7_10");
    if (thumbnailUrl7x10Index != -1) {
      if (cursor.isNull(thumbnailUrl7x10Index)) {
        modelContainer.put("thumbnail_url_7_10", null);
      } else {
        modelContainer.put("thumbnail_url_7_10", cursor.getString(thumbnailUrl7x10Index));
      }
    }

    int thumbnailUrl1x1Index = cursor.getColumnIndex("thumbnail_url_1_1");
    if (thumbnailUrl1x1Index != -1) {
      if (cursor.isNull(thumbnailUrl1x1Index)) {
        modelContainer.put("thumbnail_url_1_1", null);
      } else {
        modelContainer.put("thumbnail_url_1_1", cursor.getString(thumbnailUrl1x1Index));
      }
    }
  }

  @Override
  public void updateAutoIncrement(ModelContainer<HomepageCarouselItem, ?> modelContainer, long db_id) {
    // The key is boxed to Long, which is the type that exists, getAutoIncrementingId and the
    // binders cast it to.
    modelContainer.put("db_id", db_id);
  }

  @Override
  public long getAutoIncrementingId(ModelContainer<HomepageCarouselItem, ?> modelContainer) {
    // A container without "db_id" gives 0 here.
    return modelContainer.getValue("db_id") != null ? ((Long) modelContainer.getValue("db_id")) : 0;
  }
}
