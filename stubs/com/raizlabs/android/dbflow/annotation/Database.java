// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): the @Database annotation, with the two
// attributes the project sets. The definition it describes is the generated DatabaseDefinition.
package com.raizlabs.android.dbflow.annotation;

public @interface Database {
    String name();

    int version();
}
