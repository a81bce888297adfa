/*
 * Single-callback contract for asking an implementer to switch page.
 */
package com.torderex.sharedcode.utils.viewwidgets;

public interface ChangePageInterface {

  public void changePage();
}
