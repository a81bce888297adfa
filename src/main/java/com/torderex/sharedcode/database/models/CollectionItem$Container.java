/*
 * Does for a ModelContainer, a holder of CollectionItem values keyed by field name, what the model
 * adapter does for a CollectionItem object. It binds the values into the INSERT statement or into
 * ContentValues, fills them from a cursor, and converts them into a real CollectionItem with
 * toModel. Values are fetched by the model's field names (e.g. "article", not "article_id") and
 * cast to fixed boxed types, so a wrongly typed value fails with a ClassCastException at the cast.
 * Related objects are held as nested data, which getInstance wraps in a container of the related
 * class before their keys are read.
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

/**
 * ModelContainer implementation for CollectionItem. Keeps the interaction with the
 * container's model data together, with foreign keys held as nested containers.
 */
public final class CollectionItem$Container extends ModelContainerAdapter<CollectionItem> { 
  
  /**
   * Simple map of field names to their classes.
   */
  private final Map<String, Class<?>> columnMap = new HashMap<String, Class<?>>();

  /**
   * Constructor that  assigns the different {@link com.raizlabs.android.dbflow.structure.Model} field names to
   * their respective classes.
   */
  public CollectionItem$Container() {
    super();
    // Keys are model field names, so foreign keys appear as "article" or "parentCollection" with
    // the related model class, not as the article_id or parent_collection_id columns. The
    // primitive classes registered here (long.class, int.class) are what getClassForColumn
    // reports, even though the bind methods and toModel read these values as boxed Long and
    // Integer.
    columnMap.put("last_updated", long.class);
    columnMap.put("db_id", long.class);
    columnMap.put("id", String.class);
    columnMap.put("position", int.class);
    columnMap.put("display_title", String.class);
    columnMap.put("label", String.class);
    columnMap.put("button_text", String.class);
    columnMap.put("child_selected_item_index", int.class);
    columnMap.put("thumbnail_url", String.class);
    columnMap.put("thumbnail_url_2_3", String.class);
    columnMap.put("thumbnail_url_16_9", String.class);
    columnMap.put("thumbnail_url_10_4", String.class);
    columnMap.put("thumbnail_url_10_3", String.class);
    columnMap.put("thumbnail_url_7_10", String.class);
    columnMap.put("thumbnail_url_1_1", String.class);
    columnMap.put("article", Article.class);
    columnMap.put("video", Video.class);
    columnMap.put("episode", Episode.class);
    columnMap.put("show", Show.class);
    columnMap.put("topic", Topic.class);
    columnMap.put("collection", Collection.class);
    columnMap.put("parentCollection", Collection.class);

  }

  /**
   * Returns null for any name not registered in the constructor, as HashMap.get does for a missing
   * key.
   */
  @Override
  public final Class<?> getClassForColumn(String name) { return columnMap.get(name); }

  @Override
  public Class<CollectionItem> getModelClass() {
    return CollectionItem.class;
  }

  @Override
  public String getTableName() {
    return "CollectionItem";
  }

