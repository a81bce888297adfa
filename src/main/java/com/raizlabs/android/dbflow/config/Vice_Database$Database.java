/*
 * Builds the DBFlow definition for the database "Vice_Database" and hands the library everything
 * it needs to find each table. The constructor first points the holder at this definition for each
 * of the 25 model classes. It then fills the inherited collections: the model list, the table-name
 * lookup, one row adapter per class and a container adapter for 18 of those classes. The
 * overridden getters give fixed settings: version 1, no foreign key support, no backups and no
 * consistency checks. All of this happens in the constructor, so the definition is complete once
 * construction returns.
 */
package com.raizlabs.android.dbflow.config;

import com.torderex.sharedcode.Database.JoinTables.Article_Contributor;
import com.torderex.sharedcode.Database.JoinTables.Article_Contributor$Adapter;
import com.torderex.sharedcode.Database.JoinTables.Article_Topic;
import com.torderex.sharedcode.Database.JoinTables.Article_Topic$Adapter;
import com.torderex.sharedcode.Database.JoinTables.BaseViceJoinModel;
import com.torderex.sharedcode.Database.JoinTables.BaseViceJoinModel$Adapter;
import com.torderex.sharedcode.Database.JoinTables.Show_Contributor;
import com.torderex.sharedcode.Database.JoinTables.Show_Contributor$Adapter;
import com.torderex.sharedcode.Database.JoinTables.Show_Topic;
import com.torderex.sharedcode.Database.JoinTables.Show_Topic$Adapter;
import com.torderex.sharedcode.Database.JoinTables.Video_Contributor;
import com.torderex.sharedcode.Database.JoinTables.Video_Contributor$Adapter;
import com.torderex.sharedcode.Database.JoinTables.Video_Topic;
import com.torderex.sharedcode.Database.JoinTables.Video_Topic$Adapter;
import com.torderex.sharedcode.Database.Models.Article;
import com.torderex.sharedcode.Database.Models.Article$Adapter;
import com.torderex.sharedcode.Database.Models.Article$Container;
import com.torderex.sharedcode.Database.Models.BaseContributionViceModel;
import com.torderex.sharedcode.Database.Models.BaseContributionViceModel$Adapter;
import com.torderex.sharedcode.Database.Models.BaseContributionViceModel$Container;
import com.torderex.sharedcode.Database.Models.BaseViceImageModel;
import com.torderex.sharedcode.Database.Models.BaseViceImageModel$Adapter;
import com.torderex.sharedcode.Database.Models.BaseViceImageModel$Container;
import com.torderex.sharedcode.Database.Models.BaseViceModel;
import com.torderex.sharedcode.Database.Models.BaseViceModel$Adapter;
import com.torderex.sharedcode.Database.Models.BaseViceModel$Container;
import com.torderex.sharedcode.Database.Models.Channel;
import com.torderex.sharedcode.Database.Models.Channel$Adapter;
import com.torderex.sharedcode.Database.Models.Channel$Container;
import com.torderex.sharedcode.Database.Models.Collection;
import com.torderex.sharedcode.Database.Models.Collection$Adapter;
import com.torderex.sharedcode.Database.Models.Collection$Container;
import com.torderex.sharedcode.Database.Models.CollectionItem;
import com.torderex.sharedcode.Database.Models.CollectionItem$Adapter;
import com.torderex.sharedcode.Database.Models.CollectionItem$Container;
import com.torderex.sharedcode.Database.Models.Contribution;
import com.torderex.sharedcode.Database.Models.Contribution$Adapter;
import com.torderex.sharedcode.Database.Models.Contribution$Container;
import com.torderex.sharedcode.Database.Models.Contributor;
import com.torderex.sharedcode.Database.Models.Contributor$Adapter;
import com.torderex.sharedcode.Database.Models.Contributor$Container;
import com.torderex.sharedcode.Database.Models.DisplayModule;
import com.torderex.sharedcode.Database.Models.DisplayModule$Adapter;
import com.torderex.sharedcode.Database.Models.DisplayModule$Container;
import com.torderex.sharedcode.Database.Models.EmbedData;
import com.torderex.sharedcode.Database.Models.EmbedData$Adapter;
import com.torderex.sharedcode.Database.Models.EmbedData$Container;
import com.torderex.sharedcode.Database.Models.Episode;
import com.torderex.sharedcode.Database.Models.Episode$Adapter;
import com.torderex.sharedcode.Database.Models.Episode$Container;
import com.torderex.sharedcode.Database.Models.Season;
import com.torderex.sharedcode.Database.Models.Season$Adapter;
import com.torderex.sharedcode.Database.Models.Season$Container;
import com.torderex.sharedcode.Database.Models.Show;
import com.torderex.sharedcode.Database.Models.Show$Adapter;
import com.torderex.sharedcode.Database.Models.Show$Container;
import com.torderex.sharedcode.Database.Models.ShowStateEventModel;
import com.torderex.sharedcode.Database.Models.ShowStateEventModel$Adapter;
import com.torderex.sharedcode.Database.Models.ShowStateEventModel$Container;
import com.torderex.sharedcode.Database.Models.Topic;
import com.torderex.sharedcode.Database.Models.Topic$Adapter;
import com.torderex.sharedcode.Database.Models.Topic$Container;
import com.torderex.sharedcode.Database.Models.Video;
import com.torderex.sharedcode.Database.Models.Video$Adapter;
import com.torderex.sharedcode.Database.Models.Video$Container;
import com.torderex.sharedcode.Networking.models.HomepageCarouselItem;
import com.torderex.sharedcode.Networking.models.HomepageCarouselItem$Adapter;
import com.torderex.sharedcode.Networking.models.HomepageCarouselItem$Container;

