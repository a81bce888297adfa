/*
 * Maps Channel objects to and from rows of the SQLite table Channel through DBFlow's ModelAdapter.
 * It supplies the table's CREATE and INSERT SQL, copies a channel's fields into an insert
 * statement or ContentValues, and fills a channel back from a Cursor. The row key is the
 * autoincremented db_id: the insert leaves it out, and updateAutoIncrement writes the generated
 * value back. exists, both primary-key WHERE builders and getAutoIncrementingId all read db_id.
 * The write and delete overrides first pass the list from getShows() to a transaction, then hand
 * the channel to the base class.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The 23 non-key columns appear in one fixed order in the insert query, bindToStatement,
 * bindToInsertValues and loadFromCursor. bindToContentValues, loadFromCursor and the CREATE
 * statement also include db_id. Adding a column means editing all of these, together with
 * Channel$Table and the container.
 */
public final class Channel$Adapter extends ModelAdapter<Channel> {
  @Override
  public final Class<Channel> getModelClass() {
    return Channel.class;
  }

  @Override
  public final String getTableName() {
    // The SQL strings below hard-code the name `Channel`, so they must keep matching this
    // constant.
    return Channel$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Lists 23 columns against 23 placeholders. db_id is left out so that SQLite assigns it.
    // SQLite matches identifiers without regard to case, so these upper-case names reach the
    // lower-case columns that getCreationQuery creates.
    return "INSERT INTO `Channel` (`LAST_UPDATED`, `ID`, `NAME`, `ORIGINAL_ID`, `BADGE_URL`, `SLUG`, `URL`, `DARK_LOGO_URL`, `LIGHT_LOGO_URL`, `LIGHT_LOGO_URL_1_1`, `LIGHT_LOGO_URL_16_9`, `LIGHT_LOGO_URL_10_4`, `THUMBNAIL_URL`, `THUMBNAIL_URL_2_3`, `THUMBNAIL_URL_16_9`, `THUMBNAIL_URL_10_4`, `THUMBNAIL_URL_10_3`, `THUMBNAIL_URL_7_10`, `THUMBNAIL_URL_1_1`, `COLOR`, `TWITTER_URL`, `FACEBOOK_URL`, `SUMMARY_TEXT`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public final void bindToStatement(SQLiteStatement sQLiteStatement, Channel channel) {
    // Placeholders are 1-based and follow the column list of getInsertStatementQuery: position 1
    // is LAST_UPDATED and position 23 is SUMMARY_TEXT. last_updated is bound with no null check,
    // unlike every string field below.
    sQLiteStatement.bindLong(1, channel.last_updated);
    // Each string field binds its text when set and an explicit SQL NULL otherwise. Every position
    // from 1 to 23 is bound on each call, so a reused statement keeps no value from the previous
    // channel.
    if(channel.id != null) {
        // Position 2 feeds the id column, which the table declares UNIQUE ON CONFLICT REPLACE.
        // Binding an id that is already stored therefore replaces that row rather than failing the
        // insert.
        sQLiteStatement.bindString(2, channel.id);
    } else {
        sQLiteStatement.bindNull(2);
    }

    if(channel.name != null) {
        sQLiteStatement.bindString(3, channel.name);
    } else {
        sQLiteStatement.bindNull(3);
    }
       if(channel.original_id != null) {
        sQLiteStatement.bindString(4, channel.original_id);
    } else {
        sQLiteStatement.bindNull(4);
    }
     if(channel.badge_url != null) {
        sQLiteStatement.bindString(5, channel.badge_url);
    } else {
        sQLiteStatement.bindNull(5);
    }

    if(channel.slug != null) {
        sQLiteStatement.bindString(6, channel.slug);
    } else {
        sQLiteStatement.bindNull(6);
    }

    if(channel.url != null) {
        sQLiteStatement.bindString(7, channel.url);
    } else {
        sQLiteStatement.bindNull(7);
    }

    if(channel.dark_logo_url != null) {
        sQLiteStatement.bindString(8, channel.dark_logo_url);
    } else {
        sQLiteStatement.bindNull(8);
    }

    if(channel.light_logo_url != null) {
        sQLiteStatement.bindString(9, channel.light_logo_url);
    } else {
        sQLiteStatement.bindNull(9);
    }

        // Positions 10 to 12 hold the three light-logo variants, in the order 1_1, 16_9, 10_4 that
        // the query uses.
        if(channel.light_logo_url_1_1 != null) {
            sQLiteStatement.bindString(10, channel.light_logo_url_1_1);
        } else {
            sQLiteStatement.bindNull(10);
        }

        if(channel.light_logo_url_16_9 != null) {
            sQLiteStatement.bindString(11,  channel.light_logo_url_16_9);
        } else {
            sQLiteStatement.bindNull(11);
        }
        if(channel.light_logo_url_10_4 != null) {
            sQLiteStatement.bindString(12,  channel.light_logo_url_10_4);
        } else {
            sQLiteStatement.bindNull(12);
        }

    if(channel.thumbnail_url != null) {
        sQLiteStatement.bindString(13, channel.thumbnail_url);
    } else {
        sQLiteStatement.bindNull(13);
    }

        // Positions 13 to 19 hold thumbnail_url and then its six variants. All of these columns
        // are TEXT, so swapping two of these blocks would store each URL under the other's column
        // without any error.
        if(channel.thumbnail_url_2_3 != null) {
            sQLiteStatement.bindString(14, channel.thumbnail_url_2_3);
        } else {
            sQLiteStatement.bindNull(14);
        }

        if(channel.thumbnail_url_16_9 != null) {
            sQLiteStatement.bindString(15, channel.thumbnail_url_16_9);
        } else {
            sQLiteStatement.bindNull(15);
        }
        if(channel.thumbnail_url_10_4 != null) {
            sQLiteStatement.bindString(16, channel.thumbnail_url_10_4);
        } else {
            sQLiteStatement.bindNull(16);
        }
        if(channel.thumbnail_url_10_3 != null) {
            sQLiteStatement.bindString(17, channel.thumbnail_url_10_3);
        } else {
            sQLiteStatement.bindNull(17);
        }

        if(channel.thumbnail_url_7_10 != null) {
            sQLiteStatement.bindString(18, channel.thumbnail_url_7_10);
        } else {
            sQLiteStatement.bindNull(18);
        }
        if(channel.thumbnail_url_1_1 != null) {
            sQLiteStatement.bindString(19, channel.thumbnail_url_1_1);
        } else {
            sQLiteStatement.bindNull(19);
        }

    // Positions 20 to 23 close the list: color, twitter_url, facebook_url and summary_text,
    // matching the last four names in the query.
    if(channel.color != null) {
        sQLiteStatement.bindString(20, channel.color);
    } else {
        sQLiteStatement.bindNull(20);
    }

if(channel.twitter_url != null) {
        sQLiteStatement.bindString(21, channel.twitter_url);
    } else {
        sQLiteStatement.bindNull(21);
    }

if(channel.facebook_url != null) {
        sQLiteStatement.bindString(22, channel.facebook_url);
    } else {
        sQLiteStatement.bindNull(22);
    }

if(channel.summary_text != null) {
        sQLiteStatement.bindString(23, channel.summary_text);
    } else {
        sQLiteStatement.bindNull(23);
    }
}

