/*
 * Declares a single accessor for a pager's current page index.
 */
package com.torderex.sharedcode.ui;

public interface PagerPosition {
    int getPagePosition();
}
