// Stand-in for the Cast SDK (com.google.android.gms.cast.framework): told when the CastState changes.
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
