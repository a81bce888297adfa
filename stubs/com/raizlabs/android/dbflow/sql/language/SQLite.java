// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): SQLite, where the project's queries start:
// select() reads rows, selectCountOf() counts them.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        return new Select("*");
    }

    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }
}