/**
 * Database definition with version = 1
 */
public final class Vice_Database$Database extends BaseDatabaseDefinition {

    /**
     * Everything is registered here, with nothing built lazily, so the holder and the four
     * collections are fully populated by the time the constructor returns. To add a table, a
     * maintainer must touch three places: the holder call, the model block, and, when the class
     * has one, the container line. Leaving one out makes that class unknown to the part of DBFlow
     * that reads that collection.
     */
    public Vice_Database$Database(DatabaseHolder holder) {
        super();
        // Each class is mapped in the holder to this definition, which lets a lookup that starts
        // from a model class reach this database. The same 25 classes appear below in the same
        // order. A class that is left out here but still added to the collections below is stored
        // in this definition, yet the holder cannot route that class to it.
        holder.putDatabaseForTable(Season.class, this);
        holder.putDatabaseForTable(ShowStateEventModel.class, this);
        holder.putDatabaseForTable(Collection.class, this);
        holder.putDatabaseForTable(HomepageCarouselItem.class, this);
        holder.putDatabaseForTable(Contribution.class, this);
        holder.putDatabaseForTable(BaseViceJoinModel.class, this);
        holder.putDatabaseForTable(Show_Topic.class, this);
        holder.putDatabaseForTable(Channel.class, this);
        holder.putDatabaseForTable(Topic.class, this);
        holder.putDatabaseForTable(DisplayModule.class, this);
        holder.putDatabaseForTable(Video.class, this);
        holder.putDatabaseForTable(Video_Topic.class, this);
        holder.putDatabaseForTable(Article_Topic.class, this);
        holder.putDatabaseForTable(CollectionItem.class, this);
        holder.putDatabaseForTable(Show.class, this);
        holder.putDatabaseForTable(BaseContributionViceModel.class, this);
        holder.putDatabaseForTable(BaseViceImageModel.class, this);
        holder.putDatabaseForTable(EmbedData.class, this);
        holder.putDatabaseForTable(Contributor.class, this);
        holder.putDatabaseForTable(Show_Contributor.class, this);
        holder.putDatabaseForTable(Article.class, this);
        holder.putDatabaseForTable(Article_Contributor.class, this);
        holder.putDatabaseForTable(BaseViceModel.class, this);
        holder.putDatabaseForTable(Video_Contributor.class, this);
        holder.putDatabaseForTable(Episode.class, this);

        // Each model gets the same three steps: it is added to the model list, its table name is
        // mapped back to its class, and a new adapter instance is stored under the class. Every
        // table name string is exactly the class's simple name, so "Season" resolves to
        // Season.class. A name that differs from the actual table name would break lookups that
        // begin from a table name.
        models.add(Season.class);
        modelTableNames.put("Season", Season.class);
        // The adapter instance is created once, during construction, and stored under its class.
        // That single instance is the one held for Season from then on.
        modelAdapters.put(Season.class, new Season$Adapter());

        models.add(ShowStateEventModel.class);
        modelTableNames.put("ShowStateEventModel", ShowStateEventModel.class);
        modelAdapters.put(ShowStateEventModel.class, new ShowStateEventModel$Adapter());

        models.add(Collection.class);
        modelTableNames.put("Collection", Collection.class);
        modelAdapters.put(Collection.class, new Collection$Adapter());

        // HomepageCarouselItem comes from the networking models package, unlike the other tables.
        // It is registered in exactly the same way, so it is stored in this same database
        // alongside the content models.
        models.add(HomepageCarouselItem.class);
        modelTableNames.put("HomepageCarouselItem", HomepageCarouselItem.class);
        modelAdapters.put(HomepageCarouselItem.class, new HomepageCarouselItem$Adapter());

        models.add(Contribution.class);
        modelTableNames.put("Contribution", Contribution.class);
        modelAdapters.put(Contribution.class, new Contribution$Adapter());

        // BaseViceJoinModel and the six Article/Show/Video × Topic/Contributor pairs get a row
        // adapter here but have no container adapter in the block further down. For example,
        // looking up "Video_Topic" in the table-name map gives Video_Topic.class. The adapter map
        // then gives a Video_Topic$Adapter for that class, while the container map has no entry
        // for it.
        models.add(BaseViceJoinModel.class);
        modelTableNames.put("BaseViceJoinModel", BaseViceJoinModel.class);
        modelAdapters.put(BaseViceJoinModel.class, new BaseViceJoinModel$Adapter());

        // Show_Topic is one of the two-part join names. It follows the same three-step pattern as
        // the plain models and is keyed by its own simple name, with the underscore kept.
        models.add(Show_Topic.class);
        modelTableNames.put("Show_Topic", Show_Topic.class);
        modelAdapters.put(Show_Topic.class, new Show_Topic$Adapter());

        models.add(Channel.class);
        modelTableNames.put("Channel", Channel.class);
        modelAdapters.put(Channel.class, new Channel$Adapter());

        models.add(Topic.class);
        modelTableNames.put("Topic", Topic.class);
        modelAdapters.put(Topic.class, new Topic$Adapter());

        models.add(DisplayModule.class);
        modelTableNames.put("DisplayModule", DisplayModule.class);
        modelAdapters.put(DisplayModule.class, new DisplayModule$Adapter());

        models.add(Video.class);
        modelTableNames.put("Video", Video.class);
        modelAdapters.put(Video.class, new Video$Adapter());

        models.add(Video_Topic.class);
        modelTableNames.put("Video_Topic", Video_Topic.class);
        modelAdapters.put(Video_Topic.class, new Video_Topic$Adapter());

        models.add(Article_Topic.class);
        modelTableNames.put("Article_Topic", Article_Topic.class);
        modelAdapters.put(Article_Topic.class, new Article_Topic$Adapter());

        models.add(CollectionItem.class);
        modelTableNames.put("CollectionItem", CollectionItem.class);
        modelAdapters.put(CollectionItem.class, new CollectionItem$Adapter());

        models.add(Show.class);
        modelTableNames.put("Show", Show.class);
        modelAdapters.put(Show.class, new Show$Adapter());

        models.add(BaseContributionViceModel.class);
        modelTableNames.put("BaseContributionViceModel", BaseContributionViceModel.class);
        modelAdapters.put(BaseContributionViceModel.class, new BaseContributionViceModel$Adapter());

        models.add(BaseViceImageModel.class);
        modelTableNames.put("BaseViceImageModel", BaseViceImageModel.class);
        modelAdapters.put(BaseViceImageModel.class, new BaseViceImageModel$Adapter());

        models.add(EmbedData.class);
        modelTableNames.put("EmbedData", EmbedData.class);
        modelAdapters.put(EmbedData.class, new EmbedData$Adapter());

        models.add(Contributor.class);
        modelTableNames.put("Contributor", Contributor.class);
        modelAdapters.put(Contributor.class, new Contributor$Adapter());

        models.add(Show_Contributor.class);
        modelTableNames.put("Show_Contributor", Show_Contributor.class);
        modelAdapters.put(Show_Contributor.class, new Show_Contributor$Adapter());

        models.add(Article.class);
        modelTableNames.put("Article", Article.class);
        modelAdapters.put(Article.class, new Article$Adapter());

        models.add(Article_Contributor.class);
        modelTableNames.put("Article_Contributor", Article_Contributor.class);
        modelAdapters.put(Article_Contributor.class, new Article_Contributor$Adapter());

        // BaseViceModel, BaseViceImageModel and BaseContributionViceModel are registered as full
        // tables with their own adapters. They are treated in the same way as the concrete content
        // models such as Video or Article.
        models.add(BaseViceModel.class);
        modelTableNames.put("BaseViceModel", BaseViceModel.class);
        modelAdapters.put(BaseViceModel.class, new BaseViceModel$Adapter());

        models.add(Video_Contributor.class);
        modelTableNames.put("Video_Contributor", Video_Contributor.class);
        modelAdapters.put(Video_Contributor.class, new Video_Contributor$Adapter());

        models.add(Episode.class);
        modelTableNames.put("Episode", Episode.class);
        modelAdapters.put(Episode.class, new Episode$Adapter());

        // Container adapters are filled in a separate pass and in a different order from the model
        // blocks. The order does not affect the result, because each entry is keyed by its class.
        // The 18 classes here are exactly the 25 above minus the seven join classes. A new class
        // that needs container access must be added here as well as to the model blocks.
        modelContainerAdapters.put(CollectionItem.class, new CollectionItem$Container());
        modelContainerAdapters.put(ShowStateEventModel.class, new ShowStateEventModel$Container());
        modelContainerAdapters.put(Topic.class, new Topic$Container());
        modelContainerAdapters.put(Contributor.class, new Contributor$Container());
        modelContainerAdapters.put(Show.class, new Show$Container());
        modelContainerAdapters.put(Contribution.class, new Contribution$Container());
        modelContainerAdapters.put(Season.class, new Season$Container());
        modelContainerAdapters.put(BaseContributionViceModel.class, new BaseContributionViceModel$Container());
        modelContainerAdapters.put(BaseViceImageModel.class, new BaseViceImageModel$Container());
        modelContainerAdapters.put(EmbedData.class, new EmbedData$Container());
        modelContainerAdapters.put(Collection.class, new Collection$Container());
        modelContainerAdapters.put(HomepageCarouselItem.class, new HomepageCarouselItem$Container());
        modelContainerAdapters.put(Video.class, new Video$Container());
        modelContainerAdapters.put(BaseViceModel.class, new BaseViceModel$Container());
        modelContainerAdapters.put(Article.class, new Article$Container());
        modelContainerAdapters.put(Episode.class, new Episode$Container());
        modelContainerAdapters.put(DisplayModule.class, new DisplayModule$Container());
        modelContainerAdapters.put(Channel.class, new Channel$Container());
    }

    /**
     * Returning false reports that this database does not use foreign key support. Any links
     * between the join tables and the models they connect are therefore not enforced by the
     * library through this setting.
     */
    @Override
    public final boolean isForeignKeysSupported() {
        return false;
    }

    /**
     * Returning false turns off the library's backup option for this database, so no backup copy
     * is kept through that mechanism.
     */
    @Override
    public final boolean backupEnabled() {
        return false;
    }

    /**
     * Returning false turns off the library's consistency checks for this database, so it is
     * opened without those integrity checks being run.
     */
    @Override
    public final boolean areConsistencyChecksEnabled() {
        return false;
    }

    /**
     * The version is fixed at 1. The library compares this value with the version already stored
     * on the device. Raising it is how a schema change is signalled, so changing table layouts
     * without raising it leaves existing installs on the old schema.
     */
    @Override
    public final int getDatabaseVersion() {
        return 1;
    }

    /**
     * This name is the key the library uses to identify and open this database. It is a separate
     * string from the per-table names registered above. Changing it makes the library treat the
     * data as a different database.
     */
    @Override
    public final String getDatabaseName() {
        return "Vice_Database";
    }
}
