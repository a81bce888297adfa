/*
 * Single-method callback; implementers get onModelUpdated with no arguments.
 */
package com.torderex.sharedcode.utils.viewwidgets;

public interface LruDatabaseListener {
    void onModelUpdated();
}
