/*
 * Maps Article_Contributor join rows between model objects and SQLite for DBFlow. Insert
 * statements and ContentValues store the article and contributor as their db_id foreign keys, or
 * NULL when a reference is missing. Loading from a cursor does the reverse, running one extra
 * query per non-null key to fetch the related Article and Contributor. The row's own identity is
 * the autoincrement "id", which drives exists, the primary-key conditions and the id update after
 * an insert.
 */
package com.torderex.sharedcode.Database.JoinTables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.torderex.sharedcode.Database.Models.Article;
import com.torderex.sharedcode.Database.Models.Contributor;

public final class Article_Contributor$Adapter extends ModelAdapter<Article_Contributor> {
  @Override
  public Class<Article_Contributor> getModelClass() {
    return Article_Contributor.class;
  }

  @Override
  public String getTableName() {
    return Article_Contributor$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `Article_Contributor` (`LAST_UPDATED`, `article_id`, `contributor_id`) VALUES (?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement,
      Article_Contributor model) {
    // Indexes 1 to 3 follow the column order of the insert query; id is left out because the
    // database assigns it.
    statement.bindLong(1, model.last_updated);
    // A missing article reference is stored as a NULL article_id instead of throwing.
    if(model.article != null) {
        if (Long.valueOf(model.article.db_id) != null) {
            statement.bindLong(2, Long.valueOf(model.article.db_id));
        } else {
            statement.bindNull(2);
        }
    }else {
        statement.bindNull(2);
    }
    if(model.contributor != null) {
        if (Long.valueOf(model.contributor.db_id) != null) {
            statement.bindLong(3, Long.valueOf(model.contributor.db_id));
        } else {
            statement.bindNull(3);
        }
    }else {
        statement.bindNull(3);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues,
      Article_Contributor model) {
    // Unlike bindToInsertValues, this includes id, so it can target an existing row.
    contentValues.put("id", model.id);
    contentValues.put("last_updated", model.last_updated);
    if(model.article != null) {
        if (Long.valueOf(model.article.db_id) != null) {
            contentValues.put("article_id", Long.valueOf(model.article.db_id));
        } else {
            contentValues.putNull("article_id");
        }
    }else {
        contentValues.putNull("article_id");
    }
    if(model.contributor != null) {
        if (Long.valueOf(model.contributor.db_id) != null) {
            contentValues.put("contributor_id", Long.valueOf(model.contributor.db_id));
        } else {
            contentValues.putNull("contributor_id");
        }
    }else {
        contentValues.putNull("contributor_id");
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues,
      Article_Contributor model) {
    // Omits id so that the autoincrement column receives a value generated by the database.
    contentValues.put("last_updated", model.last_updated);
    if(model.article != null) {
        if (Long.valueOf(model.article.db_id) != null) {
            contentValues.put("article_id", Long.valueOf(model.article.db_id));
        } else {
            contentValues.putNull("article_id");
        }
    }else {
        contentValues.putNull("article_id");
    }
    if(model.contributor != null) {
        if (Long.valueOf(model.contributor.db_id) != null) {
            contentValues.put("contributor_id", Long.valueOf(model.contributor.db_id));
        } else {
            contentValues.putNull("contributor_id");
        }
    }else {
        contentValues.putNull("contributor_id");
    }
  }

  @Override
  public boolean exists(Article_Contributor model) {
    // A model counts as saved only when its id is positive; a new model with id 0 is treated as
    // not existing, so saving it inserts a row.
    return model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor,
      Article_Contributor model) {
    // getColumnIndex returns -1 when the column is not in the projection, and the field is then
    // left unchanged, so partial projections load without error.
    int _id = cursor.getColumnIndex("id");
    if (_id != -1) {
      model.id = cursor.getLong(_id);
    }
    int _last_updated = cursor.getColumnIndex("last_updated");
    if (_last_updated != -1) {
      model.last_updated = cursor.getLong(_last_updated);
    }
    int _article_id = cursor.getColumnIndex("article_id");
    if (_article_id != -1) {
      if (!cursor.isNull(_article_id)) {
          // Each non-null key costs a separate single-row query, so loading n rows can run up to
          // 2n extra queries.
          model.article = new Select().from(Article.class)
              .where()
              .and(Condition.column("db_id").is(cursor.getLong(_article_id)))
              .querySingle();
      }
    }
    int _contributor_id = cursor.getColumnIndex("contributor_id");
    if (_contributor_id != -1) {
      if (!cursor.isNull(_contributor_id)) {
          model.contributor = new Select().from(Contributor.class)
              .where()
              .and(Condition.column("db_id").is(cursor.getLong(_contributor_id)))
              .querySingle();
      }
    }
  }

  @Override
  public void updateAutoIncrement(Article_Contributor model,
      long id) {
    // Stores the id generated by the insert, after which exists returns true for this model.
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(Article_Contributor model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public ConditionQueryBuilder<Article_Contributor> getPrimaryModelWhere(
      Article_Contributor model) {
    // Matches the stored row by its actual id value.
    return new ConditionQueryBuilder<Article_Contributor>(Article_Contributor.class, Condition.column("id").is(model.id));
  }

  @Override
  public ConditionQueryBuilder<Article_Contributor> createPrimaryModelWhere() {
    // Uses a "?" placeholder instead of a value, so the condition can be bound later.
    return new ConditionQueryBuilder<Article_Contributor>(Article_Contributor.class, Condition.column("id").is("?"));
  }

  @Override
  public String getCreationQuery() {
    // "%1s" has no argument index, so the two specifiers take the Article and then the Contributor
    // table name in order; width 1 does not change non-empty names. IF NOT EXISTS makes repeated
    // calls harmless.
    return String.format("CREATE TABLE IF NOT EXISTS `Article_Contributor`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_updated` INTEGER,  `article_id` INTEGER,  `contributor_id` INTEGER, FOREIGN KEY(`article_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`contributor_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Article.class), FlowManager.getTableName(Contributor.class));
  }

  @Override
  public final Article_Contributor newInstance() {
    return new Article_Contributor();
  }
}
