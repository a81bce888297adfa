/*
 * Maps Article objects to and from rows of the SQLite `Article` table through DBFlow's
 * ModelAdapter contract. The static Property constants name each column for query building and for
 * getProperty lookups. Each bind method fills a statement whose SQL comes from one of the query
 * getters, so the placeholder order in each SQL string must match the bind index order exactly.
 * loadFromCursor reads a row back and resolves the embed data, channel and primary topic by
 * separate queries on their stored db_id. The save, insert, update and delete overrides run the
 * article operation first and then the same operation on the article's contributions list.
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

/**
 * The auto-incrementing db_id is the row key for every update, delete and existence check. The
 * `id` column is a separate unique text column.
 */
public final class Article_Table extends ModelAdapter<Article> {

    /**
     * Each Property names one column of this table, so conditions such as title.eq(value) or
     * db_id.eq(n) can be built against it in DBFlow queries.
     */
    public static final Property<Long> last_updated = new Property<Long>(Article.class,"last_updated");

    public static final Property<Long> db_id = new Property<Long>(Article.class,"db_id");

    public static final Property<String> id = new Property<String>(Article.class,"id");

    public static final Property<String> title = new Property<String>(Article.class,"title");

    public static final Property<String> slug = new Property<String>(Article.class,"slug");

    public static final Property<String> locale = new Property<String>(Article.class,"locale");

    public static final Property<String> body = new Property<String>(Article.class,"body");

    public static final Property<String> summary = new Property<String>(Article.class,"summary");

    public static final Property<String> dek = new Property<String>(Article.class,"dek");

    public static final Property<String> suggested_tweet = new Property<String>(Article.class,"suggested_tweet");

    public static final Property<String> web_id = new Property<String>(Article.class,"web_id");

    public static final Property<String> url = new Property<String>(Article.class,"url");

    public static final Property<String> thumbnail_url = new Property<String>(Article.class,"thumbnail_url");

    public static final Property<String> thumbnail_url_2_3 = new Property<String>(Article.class,"thumbnail_url_2_3");

    public static final Property<String> thumbnail_url_16_9 = new Property<String>(Article.class,"thumbnail_url_16_9");

    public static final Property<String> thumbnail_url_10_4 = new Property<String>(Article.class,"thumbnail_url_10_4");

    public static final Property<String> thumbnail_url_10_3 = new Property<String>(Article.class,"thumbnail_url_10_3");

    public static final Property<String> thumbnail_url_7_10 = new Property<String>(Article.class,"thumbnail_url_7_10");

    public static final Property<String> thumbnail_url_1_1 = new Property<String>(Article.class,"thumbnail_url_1_1");

    public static final Property<Boolean> nsfw = new Property<Boolean>(Article.class,"nsfw");

    public static final Property<Boolean> nsfb = new Property<Boolean>(Article.class,"nsfb");

    public static final Property<Long> publish_date = new Property<Long>(Article.class,"publish_date");

    public static final Property<String> display_type = new Property<String>(Article.class,"display_type");

    public static final Property<String> embed_code = new Property<String>(Article.class,"embed_code");

    public static final Property<String> full_page_iframe_url = new Property<String>(Article.class,"full_page_iframe_url");

    /**
     * The column holds only the db_id of the linked EmbedData row. The model keeps the object
     * itself, and the two are converted in the bind methods and in loadFromCursor.
     */
    public static final Property<Long> embed_data_db_id = new Property<Long>(Article.class,"embed_data_db_id");

    /**
     * Stored as TEXT, not INTEGER, because the model keeps it as a String.
     */
    public static final Property<String> word_count = new Property<String>(Article.class,"word_count");

    public static final Property<Long> channel_db_id = new Property<Long>(Article.class,"channel_db_id");

    public static final Property<Long> primary_topic_db_id = new Property<Long>(Article.class,"primary_topic_db_id");

    /**
     * The order matches the column order of getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {last_updated,db_id,id,title,slug,locale,body,summary,dek,suggested_tweet,web_id,url,thumbnail_url,thumbnail_url_2_3,thumbnail_url_16_9,thumbnail_url_10_4,thumbnail_url_10_3,thumbnail_url_7_10,thumbnail_url_1_1,nsfw,nsfb,publish_date,display_type,embed_code,full_page_iframe_url,embed_data_db_id,word_count,channel_db_id,primary_topic_db_id};

    /**
     * The database definition is handed straight to the base adapter, which ties this table to
     * that database.
     */
    public Article_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Article> getModelClass() {
        return Article.class;
    }