  /**
   * Binds the same 21 positions, in the same order, as the placeholders of the adapter's INSERT
   * text; db_id is skipped because that statement does not list it. last_updated must be held as a
   * Long and position as an Integer. A container holding, for example, an Integer under
   * last_updated throws at the cast instead of binding.
   */
  @Override
  public void bindToStatement(SQLiteStatement statement, ModelContainer<CollectionItem, ?> modelContainer) {
    Long valuelast_updated = (Long) modelContainer.getValue("last_updated");
        // A value missing from the container binds NULL, even for numeric columns. A container
        // without last_updated therefore stores NULL where the object adapter would store 0.
        if (valuelast_updated != null) {
      statement.bindLong(1, valuelast_updated);
    } else{
      statement.bindNull(1);
    }
    String valueid = (String) modelContainer.getValue("id");
        if (valueid != null) {
      statement.bindString(2, valueid);
    } else{
      statement.bindNull(2);
    }
    Integer valueposition = (Integer) modelContainer.getValue("position");
        if (valueposition != null) {
      // The Integer is unboxed and widened to long for bindLong; child_selected_item_index at
      // position 7 goes through the same path.
      statement.bindLong(3, valueposition);
    } else{
      statement.bindNull(3);
    }
    String valuedisplay_title = (String) modelContainer.getValue("display_title");
        if (valuedisplay_title != null) {
      statement.bindString(4, valuedisplay_title);
    } else{
      statement.bindNull(4);
    }
    String valuelabel = (String) modelContainer.getValue("label");
        if (valuelabel != null) {
      statement.bindString(5, valuelabel);
    } else{
      statement.bindNull(5);
    }
    String valuebutton_text = (String) modelContainer.getValue("button_text");
        if (valuebutton_text != null) {
      statement.bindString(6, valuebutton_text);
    } else{
      statement.bindNull(6);
    }
    Integer valuechild_selected_item_index = (Integer) modelContainer.getValue("child_selected_item_index");
        if (valuechild_selected_item_index != null) {
      statement.bindLong(7, valuechild_selected_item_index);
    } else{
      statement.bindNull(7);
    }
    // The seven thumbnail fields follow the plain text pattern: each is read by its own field
    // name, and NULL is bound when it is absent.
    String valuethumbnail_url = (String) modelContainer.getValue("thumbnail_url");
        if (valuethumbnail_url != null) {
      statement.bindString(8, valuethumbnail_url);
    } else{
      statement.bindNull(8);
    }
    String valuethumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
        if (valuethumbnail_url_2_3 != null) {
      statement.bindString(9, valuethumbnail_url_2_3);
    } else{
      statement.bindNull(9);
    }
    String valuethumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
        if (valuethumbnail_url_16_9 != null) {
      statement.bindString(10, valuethumbnail_url_16_9);
    } else{
      statement.bindNull(10);
    }
    String valuethumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
        if (valuethumbnail_url_10_4 != null) {
      statement.bindString(11, valuethumbnail_url_10_4);
    } else{
      statement.bindNull(11);
    }
    String valuethumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
        if (valuethumbnail_url_10_3 != null) {
      statement.bindString(12, valuethumbnail_url_10_3);
    } else{
      statement.bindNull(12);
    }
    String valuethumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
        if (valuethumbnail_url_7_10 != null) {
      statement.bindString(13, valuethumbnail_url_7_10);
    } else{
      statement.bindNull(13);
    }
    String valuethumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
        if (valuethumbnail_url_1_1 != null) {
      statement.bindString(14, valuethumbnail_url_1_1);
    } else{
      statement.bindNull(14);
    }
    // getInstance wraps the nested value held under "article" in a container for Article, so its
    // db_id can be read by name; that db_id must be a Long for the cast. NULL is bound when the
    // nested container has no db_id.
    ModelContainer columnContainerarticle = modelContainer.getInstance(modelContainer.getValue("article"), Article.class);
    if (columnContainerarticle.getValue("db_id") != null) {
      statement.bindLong(15, (Long) columnContainerarticle.getValue("db_id"));
    } else {
      statement.bindNull(15);
    }
    ModelContainer columnContainervideo = modelContainer.getInstance(modelContainer.getValue("video"), Video.class);
    if (columnContainervideo.getValue("db_id") != null) {
      statement.bindLong(16, (Long) columnContainervideo.getValue("db_id"));
    } else {
      statement.bindNull(16);
    }
    ModelContainer columnContainerepisode = modelContainer.getInstance(modelContainer.getValue("episode"), Episode.class);
    if (columnContainerepisode.getValue("db_id") != null) {
      statement.bindLong(17, (Long) columnContainerepisode.getValue("db_id"));
    } else {
      statement.bindNull(17);
    }
    ModelContainer columnContainershow = modelContainer.getInstance(modelContainer.getValue("show"), Show.class);
    if (columnContainershow.getValue("db_id") != null) {
      statement.bindLong(18, (Long) columnContainershow.getValue("db_id"));
    } else {
      statement.bindNull(18);
    }
    ModelContainer columnContainertopic = modelContainer.getInstance(modelContainer.getValue("topic"), Topic.class);
    if (columnContainertopic.getValue("db_id") != null) {
      statement.bindLong(19, (Long) columnContainertopic.getValue("db_id"));
    } else {
      statement.bindNull(19);
    }
    ModelContainer columnContainercollection = modelContainer.getInstance(modelContainer.getValue("collection"), Collection.class);
    if (columnContainercollection.getValue("db_id") != null) {
      statement.bindLong(20, (Long) columnContainercollection.getValue("db_id"));
    } else {
      statement.bindNull(20);
    }
    // The parent reference is read from the nested Collection's text id, not its db_id, matching
    // the TEXT parent_collection_id column at position 21.
    ModelContainer columnContainerparentCollection = modelContainer.getInstance(modelContainer.getValue("parentCollection"), Collection.class);
    if (columnContainerparentCollection.getValue("id") != null) {
      statement.bindString(21, (String) columnContainerparentCollection.getValue("id"));
    } else {
      statement.bindNull(21);
    }
  }

