/*
 * Performs the same row mapping as DisplayModule$Adapter, but for a ModelContainer, which keeps
 * DisplayModule values under string keys instead of in a model's fields. Value keys equal the
 * column names, while each relation is kept under its field name ("article", "video" and so on)
 * and holds the related object's own data, of which only "db_id" is read or written here. Values
 * arrive through loadFromCursor or put, go out to a statement or ContentValues with NULL for any
 * absent key, and toModel turns the container into a real DisplayModule. The key "db_id" plays the
 * model field's role: exists, updateAutoIncrement, getAutoIncrementingId and getPrimaryModelWhere
 * all use it.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.torderex.sharedcode.Networking.models.HomepageCarouselItem;

import java.util.HashMap;
import java.util.Map;

public final class DisplayModule$Container extends ModelContainerAdapter<DisplayModule> {

  /**
   * Maps each key to a type for getClassForColumn. Value keys map to the Java type of the model
   * field; relation keys map to the related model class, matching the nested data stored under
   * them.
   */
  private final Map<String, Class<?>> columnMap;

  /**
   * Filled once here and never changed afterwards: eighteen keys, one for each model field.
   */
  public DisplayModule$Container() {
    columnMap = new HashMap<>();

    columnMap.put("last_updated", long.class);

    columnMap.put("db_id", long.class);

    columnMap.put("id", String.class);

    columnMap.put("slug", String.class);

    columnMap.put("module_type", String.class);

    columnMap.put("position", int.class);

    columnMap.put("title", String.class);

    columnMap.put("subtitle", String.class);

    columnMap.put("dek", String.class);

    // Relation keys use field names, not foreign-key column names; "article" here stands for the
    // article_id column.
    columnMap.put("article", Article.class);

    columnMap.put("video", Video.class);

    columnMap.put("episode", Episode.class);

    columnMap.put("show", Show.class);

    columnMap.put("collection", Collection.class);

    columnMap.put("homepage_carousel_item", HomepageCarouselItem.class);

    columnMap.put("topic", Topic.class);

    columnMap.put("created_at", long.class);

    columnMap.put("updated_at", long.class);

  }

  /**
   * Returns null for any key not put in the constructor, for example the column name "article_id",
   * because HashMap.get yields null for absent keys.
   */
  @Override
  public final Class<?> getClassForColumn(String columnName) {
    return columnMap.get(columnName);
  }

  /**
   * Positions 1 to 17 follow the column order of the insert query in DisplayModule$Adapter, with
   * db_id left out. Each value is cast to the boxed type its bind call needs, so the container
   * must hold a Long for the long fields, an Integer for position and a String for text; any other
   * type makes the cast throw ClassCastException. A missing or null key binds SQL NULL, whereas
   * DisplayModule$Adapter always binds a number for the numeric fields.
   */
  @Override
  public final void bindToStatement(SQLiteStatement sqLiteStatement,
      ModelContainer<DisplayModule, ?> modelContainer) {
    Long model_last_updated = (Long) modelContainer.getValue("last_updated");

    if (model_last_updated != null) {
      sqLiteStatement.bindLong(1, model_last_updated);
    } else {
      sqLiteStatement.bindNull(1);
    }

    String model_id = (String) modelContainer.getValue("id");

    if (model_id != null) {
      sqLiteStatement.bindString(2, model_id);
    } else {
      sqLiteStatement.bindNull(2);
    }

    String model_slug = (String) modelContainer.getValue("slug");

    if (model_slug != null) {
      sqLiteStatement.bindString(3, model_slug);
    } else {
      sqLiteStatement.bindNull(3);
    }

    String model_module_type = (String) modelContainer.getValue("module_type");

    if (model_module_type != null) {
      sqLiteStatement.bindString(4, model_module_type);
    } else {
      sqLiteStatement.bindNull(4);
    }

    // Cast to Integer because loadFromCursor boxes position as an int; bindLong then widens it to
    // a long.
    Integer model_position = (Integer) modelContainer.getValue("position");

    if (model_position != null) {
      sqLiteStatement.bindLong(5, model_position);
    } else {
      sqLiteStatement.bindNull(5);
    }

    String model_title = (String) modelContainer.getValue("title");

    if (model_title != null) {
      sqLiteStatement.bindString(6, model_title);
    } else {
      sqLiteStatement.bindNull(6);
    }

    String model_subtitle = (String) modelContainer.getValue("subtitle");

    if (model_subtitle != null) {
      sqLiteStatement.bindString(7, model_subtitle);
    } else {
      sqLiteStatement.bindNull(7);
    }

    String model_dek = (String) modelContainer.getValue("dek");

    if (model_dek != null) {
      sqLiteStatement.bindString(8, model_dek);
    } else {
      sqLiteStatement.bindNull(8);
    }

    // The stored relation value is wrapped by getInstance as a container for Article, and only its
    // "db_id" entry is used: a present id fills the foreign-key column, an absent one binds NULL.
    // The cast requires that id to be a Long, which is how loadFromCursor stores it.
    ModelContainer container_article = modelContainer.getInstance(modelContainer.getValue("article"),
            Article.class);
    if (container_article.getValue("db_id") != null) {
      sqLiteStatement.bindLong(9, (Long) container_article.getValue("db_id"));
    } else {
      sqLiteStatement.bindNull(9);
    }

    ModelContainer container_video = modelContainer.getInstance(modelContainer.getValue("video"),
            Video.class);
    if (container_video.getValue("db_id") != null) {
      sqLiteStatement.bindLong(10, (Long) container_video.getValue("db_id"));
    } else {
      sqLiteStatement.bindNull(10);
    }

    ModelContainer container_episode = modelContainer.getInstance(modelContainer.getValue("episode"),
            Episode.class);
    if (container_episode.getValue("db_id") != null) {
      sqLiteStatement.bindLong(11, (Long) container_episode.getValue("db_id"));
    } else {
      sqLiteStatement.bindNull(11);
    }

    ModelContainer container_show = modelContainer.getInstance(modelContainer.getValue("show"),
            Show.class);
    if (container_show.getValue("db_id") != null) {
      sqLiteStatement.bindLong(12, (Long) container_show.getValue("db_id"));
    } else {
      sqLiteStatement.bindNull(12);
    }

    ModelContainer container_collection = modelContainer.getInstance(modelContainer.getValue("collection"),
            Collection.class);
    if (container_collection.getValue("db_id") != null) {
      sqLiteStatement.bindLong(13, (Long) container_collection.getValue("db_id"));
    } else {
      sqLiteStatement.bindNull(13);
    }

    // Same pattern for the carousel item, whose id goes into homepage_carousel_items_id at
    // position 14.
    ModelContainer container_homepage_carousel_item = modelContainer.getInstance(modelContainer.getValue("homepage_carousel_item"),
            HomepageCarouselItem.class);
    if (container_homepage_carousel_item.getValue("db_id") != null) {
      sqLiteStatement.bindLong(14, (Long) container_homepage_carousel_item.getValue("db_id"));
    } else {
      sqLiteStatement.bindNull(14);
    }

    ModelContainer container_topic = modelContainer.getInstance(modelContainer.getValue("topic"),
            Topic.class);
    if (container_topic.getValue("db_id") != null) {
      sqLiteStatement.bindLong(15, (Long) container_topic.getValue("db_id"));
    } else {
      sqLiteStatement.bindNull(15);
    }

    Long model_created_at = (Long) modelContainer.getValue("created_at");

    if (model_created_at != null) {
      sqLiteStatement.bindLong(16, model_created_at);
    } else {
      sqLiteStatement.bindNull(16);
    }

    Long model_updated_at = (Long) modelContainer.getValue("updated_at");

    if (model_updated_at != null) {
      sqLiteStatement.bindLong(17, model_updated_at);
    } else {
      sqLiteStatement.bindNull(17);
    }
  }

  /**
   * Same values as bindToStatement plus "db_id", keyed by the DisplayModule$Table column names.
   * Every absent key becomes putNull, so the result always lists all eighteen columns, with NULL
   * where the container has nothing.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<DisplayModule, ?> modelContainer) {
    Long model_last_updated = (Long) modelContainer.getValue("last_updated");

    if (model_last_updated != null) {
      contentValues.put(DisplayModule$Table.LAST_UPDATED, model_last_updated);
    } else {
      contentValues.putNull(DisplayModule$Table.LAST_UPDATED);
    }

    // Of the three bind methods, only this one includes the key, so a container without "db_id"
    // puts an explicit NULL under db_id.
    Long model_db_id = (Long) modelContainer.getValue("db_id");

    if (model_db_id != null) {
      contentValues.put(DisplayModule$Table.DB_ID, model_db_id);
    } else {
      contentValues.putNull(DisplayModule$Table.DB_ID);
    }

    String model_id = (String) modelContainer.getValue("id");

    if (model_id != null) {
      contentValues.put(DisplayModule$Table.ID, model_id);
    } else {
      contentValues.putNull(DisplayModule$Table.ID);
    }

    String model_slug = (String) modelContainer.getValue("slug");

    if (model_slug != null) {
      contentValues.put(DisplayModule$Table.SLUG, model_slug);
    } else {
      contentValues.putNull(DisplayModule$Table.SLUG);
    }

    String model_module_type = (String) modelContainer.getValue("module_type");

    if (model_module_type != null) {
      contentValues.put(DisplayModule$Table.MODULE_TYPE, model_module_type);
    } else {
      contentValues.putNull(DisplayModule$Table.MODULE_TYPE);
    }

    Integer model_position = (Integer) modelContainer.getValue("position");

    if (model_position != null) {
      contentValues.put(DisplayModule$Table.POSITION, model_position);
    } else {
      contentValues.putNull(DisplayModule$Table.POSITION);
    }

    String model_title = (String) modelContainer.getValue("title");

    if (model_title != null) {
      contentValues.put(DisplayModule$Table.TITLE, model_title);
    } else {
      contentValues.putNull(DisplayModule$Table.TITLE);
    }

    String model_subtitle = (String) modelContainer.getValue("subtitle");

    if (model_subtitle != null) {
      contentValues.put(DisplayModule$Table.SUBTITLE, model_subtitle);
    } else {
      contentValues.putNull(DisplayModule$Table.SUBTITLE);
    }

    String model_dek = (String) modelContainer.getValue("dek");

    if (model_dek != null) {
      contentValues.put(DisplayModule$Table.DEK, model_dek);
    } else {
      contentValues.putNull(DisplayModule$Table.DEK);
    }

    // The relation is stored only as an id; the related row itself is not written here, so its
    // db_id must already refer to a row in Article's table for the key to match.
    ModelContainer container_article = modelContainer.getInstance(modelContainer.getValue("article"),
            Article.class);
    if (container_article.getValue("db_id") != null) {
      contentValues.put(DisplayModule$Table.ARTICLE_ARTICLE_ID, (Long) container_article.getValue("db_id"));
    } else {
      contentValues.putNull(DisplayModule$Table.ARTICLE_ARTICLE_ID);
    }

    ModelContainer container_video = modelContainer.getInstance(modelContainer.getValue("video"),
            Video.class);
    if (container_video.getValue("db_id") != null) {
      contentValues.put(DisplayModule$Table.VIDEO_VIDEO_ID, (Long) container_video.getValue("db_id"));
    } else {
      contentValues.putNull(DisplayModule$Table.VIDEO_VIDEO_ID);
    }

    ModelContainer container_episode = modelContainer.getInstance(modelContainer.getValue("episode"),
            Episode.class);
    if (container_episode.getValue("db_id") != null) {
      contentValues.put(DisplayModule$Table.EPISODE_EPISODE_ID, (Long) container_episode.getValue("db_id"));
    } else {
      contentValues.putNull(DisplayModule$Table.EPISODE_EPISODE_ID);
    }

    ModelContainer container_show = modelContainer.getInstance(modelContainer.getValue("show"),
            Show.class);
    if (container_show.getValue("db_id") != null) {
      contentValues.put(DisplayModule$Table.SHOW_SHOW_ID, (Long) container_show.getValue("db_id"));
    } else {
      contentValues.putNull(DisplayModule$Table.SHOW_SHOW_ID);
    }

    ModelContainer container_collection = modelContainer.getInstance(modelContainer.getValue("collection"),
            Collection.class);
    if (container_collection.getValue("db_id") != null) {
      contentValues.put(DisplayModule$Table.COLLECTION_COLLECTION_ID, (Long) container_collection.getValue("db_id"));
    } else {
      contentValues.putNull(DisplayModule$Table.COLLECTION_COLLECTION_ID);
    }

    ModelContainer container_homepage_carousel_item = modelContainer.getInstance(modelContainer.getValue("homepage_carousel_item"),
            HomepageCarouselItem.class);
    if (container_homepage_carousel_item.getValue("db_id") != null) {
      contentValues.put(DisplayModule$Table.HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID,
              (Long) container_homepage_carousel_item.getValue("db_id"));
    } else {
      contentValues.putNull(DisplayModule$Table.HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID);
    }

    ModelContainer container_topic = modelContainer.getInstance(modelContainer.getValue("topic"),
            Topic.class);
    if (container_topic.getValue("db_id") != null) {
      contentValues.put(DisplayModule$Table.TOPIC_TOPIC_ID, (Long) container_topic.getValue("db_id"));
    } else {
      contentValues.putNull(DisplayModule$Table.TOPIC_TOPIC_ID);
    }

    Long model_created_at = (Long) modelContainer.getValue("created_at");

    if (model_created_at != null) {
      contentValues.put(DisplayModule$Table.CREATED_AT, model_created_at);
    } else {
      contentValues.putNull(DisplayModule$Table.CREATED_AT);
    }

    Long model_updated_at = (Long) modelContainer.getValue("updated_at");

    if (model_updated_at != null) {
      contentValues.put(DisplayModule$Table.UPDATED_AT, model_updated_at);
    } else {
      contentValues.putNull(DisplayModule$Table.UPDATED_AT);
    }
  }

  /**
   * Identical to bindToContentValues except that "db_id" is skipped, so AUTOINCREMENT chooses the
   * key on insert. Keep all three bind methods field for field in step when the columns change.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      ModelContainer<DisplayModule, ?> modelContainer) {
    Long model_last_updated = (Long) modelContainer.getValue("last_updated");

    if (model_last_updated != null) {
      contentValues.put(DisplayModule$Table.LAST_UPDATED, model_last_updated);
    } else {
      contentValues.putNull(DisplayModule$Table.LAST_UPDATED);
    }

    String model_id = (String) modelContainer.getValue("id");

    if (model_id != null) {
      contentValues.put(DisplayModule$Table.ID, model_id);
    } else {
      contentValues.putNull(DisplayModule$Table.ID);
    }

    String model_slug = (String) modelContainer.getValue("slug");

    if (model_slug != null) {
      contentValues.put(DisplayModule$Table.SLUG, model_slug);
    } else {
      contentValues.putNull(DisplayModule$Table.SLUG);
    }

    String model_module_type = (String) modelContainer.getValue("module_type");

    if (model_module_type != null) {
      contentValues.put(DisplayModule$Table.MODULE_TYPE, model_module_type);
    } else {
      contentValues.putNull(DisplayModule$Table.MODULE_TYPE);
    }

    Integer model_position = (Integer) modelContainer.getValue("position");

    if (model_position != null) {
      contentValues.put(DisplayModule$Table.POSITION, model_position);
    } else {
      contentValues.putNull(DisplayModule$Table.POSITION);
    }

    String model_title = (String) modelContainer.getValue("title");

    if (model_title != null) {
      contentValues.put(DisplayModule$Table.TITLE, model_title);
    } else {
      contentValues.putNull(DisplayModule$Table.TITLE);
    }

    String model_subtitle = (String) modelContainer.getValue("subtitle");

    if (model_subtitle != null) {
      contentValues.put(DisplayModule$Table.SUBTITLE, model_subtitle);
    } else {
      contentValues.putNull(DisplayModule$Table.SUBTITLE);
    }

    String model_dek = (String) modelContainer.getValue("dek");

    if (model_dek != null) {
      contentValues.put(DisplayModule$Table.DEK, model_dek);
    } else {
      contentValues.putNull(DisplayModule$Table.DEK);
    }

    ModelContainer container_article = modelContainer.getInstance(modelContainer.getValue("article"),
            Article.class);
    if (container_article.getValue("db_id") != null) {
      contentValues.put(DisplayModule$Table.ARTICLE_ARTICLE_ID, (Long) container_article.getValue("db_id"));
    } else {
      contentValues.putNull(DisplayModule$Table.ARTICLE_ARTICLE_ID);
    }

    ModelContainer container_video = modelContainer.getInstance(modelContainer.getValue("video"),
            Video.class);
    if (container_video.getValue("db_id") != null) {
      contentValues.put(DisplayModule$Table.VIDEO_VIDEO_ID, (Long) container_video.getValue("db_id"));
    } else {
      contentValues.putNull(DisplayModule$Table.VIDEO_VIDEO_ID);
    }

    ModelContainer container_episode = modelContainer.getInstance(modelContainer.getValue("episode"),
            Episode.class);
    if (container_episode.getValue("db_id") != null) {
      contentValues.put(DisplayModule$Table.EPISODE_EPISODE_ID, (Long) container_episode.getValue("db_id"));
    } else {
      contentValues.putNull(DisplayModule$Table.EPISODE_EPISODE_ID);
    }

    ModelContainer container_show = modelContainer.getInstance(modelContainer.getValue("show"),
            Show.class);
    if (container_show.getValue("db_id") != null) {
      contentValues.put(DisplayModule$Table.SHOW_SHOW_ID, (Long) container_show.getValue("db_id"));
    } else {
      contentValues.putNull(DisplayModule$Table.SHOW_SHOW_ID);
    }

    ModelContainer container_collection = modelContainer.getInstance(modelContainer.getValue("collection"),
            Collection.class);
    if (container_collection.getValue("db_id") != null) {
      contentValues.put(DisplayModule$Table.COLLECTION_COLLECTION_ID, (Long) container_collection.getValue("db_id"));
    } else {
      contentValues.putNull(DisplayModule$Table.COLLECTION_COLLECTION_ID);
    }

    ModelContainer container_homepage_carousel_item = modelContainer.getInstance(modelContainer.getValue("homepage_carousel_item"),
            HomepageCarouselItem.class);
    if (container_homepage_carousel_item.getValue("db_id") != null) {
      contentValues.put(DisplayModule$Table.HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID,
              (Long) container_homepage_carousel_item.getValue("db_id"));
    } else {
      contentValues.putNull(DisplayModule$Table.HOMEPAGE_CAROUSEL_ITEM_HOMEPAGE_CAROUSEL_ITEMS_ID);
    }

    ModelContainer container_topic = modelContainer.getInstance(modelContainer.getValue("topic"),
            Topic.class);
    if (container_topic.getValue("db_id") != null) {
      contentValues.put(DisplayModule$Table.TOPIC_TOPIC_ID, (Long) container_topic.getValue("db_id"));
    } else {
      contentValues.putNull(DisplayModule$Table.TOPIC_TOPIC_ID);
    }

    Long model_created_at = (Long) modelContainer.getValue("created_at");

    if (model_created_at != null) {
      contentValues.put(DisplayModule$Table.CREATED_AT, model_created_at);
    } else {
      contentValues.putNull(DisplayModule$Table.CREATED_AT);
    }

    Long model_updated_at = (Long) modelContainer.getValue("updated_at");

    if (model_updated_at != null) {
      contentValues.put(DisplayModule$Table.UPDATED_AT, model_updated_at);
    } else {
      contentValues.putNull(DisplayModule$Table.UPDATED_AT);
    }
  }

  /**
   * A missing "db_id" or a value of 0 counts as "not yet saved".
   */
  @Override
  public final boolean exists(ModelContainer<DisplayModule, ?> modelContainer) {
    // A negative id also fails the check, since only values above 0 pass.
    Long result = (Long) modelContainer.getValue("db_id");
    return result != null && result > 0;
  }

  @Override
  public Class<DisplayModule> getModelClass() {
    return DisplayModule.class;
  }

  @Override
  public String getTableName() {
    // A literal equal to DisplayModule$Table.TABLE_NAME, which DisplayModule$Adapter uses; the two
    // must stay the same.
    return "DisplayModule";
  }

  @Override
  public final void updateAutoIncrement(
      ModelContainer<DisplayModule, ?> modelContainer, long id) {
    // Stores id as a boxed Long under "db_id", the form that exists and getAutoIncrementingId cast
    // to. After this, exists returns true for any id above 0.
    modelContainer.put("db_id", id);
  }

  /**
   * Like exists, this accepts a missing "db_id": it then returns 0.
   */
  @Override
  public final long getAutoIncrementingId(
      ModelContainer<DisplayModule, ?> modelContainer) {
    // The conditional unboxes the Long and widens the 0 fallback to long, so a container holding
    // db_id 7 returns 7 and an empty one returns 0.
    return modelContainer.getValue("db_id") != null ? (Long) modelContainer.getValue("db_id") : 0;
  }

  /**
   * Copies the cursor's current row into the container. Value keys are written only when their
   * column exists in the cursor, so a narrower query leaves the other keys unchanged, and text
   * columns holding SQL NULL store an explicit null. Numbers are cast to long or int before put,
   * so they box as Long and Integer, the types the bind methods and toModel cast back to.
   */
  @Override
  public final void loadFromCursor(final Cursor cursor,
      final ModelContainer<DisplayModule, ?> modelContainer) {
    int index_last_updated = cursor.getColumnIndex("last_updated");
    if (index_last_updated != -1) {
      modelContainer.put("last_updated", (long) cursor.getLong(index_last_updated));
    }
    int index_db_id = cursor.getColumnIndex("db_id");
    if (index_db_id != -1) {
      modelContainer.put("db_id", (long) cursor.getLong(index_db_id));
    }
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1) {
      if (cursor.isNull(index_id)) {
        modelContainer.put("id", null);
      } else {
        modelContainer.put("id", cursor.getString(index_id));
      }
    }
    int index_slug = cursor.getColumnIndex("slug");
    if (index_slug != -1) {
      if (cursor.isNull(index_slug)) {
        modelContainer.put("slug", null);
      } else {
        modelContainer.put("slug", cursor.getString(index_slug));
      }
    }
    int index_module_type = cursor.getColumnIndex("module_type");
    if (index_module_type != -1) {
      if (cursor.isNull(index_module_type)) {
        modelContainer.put("module_type", null);
      } else {
        modelContainer.put("module_type", cursor.getString(index_module_type));
      }
    }
    int index_position = cursor.getColumnIndex("position");
    if (index_position != -1) {
      modelContainer.put("position", (int) cursor.getInt(index_position));
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1) {
      if (cursor.isNull(index_title)) {
        modelContainer.put("title", null);
      } else {
        modelContainer.put("title", cursor.getString(index_title));
      }
    }
    int index_subtitle = cursor.getColumnIndex("subtitle");
    if (index_subtitle != -1) {
      if (cursor.isNull(index_subtitle)) {
        modelContainer.put("subtitle", null);
      } else {
        modelContainer.put("subtitle", cursor.getString(index_subtitle));
      }
    }
    int index_dek = cursor.getColumnIndex("dek");
    if (index_dek != -1) {
      if (cursor.isNull(index_dek)) {
        modelContainer.put("dek", null);
      } else {
        modelContainer.put("dek", cursor.getString(index_dek));
      }
    }
    // Relations follow a different rule: when the foreign-key column is missing from the cursor or
    // NULL, the key is set to null, clearing any earlier value. Otherwise a new data instance is
    // wrapped as a container for the related class, given only "db_id" from the column, and its
    // raw data is stored under the field name. Unlike DisplayModule$Adapter, no query on the
    // related table runs here, so the related entry holds just its id.
    int index_article_id = cursor.getColumnIndex("article_id");
    if (index_article_id != -1 && !cursor.isNull(index_article_id)) {
      ModelContainer container_article = modelContainer.getInstance(modelContainer.newDataInstance(),
          Article.class);
      // Example: an article_id of 42 leaves, under "article", data whose db_id is 42.
      container_article.put("db_id", cursor.getLong(index_article_id));
      modelContainer.put("article", container_article.getData());
    } else {
      modelContainer.put("article", null);
    }
    int index_video_id = cursor.getColumnIndex("video_id");
    if (index_video_id != -1 && !cursor.isNull(index_video_id)) {
      ModelContainer container_video = modelContainer.getInstance(modelContainer.newDataInstance(),
          Video.class);
      container_video.put("db_id", cursor.getLong(index_video_id));
      modelContainer.put("video", container_video.getData());
    } else {
      modelContainer.put("video", null);
    }
    int index_episode_id = cursor.getColumnIndex("episode_id");
    if (index_episode_id != -1 && !cursor.isNull(index_episode_id)) {
      ModelContainer container_episode = modelContainer.getInstance(modelContainer.newDataInstance(),
          Episode.class);
      container_episode.put("db_id", cursor.getLong(index_episode_id));
      modelContainer.put("episode", container_episode.getData());
    } else {
      modelContainer.put("episode", null);
    }
    int index_show_id = cursor.getColumnIndex("show_id");
    if (index_show_id != -1 && !cursor.isNull(index_show_id)) {
      ModelContainer container_show = modelContainer.getInstance(modelContainer.newDataInstance(),
          Show.class);
      container_show.put("db_id", cursor.getLong(index_show_id));
      modelContainer.put("show", container_show.getData());
    } else {
      modelContainer.put("show", null);
    }
    int index_collection_id = cursor.getColumnIndex("collection_id");
    if (index_collection_id != -1 && !cursor.isNull(index_collection_id)) {
      ModelContainer container_collection = modelContainer.getInstance(modelContainer.newDataInstance(),
          Collection.class);
      container_collection.put("db_id", cursor.getLong(index_collection_id));
      modelContainer.put("collection", container_collection.getData());
    } else {
      modelContainer.put("collection", null);
    }
    int index_homepage_carousel_items_id = cursor.getColumnIndex("homepage_carousel_items_id");
    if (index_homepage_carousel_items_id != -1 && !cursor.isNull(index_homepage_carousel_items_id)) {
      ModelContainer container_homepage_carousel_item = modelContainer.getInstance(modelContainer.newDataInstance(),
          HomepageCarouselItem.class);
      container_homepage_carousel_item.put("db_id", cursor.getLong(index_homepage_carousel_items_id));
      modelContainer.put("homepage_carousel_item", container_homepage_carousel_item.getData());
    } else {
      modelContainer.put("homepage_carousel_item", null);
    }
    int index_topic_id = cursor.getColumnIndex("topic_id");
    if (index_topic_id != -1 && !cursor.isNull(index_topic_id)) {
      ModelContainer container_topic = modelContainer.getInstance(modelContainer.newDataInstance(),
          Topic.class);
      container_topic.put("db_id", cursor.getLong(index_topic_id));
      modelContainer.put("topic", container_topic.getData());
    } else {
      modelContainer.put("topic", null);
    }
    int index_created_at = cursor.getColumnIndex("created_at");
    if (index_created_at != -1) {
      modelContainer.put("created_at", (long) cursor.getLong(index_created_at));
    }
    int index_updated_at = cursor.getColumnIndex("updated_at");
    if (index_updated_at != -1) {
      modelContainer.put("updated_at", (long) cursor.getLong(index_updated_at));
    }
  }

  /**
   * Matches the row by the container's "db_id" value. It spells the column as the literal "db_id"
   * rather than DisplayModule$Table.DB_ID; both name the same column.
   */
  @Override
  public final ConditionQueryBuilder<DisplayModule> getPrimaryModelWhere(
      ModelContainer<DisplayModule, ?> modelContainer) {
    return new ConditionQueryBuilder<>(DisplayModule.class,
        Condition.column("db_id").is(modelContainer.getValue("db_id")));
  }

  /**
   * Builds a new DisplayModule from the container. A value field is copied only when its key holds
   * a non-null value, so absent keys keep the defaults of a freshly constructed DisplayModule. The
   * casts assume the types loadFromCursor stores: Long for db_id and the timestamps, Integer for
   * position, and String for text.
   */
  @Override
  public final DisplayModule toModel(
      ModelContainer<DisplayModule, ?> modelContainer) {
    DisplayModule model = new DisplayModule();
    Object value_last_updated = modelContainer.getValue("last_updated");
    if(value_last_updated != null) {
      model.last_updated = (Long)value_last_updated;
    }
    Object value_db_id = modelContainer.getValue("db_id");
    if(value_db_id != null) {
      model.db_id = (Long)value_db_id;
    }
    Object value_id = modelContainer.getValue("id");
    if(value_id != null) {
      model.id = (String)value_id;
    }
    Object value_slug = modelContainer.getValue("slug");
    if(value_slug != null) {
      model.slug = (String)value_slug;
    }
    Object value_module_type = modelContainer.getValue("module_type");
    if(value_module_type != null) {
      model.module_type = (String)value_module_type;
    }
    Object value_position = modelContainer.getValue("position");
    if(value_position != null) {
      model.position = (Integer)value_position;
    }
    Object value_title = modelContainer.getValue("title");
    if(value_title != null) {
      model.title = (String)value_title;
    }
    Object value_subtitle = modelContainer.getValue("subtitle");
    if(value_subtitle != null) {
      model.subtitle = (String)value_subtitle;
    }
    Object value_dek = modelContainer.getValue("dek");
    if(value_dek != null) {
      model.dek = (String)value_dek;
    }
    // Relations are not copied directly; each stored value is wrapped in a container of the
    // related class and turned into a model by that container's toModel. After loadFromCursor,
    // that data carries only the related db_id.
    model.article = (Article) modelContainer.getInstance(modelContainer.getValue("article"), Article.class).toModel();
    model.video = (Video) modelContainer.getInstance(modelContainer.getValue("video"), Video.class).toModel();
    model.episode = (Episode) modelContainer.getInstance(modelContainer.getValue("episode"), Episode.class).toModel();
    model.show = (Show) modelContainer.getInstance(modelContainer.getValue("show"), Show.class).toModel();
    model.collection = (Collection) modelContainer.getInstance(modelContainer.getValue("collection"), Collection.class).toModel();
    model.homepage_carousel_item = (HomepageCarouselItem) modelContainer.getInstance(modelContainer.getValue("homepage_carousel_item"), HomepageCarouselItem.class).toModel();
    model.topic = (Topic) modelContainer.getInstance(modelContainer.getValue("topic"), Topic.class).toModel();
    Object value_created_at = modelContainer.getValue("created_at");
    if(value_created_at != null) {
      model.created_at = (Long)value_created_at;
    }
    Object value_updated_at = modelContainer.getValue("updated_at");
    if(value_updated_at != null) {
      model.updated_at = (Long)value_updated_at;
    }

    return model;
  }
}
