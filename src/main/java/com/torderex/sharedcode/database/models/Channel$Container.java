/*
 * Does for a ModelContainer, a set of values keyed by column name, what the Channel adapter does
 * for a Channel object. It binds the container's values into the same 23-placeholder insert or
 * into ContentValues, fills the container from a Cursor, and turns it into a Channel with toModel.
 * Values are read back by column name and cast to Long for last_updated and db_id and to String
 * for the rest, matching the types registered in columnMap. db_id is again the row key, used by
 * exists, getPrimaryModelWhere, updateAutoIncrement and getAutoIncrementingId.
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
 * Unlike the adapter, no value here is sure to be present. Every numeric read is a boxed Long that
 * may be null, and each method that unboxes one checks for null first.
 */
public final class Channel$Container extends ModelContainerAdapter<Channel> {
    /**
     * Maps a column name to its Java type. It is filled once in the constructor and afterwards
     * only read, by getClassForColumn.
     */
    private final Map<String, Class<?>> columnMap = new HashMap<>();
    public Channel$Container() {
        // Registers 24 entries, one per column of the CREATE statement, db_id included. The two
        // numeric columns use Long.TYPE, the primitive long class, not Long.class.
        this.columnMap.put(Channel$Table.LAST_UPDATED, Long.TYPE);
        this.columnMap.put(Channel$Table.DB_ID, Long.TYPE);
        this.columnMap.put(Channel$Table.ID, String.class);
        this.columnMap.put(Channel$Table.NAME, String.class);

        // The string columns are all registered as String.class, matching the TEXT type they have
        // in the table.
        this.columnMap.put(Channel$Table.ORIGINAL_ID, String.class);
        this.columnMap.put(Channel$Table.BADGE_URL, String.class);

        this.columnMap.put(Channel$Table.SLUG, String.class);
        this.columnMap.put(Channel$Table.URL, String.class);
        this.columnMap.put(Channel$Table.DARK_LOGO_URL, String.class);
        this.columnMap.put(Channel$Table.LIGHT_LOGO_URL, String.class);
        this.columnMap.put(Channel$Table.LIGHT_LOGO_URL_1_1, String.class);
        this.columnMap.put(Channel$Table.LIGHT_LOGO_URL_16_9, String.class);
        this.columnMap.put(Channel$Table.LIGHT_LOGO_URL_10_4, String.class);

        this.columnMap.put(Channel$Table.THUMBNAIL_URL, String.class);
        this.columnMap.put(Channel$Table.THUMBNAIL_URL_2_3, String.class);
        this.columnMap.put(Channel$Table.THUMBNAIL_URL_16_9, String.class);
        this.columnMap.put(Channel$Table.THUMBNAIL_URL_10_4, String.class);
        this.columnMap.put(Channel$Table.THUMBNAIL_URL_10_3, String.class);
        this.columnMap.put(Channel$Table.THUMBNAIL_URL_7_10, String.class);
        this.columnMap.put(Channel$Table.THUMBNAIL_URL_1_1, String.class);

        this.columnMap.put(Channel$Table.COLOR, String.class);
        this.columnMap.put(Channel$Table.TWITTER_URL, String.class);
        this.columnMap.put(Channel$Table.FACEBOOK_URL, String.class);
        this.columnMap.put(Channel$Table.SUMMARY_TEXT, String.class);
    }

    @Override
    public final Class<?> getClassForColumn(String columnName) {
        // HashMap.get returns null for a name that is not registered above, so a column name
        // missing from Channel$Table yields no type rather than an exception.
        return this.columnMap.get(columnName);
}

    @Override
    public final Class<Channel> getModelClass() {
        return Channel.class;
    }

    @Override
    public final String getTableName() {
        // Same table name as the adapter, so both classes read and write the one Channel table.
        return Channel$Table.TABLE_NAME;
    }