  /**
   * Writes the same fields as bindToStatement, keyed by column name instead of position, plus
   * db_id, which bindToInsertValues leaves out.
   */
  @Override
  public void bindToContentValues(ContentValues values, ModelContainer<CollectionItem, ?> modelContainer) {
    Long valuelast_updated = (Long) modelContainer.getValue("last_updated");
        if (valuelast_updated != null) {
      values.put("last_updated",valuelast_updated);
    } else{
      values.putNull("last_updated");
    }
    // A missing db_id is written as an explicit NULL entry rather than skipped, so the
    // ContentValues always hold a db_id key.
    Long valuedb_id = (Long) modelContainer.getValue("db_id");
        if (valuedb_id != null) {
      values.put("db_id",valuedb_id);
    } else{
      values.putNull("db_id");
    }
    String valueid = (String) modelContainer.getValue("id");
        if (valueid != null) {
      values.put("id",valueid);
    } else{
      values.putNull("id");
    }
    // Here, too, a missing position becomes NULL in the values, not 0.
    Integer valueposition = (Integer) modelContainer.getValue("position");
        if (valueposition != null) {
      values.put("position",valueposition);
    } else{
      values.putNull("position");
    }
    String valuedisplay_title = (String) modelContainer.getValue("display_title");
        if (valuedisplay_title != null) {
      values.put("display_title",valuedisplay_title);
    } else{
      values.putNull("display_title");
    }
    String valuelabel = (String) modelContainer.getValue("label");
        if (valuelabel != null) {
      values.put("label",valuelabel);
    } else{
      values.putNull("label");
    }
    String valuebutton_text = (String) modelContainer.getValue("button_text");
        if (valuebutton_text != null) {
      values.put("button_text",valuebutton_text);
    } else{
      values.putNull("button_text");
    }
    Integer valuechild_selected_item_index = (Integer) modelContainer.getValue("child_selected_item_index");
        if (valuechild_selected_item_index != null) {
      values.put("child_selected_item_index",valuechild_selected_item_index);
    } else{
      values.putNull("child_selected_item_index");
    }
    String valuethumbnail_url = (String) modelContainer.getValue("thumbnail_url");
        if (valuethumbnail_url != null) {
      values.put("thumbnail_url",valuethumbnail_url);
    } else{
      values.putNull("thumbnail_url");
    }
    String valuethumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
        if (valuethumbnail_url_2_3 != null) {
      values.put("thumbnail_url_2_3",valuethumbnail_url_2_3);
    } else{
      values.putNull("thumbnail_url_2_3");
    }
    String valuethumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
        if (valuethumbnail_url_16_9 != null) {
      values.put("thumbnail_url_16_9",valuethumbnail_url_16_9);
    } else{
      values.putNull("thumbnail_url_16_9");
    }
    String valuethumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
        if (valuethumbnail_url_10_4 != null) {
      values.put("thumbnail_url_10_4",valuethumbnail_url_10_4);
    } else{
      values.putNull("thumbnail_url_10_4");
    }
    String valuethumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
        if (valuethumbnail_url_10_3 != null) {
      values.put("thumbnail_url_10_3",valuethumbnail_url_10_3);
    } else{
      values.putNull("thumbnail_url_10_3");
    }
    String valuethumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
        if (valuethumbnail_url_7_10 != null) {
      values.put("thumbnail_url_7_10",valuethumbnail_url_7_10);
    } else{
      values.putNull("thumbnail_url_7_10");
    }
    String valuethumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
        if (valuethumbnail_url_1_1 != null) {
      values.put("thumbnail_url_1_1",valuethumbnail_url_1_1);
    } else{
      values.putNull("thumbnail_url_1_1");
    }
    // Foreign keys come out of the nested containers exactly as in bindToStatement, now under the
    // *_id column names.
    ModelContainer columnContainerarticle = modelContainer.getInstance(modelContainer.getValue("article"), Article.class);
    if (columnContainerarticle.getValue("db_id") != null) {
      values.put("article_id",(Long) columnContainerarticle.getValue("db_id"));
    } else {
      values.putNull("article_id");
    }
    ModelContainer columnContainervideo = modelContainer.getInstance(modelContainer.getValue("video"), Video.class);
    if (columnContainervideo.getValue("db_id") != null) {
      values.put("video_id",(Long) columnContainervideo.getValue("db_id"));
    } else {
      values.putNull("video_id");
    }
    ModelContainer columnContainerepisode = modelContainer.getInstance(modelContainer.getValue("episode"), Episode.class);
    if (columnContainerepisode.getValue("db_id") != null) {
      values.put("episode_id",(Long) columnContainerepisode.getValue("db_id"));
    } else {
      values.putNull("episode_id");
    }
    ModelContainer columnContainershow = modelContainer.getInstance(modelContainer.getValue("show"), Show.class);
    if (columnContainershow.getValue("db_id") != null) {
      values.put("show_id",(Long) columnContainershow.getValue("db_id"));
    } else {
      values.putNull("show_id");
    }
    ModelContainer columnContainertopic = modelContainer.getInstance(modelContainer.getValue("topic"), Topic.class);
    if (columnContainertopic.getValue("db_id") != null) {
      values.put("topic_id",(Long) columnContainertopic.getValue("db_id"));
    } else {
      values.putNull("topic_id");
    }
    ModelContainer columnContainercollection = modelContainer.getInstance(modelContainer.getValue("collection"), Collection.class);
    if (columnContainercollection.getValue("db_id") != null) {
      values.put("collection_id",(Long) columnContainercollection.getValue("db_id"));
    } else {
      values.putNull("collection_id");
    }
    ModelContainer columnContainerparentCollection = modelContainer.getInstance(modelContainer.getValue("parentCollection"), Collection.class);
    if (columnContainerparentCollection.getValue("id") != null) {
      values.put("parent_collection_id",(String) columnContainerparentCollection.getValue("id"));
    } else {
      values.putNull("parent_collection_id");
    }
  }

