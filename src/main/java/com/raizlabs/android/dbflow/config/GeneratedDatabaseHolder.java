package com.raizlabs.android.dbflow.config;

/**
 * Generated DBFlow holder; FlowManager.init loads it by this name. Creating the database
 * definition registers it and each of its table adapters here.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  public GeneratedDatabaseHolder() {
    new ViceDatabaseViceDatabase_Database(this);
  }
}
