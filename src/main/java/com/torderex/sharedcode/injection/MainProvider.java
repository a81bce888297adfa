/*
 * Holds the application context in a single enum instance for app-wide lookups; init must run
 * first, and provideContext throws a RuntimeException if it has not run or the weakly held context
 * is gone.
 */
package com.torderex.sharedcode.injection;

import android.content.Context;

import com.torderex.sharedcode.application.ViceApplication;

import java.lang.ref.WeakReference;

//Context is held weakly to avoid memory leaks; the application context is used
public enum MainProvider {
  INSTANCE;

  public static MainProvider getInstance() {
    return INSTANCE;
  }

  /**
   * Package-private and unsynchronized; written by init and read by provideContext.
   */
  WeakReference<Context> weakContext;

  public void init(ViceApplication application) {
    this.weakContext = new WeakReference<>(application.getApplicationContext());
  }

  public Context provideContext() {
    if (weakContext == null || weakContext.get() == null) {
      throw new RuntimeException("Please initialize TempPassManager " +
          "(TempPassManager.getInstance().init(context)) " +
          "in your application class");
    }
    return weakContext.get();
  }
}
