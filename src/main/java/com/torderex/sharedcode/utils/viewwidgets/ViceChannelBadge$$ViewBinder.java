/*
 * Wires a ViceChannelBadge to its R.id.fab view: bind finds the view as a required view, casts it
 * and stores it in target.fab, and unbind sets that field back to null.
 */
package com.torderex.sharedcode.Utils.ViewWidgets;

import butterknife.ButterKnife;

import com.torderex.sharedcode.R;

public class ViceChannelBadge$$ViewBinder<T extends ViceChannelBadge> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.fab = finder.castView(finder.findRequiredView(source, R.id.fab, "field 'fab'"), R.id.fab, "field 'fab'");
  }

  @Override public void unbind(T target) {
    target.fab = null;
  }
}