    /**
     * Fills all 24 columns, keyed by the lower-case names from Channel$Table. It differs from
     * bindToInsertValues only in that it also puts DB_ID.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, Channel channel) {

        contentValues.put(Channel$Table.LAST_UPDATED, channel.last_updated);
        // db_id is put with no check, so whatever the channel holds goes into the values, even 0
        // for a channel never inserted.
        contentValues.put(Channel$Table.DB_ID, channel.db_id);
        // putNull keeps the key present with a NULL value. Writing these values therefore sets a
        // column to NULL for an unset field, rather than leaving the stored value in place.
        if (channel.id != null) {
            contentValues.put(Channel$Table.ID, channel.id);
        } else {
            contentValues.putNull(Channel$Table.ID);
        }
        if (channel.name != null) {
            contentValues.put(Channel$Table.NAME, channel.name);
        } else {
            contentValues.putNull(Channel$Table.NAME);
        }
        if (channel.original_id != null) {
            contentValues.put(Channel$Table.ORIGINAL_ID, channel.original_id);
        } else {
            contentValues.putNull(Channel$Table.ORIGINAL_ID);
        }
        if (channel.badge_url != null) {
            contentValues.put(Channel$Table.BADGE_URL, channel.badge_url);
        } else {
            contentValues.putNull(Channel$Table.BADGE_URL);
        }
        if (channel.slug != null) {
            contentValues.put(Channel$Table.SLUG, channel.slug);
        } else {
            contentValues.putNull(Channel$Table.SLUG);
        }
        if (channel.url != null) {
            contentValues.put(Channel$Table.URL, channel.url);
        } else {
            contentValues.putNull(Channel$Table.URL);
        }
        if (channel.dark_logo_url != null) {
            contentValues.put(Channel$Table.DARK_LOGO_URL, channel.dark_logo_url);
        } else {
            contentValues.putNull(Channel$Table.DARK_LOGO_URL);
        }
        if (channel.light_logo_url != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL, channel.light_logo_url);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL);
        }

        if (channel.light_logo_url_1_1 != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL_1_1, channel.light_logo_url_1_1);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL_1_1);
        }
        if (channel.light_logo_url_16_9 != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL_16_9, channel.light_logo_url_16_9);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL_16_9);
        }
        if (channel.light_logo_url_10_4 != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL_10_4, channel.light_logo_url_10_4);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL_10_4);
        }

        if (channel.thumbnail_url != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL, channel.thumbnail_url);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL);
        }

        if (channel.thumbnail_url_2_3 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_2_3, channel.thumbnail_url_2_3);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_2_3);
        }
        if (channel.thumbnail_url_16_9 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_16_9, channel.thumbnail_url_16_9);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_16_9);
        }
        if (channel.thumbnail_url_10_4 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_10_4, channel.thumbnail_url_10_4);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_10_4);
        }
        if (channel.thumbnail_url_10_3 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_10_3, channel.thumbnail_url_10_3);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_10_3);
        }

        if (channel.thumbnail_url_7_10 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_7_10, channel.thumbnail_url_7_10);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_7_10);
        }
        if (channel.thumbnail_url_1_1 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_1_1, channel.thumbnail_url_1_1);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_1_1);
        }
        if (channel.color != null) {
            contentValues.put(Channel$Table.COLOR, channel.color);
        } else {
            contentValues.putNull(Channel$Table.COLOR);
        }


        if (channel.twitter_url != null) {
            contentValues.put(Channel$Table.TWITTER_URL, channel.twitter_url);
        } else {
            contentValues.putNull(Channel$Table.TWITTER_URL);
        }
        if (channel.facebook_url != null) {
            contentValues.put(Channel$Table.FACEBOOK_URL, channel.facebook_url);
        } else {
            contentValues.putNull(Channel$Table.FACEBOOK_URL);
        }
        if (channel.summary_text != null) {
            contentValues.put(Channel$Table.SUMMARY_TEXT, channel.summary_text);
        } else {
            contentValues.putNull(Channel$Table.SUMMARY_TEXT);
        }
}

    /**
     * Covers the same 23 columns as the insert query and omits DB_ID, so SQLite assigns the
     * autoincrement key for the new row.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, Channel channel) {

        contentValues.put(Channel$Table.LAST_UPDATED, channel.last_updated);

        // As in the other binders, id goes in as NULL when unset. Several rows may hold a NULL id
        // under the UNIQUE constraint, but a repeated non-null id replaces the older row.
        if (channel.id != null) {
            contentValues.put(Channel$Table.ID, channel.id);
        } else {
            contentValues.putNull(Channel$Table.ID);
        }
        if (channel.name != null) {
            contentValues.put(Channel$Table.NAME, channel.name);
        } else {
            contentValues.putNull(Channel$Table.NAME);
        }
        if (channel.original_id != null) {
            contentValues.put(Channel$Table.ORIGINAL_ID, channel.original_id);
        } else {
            contentValues.putNull(Channel$Table.ORIGINAL_ID);
        }

        if (channel.badge_url != null) {
            contentValues.put(Channel$Table.BADGE_URL, channel.badge_url);
        } else {
            contentValues.putNull(Channel$Table.BADGE_URL);
        }

        if (channel.slug != null) {
            contentValues.put(Channel$Table.SLUG, channel.slug);
        } else {
            contentValues.putNull(Channel$Table.SLUG);
        }
        if (channel.url != null) {
            contentValues.put(Channel$Table.URL, channel.url);
        } else {
            contentValues.putNull(Channel$Table.URL);
        }
        if (channel.dark_logo_url != null) {
            contentValues.put(Channel$Table.DARK_LOGO_URL, channel.dark_logo_url);
        } else {
            contentValues.putNull(Channel$Table.DARK_LOGO_URL);
        }
        if (channel.light_logo_url != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL, channel.light_logo_url);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL);
        }

        if (channel.light_logo_url_1_1 != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL_1_1, channel.light_logo_url_1_1);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL_1_1);
        }
        if (channel.light_logo_url_16_9 != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL_16_9, channel.light_logo_url_16_9);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL_16_9);
        }
        if (channel.light_logo_url_10_4 != null) {
            contentValues.put(Channel$Table.LIGHT_LOGO_URL_10_4, channel.light_logo_url_10_4);
        } else {
            contentValues.putNull(Channel$Table.LIGHT_LOGO_URL_10_4);
        }

        if (channel.thumbnail_url != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL, channel.thumbnail_url);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL);
        }

        if (channel.thumbnail_url_2_3 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_2_3, channel.thumbnail_url_2_3);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_2_3);
        }
        if (channel.thumbnail_url_16_9 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_16_9, channel.thumbnail_url_16_9);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_16_9);
        }
        if (channel.thumbnail_url_10_4 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_10_4, channel.thumbnail_url_10_4);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_10_4);
        }
        if (channel.thumbnail_url_10_3 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_10_3, channel.thumbnail_url_10_3);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_10_3);
        }

        if (channel.thumbnail_url_7_10 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_7_10, channel.thumbnail_url_7_10);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_7_10);
        }
        if (channel.thumbnail_url_1_1 != null) {
            contentValues.put(Channel$Table.THUMBNAIL_URL_1_1, channel.thumbnail_url_1_1);
        } else {
            contentValues.putNull(Channel$Table.THUMBNAIL_URL_1_1);
        }
        if (channel.color != null) {
            contentValues.put(Channel$Table.COLOR, channel.color);
        } else {
            contentValues.putNull(Channel$Table.COLOR);
        }


        if (channel.twitter_url != null) {
            contentValues.put(Channel$Table.TWITTER_URL, channel.twitter_url);
        } else {
            contentValues.putNull(Channel$Table.TWITTER_URL);
        }
        if (channel.facebook_url != null) {
            contentValues.put(Channel$Table.FACEBOOK_URL, channel.facebook_url);
        } else {
            contentValues.putNull(Channel$Table.FACEBOOK_URL);
        }
        if (channel.summary_text != null) {
            contentValues.put(Channel$Table.SUMMARY_TEXT, channel.summary_text);
        } else {
            contentValues.putNull(Channel$Table.SUMMARY_TEXT);
        }
}

    /**
     * Decides stored-versus-new from db_id alone: 0 or a negative value means not stored. A
     * channel whose text id already exists in the table still counts as new until its db_id is set
     * by loadFromCursor or updateAutoIncrement.
     */
    @Override
    public final boolean exists(Channel channel) {
        return channel.db_id > 0;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Channel channel) {
        // getColumnIndex returns -1 for a column absent from the cursor's projection, and the
        // field is then left untouched. A query that selects only some columns therefore fills
        // only those fields.
        int indexLastUpdated = cursor.getColumnIndex(Channel$Table.LAST_UPDATED);
        if (indexLastUpdated != -1)
            channel.last_updated = cursor.getLong(indexLastUpdated);

        // last_updated and db_id are read with getLong and no isNull check, so these two fields
        // always receive a number here.
        int indexDbId = cursor.getColumnIndex(Channel$Table.DB_ID);
        if (indexDbId != -1)
            channel.db_id = cursor.getLong(indexDbId);

        int indexId = cursor.getColumnIndex(Channel$Table.ID);
        if (indexId != -1) {
            // For text columns, a SQL NULL sets the field to null explicitly, so a reused Channel
            // keeps no value from an earlier row.
            if (cursor.isNull(indexId)) {
                channel.id = null;
            } else {
                channel.id = cursor.getString(indexId);
            }
        }

        int indexName = cursor.getColumnIndex(Channel$Table.NAME);
        if (indexName != -1) {
            if (cursor.isNull(indexName)) {
                channel.name = null;
            } else {
                channel.name = cursor.getString(indexName);
            }
        }
        int indexOriginalId = cursor.getColumnIndex(Channel$Table.ORIGINAL_ID);
        if (indexOriginalId != -1) {
            if (cursor.isNull(indexOriginalId)) {
                channel.original_id = null;
            } else {
                channel.original_id = cursor.getString(indexOriginalId);
            }
        }
        int indexBadgeUrl = cursor.getColumnIndex(Channel$Table.BADGE_URL);
        if (indexBadgeUrl != -1) {
            if (cursor.isNull(indexBadgeUrl)) {
                channel.badge_url = null;
            } else {
                channel.badge_url = cursor.getString(indexBadgeUrl);
            }
        }
        int indexSlug = cursor.getColumnIndex(Channel$Table.SLUG);
        if (indexSlug != -1) {
            if (cursor.isNull(indexSlug)) {
                channel.slug = null;
            } else {
                channel.slug = cursor.getString(indexSlug);
            }
        }
        int indexUrl = cursor.getColumnIndex(Channel$Table.URL);
        if (indexUrl != -1) {
            if (cursor.isNull(indexUrl)) {
                channel.url = null;
            } else {
                channel.url = cursor.getString(indexUrl);
            }
        }
        int indexDarkLogoUrl = cursor.getColumnIndex(Channel$Table.DARK_LOGO_URL);
        if (indexDarkLogoUrl != -1) {
            if (cursor.isNull(indexDarkLogoUrl)) {
                channel.dark_logo_url = null;
            } else {
                channel.dark_logo_url = cursor.getString(indexDarkLogoUrl);
            }
        }
        int indexLightLogoUrl = cursor.getColumnIndex(Channel$Table.LIGHT_LOGO_URL);
        if (indexLightLogoUrl != -1) {
            if (cursor.isNull(indexLightLogoUrl)) {
                channel.light_logo_url = null;
            } else {
                channel.light_logo_url = cursor.getString(indexLightLogoUrl);
            }
        }

        // The light-logo and thumbnail variants are looked up by name. Their order here has no
        // effect on the result, unlike the positional binding in bindToStatement.
        int indexLightLogoUrl11 = cursor.getColumnIndex(Channel$Table.LIGHT_LOGO_URL_1_1);
        if (indexLightLogoUrl11 != -1) {
            if (cursor.isNull(indexLightLogoUrl11)) {
                channel.light_logo_url_1_1 = null;
            } else {
                channel.light_logo_url_1_1 = cursor.getString(indexLightLogoUrl11);
            }
        }
        int indexLightLogoUrl169 = cursor.getColumnIndex(Channel$Table.LIGHT_LOGO_URL_16_9);
        if (indexLightLogoUrl169 != -1) {
            if (cursor.isNull(indexLightLogoUrl169)) {
                channel.light_logo_url_16_9 = null;
            } else {
                channel.light_logo_url_16_9 = cursor.getString(indexLightLogoUrl169);
            }
        }
        int indexLightLogoUrl104 = cursor.getColumnIndex(Channel$Table.LIGHT_LOGO_URL_10_4);
        if (indexLightLogoUrl104 != -1) {
            if (cursor.isNull(indexLightLogoUrl104)) {
                channel.light_logo_url_10_4 = null;
            } else {
                channel.light_logo_url_10_4 = cursor.getString(indexLightLogoUrl104);
            }
        }

        int indexThumbnailUrl = cursor.getColumnIndex(Channel$Table.THUMBNAIL_URL);
        if (indexThumbnailUrl != -1) {
            if (cursor.isNull(indexThumbnailUrl)) {
                channel.thumbnail_url = null;
            } else {
                channel.thumbnail_url = cursor.getString(indexThumbnailUrl);
            }
        }
        int indexThumbnailUrl23 = cursor.getColumnIndex(Channel$Table.THUMBNAIL_URL_2_3);
        if (indexThumbnailUrl23 != -1) {
            if (cursor.isNull(indexThumbnailUrl23)) {
                channel.thumbnail_url_2_3 = null;
            } else {
                channel.thumbnail_url_2_3 = cursor.getString(indexThumbnailUrl23);
            }
        }

        int indexThumbnailUrl169 = cursor.getColumnIndex(Channel$Table.THUMBNAIL_URL_16_9);
        if (indexThumbnailUrl169 != -1) {
            if (cursor.isNull(indexThumbnailUrl169)) {
                channel.thumbnail_url_16_9 = null;
            } else {
                channel.thumbnail_url_16_9 = cursor.getString(indexThumbnailUrl169);
            }
        }
        int indexThumbnailUrl104 = cursor.getColumnIndex(Channel$Table.THUMBNAIL_URL_10_4);
        if (indexThumbnailUrl104 != -1) {
            if (cursor.isNull(indexThumbnailUrl104)) {
                channel.thumbnail_url_10_4 = null;
            } else {
                channel.thumbnail_url_10_4 = cursor.getString(indexThumbnailUrl104);
            }
        }

        int indexThumbnailUrl103 = cursor.getColumnIndex(Channel$Table.THUMBNAIL_URL_10_3);
        if (indexThumbnailUrl103 != -1) {
            if (cursor.isNull(indexThumbnailUrl103)) {
                channel.thumbnail_url_10_3 = null;
            } else {
                channel.thumbnail_url_10_3 = cursor.getString(indexThumbnailUrl103);
            }
        }
        int indexThumbnailUrl7_10 = cursor.getColumnIndex(Channel$Table.THUMBNAIL_URL_7_10);
        if (indexThumbnailUrl7_10 != -1) {
            if (cursor.isNull(indexThumbnailUrl7_10)) {
                channel.thumbnail_url_7_10 = null;
            } else {
                channel.thumbnail_url_7_10 = cursor.getString(indexThumbnailUrl7_10);
            }
        }
        int indexThumbnailUrl1_1 = cursor.getColumnIndex(Channel$Table.THUMBNAIL_URL_1_1);
        if (indexThumbnailUrl1_1 != -1) {
            if (cursor.isNull(indexThumbnailUrl1_1)) {
                channel.thumbnail_url_1_1 = null;
            } else {
                channel.thumbnail_url_1_1 = cursor.getString(indexThumbnailUrl1_1);
            }
        }

        // color is read as text like the URL columns; no parsing or check is applied to it here.
        int indexColor = cursor.getColumnIndex(Channel$Table.COLOR);
        if (indexColor != -1) {
            if (cursor.isNull(indexColor)) {
                channel.color = null;
            } else {
                channel.color = cursor.getString(indexColor);
            }
        }

        int indexTwitterUrl = cursor.getColumnIndex(Channel$Table.TWITTER_URL);
        if (indexTwitterUrl != -1) {
            if (cursor.isNull(indexTwitterUrl)) {
                channel.twitter_url = null;
            } else {
                channel.twitter_url = cursor.getString(indexTwitterUrl);
            }
        }
        int indexFacebookUrl = cursor.getColumnIndex(Channel$Table.FACEBOOK_URL);
        if (indexFacebookUrl != -1) {
            if (cursor.isNull(indexFacebookUrl)) {
                channel.facebook_url = null;
            } else {
                channel.facebook_url = cursor.getString(indexFacebookUrl);
            }
        }
        int indexSummaryText = cursor.getColumnIndex(Channel$Table.SUMMARY_TEXT);
        if (indexSummaryText != -1) {
            if (cursor.isNull(indexSummaryText)) {
                channel.summary_text = null;
            } else {
                channel.summary_text = cursor.getString(indexSummaryText);
            }
        }
}

