/*
 * Declares one callback that takes whether the mini controller is shown.
 */
package com.torderex.sharedcode.utils.cast;

public interface CastMarginInterface {

    void bumpMarginForMiniController(boolean show);

}