  /**
   * Identical to bindToContentValues except that db_id is never written, which leaves the key to
   * AUTOINCREMENT; updateAutoIncrement can then store the new row id in the container.
   */
  @Override
  public void bindToInsertValues(ContentValues values, ModelContainer<CollectionItem, ?> modelContainer) {
    Long valuelast_updated = (Long) modelContainer.getValue("last_updated");
        if (valuelast_updated != null) {
      values.put("last_updated",valuelast_updated);
    } else{
      values.putNull("last_updated");
    }
    String valueid = (String) modelContainer.getValue("id");
        if (valueid != null) {
      values.put("id",valueid);
    } else{
      values.putNull("id");
    }
    Integer valueposition = (Integer) modelContainer.getValue("position");
        if (valueposition != null) {
      values.put("position",valueposition);
    } else{
      values.putNull("position");
    }
    String valuedisplay_title = (String) modelContainer.getValue("display_title");
        if (valuedisplay_title != null) {
      values.put("display_title",valuedisplay_title);
    } else{
      values.putNull("display_title");
    }
    String valuelabel = (String) modelContainer.getValue("label");
        if (valuelabel != null) {
      values.put("label",valuelabel);
    } else{
      values.putNull("label");
    }
    String valuebutton_text = (String) modelContainer.getValue("button_text");
        if (valuebutton_text != null) {
      values.put("button_text",valuebutton_text);
    } else{
      values.putNull("button_text");
    }
    Integer valuechild_selected_item_index = (Integer) modelContainer.getValue("child_selected_item_index");
        if (valuechild_selected_item_index != null) {
      values.put("child_selected_item_index",valuechild_selected_item_index);
    } else{
      values.putNull("child_selected_item_index");
    }
    String valuethumbnail_url = (String) modelContainer.getValue("thumbnail_url");
        if (valuethumbnail_url != null) {
      values.put("thumbnail_url",valuethumbnail_url);
    } else{
      values.putNull("thumbnail_url");
    }
    String valuethumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
        if (valuethumbnail_url_2_3 != null) {
      values.put("thumbnail_url_2_3",valuethumbnail_url_2_3);
    } else{
      values.putNull("thumbnail_url_2_3");
    }
    String valuethumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
        if (valuethumbnail_url_16_9 != null) {
      values.put("thumbnail_url_16_9",valuethumbnail_url_16_9);
    } else{
      values.putNull("thumbnail_url_16_9");
    }
    String valuethumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
        if (valuethumbnail_url_10_4 != null) {
      values.put("thumbnail_url_10_4",valuethumbnail_url_10_4);
    } else{
      values.putNull("thumbnail_url_10_4");
    }
    String valuethumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
        if (valuethumbnail_url_10_3 != null) {
      values.put("thumbnail_url_10_3",valuethumbnail_url_10_3);
    } else{
      values.putNull("thumbnail_url_10_3");
    }
    String valuethumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
        if (valuethumbnail_url_7_10 != null) {
      values.put("thumbnail_url_7_10",valuethumbnail_url_7_10);
    } else{
      values.putNull("thumbnail_url_7_10");
    }
    String valuethumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
        if (valuethumbnail_url_1_1 != null) {
      values.put("thumbnail_url_1_1",valuethumbnail_url_1_1);
    } else{
      values.putNull("thumbnail_url_1_1");
    }
    ModelContainer columnContainerarticle = modelContainer.getInstance(modelContainer.getValue("article"), Article.class);
    if (columnContainerarticle.getValue("db_id") != null) {
      values.put("article_id",(Long) columnContainerarticle.getValue("db_id"));
    } else {
      values.putNull("article_id");
    }
    ModelContainer columnContainervideo = modelContainer.getInstance(modelContainer.getValue("video"), Video.class);
    if (columnContainervideo.getValue("db_id") != null) {
      values.put("video_id",(Long) columnContainervideo.getValue("db_id"));
    } else {
      values.putNull("video_id");
    }
    ModelContainer columnContainerepisode = modelContainer.getInstance(modelContainer.getValue("episode"), Episode.class);
    if (columnContainerepisode.getValue("db_id") != null) {
      values.put("episode_id",(Long) columnContainerepisode.getValue("db_id"));
    } else {
      values.putNull("episode_id");
    }
    ModelContainer columnContainershow = modelContainer.getInstance(modelContainer.getValue("show"), Show.class);
    if (columnContainershow.getValue("db_id") != null) {
      values.put("show_id",(Long) columnContainershow.getValue("db_id"));
    } else {
      values.putNull("show_id");
    }
    ModelContainer columnContainertopic = modelContainer.getInstance(modelContainer.getValue("topic"), Topic.class);
    if (columnContainertopic.getValue("db_id") != null) {
      values.put("topic_id",(Long) columnContainertopic.getValue("db_id"));
    } else {
      values.putNull("topic_id");
    }
    ModelContainer columnContainercollection = modelContainer.getInstance(modelContainer.getValue("collection"), Collection.class);
    if (columnContainercollection.getValue("db_id") != null) {
      values.put("collection_id",(Long) columnContainercollection.getValue("db_id"));
    } else {
      values.putNull("collection_id");
    }
    ModelContainer columnContainerparentCollection = modelContainer.getInstance(modelContainer.getValue("parentCollection"), Collection.class);
    if (columnContainerparentCollection.getValue("id") != null) {
      values.put("parent_collection_id",(String) columnContainerparentCollection.getValue("id"));
    } else {
      values.putNull("parent_collection_id");
    }
  }