    @Override
    public final Article newInstance() {
        return new Article();
    }

    /**
     * Resolves a column name to its Property constant, accepting the name with or without
     * backticks.
     */
    @Override
    public final Property getProperty(String columnName) {
        // Names are normalised to the backticked form so that both "title" and "`title`" reach the
        // same case below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`last_updated`":
                return last_updated;
            case "`db_id`":
                return db_id;
            case "`id`":
                return id;
            case "`title`":
                return title;
            case "`slug`":
                return slug;
            case "`locale`":
                return locale;
            case "`body`":
                return body;
            case "`summary`":
                return summary;
            case "`dek`":
                return dek;
            case "`suggested_tweet`":
                return suggested_tweet;
            case "`web_id`":
                return web_id;
            case "`url`":
                return url;
            case "`thumbnail_url`":
                return thumbnail_url;
            case "`thumbnail_url_2_3`":
                return thumbnail_url_2_3;
            case "`thumbnail_url_16_9`":
                return thumbnail_url_16_9;
            case "`thumbnail_url_10_4`":
                return thumbnail_url_10_4;
            case "`thumbnail_url_10_3`":
                return thumbnail_url_10_3;
            case "`thumbnail_url_7_10`":
                return thumbnail_url_7_10;
            case "`thumbnail_url_1_1`":
                return thumbnail_url_1_1;
            case "`nsfw`":
                return nsfw;
            case "`nsfb`":
                return nsfb;
            case "`publish_date`":
                return publish_date;
            case "`display_type`":
                return display_type;
            case "`embed_code`":
                return embed_code;
            case "`full_page_iframe_url`":
                return full_page_iframe_url;
            case "`embed_data_db_id`":
                return embed_data_db_id;
            case "`word_count`":
                return word_count;
            case "`channel_db_id`":
                return channel_db_id;
            case "`primary_topic_db_id`":
                return primary_topic_db_id;
            default:
                // Any name that is not a column of this table fails fast rather than returning
                // null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * After an insert, the new row id is copied into db_id, so later update, delete and exists
     * calls can find that row.
     */
    @Override
    public final void updateAutoIncrement(Article model, Number id) {
        model.db_id = id.longValue();
    }

    /**
     * Returns the current db_id, which stays at the object's default until an insert sets it.
     */
    @Override
    public final Number getAutoIncrementingId(Article model) {
        return model.db_id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "db_id";
    }

    /**
     * The auto-increment saver inserts without db_id so that SQLite assigns the key, then writes
     * it back through updateAutoIncrement.
     */
    @Override
    public final  ModelSaver<Article> createSingleModelSaver() {
        return new AutoIncrementModelSaver<Article>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills every column except db_id, so SQLite assigns the key on insert. Booleans become 1 or
     * 0, and each linked object is reduced to its db_id.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Article model) {
        values.put("`last_updated`", model.last_updated);
        values.put("`id`", model.id);
        values.put("`title`", model.title);
        values.put("`slug`", model.slug);
        values.put("`locale`", model.locale);
        values.put("`body`", model.body);
        values.put("`summary`", model.summary);
        values.put("`dek`", model.dek);
        values.put("`suggested_tweet`", model.suggested_tweet);
        values.put("`web_id`", model.web_id);
        values.put("`url`", model.url);
        values.put("`thumbnail_url`", model.thumbnail_url);
        values.put("`thumbnail_url_2_3`", model.thumbnail_url_2_3);
        values.put("`thumbnail_url_16_9`", model.thumbnail_url_16_9);
        values.put("`thumbnail_url_10_4`", model.thumbnail_url_10_4);
        values.put("`thumbnail_url_10_3`", model.thumbnail_url_10_3);
        values.put("`thumbnail_url_7_10`", model.thumbnail_url_7_10);
        values.put("`thumbnail_url_1_1`", model.thumbnail_url_1_1);
        values.put("`nsfw`", model.nsfw ? 1 : 0);
        values.put("`nsfb`", model.nsfb ? 1 : 0);
        values.put("`publish_date`", model.publish_date);
        values.put("`display_type`", model.display_type);
        values.put("`embed_code`", model.embed_code);
        values.put("`full_page_iframe_url`", model.full_page_iframe_url);
        // A missing embed_data is written as an explicit NULL rather than left out, so an update
        // through these values also clears a link that was stored earlier.
        if (model.embed_data != null) {
            values.put("`embed_data_db_id`", model.embed_data.db_id);
        } else { values.putNull("`embed_data_db_id`");
        }
        values.put("`word_count`", model.word_count);
        // Same rule for the channel link: an object becomes its db_id, and a null object becomes
        // NULL.
        if (model.channel != null) {
            values.put("`channel_db_id`", model.channel.db_id);
        } else { values.putNull("`channel_db_id`");
        }
        if (model.primary_topic != null) {
            values.put("`primary_topic_db_id`", model.primary_topic.db_id);
        } else { values.putNull("`primary_topic_db_id`");
        }
    }

    /**
     * Adds db_id to the insert values, for callers that must address an existing row by its key.
     */
    @Override
    public final void bindToContentValues(ContentValues values, Article model) {
        values.put("`db_id`", model.db_id);
        bindToInsertValues(values, model);
    }

    /**
     * Binds the 28 non-key columns at positions start+1 through start+28. With start 0 this fills
     * getInsertStatementQuery. With start 1, as bindToStatement passes, they move to 2..29 behind
     * db_id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Article model, int start) {
        statement.bindLong(start + 1, model.last_updated);
        statement.bindStringOrNull(start + 2, model.id);
        statement.bindStringOrNull(start + 3, model.title);
        statement.bindStringOrNull(start + 4, model.slug);
        statement.bindStringOrNull(start + 5, model.locale);
        statement.bindStringOrNull(start + 6, model.body);
        statement.bindStringOrNull(start + 7, model.summary);
        statement.bindStringOrNull(start + 8, model.dek);
        statement.bindStringOrNull(start + 9, model.suggested_tweet);
        statement.bindStringOrNull(start + 10, model.web_id);
        statement.bindStringOrNull(start + 11, model.url);
        statement.bindStringOrNull(start + 12, model.thumbnail_url);
        statement.bindStringOrNull(start + 13, model.thumbnail_url_2_3);
        statement.bindStringOrNull(start + 14, model.thumbnail_url_16_9);
        statement.bindStringOrNull(start + 15, model.thumbnail_url_10_4);
        statement.bindStringOrNull(start + 16, model.thumbnail_url_10_3);
        statement.bindStringOrNull(start + 17, model.thumbnail_url_7_10);
        statement.bindStringOrNull(start + 18, model.thumbnail_url_1_1);
        // SQLite has no boolean type, so the flags are stored as 1L and 0L, and loadFromCursor
        // reads them back with getBoolean.
        statement.bindLong(start + 19, model.nsfw ? 1L : 0L);
        statement.bindLong(start + 20, model.nsfb ? 1L : 0L);
        statement.bindLong(start + 21, model.publish_date);
        statement.bindStringOrNull(start + 22, model.display_type);
        statement.bindStringOrNull(start + 23, model.embed_code);
        statement.bindStringOrNull(start + 24, model.full_page_iframe_url);
        // Binds NULL when there is no embed data. Without it, the placeholder would keep no value
        // for this column.
        if (model.embed_data != null) {
            statement.bindLong(start + 25, model.embed_data.db_id);
        } else { statement.bindNull(start + 25);
        }
        // Positions 26 through 28 follow the column list of the insert SQL: word_count, then
        // channel, then primary topic.
        statement.bindStringOrNull(start + 26, model.word_count);
        if (model.channel != null) {
            statement.bindLong(start + 27, model.channel.db_id);
        } else { statement.bindNull(start + 27);
        }
        if (model.primary_topic != null) {
            statement.bindLong(start + 28, model.primary_topic.db_id);
        } else { statement.bindNull(start + 28);
        }
    }

    /**
     * Puts db_id at position 1 and shifts the other columns by one, matching the 29 placeholders
     * of getCompiledStatementQuery.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, Article model) {
        statement.bindLong(1, model.db_id);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Binds all 29 columns in the SET order of getUpdateStatementQuery, with db_id at 2, then
     * binds db_id again at 30 for the WHERE clause.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Article model) {
        statement.bindLong(1, model.last_updated);
        statement.bindLong(2, model.db_id);
        statement.bindStringOrNull(3, model.id);
        statement.bindStringOrNull(4, model.title);
        statement.bindStringOrNull(5, model.slug);
        statement.bindStringOrNull(6, model.locale);
        statement.bindStringOrNull(7, model.body);
        statement.bindStringOrNull(8, model.summary);
        statement.bindStringOrNull(9, model.dek);
        statement.bindStringOrNull(10, model.suggested_tweet);
        statement.bindStringOrNull(11, model.web_id);
        statement.bindStringOrNull(12, model.url);
        statement.bindStringOrNull(13, model.thumbnail_url);
        statement.bindStringOrNull(14, model.thumbnail_url_2_3);
        statement.bindStringOrNull(15, model.thumbnail_url_16_9);
        statement.bindStringOrNull(16, model.thumbnail_url_10_4);
        statement.bindStringOrNull(17, model.thumbnail_url_10_3);
        statement.bindStringOrNull(18, model.thumbnail_url_7_10);
        statement.bindStringOrNull(19, model.thumbnail_url_1_1);
        statement.bindLong(20, model.nsfw ? 1L : 0L);
        statement.bindLong(21, model.nsfb ? 1L : 0L);
        statement.bindLong(22, model.publish_date);
        statement.bindStringOrNull(23, model.display_type);
        statement.bindStringOrNull(24, model.embed_code);
        statement.bindStringOrNull(25, model.full_page_iframe_url);
        if (model.embed_data != null) {
            statement.bindLong(26, model.embed_data.db_id);
        } else { statement.bindNull(26);
        }
        statement.bindStringOrNull(27, model.word_count);
        if (model.channel != null) {
            statement.bindLong(28, model.channel.db_id);
        } else { statement.bindNull(28);
        }
        if (model.primary_topic != null) {
            statement.bindLong(29, model.primary_topic.db_id);
        } else { statement.bindNull(29);
        }
        // The WHERE key comes from the same db_id that position 2 sets, so the row is rewritten in
        // place and its key is unchanged.
        statement.bindLong(30, model.db_id);
    }

    /**
     * Fills the only placeholder of getDeleteStatementQuery.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Article model) {
        statement.bindLong(1, model.db_id);
    }

    /**
     * Reads every column by name, so the cursor may hold a partial projection. Columns that are
     * absent or NULL fall back to a default instead of failing.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, Article model) {
        model.last_updated = cursor.getLongOrDefault("last_updated");
        model.db_id = cursor.getLongOrDefault("db_id");
        model.id = cursor.getStringOrDefault("id");
        model.title = cursor.getStringOrDefault("title");
        model.slug = cursor.getStringOrDefault("slug");
        model.locale = cursor.getStringOrDefault("locale");
        model.body = cursor.getStringOrDefault("body");
        model.summary = cursor.getStringOrDefault("summary");
        model.dek = cursor.getStringOrDefault("dek");
        model.suggested_tweet = cursor.getStringOrDefault("suggested_tweet");
        model.web_id = cursor.getStringOrDefault("web_id");
        model.url = cursor.getStringOrDefault("url");
        model.thumbnail_url = cursor.getStringOrDefault("thumbnail_url");
        model.thumbnail_url_2_3 = cursor.getStringOrDefault("thumbnail_url_2_3");
        model.thumbnail_url_16_9 = cursor.getStringOrDefault("thumbnail_url_16_9");
        model.thumbnail_url_10_4 = cursor.getStringOrDefault("thumbnail_url_10_4");
        model.thumbnail_url_10_3 = cursor.getStringOrDefault("thumbnail_url_10_3");
        model.thumbnail_url_7_10 = cursor.getStringOrDefault("thumbnail_url_7_10");
        model.thumbnail_url_1_1 = cursor.getStringOrDefault("thumbnail_url_1_1");
        // getColumnIndex gives -1 when the column is not in the cursor. In that case, as for a
        // NULL value, the flag is set to false.
        int index_nsfw = cursor.getColumnIndex("nsfw");
        if (index_nsfw != -1 && !cursor.isNull(index_nsfw)) {
            model.nsfw = cursor.getBoolean(index_nsfw);
        } else {
            model.nsfw = false;
        }
        int index_nsfb = cursor.getColumnIndex("nsfb");
        if (index_nsfb != -1 && !cursor.isNull(index_nsfb)) {
            model.nsfb = cursor.getBoolean(index_nsfb);
        } else {
            model.nsfb = false;
        }
        model.publish_date = cursor.getLongOrDefault("publish_date");
        model.display_type = cursor.getStringOrDefault("display_type");
        model.embed_code = cursor.getStringOrDefault("embed_code");
        model.full_page_iframe_url = cursor.getStringOrDefault("full_page_iframe_url");
        // The link is resolved by a separate single-row query on EmbedData by the stored id. If
        // that row is gone, querySingle yields null and embed_data becomes null.
        int index_embed_data_db_id = cursor.getColumnIndex("embed_data_db_id");
        if (index_embed_data_db_id != -1 && !cursor.isNull(index_embed_data_db_id)) {
            model.embed_data = SQLite.select().from(EmbedData.class).where(EmbedData_Table.db_id.eq(cursor.getLong(index_embed_data_db_id))).querySingle();
        } else {
            model.embed_data = null;
        }
        model.word_count = cursor.getStringOrDefault("word_count");
        // Same lookup for the channel. A row that has all three links therefore costs three extra
        // queries on load.
        int index_channel_db_id = cursor.getColumnIndex("channel_db_id");
        if (index_channel_db_id != -1 && !cursor.isNull(index_channel_db_id)) {
            model.channel = SQLite.select().from(Channel.class).where(Channel_Table.db_id.eq(cursor.getLong(index_channel_db_id))).querySingle();
        } else {
            model.channel = null;
        }
        // The primary topic is resolved the same way, from the Topic table.
        int index_primary_topic_db_id = cursor.getColumnIndex("primary_topic_db_id");
        if (index_primary_topic_db_id != -1 && !cursor.isNull(index_primary_topic_db_id)) {
            model.primary_topic = SQLite.select().from(Topic.class).where(Topic_Table.db_id.eq(cursor.getLong(index_primary_topic_db_id))).querySingle();
        } else {
            model.primary_topic = null;
        }
    }

    /**
     * A db_id of 0 or below short-circuits to false without touching the database. For example, an
     * Article that was never inserted is reported as absent at no cost. Otherwise a count query on
     * the primary key decides.
     */
    @Override
    public final boolean exists(Article model, DatabaseWrapper wrapper) {
        return model.db_id > 0 && SQLite.selectCountOf().from(Article.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Builds the clause `db_id` = model.db_id, used by exists above and by the base adapter's
     * key-based operations.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(Article model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(db_id.eq(model.db_id));
        return clause;
    }

    @Override
    public final String getTableName() {
        // Backticks keep the table name valid even where it could clash with an SQL keyword.
        return "`Article`";
    }

    /**
     * `id` is UNIQUE ON CONFLICT REPLACE. Inserting a second article with the same id string
     * deletes the old row and adds a new one with a fresh db_id, because db_id is AUTOINCREMENT.
     * Referenced table names are looked up through FlowManager when the query is built, and the
     * foreign keys take no action on update or delete.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Article`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `title` TEXT, `slug` TEXT, `locale` TEXT, `body` TEXT, `summary` TEXT, `dek` TEXT, `suggested_tweet` TEXT, `web_id` TEXT, `url` TEXT, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, `nsfw` INTEGER, `nsfb` INTEGER, `publish_date` INTEGER, `display_type` TEXT, `embed_code` TEXT, `full_page_iframe_url` TEXT, `embed_data_db_id` INTEGER, `word_count` TEXT, `channel_db_id` INTEGER, `primary_topic_db_id` INTEGER, FOREIGN KEY(`embed_data_db_id`) REFERENCES " + FlowManager.getTableName(EmbedData.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`channel_db_id`) REFERENCES " + FlowManager.getTableName(Channel.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`primary_topic_db_id`) REFERENCES " + FlowManager.getTableName(Topic.class) + "(`db_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    /**
     * Deletes the article row, then its contributions through the Contribution adapter. The
     * contributions are deleted whatever the first result was. Only the article delete decides the
     * return value. The list is then cleared so the object no longer refers to deleted rows.
     */
    @Override
    public final boolean delete(Article model) {
        boolean deleted = super.delete(model);
        if(model.getContributions() != null){
            FlowManager.getModelAdapter(Contribution.class).deleteAll(model.getContributions());
        }
        model.contributions = null;
        return deleted;
    }

    /**
     * Same as the delete above, but both deletes run on the given wrapper, so they can share the
     * caller's database or transaction.
     */
    @Override
    public final boolean delete(Article model, DatabaseWrapper wrapper) {
        boolean deleted = super.delete(model, wrapper);
        if(model.getContributions() != null){
            FlowManager.getModelAdapter(Contribution.class).deleteAll(model.getContributions(), wrapper);
        }
        model.contributions = null;
        return deleted;
    }

    /**
     * Saves the article first, then its contributions. The returned flag reflects only the article
     * row.
     */
    @Override
    public final boolean save(Article model) {
        boolean saved = super.save(model);
        if(model.getContributions() != null){
            FlowManager.getModelAdapter(Contribution.class).saveAll(model.getContributions());
        }
        return saved;
    }

    /**
     * Returns the article's new row id. Contribution rows are inserted only after the article
     * insert has returned.
     */
    @Override
    public final long insert(Article model) {
        long id = super.insert(model);
        if(model.getContributions() != null){
            FlowManager.getModelAdapter(Contribution.class).insertAll(model.getContributions());
        }
        return id;
    }

    /**
     * Updates the article, then updates each contribution. The result reflects only the article
     * update.
     */
    @Override
    public final boolean update(Article model) {
        boolean updated = super.update(model);
        if(model.getContributions() != null){
            FlowManager.getModelAdapter(Contribution.class).updateAll(model.getContributions());
        }
        return updated;
    }

    /**
     * Wrapper variant of save: the article and its contributions go through the same wrapper.
     */
    @Override
    public final boolean save(Article model, DatabaseWrapper wrapper) {
        boolean saved = super.save(model, wrapper);
        if(model.getContributions() != null){
            FlowManager.getModelAdapter(Contribution.class).saveAll(model.getContributions(), wrapper);
        }
        return saved;
    }

    /**
     * Wrapper variant of insert, returning only the article's row id.
     */
    @Override
    public final long insert(Article model, DatabaseWrapper wrapper) {
        long id = super.insert(model, wrapper);
        if(model.getContributions() != null){
            FlowManager.getModelAdapter(Contribution.class).insertAll(model.getContributions(), wrapper);
        }
        return id;
    }

    /**
     * Wrapper variant of update. The contributions are updated on the same wrapper after the
     * article.
     */
    @Override
    public final boolean update(Article model, DatabaseWrapper wrapper) {
        boolean updated = super.update(model, wrapper);
        if(model.getContributions() != null){
            FlowManager.getModelAdapter(Contribution.class).updateAll(model.getContributions(), wrapper);
        }
        return updated;
    }

    /**
     * Lists all 29 columns with db_id first, and bindToStatement fills its 29 placeholders in this
     * order.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Article`(`db_id`,`last_updated`,`id`,`title`,`slug`,`locale`,`body`,`summary`,`dek`,`suggested_tweet`,`web_id`,`url`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`,`nsfw`,`nsfb`,`publish_date`,`display_type`,`embed_code`,`full_page_iframe_url`,`embed_data_db_id`,`word_count`,`channel_db_id`,`primary_topic_db_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The key is bound by bindToDeleteStatement.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Article` WHERE `db_id`=?";
    }

    /**
     * Leaves out db_id so that SQLite assigns it. Its 28 placeholders follow the order of
     * bindToInsertStatement with start 0.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Article`(`last_updated`,`id`,`title`,`slug`,`locale`,`body`,`summary`,`dek`,`suggested_tweet`,`web_id`,`url`,`thumbnail_url`,`thumbnail_url_2_3`,`thumbnail_url_16_9`,`thumbnail_url_10_4`,`thumbnail_url_10_3`,`thumbnail_url_7_10`,`thumbnail_url_1_1`,`nsfw`,`nsfb`,`publish_date`,`display_type`,`embed_code`,`full_page_iframe_url`,`embed_data_db_id`,`word_count`,`channel_db_id`,`primary_topic_db_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Has 30 placeholders: 29 SET values in column order and the WHERE key last, as
     * bindToUpdateStatement binds them.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Article` SET `last_updated`=?,`db_id`=?,`id`=?,`title`=?,`slug`=?,`locale`=?,`body`=?,`summary`=?,`dek`=?,`suggested_tweet`=?,`web_id`=?,`url`=?,`thumbnail_url`=?,`thumbnail_url_2_3`=?,`thumbnail_url_16_9`=?,`thumbnail_url_10_4`=?,`thumbnail_url_10_3`=?,`thumbnail_url_7_10`=?,`thumbnail_url_1_1`=?,`nsfw`=?,`nsfb`=?,`publish_date`=?,`display_type`=?,`embed_code`=?,`full_page_iframe_url`=?,`embed_data_db_id`=?,`word_count`=?,`channel_db_id`=?,`primary_topic_db_id`=? WHERE `db_id`=?";
    }
}
