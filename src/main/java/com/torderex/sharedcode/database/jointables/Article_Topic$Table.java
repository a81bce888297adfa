/*
 * Column and table name constants for the Article_Topic table, matching the names its adapter
 * uses.
 */
package com.torderex.sharedcode.Database.JoinTables;

public final class Article_Topic$Table {
    public static final String ARTICLE_ARTICLE_ID = "article_id";
    public static final String ID = "id";
    public static final String LAST_UPDATED = "last_updated";
    public static final String TABLE_NAME = "Article_Topic";
    public static final String TOPIC_TOPIC_ID = "topic_id";
}