  /**
   * db_id is cast to Long, so an Integer stored under db_id throws here instead of returning
   * false.
   */
  @Override
  public boolean exists(ModelContainer<CollectionItem, ?> modelContainer) {
    // A missing db_id counts as not stored. Only a positive db_id counts as stored.
    return modelContainer.getValue("db_id") != null && (Long) modelContainer.getValue("db_id") > 0;
  }

  /**
   * Passes whatever the container holds under db_id, including null, as the value of the db_id
   * condition.
   */
  @Override
  public ConditionQueryBuilder<CollectionItem> getPrimaryModelWhere(ModelContainer<CollectionItem, ?> modelContainer) {
    return new ConditionQueryBuilder<>(CollectionItem.class,
        Condition.column("db_id").is(modelContainer.getValue("db_id")));
  }

  /**
   * Copies only the values that are present. A missing value leaves the field as the
   * CollectionItem constructor set it, so a container with no position yields the constructor's
   * position rather than an error. Related objects are rebuilt from their nested data through
   * getInstance and toModel, with no database query in this method.
   */
  @Override
  public CollectionItem toModel(ModelContainer<CollectionItem, ?> modelContainer) {
    CollectionItem model = new CollectionItem();
    Long valuelast_updated = (Long) modelContainer.getValue("last_updated");
        if (valuelast_updated != null) {
      model.last_updated = valuelast_updated;
    }
    // Copying a positive db_id makes the resulting object count as stored under the adapter's
    // exists().
    Long valuedb_id = (Long) modelContainer.getValue("db_id");
        if (valuedb_id != null) {
      model.db_id = valuedb_id;
    }
    String valueid = (String) modelContainer.getValue("id");
        if (valueid != null) {
      model.id = valueid;
    }
    Integer valueposition = (Integer) modelContainer.getValue("position");
        if (valueposition != null) {
      model.position = valueposition;
    }
    String valuedisplay_title = (String) modelContainer.getValue("display_title");
        if (valuedisplay_title != null) {
      model.display_title = valuedisplay_title;
    }
    String valuelabel = (String) modelContainer.getValue("label");
        if (valuelabel != null) {
      model.label = valuelabel;
    }
    String valuebutton_text = (String) modelContainer.getValue("button_text");
        if (valuebutton_text != null) {
      model.button_text = valuebutton_text;
    }
    Integer valuechild_selected_item_index = (Integer) modelContainer.getValue("child_selected_item_index");
        if (valuechild_selected_item_index != null) {
      model.child_selected_item_index = valuechild_selected_item_index;
    }
    String valuethumbnail_url = (String) modelContainer.getValue("thumbnail_url");
        if (valuethumbnail_url != null) {
      model.thumbnail_url = valuethumbnail_url;
    }
    String valuethumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
        if (valuethumbnail_url_2_3 != null) {
      model.thumbnail_url_2_3 = valuethumbnail_url_2_3;
    }
    String valuethumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
        if (valuethumbnail_url_16_9 != null) {
      model.thumbnail_url_16_9 = valuethumbnail_url_16_9;
    }
    String valuethumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
        if (valuethumbnail_url_10_4 != null) {
      model.thumbnail_url_10_4 = valuethumbnail_url_10_4;
    }
    String valuethumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
        if (valuethumbnail_url_10_3 != null) {
      model.thumbnail_url_10_3 = valuethumbnail_url_10_3;
    }
    String valuethumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
        if (valuethumbnail_url_7_10 != null) {
      model.thumbnail_url_7_10 = valuethumbnail_url_7_10;
    }
    String valuethumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
        if (valuethumbnail_url_1_1 != null) {
      model.thumbnail_url_1_1 = valuethumbnail_url_1_1;
    }
    // getInstance receives the raw nested value held under "article". After loadFromCursor, that
    // value is bare data holding only the key, and the Article is built from it alone.
    ModelContainer columnContainerarticle = modelContainer.getInstance(modelContainer.getValue("article"), Article.class);
    model.article = (Article) columnContainerarticle.toModel();

    ModelContainer columnContainervideo = modelContainer.getInstance(modelContainer.getValue("video"), Video.class);
    model.video = (Video) columnContainervideo.toModel();

    ModelContainer columnContainerepisode = modelContainer.getInstance(modelContainer.getValue("episode"), Episode.class);
    model.episode = (Episode) columnContainerepisode.toModel();

    ModelContainer columnContainershow = modelContainer.getInstance(modelContainer.getValue("show"), Show.class);
    model.show = (Show) columnContainershow.toModel();

    ModelContainer columnContainertopic = modelContainer.getInstance(modelContainer.getValue("topic"), Topic.class);
    model.topic = (Topic) columnContainertopic.toModel();

    ModelContainer columnContainercollection = modelContainer.getInstance(modelContainer.getValue("collection"), Collection.class);
    model.collection = (Collection) columnContainercollection.toModel();

    // parentCollection is converted like the other six, from the nested data under its field name,
    // which after loadFromCursor holds the Collection's text id.
    ModelContainer columnContainerparentCollection = modelContainer.getInstance(modelContainer.getValue("parentCollection"), Collection.class);
    model.parentCollection = (Collection) columnContainerparentCollection.toModel();

    return model;
  }

