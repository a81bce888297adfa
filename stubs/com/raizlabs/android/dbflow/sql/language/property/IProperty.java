// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): IProperty, the type of the adapters'
// column lists.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}
