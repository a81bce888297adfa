// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): DatabaseHolder, which the generated
// GeneratedDatabaseHolder extends. It maps each model class to its adapter and each database name
// to its definition.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseHolder {
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();
    private final Map<String, DatabaseDefinition> databases = new HashMap<>();

    void put(ModelAdapter<?> adapter, DatabaseDefinition database) {
        modelAdapters.put(adapter.getModelClass(), adapter);
        databases.put(database.getDatabaseName(), database);
    }

    ModelAdapter<?> getModelAdapter(Class<?> table) {
        return modelAdapters.get(table);
    }

    DatabaseDefinition getDatabase(String name) {
        return databases.get(name);
    }
}