  /**
   * Fills the container from whichever columns the cursor holds. A column not in the cursor leaves
   * its entry unchanged, and a NULL text column stores an explicit null entry.
   */
  @Override
  public void loadFromCursor(Cursor cursor, ModelContainer<CollectionItem, ?> modelContainer) {
    int index_lastUpdated = cursor.getColumnIndex("last_updated");
    if(index_lastUpdated != -1) {
      // getLong is boxed to Long here, the type that the casts in the bind methods, exists() and
      // toModel expect for last_updated and db_id.
      modelContainer.put("last_updated", cursor.getLong(index_lastUpdated));
    }
    int index_db_id = cursor.getColumnIndex("db_id");
    if(index_db_id != -1) {
      modelContainer.put("db_id", cursor.getLong(index_db_id));
    }
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
      if (cursor.isNull(index_id)) {
        modelContainer.put("id", null);
      } else {
      modelContainer.put("id", cursor.getString(index_id));
      }
    }
    int index_position = cursor.getColumnIndex("position");
    if(index_position != -1) {
      // Read with getInt, so position and child_selected_item_index are held as Integer, the type
      // bindToStatement and toModel cast them to.
      modelContainer.put("position", cursor.getInt(index_position));
    }
    int index_display_title = cursor.getColumnIndex("display_title");
    if(index_display_title != -1) {
      if (cursor.isNull(index_display_title)) {
        modelContainer.put("display_title", null);
      } else {
      modelContainer.put("display_title", cursor.getString(index_display_title));
      }
    }
    int index_label = cursor.getColumnIndex("label");
    if(index_label != -1) {
      if (cursor.isNull(index_label)) {
        modelContainer.put("label", null);
      } else {
      modelContainer.put("label", cursor.getString(index_label));
      }
    }
    int index_button_text = cursor.getColumnIndex("button_text");
    if(index_button_text != -1) {
      if (cursor.isNull(index_button_text)) {
        modelContainer.put("button_text", null);
      } else {
      modelContainer.put("button_text", cursor.getString(index_button_text));
      }
    }
    int index_child_selected_item_index = cursor.getColumnIndex("child_selected_item_index");
    if(index_child_selected_item_index != -1) {
      modelContainer.put("child_selected_item_index", cursor.getInt(index_child_selected_item_index));
    }
    int index_thumbnail_url = cursor.getColumnIndex("thumbnail_url");
    if(index_thumbnail_url != -1) {
      if (cursor.isNull(index_thumbnail_url)) {
        modelContainer.put("thumbnail_url", null);
      } else {
      modelContainer.put("thumbnail_url", cursor.getString(index_thumbnail_url));
      }
    }
    int index_thumbnail_url_2_3 = cursor.getColumnIndex("thumbnail_url_2_3");
    if(index_thumbnail_url_2_3 != -1) {
      if (cursor.isNull(index_thumbnail_url_2_3)) {
        modelContainer.put("thumbnail_url_2_3", null);
      } else {
      modelContainer.put("thumbnail_url_2_3", cursor.getString(index_thumbnail_url_2_3));
      }
    }
    int index_thumbnail_url_16_9 = cursor.getColumnIndex("thumbnail_url_16_9");
    if(index_thumbnail_url_16_9 != -1) {
      if (cursor.isNull(index_thumbnail_url_16_9)) {
        modelContainer.put("thumbnail_url_16_9", null);
      } else {
      modelContainer.put("thumbnail_url_16_9", cursor.getString(index_thumbnail_url_16_9));
      }
    }
    int index_thumbnail_url_10_4 = cursor.getColumnIndex("thumbnail_url_10_4");
    if(index_thumbnail_url_10_4 != -1) {
      if (cursor.isNull(index_thumbnail_url_10_4)) {
        modelContainer.put("thumbnail_url_10_4", null);
      } else {
      modelContainer.put("thumbnail_url_10_4", cursor.getString(index_thumbnail_url_10_4));
      }
    }
    int index_thumbnail_url_10_3 = cursor.getColumnIndex("thumbnail_url_10_3");
    if(index_thumbnail_url_10_3 != -1) {
      if (cursor.isNull(index_thumbnail_url_10_3)) {
        modelContainer.put("thumbnail_url_10_3", null);
      } else {
      modelContainer.put("thumbnail_url_10_3", cursor.getString(index_thumbnail_url_10_3));
      }
    }
    int index_thumbnail_url_7_10 = cursor.getColumnIndex("thumbnail_url_7_10");
    if(index_thumbnail_url_7_10 != -1) {
      if (cursor.isNull(index_thumbnail_url_7_10)) {
        modelContainer.put("thumbnail_url_7_10", null);
      } else {
      modelContainer.put("thumbnail_url_7_10", cursor.getString(index_thumbnail_url_7_10));
      }
    }
    int index_thumbnail_url_1_1 = cursor.getColumnIndex("thumbnail_url_1_1");
    if(index_thumbnail_url_1_1 != -1) {
      if (cursor.isNull(index_thumbnail_url_1_1)) {
        modelContainer.put("thumbnail_url_1_1", null);
      } else {
      modelContainer.put("thumbnail_url_1_1", cursor.getString(index_thumbnail_url_1_1));
      }
    }
    // The related row is not queried here. A new nested data object is made, only its db_id is set
    // from article_id, and that bare data is stored under "article". When the column is absent or
    // NULL the entry is set to null, which clears any earlier related value. This differs from the
    // plain columns above, which stay untouched when absent.
    int index_article = cursor.getColumnIndex("article_id");
     if(index_article != -1 && !cursor.isNull(index_article)) {
      ModelContainer columnContainerarticle = modelContainer.getInstance(modelContainer.newDataInstance(), Article.class);
      columnContainerarticle.put("db_id", cursor.getLong(index_article));
      modelContainer.put("article", columnContainerarticle.getData());
    } else {
      modelContainer.put("article", null);
    }
    int index_video = cursor.getColumnIndex("video_id");
     if(index_video != -1 && !cursor.isNull(index_video)) {
      ModelContainer columnContainervideo = modelContainer.getInstance(modelContainer.newDataInstance(), Video.class);
      columnContainervideo.put("db_id", cursor.getLong(index_video));
      modelContainer.put("video", columnContainervideo.getData());
    } else {
      modelContainer.put("video", null);
    }
    int index_episode = cursor.getColumnIndex("episode_id");
     if(index_episode != -1 && !cursor.isNull(index_episode)) {
      ModelContainer columnContainerepisode = modelContainer.getInstance(modelContainer.newDataInstance(), Episode.class);
      columnContainerepisode.put("db_id", cursor.getLong(index_episode));
      modelContainer.put("episode", columnContainerepisode.getData());
    } else {
      modelContainer.put("episode", null);
    }
    int index_show = cursor.getColumnIndex("show_id");
     if(index_show != -1 && !cursor.isNull(index_show)) {
      ModelContainer columnContainershow = modelContainer.getInstance(modelContainer.newDataInstance(), Show.class);
      columnContainershow.put("db_id", cursor.getLong(index_show));
      modelContainer.put("show", columnContainershow.getData());
    } else {
      modelContainer.put("show", null);
    }
    int index_topic = cursor.getColumnIndex("topic_id");
     if(index_topic != -1 && !cursor.isNull(index_topic)) {
      ModelContainer columnContainertopic = modelContainer.getInstance(modelContainer.newDataInstance(), Topic.class);
      columnContainertopic.put("db_id", cursor.getLong(index_topic));
      modelContainer.put("topic", columnContainertopic.getData());
    } else {
      modelContainer.put("topic", null);
    }
    int index_collection = cursor.getColumnIndex("collection_id");
     if(index_collection != -1 && !cursor.isNull(index_collection)) {
      ModelContainer columnContainercollection = modelContainer.getInstance(modelContainer.newDataInstance(), Collection.class);
      columnContainercollection.put("db_id", cursor.getLong(index_collection));
      modelContainer.put("collection", columnContainercollection.getData());
    } else {
      modelContainer.put("collection", null);
    }
    // The parent is keyed by its text id, so the nested Collection data gets "id" rather than
    // "db_id"; bindToStatement reads "id" back from it for position 21.
    int index_parentCollection = cursor.getColumnIndex("parent_collection_id");
     if(index_parentCollection != -1 && !cursor.isNull(index_parentCollection)) {
      ModelContainer columnContainerparentCollection = modelContainer.getInstance(modelContainer.newDataInstance(), Collection.class);
      columnContainerparentCollection.put("id", cursor.getString(index_parentCollection));
      modelContainer.put("parentCollection", columnContainerparentCollection.getData());
    } else {
      modelContainer.put("parentCollection", null);
    }
  }

  /**
   * Stores the new row id as a boxed Long under db_id, the type that exists(),
   * getAutoIncrementingId and the bind methods cast it to.
   */
  @Override
  public void updateAutoIncrement(ModelContainer<CollectionItem, ?> modelContainer, long id) {
    modelContainer.put("db_id",  id);
  }

  /**
   * A result of 0 also matches what exists() treats as not stored.
   */
  @Override
  public long getAutoIncrementingId(ModelContainer<CollectionItem, ?> modelContainer) {
    // Returns 0 if db_id was never set.
    return modelContainer.getValue("db_id") != null ? (Long) modelContainer.getValue("db_id") : 0;
  }
}
