package com.torderex.sharedcode.Utils.ViewWidgets;

/**
 * One argument-free callback; the implementer alone decides which page to move to.
 */
public interface ChangePageInterface {

  public void changePage();
}
