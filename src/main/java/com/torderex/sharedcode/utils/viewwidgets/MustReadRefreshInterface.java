package com.torderex.sharedcode.utils.viewwidgets;

/**
 * Interface used to refresh the must read view.
 */
public interface MustReadRefreshInterface {
    /**
     * Implementers reload the must read content when this is called.
     */
    void refreshMustRead();
}