    @Override
    public final void bindToStatement(SQLiteStatement sQLiteStatement, ModelContainer<Channel, ?> modelContainer) {
        // Positions follow the adapter's insert query, from 1 for last_updated to 23 for
        // summary_text, because this fills a statement of the same shape. The cast requires a
        // Long: an Integer stored under this key, such as 5 boxed as an int, throws
        // ClassCastException.
        Long modelValue = (Long) modelContainer.getValue(Channel$Table.LAST_UPDATED);
        // A last_updated that reads as null binds SQL NULL here, where the adapter always binds a
        // number.
        if(modelValue != null) {
            sQLiteStatement.bindLong(1, modelValue.longValue());
        } else {
            sQLiteStatement.bindNull(1);
        }

        // db_id is skipped, so position 2 is id, exactly as in the adapter, and SQLite supplies
        // the key.
        String modelValue1 = (String) modelContainer.getValue(Channel$Table.ID);
        if(modelValue1 != null) {
            sQLiteStatement.bindString(2, modelValue1);
        } else {
            sQLiteStatement.bindNull(2);
        }

        // Each string column follows one pattern: read it by name, cast it to String, then bind
        // the text, or NULL when the value reads as null.
        String name = (String) modelContainer.getValue(Channel$Table.NAME);
        if(name != null) {
            sQLiteStatement.bindString(3, name);
        } else {
            sQLiteStatement.bindNull(3);
        }
        String original_id = (String) modelContainer.getValue(Channel$Table.ORIGINAL_ID);
        if(original_id != null) {
            sQLiteStatement.bindString(4, original_id);
        } else {
            sQLiteStatement.bindNull(4);
        }

        String badge_url = (String) modelContainer.getValue(Channel$Table.BADGE_URL);
        if(badge_url != null) {
            sQLiteStatement.bindString(5, badge_url);
        } else {
            sQLiteStatement.bindNull(5);
        }
        String slug = (String) modelContainer.getValue(Channel$Table.SLUG);
        if(slug != null) {
            sQLiteStatement.bindString(6, slug);
        } else {
            sQLiteStatement.bindNull(6);
        }

        String url = (String) modelContainer.getValue(Channel$Table.URL);
        if(url != null) {
            sQLiteStatement.bindString(7, url);
        } else {
            sQLiteStatement.bindNull(7);
        }

        String dark_logo_url = (String) modelContainer.getValue(Channel$Table.DARK_LOGO_URL);
        if(dark_logo_url != null) {
            sQLiteStatement.bindString(8, dark_logo_url);
        } else {
            sQLiteStatement.bindNull(8);
        }

        String light_logo_url = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL);
        if(light_logo_url != null) {
            sQLiteStatement.bindString(9, light_logo_url);
        } else {
            sQLiteStatement.bindNull(9);
        }