    /**
     * Stores the row id that SQLite generated for an insert, which makes exists() true and points
     * getPrimaryModelWhere at the new row. For example, after an insert that returns 42, db_id
     * becomes 42 and the WHERE clause reads db_id = 42.
     */
    @Override
    public final void updateAutoIncrement(Channel channel, long id) {
        channel.db_id = id;
}

    /**
     * Returns the raw db_id, which is 0 or less for a channel that has not been inserted, the same
     * test that exists() applies.
     */
    @Override
    public final long getAutoIncrementingId(Channel channel) {
        return channel.db_id;
}

    /**
     * Names db_id as the autoincrement column, the one column left out of the insert query.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return Channel$Table.DB_ID;
}

    /**
     * Identifies a stored row by db_id only; the text id plays no part. Two Channel objects with
     * the same id but different db_id values address different rows.
     */
    @Override
    public final ConditionQueryBuilder<Channel> getPrimaryModelWhere(Channel channel) {
        return new ConditionQueryBuilder<>(Channel.class, Condition.column(Channel$Table.DB_ID).is(channel.db_id));
}

    /**
     * Builds the same db_id condition as getPrimaryModelWhere, but passes the string "?" in place
     * of a concrete value.
     */
    @Override
    public final ConditionQueryBuilder<Channel> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(Channel.class, Condition.column(Channel$Table.DB_ID).is("?"));
}

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes a second run do nothing, so a column added here does not reach an
        // existing table on its own. AUTOINCREMENT keeps SQLite from reusing the db_id of a
        // deleted row. Because id is UNIQUE ON CONFLICT REPLACE, inserting id "a" while row 5
        // holds "a" deletes row 5 and adds a row with a new, larger db_id.
        return "CREATE TABLE IF NOT EXISTS `Channel`(`last_updated` INTEGER, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `name` TEXT, `original_id` TEXT, `badge_url` TEXT, `slug` TEXT, `url` TEXT, `dark_logo_url` TEXT, `light_logo_url` TEXT, `light_logo_url_1_1` TEXT, `light_logo_url_16_9` TEXT, `light_logo_url_10_4` TEXT, `thumbnail_url` TEXT, `thumbnail_url_2_3` TEXT, `thumbnail_url_16_9` TEXT, `thumbnail_url_10_4` TEXT, `thumbnail_url_10_3` TEXT, `thumbnail_url_7_10` TEXT, `thumbnail_url_1_1` TEXT, `color` TEXT, `twitter_url` TEXT, `facebook_url` TEXT, `summary_text` TEXT);";
}

    @Override
    public final void delete(Channel channel) {
        // Deletes the models from getShows() before the channel's own row. If that transaction
        // throws, super.delete is never reached and the channel row stays.
        new DeleteModelListTransaction<>(ProcessModelInfo.withModels(channel.getShows())).onExecute();
        // shows is cleared only after the delete transaction has run over the list from
        // getShows().
        channel.shows=null;
        super.delete(channel);
    }


    @Override
    public final void save(Channel channel) {
        // Writes the shows through SaveModelTransaction.onExecute() before the channel itself.
        // insert and update below follow the same shows-first order.
        new SaveModelTransaction<>(ProcessModelInfo.withModels(channel.getShows())).onExecute();
        super.save(channel);
    }

    @Override
    public final void insert(Channel channel) {
        new SaveModelTransaction<>(ProcessModelInfo.withModels(channel.getShows())).onExecute();
        // The shows are saved again here even when the caller only inserts the channel.
        super.insert(channel);
    }

    @Override
    public final void update(Channel channel) {
        new SaveModelTransaction<>(ProcessModelInfo.withModels(channel.getShows())).onExecute();
        super.update(channel);
    }

    @Override
    public final Channel newInstance() {
        // Gives an empty Channel for loadFromCursor to fill. Fields whose columns are absent from
        // the cursor keep whatever Channel's constructor set.
        return new Channel();
    }
}
