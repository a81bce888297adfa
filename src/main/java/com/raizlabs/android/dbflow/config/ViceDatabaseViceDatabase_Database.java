/*
 * Describes one DBFlow database to the framework by registering its table adapters and reporting
 * fixed settings. The constructor is called with the shared holder, and each adapter it builds is
 * tied to both this definition and that holder. The overrides return constants, so the database
 * name, schema version, and the disabled foreign key, consistency check, and backup options never
 * change at runtime.
 */
package com.raizlabs.android.dbflow.config;

import com.torderex.sharedcode.database.ViceDatabase;

/**
 * Generated DBFlow definition of the Vice database; registers the model adapter
 * of every table with the given holder.
 */
public final class ViceDatabaseViceDatabase_Database extends DatabaseDefinition {

  /**
   * Each adapter receives this definition as its owner, so tables from the join-table, model and
   * networking packages all belong to the same database.
   */
  public ViceDatabaseViceDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new com.torderex.sharedcode.database.jointables.Article_Contributor_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.Article_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.jointables.Article_Topic_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.BaseContributionViceModel_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.BaseViceImageModel_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.jointables.BaseViceJoinModel_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.BaseViceModel_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.Channel_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.CollectionItem_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.Collection_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.Contribution_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.Contributor_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.DisplayModule_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.EmbedData_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.Episode_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.networking.models.HomepageCarouselItem_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.Season_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.ShowStateEventModel_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.jointables.Show_Contributor_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.jointables.Show_Season_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.Show_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.jointables.Show_Topic_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.Topic_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.jointables.Video_Contributor_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.models.Video_Table(this), holder);
    addModelAdapter(new com.torderex.sharedcode.database.jointables.Video_Topic_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    // Links this definition back to the annotated ViceDatabase class, so DBFlow can map that class
    // to this configuration.
    return ViceDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // With false, DBFlow does not switch on SQLite foreign key enforcement, so links between the
    // join tables and model tables are not checked on writes.
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    // With false, DBFlow runs no integrity check when the database opens.
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    // With false, DBFlow keeps no backup copy of the database file.
    return false;
  }

  @Override
  public final String getDatabaseName() {
    // Used as the database file name on the device.
    return "Vice_Database";
  }

  @Override
  public final int getDatabaseVersion() {
    // SQLite compares this number with the stored version to decide whether upgrade migrations
    // run.
    return 1;
  }
}
