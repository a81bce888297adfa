/*
 * Does the same row mapping as the Contribution adapter, but for a ModelContainer: a key-value
 * holder whose entries are read with getValue and written with put, instead of through
 * Contribution's fields. columnMap gives the Java type expected under each key. The three
 * relations sit under contributor, article and video as nested container data, and each one's
 * db_id is written to contributor_id, article_id or video_id when binding. loadFromCursor records
 * only the key of each related row and runs no query. toModel turns the container, and the nested
 * relation containers, back into a Contribution.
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

public final class Contribution$Container extends ModelContainerAdapter<Contribution> {
  /**
   * Keyed by field name, not by column name: the relation entries are contributor, article and
   * video, while the stored columns are contributor_id, article_id and video_id.
   */
  private final Map<String, Class<?>> columnMap = new HashMap<String, Class<?>>();

  public Contribution$Container() {
    columnMap.put("last_updated", long.class);
    columnMap.put("db_id", long.class);
    columnMap.put("contribution_id", String.class);
    columnMap.put("role", String.class);
    columnMap.put("contributor", Contributor.class);
    columnMap.put("article", Article.class);
    columnMap.put("video", Video.class);
  }

  @Override
  public final Class<?> getClassForColumn(String columnName) {
    return columnMap.get(columnName);
  }

  @Override
  public Class<Contribution> getModelClass() {
    return Contribution.class;
  }

  @Override
  public String getTableName() {
    return "Contribution";
  }

  @Override
  public void bindToStatement(SQLiteStatement stmt,
      ModelContainer<Contribution, ?> model) {
    // Entries come back as Object and are cast, so each must hold the type given in columnMap in
    // boxed form, or the cast throws ClassCastException. A null entry binds SQL NULL.
    Long modellast_updated = (Long) model.getValue("last_updated");
    if (modellast_updated != null) {
      stmt.bindLong(1, modellast_updated);
    } else {
      stmt.bindNull(1);
    }
    String modelcontribution_id = (String) model.getValue("contribution_id");
    if (modelcontribution_id != null) {
      stmt.bindString(2, modelcontribution_id);
    } else {
      stmt.bindNull(2);
    }
    String modelrole = (String) model.getValue("role");
    if (modelrole != null) {
      stmt.bindString(3, modelrole);
    } else {
      stmt.bindNull(3);
    }
    // getInstance wraps the nested contributor data as a Contributor container. Only that
    // container's db_id is written, and a null key binds NULL.
    ModelContainer modelContainercontributor = model.getInstance(model.getValue("contributor"), Contributor.class);
    if (modelContainercontributor.getValue("db_id") != null) {
      stmt.bindLong(4, (Long) modelContainercontributor.getValue("db_id"));
    } else {
      stmt.bindNull(4);
    }
    // Follows the same wrapping and key extraction as contributor, for article_id.
    ModelContainer modelContainerarticle = model.getInstance(model.getValue("article"), Article.class);
    if (modelContainerarticle.getValue("db_id") != null) {
      stmt.bindLong(5, (Long) modelContainerarticle.getValue("db_id"));
    } else {
      stmt.bindNull(5);
    }
    ModelContainer modelContainervideo = model.getInstance(model.getValue("video"), Video.class);
    if (modelContainervideo.getValue("db_id") != null) {
      stmt.bindLong(6, (Long) modelContainervideo.getValue("db_id"));
    } else {
      stmt.bindNull(6);
    }
  }

  @Override
  public void bindToContentValues(ContentValues values,
      ModelContainer<Contribution, ?> model) {
    // Covers the same entries as bindToStatement plus db_id, so the row keeps its existing key.
    Long modellast_updated = (Long) model.getValue("last_updated");
    if (modellast_updated != null) {
      values.put("last_updated", modellast_updated);
    } else {
      values.putNull("last_updated");
    }
    // A null db_id entry is written as NULL rather than skipped.
    Long modeldb_id = (Long) model.getValue("db_id");
    if (modeldb_id != null) {
      values.put("db_id", modeldb_id);
    } else {
      values.putNull("db_id");
    }
    String modelcontribution_id = (String) model.getValue("contribution_id");
    if (modelcontribution_id != null) {
      values.put("contribution_id", modelcontribution_id);
    } else {
      values.putNull("contribution_id");
    }
    String modelrole = (String) model.getValue("role");
    if (modelrole != null) {
      values.put("role", modelrole);
    } else {
      values.putNull("role");
    }
    ModelContainer modelContainercontributor = model.getInstance(model.getValue("contributor"), Contributor.class);
    if (modelContainercontributor.getValue("db_id") != null) {
      values.put("contributor_id", (Long) modelContainercontributor.getValue("db_id"));
    } else {
      values.putNull("contributor_id");
    }
    ModelContainer modelContainerarticle = model.getInstance(model.getValue("article"), Article.class);
    if (modelContainerarticle.getValue("db_id") != null) {
      values.put("article_id", (Long) modelContainerarticle.getValue("db_id"));
    } else {
      values.putNull("article_id");
    }
    ModelContainer modelContainervideo = model.getInstance(model.getValue("video"), Video.class);
    if (modelContainervideo.getValue("db_id") != null) {
      values.put("video_id", (Long) modelContainervideo.getValue("db_id"));
    } else {
      values.putNull("video_id");
    }
  }

  @Override
  public void bindToInsertValues(ContentValues values,
      ModelContainer<Contribution, ?> model) {
    // Identical to bindToContentValues except that db_id is left out, so SQLite assigns the key on
    // insert.
    Long modellast_updated = (Long) model.getValue("last_updated");
    if (modellast_updated != null) {
      values.put("last_updated", modellast_updated);
    } else {
      values.putNull("last_updated");
    }
    String modelcontribution_id = (String) model.getValue("contribution_id");
    if (modelcontribution_id != null) {
      values.put("contribution_id", modelcontribution_id);
    } else {
      values.putNull("contribution_id");
    }
    String modelrole = (String) model.getValue("role");
    if (modelrole != null) {
      values.put("role", modelrole);
    } else {
      values.putNull("role");
    }
    ModelContainer modelContainercontributor = model.getInstance(model.getValue("contributor"), Contributor.class);
    if (modelContainercontributor.getValue("db_id") != null) {
      values.put("contributor_id", (Long) modelContainercontributor.getValue("db_id"));
    } else {
      values.putNull("contributor_id");
    }
    ModelContainer modelContainerarticle = model.getInstance(model.getValue("article"), Article.class);
    if (modelContainerarticle.getValue("db_id") != null) {
      values.put("article_id", (Long) modelContainerarticle.getValue("db_id"));
    } else {
      values.putNull("article_id");
    }
    ModelContainer modelContainervideo = model.getInstance(model.getValue("video"), Video.class);
    if (modelContainervideo.getValue("db_id") != null) {
      values.put("video_id", (Long) modelContainervideo.getValue("db_id"));
    } else {
      values.putNull("video_id");
    }
  }

  @Override
  public boolean exists(ModelContainer<Contribution, ?> model) {
    // The null check must come first. Casting a null entry and comparing it with 0 would unbox
    // null and throw a NullPointerException.
    return model.getValue("db_id") != null && (Long) model.getValue("db_id") > 0;
  }

  @Override
  public ConditionQueryBuilder<Contribution> getPrimaryModelWhere(
      ModelContainer<Contribution, ?> model) {
    // Passes the raw db_id entry, which may be null, as the null checks elsewhere in this class
    // allow for.
    return new ConditionQueryBuilder<Contribution>(Contribution.class,
        Condition.column("db_id").is(model.getValue("db_id"))
        );
  }

  @Override
  public Contribution toModel(ModelContainer<Contribution, ?> model) {
    // Starts from a new Contribution, so any null entry leaves that field at whatever a fresh
    // object holds, instead of being written.
    Contribution result = new Contribution();
    Object valuelast_updated = model.getValue("last_updated");
    if (valuelast_updated != null) {
      result.last_updated = (Long) valuelast_updated;
    }
    Object valuedb_id = model.getValue("db_id");
    if (valuedb_id != null) {
      result.db_id = (Long) valuedb_id;
    }
    Object valuecontribution_id = model.getValue("contribution_id");
    if (valuecontribution_id != null) {
      result.contribution_id = (String) valuecontribution_id;
    }
    Object valuerole = model.getValue("role");
    if (valuerole != null) {
      result.role = (String) valuerole;
    }
    // Each relation is rebuilt by wrapping the nested data and calling toModel on it. After
    // loadFromCursor, that nested data holds only a db_id entry.
    result.contributor = (Contributor) model.getInstance(model.getValue("contributor"), Contributor.class).toModel();
    result.article = (Article) model.getInstance(model.getValue("article"), Article.class).toModel();
    result.video = (Video) model.getInstance(model.getValue("video"), Video.class).toModel();
    return result;
  }

  @Override
  public void loadFromCursor(Cursor cursor,
      ModelContainer<Contribution, ?> model) {
    // A missing scalar column leaves its entry untouched. The relation entries below are instead
    // set to null when their column is missing.
    int index_LAST_UPDATED = cursor.getColumnIndex("last_updated");
    if(index_LAST_UPDATED != -1) {
      // cursor.getLong is boxed to a Long here, which matches the Long casts in the bind methods
      // and in exists.
      model.put("last_updated", cursor.getLong(index_LAST_UPDATED));
    }
    int index_DB_ID = cursor.getColumnIndex("db_id");
    if(index_DB_ID != -1) {
      model.put("db_id", cursor.getLong(index_DB_ID));
    }
    int index_CONTRIBUTION_ID = cursor.getColumnIndex("contribution_id");
    if(index_CONTRIBUTION_ID != -1) {
      if (cursor.isNull(index_CONTRIBUTION_ID)) {
        // A NULL column is stored as an explicit null entry rather than skipped.
        model.put("contribution_id", null);
      } else {
        model.put("contribution_id", cursor.getString(index_CONTRIBUTION_ID));
      }
    }
    int index_ROLE = cursor.getColumnIndex("role");
    if(index_ROLE != -1) {
      if (cursor.isNull(index_ROLE)) {
        model.put("role", null);
      } else {
        model.put("role", cursor.getString(index_ROLE));
      }
    }
    int index_CONTRIBUTOR_CONTRIBUTOR_ID = cursor.getColumnIndex("contributor_id");
    if(index_CONTRIBUTOR_CONTRIBUTOR_ID != -1 && !cursor.isNull(index_CONTRIBUTOR_CONTRIBUTOR_ID)) {
      // Builds a fresh nested data object that holds only the related db_id and stores it under
      // contributor. Unlike the plain adapter, this queries nothing.
      ModelContainer modelContainercontributor = model.getInstance(model.newDataInstance(), Contributor.class);
      modelContainercontributor.put("db_id", cursor.getLong(index_CONTRIBUTOR_CONTRIBUTOR_ID));
      model.put("contributor", modelContainercontributor.getData());
    } else {
      // An absent or NULL column clears the relation entry, unlike the scalar columns above.
      model.put("contributor", null);
    }
    int index_ARTICLE_ARTICLE_ID = cursor.getColumnIndex("article_id");
    if(index_ARTICLE_ARTICLE_ID != -1 && !cursor.isNull(index_ARTICLE_ARTICLE_ID)) {
      // Handles article_id the same way: only the key is stored, and no query runs.
      ModelContainer modelContainerarticle = model.getInstance(model.newDataInstance(), Article.class);
      modelContainerarticle.put("db_id", cursor.getLong(index_ARTICLE_ARTICLE_ID));
      model.put("article", modelContainerarticle.getData());
    } else {
      model.put("article", null);
    }
    int index_VIDEO_VIDEO_ID = cursor.getColumnIndex("video_id");
    if(index_VIDEO_VIDEO_ID != -1 && !cursor.isNull(index_VIDEO_VIDEO_ID)) {
      // Handles video_id the same way: only the key is stored, and no query runs.
      ModelContainer modelContainervideo = model.getInstance(model.newDataInstance(), Video.class);
      modelContainervideo.put("db_id", cursor.getLong(index_VIDEO_VIDEO_ID));
      model.put("video", modelContainervideo.getData());
    } else {
      model.put("video", null);
    }
  }

  @Override
  public void updateAutoIncrement(ModelContainer<Contribution, ?> model,
      long id) {
    // The id is boxed to a Long, so the later casts in exists and the bind methods succeed.
    model.put("db_id", id);
  }

  @Override
  public long getAutoIncrementingId(ModelContainer<Contribution, ?> model) {
    // Returns 0 when the db_id entry is null. exists treats that value as not stored.
    return model.getValue("db_id") != null ? (Long) model.getValue("db_id") : 0;
  }
}
