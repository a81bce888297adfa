/*
 * Maps Show objects held in a DBFlow ModelContainer to and from rows of the "Show" SQLite table.
 * Each method reads or writes container values by column-name key. Plain fields go straight to a
 * SQLiteStatement or ContentValues. The two boolean fields pass through DBFlow's Boolean type
 * converter. The three related objects are stored only as the db_id of their own containers, under
 * channel_id, primary_topic_id and show_lede_id. Reading runs the other way: loadFromCursor fills
 * the container from a cursor row and toModel turns the filled container into a Show, while db_id
 * links the two directions as the row key.
 */
package com.torderex.sharedcode.Database.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter that works on the container's key/value data rather than on Show fields. Every method
 * here depends on the container using the same key strings as columnMap, so renaming a key means
 * changing it in every method below.
 */
public final class Show$Container extends ModelContainerAdapter<Show> {

	/**
	 * Key-to-type table built once per adapter instance and never changed afterwards. Scalar keys
	 * match the table's column names. The three relation keys ("channel", "primary_topic", "lede")
	 * name the related model class instead of a column, and the stored foreign-key columns are not
	 * listed at all.
	 */
	private final Map<String, Class<?>> columnMap;

	/**
	 * Fills columnMap with one entry per Show value the other methods read. There are 27 entries:
	 * 25 scalar keys, including db_id, plus the 3 relation keys. A key added to the binders or
	 * loadFromCursor but not here will make getClassForColumn return null for it.
	 */
	public Show$Container() {
		super();
		this.columnMap = new HashMap<>();
		columnMap.put("last_updated", long.class);
		columnMap.put("db_id", long.class);
		columnMap.put("id", String.class);
		columnMap.put("title", String.class);
		columnMap.put("original_id", String.class);
		columnMap.put("url", String.class);
		columnMap.put("episode_count", int.class);
		columnMap.put("summary", String.class);
		columnMap.put("dek", String.class);
		columnMap.put("slug", String.class);
		columnMap.put("fb_description", String.class);
		columnMap.put("fb_title", String.class);
		columnMap.put("nsfw", boolean.class);
		columnMap.put("nsfb", boolean.class);
		columnMap.put("suggested_tweet", String.class);
		columnMap.put("thumbnail_url", String.class);
		columnMap.put("thumbnail_url_2_3", String.class);
		columnMap.put("thumbnail_url_16_9", String.class);
		columnMap.put("thumbnail_url_10_4", String.class);
		columnMap.put("thumbnail_url_10_3", String.class);
		columnMap.put("thumbnail_url_7_10", String.class);
		columnMap.put("thumbnail_url_1_1", String.class);
		columnMap.put("latest_video_publish_date", String.class);
		columnMap.put("promotional_text", String.class);
		// The relation keys map to model classes, not to long. This lets a caller see that the
		// container value is a nested object whose own db_id becomes the stored foreign key.
		columnMap.put("channel", Channel.class);
		columnMap.put("primary_topic", Topic.class);
		columnMap.put("lede", BaseViceImageModel.class);
	}

	/**
	 * Plain HashMap lookup, so any name not put in the constructor returns null. That includes the
	 * stored foreign-key names such as "channel_id", which is not a key here; only "channel" is.
	 */
	@Override
	public final Class<?> getClassForColumn(final String columnName) {
		return columnMap.get(columnName);
	}

	@Override
	public Class<Show> getModelClass() {
		return Show.class;
	}

	/**
	 * Fixed table name; the cursor column names and ContentValues keys used below must exist in
	 * this table.
	 */
	@Override
	public String getTableName() {
		return "Show";
	}

