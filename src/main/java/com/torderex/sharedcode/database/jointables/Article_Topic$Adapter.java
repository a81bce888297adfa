/*
 * Maps Article_Topic link rows, each pairing one Article with one Topic by their db_id values, to
 * and from SQLite for DBFlow's ModelAdapter. Writes use bindToStatement for the prepared insert,
 * or the ContentValues binders, where bindToContentValues adds the id to what bindToInsertValues
 * writes. Reads use loadFromCursor, which copies the scalar columns and then runs one select per
 * non-null foreign key to rebuild the Article and Topic objects. The autoincrement id is set
 * through updateAutoIncrement, tested by exists and used by the primary-key where clauses.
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
import com.torderex.sharedcode.Database.Models.Topic;

public final class Article_Topic$Adapter extends ModelAdapter<Article_Topic> {
    public Class<Article_Topic> getModelClass() {
        return Article_Topic.class;
    }

    public String getTableName() {
        return "Article_Topic";
    }

    /**
     * The id column is left out so SQLite assigns it through AUTOINCREMENT; bindToStatement fills
     * the three placeholders in this column order.
     */
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `Article_Topic` (`LAST_UPDATED`, `article_id`, `topic_id`) VALUES (?, ?, ?)";
    }

    /**
     * Positions 1 to 3 must match the column order in getInsertStatementQuery; a null article or
     * topic stores NULL in its foreign key column instead of throwing.
     */
    public void bindToStatement(SQLiteStatement sqLiteStatement, Article_Topic article_Topic) {
        sqLiteStatement.bindLong(1, article_Topic.last_updated);
        if (article_Topic.article != null) {
            if (Long.valueOf(article_Topic.article.db_id) != null) {
                sqLiteStatement.bindLong(2, Long.valueOf(article_Topic.article.db_id));
            } else {
                sqLiteStatement.bindNull(2);
            }
        } else {
            sqLiteStatement.bindNull(2);
        }
        if (article_Topic.topic != null) {
            if (Long.valueOf(article_Topic.topic.db_id) != null) {
                sqLiteStatement.bindLong(3, Long.valueOf(article_Topic.topic.db_id));
            } else {
                sqLiteStatement.bindNull(3);
            }
        } else {
            sqLiteStatement.bindNull(3);
        }
    }

    /**
     * Writes the full row including the current id, while bindToInsertValues leaves the id out for
     * SQLite to assign.
     */
    public void bindToContentValues(ContentValues contentValues, Article_Topic article_Topic) {
        contentValues.put("id", Long.valueOf(article_Topic.id));
        bindToInsertValues(contentValues, article_Topic);
    }

    public void bindToInsertValues(ContentValues contentValues, Article_Topic article_Topic) {
        contentValues.put("last_updated", Long.valueOf(article_Topic.last_updated));
        if (article_Topic.article == null || Long.valueOf(article_Topic.article.db_id) == null) {
            contentValues.putNull("article_id");
        } else {
            contentValues.put("article_id", Long.valueOf(article_Topic.article.db_id));
        }
        if (article_Topic.topic == null || Long.valueOf(article_Topic.topic.db_id) == null) {
            contentValues.putNull("topic_id");
        } else {
            contentValues.put("topic_id", Long.valueOf(article_Topic.topic.db_id));
        }
    }

    /**
     * Only a positive id counts as stored, so an id of 0 or below is reported as not existing.
     */
    public boolean exists(Article_Topic article_Topic) {
        return article_Topic.id > 0;
    }

    /**
     * A column missing from the cursor leaves its field unchanged, so a cursor with only some of
     * the columns can still be loaded.
     */
    public void loadFromCursor(Cursor cursor, Article_Topic article_Topic) {
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1) {
            article_Topic.id = cursor.getLong(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("last_updated");
        if (columnIndex != -1) {
            article_Topic.last_updated = cursor.getLong(columnIndex);
        }
        // A NULL article_id leaves article as it was; otherwise the Article with that db_id is
        // fetched by a separate query, so one row can cost two extra selects.
        columnIndex = cursor.getColumnIndex("article_id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            article_Topic.article = (Article) new Select().from(Article.class).where().and(Condition.column("db_id").is(Long.valueOf(cursor.getLong(columnIndex)))).querySingle();
        }
        columnIndex = cursor.getColumnIndex("topic_id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            article_Topic.topic = (Topic) new Select().from(Topic.class).where().and(Condition.column("db_id").is(Long.valueOf(cursor.getLong(columnIndex)))).querySingle();
        }
    }

    public void updateAutoIncrement(Article_Topic article_Topic, long id) {
        article_Topic.id = id;
    }

    public long getAutoIncrementingId(Article_Topic article_Topic) {
        return article_Topic.id;
    }

    public String getAutoIncrementingColumnName() {
        return "id";
    }

    public ConditionQueryBuilder<Article_Topic> getPrimaryModelWhere(Article_Topic article_Topic) {
        return new ConditionQueryBuilder<>(Article_Topic.class, Condition.column("id").is(article_Topic.id));
    }

    /**
     * The ? placeholder lets this where clause be built once and bound to an id later.
     */
    public ConditionQueryBuilder<Article_Topic> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(Article_Topic.class, Condition.column("id").is("?"));
    }

    /**
     * Each %1s is a plain string conversion with minimum width 1, not an argument index, so the
     * two table names are used in argument order: Article for article_id, then Topic for topic_id.
     */
    public String getCreationQuery() {
        return String.format("CREATE TABLE IF NOT EXISTS `Article_Topic`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_updated` INTEGER,  `article_id` INTEGER,  `topic_id` INTEGER, FOREIGN KEY(`article_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`topic_id`) REFERENCES `%1s` (`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", new Object[]{FlowManager.getTableName(Article.class), FlowManager.getTableName(Topic.class)});
    }

    public final Article_Topic newInstance() {
        return new Article_Topic();
    }
}
