// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): FlowManager. init loads the generated
// holder by its fixed name; the lookups find a database by name or a model's adapter by class.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Finds a database by name or a table's adapter by model class; unknown ones throw
 * IllegalArgumentException here, where DBFlow throws InvalidDBConfiguration.
 */
public class FlowManager {
    private static final String HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";
    private static Context context;
    private static DatabaseHolder holder;

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext();
        try {
            holder = (DatabaseHolder) Class.forName(HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No generated database holder " + HOLDER, e);
        }
    }

    static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return context;
    }

    private static DatabaseHolder holder() {
        getContext();
        return holder;
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition database = holder().getDatabase(databaseName);
        if (database == null) {
            throw new IllegalArgumentException("No database named " + databaseName);
        }
        return database;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) holder().getModelAdapter(modelClass);
        if (adapter == null) {
            throw new IllegalArgumentException("No table for " + modelClass.getName());
        }
        return adapter;
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