	/**
	 * Binds 26 values by position for a prepared statement, in this order: last_updated first,
	 * then the string and count fields, then the 3 foreign keys at 24 to 26. db_id is never bound,
	 * so the statement's placeholders must follow exactly this order without it. Inserting a new
	 * binding in the middle shifts every later index.
	 */
	@Override
	public void bindToStatement(SQLiteStatement sqLiteStatement, ModelContainer<Show, ?> modelContainer) {
		// Each field follows the same pattern: a null container value is bound as SQL NULL rather
		// than skipped, so every position is always filled. The casts assume the container holds
		// the boxed type listed in columnMap; a different type fails with ClassCastException here.
		Long last_updated = (Long) modelContainer.getValue("last_updated");
		if (last_updated != null) {
			sqLiteStatement.bindLong(1, last_updated);
		} else {
			sqLiteStatement.bindNull(1);
		}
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
		String original_id = (String) modelContainer.getValue("original_id");
		if (original_id != null) {
			sqLiteStatement.bindString(4, original_id);
		} else {
			sqLiteStatement.bindNull(4);
		}
		String url = (String) modelContainer.getValue("url");
		if (url != null) {
			sqLiteStatement.bindString(5, url);
		} else {
			sqLiteStatement.bindNull(5);
		}
		// episode_count is an int in columnMap, but SQLiteStatement has no int binder. The boxed
		// Integer is widened to long by bindLong, so a count of 12 is stored as the integer 12.
		Integer episode_count = (Integer) modelContainer.getValue("episode_count");
		if (episode_count != null) {
			sqLiteStatement.bindLong(6, episode_count);
		} else {
			sqLiteStatement.bindNull(6);
		}
		String summary = (String) modelContainer.getValue("summary");
		if (summary != null) {
			sqLiteStatement.bindString(7, summary);
		} else {
			sqLiteStatement.bindNull(7);
		}
		String dek = (String) modelContainer.getValue("dek");
		if (dek != null) {
			sqLiteStatement.bindString(8, dek);
		} else {
			sqLiteStatement.bindNull(8);
		}
		String slug = (String) modelContainer.getValue("slug");
		if (slug != null) {
			sqLiteStatement.bindString(9, slug);
		} else {
			sqLiteStatement.bindNull(9);
		}
		String fb_description = (String) modelContainer.getValue("fb_description");
		if (fb_description != null) {
			sqLiteStatement.bindString(10, fb_description);
		} else {
			sqLiteStatement.bindNull(10);
		}
		String fb_title = (String) modelContainer.getValue("fb_title");
		if (fb_title != null) {
			sqLiteStatement.bindString(11, fb_title);
		} else {
			sqLiteStatement.bindNull(11);
		}
		// The raw container value, possibly null, goes through the Boolean type converter before
		// binding. A non-null result is cast to Integer and bound as a long at position 12. If the
		// converter yields null, the position gets NULL instead.
		Object nsfw = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("nsfw"));
		if (nsfw != null) {
			sqLiteStatement.bindLong(12, (Integer) nsfw);
		} else {
			sqLiteStatement.bindNull(12);
		}
		// Same conversion as nsfw, bound at position 13; the two flags are converted
		// independently.
		Object nsfb = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("nsfb"));
		if (nsfb != null) {
			sqLiteStatement.bindLong(13, (Integer) nsfb);
		} else {
			sqLiteStatement.bindNull(13);
		}
		String suggested_tweet = (String) modelContainer.getValue("suggested_tweet");
		if (suggested_tweet != null) {
			sqLiteStatement.bindString(14, suggested_tweet);
		} else {
			sqLiteStatement.bindNull(14);
		}
		String thumbnail_url = (String) modelContainer.getValue("thumbnail_url");
		if (thumbnail_url != null) {
			sqLiteStatement.bindString(15, thumbnail_url);
		} else {
			sqLiteStatement.bindNull(15);
		}
		String thumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
		if (thumbnail_url_2_3 != null) {
			sqLiteStatement.bindString(16, thumbnail_url_2_3);
		} else {
			sqLiteStatement.bindNull(16);
		}
		String thumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
		if (thumbnail_url_16_9 != null) {
			sqLiteStatement.bindString(17, thumbnail_url_16_9);
		} else {
			sqLiteStatement.bindNull(17);
		}
		String thumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
		if (thumbnail_url_10_4 != null) {
			sqLiteStatement.bindString(18, thumbnail_url_10_4);
		} else {
			sqLiteStatement.bindNull(18);
		}
		String thumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
		if (thumbnail_url_10_3 != null) {
			sqLiteStatement.bindString(19, thumbnail_url_10_3);
		} else {
			sqLiteStatement.bindNull(19);
		}
		String thumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
		if (thumbnail_url_7_10 != null) {
			sqLiteStatement.bindString(20, thumbnail_url_7_10);
		} else {
			sqLiteStatement.bindNull(20);
		}
		String thumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
		if (thumbnail_url_1_1 != null) {
			sqLiteStatement.bindString(21, thumbnail_url_1_1);
		} else {
			sqLiteStatement.bindNull(21);
		}
		String latest_video_publish_date = (String) modelContainer.getValue("latest_video_publish_date");
		if (latest_video_publish_date != null) {
			sqLiteStatement.bindString(22, latest_video_publish_date);
		} else {
			sqLiteStatement.bindNull(22);
		}
		String promotional_text = (String) modelContainer.getValue("promotional_text");
		if (promotional_text != null) {
			sqLiteStatement.bindString(23, promotional_text);
		} else {
			sqLiteStatement.bindNull(23);
		}
		// Wraps the related Channel value in a container of its own class and reads only its
		// db_id. For example, a channel whose db_id is 42 binds 42 at position 24. A channel with
		// no db_id yet binds NULL, so the related object should be saved first for the link to be
		// stored.
		ModelContainer channelContainer = modelContainer.getInstance(modelContainer.getValue("channel"), Channel.class);
		if (channelContainer.getValue("db_id") != null) {
			sqLiteStatement.bindLong(24, (Long) channelContainer.getValue("db_id"));
		} else {
			sqLiteStatement.bindNull(24);
		}
		// Same foreign-key step for the topic relation, bound at position 25 from the Topic
		// container's db_id.
		ModelContainer primaryTopicContainer = modelContainer.getInstance(modelContainer.getValue("primary_topic"), Topic.class);
		if (primaryTopicContainer.getValue("db_id") != null) {
			sqLiteStatement.bindLong(25, (Long) primaryTopicContainer.getValue("db_id"));
		} else {
			sqLiteStatement.bindNull(25);
		}
		// The lede relation uses the BaseViceImageModel container's db_id for position 26. Note
		// that the stored column name elsewhere is show_lede_id, not lede_id.
		ModelContainer ledeContainer = modelContainer.getInstance(modelContainer.getValue("lede"), BaseViceImageModel.class);
		if (ledeContainer.getValue("db_id") != null) {
			sqLiteStatement.bindLong(26, (Long) ledeContainer.getValue("db_id"));
		} else {
			sqLiteStatement.bindNull(26);
		}
	}

	/**
	 * Builds a full column-to-value set, including db_id, for updates through ContentValues. Keys
	 * here are the real column names, so the relation values go under channel_id, primary_topic_id
	 * and show_lede_id. The only difference from bindToInsertValues is the db_id entry.
	 */
	@Override
	public void bindToContentValues(ContentValues contentValues, ModelContainer<Show, ?> modelContainer) {
		Long last_updated = (Long) modelContainer.getValue("last_updated");
		if (last_updated != null) {
			contentValues.put("last_updated", last_updated);
		} else {
			contentValues.putNull("last_updated");
		}
		// Unlike the statement and insert binders, this one writes db_id. A missing db_id is
		// written as putNull, so the set always contains the key.
		Long db_id = (Long) modelContainer.getValue("db_id");
		if (db_id != null) {
			contentValues.put("db_id", db_id);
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
		String original_id = (String) modelContainer.getValue("original_id");
		if (original_id != null) {
			contentValues.put("original_id", original_id);
		} else {
			contentValues.putNull("original_id");
		}
		String url = (String) modelContainer.getValue("url");
		if (url != null) {
			contentValues.put("url", url);
		} else {
			contentValues.putNull("url");
		}
		Integer episode_count = (Integer) modelContainer.getValue("episode_count");
		if (episode_count != null) {
			contentValues.put("episode_count", episode_count);
		} else {
			contentValues.putNull("episode_count");
		}
		String summary = (String) modelContainer.getValue("summary");
		if (summary != null) {
			contentValues.put("summary", summary);
		} else {
			contentValues.putNull("summary");
		}
		String dek = (String) modelContainer.getValue("dek");
		if (dek != null) {
			contentValues.put("dek", dek);
		} else {
			contentValues.putNull("dek");
		}
		String slug = (String) modelContainer.getValue("slug");
		if (slug != null) {
			contentValues.put("slug", slug);
		} else {
			contentValues.putNull("slug");
		}
		String fb_description = (String) modelContainer.getValue("fb_description");
		if (fb_description != null) {
			contentValues.put("fb_description", fb_description);
		} else {
			contentValues.putNull("fb_description");
		}
		String fb_title = (String) modelContainer.getValue("fb_title");
		if (fb_title != null) {
			contentValues.put("fb_title", fb_title);
		} else {
			contentValues.putNull("fb_title");
		}
		// ContentValues.put takes the converter's result as an Integer. A null conversion result
		// becomes an explicit null entry rather than a missing key.
		Object nsfw = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("nsfw"));
		if (nsfw != null) {
			contentValues.put("nsfw", (Integer) nsfw);
		} else {
			contentValues.putNull("nsfw");
		}
		Object nsfb = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("nsfb"));
		if (nsfb != null) {
			contentValues.put("nsfb", (Integer) nsfb);
		} else {
			contentValues.putNull("nsfb");
		}
		String suggested_tweet = (String) modelContainer.getValue("suggested_tweet");
		if (suggested_tweet != null) {
			contentValues.put("suggested_tweet", suggested_tweet);
		} else {
			contentValues.putNull("suggested_tweet");
		}
		String thumbnail_url = (String) modelContainer.getValue("thumbnail_url");
		if (thumbnail_url != null) {
			contentValues.put("thumbnail_url", thumbnail_url);
		} else {
			contentValues.putNull("thumbnail_url");
		}
		String thumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
		if (thumbnail_url_2_3 != null) {
			contentValues.put("thumbnail_url_2_3", thumbnail_url_2_3);
		} else {
			contentValues.putNull("thumbnail_url_2_3");
		}
		String thumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
		if (thumbnail_url_16_9 != null) {
			contentValues.put("thumbnail_url_16_9", thumbnail_url_16_9);
		} else {
			contentValues.putNull("thumbnail_url_16_9");
		}
		String thumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
		if (thumbnail_url_10_4 != null) {
			contentValues.put("thumbnail_url_10_4", thumbnail_url_10_4);
		} else {
			contentValues.putNull("thumbnail_url_10_4");
		}
		String thumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
		if (thumbnail_url_10_3 != null) {
			contentValues.put("thumbnail_url_10_3", thumbnail_url_10_3);
		} else {
			contentValues.putNull("thumbnail_url_10_3");
		}
		String thumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
		if (thumbnail_url_7_10 != null) {
			contentValues.put("thumbnail_url_7_10", thumbnail_url_7_10);
		} else {
			contentValues.putNull("thumbnail_url_7_10");
		}
		String thumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
		if (thumbnail_url_1_1 != null) {
			contentValues.put("thumbnail_url_1_1", thumbnail_url_1_1);
		} else {
			contentValues.putNull("thumbnail_url_1_1");
		}
		String latest_video_publish_date = (String) modelContainer.getValue("latest_video_publish_date");
		if (latest_video_publish_date != null) {
			contentValues.put("latest_video_publish_date", latest_video_publish_date);
		} else {
			contentValues.putNull("latest_video_publish_date");
		}
		String promotional_text = (String) modelContainer.getValue("promotional_text");
		if (promotional_text != null) {
			contentValues.put("promotional_text", promotional_text);
		} else {
			contentValues.putNull("promotional_text");
		}
		// Same foreign-key lookup as in bindToStatement, but written under the column name
		// channel_id. The name must match the column loadFromCursor reads back.
		ModelContainer channelContainer = modelContainer.getInstance(modelContainer.getValue("channel"), Channel.class);
		if (channelContainer.getValue("db_id") != null) {
			contentValues.put("channel_id", (Long) channelContainer.getValue("db_id"));
		} else {
			contentValues.putNull("channel_id");
		}
		ModelContainer primaryTopicContainer = modelContainer.getInstance(modelContainer.getValue("primary_topic"), Topic.class);
		if (primaryTopicContainer.getValue("db_id") != null) {
			contentValues.put("primary_topic_id", (Long) primaryTopicContainer.getValue("db_id"));
		} else {
			contentValues.putNull("primary_topic_id");
		}
		ModelContainer ledeContainer = modelContainer.getInstance(modelContainer.getValue("lede"), BaseViceImageModel.class);
		if (ledeContainer.getValue("db_id") != null) {
			contentValues.put("show_lede_id", (Long) ledeContainer.getValue("db_id"));
		} else {
			contentValues.putNull("show_lede_id");
		}
	}

	/**
	 * Same values as bindToContentValues except db_id, which is left out so the insert does not
	 * supply the row key. After the insert, updateAutoIncrement stores the new key in the
	 * container.
	 */
	@Override
	public void bindToInsertValues(ContentValues contentValues, ModelContainer<Show, ?> modelContainer) {
		Long last_updated = (Long) modelContainer.getValue("last_updated");
		if (last_updated != null) {
			contentValues.put("last_updated", last_updated);
		} else {
			contentValues.putNull("last_updated");
		}
		// From here on, every step matches bindToContentValues one to one. A change to a field's
		// key or conversion must be made in both methods and in bindToStatement.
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
		String original_id = (String) modelContainer.getValue("original_id");
		if (original_id != null) {
			contentValues.put("original_id", original_id);
		} else {
			contentValues.putNull("original_id");
		}
		String url = (String) modelContainer.getValue("url");
		if (url != null) {
			contentValues.put("url", url);
		} else {
			contentValues.putNull("url");
		}
		Integer episode_count = (Integer) modelContainer.getValue("episode_count");
		if (episode_count != null) {
			contentValues.put("episode_count", episode_count);
		} else {
			contentValues.putNull("episode_count");
		}
		String summary = (String) modelContainer.getValue("summary");
		if (summary != null) {
			contentValues.put("summary", summary);
		} else {
			contentValues.putNull("summary");
		}
		String dek = (String) modelContainer.getValue("dek");
		if (dek != null) {
			contentValues.put("dek", dek);
		} else {
			contentValues.putNull("dek");
		}
		String slug = (String) modelContainer.getValue("slug");
		if (slug != null) {
			contentValues.put("slug", slug);
		} else {
			contentValues.putNull("slug");
		}
		String fb_description = (String) modelContainer.getValue("fb_description");
		if (fb_description != null) {
			contentValues.put("fb_description", fb_description);
		} else {
			contentValues.putNull("fb_description");
		}
		String fb_title = (String) modelContainer.getValue("fb_title");
		if (fb_title != null) {
			contentValues.put("fb_title", fb_title);
		} else {
			contentValues.putNull("fb_title");
		}
		Object nsfw = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("nsfw"));
		if (nsfw != null) {
			contentValues.put("nsfw", (Integer) nsfw);
		} else {
			contentValues.putNull("nsfw");
		}
		Object nsfb = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(modelContainer.getValue("nsfb"));
		if (nsfb != null) {
			contentValues.put("nsfb", (Integer) nsfb);
		} else {
			contentValues.putNull("nsfb");
		}
		String suggested_tweet = (String) modelContainer.getValue("suggested_tweet");
		if (suggested_tweet != null) {
			contentValues.put("suggested_tweet", suggested_tweet);
		} else {
			contentValues.putNull("suggested_tweet");
		}
		String thumbnail_url = (String) modelContainer.getValue("thumbnail_url");
		if (thumbnail_url != null) {
			contentValues.put("thumbnail_url", thumbnail_url);
		} else {
			contentValues.putNull("thumbnail_url");
		}
		String thumbnail_url_2_3 = (String) modelContainer.getValue("thumbnail_url_2_3");
		if (thumbnail_url_2_3 != null) {
			contentValues.put("thumbnail_url_2_3", thumbnail_url_2_3);
		} else {
			contentValues.putNull("thumbnail_url_2_3");
		}
		String thumbnail_url_16_9 = (String) modelContainer.getValue("thumbnail_url_16_9");
		if (thumbnail_url_16_9 != null) {
			contentValues.put("thumbnail_url_16_9", thumbnail_url_16_9);
		} else {
			contentValues.putNull("thumbnail_url_16_9");
		}
		String thumbnail_url_10_4 = (String) modelContainer.getValue("thumbnail_url_10_4");
		if (thumbnail_url_10_4 != null) {
			contentValues.put("thumbnail_url_10_4", thumbnail_url_10_4);
		} else {
			contentValues.putNull("thumbnail_url_10_4");
		}
		String thumbnail_url_10_3 = (String) modelContainer.getValue("thumbnail_url_10_3");
		if (thumbnail_url_10_3 != null) {
			contentValues.put("thumbnail_url_10_3", thumbnail_url_10_3);
		} else {
			contentValues.putNull("thumbnail_url_10_3");
		}
		String thumbnail_url_7_10 = (String) modelContainer.getValue("thumbnail_url_7_10");
		if (thumbnail_url_7_10 != null) {
			contentValues.put("thumbnail_url_7_10", thumbnail_url_7_10);
		} else {
			contentValues.putNull("thumbnail_url_7_10");
		}
		String thumbnail_url_1_1 = (String) modelContainer.getValue("thumbnail_url_1_1");
		if (thumbnail_url_1_1 != null) {
			contentValues.put("thumbnail_url_1_1", thumbnail_url_1_1);
		} else {
			contentValues.putNull("thumbnail_url_1_1");
		}
		String latest_video_publish_date = (String) modelContainer.getValue("latest_video_publish_date");
		if (latest_video_publish_date != null) {
			contentValues.put("latest_video_publish_date", latest_video_publish_date);
		} else {
			contentValues.putNull("latest_video_publish_date");
		}
		String promotional_text = (String) modelContainer.getValue("promotional_text");
		if (promotional_text != null) {
			contentValues.put("promotional_text", promotional_text);
		} else {
			contentValues.putNull("promotional_text");
		}
		ModelContainer channelContainer = modelContainer.getInstance(modelContainer.getValue("channel"), Channel.class);
		if (channelContainer.getValue("db_id") != null) {
			contentValues.put("channel_id", (Long) channelContainer.getValue("db_id"));
		} else {
			contentValues.putNull("channel_id");
		}
		ModelContainer primaryTopicContainer = modelContainer.getInstance(modelContainer.getValue("primary_topic"), Topic.class);
		if (primaryTopicContainer.getValue("db_id") != null) {
			contentValues.put("primary_topic_id", (Long) primaryTopicContainer.getValue("db_id"));
		} else {
			contentValues.putNull("primary_topic_id");
		}
		ModelContainer ledeContainer = modelContainer.getInstance(modelContainer.getValue("lede"), BaseViceImageModel.class);
		if (ledeContainer.getValue("db_id") != null) {
			contentValues.put("show_lede_id", (Long) ledeContainer.getValue("db_id"));
		} else {
			contentValues.putNull("show_lede_id");
		}
	}

	/**
	 * Used to choose between an existing row and a new one, and relies only on the container's
	 * db_id. Any other field, such as id or slug, plays no part in the check.
	 */
	@Override
	public boolean exists(ModelContainer<Show, ?> modelContainer) {
		// A missing db_id or a value of 0 or below counts as not yet stored, and only a
		// positive id counts as existing.
		return (modelContainer.getValue("db_id") != null && (Long) modelContainer.getValue("db_id") > 0L);
	}

	/**
	 * Builds a WHERE on db_id alone, taking whatever the container holds. If db_id is absent, the
	 * condition compares against null; callers normally check exists first.
	 */
	@Override
	public ConditionQueryBuilder<Show> getPrimaryModelWhere(ModelContainer<Show, ?> modelContainer) {
		return new ConditionQueryBuilder<>(Show.class, Condition.column("db_id").is(modelContainer.getValue("db_id")));
	}

	/**
	 * Creates a new Show and copies each non-null container value into the field of the same name.
	 * A null or missing value skips its assignment, so that field keeps whatever default a fresh
	 * Show has.
	 */
	@Override
	public Show toModel(ModelContainer<Show, ?> modelContainer) {
		Show show = new Show();
		// The value is fetched as Object and cast only after the null check. A null never reaches
		// the cast, so a null cannot unbox into a primitive field.
		Object last_updated = modelContainer.getValue("last_updated");
		if (last_updated != null) {
			show.last_updated = (Long) last_updated;
		}
		Object db_id = modelContainer.getValue("db_id");
		if (db_id != null) {
			show.db_id = (Long) db_id;
		}
		Object id = modelContainer.getValue("id");
		if (id != null) {
			show.id = (String) id;
		}
		Object title = modelContainer.getValue("title");
		if (title != null) {
			show.title = (String) title;
		}
		Object original_id = modelContainer.getValue("original_id");
		if (original_id != null) {
			show.original_id = (String) original_id;
		}
		Object url = modelContainer.getValue("url");
		if (url != null) {
			show.url = (String) url;
		}
		Object episode_count = modelContainer.getValue("episode_count");
		if (episode_count != null) {
			show.episode_count = (Integer) episode_count;
		}
		Object summary = modelContainer.getValue("summary");
		if (summary != null) {
			show.summary = (String) summary;
		}
		Object dek = modelContainer.getValue("dek");
		if (dek != null) {
			show.dek = (String) dek;
		}
		Object slug = modelContainer.getValue("slug");
		if (slug != null) {
			show.slug = (String) slug;
		}
		Object fb_description = modelContainer.getValue("fb_description");
		if (fb_description != null) {
			show.fb_description = (String) fb_description;
		}
		Object fb_title = modelContainer.getValue("fb_title");
		if (fb_title != null) {
			show.fb_title = (String) fb_title;
		}
		// Here the container value is cast straight to Boolean with no converter. This works
		// because loadFromCursor already converted the stored integer back to a Boolean when
		// filling the container.
		Object nsfw = modelContainer.getValue("nsfw");
		if (nsfw != null) {
			show.nsfw = (Boolean) nsfw;
		}
		Object nsfb = modelContainer.getValue("nsfb");
		if (nsfb != null) {
			show.nsfb = (Boolean) nsfb;
		}
		Object suggested_tweet = modelContainer.getValue("suggested_tweet");
		if (suggested_tweet != null) {
			show.suggested_tweet = (String) suggested_tweet;
		}
		Object thumbnail_url = modelContainer.getValue("thumbnail_url");
		if (thumbnail_url != null) {
			show.thumbnail_url = (String) thumbnail_url;
		}
		Object thumbnail_url_2_3 = modelContainer.getValue("thumbnail_url_2_3");
		if (thumbnail_url_2_3 != null) {
			show.thumbnail_url_2_3 = (String) thumbnail_url_2_3;
		}
		Object thumbnail_url_16_9 = modelContainer.getValue("thumbnail_url_16_9");
		if (thumbnail_url_16_9 != null) {
			show.thumbnail_url_16_9 = (String) thumbnail_url_16_9;
		}
		Object thumbnail_url_10_4 = modelContainer.getValue("thumbnail_url_10_4");
		if (thumbnail_url_10_4 != null) {
			show.thumbnail_url_10_4 = (String) thumbnail_url_10_4;
		}
		Object thumbnail_url_10_3 = modelContainer.getValue("thumbnail_url_10_3");
		if (thumbnail_url_10_3 != null) {
			show.thumbnail_url_10_3 = (String) thumbnail_url_10_3;
		}
		Object thumbnail_url_7_10 = modelContainer.getValue("thumbnail_url_7_10");
		if (thumbnail_url_7_10 != null) {
			show.thumbnail_url_7_10 = (String) thumbnail_url_7_10;
		}
		Object thumbnail_url_1_1 = modelContainer.getValue("thumbnail_url_1_1");
		if (thumbnail_url_1_1 != null) {
			show.thumbnail_url_1_1 = (String) thumbnail_url_1_1;
		}
		Object latest_video_publish_date = modelContainer.getValue("latest_video_publish_date");
		if (latest_video_publish_date != null) {
			show.latest_video_publish_date = (String) latest_video_publish_date;
		}
		Object promotional_text = modelContainer.getValue("promotional_text");
		if (promotional_text != null) {
			show.promotional_text = (String) promotional_text;
		}
		// Relations are built by asking the related class's container to produce its own model.
		// After loadFromCursor, that container holds only db_id, so the resulting Channel, Topic
		// and lede objects carry just their key and no other loaded data. Unlike the scalar
		// fields, these three assignments have no null guard.
		show.channel = (Channel) modelContainer.getInstance(modelContainer.getValue("channel"), Channel.class).toModel();
		show.primary_topic = (Topic) modelContainer.getInstance(modelContainer.getValue("primary_topic"), Topic.class).toModel();
		show.lede = (BaseViceImageModel) modelContainer.getInstance(modelContainer.getValue("lede"), BaseViceImageModel.class).toModel();
		return show;
	}

	/**
	 * Copies one cursor row into the container key by key. getColumnIndex returns -1 for a column
	 * the query did not select; for a plain field, such a column is skipped and leaves any earlier
	 * container value in place. This lets partial projections load only some fields.
	 */
	@Override
	public void loadFromCursor(Cursor cursor, ModelContainer<Show, ?> modelContainer) {
		// last_updated and db_id are read with getLong and have no isNull check. Whatever getLong
		// returns for the row is stored, so the value is never set to null here.
		int index_last_updated = cursor.getColumnIndex("last_updated");
		if (index_last_updated != -1) {
			modelContainer.put("last_updated", cursor.getLong(index_last_updated));
		}
		int index_db_id = cursor.getColumnIndex("db_id");
		if (index_db_id != -1) {
			modelContainer.put("db_id", cursor.getLong(index_db_id));
		}
		// For text columns, SQL NULL is stored as an explicit null under the key. A later toModel
		// then leaves the Show field at its default.
		int index_id = cursor.getColumnIndex("id");
		if (index_id != -1) {
			if (cursor.isNull(index_id)) {
				modelContainer.put("id", null);
			} else {
			modelContainer.put("id", cursor.getString(index_id));
			}
		}
		int index_title = cursor.getColumnIndex("title");
		if (index_title != -1) {
			if (cursor.isNull(index_title)) {
				modelContainer.put("title", null);
			} else {
			modelContainer.put("title", cursor.getString(index_title));
			}
		}
		int index_original_id = cursor.getColumnIndex("original_id");
		if (index_original_id != -1) {
			if (cursor.isNull(index_original_id)) {
				modelContainer.put("original_id", null);
			} else {
			modelContainer.put("original_id", cursor.getString(index_original_id));
			}
		}
		int index_url = cursor.getColumnIndex("url");
		if (index_url != -1) {
			if (cursor.isNull(index_url)) {
				modelContainer.put("url", null);
			} else {
			modelContainer.put("url", cursor.getString(index_url));
			}
		}
		// episode_count is read with getInt and, like the long columns, has no isNull branch.
		int index_episode_count = cursor.getColumnIndex("episode_count");
		if (index_episode_count != -1) {
			modelContainer.put("episode_count", cursor.getInt(index_episode_count));
		}
		int index_summary = cursor.getColumnIndex("summary");
		if (index_summary != -1) {
			if (cursor.isNull(index_summary)) {
				modelContainer.put("summary", null);
			} else {
			modelContainer.put("summary", cursor.getString(index_summary));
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
		int index_slug = cursor.getColumnIndex("slug");
		if (index_slug != -1) {
			if (cursor.isNull(index_slug)) {
				modelContainer.put("slug", null);
			} else {
			modelContainer.put("slug", cursor.getString(index_slug));
			}
		}
		int index_fb_description = cursor.getColumnIndex("fb_description");
		if (index_fb_description != -1) {
			if (cursor.isNull(index_fb_description)) {
				modelContainer.put("fb_description", null);
			} else {
			modelContainer.put("fb_description", cursor.getString(index_fb_description));
			}
		}
		int index_fb_title = cursor.getColumnIndex("fb_title");
		if (index_fb_title != -1) {
			if (cursor.isNull(index_fb_title)) {
				modelContainer.put("fb_title", null);
			} else {
			modelContainer.put("fb_title", cursor.getString(index_fb_title));
			}
		}
		// The stored integer is read with getInt and turned back into a Boolean by the same
		// converter the binders use. The container therefore holds a Boolean, which is what
		// toModel's cast expects.
		int index_nsfw = cursor.getColumnIndex("nsfw");
		if (index_nsfw != -1) {
			modelContainer.put("nsfw", (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_nsfw)));
		}
		int index_nsfb = cursor.getColumnIndex("nsfb");
		if (index_nsfb != -1) {
			modelContainer.put("nsfb", (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_nsfb)));
		}
		int index_suggested_tweet = cursor.getColumnIndex("suggested_tweet");
		if (index_suggested_tweet != -1) {
			if (cursor.isNull(index_suggested_tweet)) {
				modelContainer.put("suggested_tweet", null);
			} else {
			modelContainer.put("suggested_tweet", cursor.getString(index_suggested_tweet));
			}
		}
		int index_thumbnail_url = cursor.getColumnIndex("thumbnail_url");
		if (index_thumbnail_url != -1) {
			if (cursor.isNull(index_thumbnail_url)) {
				modelContainer.put("thumbnail_url", null);
			} else {
			modelContainer.put("thumbnail_url", cursor.getString(index_thumbnail_url));
			}
		}
		int index_thumbnail_url_2_3 = cursor.getColumnIndex("thumbnail_url_2_3");
		if (index_thumbnail_url_2_3 != -1) {
			if (cursor.isNull(index_thumbnail_url_2_3)) {
				modelContainer.put("thumbnail_url_2_3", null);
			} else {
			modelContainer.put("thumbnail_url_2_3", cursor.getString(index_thumbnail_url_2_3));
			}
		}
		int index_thumbnail_url_16_9 = cursor.getColumnIndex("thumbnail_url_16_9");
		if (index_thumbnail_url_16_9 != -1) {
			if (cursor.isNull(index_thumbnail_url_16_9)) {
				modelContainer.put("thumbnail_url_16_9", null);
			} else {
			modelContainer.put("thumbnail_url_16_9", cursor.getString(index_thumbnail_url_16_9));
			}
		}
		int index_thumbnail_url_10_4 = cursor.getColumnIndex("thumbnail_url_10_4");
		if (index_thumbnail_url_10_4 != -1) {
			if (cursor.isNull(index_thumbnail_url_10_4)) {
				modelContainer.put("thumbnail_url_10_4", null);
			} else {
			modelContainer.put("thumbnail_url_10_4", cursor.getString(index_thumbnail_url_10_4));
			}
		}
		int index_thumbnail_url_10_3 = cursor.getColumnIndex("thumbnail_url_10_3");
		if (index_thumbnail_url_10_3 != -1) {
			if (cursor.isNull(index_thumbnail_url_10_3)) {
				modelContainer.put("thumbnail_url_10_3", null);
			} else {
			modelContainer.put("thumbnail_url_10_3", cursor.getString(index_thumbnail_url_10_3));
			}
		}
		int index_thumbnail_url_7_10 = cursor.getColumnIndex("thumbnail_url_7_10");
		if (index_thumbnail_url_7_10 != -1) {
			if (cursor.isNull(index_thumbnail_url_7_10)) {
				modelContainer.put("thumbnail_url_7_10", null);
			} else {
			modelContainer.put("thumbnail_url_7_10", cursor.getString(index_thumbnail_url_7_10));
			}
		}
		int index_thumbnail_url_1_1 = cursor.getColumnIndex("thumbnail_url_1_1");
		if (index_thumbnail_url_1_1 != -1) {
			if (cursor.isNull(index_thumbnail_url_1_1)) {
				modelContainer.put("thumbnail_url_1_1", null);
			} else {
			modelContainer.put("thumbnail_url_1_1", cursor.getString(index_thumbnail_url_1_1));
			}
		}
		int index_latest_video_publish_date = cursor.getColumnIndex("latest_video_publish_date");
		if (index_latest_video_publish_date != -1) {
			if (cursor.isNull(index_latest_video_publish_date)) {
				modelContainer.put("latest_video_publish_date", null);
			} else {
			modelContainer.put("latest_video_publish_date", cursor.getString(index_latest_video_publish_date));
			}
		}
		int index_promotional_text = cursor.getColumnIndex("promotional_text");
		if (index_promotional_text != -1) {
			if (cursor.isNull(index_promotional_text)) {
				modelContainer.put("promotional_text", null);
			} else {
			modelContainer.put("promotional_text", cursor.getString(index_promotional_text));
			}
		}
		// A relation is loaded only when its foreign-key column is present and not NULL. Both
		// conditions are checked before getLong, so a NULL key never becomes a related object.
		int index_channel_id = cursor.getColumnIndex("channel_id");
		if (index_channel_id != -1 && !cursor.isNull(index_channel_id)) {
			// Creates an empty data object through the container, wraps it for the Channel class
			// and sets only its db_id. For example, channel_id 42 yields a channel value whose
			// sole entry is db_id 42. The data object, not the wrapper, is stored under "channel".
			ModelContainer container = modelContainer.getInstance(modelContainer.newDataInstance(), Channel.class);
			container.put("db_id", cursor.getLong(index_channel_id));
			modelContainer.put("channel", container.getData());
		} else {
			// Unlike plain fields, a missing column and a NULL key are treated the same way here.
			// Both overwrite "channel" with null rather than leaving an earlier value.
			modelContainer.put("channel", null);
		}
		// Same pattern for primary_topic_id: a non-null id becomes a Topic data object holding
		// only db_id, and anything else stores null under "primary_topic".
		int index_primary_topic_id = cursor.getColumnIndex("primary_topic_id");
		if (index_primary_topic_id != -1 && !cursor.isNull(index_primary_topic_id)) {
			ModelContainer container = modelContainer.getInstance(modelContainer.newDataInstance(), Topic.class);
			container.put("db_id", cursor.getLong(index_primary_topic_id));
			modelContainer.put("primary_topic", container.getData());
		} else {
			modelContainer.put("primary_topic", null);
		}
		// The lede relation is read from the column show_lede_id, matching the key the
		// ContentValues binders write, and stored under "lede".
		int index_lede_id = cursor.getColumnIndex("show_lede_id");
		if (index_lede_id != -1 && !cursor.isNull(index_lede_id)) {
			ModelContainer container = modelContainer.getInstance(modelContainer.newDataInstance(), BaseViceImageModel.class);
			container.put("db_id", cursor.getLong(index_lede_id));
			modelContainer.put("lede", container.getData());
		} else {
			modelContainer.put("lede", null);
		}
	}

	/**
	 * Takes the row id produced by an insert and stores it as db_id. Afterwards exists,
	 * getPrimaryModelWhere and bindToContentValues all see the new key; for example, an insert
	 * that returned 7 makes exists true and the WHERE target db_id 7.
	 */
	@Override
	public void updateAutoIncrement(ModelContainer<Show, ?> modelContainer, long id) {
		modelContainer.put("db_id", id);
	}

	/**
	 * Reads back the key that updateAutoIncrement stores, unboxing the container's Long.
	 */
	@Override
	public long getAutoIncrementingId(ModelContainer<Show, ?> modelContainer) {
		// Returns 0 when the container has no db_id, for example before an insert has set one.
		return modelContainer.getValue("db_id") != null ? (Long) modelContainer.getValue("db_id") : 0;
	}
}