        // Positions 10 to 12 are the light-logo variants, in the order 1_1, 16_9, 10_4.
        String light_logo_url_1_1 = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL_1_1);
        if(light_logo_url_1_1 != null) {
            sQLiteStatement.bindString(10, light_logo_url_1_1);
        } else {
            sQLiteStatement.bindNull(10);
        }
        String light_logo_url_16_9 = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL_16_9);
        if(light_logo_url_16_9 != null) {
            sQLiteStatement.bindString(11, light_logo_url_16_9);
        } else {
            sQLiteStatement.bindNull(11);
        }

        String light_logo_url_10_4 = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL_10_4);
        if(light_logo_url_10_4 != null) {
            sQLiteStatement.bindString(12, light_logo_url_10_4);
        } else {
            sQLiteStatement.bindNull(12);
        }

        // Positions 13 to 19 are thumbnail_url followed by its six variants, in the query's order.
        // Two variants bound to swapped positions would still insert without error, because all of
        // these columns are TEXT.
        String thumbnail_url = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL);
        if(thumbnail_url != null) {
            sQLiteStatement.bindString(13, thumbnail_url);
        } else {
            sQLiteStatement.bindNull(13);
        }
        String thumbnail_url_2_3 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_2_3);
        if(thumbnail_url_2_3 != null) {
            sQLiteStatement.bindString(14, thumbnail_url_2_3);
        } else {
            sQLiteStatement.bindNull(14);
        }

        String thumbnail_url_16_9 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_16_9);
        if(thumbnail_url_16_9 != null) {
            sQLiteStatement.bindString(15, thumbnail_url_16_9);
        } else {
            sQLiteStatement.bindNull(15);
        }
        String thumbnail_url_10_4 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_10_4);
        if(thumbnail_url_10_4 != null) {
            sQLiteStatement.bindString(16, thumbnail_url_10_4);
        } else {
            sQLiteStatement.bindNull(16);
        }
        String thumbnail_url_10_3 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_10_3);
        if(thumbnail_url_10_3 != null) {
            sQLiteStatement.bindString(17, thumbnail_url_10_3);
        } else {
            sQLiteStatement.bindNull(17);
        }

        String thumbnail_url_7_10 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_7_10);
        if(thumbnail_url_7_10 != null) {
            sQLiteStatement.bindString(18, thumbnail_url_7_10);
        } else {
            sQLiteStatement.bindNull(18);
        }

        String thumbnail_url_1_1 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_1_1);
        if(thumbnail_url_1_1 != null) {
            sQLiteStatement.bindString(19, thumbnail_url_1_1);
        } else {
            sQLiteStatement.bindNull(19);
        }

        // Positions 20 to 23 are color, twitter_url, facebook_url and summary_text. Every position
        // from 1 to 23 is bound on each call, so no binding survives from an earlier container.
        String color = (String) modelContainer.getValue(Channel$Table.COLOR);
        if(color != null) {
            sQLiteStatement.bindString(20, color);
        } else {
            sQLiteStatement.bindNull(20);
        }
        String twitter_url = (String) modelContainer.getValue(Channel$Table.TWITTER_URL);
        if(twitter_url != null) {
            sQLiteStatement.bindString(21, twitter_url);
        } else {
            sQLiteStatement.bindNull(21);
        }

        String facebook_url = (String) modelContainer.getValue(Channel$Table.FACEBOOK_URL);
        if(facebook_url != null) {
            sQLiteStatement.bindString(22, facebook_url);
        } else {
            sQLiteStatement.bindNull(22);
        }

        String summary_text = (String) modelContainer.getValue(Channel$Table.SUMMARY_TEXT);
        if(summary_text != null) {
            sQLiteStatement.bindString(23, summary_text);
        } else {
            sQLiteStatement.bindNull(23);
        }

    }

    /**
     * Writes all 24 columns, db_id included. Each key is present afterwards, with NULL for a value
     * that reads as null. Writing these values therefore sets unset fields to NULL rather than
     * keeping the stored ones.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, ModelContainer<Channel, ?> modelContainer) {

        // Here the boxed Long is put as is, so its null check only decides between put and
        // putNull; no unboxing happens.
        Long modelValue = (Long) modelContainer.getValue(Channel$Table.LAST_UPDATED);
        if (modelValue != null) {
            contentValues.put(Channel$Table.LAST_UPDATED, modelValue);
        } else {
            contentValues.putNull(Channel$Table.LAST_UPDATED);
        }
        // db_id goes in as an explicit NULL when the container has none. Of the three binders,
        // only bindToInsertValues omits it.
        Long modelValue1 = (Long) modelContainer.getValue(Channel$Table.DB_ID);
        if (modelValue1 != null) {
            contentValues.put(Channel$Table.DB_ID, modelValue1);
        } else {
            contentValues.putNull(Channel$Table.DB_ID);
        }
        // A value stored under ID that is not a String, such as a Long, fails this cast with
        // ClassCastException before it is put. The same holds for every string key below.
        String id = (String) modelContainer.getValue(Channel$Table.ID);
        if (id != null) {
            contentValues.put(Channel$Table.ID, id);
        } else {
            contentValues.putNull(Channel$Table.ID);
        }

        String name = (String) modelContainer.getValue(Channel$Table.NAME);
        if (name != null) {
            contentValues.put(Channel$Table.NAME, name);
        } else {
            contentValues.putNull(Channel$Table.NAME);
        }
        String original_id = (String) modelContainer.getValue(Channel$Table.ORIGINAL_ID);
        if (original_id != null) {
            contentValues.put(Channel$Table.ORIGINAL_ID, original_id);
        } else {
            contentValues.putNull(Channel$Table.ORIGINAL_ID);
        }
        String badge_url = (String) modelContainer.getValue(Channel$Table.BADGE_URL);
        if (badge_url != null) {
            contentValues.put(Channel$Table.BADGE_URL, badge_url);
        } else {
            contentValues.putNull(Channel$Table.BADGE_URL);
        }

        String slug = (String) modelContainer.getValue(Channel$Table.SLUG);
        if (slug != null) {
            contentValues.put(Channel$Table.SLUG, slug);
        } else {
            contentValues.putNull(Channel$Table.SLUG);
        }
        String url = (String) modelContainer.getValue(Channel$Table.URL);
        if (url != null) {
            contentValues.put(Channel$Table.URL, url);
        } else {
            contentValues.putNull(Channel$Table.URL);
        }
        String dark_logo_url = (String) modelContainer.getValue(Channel$Table.DARK_LOGO_URL);
        if (dark_logo_url != null) {
            contentValues.put(Channel$Table.DARK_LOGO_URL, dark_logo_url);
        } else {
            contentValues.putNull(Channel$Table.DARK_LOGO_URL);
        }

        String light_logo_url = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL);
        if (light_logo_url != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL, light_logo_url);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL);
        }
        String light_logo_url_1_1 = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL_1_1);
        if (light_logo_url_1_1 != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL_1_1, light_logo_url_1_1);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL_1_1);
        }
        String light_logo_url_16_9 = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL_16_9);
        if (light_logo_url_16_9 != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL_16_9, light_logo_url_16_9);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL_16_9);
        }
        String light_logo_url_10_4 = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL_10_4);
        if (light_logo_url_10_4 != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL_10_4, light_logo_url_10_4);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL_10_4);
        }

        String thumbnail_url = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL);
        if (thumbnail_url != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL, thumbnail_url);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL);
        }
        String thumbnail_url_2_3 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_2_3);
        if (thumbnail_url_2_3 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_2_3, thumbnail_url_2_3);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_2_3);
        }
        String thumbnail_url_16_9 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_16_9);
        if (thumbnail_url_16_9 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_16_9, thumbnail_url_16_9);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_16_9);
        }
        String thumbnail_url_10_4 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_10_4);
        if (thumbnail_url_10_4 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_10_4, thumbnail_url_10_4);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_10_4);
        }
        String thumbnail_url_10_3 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_10_3);
        if (thumbnail_url_10_3 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_10_3, thumbnail_url_10_3);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_10_3);
        }
        String thumbnail_url_7_10 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_7_10);
        if (thumbnail_url_7_10 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_7_10, thumbnail_url_7_10);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_7_10);
        }
        String thumbnail_url_1_1 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_1_1);
        if (thumbnail_url_1_1 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_1_1, thumbnail_url_1_1);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_1_1);
        }

        String color = (String) modelContainer.getValue(Channel$Table.COLOR);
        if (color != null) {
            contentValues.put(Channel$Table.COLOR, color);
        } else {
            contentValues.putNull(Channel$Table.COLOR);
        }
        String twitter_url = (String) modelContainer.getValue(Channel$Table.TWITTER_URL);
        if (twitter_url != null) {
            contentValues.put(Channel$Table.TWITTER_URL, twitter_url);
        } else {
            contentValues.putNull(Channel$Table.TWITTER_URL);
        }
        String facebook_url = (String) modelContainer.getValue(Channel$Table.FACEBOOK_URL);
        if (facebook_url != null) {
            contentValues.put(Channel$Table.FACEBOOK_URL, facebook_url);
        } else {
            contentValues.putNull(Channel$Table.FACEBOOK_URL);
        }
        String summary_text = (String) modelContainer.getValue(Channel$Table.SUMMARY_TEXT);
        if (summary_text != null) {
            contentValues.put(Channel$Table.SUMMARY_TEXT, summary_text);
        } else {
            contentValues.putNull(Channel$Table.SUMMARY_TEXT);
        }

}

    /**
     * Same as bindToContentValues without DB_ID. The insert therefore leaves key assignment to
     * SQLite and ignores any db_id the container holds.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, ModelContainer<Channel, ?> modelContainer) {
        // A null last_updated becomes an explicit NULL. The CREATE statement puts no NOT NULL on
        // that column, so SQLite accepts it.
        Long modelValue = (Long) modelContainer.getValue(Channel$Table.LAST_UPDATED);
        if (modelValue != null) {
            contentValues.put(Channel$Table.LAST_UPDATED, modelValue);
        } else {
            contentValues.putNull(Channel$Table.LAST_UPDATED);
        }
        // id goes in as NULL when unset. Several NULL ids never collide under UNIQUE ON CONFLICT
        // REPLACE, but a repeated non-null id replaces the row that already held it.
        String id = (String) modelContainer.getValue(Channel$Table.ID);
        if (id != null) {
            contentValues.put(Channel$Table.ID, id);
        } else {
            contentValues.putNull(Channel$Table.ID);
        }

        String name = (String) modelContainer.getValue(Channel$Table.NAME);
        if (name != null) {
            contentValues.put(Channel$Table.NAME, name);
        } else {
            contentValues.putNull(Channel$Table.NAME);
        }
        String original_id = (String) modelContainer.getValue(Channel$Table.ORIGINAL_ID);
        if (original_id != null) {
            contentValues.put(Channel$Table.ORIGINAL_ID, original_id);
        } else {
            contentValues.putNull(Channel$Table.ORIGINAL_ID);
        }

        String badge_url = (String) modelContainer.getValue(Channel$Table.BADGE_URL);
        if (badge_url != null) {
            contentValues.put(Channel$Table.BADGE_URL, badge_url);
        } else {
            contentValues.putNull(Channel$Table.BADGE_URL);
        }

        String slug = (String) modelContainer.getValue(Channel$Table.SLUG);
        if (slug != null) {
            contentValues.put(Channel$Table.SLUG, slug);
        } else {
            contentValues.putNull(Channel$Table.SLUG);
        }
        String url = (String) modelContainer.getValue(Channel$Table.URL);
        if (url != null) {
            contentValues.put(Channel$Table.URL, url);
        } else {
            contentValues.putNull(Channel$Table.URL);
        }
        String dark_logo_url = (String) modelContainer.getValue(Channel$Table.DARK_LOGO_URL);
        if (dark_logo_url != null) {
            contentValues.put(Channel$Table.DARK_LOGO_URL, dark_logo_url);
        } else {
            contentValues.putNull(Channel$Table.DARK_LOGO_URL);
        }

        String light_logo_url = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL);
        if (light_logo_url != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL, light_logo_url);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL);
        }
        String light_logo_url_1_1 = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL_1_1);
        if (light_logo_url_1_1 != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL_1_1, light_logo_url_1_1);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL_1_1);
        }
        String light_logo_url_16_9 = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL_16_9);
        if (light_logo_url_16_9 != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL_16_9, light_logo_url_16_9);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL_16_9);
        }
        String light_logo_url_10_4 = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL_10_4);
        if (light_logo_url_10_4 != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL_10_4, light_logo_url_10_4);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL_10_4);
        }

        String thumbnail_url = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL);
        if (thumbnail_url != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL, thumbnail_url);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL);
        }
        String thumbnail_url_2_3 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_2_3);
        if (thumbnail_url_2_3 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_2_3, thumbnail_url_2_3);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_2_3);
        }
        String thumbnail_url_16_9 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_16_9);
        if (thumbnail_url_16_9 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_16_9, thumbnail_url_16_9);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_16_9);
        }
        String thumbnail_url_10_4 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_10_4);
        if (thumbnail_url_10_4 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_10_4, thumbnail_url_10_4);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_10_4);
        }
        String thumbnail_url_10_3 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_10_3);
        if (thumbnail_url_10_3 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_10_3, thumbnail_url_10_3);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_10_3);
        }
        String thumbnail_url_7_10 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_7_10);
        if (thumbnail_url_7_10 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_7_10, thumbnail_url_7_10);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_7_10);
        }
        String thumbnail_url_1_1 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_1_1);
        if (thumbnail_url_1_1 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_1_1, thumbnail_url_1_1);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_1_1);
        }

        String color = (String) modelContainer.getValue(Channel$Table.COLOR);
        if (color != null) {
            contentValues.put(Channel$Table.COLOR, color);
        } else {
            contentValues.putNull(Channel$Table.COLOR);
        }
        String twitter_url = (String) modelContainer.getValue(Channel$Table.TWITTER_URL);
        if (twitter_url != null) {
            contentValues.put(Channel$Table.TWITTER_URL, twitter_url);
        } else {
            contentValues.putNull(Channel$Table.TWITTER_URL);
        }
        String facebook_url = (String) modelContainer.getValue(Channel$Table.FACEBOOK_URL);
        if (facebook_url != null) {
            contentValues.put(Channel$Table.FACEBOOK_URL, facebook_url);
        } else {
            contentValues.putNull(Channel$Table.FACEBOOK_URL);
        }
        String summary_text = (String) modelContainer.getValue(Channel$Table.SUMMARY_TEXT);
        if (summary_text != null) {
            contentValues.put(Channel$Table.SUMMARY_TEXT, summary_text);
        } else {
            contentValues.putNull(Channel$Table.SUMMARY_TEXT);
        }

}

    /**
     * getValue is called twice, once for the null test and once for the cast, so a non-null db_id
     * must be a Long or the cast throws.
     */
    @Override
    public final boolean exists(ModelContainer<Channel, ?> modelContainer) {
        // A missing db_id, zero or a negative value means not stored.
        return modelContainer.getValue(Channel$Table.DB_ID) != null && (Long) modelContainer.getValue(Channel$Table.DB_ID) > 0L;
}

    /**
     * Passes the raw db_id object into the condition with no cast or null check; for example, a
     * Long 7 gives db_id = 7.
     */
    @Override
    public final ConditionQueryBuilder<Channel> getPrimaryModelWhere(ModelContainer<Channel, ?> modelContainer) {
        return new ConditionQueryBuilder<>(Channel.class, Condition.column(Channel$Table.DB_ID).is(modelContainer.getValue(Channel$Table.DB_ID)));
}

    @Override
    public final Channel toModel(ModelContainer<Channel, ?> modelContainer) {
        // Starts from a new Channel and copies only non-null values. A key that reads as null
        // leaves the field at whatever Channel's constructor set, unlike the adapter's
        // loadFromCursor, which writes null.
        Channel channel = new Channel();
        // The same local is reused for db_id below. Each value is checked for null before
        // longValue() unboxes it.
        Long modelValue = (Long) modelContainer.getValue(Channel$Table.LAST_UPDATED);
        if(modelValue != null) {
            channel.last_updated = modelValue.longValue();
        }
        modelValue = (Long) modelContainer.getValue(Channel$Table.DB_ID);
        if(modelValue != null) {
            channel.db_id = modelValue.longValue();
        }

        // Only the column values are copied; the container has no entry for shows, so the returned
        // Channel holds none from here.
        String id = (String) modelContainer.getValue(Channel$Table.ID);
        if(id != null) {
            channel.id = id;
        }
        String name = (String) modelContainer.getValue(Channel$Table.NAME);
        if(name != null) {
            channel.name = name;
        }
        String original_id = (String) modelContainer.getValue(Channel$Table.ORIGINAL_ID);
        if(original_id != null) {
            channel.original_id = original_id;
        }
        String  badge_url = (String) modelContainer.getValue(Channel$Table.BADGE_URL);
        if (badge_url != null) {
            channel.badge_url = badge_url;
        }


        String slug = (String) modelContainer.getValue(Channel$Table.SLUG);
        if(slug != null) {
            channel.slug = slug;
        }
        String url = (String) modelContainer.getValue(Channel$Table.URL);
        if(url != null) {
            channel.url = url;
        }
        String dark_logo_url = (String) modelContainer.getValue(Channel$Table.DARK_LOGO_URL);
        if(dark_logo_url != null) {
            channel.dark_logo_url = dark_logo_url;
        }
        String light_logo_url = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL);
        if(light_logo_url != null) {
            channel.light_logo_url = light_logo_url;
        }
        String light_logo_url_1_1 = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL_1_1);
        if(light_logo_url_1_1 != null) {
            channel.light_logo_url_1_1 = light_logo_url_1_1;
        }
        String light_logo_url_16_9 = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL_16_9);
        if(light_logo_url_16_9 != null) {
            channel.light_logo_url_16_9 = light_logo_url_16_9;
        }
        String light_logo_url_10_4 = (String) modelContainer.getValue(Channel$Table.LIGHT_LOGO_URL_10_4);
        if(light_logo_url_10_4 != null) {
            channel.light_logo_url_10_4 = light_logo_url_10_4;
        }


        String thumbnail_url = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL);
        if(thumbnail_url != null) {
            channel.thumbnail_url = thumbnail_url;
        }
        String thumbnail_url_2_3 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_2_3);
        if(thumbnail_url_2_3 != null) {
            channel.thumbnail_url_2_3 = thumbnail_url_2_3;
        }
        String thumbnail_url_16_9 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_16_9);
        if(thumbnail_url_16_9 != null) {
            channel.thumbnail_url_16_9 = thumbnail_url_16_9;
        }
        String thumbnail_url_10_4 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_10_4);
        if(thumbnail_url_10_4 != null) {
            channel.thumbnail_url_10_4 = thumbnail_url_10_4;
        }
        String thumbnail_url_10_3= (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_10_3);
        if(thumbnail_url_10_3 != null) {
            channel.thumbnail_url_10_3 = thumbnail_url_10_3;
        }
        String thumbnail_url_7_10 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_7_10);
        if(thumbnail_url_7_10 != null) {
            channel.thumbnail_url_7_10 = thumbnail_url_7_10;
        }
        String thumbnail_url_1_1 = (String) modelContainer.getValue(Channel$Table.THUMBNAIL_URL_1_1);
        if(thumbnail_url_1_1 != null) {
            channel.thumbnail_url_1_1 = thumbnail_url_1_1;
        }

        String color = (String) modelContainer.getValue(Channel$Table.COLOR);
        if(color != null) {
            channel.color = color;
        }
        String twitter_url = (String) modelContainer.getValue(Channel$Table.TWITTER_URL);
        if(twitter_url != null) {
            channel.twitter_url = twitter_url;
        }
        String facebook_url = (String) modelContainer.getValue(Channel$Table.FACEBOOK_URL);
        if(facebook_url != null) {
            channel.facebook_url = facebook_url;
        }
        String summary_text = (String) modelContainer.getValue(Channel$Table.SUMMARY_TEXT);
        if(summary_text != null) {
            channel.summary_text = summary_text;
        }

        // The Channel is a separate object: later changes to it do not reach the container. A
        // container holding db_id 9 yields a Channel for which the adapter's exists() is true.
        return channel;
}

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<Channel, ?> modelContainer) {
        // A column absent from the cursor leaves its key in the container untouched. A present
        // column holding SQL NULL puts an explicit null, which differs when the container already
        // held a value.
        int indexLastUpdated = cursor.getColumnIndex(Channel$Table.LAST_UPDATED);
        if (indexLastUpdated != -1) {
            // The long from getLong is stored as a Long through autoboxing, the type that the
            // (Long) casts elsewhere in this class expect.
            modelContainer.put(Channel$Table.LAST_UPDATED, cursor.getLong(indexLastUpdated));
        }

        int indexDbId = cursor.getColumnIndex(Channel$Table.DB_ID);
        if (indexDbId != -1) {

            // There is no isNull check for db_id, so a row with this column always puts a number
            // here, never null.
            modelContainer.put(Channel$Table.DB_ID, cursor.getLong(indexDbId));
        }

        int indexId = cursor.getColumnIndex(Channel$Table.ID);
        if (indexId != -1) {
            // Putting null rather than skipping the key clears any id the container held from a
            // previous row.
            if (cursor.isNull(indexId)) {
                modelContainer.put(Channel$Table.ID, null);
            } else {
                modelContainer.put(Channel$Table.ID, cursor.getString(indexId));
            }
        }
        int indexName = cursor.getColumnIndex(Channel$Table.NAME);
        if (indexName != -1) {
            if (cursor.isNull(indexName)) {
                modelContainer.put(Channel$Table.NAME, null);
            } else {
                modelContainer.put(Channel$Table.NAME, cursor.getString(indexName));
            }
        }
        int indexOriginalId = cursor.getColumnIndex(Channel$Table.ORIGINAL_ID);
        if (indexOriginalId != -1) {
            if (cursor.isNull(indexOriginalId)) {
                modelContainer.put(Channel$Table.ORIGINAL_ID, null);
            } else {
                modelContainer.put(Channel$Table.ORIGINAL_ID, cursor.getString(indexOriginalId));
            }
        }
        int indexBadgeUrl = cursor.getColumnIndex(Channel$Table.BADGE_URL);
        if (indexBadgeUrl != -1) {
            if (cursor.isNull(indexBadgeUrl)) {
                modelContainer.put(Channel$Table.BADGE_URL, null);
            } else {
                modelContainer.put(Channel$Table.BADGE_URL, cursor.getString(indexBadgeUrl));
            }
        }


        int indexSlug = cursor.getColumnIndex(Channel$Table.SLUG);
        if (indexSlug != -1) {
            if (cursor.isNull(indexSlug)) {
                modelContainer.put(Channel$Table.SLUG, null);
            } else {
                modelContainer.put(Channel$Table.SLUG, cursor.getString(indexSlug));
            }
        }
        int indexUrl = cursor.getColumnIndex(Channel$Table.URL);
        if (indexUrl != -1) {
            if (cursor.isNull(indexUrl)) {
                modelContainer.put(Channel$Table.URL, null);
            } else {
                modelContainer.put(Channel$Table.URL, cursor.getString(indexUrl));
            }
        }
        int indexDarkLogoUrl = cursor.getColumnIndex(Channel$Table.DARK_LOGO_URL);
        if (indexDarkLogoUrl != -1) {
            if (cursor.isNull(indexDarkLogoUrl)) {
                modelContainer.put(Channel$Table.DARK_LOGO_URL, null);
            } else {
                modelContainer.put(Channel$Table.DARK_LOGO_URL, cursor.getString(indexDarkLogoUrl));
            }
        }
        int indexLightLogoUrl = cursor.getColumnIndex(Channel$Table.LIGHT_LOGO_URL);
        if (indexLightLogoUrl != -1) {
            if (cursor.isNull(indexLightLogoUrl)) {
                modelContainer.put(Channel$Table.LIGHT_LOGO_URL, null);
            } else {
                modelContainer.put(Channel$Table.LIGHT_LOGO_URL, cursor.getString(indexLightLogoUrl));
            }
        }
        int indexLightLogoUrl11 = cursor.getColumnIndex(Channel$Table.LIGHT_LOGO_URL_1_1);
        if (indexLightLogoUrl11 != -1) {
            if (cursor.isNull(indexLightLogoUrl11)) {
                modelContainer.put(Channel$Table.LIGHT_LOGO_URL_1_1, null);
            } else {
                modelContainer.put(Channel$Table.LIGHT_LOGO_URL_1_1, cursor.getString(indexLightLogoUrl11));
            }
        }
        int indexLightLogoUrl169 = cursor.getColumnIndex(Channel$Table.LIGHT_LOGO_URL_16_9);
        if (indexLightLogoUrl169 != -1) {
            if (cursor.isNull(indexLightLogoUrl169)) {
                modelContainer.put(Channel$Table.LIGHT_LOGO_URL_16_9, null);
            } else {
                modelContainer.put(Channel$Table.LIGHT_LOGO_URL_16_9, cursor.getString(indexLightLogoUrl169));
            }
        }
        int indexLightLogoUrl104 = cursor.getColumnIndex(Channel$Table.LIGHT_LOGO_URL_10_4);
        if (indexLightLogoUrl104 != -1) {
            if (cursor.isNull(indexLightLogoUrl104)) {
                modelContainer.put(Channel$Table.LIGHT_LOGO_URL_10_4, null);
            } else {
                modelContainer.put(Channel$Table.LIGHT_LOGO_URL_10_4, cursor.getString(indexLightLogoUrl104));
            }
        }
        // The thumbnail variants follow in the insert query's order. Because each value is keyed
        // by name, reordering these blocks would change nothing.
        int indexThumbnailUrl = cursor.getColumnIndex(Channel$Table.THUMBNAIL_URL);
        if (indexThumbnailUrl != -1) {
            if (cursor.isNull(indexThumbnailUrl)) {
                modelContainer.put(Channel$Table.THUMBNAIL_URL, null);
            } else {
                modelContainer.put(Channel$Table.THUMBNAIL_URL, cursor.getString(indexThumbnailUrl));
            }
        }
        int indexThumbnailUrl_2_3 = cursor.getColumnIndex(Channel$Table.THUMBNAIL_URL_2_3);
        if (indexThumbnailUrl_2_3 != -1) {
            if (cursor.isNull(indexThumbnailUrl_2_3)) {
                modelContainer.put(Channel$Table.THUMBNAIL_URL_2_3, null);
            } else {
                modelContainer.put(Channel$Table.THUMBNAIL_URL_2_3, cursor.getString(indexThumbnailUrl_2_3));
            }
        }
        int indexThumbnailUrl16_9 = cursor.getColumnIndex(Channel$Table.THUMBNAIL_URL_16_9);
        if (indexThumbnailUrl16_9 != -1) {
            if (cursor.isNull(indexThumbnailUrl16_9)) {
                modelContainer.put(Channel$Table.THUMBNAIL_URL_16_9, null);
            } else {
                modelContainer.put(Channel$Table.THUMBNAIL_URL_16_9, cursor.getString(indexThumbnailUrl16_9));
            }
        }
        int indexThumbnailUrl104 = cursor.getColumnIndex(Channel$Table.THUMBNAIL_URL_10_4);
        if (indexThumbnailUrl104 != -1) {
            if (cursor.isNull(indexThumbnailUrl104)) {
                modelContainer.put(Channel$Table.THUMBNAIL_URL_10_4, null);
            } else {
                modelContainer.put(Channel$Table.THUMBNAIL_URL_10_4, cursor.getString(indexThumbnailUrl104));
            }
        }
        int indexThumbnailUrl103 = cursor.getColumnIndex(Channel$Table.THUMBNAIL_URL_10_3);
        if (indexThumbnailUrl103 != -1) {
            if (cursor.isNull(indexThumbnailUrl103)) {
                modelContainer.put(Channel$Table.THUMBNAIL_URL_10_3, null);
            } else {
                modelContainer.put(Channel$Table.THUMBNAIL_URL_10_3, cursor.getString(indexThumbnailUrl103));
            }
        }
        int indexThumbnailUrl7_10 = cursor.getColumnIndex(Channel$Table.THUMBNAIL_URL_7_10);
        if (indexThumbnailUrl7_10 != -1) {
            if (cursor.isNull(indexThumbnailUrl7_10)) {
                modelContainer.put(Channel$Table.THUMBNAIL_URL_7_10, null);
            } else {
                modelContainer.put(Channel$Table.THUMBNAIL_URL_7_10, cursor.getString(indexThumbnailUrl7_10));
            }
        }
        int indexThumbnailUrl1_1 = cursor.getColumnIndex(Channel$Table.THUMBNAIL_URL_1_1);
        if (indexThumbnailUrl1_1 != -1) {
            if (cursor.isNull(indexThumbnailUrl1_1)) {
                modelContainer.put(Channel$Table.THUMBNAIL_URL_1_1, null);
            } else {
                modelContainer.put(Channel$Table.THUMBNAIL_URL_1_1, cursor.getString(indexThumbnailUrl1_1));
            }
        }


        int indexColor = cursor.getColumnIndex(Channel$Table.COLOR);
        if (indexColor != -1) {
            if (cursor.isNull(indexColor)) {
                modelContainer.put(Channel$Table.COLOR, null);
            } else {
                modelContainer.put(Channel$Table.COLOR, cursor.getString(indexColor));
            }
        }
        int indexTwitterUrl = cursor.getColumnIndex(Channel$Table.TWITTER_URL);
        if (indexTwitterUrl != -1) {
            if (cursor.isNull(indexTwitterUrl)) {
                modelContainer.put(Channel$Table.TWITTER_URL, null);
            } else {
                modelContainer.put(Channel$Table.TWITTER_URL, cursor.getString(indexTwitterUrl));
            }
        }
        int indexFacebookUrl = cursor.getColumnIndex(Channel$Table.FACEBOOK_URL);
        if (indexFacebookUrl != -1) {
            if (cursor.isNull(indexFacebookUrl)) {
                modelContainer.put(Channel$Table.FACEBOOK_URL, null);
            } else {
                modelContainer.put(Channel$Table.FACEBOOK_URL, cursor.getString(indexFacebookUrl));
            }
        }
        int indexSummaryText = cursor.getColumnIndex(Channel$Table.SUMMARY_TEXT);
        if (indexSummaryText != -1) {
            if (cursor.isNull(indexSummaryText)) {
                modelContainer.put(Channel$Table.SUMMARY_TEXT, null);
            } else {
                modelContainer.put(Channel$Table.SUMMARY_TEXT, cursor.getString(indexSummaryText));
            }
        }

}

    @Override
    public final void updateAutoIncrement(ModelContainer<Channel, ?> modelContainer, long id) {
        // Stores the new key as a Long so that the casts in exists and getAutoIncrementingId
        // accept it. For example, id 42 makes exists() true and makes getPrimaryModelWhere match
        // db_id = 42.
        modelContainer.put(Channel$Table.DB_ID, Long.valueOf(id));
}

    /**
     * A present db_id must be a Long, as loadFromCursor and updateAutoIncrement put it; any other
     * numeric type fails the cast.
     */
    @Override
    public final long getAutoIncrementingId(ModelContainer<Channel, ?> modelContainer) {
        // Returns 0 while the container has no db_id yet.
        return modelContainer.getValue(Channel$Table.DB_ID) != null ? ((Long)modelContainer.getValue(Channel$Table.DB_ID)).longValue() : 0L;
    }
}
