/*
 * Shows a long offline snackbar through one shared instance and lets callers dismiss it later. The
 * most recently shown snackbar is held in a static field, and its dismissal callback clears that
 * field.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.torderex.sharedcode.R;

public class SnackBarSingleton {

    private static Snackbar snackbar;
    private static SnackBarSingleton instance;

    private SnackBarSingleton() {

    }

    public static SnackBarSingleton getInstance() {
        if (instance == null) {
            instance = new SnackBarSingleton();
            return instance;
        }
        return instance;
    }

    public void showSnackbarFor(View view) {
        snackbar = Snackbar.make(view, R.string.seems_youre_offline, Snackbar.LENGTH_LONG);
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // The identity check keeps an older snackbar's dismissal from clearing a newer one
                // that was stored after it.
                if (snackbar == transientBottomBar) {
                    snackbar = null;
                }
            }
        });
        snackbar.show();
    }

    /**
     * Acts only on the most recently shown snackbar, and only while it is still showing or queued.
     */
    public void dismissSnackbar() {
        if (snackbar != null) {
            if (snackbar.isShownOrQueued()) {
                snackbar.dismiss();
            }
        }
    }
}
